// Stand-in for the JVerification SDK's cn.jiguang.verifysdk.api.VerifyListener: the answer to a
// token or login request.
package cn.jiguang.verifysdk.api;

/**
 * Receives the result code, the content (token or failure message) and the carrier (or null).
 */
public interface VerifyListener {

    void onResult(int code, String content, String operator);
}
