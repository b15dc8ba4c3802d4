// Stand-in for the JVerification SDK's cn.jiguang.verifysdk.api.LoginSettings: options of one
// loginAuth request.
package cn.jiguang.verifysdk.api;

/**
 * Options for JVerificationInterface.loginAuth.
 */
public class LoginSettings {

    private boolean autoFinish = true;
    private int timeout;
    private AuthPageEventListener authPageEventListener;

    /**
     * Whether the sign-in page closes by itself once signed in.
     */
    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public boolean isAutoFinish() {
        return autoFinish;
    }

    /**
     * Timeout in milliseconds.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setAuthPageEventListener(AuthPageEventListener authPageEventListener) {
        this.authPageEventListener = authPageEventListener;
    }

    public AuthPageEventListener getAuthPageEventListener() {
        return authPageEventListener;
    }
}
