/*
 * A FlutterActivity base in which every instance creates a fresh engine that is destroyed together
 * with the activity. Its platform plugin overrides updateSystemUiOverlays to do nothing, so this
 * plugin does not apply system bar visibility itself. It also holds a back-press counter, isExit,
 * which a main-thread handler decrements and which exit() compares against 2.
 */
package cn.zenvatix.esport;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import io.flutter.plugin.platform.PlatformPlugin;

public class FrameFlutterActivity extends FlutterActivity {

    private int isExit = 0;

    /**
     * A Handler built without a Looper binds to the thread that constructs the activity, so the
     * decrements run on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit--;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
    }

    /**
     * Returns a new engine on every call instead of a cached one. Each activity therefore runs its
     * own Dart isolate, which ends with the activity (see shouldDestroyEngineWithHost).
     */
    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        return new FlutterEngine(context);
    }

    @Override
    public boolean shouldDestroyEngineWithHost() {
        return true;
    }

    @Override
    public PlatformPlugin providePlatformPlugin(Activity activity, FlutterEngine flutterEngine) {
        // With no activity there is no plugin. Otherwise the plugin is bound to this engine's
        // platform channel and takes the activity from getActivity(), not from the parameter.
        return activity != null ?
                new SelfPlatformPlugin(getActivity(), new PlatformChannel(flutterEngine.getDartExecutor()))
                : null;
    }

    class SelfPlatformPlugin extends PlatformPlugin {

        public SelfPlatformPlugin(Activity activity, PlatformChannel platformChannel) {
            super(activity, platformChannel);
        }

        @Override
        public void updateSystemUiOverlays() {
            // do nothing
        }

        @Override
        public void destroy() {
            super.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            isExit = 0;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Below 2 it shows a toast and schedules a decrement 2000 ms later. Otherwise it finishes the
     * activity and ends the process 200 ms later, after finish has been queued.
     */
    private void exit() {

        if (isExit < 2) {
            Toast.makeText(this, "亲，再按一次您就退出应用了哦", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(0, 2000);

        } else {
            finish();
            new Handler().postDelayed(() -> {

                System.exit(0);
            }, 200);

        }
    }
}
