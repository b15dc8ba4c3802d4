package cn.zenvatix.esport.interfeces;

import cn.zenvatix.esport.entity.ResultBean;

/**
 * onSuccess delivers a ResultBean; onError carries no detail at all.
 */
public interface OnProListener {
    void onSuccess(ResultBean resultBean);

    void onError();
}
