/*
 * A single no-argument callback, so a lambda can implement it.
 */
package cn.zenvatix.esport.interfeces;

public interface OnClickCoinListner {
    void onclickView();
}
