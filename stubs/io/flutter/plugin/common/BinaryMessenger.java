// Stand-in for the Flutter embedding's io.flutter.plugin.common.BinaryMessenger: the link between
// native code and the Dart side. There is no codec here, so it carries MethodCall objects as they
// are instead of encoded bytes.
package io.flutter.plugin.common;

/**
 * Carries method calls between native code and Dart, keyed by channel name.
 */
public interface BinaryMessenger {

    /**
     * Sets the handler that answers calls from Dart on the given channel. A messenger keeps one
     * handler per channel name: the last one set wins. A null handler removes the current one.
     */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /**
     * Sends a call from native code to Dart on the given channel.
     */
    void send(String channel, MethodCall call);
}
