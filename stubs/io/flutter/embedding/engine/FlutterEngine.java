// Stand-in for the Flutter embedding's io.flutter.embedding.engine.FlutterEngine: an engine that
// runs no Dart code and only holds the messenger (DartExecutor) that channels are built on.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * One Flutter engine with its own messenger to Dart.
 */
public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();

    /**
     * Makes an engine for the app of the given context. No Dart code is loaded or run.
     */
    public FlutterEngine(Context context) {
    }

    /**
     * The messenger of this engine. Each engine has its own.
     */
    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /**
     * Ends the engine: its messenger drops every channel handler.
     */
    public void destroy() {
        dartExecutor.onDetachedFromJNI();
    }
}
