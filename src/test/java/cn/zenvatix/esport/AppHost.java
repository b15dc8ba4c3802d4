package cn.zenvatix.esport;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import apiserver.ApiServer;

import cn.zenvatix.esport.activitys.VideoLiveActivity;
import cn.zenvatix.esport.utils.OkHttpUtils;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.DartReply;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tal.com.d_stack.DStack;

/**
 * Plays the host's part for the tests and the start: the API server stand-in, the launcher
 * activity from the manifest, and the Dart UI's calls.
 */
public final class AppHost {
    public static final String CHANNEL = "flutter_native_channel";
    private static ApiServer server;

    private AppHost() {
    }

    /** Starts the API server stand-in once and points OkHttpUtils at it. */
    public static synchronized ApiServer server() {
        if (server == null) {
            server = ApiServer.start();
            System.setProperty("api.server", server.getBaseUrl());
        }
        return server;
    }

    /** Starts the activity that the manifest names as launcher, as the home screen would. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Dart side: calls a method on the app's channel of the activity's engine. */
    public static DartReply dart(Activity activity, String method, Object arguments) {
        DartReply reply = ((FlutterActivity) activity).getFlutterEngine().getDartExecutor()
                .callFromDart(CHANNEL, method, arguments);
        idle();
        return reply;
    }

    /** The seeded user's map as the Dart UI saves it. */
    public static Map<String, Object> user(int uid, String name, String token) {
        Map<String, Object> user = new HashMap<>();
        user.put("uid", uid);
        user.put("name", name);
        Map<String, Object> info = new HashMap<>();
        info.put("token", token);
        info.put("user", user);
        return info;
    }

    /** Dart side: asks d_stack for the live screen and starts what the app asked Android for. */
    public static ActivityController<VideoLiveActivity> openLive(Activity from, String matchId, String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("matchId", matchId);
        params.put("token", token);
        DStack.getInstance().openNativePage("ajnative://video_live", params);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        return Robolectric.buildActivity(VideoLiveActivity.class, started).setup();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no request is in flight and its answer has run, so none reaches a later test. */
    public static void settle() throws Exception {
        Field client = OkHttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(OkHttpUtils.getInstance())).dispatcher();
        await(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
    }

    /** Runs the main looper until the condition holds (answers from the server come on it). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }
}
