// Stand-in for the JVerification SDK's cn.jiguang.verifysdk.api.JVerificationInterface: one-click
// sign-in through the carrier. There is no carrier network here, so token and sign-in requests are
// answered with failure codes; the last UI config and the number of sign-in requests are kept for
// the host and the tests.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.util.Log;

/**
 * Static entry points of the sign-in service. Listeners are called synchronously.
 */
public class JVerificationInterface {

    private static final String TAG = "JVerification";

    /**
     * getToken failure: init was not called.
     */
    public static final int CODE_TOKEN_NOT_INIT = 2001;
    /**
     * getToken failure: no carrier network to ask for a token.
     */
    public static final int CODE_TOKEN_NO_CARRIER = 2016;
    /**
     * loginAuth failure: no login token could be got.
     */
    public static final int CODE_LOGIN_FAILED = 6001;
    /**
     * dismissLoginAuthActivity answer: done (there was no page open to close).
     */
    public static final int CODE_DISMISSED = 0;

    private static boolean debugMode;
    private static boolean initSuccess;
    private static JVerifyUIConfig customUIConfig;
    private static int loginAuthCount;

    private JVerificationInterface() {
    }

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        initSuccess = true;
        log("init");
    }

    /**
     * True once init has been called.
     */
    public static synchronized boolean isInitSuccess() {
        return initSuccess;
    }

    /**
     * Keeps the config for the next sign-in page.
     */
    public static synchronized void setCustomUIWithConfig(JVerifyUIConfig config) {
        customUIConfig = config;
    }

    /**
     * Asks for a carrier token. Answers 2001 before init, else 2016 (no carrier network).
     */
    public static void getToken(Context context, int timeout, VerifyListener listener) {
        int code;
        String message;
        if (!isInitSuccess()) {
            code = CODE_TOKEN_NOT_INIT;
            message = "verification service not initialised";
        } else {
            code = CODE_TOKEN_NO_CARRIER;
            message = "no carrier network available";
        }
        log("getToken -> " + code);
        if (listener != null) {
            listener.onResult(code, message, null);
        }
    }

    /**
     * Asks for the sign-in page. No page can be shown without a carrier, so it answers 6001.
     */
    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        synchronized (JVerificationInterface.class) {
            loginAuthCount++;
        }
        String message = isInitSuccess() ? "no carrier network available"
                : "verification service not initialised";
        log("loginAuth -> " + CODE_LOGIN_FAILED);
        if (listener != null) {
            listener.onResult(CODE_LOGIN_FAILED, message, null);
        }
    }

    /**
     * Closes the sign-in page. None is ever open here, so there is nothing to close.
     */
    public static void dismissLoginAuthActivity() {
        log("dismissLoginAuthActivity");
    }

    /**
     * Closes the sign-in page and answers the callback with 0 when done.
     */
    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        dismissLoginAuthActivity();
        if (callback != null) {
            callback.onResult(CODE_DISMISSED, "dismissed");
        }
    }

    /**
     * Host/test hook: the config last given to setCustomUIWithConfig, or null.
     */
    public static synchronized JVerifyUIConfig getCustomUIConfig() {
        return customUIConfig;
    }

    /**
     * Host/test hook: how many times loginAuth has been called.
     */
    public static synchronized int getLoginAuthCount() {
        return loginAuthCount;
    }

    private static void log(String message) {
        boolean debug;
        synchronized (JVerificationInterface.class) {
            debug = debugMode;
        }
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
