// Stand-in for the JVerification SDK's cn.jiguang.verifysdk.api.RequestCallback: a generic answer
// with a code and a value.
package cn.jiguang.verifysdk.api;

/**
 * Receives a result code and a value.
 */
public interface RequestCallback<T> {

    void onResult(int code, T result);
}
