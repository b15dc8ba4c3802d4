/*
 * Drives each method the Dart UI calls on the launcher's native channel and checks what the app
 * does in return: stored preferences, EventBus posts, calls sent back to Dart, intents handed to
 * WeChat or the browser, orders placed on the ApiServer, and sign-in screens opened. Helpers
 * launch the launcher through AppHost, invoke a method as Dart would, then read the resulting
 * state from Robolectric shadows or from the server. EventBus and DNodeManager are process-wide
 * singletons, so each test that touches them undoes its change in a finally block. AppHost.settle
 * after every test lets pending background work finish before the next test starts.
 */
package cn.zenvatix.esport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import apiserver.ApiServer;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.zenvatix.esport.entity.ResultWebSocketBean;
import cn.zenvatix.esport.entity.UserInfo;
import cn.zenvatix.esport.eventbus.UpdateExperts;
import cn.zenvatix.esport.model.FlutterModelImpl;
import cn.zenvatix.esport.utils.SharedPreferencesUtils;

import com.google.gson.Gson;

import io.flutter.plugin.common.MethodCall;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import tal.com.d_stack.node.DNode;
import tal.com.d_stack.node.DNodeManager;

/** The jobs of "flutter_native_channel", called as the Dart UI calls them. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /** Collects what the channel posts on EventBus's default bus (which outlives tests). */
    public static class Events {
        /**
         * Keeps posts in arrival order, so a test can check both how many events came and which
         * one came first.
         */
        final List<Object> got = new ArrayList<>();
        @Subscribe public void on(UpdateExperts e) { got.add(e); }
        @Subscribe public void on(ResultWebSocketBean.DataBean e) { got.add(e); }
    }

    /** Android's killProcess on the own pid never returns: record it (as Robolectric does), then stop here. */
    @Implements(android.os.Process.class)
    public static class EndingProcess extends ShadowProcess {
        /**
         * Calls the Robolectric implementation first, so ShadowProcess.wasKilled still reports the
         * pid, and only then throws to unwind the caller.
         */
        @Implementation protected static void killProcess(int pid) {
            // Records the pid as killed; the test later checks this for its own pid.
            ShadowProcess.killProcess(pid);
            // Without the throw, code after killProcess would keep running in the test, which
            // cannot happen on a device.
            throw new ProcessEnded();
        }
    }

    /**
     * An Error rather than an Exception, so it passes through catch (Exception) blocks in the app
     * and reaches the test's own catch.
     */
    static class ProcessEnded extends Error {
    }

    /**
     * Runs after every test, including failed ones, so background work from one test cannot finish
     * during the next.
     */
    @After
    public void settle() throws Exception {
        AppHost.settle();
    }

    /**
     * The Robolectric application shared by the launcher, the package manager shadow and the
     * preferences.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a map from alternating keys and values, e.g. map("a", 1, "b", 2) gives {a=1, b=2}.
     * Keys must be Strings, a repeated key keeps its last value, and an odd count of arguments
     * throws when the last key has no value.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Returns the method names the native side sent to Dart on the app channel, oldest first. The
     * activity must be the launcher's MyFlutterActivity, otherwise the cast throws.
     */
    private static List<String> sent(Activity a) {
        List<String> l = new ArrayList<>();
        for (MethodCall c : ((MyFlutterActivity) a).getFlutterEngine().getDartExecutor().sentToDart(AppHost.CHANNEL)) l.add(c.method);
        return l;
    }

    /**
     * Stores the user the same way the Dart UI does after a login, so later pay calls send this
     * uid and token to the server.
     */
    private static Activity signedIn(int uid, String token) throws Exception {
        Activity a = AppHost.launch().get();
        AppHost.dart(a, "saveUserInfo", AppHost.user(uid, "U" + uid, token));
        return a;
    }

    /**
     * Reads the "info" preference, falling back to the empty string when it has never been
     * written.
     */
    private static Object info() {
        return SharedPreferencesUtils.init(app()).get("info", "");
    }

    /** WeChat installed, signed with the key the served SDK checks, so the SDK hands requests to it. */
    private static void installWeChat() throws Exception {
        // Reads the SDK's private expected signature by reflection, so the installed package
        // passes the SDK's signature check.
        Field key = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        key.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // The SDK compares this signature with its expected key; a package without it counts as
        // not installed for sending requests.
        wx.signatures = new Signature[]{new Signature((String) key.get(null))};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        (wx.applicationInfo.metaData = new Bundle()).putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        // Registers the package in the shadow package manager, so queries by package name now find
        // it.
        shadowOf(app().getPackageManager()).installPackage(wx);
    }

    /** The next request the WeChat SDK handed to WeChat, as the extras of the intent it started. */
    private static Bundle toWeChat() throws Exception {
        // A one-element array, because the lambda below may only capture effectively final locals
        // but has to hand the intent out.
        Intent[] next = new Intent[1];
        // Polls until the SDK has started an activity, since share and pay requests are handed
        // over after background work such as downloading a thumbnail.
        AppHost.await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        // Fails if the next started activity belongs to any package other than WeChat.
        assertEquals("com.tencent.mm", next[0].getComponent().getPackageName());
        return next[0].getExtras();
    }

    @Test
    public void saveUserInfoStoresTheMapAndEmptiesOnSignOut() throws Exception {
        Activity a = AppHost.launch().get();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            assertTrue(AppHost.dart(a, "saveUserInfo", AppHost.user(2, "Bob", "token-bob")).isSuccess());
            UserInfo saved = new Gson().fromJson((String) info(), UserInfo.class);
            assertEquals(2, saved.getUser().getUid());
            assertEquals("token-bob", saved.getToken());
            // An empty string is how Dart signs out.
            assertTrue(AppHost.dart(a, "saveUserInfo", "").isSuccess());
            assertEquals("", info());
            // Each of the two saves posts one event, of either collected type.
            assertEquals(2, events.got.size());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void webSocketSendMsgPostsTheLastElement() throws Exception {
        Activity a = AppHost.launch().get();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            assertTrue(AppHost.dart(a, "webSocketSendMsg", map("list", List.of(map("matchId", "1", "gameId", "7"), map("matchId", "1", "gameId", "8")))).isSuccess());
            assertEquals(1, events.got.size());
            assertEquals("8", ((ResultWebSocketBean.DataBean) events.got.get(0)).getGameId());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void keyLoginFailsToDartAndOtherLoginViewTellsDart() throws Exception {
        Activity a = AppHost.launch().get();
        int before = JVerificationInterface.getLoginAuthCount();
        AppHost.dart(a, "keyLogin", null);
        assertEquals(before + 1, JVerificationInterface.getLoginAuthCount());
        assertEquals(List.of("keyLoginError"), sent(a));
        // The custom views the app registers on the sign-in page; the first is the text link for
        // other ways of signing in.
        List<View> views = JVerificationInterface.getCustomUIConfig().getCustomViews();
        assertEquals("其他方式登录", ((TextView) views.get(0)).getText().toString());
        // Tapping it adds keyLoginOther after the earlier error, so Dart can show its own sign-in
        // page.
        views.get(0).performClick();
        assertEquals(List.of("keyLoginError", "keyLoginOther"), sent(a));
    }

    @Test
    public void saveInitJGInitialisesTheSignInServiceInDebug() throws Exception {
        AppHost.dart(AppHost.launch().get(), "saveInitJG", null);
        assertTrue(JVerificationInterface.isInitSuccess());
        boolean debugLog = false;
        // The or-assignment keeps the flag true once any log line matches.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("JVerification")) debugLog |= l.msg.equals("init");
        assertTrue(debugLog);
    }

    @Test
    public void shareLinkAndPictureGoToWeChatByShareType() throws Exception {
        String logo = AppHost.server().getBaseUrl() + "/static/logo.png";
        installWeChat();
        Activity a = AppHost.launch().get();
        AppHost.dart(a, "shareLinkInfo", map("logoUrl", logo, "title", "A vs B", "jumpUrl", "http://h/m", "shareType", 1));
        Bundle link = toWeChat();
        assertEquals("http://h/m", link.getString("_wxwebpageobject_webpageUrl"));
        assertEquals("A vs B", link.getString("_wxobject_title"));
        assertTrue(link.getByteArray("_wxobject_thumbdata").length > 0);
        assertEquals(0, link.getInt("_wxapi_sendmessagetowx_req_scene"));
        AppHost.dart(a, "sharePictureInfo", map("logoUrl", logo, "shareType", 2));
        Bundle picture = toWeChat();
        assertTrue(picture.getByteArray("_wximageobject_imageData").length > 0);
        assertEquals(1, picture.getInt("_wxapi_sendmessagetowx_req_scene"));
    }

    @Test
    public void nativeWebOpensTheUrlOnBothScreens() throws Exception {
        // The second screen, a different class in the activitys package that also hosts Flutter.
        Activity shared = Robolectric.buildActivity(cn.zenvatix.esport.activitys.MyFlutterActivity.class).setup().get();
        for (Activity a : new Activity[]{AppHost.launch().get(), shared}) {
            AppHost.dart(a, "nativeWeb", map("jumpUrl", "https://m.example/x"));
            Intent view = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://m.example/x", view.getDataString());
            // No url opens nothing and fails no call (a failing handler is answered as an error).
            assertFalse(AppHost.dart(a, "nativeWeb", "").isAnswered());
            assertFalse(AppHost.dart(a, "nativeWeb", null).isAnswered());
            assertNull(shadowOf(app()).getNextStartedActivity());
            // An unknown method name gets notImplemented rather than an error.
            assertTrue(AppHost.dart(a, "noSuchMethod", null).isNotImplemented());
        }
    }

    @Test
    public void alipayOrderIsPlacedAndComesBackUnpaid() throws Exception {
        ApiServer server = AppHost.server();
        Activity a = signedIn(1, "token-alice");
        int before = server.orders();
        AppHost.dart(a, "otherVipPay", map("payType", "1", "priceId", "101", "price", "30.00"));
        assertTrue(AppHost.await(() -> sent(a).contains("payError")));
        assertEquals(before + 1, server.orders());
        // The new order sits at index before, because the order list only grows.
        assertEquals("alipay", server.orderList().get(before).get("channel").getAsString());
        assertFalse(sent(a).contains("paySuccess"));
    }

    @Test
    public void wechatCoinOrderIsSignedAndHandedToWeChat() throws Exception {
        ApiServer server = AppHost.server();
        installWeChat();
        Activity a = signedIn(1, "token-alice");
        int before = server.orders();
        AppHost.dart(a, "otherCoinPay", map("payType", "2", "priceId", "201", "price", "6.00"));
        Bundle pay = toWeChat();
        assertEquals(before + 1, server.orders());
        assertEquals(server.orderList().get(before).get("prepayId").getAsString(), pay.getString("_wxapi_payreq_prepayid"));
    }

    @Test
    public void unknownOrSignedOutUserOnPayGetsTheSignInPage() throws Exception {
        ApiServer server = AppHost.server();
        Activity a = signedIn(99, "no-token");
        int before = server.orders(), logins = JVerificationInterface.getLoginAuthCount();
        AppHost.dart(a, "otherCoinPay", map("payType", "1", "priceId", "201", "price", "6.00"));
        assertTrue(AppHost.await(() -> sent(a).contains("keyLoginError")));
        assertEquals(logins + 1, JVerificationInterface.getLoginAuthCount());
        // After signing out, each pay call opens the sign-in page before contacting the server:
        // two calls plus the earlier rejection make logins + 3.
        AppHost.dart(a, "saveUserInfo", "");
        AppHost.dart(a, "otherVipPay", map("payType", "2", "priceId", "101", "price", "30.00"));
        AppHost.dart(a, "otherCoinPay", map("payType", "1", "priceId", "201", "price", "6.00"));
        assertEquals(logins + 3, JVerificationInterface.getLoginAuthCount());
        // No pay request in this test created an order.
        assertEquals(before, server.orders());
    }

    @Test
    public void payResultIsSuccessOnlyOnStatus9000() throws Exception {
        Activity a = AppHost.launch().get();
        Field f = FlutterModelImpl.class.getDeclaredField("mHandler");
        f.setAccessible(true);
        // A fresh FlutterModelImpl on the launcher; its messages reach Dart through the launcher's
        // engine, where sent(a) reads them.
        Handler handler = (Handler) f.get(new FlutterModelImpl(a));
        handler.obtainMessage(1, map("resultStatus", "9000")).sendToTarget();
        handler.obtainMessage(1, map("resultStatus", "8000")).sendToTarget();
        // Messages sent with sendToTarget wait in the main looper until it is idled.
        AppHost.idle();
        assertEquals(List.of("paySuccess", "payError"), sent(a));
    }

    @Test
    public void weChatLoginAsksWeChatForUserInfoScope() throws Exception {
        Activity a = AppHost.launch().get();
        AppHost.dart(a, "weChatLogin", null);
        assertNull(shadowOf(app()).getNextStartedActivity());
        installWeChat();
        AppHost.dart(a, "weChatLogin", null);
        assertEquals("snsapi_userinfo", toWeChat().getString("_wxapi_sendauth_req_scope"));
    }

    @Test
    public void applyPermissionsAsksOnlyWhenWriteIsNotGranted() throws Exception {
        Activity a = AppHost.launch().get();
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.dart(a, "applyPermissions", null);
        assertNull(shadowOf(a).getLastRequestedPermission());
        shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.dart(a, "applyPermissions", null);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void isInstallWXAnswersWhetherWeChatIsInstalled() throws Exception {
        Activity a = AppHost.launch().get();
        assertEquals(false, AppHost.dart(a, "isInstallWX", null).getResult());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(app().getPackageManager()).installPackage(wx);
        assertEquals(true, AppHost.dart(a, "isInstallWX", null).getResult());
    }

    @Test
    @Config(shadows = EndingProcess.class)
    public void killAppGoesHomeAndEndsTheProcess() throws Exception {
        Activity a = AppHost.launch().get();
        boolean ended = false;
        try {
            // killApp first starts the home screen and then kills its own process; the Error stops
            // it at the kill.
            AppHost.dart(a, "killApp", null);
        } catch (ProcessEnded e) {
            ended = true;
        }
        assertTrue(ended && ShadowProcess.wasKilled(android.os.Process.myPid()));
        Intent home = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    /**
     * Sends a BACK key-down to the activity and returns whether it handled the key.
     */
    private static boolean back(Activity a) {
        return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backKeyOnMainPageExitsOnlyOnASecondPressWithinTwoSeconds() {
        // DNodeManager is a singleton; the current node is restored in finally so other tests see
        // the page they expect.
        DNode before = DNodeManager.getInstance().getCurrentNode();
        Activity a = Robolectric.buildActivity(cn.zenvatix.esport.activitys.MyFlutterActivity.class).setup().get();
        try {
            DNodeManager.getInstance().setCurrentNode(new DNode("match_page"));
            assertTrue(back(a));
            assertNull(ShadowToast.getLatestToast());
            // With no current node the screen is treated as the main page.
            DNodeManager.getInstance().setCurrentNode(null);
            assertFalse(back(a));
            assertEquals("亲，再按一次您就退出应用了哦", ShadowToast.getTextOfLatestToast());
            // Waiting 2001 ms lets the first press expire, so the next press counts as a first
            // press again.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2001));
            DNodeManager.getInstance().setCurrentNode(new DNode("main_page"));
            assertFalse(back(a));
            assertFalse(a.isFinishing());
            // This second press is within two seconds of the one before, so the activity finishes.
            back(a);
            assertTrue(a.isFinishing());
            // The System.exit 200 ms later is left queued: running it would end the test JVM.
            assertEquals(SystemClock.uptimeMillis() + 200, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
        } finally {
            // Restored even when an assertion fails, since later tests read the current node.
            DNodeManager.getInstance().setCurrentNode(before);
        }
    }
}
