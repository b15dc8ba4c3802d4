package cn.zenvatix.esport.interfeces;

/**
 * Save outcome callback; neither success nor error carries any payload.
 */
public interface OnSaveProListener {
    void onSuccessUpdate();

    void onError();
}
