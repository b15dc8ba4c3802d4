// Stand-in for the Flutter embedding's io.flutter.embedding.android.FlutterActivity: an activity
// that gets or makes an engine, lets the subclass configure it, attaches a platform plugin and
// shows a plain placeholder view, because there is no Flutter renderer here.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import io.flutter.plugin.platform.PlatformPlugin;

/**
 * Activity that hosts a Flutter UI.
 */
public class FlutterActivity extends Activity {

    private FlutterEngine flutterEngine;
    private boolean engineFromHost;
    private PlatformPlugin platformPlugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same order as the embedding: the provided engine, or a new one when none is provided.
        FlutterEngine engine = provideFlutterEngine(this);
        engineFromHost = engine != null;
        if (engine == null) {
            engine = new FlutterEngine(this);
        }
        flutterEngine = engine;
        configureFlutterEngine(engine);
        platformPlugin = providePlatformPlugin(this, engine);
        setContentView(createPlaceholderView());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (platformPlugin != null) {
            platformPlugin.updateSystemUiOverlays();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (platformPlugin != null) {
            platformPlugin.destroy();
            platformPlugin = null;
        }
        if (shouldDestroyEngineWithHost()) {
            flutterEngine.destroy();
        }
    }

    /**
     * Whether the engine ends with this activity: by default only an engine the activity made
     * itself, not one that provideFlutterEngine handed in.
     */
    public boolean shouldDestroyEngineWithHost() {
        return !engineFromHost;
    }

    /**
     * Returns the engine to use, or null to have a new one made. Null by default.
     */
    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    /**
     * Called once with the engine in use, before the UI is shown. Does nothing by default.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    /**
     * Returns the platform plugin for this activity, or null for none.
     */
    public PlatformPlugin providePlatformPlugin(Activity activity, FlutterEngine flutterEngine) {
        return new PlatformPlugin(activity, new PlatformChannel(flutterEngine.getDartExecutor()));
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * The engine in use since onCreate, or null before it.
     */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    private FrameLayout createPlaceholderView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(this);
        label.setText("Flutter UI (stand-in)");
        label.setTextColor(Color.DKGRAY);
        label.setTextSize(18);
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }
}
