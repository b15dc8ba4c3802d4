/*
 * Extends the back-key Flutter host with a method channel that lets Dart code ask native code to
 * open pages, update login data, pay, read the packaging channel or quit. configureFlutterEngine
 * installs the handler, which decodes map arguments into entities by writing them to JSON with
 * fastjson and reading them back with Gson, then hands them to the presenter. The activity is on
 * EventBus from creation to destruction, so a posted ActivityFinishEvent closes it, and an Update
 * event is posted for the applePay call.
 */
package cn.zenvatix.esport.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.zenvatix.esport.MyApp;
import cn.zenvatix.esport.entity.PayCoin;
import cn.zenvatix.esport.entity.PayVip;
import cn.zenvatix.esport.entity.UrlMessage;
import cn.zenvatix.esport.eventbus.ActivityFinishEvent;
import cn.zenvatix.esport.eventbus.Update;
import cn.zenvatix.esport.presenters.FlutterPresenterImpl;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFlutterActivity extends FrameFlutterActivity implements IFlutterView {
    private MethodChannel methodChannel;
    /**
     * Name the Dart side must use for its method channel; a different name means calls never reach
     * this handler.
     */
    private String channel = "flutter_native_channel";
    private FlutterPresenterImpl flutterPresenter;
    private static final String sendChannel = "sendChannel";
    private static final String saveUserInfo = "saveUserInfo";
    private static final String SAVE_JG = "saveInitJG";

    public static final String KEY_LOGIN = "keyLogin";
    public static final String NATIVEWEB = "nativeWeb";
    public static final String WEBSOCKETSENDMSG = "webSocketSendMsg";
    public static final String OTHERVIPPAY = "otherVipPay";
    public static final String OTHERCOINPAY = "otherCoinPay";
    public static final String KILL_APP = "killApp";
    public static final String OTHER_LOGIN = "otherLogin";
    public static final String APPLEPAY = "applePay";
    /**
     * Holds the login type from the last otherLogin call.
     */
    private String otherloginType;

    @Override
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        // Looks the engine up in the cache under d_stack_engine rather than asking DStack; if
        // nothing is cached under that key, null is returned.
        return FlutterEngineCache.getInstance().get("d_stack_engine");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy, so finish events reach only
        // live instances.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        // The presenter and channel are created here, each time the engine is configured for this
        // activity.
        flutterPresenter = new FlutterPresenterImpl();
        methodChannel = new MethodChannel(flutterEngine.getDartExecutor(), channel);
        methodChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {

            @Override
            public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
                UrlMessage urlMessage;
                String json;
                switch (call.method) {
                    case NATIVEWEB:
                        // An empty string argument becomes empty JSON text, which Gson reads as
                        // null, and nothing opens. Any other argument, such as a map, is written
                        // to JSON by fastjson and read back into the entity.
                        if (call.arguments() instanceof String && TextUtils.isEmpty((String) call.arguments())) {
                            json = "";
                        } else {
                            json = JSON.toJSONString(call.arguments());
                        }
                        urlMessage = new Gson().fromJson(json, UrlMessage.class);
                        if (urlMessage != null) {
                            flutterPresenter.openPage(urlMessage.getJumpUrl());
                        }
                        break;
                    case KEY_LOGIN:
                        flutterPresenter.upDateLoginData(0);
                        break;
                    case SAVE_JG:
                        JVerificationInterface.init(MyApp.getInstance());
                        break;
                    case OTHER_LOGIN:
                        // The argument is taken as a String; a different type would fail the cast
                        // here.
                        otherloginType = call.arguments();
                        doLogin(otherloginType,result);
                        break;
                    case WEBSOCKETSENDMSG:
                        flutterPresenter.sendMsg(call);
                        // Replies with null once the message is handed over, so the Dart future
                        // completes with no value.
                        result.success(null);
                        break;
                    case saveUserInfo:
                        flutterPresenter.saveUserInfo(call);
                        result.success(null);
                        break;
                    case OTHERVIPPAY:// vip支付
                        PayVip payVip;
                        // Same empty-string and JSON round trip as nativeWeb; here a null entity
                        // is still passed to the presenter along with this activity.
                        if (call.arguments() instanceof String && TextUtils.isEmpty((String) call.arguments())) {
                            json = "";
                        } else {
                            json = JSON.toJSONString(call.arguments());
                        }
                        payVip = new Gson().fromJson(json, PayVip.class);
                        flutterPresenter.vipDischarge(payVip, MyFlutterActivity.this);
                        break;
                    case OTHERCOINPAY: // 金币支付
                        PayCoin payCoin;
                        if (call.arguments() instanceof String && TextUtils.isEmpty((String) call.arguments())) {
                            json = "";
                        } else {
                            json = JSON.toJSONString(call.arguments());
                        }
                        payCoin = new Gson().fromJson(json, PayCoin.class);
                        flutterPresenter.coinDischarge(payCoin, MyFlutterActivity.this);
                        break;
                    case KILL_APP:
                        // Quits the whole app through the static exit, using the application
                        // context.
                        exit(MyApp.getInstance());
                        break;
                    case APPLEPAY:
                        EventBus.getDefault().post(new Update());
                        break;
                    case sendChannel:
                        Map<String, String> argument = new HashMap<>();
                        // Replies with a map whose packagingId key holds the manifest channel
                        // name, or null when it is missing.
                        argument.put("packagingId", getChannel());
                        result.success(argument);
                        break;
                    default:
                        // Any other method name tells Dart the call is not implemented.
                        result.notImplemented();
                        break;
                }
            }
        });
    }

    /**
     * Reads the channel_name entry from the application's manifest meta-data. An empty value, a
     * lookup failure or absent meta-data (a null bundle throws and is caught) all lead to null.
     */
    private String getChannel() {
        String channelName = null;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channelName = appInfo.metaData.getString("channel_name");
            if (!TextUtils.isEmpty(channelName)) {
                return channelName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void sendChannelPackage() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(ActivityFinishEvent activityFinish) {
        finish();
    }


    public static void exit(Context context) {
        // Sends the user to the home screen first, with NEW_TASK so a non-activity context can
        // start it, then kills the process; System.exit after killProcess is a second way to end
        // it.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());    //获取PID
        System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出
    }


    private void doLogin(String type, MethodChannel.Result result) {
    }

}
