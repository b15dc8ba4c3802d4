/*
 * Opens the live-match screen through the d_stack route, with a user saved through the launcher's
 * channel, and checks what it builds from the ApiServer's data: the header, the four tab pages,
 * the player, the expert list, follow and unlock flows, sharing and live updates pushed through
 * webSocketSendMsg. Each test starts the launcher, opens one or more screens from it or from each
 * other, and waits with AppHost.await for network-driven changes. Every opened controller is kept
 * in a list and destroyed after the test, so screens stop receiving EventBus events.
 */
package cn.zenvatix.esport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import apiserver.ApiServer;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.zenvatix.esport.activitys.VideoLiveActivity;
import cn.zenvatix.esport.view.AliyunRenderView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The live-match screen's jobs, opened through the d_stack route against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoLiveTest {
    /**
     * Reached through AppHost and queried for the expected tokens, gold, follow and pro-choice
     * state.
     */
    private ApiServer server;
    private Activity launcher;
    /**
     * Every controller the test opened, the launcher first; close destroys them all in that order.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = AppHost.server();
        opened.add(AppHost.launch());
        launcher = opened.get(0).get();
    }

    @After
    public void close() throws Exception {
        AppHost.settle();
        // Screens leave EventBus, so later tests' events don't reach them.
        for (ActivityController<? extends Activity> c : opened) c.pause().stop().destroy();
    }

    /** Saves user uid (0: none) as the Dart UI does, then opens match id from the given screen. */
    private VideoLiveActivity open(Activity from, int uid, int match) {
        // Saves on the launcher's channel before the route opens, so the screen reads this user
        // when it starts. uid 0 saves "" and passes an empty token.
        AppHost.dart(launcher, "saveUserInfo", uid == 0 ? "" : AppHost.user(uid, "user" + uid, server.tokenOf(uid)));
        // The token in the route must match the saved user's token, as the server's tokenOf gives
        // it.
        ActivityController<VideoLiveActivity> c = AppHost.openLive(from, String.valueOf(match), uid == 0 ? "" : server.tokenOf(uid));
        // Recorded so close destroys it.
        opened.add(c);
        return c.get();
    }

    /**
     * Opens the screen and waits until the match details from the server have been stored.
     */
    private VideoLiveActivity loaded(Activity from, int uid, int match) throws Exception {
        VideoLiveActivity live = open(from, uid, match);
        assertTrue(AppHost.await(() -> live.getmDataBean() != null));
        return live;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    /**
     * The last url loaded into a WebView, or null when none was loaded.
     */
    private static String url(View webView) {
        return shadowOf((WebView) webView).getLastLoadedUrl();
    }

    /**
     * Reads the private list of tab pages: 0 data, 1 chat, 2 prospect and 3 experts, as the pager
     * indexes show.
     */
    private static View page(VideoLiveActivity live, int index) {
        return ReflectionHelpers.<List<View>>getField(live, "mWebviewList").get(index);
    }

    private static AliPlayer player(Activity a) {
        return ((AliyunRenderView) a.findViewById(R.id.player)).getPlayer();
    }

    /**
     * Two drawables from the same resource share one constant state, so this checks which resource
     * an ImageView shows.
     */
    private static boolean icon(ImageView view, int res) {
        return view.getDrawable().getConstantState().equals(view.getContext().getDrawable(res).getConstantState());
    }

    /**
     * Sends a down event, five moves spaced evenly over 50 ms and an up at 60 ms, then idles the
     * looper. From x 100 to 0 the moves land on 80, 60, 40, 20 and 0; equal start and end points
     * make a tap.
     */
    private static void swipe(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
        AppHost.idle();
    }

    /**
     * Builds the webSocketSendMsg argument with one list item for gameId "1" of the given match,
     * plus extra key-value pairs, which may override those two keys.
     */
    private Map<String, Object> wsUpdate(String matchId, Object... pairs) {
        Map<String, Object> item = new HashMap<>();
        item.put("gameId", "1");
        item.put("matchId", matchId);
        for (int i = 0; i < pairs.length; i += 2) item.put((String) pairs[i], pairs[i + 1]);
        Map<String, Object> msg = new HashMap<>();
        msg.put("list", Collections.singletonList(item));
        return msg;
    }

    @Test
    public void detailsFillTheHeaderAndPagesAndPlayTheLiveStream() throws Exception {
        VideoLiveActivity live = loaded(launcher, 1, 1);
        String type = server.proChoice(1, 1) ? "pro" : "normal";
        // Page 0 ends with the saved user's token and the type from the server's pro choice for
        // this user and match.
        assertTrue(AppHost.await(() -> url(page(live, 0)).endsWith("&token=token-alice&type=" + type)));
        assertEquals("Bilibili Gaming", text(live, R.id.tv_red_iv));
        assertEquals("Top Esports", text(live, R.id.tv_blue_iv));
        assertEquals("1 - 0", text(live, R.id.score_tv));
        assertEquals("LPL BO5", text(live, R.id.title2_tv));
        assertTrue(text(live, R.id.title3_tv).matches("\\d{4}年\\d{2}月\\d{2}日 \\d{2}:\\d{2}"));
        assertTrue(text(live, R.id.ranking_tv).matches("第2局\\d{2}:\\d{2}"));
        assertEquals("7", text(live, R.id.score_blue));
        assertEquals("4", text(live, R.id.score_red));
        assertEquals(View.VISIBLE, shown(live, R.id.gold_left));
        // The gold difference is shown in thousands with two decimals.
        assertEquals("2.35k", text(live, R.id.num_blue));
        // Bottom icons for first objectives: two on the left, one on the right.
        assertEquals(2, ((ViewGroup) live.findViewById(R.id.gold_bottom_left)).getChildCount());
        assertEquals(1, ((ViewGroup) live.findViewById(R.id.gold_bottom_right)).getChildCount());
        // The team logo starts as the default logo and is replaced once the image arrives.
        assertTrue(AppHost.await(() -> !icon(live.findViewById(R.id.red_iv), R.mipmap.logo)));
        // The focus icon follows the server's follow state for this user and match.
        assertTrue(icon(live.findViewById(R.id.iv_focus), server.isFollowing(1, 1) ? R.mipmap.sch_focus_icon : R.mipmap.no_focus_icon));
        assertEquals(View.VISIBLE, shown(live, R.id.ll_delock));
        assertEquals("30金币解锁", text(live, R.id.tv_pay_pro));
        assertTrue(url(page(live, 2)).contains("/page/prospect?matchId=1"));
        assertEquals(View.VISIBLE, shown(live, R.id.title_rl));
        // Playback starts with the first source of match 1.
        assertEquals("rtmp://127.0.0.1/live/1a", player(live).getDataSourceUri());
        assertEquals(IPlayer.STATE_STARTED, player(live).getState());

        // A reload (as after a purchase) leaves one timer blinking the live dot.
        Timer blink = ReflectionHelpers.getField(live, "timer");
        live.successUpdate();
        assertTrue(AppHost.await(() -> ReflectionHelpers.getField(live, "timer") != blink));
        // Scheduling on a cancelled Timer throws IllegalStateException, which shows the reload
        // cancelled the old timer.
        assertThrows(IllegalStateException.class, () -> blink.schedule(new TimerTask() {
            @Override public void run() {
            }
        }, 1000));
    }

    @Test
    public void finishedAndUpcomingMatchesShowTheirOwnState() throws Exception {
        VideoLiveActivity done = loaded(launcher, 1, 2);
        assertEquals("2 - 1", text(done, R.id.score_tv));
        assertEquals(View.GONE, shown(done, R.id.title_rl));
        assertEquals(View.VISIBLE, shown(done, R.id.title2_rl));
        assertEquals(View.GONE, shown(done, R.id.economics_rl));
        assertEquals(View.GONE, shown(done, R.id.ll_delock));
        assertEquals(IPlayer.STATE_IDLE, player(done).getState());

        // Match 3 has not started, so it opens on tab 2, the prospect page, with its indicator
        // shown.
        VideoLiveActivity soon = loaded(done, 1, 3);
        ViewPager pager = soon.findViewById(R.id.viewpage);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, shown(soon, R.id.iv_three));
        assertTrue(url(page(soon, 2)).contains("/page/prospect?matchId=3"));
        assertEquals(View.GONE, shown(soon, R.id.ll_delock));
        assertEquals(IPlayer.STATE_IDLE, player(soon).getState());
        // The unlock bar appears again once the data tab is selected.
        click(soon, R.id.data_tv);
        assertEquals(View.VISIBLE, shown(soon, R.id.ll_delock));
    }

    @Test
    public void unknownMatchShowsNothingAndDropsFollowTaps() throws Exception {
        VideoLiveActivity live = open(launcher, 1, 99);
        // The proclamation arriving shows the screen's requests have come back.
        assertTrue(AppHost.await(() -> text(live, R.id.tv_pro).length() > 0));
        // Lets the remaining background work and posts finish before checking that nothing was
        // filled in.
        AppHost.settle();
        AppHost.idle();
        click(live, R.id.iv_focus);
        AppHost.idle();
        assertNull(live.getmDataBean());
        assertEquals("", text(live, R.id.tv_red_iv));
        assertEquals("0 - 0", text(live, R.id.score_tv));
        assertEquals(0, ((ListView) page(live, 3).findViewById(R.id.mListview)).getAdapter().getCount());
        assertNull(player(live).getDataSourceUri());
        // Two taps go to fullscreen and back, ending in portrait.
        click(live, R.id.iv_screen);
        click(live, R.id.iv_screen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());
        click(live, R.id.live_iv);
        assertEquals("暂无直播", ShadowToast.getTextOfLatestToast());
        click(live, R.id.animation_iv);
        assertEquals(View.GONE, shown(live, R.id.wv_video));
    }

    @Test
    public void tabsSwitchByButtonAndBySwipe() throws Exception {
        VideoLiveActivity live = loaded(launcher, 1, 1);
        ViewPager pager = live.findViewById(R.id.viewpage);
        int theme = live.getColor(R.color.theme);
        click(live, R.id.chat_tv);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, shown(live, R.id.iv_two));
        assertEquals(theme, ((TextView) live.findViewById(R.id.chat_tv)).getCurrentTextColor());
        assertEquals(View.GONE, shown(live, R.id.ll_delock));
        assertTrue(url(page(live, 1)).endsWith("/page/chat?matchId=1&token=token-alice"));
        click(live, R.id.front_tv);
        assertEquals(2, pager.getCurrentItem());
        click(live, R.id.pro_tv);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.VISIBLE, shown(live, R.id.iv_four));
        click(live, R.id.data_tv);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, shown(live, R.id.ll_delock));
        assertEquals(theme, ((TextView) live.findViewById(R.id.data_tv)).getCurrentTextColor());

        // Swiping right to left moves to the next tab and left to right moves back, with the same
        // indicator and unlock-bar changes as the buttons.
        swipe(pager, pager.getWidth() - 10, 50, 10, 50);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, shown(live, R.id.iv_two));
        assertEquals(View.GONE, shown(live, R.id.iv_one));
        assertEquals(View.GONE, shown(live, R.id.ll_delock));
        swipe(pager, 10, 50, pager.getWidth() - 10, 50);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, shown(live, R.id.ll_delock));
    }

    @Test
    public void expertPlansListTheirRowsOpenPagesAndReloadAfterSaveUserInfo() throws Exception {
        VideoLiveActivity live = loaded(launcher, 1, 1);
        ListView list = page(live, 3).findViewById(R.id.mListview);
        assertTrue(AppHost.await(() -> list.getAdapter().getCount() == 3));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Coach Li", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Ten years of LPL analysis", ((TextView) first.findViewById(R.id.tv_description)).getText().toString());
        assertEquals("72", ((TextView) first.findViewById(R.id.tv_acuuracy)).getText().toString());
        // The buyer count is shown together with a buyer's name.
        assertEquals("Alice等3人刚刚购买了", ((TextView) first.findViewById(R.id.tv_num)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tv_time)).getText().toString().matches("\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertEquals("18", ((TextView) first.findViewById(R.id.tv_coin)).getText().toString());
        // The coin amount uses the bundled DIN-Bold font.
        assertEquals("fonts/DIN-Bold.otf", ((ShadowLegacyTypeface) Shadow.extract(((TextView) first.findViewById(R.id.tv_coin))
                .getTypeface())).getFontDescription().getFamilyName());
        View last = list.getAdapter().getView(2, null, list);
        // The third plan has neither accuracy nor buy count, so both rows are hidden.
        assertEquals(View.GONE, last.findViewById(R.id.ll_accuracy).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.ll_buycount).getVisibility());

        // Cleared so only the page opens from these two taps are counted.
        ShadowLog.clear();
        assertTrue(first.performClick());
        assertTrue(first.findViewById(R.id.iv_avatar).performClick());
        List<String> pages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("openPageByUrl")) pages.add(item.msg);
        // The row opens experts_web_page and the avatar opens experts_home_page, in tap order;
        // neither starts an activity here.
        assertEquals(List.of("experts_web_page", "experts_home_page"), pages);
        assertNull(shadowOf(live).getNextStartedActivity());

        // Kept to check that the reload replaces the list items with new objects.
        Object shown = list.getAdapter().getItem(0);
        AppHost.dart(launcher, "saveUserInfo", AppHost.user(2, "Bob", "token-bob"));
        assertTrue(AppHost.await(() -> list.getAdapter().getItem(0) != shown));
    }

    @Test
    public void proclamationShowsOnTheChatTabOnly() throws Exception {
        VideoLiveActivity live = loaded(launcher, 1, 1);
        assertTrue(AppHost.await(() -> text(live, R.id.tv_pro).equals(server.proclamation())));
        assertEquals(View.GONE, shown(live, R.id.tv_pro));
        click(live, R.id.chat_tv);
        assertEquals(View.VISIBLE, shown(live, R.id.tv_pro));
        click(live, R.id.front_tv);
        assertEquals(View.GONE, shown(live, R.id.tv_pro));
    }

    @Test
    public void followAndUnfollowFollowTheServer() throws Exception {
        boolean was = server.isFollowing(3, 2);
        VideoLiveActivity live = loaded(launcher, 3, 2);
        ImageView focus = live.findViewById(R.id.iv_focus);
        // Index 0 is the not-followed icon and 1 the followed one; was picks the starting icon.
        int[] icons = {R.mipmap.no_focus_icon, R.mipmap.sch_focus_icon};
        assertTrue(icon(focus, icons[was ? 1 : 0]));
        assertFalse(icon(focus, icons[was ? 0 : 1]));
        click(live, R.id.iv_focus);
        assertTrue(AppHost.await(() -> icon(focus, icons[was ? 0 : 1])));
        assertEquals(!was, server.isFollowing(3, 2));
        assertTrue(icon(live.findViewById(R.id.iv_focus2), icons[was ? 0 : 1]));
        assertEquals(was ? "取消关注成功" : "关注成功", ShadowToast.getTextOfLatestToast());
        // The second follow control flips the state back to where it began.
        click(live, R.id.rl_focus2);
        assertTrue(AppHost.await(() -> icon(focus, icons[was ? 1 : 0])));
        assertEquals(was, server.isFollowing(3, 2));
    }

    @Test
    public void unlockWithCoinsLowersTheBalanceAndLoadsTheProPages() throws Exception {
        assertFalse(server.hasUnlocked(1, 3));
        int gold = server.userGold(1);
        VideoLiveActivity live = loaded(launcher, 1, 3);
        click(live, R.id.ll_pay_pro);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("我的火星币：" + gold, ((TextView) dialog.findViewById(R.id.tv_my_coin)).getText().toString());
        assertEquals("20金币解锁", ((TextView) dialog.findViewById(R.id.tv_delock_coin)).getText().toString());
        assertEquals("BO3", ((TextView) dialog.findViewById(R.id.content_top)).getText().toString());
        assertTrue(dialog.findViewById(R.id.ll_jb).performClick());
        assertFalse(dialog.isShowing());
        // Waits for all three at once, because the server update, the new details and the page
        // reload arrive in turn.
        assertTrue(AppHost.await(() -> server.proChoice(1, 3) && live.getmDataBean().isBuyPro()
                && url(page(live, 0)).endsWith("&type=pro")));
        assertEquals(gold - 20, server.userGold(1));
        // Once bought, the switch button replaces the pay button.
        assertEquals(View.VISIBLE, shown(live, R.id.ll_pay_exchange));
        assertEquals(View.GONE, shown(live, R.id.ll_pay_pro));
    }

    @Test
    public void tooLittleGoldOrAFailedUnlockOpensTheNoneDialog() throws Exception {
        int gold = server.userGold(2);
        VideoLiveActivity poor = loaded(launcher, 2, 1);
        click(poor, R.id.ll_pay_pro);
        Dialog deblock = ShadowDialog.getLatestDialog();
        assertEquals("我的火星币：" + gold, ((TextView) deblock.findViewById(R.id.tv_my_coin)).getText().toString());
        // The coin button opens the new dialog directly, without a request.
        assertTrue(deblock.findViewById(R.id.ll_jb).performClick());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.open_vip));
        // Lets any queued work run before checking that no gold was spent.
        AppHost.idle();
        assertEquals(gold, server.userGold(2));
        assertFalse(server.hasUnlocked(2, 1));

        VideoLiveActivity rich = loaded(poor, 1, 1);
        click(rich, R.id.ll_pay_pro);
        Dialog second = ShadowDialog.getLatestDialog();
        // The app's base url comes from the api.server property; pointing it at port 1 on the
        // loopback address makes the unlock request fail.
        String api = System.getProperty("api.server");
        System.setProperty("api.server", "http://127.0.0.1:1");
        try {
            assertTrue(second.findViewById(R.id.ll_jb).performClick());
            assertTrue(AppHost.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.open_vip) != null));
        } finally {
            // Restored in finally so later requests reach the server again.
            System.setProperty("api.server", api);
        }
        assertFalse(server.hasUnlocked(1, 1));
    }

    @Test
    public void withoutASavedUserTheServersLoginCodeOpensTheSignInPage() throws Exception {
        int before = JVerificationInterface.getLoginAuthCount();
        VideoLiveActivity live = loaded(launcher, 0, 3);
        assertTrue(AppHost.await(() -> JVerificationInterface.getLoginAuthCount() == before + 1));
        click(live, R.id.iv_focus);
        assertTrue(AppHost.await(() -> JVerificationInterface.getLoginAuthCount() == before + 2));
        assertTrue(icon(live.findViewById(R.id.iv_focus), R.mipmap.no_focus_icon));
        click(live, R.id.ll_pay_pro);
        // The pay tap opens sign-in at once, so no await is needed, and no dialog appears.
        assertEquals(before + 3, JVerificationInterface.getLoginAuthCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void proNormalSwitchKeepsTheChoiceAndReloadsThePages() throws Exception {
        VideoLiveActivity live = loaded(launcher, 3, 1);
        assertEquals(View.VISIBLE, shown(live, R.id.ll_pay_exchange));
        for (int i = 0; i < 2; i++) {
            boolean pro = !server.proChoice(3, 1);
            String type = pro ? "&type=pro" : "&type=normal";
            // Before the tap, the video view still shows the current type.
            assertTrue(AppHost.await(() -> url(live.findViewById(R.id.wv_video)).endsWith("&type=" + (pro ? "normal" : "pro"))));
            click(live, R.id.ll_pay_exchange);
            // After the tap the server holds the new choice, and both page 0 and the video view
            // reload with its type.
            assertTrue(AppHost.await(() -> server.proChoice(3, 1) == pro && url(page(live, 0)).endsWith(type)
                    && url(live.findViewById(R.id.wv_video)).endsWith(type)));
            // The label offers the other version.
            assertEquals(pro ? "切换为普通版" : "切换为pro版", text(live, R.id.tv_exchange_pro));
        }
    }

    @Test
    public void shareSendsTheServersContentToDart() throws Exception {
        VideoLiveActivity live = loaded(launcher, 1, 2);
        click(live, R.id.iv_more2);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq).performClick());
        DartExecutor dart = ((FlutterActivity) launcher).getFlutterEngine().getDartExecutor();
        // Taken after the tap: the call goes out only later, once the share content is back, so
        // the first new call is at this index.
        int before = dart.sentToDart(AppHost.CHANNEL).size();
        assertTrue(AppHost.await(() -> dart.sentToDart(AppHost.CHANNEL).size() > before));
        MethodCall call = dart.sentToDart(AppHost.CHANNEL).get(before);
        assertEquals("matchShare", call.method);
        Map<?, ?> args = call.arguments();
        assertEquals("3", args.get("shareType"));
        assertEquals("4", args.get("type"));
        assertEquals("JD Gaming vs Weibo Gaming | LPL Spring Split 2026", args.get("title"));
        assertEquals("Final: JD Gaming 2 - 1 Weibo Gaming", args.get("context"));
        assertTrue(((String) args.get("jumpUrl")).endsWith("/page/share?matchId=2&gameId=1&type=4"));
    }

    @Test
    public void liveSourceChoicePlaysTheChosenOrOnlySource() throws Exception {
        VideoLiveActivity two = loaded(launcher, 1, 1);
        // Collapses the player header first, so picking a source is seen to show it again.
        click(two, R.id.back_iv);
        click(two, R.id.live_iv);
        ListView sources = ShadowDialog.getLatestDialog().findViewById(R.id.lv_text);
        assertEquals(2, sources.getAdapter().getCount());
        assertEquals("视频数据源2", ((Map<?, ?>) sources.getAdapter().getItem(1)).get("text"));
        // Picking row 1 plays source "b" and restores the live header.
        assertTrue(sources.performItemClick(null, 1, 1));
        assertEquals("rtmp://127.0.0.1/live/1b", player(two).getDataSourceUri());
        assertEquals(IPlayer.STATE_STARTED, player(two).getState());
        assertEquals(View.VISIBLE, shown(two, R.id.title_rl));
        assertEquals(View.GONE, shown(two, R.id.title2_rl));

        VideoLiveActivity one = loaded(two, 1, 3);
        click(one, R.id.live_iv);
        assertEquals("rtmp://127.0.0.1/live/3a", player(one).getDataSourceUri());
        assertEquals(IPlayer.STATE_STARTED, player(one).getState());
        assertEquals(View.VISIBLE, shown(one, R.id.title_rl));

        VideoLiveActivity none = loaded(one, 1, 2);
        click(none, R.id.live_iv);
        assertEquals("暂无直播", ShadowToast.getTextOfLatestToast());
        assertEquals(IPlayer.STATE_IDLE, player(none).getState());
    }

    @Test
    public void animationViewLoadsTheCartoonPage() throws Exception {
        VideoLiveActivity live = loaded(launcher, 1, 1);
        click(live, R.id.animation_iv);
        String type = server.proChoice(1, 1) ? "pro" : "normal";
        assertTrue(url(live.findViewById(R.id.wv_video)).endsWith("/page/cartoon?matchId=1&token=token-alice&type=" + type));
        assertEquals(View.VISIBLE, shown(live, R.id.wv_video));
        assertEquals(View.GONE, shown(live, R.id.player));
        assertEquals(View.VISIBLE, shown(live, R.id.title_rl));
    }

    @Test
    public void playerControlsStopPlayRefreshFullScreenAndBack() throws Exception {
        VideoLiveActivity live = loaded(launcher, 1, 1);
        AliPlayer player = player(live);
        click(live, R.id.iv_stop);
        assertEquals(IPlayer.STATE_STOPPED, player.getState());
        click(live, R.id.iv_stop);
        assertEquals(IPlayer.STATE_STARTED, player.getState());
        // Completion stops the player, as a finished stream does.
        player.complete();
        assertEquals(IPlayer.STATE_STOPPED, player.getState());
        click(live, R.id.iv_refresh);
        assertEquals(IPlayer.STATE_STARTED, player.getState());

        click(live, R.id.iv_screen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, live.getRequestedOrientation());
        assertEquals(View.GONE, shown(live, R.id.ll_top));
        assertEquals(View.GONE, shown(live, R.id.ll_delock));
        // In fullscreen the video area's height is MATCH_PARENT.
        assertEquals(-1, live.findViewById(R.id.rl_videoview).getLayoutParams().height);
        click(live, R.id.back_iv);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());
        assertEquals(View.VISIBLE, shown(live, R.id.ll_top));
        assertEquals(View.VISIBLE, shown(live, R.id.ll_delock));
        assertEquals(View.VISIBLE, shown(live, R.id.title_rl));

        click(live, R.id.back_iv);
        assertEquals(View.GONE, shown(live, R.id.title_rl));
        assertEquals(View.VISIBLE, shown(live, R.id.title2_rl));
        // Collapsing the header also pauses playback.
        assertEquals(IPlayer.STATE_PAUSED, player.getState());
        // An empty source makes refresh stop instead of start.
        player.setDataSource(new UrlSource());
        click(live, R.id.iv_refresh);
        assertEquals(IPlayer.STATE_STOPPED, player.getState());
        assertTrue(live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(live.isFinishing());
        // Removed from opened so close does not destroy it a second time; destroying releases the
        // player and the tab WebViews.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        assertEquals(IPlayer.STATE_IDLE, player.getState());
        assertTrue(shadowOf((WebView) page(live, 0)).wasDestroyCalled());
    }

    @Test
    public void swipesCollapseTheHeaderAndATapTogglesThePlayerOverlay() throws Exception {
        VideoLiveActivity live = loaded(launcher, 1, 1);
        // Collapses the player header first, as the scroll checks below start from that state.
        click(live, R.id.back_iv);
        swipe(page(live, 1), 100, 300, 100, 100);
        assertEquals(View.GONE, shown(live, R.id.title_top));
        assertEquals(View.GONE, shown(live, R.id.ll_title));
        assertEquals(View.VISIBLE, shown(live, R.id.ll_title_slide));
        swipe(page(live, 3).findViewById(R.id.mListview), 100, 100, 100, 300);
        assertEquals(View.VISIBLE, shown(live, R.id.title_top));
        assertEquals(View.GONE, shown(live, R.id.ll_title_slide));
        page(live, 2).scrollTo(0, 40);
        assertEquals(View.GONE, shown(live, R.id.title2_rl));

        View area = live.findViewById(R.id.title_rl);
        assertEquals(View.VISIBLE, shown(live, R.id.title_tv));
        // A zero-distance swipe is a tap.
        swipe(area, 100, 100, 100, 100);
        assertEquals(View.GONE, shown(live, R.id.title_tv));
        assertEquals(View.GONE, shown(live, R.id.player_control));
        swipe(area, 100, 100, 100, 100);
        assertEquals(View.VISIBLE, shown(live, R.id.player_control));
        // The overlay hides itself after three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, shown(live, R.id.title_tv));
        assertEquals(View.GONE, shown(live, R.id.player_control));
    }

    @Test
    public void liveUpdatesRedrawThisMatchAndDropOthers() throws Exception {
        VideoLiveActivity live = loaded(launcher, 1, 1);
        AppHost.dart(launcher, "webSocketSendMsg", wsUpdate("1", "homeScore", 2, "awayScore", 1,
                "blueGoldsDiff", 0, "redGoldsDiff", 1500, "gameTime", 905, "blueKill", 9, "awayFirstNashors", true));
        assertEquals("2 - 1", text(live, R.id.score_tv));
        assertEquals("第2局15:05", text(live, R.id.ranking_tv));
        assertEquals(View.VISIBLE, shown(live, R.id.gold_right));
        assertEquals(View.GONE, shown(live, R.id.gold_left));
        assertEquals("1.50k", text(live, R.id.num_red));
        assertEquals("9", text(live, R.id.score_blue));
        assertEquals(2, ((ViewGroup) live.findViewById(R.id.gold_bottom_right)).getChildCount());

        AppHost.dart(launcher, "webSocketSendMsg", wsUpdate("3", "homeScore", 5, "gameTime", 10));
        assertEquals("2 - 1", text(live, R.id.score_tv));
        assertEquals("第2局15:05", text(live, R.id.ranking_tv));
    }

    @Test
    public void applePayUpdateSavesTheProChoiceForThisMatch() throws Exception {
        assertFalse(server.proChoice(2, 3));
        VideoLiveActivity live = loaded(launcher, 2, 3);
        assertTrue(AppHost.await(() -> url(live.findViewById(R.id.wv_video)).endsWith("&type=normal")));
        AppHost.dart(launcher, "applePay", null);
        assertTrue(AppHost.await(() -> server.proChoice(2, 3) && url(live.findViewById(R.id.wv_video)).endsWith("&type=pro")));
        assertEquals("切换为普通版", text(live, R.id.tv_exchange_pro));
    }
}
