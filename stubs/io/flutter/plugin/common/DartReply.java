// Stand-in helper for the Flutter embedding's "Dart side" (no such class exists in Flutter): what a
// native handler answered to a call made through DartExecutor.callFromDart.
package io.flutter.plugin.common;

/**
 * The answer that the Dart side received for one call: success with a value, an error, not
 * implemented, or nothing (yet). It is itself the Result handed to the native handler, so it can
 * be answered only once, as a real reply.
 */
public class DartReply implements MethodChannel.Result {

    private boolean answered;
    private boolean success;
    private Object result;
    private boolean error;
    private String errorCode;
    private String errorMessage;
    private boolean notImplemented;

    /**
     * Whether the handler has answered at all (success, error or not implemented).
     */
    public synchronized boolean isAnswered() {
        return answered;
    }

    public synchronized boolean isSuccess() {
        return success;
    }

    /**
     * The value given to success, or null.
     */
    public synchronized Object getResult() {
        return result;
    }

    public synchronized boolean isNotImplemented() {
        return notImplemented;
    }

    @Override
    public synchronized void success(Object value) {
        checkNotAnswered();
        answered = true;
        success = true;
        result = value;
    }

    @Override
    public synchronized void error(String code, String message, Object details) {
        checkNotAnswered();
        answered = true;
        error = true;
        errorCode = code;
        errorMessage = message;
    }

    @Override
    public synchronized void notImplemented() {
        checkNotAnswered();
        answered = true;
        notImplemented = true;
    }

    private void checkNotAnswered() {
        if (answered) {
            throw new IllegalStateException("Reply already submitted");
        }
    }

    @Override
    public synchronized String toString() {
        if (!answered) {
            return "DartReply{not answered}";
        }
        if (success) {
            return "DartReply{success=" + result + "}";
        }
        if (error) {
            return "DartReply{error=" + errorCode + ", message=" + errorMessage + "}";
        }
        return "DartReply{notImplemented}";
    }
}
