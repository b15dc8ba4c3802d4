// Stand-in for the Flutter embedding's io.flutter.embedding.engine.FlutterEngineCache: a
// process-wide map of engines by id.
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps engines by id so that screens can share one.
 */
public class FlutterEngineCache {

    private static final FlutterEngineCache INSTANCE = new FlutterEngineCache();

    private final Map<String, FlutterEngine> engines = new HashMap<>();

    private FlutterEngineCache() {
    }

    public static FlutterEngineCache getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the engine kept under the id, or null.
     */
    public synchronized FlutterEngine get(String engineId) {
        return engines.get(engineId);
    }

    /**
     * Keeps the engine under the id, replacing any other.
     */
    public synchronized void put(String engineId, FlutterEngine engine) {
        engines.put(engineId, engine);
    }
}
