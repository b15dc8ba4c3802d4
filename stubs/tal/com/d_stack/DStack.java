// Stand-in for the d_stack router plug-in's tal.com.d_stack.DStack: holds the app's native router
// and the one Flutter engine that d_stack screens share (cached as "d_stack_engine"). Its Dart side
// (openNativePage) does what the Dart router does when a page asks for a native screen.
package tal.com.d_stack;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

import java.util.HashMap;
import java.util.Map;

import tal.com.d_stack.router.INativeRouter;

/**
 * Entry point of the router: init once from the Application, then screens take the shared engine.
 */
public class DStack {

    /**
     * Id of the shared engine in FlutterEngineCache.
     */
    public static final String ENGINE_ID = "d_stack_engine";

    private static final DStack INSTANCE = new DStack();

    private INativeRouter nativeRouter;
    private FlutterEngine flutterEngine;

    private DStack() {
    }

    public static DStack getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the router and makes the shared engine (once; later calls keep the same engine), which
     * is put into FlutterEngineCache as "d_stack_engine".
     */
    public synchronized void init(Context context, INativeRouter router) {
        this.nativeRouter = router;
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(context);
        }
        FlutterEngineCache.getInstance().put(ENGINE_ID, flutterEngine);
    }

    /**
     * The shared engine, or null before init.
     */
    public synchronized FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    /**
     * The router given to init, or null before it.
     */
    public synchronized INativeRouter getNativeRouter() {
        return nativeRouter;
    }

    /**
     * Dart side: asks for a native page, which reaches the router's openContainer on the calling
     * thread. Null params are passed as an empty map.
     *
     * @throws IllegalStateException when init has not been called
     */
    public void openNativePage(String url, Map<String, Object> params) {
        INativeRouter router = getNativeRouter();
        if (router == null) {
            throw new IllegalStateException("DStack.init has not been called");
        }
        router.openContainer(url, params != null ? params : new HashMap<String, Object>());
    }
}
