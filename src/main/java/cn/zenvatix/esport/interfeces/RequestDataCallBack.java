/*
 * Three outcomes: a String result, an okhttp Request with its Exception, or an error String.
 */
package cn.zenvatix.esport.interfeces;

import okhttp3.Request;

public interface RequestDataCallBack {
    void onSuccess(String result);

    void onFailure(Request request, Exception e);

    void onError(String string);
}
