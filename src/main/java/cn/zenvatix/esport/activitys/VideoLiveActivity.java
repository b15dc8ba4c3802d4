/*
 * Shows one esports match: a stream or animation player at the top, a header with team logos, kill
 * counters and gold lead, and a four-page pager holding three web pages and an expert list.
 * initView wires the views, builds the pages and asks VideoPresenterImpl for the expert list, the
 * match details and the pro data. Details come back through success(data, isClick), which redraws
 * the whole header from one LiveDetailsBean.ResultDTO; when isClick is false, successFirst runs
 * first to pick normal or pro page URLs and to start the blink timer. Websocket updates arrive as
 * EventBus events, are merged into the same resultData object and redrawn through
 * success(resultData, true). Fields such as isNormal, isClickLive and mPlayerState carry the
 * user's choices between these callbacks, so a refresh keeps them.
 */
package cn.zenvatix.esport.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.zenvatix.esport.BoostLifecycleListener;
import cn.zenvatix.esport.MyApp;
import cn.zenvatix.esport.R;
import cn.zenvatix.esport.adapters.MyPagerAdapter;
import cn.zenvatix.esport.adapters.ProAdapter;
import cn.zenvatix.esport.dialog.DialogDeblock;
import cn.zenvatix.esport.dialog.DialogNone;
import cn.zenvatix.esport.dialog.DialogShare;
import cn.zenvatix.esport.dialog.DialogVideo;
import cn.zenvatix.esport.entity.ExpertListBean;
import cn.zenvatix.esport.entity.LiveDetailsBean;
import cn.zenvatix.esport.entity.ResultBean;
import cn.zenvatix.esport.entity.ResultWebSocketBean;
import cn.zenvatix.esport.entity.ShareBean;
import cn.zenvatix.esport.entity.UserInfo;
import cn.zenvatix.esport.eventbus.Update;
import cn.zenvatix.esport.eventbus.UpdateExperts;
import cn.zenvatix.esport.interfeces.ILiveView;
import cn.zenvatix.esport.interfeces.OnClickCoinListner;
import cn.zenvatix.esport.interfeces.OnClickVideoListener;
import cn.zenvatix.esport.interfeces.OnProListener;
import cn.zenvatix.esport.interfeces.OnclickShareListner;
import cn.zenvatix.esport.presenters.FlutterPresenterImpl;
import cn.zenvatix.esport.presenters.VideoPresenterImpl;
import cn.zenvatix.esport.utils.CustomTextView;
import cn.zenvatix.esport.utils.DpUtils;
import cn.zenvatix.esport.utils.SharedPreferencesUtils;
import cn.zenvatix.esport.utils.ToastUtils;
import cn.zenvatix.esport.view.AliyunRenderView;
import cn.zenvatix.esport.view.MyWebview;
import cn.zenvatix.esport.view.NoSwipeViewpager;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.example.liangmutian.randomtextviewlibrary.RandomTextView;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.kikt.imagescanner.util.LogUtils;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The activity is the listener for its own views, the web view scrolls, the coin, share and source
 * dialogs and the presenter, so every callback below reads and writes the same fields and views.
 */
public class VideoLiveActivity extends AppCompatActivity implements View.OnTouchListener, MyWebview.OnScrollChangeListener, OnClickCoinListner, OnProListener, OnclickShareListner, ILiveView, OnClickVideoListener, View.OnClickListener {
    private ListView mListview;
    private ProAdapter adapter;
    private View mRefreshItem;
    private VideoPresenterImpl videoPresenter;

    /**
     * State of the stop button: initView sets 3, a stop sets 5 and a resume sets 3 again. The
     * button treats 2 like 3. While the value is 5, success() still swaps the stream source but
     * does not prepare it, so a user stop survives detail refreshes.
     */
    private int mPlayerState = 0;
    private AudioManager mAudioManager;
    private TextView title;
    private CustomTextView tv_slide;
    private RandomTextView score_blue;
    private RandomTextView score_red;
    private ImageView iv_slide;
    private ImageView iv_slide2;
    private TextView title2_tv;
    private ImageView back;
    private ImageView red_iv;
    private ImageView blue_iv;
    private RelativeLayout title_rl;
    private RelativeLayout title2_rl;
    private RelativeLayout title_top;
    private CustomTextView score_tv;
    private TextView data_tv;
    private TextView chat_tv;
    private TextView front_tv;
    private TextView pro_tv;
    private ImageView live_iv;
    private TextView tv_pro;
    private TextView num_red;
    private TextView num_blue;
    private RelativeLayout economics_rl;
    private ImageView animation_iv;
    private ImageView back2_iv;
    private LinearLayout gold_left;
    private LinearLayout gold_right;
    private TextView ranking_tv;
    private ImageView blue_islive;
    private ImageView red_islive;
    private ImageView red_top;
    private ImageView blue_top;
    private ImageView red_iv_top;
    private ImageView blue_iv_top;
    private ImageView mIvOne;
    private ImageView mIvThree;
    private ImageView mIvFour;
    private ImageView mIvTwo;
    private MyWebview wv_video;
    private String matchId;
    private RelativeLayout mLdelock;
    private ImageView iv_focus;
    private ImageView iv_focus2;
    private RelativeLayout rl_focus2;
    private TextView mTvRed;
    private TextView mTvBlue;
    private TextView tv_pay_pro;
    private LinearLayout ll_pay_exchange;
    private LinearLayout ll_pay_pro;
    /**
     * 0 while the normal versions of the data and animation pages are loaded, 1 while the pro
     * versions are. It picks the "&type=" value of every page URL built from the details and the
     * direction the exchange button asks for.
     */
    private int isNormal = 0;
    private TextView tv_exchange_pro;
    private RelativeLayout gold_bottom_left;
    private RelativeLayout gold_bottom_right;
    private TextView title3_tv;
    private ImageView ivMore, mStop;
    private LinearLayout ivMore2;
    /**
     * 0 while the player sits in its 250dp portrait slot, 1 while it fills the screen in reverse
     * landscape. changedToLandForwardScape flips it, and back_iv reads it so that the first back
     * tap in full screen only leaves full screen.
     */
    private int mIsReverse = 0;
    private NoSwipeViewpager mViewPager;
    private MyPagerAdapter myPagerAdapter;
    private MyWebview webview1;
    private MyWebview webview2;
    private MyWebview webview3;
    private MyWebview webview4;
    /**
     * Pager pages in tab order: data page, chat page, prospect page, expert list. The tab indices
     * 0 to 3 used in onPageSelected and onClick are positions in this list.
     */
    private List<View> mWebviewList;
    /**
     * One source object serves every stream. Its URI is replaced and it is passed to the player
     * again before each prepare.
     */
    private UrlSource urlSource;
    /**
     * Event icons, each created once in initView and attached to the left or right event row by
     * success() when the matching flag is set.
     */
    private ImageView firstBlood;
    private ImageView firstSix;
    private ImageView firstDragonet;
    private ImageView firstMagnosaurus;
    private ImageView firstPagoda;
    private ImageView firstFiveKill;
    private ImageView firstTenKill;
    private RelativeLayout rl_videoview;
    private AliyunRenderView mVideoView;
    /**
     * Latest match details. success() sets it to the same object as resultData. It is null until
     * the first details arrive, so the tab and click handlers check it before use.
     */
    private LiveDetailsBean.ResultDTO mDataBean;
    private LiveDetailsBean.ResultDTO resultData;
    private OnClickCoinListner mCoinListener;
    private ImageView mRefresh;
    private ImageView mAllScreen;
    private String mToken;
    private FlutterPresenterImpl presenter;
    private RelativeLayout player_control;
    private boolean mIsAttention;
    /**
     * Set true at the end of the first successFirst, so a status-1 match jumps to the prospect tab
     * only on the first load.
     */
    private boolean isClick;
    private int isTop = 1;
    /**
     * Toast texts for onClickViewView: one for a match with no live stream, one for a finished
     * match.
     */
    private static final String NON_CONTENT = "暂无直播内容";
    private static final String DONE_CONTENT = "比赛已结束";
    public LiveDetailsBean.ResultDTO getmDataBean() {
        return mDataBean;
    }

    public void setmDataBean(LiveDetailsBean.ResultDTO mDataBean) {
        this.mDataBean = mDataBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_live);
        // The layout must be set before initView, because initView looks up every view by id.
        initView();
    }

    protected void initView() {
        // Registers the Update, UpdateExperts and websocket subscribers below; onDestroy
        // unregisters, so the two calls stay paired.
        EventBus.getDefault().register(this);
        urlSource = new UrlSource();
        mTop = findViewById(R.id.ll_top);
        ll_title = findViewById(R.id.ll_title);
        mVideoView = findViewById(R.id.player);
        tv_point = findViewById(R.id.tv_point);
        score_red = findViewById(R.id.score_red);
        ll_title_slide = findViewById(R.id.ll_title_slide);
        score_blue = findViewById(R.id.score_blue);
        iv_slide = findViewById(R.id.iv_slide);
        iv_slide2 = findViewById(R.id.iv_slide2);
        tv_slide = findViewById(R.id.tv_slide);
        title = findViewById(R.id.title_tv);
        title2_tv = findViewById(R.id.title2_tv);
        back = findViewById(R.id.back_iv);
        red_iv = findViewById(R.id.red_iv);
        blue_iv = findViewById(R.id.blue_iv);
        title_rl = findViewById(R.id.title_rl);
        title2_rl = findViewById(R.id.title2_rl);
        title_top = findViewById(R.id.title_top);
        score_tv = findViewById(R.id.score_tv);
        data_tv = findViewById(R.id.data_tv);
        chat_tv = findViewById(R.id.chat_tv);
        front_tv = findViewById(R.id.front_tv);
        pro_tv = findViewById(R.id.pro_tv);
        tv_exchange_pro = findViewById(R.id.tv_exchange_pro);
        live_iv = findViewById(R.id.live_iv);
        tv_pro = findViewById(R.id.tv_pro);
        animation_iv = findViewById(R.id.animation_iv);
        back2_iv = findViewById(R.id.back2_iv);
        gold_left = findViewById(R.id.gold_left);
        gold_right = findViewById(R.id.gold_right);
        num_red = findViewById(R.id.num_red);
        num_blue = findViewById(R.id.num_blue);
        economics_rl = findViewById(R.id.economics_rl);
        ranking_tv = findViewById(R.id.ranking_tv);
        blue_islive = findViewById(R.id.blue_islive);
        red_islive = findViewById(R.id.red_islive);
        red_top = findViewById(R.id.red_top);
        blue_top = findViewById(R.id.blue_top);
        red_iv_top = findViewById(R.id.iv_red_top);
        blue_iv_top = findViewById(R.id.iv_blue_top);
        mIvOne = findViewById(R.id.iv_one);
        mIvThree = findViewById(R.id.iv_three);
        mIvFour = findViewById(R.id.iv_four);
        mIvTwo = findViewById(R.id.iv_two);
        wv_video = findViewById(R.id.wv_video);
        mLdelock = findViewById(R.id.ll_delock);
        iv_focus = findViewById(R.id.iv_focus);
        iv_focus2 = findViewById(R.id.iv_focus2);
        rl_focus2 = findViewById(R.id.rl_focus2);
        iv_focus.setOnClickListener(this);
        rl_focus2.setOnClickListener(this);
        tv_pay_pro = findViewById(R.id.tv_pay_pro);
        ll_pay_exchange = findViewById(R.id.ll_pay_exchange);
        ll_pay_pro = findViewById(R.id.ll_pay_pro);
        ll_pay_exchange.setOnClickListener(this);
        ll_pay_pro.setOnClickListener(this);
        gold_bottom_left = findViewById(R.id.gold_bottom_left);
        gold_bottom_right = findViewById(R.id.gold_bottom_right);
        title3_tv = findViewById(R.id.title3_tv);
        ivMore = findViewById(R.id.iv_more);
        ivMore2 = findViewById(R.id.iv_more2);
        rl_videoview = findViewById(R.id.rl_videoview);
        mViewPager = findViewById(R.id.viewpage);
        mTvRed = findViewById(R.id.tv_red_iv);
        mTvBlue = findViewById(R.id.tv_blue_iv);
        mStop = findViewById(R.id.iv_stop);
        rl_screen = findViewById(R.id.rl_screen);
        // The audio manager supplies the voice-call stream level that the stop button uses when it
        // restores the volume.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        player_control = findViewById(R.id.player_control);
        // Starting in state 3 means the first tap on the stop button stops playback.
        mPlayerState = 3;
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/bank_fonts.otf");
        score_blue.setTypeface(typeface);
        score_red.setTypeface(typeface);
        mStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From 3 or 2 the button mutes, pauses and stops the player and moves to state 5.
                // From 5 it restores the volume and returns to 3. Any other value leaves
                // everything unchanged.
                if (mPlayerState == 3 || mPlayerState == 2) {
                    mStop.setImageResource(R.mipmap.icon_play);
                    mPlayerState = 5;
                    mVideoView.setVolume(0);
                    mVideoView.pause();
                    mVideoView.stop();
                } else if (mPlayerState == 5) {
                    mStop.setImageResource(R.mipmap.icon_play_view);
                    // The volume is restored from the current voice-call stream level, as a 0..1 share.
                    mVideoView.setVolume(mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
                            / (float) mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
                    mPlayerState = 3;
                    // prepare() is enough to resume, because the prepared listener set in
                    // initPlayer calls start().
                    mVideoView.prepare();
                }
            }
        });
        mRefresh = findViewById(R.id.iv_refresh);
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh prepares the current source again; playback restarts through the
                // prepared listener.
                mVideoView.prepare();
            }
        });

        mAllScreen = findViewById(R.id.iv_screen);
        mAllScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changedToLandForwardScape();
            }
        });
        ivMore2.setOnClickListener(this);
        mLdelock.setOnClickListener(this);
        // The three page web views and the expert list are built in code and reach the pager only
        // through mWebviewList. webview4 is declared but not used.
        mWebviewList = new ArrayList<>();
        webview1 = new MyWebview(this);
        webview2 = new MyWebview(this);
        webview3 = new MyWebview(this);
        mRefreshItem = getLayoutInflater().inflate(R.layout.item_refreshview, null);
        mListview = mRefreshItem.findViewById(R.id.mListview);
        // Expert rows are split by a one-dp divider in the black_pro colour.
        mListview.setDivider(new ColorDrawable(getResources().getColor(R.color.black_pro)));
        mListview.setDividerHeight(DpUtils.dip2px(this, 1));
        webview1.setOnScrollChangeListener(this);
        webview2.setOnScrollChangeListener(this);
        webview3.setOnScrollChangeListener(this);
        mWebviewList.add(webview1);
        mWebviewList.add(webview2);
        mWebviewList.add(webview3);
        mWebviewList.add(mRefreshItem);
        // Each call also clears the shared cookie store and sets this activity as wv_video's touch
        // listener, so every cookie is gone before any page below loads.
        initWebViewSettings(webview1);
        initWebViewSettings(webview2);
        initWebViewSettings(webview3);
        // Chat, prospect and expert list report touches to onTouch, where vertical swipes expand
        // or collapse the header. webview1 gets the same listener only once details arrive in
        // success().
        webview2.setOnTouchListener(this);
        webview3.setOnTouchListener(this);
        mListview.setOnTouchListener(this);
        initWebViewSettings(wv_video);
        // The adapter must exist before the listener: initEvents attaches the page listener to the
        // pager that initTabView has just filled.
        initTabView();
        initEvents();
        initPlayer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        data_tv.setOnClickListener(this);
        back.setOnClickListener(this);
        back2_iv.setOnClickListener(this);
        live_iv.setOnClickListener(this);
        animation_iv.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        chat_tv.setOnClickListener(this);
        front_tv.setOnClickListener(this);
        pro_tv.setOnClickListener(this);
        mLeftViewList = new ArrayList<>();
        mRightViewList = new ArrayList<>();
        firstBlood = new ImageView(this);
        firstSix = new ImageView(this);
        firstSix.setBackgroundResource(R.mipmap.icon_gun);
        firstDragonet = new ImageView(this);
        firstDragonet.setBackgroundResource(R.mipmap.video_live_dragonet_ic);
        firstMagnosaurus = new ImageView(this);
        firstMagnosaurus.setBackgroundResource(R.mipmap.video_live_magnosaurus_ic);
        firstPagoda = new ImageView(this);
        firstPagoda.setBackgroundResource(R.mipmap.video_live_pagoda_ic);
        firstFiveKill = new ImageView(this);
        firstFiveKill.setBackgroundResource(R.mipmap.video_live_five_kill_ic);
        firstTenKill = new ImageView(this);
        firstTenKill.setBackgroundResource(R.mipmap.video_live_ten_kill_ic);
        tv_pro.setVisibility(View.GONE);
        Intent mIntent = getIntent();
        presenter = new FlutterPresenterImpl();
        videoPresenter = new VideoPresenterImpl(this, presenter);
        // Without an intent, none of the controller setup, presenter requests or player start
        // happens; only the empty expert adapter below is created.
        if (mIntent != null) {
            // The controller gets prepare, complete, error, title and gesture components, plus a
            // live or an on-demand control bar chosen by the isLive extra. Seeking is allowed only
            // for on-demand playback.
            StandardVideoController controller = new StandardVideoController(this);
            controller.setEnableOrientation(true);
            PrepareView prepareView = new PrepareView(this);
            prepareView.setClickStart();
            controller.addControlComponent(prepareView);
            controller.addControlComponent(new CompleteView(this));
            controller.addControlComponent(new ErrorView(this));
            controller.addControlComponent(new TitleView(this));
            boolean isLive = mIntent.getBooleanExtra("isLive", false);
            mToken = mIntent.getStringExtra("token");
            if (isLive) {
                controller.addControlComponent(new LiveControlView(this));
            } else {
                VodControlView vodControlView = new VodControlView(this);
                controller.addControlComponent(vodControlView);
            }
            controller.addControlComponent(new GestureView(this));
            controller.setCanChangePosition(!isLive);
            // Three seconds after start, the title, back and share buttons hide; a tap handled in
            // onTouch shows them again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    title.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    ivMore.setVisibility(View.GONE);
                }
            }, 3000);
            title_rl.setOnTouchListener(this);
            // matchId is parsed as an int here and in several callbacks below, so the extra must
            // hold a decimal integer string.
            matchId = mIntent.getStringExtra("matchId");
            // Requests the expert list, the match details for this token and the pro data. All of
            // them need mToken and matchId from the intent.
            videoPresenter.getExpertList(Integer.parseInt(matchId));
            videoPresenter.postVideoData(matchId, mToken);
            videoPresenter.getPro(this);
            mVideoView.start();
        }
        ArrayList<ExpertListBean> mList = new ArrayList<>();
        // The adapter starts empty; successExpertList replaces its list through setmList.
        adapter = new ProAdapter(this, mList, mToken);
        mListview.setAdapter(adapter);
    }

    /**
     * An Update event asks for the pro version, the same call the exchange button makes when
     * normal pages are showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(Update event) {
        videoPresenter.saveData(Integer.parseInt(matchId), true);
    }


    /**
     * Toggles the player between full screen and the portrait slot. Full screen means parent size,
     * hidden header and unlock bar, and reverse landscape. The way back means a 250dp height, the
     * header shown and portrait orientation.
     */
    private void changedToLandForwardScape() {
        if (mIsReverse == 0) {
            // The params read from the player are resized and then applied to rl_videoview, the
            // player's container.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            rl_videoview.setLayoutParams(layoutParams);
            mIsReverse = 1;
            mTop.setVisibility(View.GONE);
            mLdelock.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else {
            // The unlock bar comes back only for pro matches on the data tab (none before the
            // details have loaded).
            if (getmDataBean() != null && getmDataBean().getPro() && mViewPager.getCurrentItem() == 0) {
                mLdelock.setVisibility(View.VISIBLE);
            } else {
                mLdelock.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
            layoutParams.height = DpUtils.dip2px(this, 250);
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            rl_videoview.setLayoutParams(layoutParams);
            mIsReverse = 0;
            mTop.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returns true for a fixed list of device codes. Because && binds tighter than ||, the V4 and
     * m1metal entries also need the named manufacturer.
     */
    protected boolean isStrangePhone() {
        return "mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE)
                || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE)) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }


    /**
     * The player renders to a surface view. It gets listeners for prepared, error, state,
     * completion and loading events, with the loading callbacks left empty.
     */
    private void initPlayer() {
        mVideoView.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
        // Every successful prepare starts playback, so the stop button, refresh button and source
        // changes only need to call prepare().
        mVideoView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                mVideoView.start();
            }
        });
        // On an error the player stops and stays stopped until something prepares it again.
        mVideoView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(@NonNull ErrorInfo errorInfo) {
                errorInfo.getCode();
                errorInfo.getMsg();
                mVideoView.stop();
            }
        });
        // Player state changes are only logged.
        mVideoView.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                LogUtils.debug(i + "---------------状态");
            }
        });
        mVideoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                mVideoView.stop();
            }
        });
        mVideoView.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {

            }

            @Override
            public void onLoadingProgress(int i, float v) {

            }

            @Override
            public void onLoadingEnd() {

            }
        });
    }


    /**
     * Applies shared settings to one web view: JavaScript and DOM storage on, wide viewport with
     * overview mode, images loaded automatically, and mixed content in compatibility mode on API
     * 21 and later.
     */
    private void initWebViewSettings(MyWebview webView) {
        //初始化WebView
        CookieManager cookieManager = CookieManager.getInstance();
        // The cookie manager is a single shared instance, so every call removes all session and
        // persistent cookies, not just those of this view.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        // wv_video's touch listener is set again on every call, whichever view is being
        // configured.
        wv_video.setOnTouchListener(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        //5.0以上开启混合模式加载
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(android.webkit.WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            // Links open in the same view, and returning true tells the view that the load is
            // already handled.
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onReceivedError(android.webkit.WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });
    }

    /**
     * The adapter serves the stored views of mWebviewList: each view is added on instantiate and
     * removed on destroy. A page that leaves the screen keeps its loaded content when it comes
     * back.
     */
    private void initTabView() {
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(mWebviewList.get(position));
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {

                View view = mWebviewList.get(position);
                container.addView(view);

                return view;
            }

            @Override
            public int getCount() {
                return mWebviewList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the view itself, so object identity is the match test.
                return view == object;
            }
        };
        mViewPager.setAdapter(pagerAdapter);
    }

    /**
     * Keeps the tab bar, the unlock bar and the chat pro text in step when the pager changes page,
     * including swipes.
     */
    private void initEvents() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int currentItem = mViewPager.getCurrentItem();
                switch (currentItem) {
                    // Data tab: the unlock bar shows only for a pro match whose details have
                    // loaded.
                    case 0:
                        showTab1();
                        tv_pro.setVisibility(View.GONE);
                        if (getmDataBean() != null) {
                            if (getmDataBean().getPro()) {
                                mLdelock.setVisibility(View.VISIBLE);
                            } else {
                                mLdelock.setVisibility(View.GONE);
                            }
                        } else {
                            mLdelock.setVisibility(View.GONE);
                        }
                        break;
                    // Chat tab: the pro text shows only after onSuccess has received a non-empty
                    // result.
                    case 1:
                        showTab2();
                        mLdelock.setVisibility(View.GONE);
                        if (mIsChatPro)
                            tv_pro.setVisibility(View.VISIBLE);
                        else
                            tv_pro.setVisibility(View.GONE);
                        break;
                    case 2:
                        showTab3();
                        mLdelock.setVisibility(View.GONE);
                        tv_pro.setVisibility(View.GONE);
                        break;
                    case 3:
                        showTab4();
                        mLdelock.setVisibility(View.GONE);
                        tv_pro.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Marks the pro tab: the other tab texts turn grey and only the fourth indicator is visible.
     * Nothing loads, because the fourth page is the expert list.
     */
    private void showTab4() {

        data_tv.setBackground(null);
        data_tv.setTextColor(getResources().getColor(R.color.black_909399));
        chat_tv.setBackground(null);
        chat_tv.setTextColor(getResources().getColor(R.color.black_909399));
        front_tv.setBackground(null);
        front_tv.setTextColor(getResources().getColor(R.color.black_909399));
        mIvOne.setVisibility(View.GONE);
        mIvTwo.setVisibility(View.GONE);
        mIvThree.setVisibility(View.GONE);
        mIvFour.setVisibility(View.VISIBLE);
        pro_tv.setTextColor(getResources().getColor(R.color.theme));
    }

    /**
     * Marks the prospect tab and reloads its page every time it is shown, if the details carry a
     * prospect URL.
     */
    private void showTab3() {

        data_tv.setBackground(null);
        data_tv.setTextColor(getResources().getColor(R.color.black_909399));
        chat_tv.setBackground(null);
        chat_tv.setTextColor(getResources().getColor(R.color.black_909399));
        pro_tv.setBackground(null);
        pro_tv.setTextColor(getResources().getColor(R.color.black_909399));
        mIvOne.setVisibility(View.GONE);
        mIvTwo.setVisibility(View.GONE);
        mIvThree.setVisibility(View.VISIBLE);
        mIvFour.setVisibility(View.GONE);
        front_tv.setTextColor(getResources().getColor(R.color.theme));
        if (getmDataBean() != null) {
            if (isNotEmpty(getmDataBean().getProspectUrl())) {
                webview3.loadUrl(getmDataBean().getProspectUrl());
            }
        }
    }

    /**
     * Marks the chat tab. The chat page loads only when there is a chat URL and a non-empty token,
     * which is appended as a parameter.
     */
    private void showTab2() {

        data_tv.setBackground(null);
        data_tv.setTextColor(getResources().getColor(R.color.black_909399));
        front_tv.setBackground(null);
        front_tv.setTextColor(getResources().getColor(R.color.black_909399));
        pro_tv.setBackground(null);
        pro_tv.setTextColor(getResources().getColor(R.color.black_909399));
        mIvOne.setVisibility(View.GONE);
        mIvTwo.setVisibility(View.VISIBLE);
        mIvFour.setVisibility(View.GONE);
        mIvThree.setVisibility(View.GONE);
        chat_tv.setTextColor(getResources().getColor(R.color.theme));

        if (getmDataBean() != null) {

            if (isNotEmpty(getmDataBean().getChatUrl())) {

                if (mToken != null && !"".equals(mToken)) {
                    webview2.loadUrl(getmDataBean().getChatUrl() + "&token=" + mToken);
                }

            }
        }

    }

    /**
     * Marks the data tab and reloads the data page with the normal or pro type taken from
     * isNormal.
     */
    private void showTab1() {

        chat_tv.setBackground(null);
        chat_tv.setTextColor(getResources().getColor(R.color.black_909399));
        front_tv.setBackground(null);
        front_tv.setTextColor(getResources().getColor(R.color.black_909399));
        pro_tv.setBackground(null);
        pro_tv.setTextColor(getResources().getColor(R.color.black_909399));
        mIvOne.setVisibility(View.VISIBLE);
        mIvTwo.setVisibility(View.GONE);
        mIvThree.setVisibility(View.GONE);
        mIvFour.setVisibility(View.GONE);
        data_tv.setTextColor(getResources().getColor(R.color.theme));
        if (getmDataBean() != null) {
            if (isNotEmpty(getmDataBean().getBusinessUrl())) {
                // Parameters are appended with "&", so the stored URLs must already carry a query
                // part. Example, with isNormal 1: businessUrl + "&token=" + token + "&type=pro".
                if (isNormal == 0)
                    webview1.loadUrl(getmDataBean().getBusinessUrl() + "&token=" + mToken + "&type=normal");
                else
                    webview1.loadUrl(getmDataBean().getBusinessUrl() + "&token=" + mToken + "&type=pro");
            }
        }
    }

    /**
     * True only for a string that is neither null nor empty.
     */
    private boolean isNotEmpty(String url) {

        if (url != null && !"".equals(url)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Leaving the screen pauses the player without releasing it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Undoes initView: unregisters from EventBus, stops the blink timer, destroys the four web
     * views, and stops and releases the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
        if (wv_video != null) {
            wv_video.destroy();
        }
        if (mVideoView != null) {
            mVideoView.stop();
            mVideoView.release();
        }
        // webview2 and webview3 are created together with webview1 in initView, so one null check
        // covers all three.
        if (webview1 != null) {
            webview1.destroy();
            webview2.destroy();
            webview3.destroy();
        }
    }

    /**
     * Records that the player was left (2) and releases the player. The press finishes the
     * activity through super only when a player exists.
     */
    @Override
    public void onBackPressed() {
        isClickLive = 2;
        if (mVideoView != null) {
            mVideoView.release();
            super.onBackPressed();
        }
    }

    /**
     * Runs only for details passed with isClick false. It loads the first pages, sets the follow
     * icons and the normal or pro mode, and starts the blink timer for a live match.
     */
    private void successFirst(LiveDetailsBean.ResultDTO data) {
        // webview1's cache is cleared before its first page load below, and the prospect page
        // loads without the tab having been opened.
        webview1.clearCache(true);
        webview3.loadUrl(data.getProspectUrl());
        mIsAttention = data.isAttention();

        // The counts are stored so that later calls to success() restart a counter only when its
        // value changes. Each counter gets its text, then setPianyilian(0) and start().
        currentBlueKill = data.getBlueKill();
        currentRedKill = data.getRedKill();
        score_red.setText("" + currentRedKill);
        score_red.setPianyilian(0);
        score_red.start();
        score_blue.setText("" + currentBlueKill);
        score_blue.setPianyilian(0);
        score_blue.start();

        // Status 1 opens the prospect tab, and only on the first load. Status 2 starts the
        // blinking dot.
        if (data.getStatus() == 1 && !isClick) {
            mViewPager.setCurrentItem(2);
        }
        isClick = true;
        if (data.getStatus() == 2) {
            setTimer();
        }
        // Both follow icons, in the header and in the slim title, show the stored follow state.
        if (data.isAttention()) {
            iv_focus.setImageResource(R.mipmap.sch_focus_icon);
            iv_focus2.setImageResource(R.mipmap.sch_focus_icon);

        } else {
            iv_focus.setImageResource(R.mipmap.no_focus_icon);
            iv_focus2.setImageResource(R.mipmap.no_focus_icon);
        }
        // For pro matches, VIP or bought access loads the pro pages and shows the exchange button.
        // Otherwise the normal pages load and the pay button shows. The unlock bar shows for every
        // pro match while the data tab is current (status 1 has just opened the prospect tab).
        if (data.getPro()) {
            if (data.isVIP()) {
                isNormal = 1;
                webview1.loadUrl(data.getBusinessUrl() + "&token=" + mToken + "&type=pro");
                ll_pay_exchange.setVisibility(View.VISIBLE);
                ll_pay_pro.setVisibility(View.GONE);
                wv_video.loadUrl(data.getCartoonUrl() + "&token=" + mToken + "&type=pro");
            } else if (data.isBuyPro()) {
                isNormal = 1;
                webview1.loadUrl(data.getBusinessUrl() + "&token=" + mToken + "&type=pro");
                ll_pay_exchange.setVisibility(View.VISIBLE);
                ll_pay_pro.setVisibility(View.GONE);
                wv_video.loadUrl(data.getCartoonUrl() + "&token=" + mToken + "&type=pro");
            } else {
                isNormal = 0;
                webview1.loadUrl(data.getBusinessUrl() + "&token=" + mToken + "&type=normal");
                ll_pay_exchange.setVisibility(View.GONE);
                ll_pay_pro.setVisibility(View.VISIBLE);
                wv_video.loadUrl(data.getCartoonUrl() + "&token=" + mToken + "&type=normal");
            }
            mLdelock.setVisibility(mViewPager.getCurrentItem() == 0 ? View.VISIBLE : View.GONE);
        } else {

            // A non-pro match always loads the normal data page and hides the unlock bar; the
            // animation page is not loaded on this path.
            isNormal = 0;
            webview1.loadUrl(data.getBusinessUrl() + "&token=" + mToken + "&type=normal");
            mLdelock.setVisibility(View.GONE);
        }
        videoPresenter.getData(Integer.parseInt(matchId));
        // For game id 4, the left top icon gets its own image.
        if (data.getGameId() == 4) {
            blue_iv_top.setImageResource(R.mipmap.icon_dota_left);
        }
    }

    /**
     * Blink timer, created by setTimer and cancelled in onDestroy.
     */
    private Timer timer = null;

    // blinks tv_point while the match is live
    private void setTimer() {
        // A reload of the details replaces the timer of the earlier load.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's background thread, so the toggle is posted to
                // blinkHandler to change tv_point on the main thread.
                Message message = new Message();
                // blinkHandler reads only what; obj is not used there.
                message.what = 1;
                message.obj = 3;
                blinkHandler.sendMessage(message);
            }
        };
        // The first toggle comes after 1000 ms and then one every 500 ms, so tv_point stays
        // visible for half a second and hidden for half a second.
        timer.schedule(timerTask, 1000, 500);
    }

    /**
     * Redraws the whole header from data. With isClick false it first runs successFirst; websocket
     * merges pass true and skip it. Null data returns before any view changes, apart from what
     * successFirst has done.
     */
    @Override
    public void success(LiveDetailsBean.ResultDTO data, boolean isClick) {

        if (!isClick && data != null) {
            successFirst(data);
        }
        if (data == null) {
            return;
        }
        // webview1 joins the header swipe handling only once details exist.
        webview1.setOnTouchListener(this);
        // For game id 2 the pager cannot be swiped, so tabs change only by tapping the tab texts.
        if (data.getGameId() == 2) {
            mViewPager.setCanSwipe(false);

        }
        // The pay button shows the unlock price from the details' gold value.
        tv_pay_pro.setText(data.getGold() + "金币解锁");
        // From here on, resultData and mDataBean are the same object, which onMessageEvent edits
        // in place.
        this.resultData = data;
        setmDataBean(resultData);
        // A name longer than 10 characters that contains a space is cut at the first space.
        // Example: "Spring Split Finals" (19 characters) becomes "Spring" + " BO" + bo, such as
        // "Spring BO5". A shorter name is shown whole with " BO" appended.
        if (!data.getSeriesName().isEmpty()) {
            int indexOf = data.getSeriesName().indexOf(" ");
            if (data.getSeriesName().length() > 10 && data.getSeriesName().contains(" ")) {
                String seriesName = data.getSeriesName().substring(0, indexOf);
                title2_tv.setText(seriesName + " BO" + data.getBo());
            } else {
                title2_tv.setText(data.getSeriesName() + " BO" + data.getBo());
            }
        }
        score_tv.setText(data.getHomeScore() + " - " + data.getAwayScore());
        tv_slide.setText(data.getHomeScore() + " - " + data.getAwayScore());
        Glide.with(MyApp.getInstance()).load(data.getHomeLogo())
                .placeholder(R.mipmap.logo)
                .into(red_iv);
        Glide.with(MyApp.getInstance()).load(data.getHomeLogo())
                .placeholder(R.mipmap.logo)
                .into(iv_slide);
        Glide.with(MyApp.getInstance()).load(data.getAwayLogo())
                .placeholder(R.mipmap.logo)
                .into(blue_iv);
        Glide.with(MyApp.getInstance()).load(data.getAwayLogo())
                .placeholder(R.mipmap.logo)
                .into(iv_slide2);
        mTvRed.setText(data.getHomeName());
        mTvRed.setText(data.getAwayName());
        // The live flag decides whether the player header (title_rl) or the match header
        // (title2_rl) shows.
        islive = data.getLive();
        title_rl.setVisibility(View.VISIBLE);
        title2_rl.setVisibility(View.GONE);
        if (islive) {
            // A live status-2 match plays its liveUrl automatically unless the user backed out (2)
            // or opened the animation (3). java.net.URI only rejects a malformed URL here; a
            // malformed one leaves the player unchanged.
            if (data.getStatus() == 2 && (isClickLive == 0 || isClickLive == 1)) {
                if (data.getLiveUrl() != null) {
                    try {
                        new URI(data.getLiveUrl());
                        urlSource.setUri(data.getLiveUrl());
                        mVideoView.setDataSource(urlSource);
                        // In state 5 the source is swapped but not prepared, so a user stop holds.
                        if (mPlayerState != 5)
                            mVideoView.prepare();
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Otherwise the match header replaces the player, except while the animation view
                // (3) is open.
                if (isClickLive != 3) {
                    title_rl.setVisibility(View.GONE);
                    title2_rl.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (isClickLive != 3) {
                title_rl.setVisibility(View.GONE);
                title2_rl.setVisibility(View.VISIBLE);
            }

        }
        // The economics panel shows for game id 2 and for any live match (status 2).
        if (data.getGameId() == 2 || data.getStatus() == 2) {
            economics_rl.setVisibility(View.VISIBLE);
        } else {
            economics_rl.setVisibility(View.GONE);
        }
        // Both gold badges start hidden; the branch below shows at most one of them.
        gold_left.setVisibility(View.GONE);
        gold_right.setVisibility(View.GONE);
        Glide.with(MyApp.getInstance()).load(data.getBlueLogo())
                .placeholder(R.mipmap.logo)
                .into(red_islive);
        // Game id 2 shows side icons in place of the top logos and hides both event rows. Side 1
        // and side 2 each pick an icon; any other value keeps the previous image.
        if (data.getGameId() == 2) {
            blue_top.setVisibility(View.VISIBLE);
            red_top.setVisibility(View.VISIBLE);
            blue_iv_top.setVisibility(View.GONE);
            red_iv_top.setVisibility(View.GONE);
            gold_bottom_left.setVisibility(View.GONE);
            gold_bottom_right.setVisibility(View.GONE);
            if (data.getBlueSide() == 1) {
                blue_top.setImageResource(R.mipmap.icon_t);
            } else if (data.getBlueSide() == 2) {
                blue_top.setImageResource(R.mipmap.icon_ct);
            }
            if (data.getRedSide() == 1) {
                red_top.setImageResource(R.mipmap.icon_t);
            } else if (data.getRedSide() == 2) {
                red_top.setImageResource(R.mipmap.icon_ct);
            }
        } else if (data.getGameId() == 4) {
            gold_bottom_left.setVisibility(View.VISIBLE);
            gold_bottom_right.setVisibility(View.VISIBLE);
        }
        mTvRed.setText(data.getHomeName());
        mTvBlue.setText(data.getAwayName());
        Glide.with(MyApp.getInstance()).load(data.getRedLogo())
                .placeholder(R.mipmap.logo)
                .into(blue_islive);
        // Two decimals for leads of a thousand or more.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The gold lead shows on one side only. A positive blue diff goes on the left, in
        // thousands above 999 (2350 becomes "2.35k") and as is below (850 becomes "850"). A blue
        // diff of zero or less hands over to the red diff, which fills the right badge the same
        // way; a red diff of zero hides both badges.
        if (!islive) {
            gold_left.setVisibility(View.GONE);
            gold_right.setVisibility(View.GONE);
        } else if (data.getGameId() != 2) {
            if (data.getBlueGoldsDiff() > 0) {
                if (data.getBlueGoldsDiff() > 999) {
                    gold_left.setVisibility(View.VISIBLE);
                    gold_right.setVisibility(View.GONE);
                    num_blue.setText(decimalFormat.format((float) data.getBlueGoldsDiff() / 1000) + "k");
                } else if (data.getBlueGoldsDiff() == 0) {
                    gold_left.setVisibility(View.GONE);
                    gold_right.setVisibility(View.GONE);
                } else {
                    gold_left.setVisibility(View.VISIBLE);
                    gold_right.setVisibility(View.GONE);
                    num_blue.setText("" + data.getBlueGoldsDiff());
                }
            } else {
                if (data.getRedGoldsDiff() > 999) {
                    gold_right.setVisibility(View.VISIBLE);
                    gold_left.setVisibility(View.GONE);
                    num_red.setText(decimalFormat.format((float) data.getRedGoldsDiff() / 1000) + "k");
                } else if (data.getRedGoldsDiff() == 0) {
                    gold_right.setVisibility(View.GONE);
                    gold_left.setVisibility(View.GONE);
                } else {
                    gold_right.setVisibility(View.VISIBLE);
                    gold_left.setVisibility(View.GONE);
                    num_red.setText("" + data.getRedGoldsDiff());
                }
            }
        }
        // startTime is in seconds and becomes milliseconds for Date. The header shows it as the
        // match start date.
        if (data.getGameTime() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            long gameTime = data.getGameTime();
            Date date = new Date(data.getStartTime() * 1000L);
            String dateStr = sdf.format(date);
            title3_tv.setText(dateStr);
            // The clock keeps minutes within the hour and seconds: 1325 s gives 22 min and 5 s,
            // shown as "22:05". Single digits get a leading zero below.
            long minutes = gameTime % 3600 / 60;
            long seconds = gameTime % 60;
            // Game id 2 shows the game and round numbers instead of a clock.
            if (data.getGameId() == 2) {
                ranking_tv.setText(String.format("第%s局 第%s回合", data.getRound(), data.getRoundNum()));
            } else {
                String minutesText = (minutes < 10) ? "0" + minutes : "" + minutes;
                String secondsText = (seconds < 10) ? "0" + seconds : "" + seconds;
                ranking_tv.setText("第" + data.getRound() + "局" + minutesText + ":" + secondsText);
            }
        }
        // Uses the same cut as title2_tv, but a cut name gets no " BO" suffix here.
        if (!data.getSeriesName().isEmpty()) {
            int indexOf = data.getSeriesName().indexOf(" ");
            if (data.getSeriesName().length() > 10 && data.getSeriesName().contains(" ")) {
                String seriesName = data.getSeriesName().substring(0, indexOf);
                title.setText(seriesName);
            } else {
                title.setText(data.getSeriesName() + " BO" + data.getBo());
            }
        }
        // Only a changed count restarts its counter; the stored value is updated either way.
        if (data.getBlueKill() != null) {
            if (currentBlueKill != data.getBlueKill()) {
                score_blue.setText("" + data.getBlueKill());
                score_blue.setPianyilian(0);
                score_blue.start();
            }
            currentBlueKill = data.getBlueKill();
        }
        if (data.getRedKill() != null) {
            if (currentRedKill != data.getRedKill()) {
                score_red.setText("" + data.getRedKill());
                score_red.setPianyilian(0);
                score_red.start();
            }
            currentRedKill = data.getRedKill();
        }
        // Each event flag attaches its icon once to its side's row, and the side list blocks
        // duplicates on repeated refreshes. No code here removes an icon, so a flag that later
        // turns false leaves its icon in place.
        if (data.getBlueFirstBloods()) {
            // The first-blood image depends on the game: a separate icon for game id 2.
            if (data.getGameId() == 2)
                firstBlood.setBackgroundResource(R.mipmap.icon_gun_one);
            else
                firstBlood.setBackgroundResource(R.mipmap.video_live_blood_ic);
            if (!mLeftViewList.contains(firstBlood)) {
                mLeftViewList.add(firstBlood);
                gold_bottom_left.addView(firstBlood);
            }
        }

        if (data.getBlue16Win()) {
            firstSix.setBackgroundResource(R.mipmap.icon_gun);
            if (!mLeftViewList.contains(firstSix)) {
                mLeftViewList.add(firstSix);
                gold_bottom_left.addView(firstSix);
            }

        }

        if (data.getBlueFirstDrakes()) {
            if (!mLeftViewList.contains(firstDragonet)) {
                mLeftViewList.add(firstDragonet);
                gold_bottom_left.addView(firstDragonet);
            }
        }
        if (data.getBlueFirstNashors()) {
            if (!mLeftViewList.contains(firstMagnosaurus)) {
                mLeftViewList.add(firstMagnosaurus);
                gold_bottom_left.addView(firstMagnosaurus);
            }
        }
        if (data.getBlueFirstTowers()) {
            if (!mLeftViewList.contains(firstPagoda)) {
                mLeftViewList.add(firstPagoda);
                gold_bottom_left.addView(firstPagoda);
            }
        }
        if (data.getBlueFiveKills()) {
            if (data.getGameId() == 2) {
                firstFiveKill.setBackgroundResource(R.mipmap.icon_five_first);

            }
            if (!mLeftViewList.contains(firstFiveKill)) {
                mLeftViewList.add(firstFiveKill);
                gold_bottom_left.addView(firstFiveKill);
            }
        }
        if (data.getBlueTenKills()) {
            if (data.getGameId() == 2) {
                firstTenKill.setBackgroundResource(R.mipmap.icon_ten_first);

            }
            if (!mLeftViewList.contains(firstTenKill)) {
                mLeftViewList.add(firstTenKill);
                gold_bottom_left.addView(firstTenKill);
            }
        }

        // The red side uses the same icon objects as the blue side and tracks them in
        // mRightViewList.
        if (data.getRedFirstBloods()) {
            if (data.getGameId() == 2)
                firstBlood.setBackgroundResource(R.mipmap.icon_gun_one);
            else
                firstBlood.setBackgroundResource(R.mipmap.video_live_blood_ic);
            if (!mRightViewList.contains(firstBlood)) {
                mRightViewList.add(firstBlood);
                gold_bottom_right.addView(firstBlood);
            }
        }

        if (data.getRed16Win()) {
            firstSix.setBackgroundResource(R.mipmap.icon_gun);
            if (!mRightViewList.contains(firstSix)) {
                mRightViewList.add(firstSix);
                gold_bottom_right.addView(firstSix);
            }
        }

        if (data.getRedFirstDrakes()) {
            if (!mRightViewList.contains(firstDragonet)) {
                mRightViewList.add(firstDragonet);
                gold_bottom_right.addView(firstDragonet);
            }
        }
        if (data.getRedFirstNashors()) {
            if (!mRightViewList.contains(firstMagnosaurus)) {
                mRightViewList.add(firstMagnosaurus);
                gold_bottom_right.addView(firstMagnosaurus);
            }
        }
        if (data.getRedFirstTowers()) {
            if (!mRightViewList.contains(firstPagoda)) {
                mRightViewList.add(firstPagoda);
                gold_bottom_right.addView(firstPagoda);
            }
        }
        if (data.getRedFiveKills()) {
            if (data.getGameId() == 2) {
                firstFiveKill.setBackgroundResource(R.mipmap.icon_five_first);

            }
            if (!mRightViewList.contains(firstFiveKill)) {
                mRightViewList.add(firstFiveKill);
                gold_bottom_right.addView(firstFiveKill);
            }
        }
        if (data.getRedTenKills()) {
            if (data.getGameId() == 2) {
                firstTenKill.setBackgroundResource(R.mipmap.icon_ten_first);
            }
            if (!mRightViewList.contains(firstTenKill)) {
                mRightViewList.add(firstTenKill);
                gold_bottom_right.addView(firstTenKill);
            }
        }
        // Both rows are resized after every refresh, so newly attached icons get the same size.
        setLayoutView(gold_bottom_right);
        setLayoutView(gold_bottom_left);

    }

    /**
     * Sizes every child of the row to 20 x 20 dp; all children receive the same params object.
     */
    private void setLayoutView(RelativeLayout relativeLayout) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = DpUtils.dip2px(this, 20);
        layoutParams.height = DpUtils.dip2px(this, 20);
        if (relativeLayout.getChildCount() > 0) {
            for (int i = 0; i < relativeLayout.getChildCount(); i++) {
                relativeLayout.getChildAt(i).setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Last kill counts shown; success() compares against them to decide whether to restart a
     * counter.
     */
    private int currentBlueKill = 0;
    private int currentRedKill = 0;
    /**
     * Icons already attached to the left and right event rows.
     */
    private List<ImageView> mLeftViewList;
    private List<ImageView> mRightViewList;
    /**
     * True once onSuccess has received non-empty pro text for the chat tab.
     */
    private boolean mIsChatPro;
    private RelativeLayout rl_screen;
    private LinearLayout mTop;
    private RelativeLayout ll_title_slide;
    private LinearLayout ll_title;
    private boolean scrollFlag = false;
    private TextView tv_point;
    private VideoView.OnStateChangeListener mOnStateChangeListener = new VideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    };
    /**
     * Live flag from the latest details; onClickViewView reads it to decide whether to play.
     */
    private boolean islive = false;
    /**
     * Records what the user did with the top area: 0 nothing yet, 1 picked a live source, 2 backed
     * out of the player, 3 opened the animation. success() reads it to decide whether to start the
     * stream or swap headers.
     */
    private int isClickLive = 0;

    /**
     * Builds the share arguments from the share details and passes them to the Flutter side.
     * shareType is the type picked in onclickView(int); type is always "4".
     */
    @Override
    public void success(ShareBean bean) {
        Map<String, String> arguments = new HashMap<>();
        arguments.put("logoUrl", bean.getResult().getLogoUrl());
        arguments.put("shareType", mType + "");
        arguments.put("title", bean.getResult().getTitle());
        arguments.put("type", "4");
        arguments.put("context", bean.getResult().getContext());
        arguments.put("jumpUrl", bean.getResult().getJumpUrl());
        refreshMessages(arguments);
    }

    /**
     * Releasing the back key only records that the player was left (2) and consumes the event; the
     * visible change happens in onKeyDown.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            isClickLive = 2;
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Shows the exchange button in place of the pay button.
     */
    @Override
    public void success() {
        ll_pay_exchange.setVisibility(View.VISIBLE);
        ll_pay_pro.setVisibility(View.GONE);
    }

    /**
     * A null list leaves the adapter's current list in place.
     */
    @Override
    public void successExpertList(List<ExpertListBean> mList) {
        if (mList != null) {
            adapter.setmList(mList);
        }
    }

    /**
     * After a gold payment, the pro version is requested, the same call an Update event makes.
     */
    @Override
    public void successGold() {
        videoPresenter.saveData(Integer.parseInt(matchId), true);
    }

    /**
     * Shows the dialog that onclickView() opens when the user has too little gold.
     */
    @Override
    public void faildGold() {
        new DialogNone().showInputTextDialog(this).show();
    }

    /**
     * Flips the follow state and both icons, deciding from mIsAttention alone, then shows a toast.
     */
    @Override
    public void updateAttention(boolean result) {
        if (!mIsAttention) {
            mIsAttention = true;
            iv_focus.setImageResource(R.mipmap.sch_focus_icon);
            iv_focus2.setImageResource(R.mipmap.sch_focus_icon);
            ToastUtils.show(this, "关注成功");
        } else {
            mIsAttention = false;
            iv_focus.setImageResource(R.mipmap.no_focus_icon);
            iv_focus2.setImageResource(R.mipmap.no_focus_icon);
            ToastUtils.show(this, "取消关注成功");
        }
    }

    /**
     * After a mode switch, loads the pro or normal versions of the animation and data pages and
     * labels the exchange button with the opposite choice. getmDataBean() is dereferenced, so
     * details must have loaded.
     */
    @Override
    public void successStatus(boolean result) {
        if (result) {
            isNormal = 1;
            wv_video.loadUrl(getmDataBean().getCartoonUrl() + "&token=" + mToken + "&type=pro");
            webview1.loadUrl(getmDataBean().getBusinessUrl() + "&token=" + mToken + "&type=pro");
            tv_exchange_pro.setText("切换为普通版");
        } else {
            isNormal = 0;
            wv_video.loadUrl(getmDataBean().getCartoonUrl() + "&token=" + mToken + "&type=normal");
            webview1.loadUrl(getmDataBean().getBusinessUrl() + "&token=" + mToken + "&type=normal");
            tv_exchange_pro.setText("切换为pro版");
        }
    }

    /**
     * Fetches the match details again; they return through success(data, isClick).
     */
    @Override
    public void successUpdate() {
        videoPresenter.postVideoData(matchId, mToken);
    }

    /**
     * Routes clicks on tabs, follow, pay, share, player and back views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_focus2:
            case R.id.iv_focus:

                // Sends the current follow state with the match id; updateAttention flips the
                // icons afterwards.
                if (getmDataBean() != null) {
                    videoPresenter.setAttention(Integer.parseInt(matchId), mIsAttention);
                }
                break;

            // Each tab text selects its page and runs its tab method; when the page really
            // changes, onPageSelected repeats the same tab logic.
            case R.id.pro_tv:
                showTab4();
                mViewPager.setCurrentItem(3);
                mLdelock.setVisibility(View.GONE);
                tv_pro.setVisibility(View.GONE);
                break;

            case R.id.front_tv:
                mViewPager.setCurrentItem(2);
                mLdelock.setVisibility(View.GONE);
                tv_pro.setVisibility(View.GONE);
                showTab3();
                break;

            case R.id.chat_tv:
                mLdelock.setVisibility(View.GONE);
                mViewPager.setCurrentItem(1);
                if (mIsChatPro) {
                    tv_pro.setVisibility(View.VISIBLE);
                } else {
                    tv_pro.setVisibility(View.GONE);
                }
                showTab2();
                break;

            case R.id.data_tv:
                if (getmDataBean() != null) {
                    if (getmDataBean().getPro()) {
                        mLdelock.setVisibility(View.VISIBLE);
                    } else {
                        mLdelock.setVisibility(View.GONE);
                    }
                } else {
                    mLdelock.setVisibility(View.GONE);
                }
                mViewPager.setCurrentItem(0);
                tv_pro.setVisibility(View.GONE);
                showTab1();
                break;

            // Asks for pro while normal pages show and for normal otherwise. The label changes at
            // once; isNormal changes when successStatus arrives.
            case R.id.ll_pay_exchange:
                if (isNormal == 0) {
                    videoPresenter.saveData(Integer.parseInt(matchId), true);
                    tv_exchange_pro.setText("切换为普通版");
                } else {

                    videoPresenter.saveData(Integer.parseInt(matchId), false);
                    tv_exchange_pro.setText("切换为pro版");

                }
                break;

            // Reads the stored user info as JSON into a UserInfo.
            case R.id.ll_pay_pro:
                String info = (String) SharedPreferencesUtils
                        .init(MyApp.getInstance())
                        .get("info", "");
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(info, UserInfo.class);
                // If nothing parses, the login flow starts through FlutterPresenterImpl with 1 and
                // no dialog opens. Otherwise the unlock dialog opens with this activity as its
                // listener.
                if (userInfo == null) {
                    presenter.upDateLoginData(1);
                    return;
                }
                new DialogDeblock().showInputTextDialog(this, this, getmDataBean()).show();
                break;

            // Both share buttons open the share dialog with this activity as its listener.
            case R.id.iv_more:
            case R.id.iv_more2:
                new DialogShare().showInputTextDialog(this, this).show();
                break;

            case R.id.live_iv:
                // More than one source opens a chooser that calls back into onClickViewView.
                // Exactly one source plays getLiveUrl() directly. Before the details have loaded
                // there is no source.
                if (getmDataBean() != null && getmDataBean().getLiveUrls().size() > 1) {
                    // The player and its controls become visible before a source is chosen, and
                    // isClickLive 1 lets later refreshes keep playing the stream.
                    isClickLive = 1;
                    mVideoView.setVisibility(View.VISIBLE);
                    player_control.setVisibility(View.VISIBLE);
                    new DialogVideo().showInputTextDialog(this, this, getmDataBean()).show();
                } else if (getmDataBean() != null && getmDataBean().getLiveUrls().size() == 1) {
                    isClickLive = 1;
                    mVideoView.setVisibility(View.VISIBLE);
                    player_control.setVisibility(View.VISIBLE);
                    title_rl.setVisibility(View.VISIBLE);
                    title2_rl.setVisibility(View.GONE);
                    urlSource.setUri(getmDataBean().getLiveUrl());
                    mVideoView.setDataSource(urlSource);
                    mVideoView.prepare();
                } else {
                    ToastUtils.show(this, "暂无直播");
                }
                break;

            // Switches the top area to the animation page with the current normal or pro type.
            // isClickLive 3 stops refreshes from swapping the headers. Without details or an
            // animation URL, only the flag changes.
            case R.id.animation_iv:
                isClickLive = 3;
                if (getmDataBean() != null && getmDataBean().getCartoonUrl() != null) {
                    title_rl.setVisibility(View.VISIBLE);
                    wv_video.setVisibility(View.VISIBLE);
                    mVideoView.setVisibility(View.GONE);
                    player_control.setVisibility(View.GONE);
                    wv_video.loadUrl(getmDataBean().getCartoonUrl() + "&token=" + mToken + (isNormal == 1 ? "&type=pro" : "&type=normal"));
                    title2_rl.setVisibility(View.GONE);
                }
                break;

            case R.id.back2_iv:
                finish();
                break;
            // In full screen, the first tap only returns to portrait. Otherwise the player pauses
            // through onPause() and the match header replaces it, and isClickLive 2 stops
            // refreshes from restarting the stream.
            case R.id.back_iv:
                if (mIsReverse == 1) {
                    changedToLandForwardScape();
                    return;
                }
                onPause();
                title_rl.setVisibility(View.GONE);
                title2_rl.setVisibility(View.VISIBLE);
                isClickLive = 2;
                break;
            default:
                break;
        }
    }
    /**
     * Hands the map to the Flutter side through the app's lifecycle listener as the matchShare
     * method.
     */
    public void refreshMessages(final Map arguments) {
        MyApp.getInstance().getBoostLifecycleListener().invokeFlutterMethod(BoostLifecycleListener.matchShare, arguments);
    }

    /**
     * Created as an activity field, so it runs on the main thread's looper. Each message with what
     * 1 toggles tv_point between visible and invisible.
     */
    Handler blinkHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                if (tv_point.getVisibility() == View.VISIBLE) {
                    tv_point.setVisibility(View.INVISIBLE);
                } else {
                    tv_point.setVisibility(View.VISIBLE);
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Offsets recorded by onScrollChanged.
     */
    private int scrolloldt;
    private int scrollt;

    /**
     * Reloads the expert list when an UpdateExperts event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpertRefresh(UpdateExperts data) {
        videoPresenter.getExpertList(Integer.parseInt(matchId));
    }


    /**
     * Merges one websocket update into resultData and redraws it. Nothing happens before details
     * exist, for another game or match, or while the match status is not 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResultWebSocketBean.DataBean data) {
        if (resultData == null) {
            return;
        }
        if (data.getGameId() != null && resultData != null) {
            // gameId arrives as a string and is compared with the int id as text: id 4 matches
            // only "4".
            if (data.getGameId().equals(resultData.getGameId() + "") && data.getMatchId() != null && data.getMatchId().equals(matchId)) {
                if (resultData.getStatus() != 2) {
                    return;
                }
                // Non-null fields overwrite the stored ones; gameTime is copied even when null.
                if (data.getBlueGoldsDiff() != null) {
                    resultData.setBlueGoldsDiff(data.getBlueGoldsDiff());
                }
                if (data.getRedGoldsDiff() != null) {
                    resultData.setRedGoldsDiff(data.getRedGoldsDiff());
                }
                if (data.getCartoonUrl() != null) {
                    resultData.setCartoonUrl(data.getCartoonUrl());
                }

                if (data.getBlueKill() != null) {
                    resultData.setBlueKill(data.getBlueKill());

                }
                if (data.getRedKill() != null) {
                    resultData.setRedKill(data.getRedKill());
                }
                if (data.getAwayScore() != null) {
                    resultData.setAwayScore(data.getAwayScore());
                }
                if (data.getHomeScore() != null) {
                    resultData.setHomeScore(data.getHomeScore());
                }
                resultData.setGameTime(data.getGameTime());
                // Away flags map to the red side and home flags to the blue side, matching
                // success(), which shows the home team on the red side. Flags are only ever set to
                // true here.
                if (data.getAwayFirstBloods()) {
                    resultData.setRedFirstBloods(true);
                }
                if (data.getAwayFirstNashors()) {
                    resultData.setRedFirstNashors(true);
                }
                if (data.getAwayFirstTowers()) {
                    resultData.setRedFirstTowers(true);
                }
                if (data.getAwayFiveKills()) {
                    resultData.setRedFiveKills(true);
                }
                if (data.getAwayTenKills()) {
                    resultData.setRedTenKills(true);
                }
                if (data.getHomeFirstBloods()) {
                    resultData.setBlueFirstBloods(true);
                }
                if (data.getHomeFirstNashors()) {
                    resultData.setBlueFirstNashors(true);
                }
                if (data.getHomeFirstTowers()) {
                    resultData.setBlueFirstTowers(true);
                }
                if (data.getHomeFiveKills()) {
                    resultData.setBlueFiveKills(true);
                }
                if (data.getHomeTenKills()) {
                    resultData.setBlueTenKills(true);
                }
                if (data.getRound() != null) {
                    resultData.setRound(data.getRound());
                }
                // Passing true keeps successFirst from reloading the pages and the timer.
                success(resultData, true);
            }
        }
    }

    /**
     * With the player header showing, the first back press hides it, pauses and shows the match
     * header; the next press finishes. Repeats from a held key go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (title_rl.getVisibility() == View.VISIBLE) {
                title_rl.setVisibility(View.GONE);
                onPause();
                title2_rl.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private int mType;

    /**
     * Stores the chosen share type for success(ShareBean) and requests share details once match
     * details exist.
     */
    @Override
    public void onclickView(int type) {
        mType = type;
        LiveDetailsBean.ResultDTO bean = getmDataBean();
        if (bean != null)
            videoPresenter.posShareDetail(String.valueOf(bean.getGameId()), String.valueOf(bean.getMatchId()), "", String.valueOf(type));
    }

    /**
     * Touch positions from the last down and the last move, compared on release.
     */
    private float posX, posY, curPosX, curPosY;

    /**
     * Handles two kinds of view. For the pager's web views and list, a vertical move over 25 px on
     * release counts as a swipe: down expands the full header, up collapses it to the slim one.
     * Horizontal moves do nothing, and false is returned so those views still scroll.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v instanceof MyWebview || v instanceof ListView) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    posX = event.getX();
                    posY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    curPosX = event.getX();
                    curPosY = event.getY();
                    break;

                case MotionEvent.ACTION_UP:
                    if (curPosX - posX > 0 && Math.abs(curPosX - posX) > 25) {//向右翻页
                    } else if (curPosX - posX < 0 && Math.abs(curPosX - posX) > 25) {//向左翻页
                    }

                    // Example: down at y=400, last move at y=460. The difference of 60 is over 25
                    // and downward, so the full header returns if it was hidden.
                    if (curPosY - posY > 0 && Math.abs(curPosY - posY) > 25) {//向下
                        if (title_top.getVisibility() == View.GONE) {
                            title_top.setVisibility(View.VISIBLE);
                            ll_title.setVisibility(View.VISIBLE);
                            iv_focus2.setVisibility(View.VISIBLE);
                            ll_title_slide.setVisibility(View.GONE);
                        }
                    } else if (curPosY - posY < 0 && Math.abs(curPosY - posY) > 25) {//向上
                        if (title_top.getVisibility() == View.VISIBLE) {
                            title_top.setVisibility(View.GONE);
                            ll_title.setVisibility(View.GONE);
                            iv_focus2.setVisibility(View.GONE);
                            ll_title_slide.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        } else {
            // Other views, such as the title area and the animation view, toggle the player
            // controls on each release.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (title.getVisibility() == View.VISIBLE) {
                    title.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    ivMore.setVisibility(View.GONE);
                    player_control.setVisibility(View.GONE);
                } else {
                    title.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);
                    ivMore.setVisibility(View.VISIBLE);
                    player_control.setVisibility(View.VISIBLE);
                    // Controls that are shown hide themselves again after three seconds.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            title.setVisibility(View.GONE);
                            player_control.setVisibility(View.GONE);
                            back.setVisibility(View.GONE);
                            ivMore.setVisibility(View.GONE);
                        }
                    }, 3000);
                }
            }
            // Returning true consumes the touch for these views.
            return true;
        }
        return false;
    }

    @Override
    public void onPageTop(int l, int t, int oldl, int oldt) {

    }

    /**
     * Reaching the end of a page hides the match header.
     */
    @Override
    public void onPageEnd(int l, int t, int oldl, int oldt) {
        title2_rl.setVisibility(View.GONE);
    }

    /**
     * Only stores the latest scroll offsets.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        scrolloldt = oldt;
        scrollt = t;
    }

    /**
     * Coin unlock: gold below the price opens the shortage dialog; otherwise the presenter is
     * asked to spend gold for this match.
     */
    @Override
    public void onclickView() {
        if (resultData.getUserGold() < resultData.getGold()) {
            new DialogNone().showInputTextDialog(this).show();
            return;
        }

        videoPresenter.getGold(Integer.parseInt(matchId));
    }

    /**
     * A non-empty result becomes the chat pro text and sets mIsChatPro. It shows at once only when
     * the chat tab is current; otherwise onPageSelected or a chat tab click shows it later.
     */
    @Override
    public void onSuccess(ResultBean result) {
        if (!result.getResult().isEmpty()) {
            mIsChatPro = true;
            if (mViewPager.getCurrentItem() == 1)
                tv_pro.setVisibility(View.VISIBLE);
            tv_pro.setText(result.getResult());

        } else {
            mIsChatPro = false;
            tv_pro.setVisibility(View.GONE);
        }
    }

    @Override
    public void err() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void success(ResultBean bean) {

    }

    /**
     * Plays the source picked in the chooser: its URL replaces the player source and is prepared,
     * and the animation view hides.
     */
    @Override
    public void onClickViewView(int position) {
        isClickLive = 1;
        urlSource.setUri(resultData.getLiveUrls().get(position).getLiveUrl());
        mVideoView.setDataSource(urlSource);
        mVideoView.prepare();
        wv_video.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        player_control.setVisibility(View.GONE);
        // The outcome depends on the live flag and status. Not live shows the match header with a
        // no-content toast. Status 1 or 2 starts playback and shows the player header. Any other
        // status shows the finished toast and the match header.
        if (!islive) {
            title_rl.setVisibility(View.GONE);
            title2_rl.setVisibility(View.VISIBLE);
            ToastUtils.show(this, NON_CONTENT);
        } else if (resultData.getStatus() == 1 || resultData.getStatus() == 2) {
            mVideoView.start();
            title_rl.setVisibility(View.VISIBLE);
            title2_rl.setVisibility(View.GONE);
        } else {
            ToastUtils.show(this, DONE_CONTENT);
            title_rl.setVisibility(View.GONE);
            title2_rl.setVisibility(View.VISIBLE);
        }
    }
}
