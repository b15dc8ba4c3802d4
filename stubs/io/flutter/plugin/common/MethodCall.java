// Stand-in for the Flutter embedding's io.flutter.plugin.common.MethodCall: a method name and its
// arguments. No codec is involved, so the arguments are the objects the sender passed (maps, lists,
// strings, numbers or null).
package io.flutter.plugin.common;

/**
 * One method call on a channel, in either direction.
 */
public class MethodCall {

    /**
     * Name of the method called.
     */
    public final String method;

    private final Object arguments;

    public MethodCall(String method, Object arguments) {
        if (method == null) {
            throw new IllegalArgumentException("method must not be null");
        }
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * Returns the arguments as given by the sender, cast to whatever type the caller expects.
     */
    @SuppressWarnings("unchecked")
    public <T> T arguments() {
        return (T) arguments;
    }

    @Override
    public String toString() {
        return "MethodCall{method=" + method + ", arguments=" + arguments + "}";
    }
}
