/*
 * Hosts a Flutter screen and answers most of the calls Dart makes on "flutter_native_channel".
 * configureFlutterEngine first lets a BoostLifecycleListener create its channel, then opens a
 * second channel with the same name on the same messenger and sets its own handler, which replaces
 * the listener's. Incoming calls therefore reach the switch here, while the listener keeps its
 * channel object for the calls MyApp sends to Dart. Most branches turn map arguments into models
 * with fastjson and Gson and hand them to FlutterPresenterImpl. The activity stays subscribed to
 * EventBus from onCreate to onDestroy, so an ActivityFinishEvent can close it.
 */
package cn.zenvatix.esport;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.zenvatix.esport.entity.PayCoin;
import cn.zenvatix.esport.entity.PayVip;
import cn.zenvatix.esport.entity.ShareModel;
import cn.zenvatix.esport.entity.UrlMessage;
import cn.zenvatix.esport.eventbus.ActivityFinishEvent;
import cn.zenvatix.esport.eventbus.Update;
import cn.zenvatix.esport.presenters.FlutterPresenterImpl;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFlutterActivity extends FrameFlutterActivity implements IFlutterView {

    private FlutterPresenterImpl flutterPresenter;

    private MethodChannel methodChannel;
    private BoostLifecycleListener mBoostLifecycleListener;
    /**
     * Holds the argument of the most recent otherLogin call.
     */
    private String otherloginType;
    public static final String ISINSTALLWX = "isInstallWX";
    public static final String OTHERCOINPAY = "otherCoinPay";

    public static final String WEBSOCKETSENDMSG = "webSocketSendMsg";

    public static final String KILL_APP = "killApp";
    public static final String NATIVEWEB = "nativeWeb";
    public static final String OTHERPA = "otherPa";
    public static final String OTHERVIPPAY = "otherVipPay";

    public static final String SHAREPICTUREINFO = "sharePictureInfo";
    public static final String SHARELINKINFO = "shareLinkInfo";
    public static final String WECHATLOGIN = "weChatLogin";
    public static final String APPLEPAY = "applePay";

    private static final String saveUserInfo = "saveUserInfo";
    private static final String SAVE_JG = "saveInitJG";
    public static final String KEY_LOGIN = "keyLogin";
    private static final String sendChannel = "sendChannel";
    public static final String OTHER_LOGIN = "otherLogin";
    /*请求权限*/
    public static final String APPLY_PERMISSION = "applyPermissions";

    /**
     * Must equal the name used in BoostLifecycleListener.createMethodChannel, because the handler
     * set on this channel takes over that name.
     */
    private String channel = "flutter_native_channel";

    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        return new FlutterEngine(context);
    }

    public MyFlutterActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so a destroyed activity stops receiving events.
        EventBus.getDefault().register(this);
    }

    /**
     * 6.0+需要权限请求
     */
    public boolean checkPermission() {

        // Below API 23 nothing is requested. Only the write permission is checked, but read and
        // write are both requested with request code 1. The request is asynchronous, and the
        // method returns false in every case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //权限还没有授予，需要在这里写申请权限的代码
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }

        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        flutterPresenter = new FlutterPresenterImpl(this);
        mBoostLifecycleListener = new BoostLifecycleListener(this);
        mBoostLifecycleListener.onEngineCreated(flutterEngine);
        methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), channel);
        // Registered app-wide, and a later MyFlutterActivity overwrites it, so MyApp's foreground
        // notice goes to the most recently configured engine.
        MyApp.getInstance().setBoostLifecycleListener(mBoostLifecycleListener);
        methodChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                switch (call.method) {
                    case WEBSOCKETSENDMSG:
                        // The presenter receives the raw MethodCall and reads its arguments
                        // itself.
                        flutterPresenter.sendMsg(call);
                        result.success(null);
                        break;
                    // This branch sends nothing through result. The same holds for the
                    // shareLinkInfo, sharePictureInfo, nativeWeb, otherVipPay, otherCoinPay,
                    // applePay, killApp, weChatLogin, saveInitJG and otherLogin branches below.
                    case KEY_LOGIN:
                        flutterPresenter.upDateLoginData(0);
                        break;
                    case sendChannel:
                        Map<String, String> map = new HashMap<>();
                        // Holds the manifest meta-data "channel_name", or null when that entry is
                        // missing or empty.
                        map.put("packagingId",getChannel());
                        result.success(map);
                        break;
                    case SHARELINKINFO:
                        String linkJson;
                        // An empty String becomes "", which Gson maps to a null model. Any other
                        // value, a map or null included, is serialised by fastjson, and null gives
                        // "null", which is also a null model. A map fills only the ShareModel
                        // fields whose names match its keys.
                        if (!(call.arguments() instanceof String) || !TextUtils.isEmpty((String) call.arguments())) {
                            linkJson = JSON.toJSONString(call.arguments());
                        } else {
                            linkJson = "";
                        }
                        ShareModel shareModel = new Gson().fromJson(linkJson, ShareModel.class);

                        flutterPresenter.shareLink(shareModel, MyFlutterActivity.this);
                        break;
                    case SHAREPICTUREINFO:
                        String pictureJson;
                        if (!(call.arguments() instanceof String) || !TextUtils.isEmpty((String) call.arguments())) {
                            pictureJson = JSON.toJSONString(call.arguments());
                        } else {
                            pictureJson = "";
                        }
                        // Parsed the same way as the link case, so an empty argument gives a null
                        // model.
                        ShareModel file = new Gson().fromJson(pictureJson, ShareModel.class);
                        flutterPresenter.sharePic(file, MyFlutterActivity.this);
                        break;
                    case NATIVEWEB:
                        String webJson;
                        if (!(call.arguments() instanceof String) || !TextUtils.isEmpty((String) call.arguments())) {
                            webJson = JSON.toJSONString(call.arguments());
                        } else {
                            webJson = "";
                        }
                        UrlMessage urlMessage = new Gson().fromJson(webJson, UrlMessage.class);
                        // No argument or an empty one gives no model, and nothing opens.
                        if (urlMessage != null) {
                            flutterPresenter.openPage(urlMessage.getJumpUrl());
                        }
                        break;
                    case OTHERVIPPAY:
                        String vipJson;
                        if (!(call.arguments() instanceof String) || !TextUtils.isEmpty((String) call.arguments())) {
                            vipJson = JSON.toJSONString(call.arguments());
                        } else {
                            vipJson = "";
                        }
                        // An empty argument reaches vipDischarge as a null model, and the same
                        // holds for coinDischarge below.
                        PayVip payVip = new Gson().fromJson(vipJson, PayVip.class);
                        flutterPresenter.vipDischarge(payVip, MyFlutterActivity.this);

                        break;
                    case OTHERCOINPAY:
                        String coinJson;
                        if (!(call.arguments() instanceof String) || !TextUtils.isEmpty((String) call.arguments())) {
                            coinJson = JSON.toJSONString(call.arguments());
                        } else {
                            coinJson = "";
                        }

                        PayCoin payCoin = new Gson().fromJson(coinJson, PayCoin.class);
                        flutterPresenter.coinDischarge(payCoin, MyFlutterActivity.this);
                        break;
                    case APPLEPAY:
                        // Only posts an Update event on the default bus, and its subscribers do
                        // the work.
                        EventBus.getDefault().post(new Update());
                        break;
                    case KILL_APP:
                        // Passes the application rather than this activity, which is why exit sets
                        // FLAG_ACTIVITY_NEW_TASK before starting the home screen.
                        exit(MyApp.getInstance());
                        break;
                    case WECHATLOGIN:
                        flutterPresenter.wxLogin();
                        break;
                    case SAVE_JG:
                        // Each saveInitJG call repeats both steps on the application context.
                        JVerificationInterface.setDebugMode(true);
                        JVerificationInterface.init(MyApp.getInstance());
                        break;
                    case OTHER_LOGIN:

                        // Only a String or null argument is accepted. Anything else throws
                        // ClassCastException.
                        otherloginType = call.arguments();
                        doLogin(otherloginType, result);
                        break;
                    case saveUserInfo:
                        // The presenter gets the whole call, and Dart gets a null success as soon
                        // as saveUserInfo returns.
                        flutterPresenter.saveUserInfo(call);
                        result.success(null);
                        break;
                    // Acknowledged with a null success and no native action.
                    case OTHERPA:
                        result.success(null);
                        break;
                    case APPLY_PERMISSION:
                        // Dart gets its reply before the user answers the permission dialog, and
                        // the return value of checkPermission is not used.
                        checkPermission();
                        result.success(null);
                        break;
                    case ISINSTALLWX:
                        result.success(isWeixinAvilible(MyFlutterActivity.this));
                        break;
                    default:
                        result.notImplemented();
                }
            }
        });
    }

    /**
     * Walks every installed package and stops at the first one named "com.tencent.mm". A null list
     * or no match gives false.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads "channel_name" from the application meta-data. When the manifest has no meta-data,
     * metaData is null and the resulting NullPointerException is caught, so the result is null, as
     * it is for an empty value.
     */
    private String getChannel() {
        String msg = null;
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
             msg = appInfo.metaData.getString("channel_name");
            if (!TextUtils.isEmpty(msg)){
                return msg;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Runs on the main thread for any ActivityFinishEvent posted to the default bus, and finishes
     * every registered instance of this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(ActivityFinishEvent msg) {
        finish();
    }

    /**
     * Shows the home screen first, then kills this process. FLAG_ACTIVITY_NEW_TASK is needed
     * because the context passed in can be the application rather than an activity.
     */
    public static void exit(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private void doLogin(String loginType, MethodChannel.Result result) {

    }

    private void sendChannelPackage() {
    }
}
