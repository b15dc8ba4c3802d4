/*
 * Gold request outcome callback; neither method carries any result data.
 */
package cn.zenvatix.esport.interfeces;

public interface OnGoldListener {
    void onError();

    void onSuccess();
}
