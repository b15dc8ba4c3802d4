// Stand-in for the JVerification SDK's cn.jiguang.verifysdk.api.LoginSettings: options of one
// loginAuth request. No sign-in page is ever shown here, so the options are taken and not kept.
package cn.jiguang.verifysdk.api;

/**
 * Options for JVerificationInterface.loginAuth.
 */
public class LoginSettings {

    /**
     * Whether the sign-in page closes by itself once signed in.
     */
    public void setAutoFinish(boolean autoFinish) {
    }

    /**
     * Timeout in milliseconds.
     */
    public void setTimeout(int timeout) {
    }

    public void setAuthPageEventListener(AuthPageEventListener authPageEventListener) {
    }
}
