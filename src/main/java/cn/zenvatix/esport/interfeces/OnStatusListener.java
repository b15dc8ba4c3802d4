package cn.zenvatix.esport.interfeces;

/**
 * onSuccess carries a boolean status; onError carries no detail at all.
 */
public interface OnStatusListener {
    void onSuccess(boolean status);

    void onError();
}
