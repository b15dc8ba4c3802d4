package cn.zenvatix.esport.interfeces;

public interface OnClickVideoListener {
    /**
     * Has a single abstract method, so a lambda taking the int position can implement it.
     */
    void onClickViewView(int position);
}
