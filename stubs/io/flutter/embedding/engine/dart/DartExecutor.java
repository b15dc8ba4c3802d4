// Stand-in for the Flutter embedding's io.flutter.embedding.engine.dart.DartExecutor: the engine's
// messenger to Dart. No Dart code runs here, so it also offers the "Dart side" for the start
// command and the tests: callFromDart calls a native handler as Dart would, and sentToDart lists
// what native code sent with invokeMethod.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.DartReply;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one handler per channel name (the last one set wins) and records every call sent to Dart.
 * Calls run synchronously on the calling thread.
 */
public class DartExecutor implements BinaryMessenger {

    private static final String TAG = "DartExecutor";

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, List<MethodCall>> sent = new HashMap<>();

    /**
     * Returns this executor, which is itself the messenger.
     */
    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public synchronized void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * Called when the engine ends: no handler answers Dart any more.
     */
    public synchronized void onDetachedFromJNI() {
        handlers.clear();
    }

    @Override
    public synchronized void send(String channel, MethodCall call) {
        List<MethodCall> calls = sent.get(channel);
        if (calls == null) {
            calls = new ArrayList<>();
            sent.put(channel, calls);
        }
        calls.add(call);
    }

    /**
     * Dart side: calls a method on the given channel, as the Dart UI would, and returns what the
     * native handler answered. Without a handler the call is answered as not implemented. An
     * exception thrown by the handler is answered as the error "error" (when nothing was answered
     * yet), as the real embedding does.
     */
    public DartReply callFromDart(String channel, String method, Object arguments) {
        MethodChannel.MethodCallHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            DartReply reply = new DartReply();
            reply.notImplemented();
            return reply;
        }
        DartReply reply = new DartReply();
        try {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        } catch (RuntimeException e) {
            Log.e(TAG, "Failed to handle method call " + method + " on " + channel, e);
            if (!reply.isAnswered()) {
                reply.error("error", e.getMessage(), null);
            }
        }
        return reply;
    }

    /**
     * Dart side: every call native code sent on the given channel with invokeMethod, in order.
     */
    public synchronized List<MethodCall> sentToDart(String channel) {
        List<MethodCall> calls = sent.get(channel);
        return calls == null ? Collections.<MethodCall>emptyList() : new ArrayList<>(calls);
    }
}
