/*
 * Covers app start-up and routing: the launcher's channel and engine lifecycle, the shared d_stack
 * engine, the fixed font scale, and how routes and dynamic links turn into activity starts with
 * typed extras. Each test launches through AppHost or Robolectric and inspects the Dart executor
 * or the next started intent.
 */
package cn.zenvatix.esport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.zenvatix.esport.activitys.VideoLiveActivity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.DartReply;
import io.flutter.plugin.common.MethodCall;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tal.com.d_stack.DStack;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsWithLauncherAnsweringAndRouterRegistered() throws Exception {
        Activity launcher = AppHost.launch().get();
        assertSame(MyFlutterActivity.class, launcher.getClass());
        DartReply reply = AppHost.dart(launcher, "sendChannel", null);
        assertEquals("official", ((Map<?, ?>) reply.getResult()).get("packagingId"));
        assertTrue(DStack.getInstance().getNativeRouter() instanceof NativeRouter);
    }

    @Test
    public void closingTheLauncherEndsItsEngine() throws Exception {
        ActivityController<? extends Activity> controller = AppHost.launch();
        // The executor is taken before destroy, since the activity may drop its engine once
        // destroyed.
        DartExecutor dart = ((MyFlutterActivity) controller.get()).getFlutterEngine().getDartExecutor();
        controller.pause().stop().destroy();
        assertTrue(dart.callFromDart(AppHost.CHANNEL, "sendChannel", null).isNotImplemented());
    }

    @Test
    public void backToForegroundTellsDart() throws Exception {
        ActivityController<? extends Activity> controller = AppHost.launch();
        controller.pause().stop();
        controller.restart().resume();
        boolean told = false;
        for (MethodCall call : ((MyFlutterActivity) controller.get()).getFlutterEngine().getDartExecutor().sentToDart(AppHost.CHANNEL)) {
            // The or-assignment records whether any call sent during the test was that one.
            told |= BoostLifecycleListener.applicationDidBecomeActive.equals(call.method);
        }
        assertTrue(told);
    }

    @Test
    public void otherScreensOpenAndFontScaleStaysOne() {
        Robolectric.buildActivity(MainActivity.class).setup();
        cn.zenvatix.esport.activitys.MyFlutterActivity shared =
                Robolectric.buildActivity(cn.zenvatix.esport.activitys.MyFlutterActivity.class).setup().get();
        assertSame(DStack.getInstance().getFlutterEngine(), shared.getFlutterEngine());
        assertEquals("official", ((Map<?, ?>) AppHost.dart(shared, "sendChannel", null).getResult()).get("packagingId"));

        // The app keeps fontScale at 1 even after the system scale changes to 1.3.
        RuntimeEnvironment.setFontScale(1.3f);
        assertEquals(1f, MyApp.getInstance().getResources().getConfiguration().fontScale, 0f);
    }

    @Test
    public void routeOpensTheLiveScreenWithTheGivenExtras() throws Exception {
        Activity launcher = AppHost.launch().get();
        Map<String, Object> params = new HashMap<>();
        params.put("matchId", "1");
        params.put("token", "token-alice");
        params.put("count", 3);
        params.put("flag", true);
        DStack.getInstance().openNativePage("ajnative://video_live?from=home", params);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(VideoLiveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("matchId"));
        assertEquals("token-alice", started.getStringExtra("token"));
        assertEquals(3, started.getIntExtra("count", 0));
        assertFalse(started.hasExtra("flag"));
    }

    @Test
    public void openPageByUrlRules() throws Exception {
        Activity launcher = AppHost.launch().get();
        assertTrue(PageRouter.openPageByUrl(launcher, PageRouter.HOUSE_DETAIL, null));
        assertFalse(PageRouter.openPageByUrl(launcher, "", null));
        assertFalse(PageRouter.openPageByUrl(launcher, null, null));
        assertTrue(PageRouter.openPageByUrl(launcher, PageRouter.P2P_MESSAGE, null));
        assertFalse(PageRouter.openPageByUrl(launcher, PageRouter.web_page, null));
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void dynamicJumpTypesItsParameters() throws Exception {
        Activity launcher = AppHost.launch().get();
        PageRouter.dynamicJump(launcher, "anJia://com.dynamic?router=ajnative://video_live"
                + "&matchId=7&count=5Integer&ratio=2.5Double&id=9Long&live=true&team=LongLive");
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("7", started.getStringExtra("matchId"));
        assertEquals(5, started.getIntExtra("count", 0));
        assertEquals(2.5, started.getDoubleExtra("ratio", 0), 0);
        assertEquals(9L, started.getLongExtra("id", 0));
        assertFalse(started.hasExtra("live"));
        assertEquals("LongLive", started.getStringExtra("team"));

        // Only the anJia scheme is followed; any other scheme starts nothing.
        PageRouter.dynamicJump(launcher, "other://com.dynamic?router=ajnative://video_live");
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
