package cn.zenvatix.esport.interfeces;

import cn.zenvatix.esport.entity.LiveDetailsBean;

/**
 * Callback for live detail loads; only onSuccess carries data, a LiveDetailsBean.
 */
public interface OnNetworkFinishedListener {
    void onSuccess(LiveDetailsBean liveDetails);

    void onError();

    void onProgress();
}
