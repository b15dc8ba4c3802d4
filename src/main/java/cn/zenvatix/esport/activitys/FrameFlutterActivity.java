/*
 * Hosts the shared routing-stack Flutter engine in an activity, stops Flutter from changing system
 * UI overlays, and turns back presses on the root page into a press-twice-to-quit gesture, using a
 * counter that each press raises and a delayed handler message lowers.
 */
package cn.zenvatix.esport.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import io.flutter.plugin.platform.PlatformPlugin;

import tal.com.d_stack.DStack;
import tal.com.d_stack.node.DNode;
import tal.com.d_stack.node.DNodeManager;

public class FrameFlutterActivity extends FlutterActivity {
    private int isExit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
    }

    @Nullable
    @Override
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        // Reuses the engine owned by DStack so every Flutter route runs in one shared engine.
        return DStack.getInstance().getFlutterEngine();
    }

    @Nullable
    @Override
    public PlatformPlugin providePlatformPlugin(@Nullable Activity activity, @NonNull FlutterEngine flutterEngine) {
        if (activity != null) {
            return new SelfPlatformPlugin(getActivity(), new PlatformChannel(flutterEngine.getDartExecutor()));
        }
        return null;
    }

    /**
     * Platform plugin that leaves the system UI overlays untouched.
     */
    class SelfPlatformPlugin extends PlatformPlugin {

        public SelfPlatformPlugin(@NonNull Activity activity, @NonNull PlatformChannel platformChannel) {
            super(activity, platformChannel);
        }

        @Override
        public void destroy() {

        }

        @Override
        public void updateSystemUiOverlays() {

        }
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            isExit--;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            DNode currentNode = DNodeManager.getInstance().getCurrentNode();
            // Only the root page, or an empty stack, uses the double-press exit; elsewhere the
            // counter resets and the key goes to Flutter as usual.
            if (currentNode == null || "main_page".equals(currentNode.getTarget())){
                isExit++;
                exit();
                // Returning false without calling super keeps back from popping the root route.
                return false;
            }else{
                isExit=0;
            }
        }
        return super.onKeyDown(keyCode,event);
    }
    private void exit() {
        // Example: a first press makes 1, shows the hint and queues a decrement in two seconds; a
        // second press before that makes 2 and quits.
        if (isExit < 2) {
            Toast.makeText(this, "亲，再按一次您就退出应用了哦", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(0,2000);
        } else {
            finish();
            // The process ends 200 ms after finish is requested.
            new Handler().postDelayed(()-> System.exit(0),200);
        }
    }
}
