// Stand-in for the Flutter embedding's io.flutter.plugin.common.MethodChannel: a named channel on a
// BinaryMessenger. Native code sets the handler that answers Dart's calls and sends calls to Dart
// with invokeMethod.
package io.flutter.plugin.common;

/**
 * A named channel for method calls between native code and Dart.
 */
public class MethodChannel {

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        if (messenger == null || name == null) {
            throw new IllegalArgumentException("messenger and name must not be null");
        }
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * Makes the handler answer calls from Dart on this channel's name. It replaces any handler set
     * earlier for the same name on the same messenger, through this or any other channel object.
     */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    /**
     * Sends a call to Dart on this channel. Nothing is answered back.
     */
    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, new MethodCall(method, arguments));
    }

    /**
     * Answers calls that come from Dart.
     */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /**
     * The answer to one call from Dart. Exactly one of the three methods is to be called, once.
     */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
