package cn.zenvatix.esport.interfeces;

/**
 * Click callback that passes an int type; it has one method, so a lambda can implement it.
 */
public interface OnclickShareListner {
    void onclickView(int type);
}
