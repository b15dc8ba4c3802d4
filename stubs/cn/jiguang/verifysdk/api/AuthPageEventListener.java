// Stand-in for the JVerification SDK's cn.jiguang.verifysdk.api.AuthPageEventListener: events of
// the sign-in page (shown, closed, taps).
package cn.jiguang.verifysdk.api;

/**
 * Receives sign-in page events as a command code and a message.
 */
public abstract class AuthPageEventListener {

    public abstract void onEvent(int cmd, String msg);
}
