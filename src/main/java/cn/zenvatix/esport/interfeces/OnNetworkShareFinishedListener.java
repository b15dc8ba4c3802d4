package cn.zenvatix.esport.interfeces;

import cn.zenvatix.esport.entity.ShareBean;

/**
 * Same shape as OnNetworkFinishedListener, but onSuccess delivers a ShareBean instead.
 */
public interface OnNetworkShareFinishedListener {
    void onSuccess(ShareBean shareBean);

    void onError();

    void onProgress();
}
