/*
 * Connects calls from the Flutter side to native Android SDKs: one-tap phone login through
 * JVerificationInterface, WeChat login, sharing and payment through one IWXAPI handle, Alipay
 * payment through PayTask, and HTTP calls through OkHttpUtils. Results go back to Flutter through
 * the refreshMessages* methods, each of which calls invokeFlutterMethod on MyApp's
 * BoostLifecycleListener with a fixed key. The recharge methods read the user JSON that
 * saveUserInfo stores under the "info" preference to get the uid. When that entry is empty, or the
 * server answers with errorCode "3000", they call upDateLoginData to show the login page instead.
 * The Alipay result comes back on a worker thread and is posted to mHandler, which reports success
 * or failure.
 */
package cn.zenvatix.esport.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.zenvatix.esport.BoostLifecycleListener;
import cn.zenvatix.esport.MyApp;
import cn.zenvatix.esport.R;
import cn.zenvatix.esport.entity.CoinBean;
import cn.zenvatix.esport.entity.PayCoin;
import cn.zenvatix.esport.entity.PayResult;
import cn.zenvatix.esport.entity.PayVip;
import cn.zenvatix.esport.entity.ResultBean;
import cn.zenvatix.esport.entity.ResultWebSocketBean;
import cn.zenvatix.esport.entity.ShareModel;
import cn.zenvatix.esport.entity.UserInfo;
import cn.zenvatix.esport.eventbus.UpdateExperts;
import cn.zenvatix.esport.interfeces.IFlutterModel;
import cn.zenvatix.esport.interfeces.RequestDataCallBack;
import cn.zenvatix.esport.utils.DpUtils;
import cn.zenvatix.esport.utils.MD5Utils;
import cn.zenvatix.esport.utils.OkHttpUtils;
import cn.zenvatix.esport.utils.SharedPreferencesUtils;
import cn.zenvatix.esport.utils.Util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.plugin.common.MethodCall;

import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * The Context passed in is used only to create and register the WeChat handle; every other call
 * here takes MyApp.getInstance() as its context.
 */
public class FlutterModelImpl implements IFlutterModel {

    /**
     * A new config is built on each upDateLoginData call and handed to
     * JVerificationInterface.setCustomUIWithConfig, so the last call's styling is the one in
     * effect.
     */
    private JVerifyUIConfig uiConfig;
    private static final String USER_AGREEMENT = "https://m.example-games.example/protocol/";//用户协议的访问地址
    private static final String USER_PRIVACY = "https://m.example-games.example/protocol/privacy/";
    /**
     * This is the WeChat scene used when a share's type matches IS_VIDEO (or the literal 1 in
     * sharePic); every other share type is sent to the timeline scene.
     */
    private int mTargetScene = 0;
    private static final int IS_VIDEO = 1;
    /**
     * This one handle is shared by wxLogin, the WeChat branch of both recharge methods and both
     * share methods.
     */
    private IWXAPI api;


    public FlutterModelImpl(Context context) {
        //注册微信
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        // The app must be registered before any api.sendReq call, which is why this is done in the
        // constructor.
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 一键登录授权页，附带其他方式登录按钮
     */
    @Override
    public void upDateLoginData(int flag) {
        // This view is the "other login" entry on the auth page, centred horizontally and pushed
        // 350dp down from the top by its top margin, converted to pixels by DpUtils.
        TextView textView = new TextView(MyApp.getInstance());
        textView.setText("其他方式登录");
        textView.setTextColor(MyApp.getInstance().getResources().getColor(R.color.black_606266));
        textView.setTextSize(16);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DpUtils.dip2px(MyApp.getInstance(), 350), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setLayoutParams(layoutParams);

        // The toast is only created here, not shown; enableHintToast hands it to the SDK, which
        // shows it when the privacy box is left unchecked.
        Toast toast = Toast.makeText(MyApp.getInstance(), "请同意用户协议和隐私政策", Toast.LENGTH_SHORT);

        // The privacy line reads as the prefix, then the agreement link, the joiner and the
        // privacy link, with both links opening the two constant pages. Button sizes are passed as
        // raw numbers, while the back button's size goes through dip2px.
        uiConfig = new JVerifyUIConfig.Builder()
                .setAuthBGImgPath("icon_bg_login")
                .setNumberColor(MyApp.getInstance().getResources().getColor(R.color.login_btn_num))
                .setPrivacyNavColor(MyApp.getInstance().getResources().getColor(R.color.login_btn))
                .setLogBtnHeight(57)
                .setLogBtnWidth(286)
                .setLogBtnImgPath("icon_click_btn")
                .setLogBtnTextColor(MyApp.getInstance().getResources().getColor(R.color.white))
                .setNavTransparent(true)
                .setPrivacyText("我已阅读并同意", "与", "、", "")
                .setAppPrivacyOne("《用户协议》", USER_AGREEMENT)
                .setAppPrivacyTwo("《隐私政策》", USER_PRIVACY)
                .setPrivacyTextSize(14)
                .setPrivacyStatusBarTransparent(true)
                .setSloganHidden(true)
                .setNavReturnImgPath("icon_back")
                .setNavReturnBtnHeight(DpUtils.dip2px(MyApp.getInstance(), 16))
                .setNavReturnBtnWidth(DpUtils.dip2px(MyApp.getInstance(), 8))
                .enableHintToast(true, toast) // 隐私条款不选中时点击使用Toast
                .addCustomView(textView, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // The auth page is closed first, and keyLoginOther is reported only inside
                        // the dismiss callback, whatever result code that callback gets.
                        JVerificationInterface.dismissLoginAuthActivity(false, new RequestCallback<String>() { // 关闭授权页后通知其他方式登录
                            @Override
                            public void onResult(int i, String s) {
                                refreshMessagesOther();
                            }
                        });
                    }
                })
                .setPrivacyOffsetY(100)
                .build();
        new JVerifyUIConfig.Builder()
                .addCustomView(textView, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        Toast.makeText(context, "动态注册的其他按钮", Toast.LENGTH_SHORT).show();
                    }
                });

        // This must run before loginAuth so that the page it opens uses this config.
        JVerificationInterface.setCustomUIWithConfig(uiConfig);

        // getToken has a 5000 ms timeout. Any code other than 2000 reports keyLoginError. A
        // successful token from this call is not forwarded; only loginAuth's token reaches
        // Flutter.
        JVerificationInterface.getToken(MyApp.getInstance(), 5000, new VerifyListener() {//获取token，失败时通知Flutter
            @Override
            public void onResult(int code, String content, String operator) {
                if (code != 2000) {
                    refreshMessagesFailed();
                }
            }
        });

        // With auto-finish on, the SDK closes the page itself. The timeout is 15 * 1000 = 15000
        // ms.
        LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);
        settings.setTimeout(15 * 1000);
        // Auth page events are received but ignored.
        settings.setAuthPageEventListener(new AuthPageEventListener() {

            @Override
            public void onEvent(int cmd, String msg) {
            }
        });


        // Only code 6000 is acted on: the page is dismissed and content is passed to Flutter as
        // the login token. Other codes send nothing from this listener.
        JVerificationInterface.loginAuth(MyApp.getInstance(), settings, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                if (code == 6000) {//唤起授权页成功并且校验成功时回调获取到loginToken
                    //主动关闭授权页
                    JVerificationInterface.dismissLoginAuthActivity();
                    refreshMessagesSuccesee(content);
                }
            }
        });
    }

    /**
     * 发送ws消息
     *
     * @param call
     */
    @Override
    public void sendMsg(MethodCall call) {
        Log.d("=======", "============: " + call.arguments());
        // The Flutter arguments are serialised to JSON with fastjson and then parsed again as a
        // Gson tree. The arguments must therefore form an object holding a "list" array.
        String infoJson = JSON.toJSONString(call.arguments());
        JsonParser parser = new JsonParser();//由json字符串生成一个JsonObject对象
        JsonObject jsonobj = parser.parse(infoJson).getAsJsonObject();//把json字符串封装成json对象
        JsonArray jsonArray = jsonobj.getAsJsonArray("list");
        ResultWebSocketBean.DataBean data = null;
        // Each element overwrites data, so only the last element of the list is posted on
        // EventBus. An empty list posts nothing.
        for (JsonElement element : jsonArray) {
            data = new Gson().fromJson(element, new TypeToken<ResultWebSocketBean.DataBean>() {
            }.getType());
        }
        if (data != null) {
            EventBus.getDefault().post(data);
        }

    }

    /**
     * 保存用户信息
     *
     * @param call
     */
    @Override
    public void saveUserInfo(MethodCall call) {
        // An empty string clears the stored user. Any other argument, such as a map, is stored as
        // its fastjson JSON text and read back later by the recharge methods.
        if (call.arguments() instanceof String && TextUtils.isEmpty((String) call.arguments())) {
            SharedPreferencesUtils.init(MyApp.getInstance()).put("info", "");
        } else {
            String infoJson = JSON.toJSONString(call.arguments());
            SharedPreferencesUtils.init(MyApp.getInstance()).put("info", infoJson);

        }
        // UpdateExperts is posted after every save or clear, so subscribers can refresh whether
        // the user logged in or out.
        EventBus.getDefault().post(new UpdateExperts());
    }

    /**
     * 使用外部浏览器打开网页
     */
    @Override
    public void openPage(String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getInstance().startActivity(intent);
    }

    /**
     * 获取微信code
     */
    @Override
    public void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // This only sends the auth request; nothing in this class receives the code that comes
        // back.
        req.scope = "snsapi_userinfo";
        req.state = "none";
        api.sendReq(req);
    }

    /**
     * 专家方案列表
     */
    @Override
    public void getProList() {
        // The response is used only to check for errorCode "3000", which opens the login page.
        // Otherwise the body is discarded, and failures and errors are ignored.
        OkHttpUtils.getInstance().Get("https://api.example-games.example//expert_plan/getExpertPlans?", new RequestDataCallBack() {

            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = new Gson().fromJson(response, new TypeToken<ResultBean>() {
                }.getType());
                if ("3000".equals(resultBean.getErrorCode())) {
                    upDateLoginData(1);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(String msg) {

            }
        }, this);
    }

    /**
     * VIP充值
     */
    @Override
    public void vipDischarge(PayVip vip, Activity activity) {
        // An empty "info" entry parses to a null UserInfo, which sends the user to login instead
        // of paying.
        String infoJson = (String) SharedPreferencesUtils.init(MyApp.getInstance()).get("info", "");
        UserInfo userInfo = new Gson().fromJson(infoJson, UserInfo.class);
        if (userInfo == null) {
            upDateLoginData(1);
            return;
        }
        // payType "1" takes the Alipay path, where the server signs the order. Any other value
        // takes the WeChat path, where the client signs the request.
        if (vip.getPayType().equals("1")) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("productId", vip.getPriceId());
            jsonObject.put("userId", userInfo.getUser().getUid());

            // On success, the ResultBean's result holds the order string that is passed unchanged
            // to payV2.
            OkHttpUtils.getInstance().PostWithJson("https://api.example-games.example/orderpay/signByAlipay?", JSONObject.toJSONString(jsonObject), new RequestDataCallBack() {

                @Override
                public void onSuccess(String response) {
                    ResultBean resultBean = new Gson().fromJson(response, new TypeToken<ResultBean>() {
                    }.getType());
                    if ("3000".equals(resultBean.getErrorCode())) {
                        upDateLoginData(1);
                        return;
                    }

                    // payV2 blocks until the user finishes, so it runs on its own thread. Its
                    // result map is then handed to mHandler with SDK_PAY_FLAG, so the outcome is
                    // reported on mHandler's thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(activity);
                            Map<String, String> result = alipay.payV2(resultBean.getResult(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                }

                // A network failure and a server error both report payError to Flutter.
                @Override
                public void onFailure(Request request, Exception e) {
                    refreshMessagesPayFail();
                }

                @Override
                public void onError(String msg) {
                    refreshMessagesPayFail();
                }
            }, this);
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("amount", vip.getPrice());
            jsonObject.put("productId", vip.getPriceId());
            jsonObject.put("userId", userInfo.getUser().getUid());
            // The sign is parseStrToMd5L32 applied to the fields in the fixed order amount,
            // productId, userId. For example, price 6, priceId 2 and uid 10 hash
            // "amount=6&productId=2&userId=10". Changing the order or the separators changes the
            // sign.
            jsonObject.put("sign", MD5Utils.parseStrToMd5L32("amount=" + vip.getPrice() + "&productId=" + vip.getPriceId() + "&userId=" + userInfo.getUser().getUid()));

            OkHttpUtils.getInstance().PostWithJson("https://api.example-games.example/orderpay/wechatPay?", JSONObject.toJSONString(jsonObject), new RequestDataCallBack() {
                @Override
                public void onSuccess(String response) {
                    // The WeChat response is parsed as a CoinBean, and its result fields are
                    // copied one by one into a PayReq under the registered app id.
                    CoinBean resultBean = new Gson().fromJson(response, new TypeToken<CoinBean>() {
                    }.getType());
                    if ("3000".equals(resultBean.getErrorCode())) {
                        upDateLoginData(1);
                        return;
                    }
                    PayReq req = new PayReq();
                    req.appId = "YOUR_WECHAT_APP_ID";
                    req.partnerId = resultBean.getResult().getPartnerid();
                    req.prepayId = resultBean.getResult().getPrepayid();
                    req.packageValue = resultBean.getResult().getPackages();
                    req.nonceStr = resultBean.getResult().getNoncestr();
                    req.timeStamp = resultBean.getResult().getTimestamp();
                    req.sign = resultBean.getResult().getSign();
                    // Only the request is sent here; this class does not receive WeChat's payment
                    // result, so paySuccess is never reported on this path.
                    api.sendReq(req);
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    refreshMessagesPayFail();
                }

                @Override
                public void onError(String msg) {
                    refreshMessagesPayFail();
                }
            }, this);

        }
    }

    /**
     * 币充值
     */
    @Override
    public void coinDischarge(PayCoin coin, Activity activity) {
        // This method repeats vipDischarge step for step, but reads from PayCoin, so any change to
        // one payment flow has to be made in both.
        String infoJson = (String) SharedPreferencesUtils.init(MyApp.getInstance()).get("info", "");
        UserInfo userInfo = new Gson().fromJson(infoJson, UserInfo.class);
        if (userInfo == null) {
            upDateLoginData(1);
            return;
        }
        // payType "1" selects Alipay and any other value selects WeChat, as in vipDischarge.
        if (coin.getPayType().equals("1")) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("productId", coin.getPriceId());
            jsonObject.put("userId", userInfo.getUser().getUid());

            OkHttpUtils.getInstance().PostWithJson("https://api.example-games.example/orderpay/signByAlipay?", JSONObject.toJSONString(jsonObject), new RequestDataCallBack() {

                @Override
                public void onSuccess(String response) {
                    ResultBean resultBean = new Gson().fromJson(response, new TypeToken<ResultBean>() {
                    }.getType());
                    if ("3000".equals(resultBean.getErrorCode())) {
                        upDateLoginData(1);
                        return;
                    }

                    // The blocking payV2 call runs off the caller's thread, and its result goes to
                    // mHandler under SDK_PAY_FLAG.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(activity);
                            Map<String, String> result = alipay.payV2(resultBean.getResult(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                }

                @Override
                public void onFailure(Request request, Exception e) {
                    refreshMessagesPayFail();
                }

                @Override
                public void onError(String msg) {
                    refreshMessagesPayFail();
                }
            }, this);
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("amount", coin.getPrice());
            jsonObject.put("productId", coin.getPriceId());
            jsonObject.put("userId", userInfo.getUser().getUid());
            // This uses the same MD5 sign layout as vipDischarge: amount, productId, then userId,
            // joined with "&".
            jsonObject.put("sign", MD5Utils.parseStrToMd5L32("amount=" + coin.getPrice() + "&productId=" + coin.getPriceId() + "&userId=" + userInfo.getUser().getUid()));

            OkHttpUtils.getInstance().PostWithJson("https://api.example-games.example/orderpay/wechatPay?", JSONObject.toJSONString(jsonObject), new RequestDataCallBack() {
                @Override
                public void onSuccess(String response) {
                    CoinBean resultBean = new Gson().fromJson(response, new TypeToken<CoinBean>() {
                    }.getType());
                    if ("3000".equals(resultBean.getErrorCode())) {
                        upDateLoginData(1);
                        return;
                    }
                    PayReq req = new PayReq();
                    req.appId = "YOUR_WECHAT_APP_ID";
                    req.partnerId = resultBean.getResult().getPartnerid();
                    req.prepayId = resultBean.getResult().getPrepayid();
                    req.packageValue = resultBean.getResult().getPackages();
                    req.nonceStr = resultBean.getResult().getNoncestr();
                    req.timeStamp = resultBean.getResult().getTimestamp();
                    req.sign = resultBean.getResult().getSign();
                    api.sendReq(req);
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    //支付失败
                    refreshMessagesPayFail();
                }

                @Override
                public void onError(String msg) {
                    refreshMessagesPayFail();
                }
            }, this);

        }
    }

    /**
     * 分享链接
     */
    @Override
    public void shareLink(ShareModel shareModel, Activity activity) {
        // The share is built only when Glide delivers the logo in onResourceReady. If the load
        // fails, this code sends nothing; the launcher icon is only a placeholder while loading.
        Glide.with(activity).load(shareModel.getLogoUrl())
                .placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        WXWebpageObject webpageObject = new WXWebpageObject();
                        webpageObject.webpageUrl = shareModel.getJumpUrl();
                        WXMediaMessage webpageMessage = new WXMediaMessage(webpageObject);
                        webpageMessage.title = shareModel.getTitle();
                        webpageMessage.description = shareModel.getTitle();
                        // The thumbnail is the logo drawn at its intrinsic size, then scaled to
                        // 50x50 and turned into bytes by Util.bmpToByteArray.
                        Bitmap thumb = Bitmap.createScaledBitmap(drawableToBitmap(drawable), 50, 50, true);
                        webpageMessage.thumbData = Util.bmpToByteArray(thumb, true);
                        SendMessageToWX.Req wechatReq = new SendMessageToWX.Req();
                        // The transaction id is the type followed by the current time in
                        // milliseconds, for example "webpage12345" at 12345 ms.
                        wechatReq.transaction = buildTransaction("webpage");
                        wechatReq.message = webpageMessage;
                        // A share type equal to IS_VIDEO goes to mTargetScene; anything else goes
                        // to the timeline.
                        if (shareModel.getShareType() == IS_VIDEO) {
                            wechatReq.scene = mTargetScene;
                        } else {
                            wechatReq.scene = SendMessageToWX.Req.WXSceneTimeline;
                        }
                        api.sendReq(wechatReq);
                    }
                });
    }

    private void regToWx() {
    }

    /**
     * A null type gives the milliseconds alone, for example "12345".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The bitmap has the drawable's intrinsic width and height. A translucent drawable gets
     * ARGB_8888, while a fully opaque one gets the smaller RGB_565 format.
     */
    public static final Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable
                .getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                .getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 分享图片
     */
    @Override
    public void sharePic(ShareModel shareModel, Activity activity) {
        Glide.with(activity).load(shareModel.getLogoUrl())
                .placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        // The drawable is rendered twice: once at full size for the shared image,
                        // and once to be scaled to a 100x100 thumbnail.
                        WXImageObject imageObject = new WXImageObject(drawableToBitmap(drawable));
                        WXMediaMessage mediaMessage = new WXMediaMessage();
                        mediaMessage.mediaObject = imageObject;
                        Bitmap thumb = Bitmap.createScaledBitmap(drawableToBitmap(drawable), 100, 100, true);
                        mediaMessage.thumbData = Util.bmpToByteArray(thumb, true);

                        SendMessageToWX.Req wechatReq = new SendMessageToWX.Req();
                        wechatReq.transaction = buildTransaction("img");
                        wechatReq.message = mediaMessage;
                        // This compares against the literal 1, the same value as IS_VIDEO, to
                        // choose between mTargetScene and the timeline.
                        if (shareModel.getShareType() == 1) {
                            wechatReq.scene = mTargetScene;
                        } else {
                            wechatReq.scene = SendMessageToWX.Req.WXSceneTimeline;
                        }
                        api.sendReq(wechatReq);

                    }
                });
    }

    /**
     * SDK_PAY_FLAG is the only message code mHandler acts on; SDK_AUTH_FLAG and any other value
     * fall through to the default case.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * Alipay results are reported on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // TextUtils.equals treats a null status as not equal, so null, a cancel or any
                    // status other than "9000" all report payError.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        refreshMessagesPaySuccess();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        refreshMessagesPayFail();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 传递支付内容
     */
    private void refreshMessagesPayContent(Map<String, String> result) {
        // The whole Alipay result map is forwarded to Flutter under the otherPa key.
        MyApp.getInstance().getBoostLifecycleListener().invokeFlutterMethod(BoostLifecycleListener.otherPa, result);
    }

    /**
     * 传递极光授权成功
     */
    public void refreshMessagesSuccesee(String token) {
        // The JVerification loginToken is sent under keyLoginSuccess for the Flutter side to use.
        MyApp.getInstance().getBoostLifecycleListener().invokeFlutterMethod(BoostLifecycleListener.keyLoginSuccess, token);
    }

    /**
     * 传递授权失败
     */
    public void refreshMessagesFailed() {
        // The call is made with no payload; Flutter tells the outcome apart by the keyLoginError
        // key alone.
        MyApp.getInstance().getBoostLifecycleListener().invokeFlutterMethod(BoostLifecycleListener.keyLoginError, null);
    }

    /**
     * 传递其他授权
     */
    public void refreshMessagesOther() {
        // This is called only after the auth page has been dismissed, and it carries no payload.
        MyApp.getInstance().getBoostLifecycleListener().invokeFlutterMethod(BoostLifecycleListener.keyLoginOther, null);
    }

    /**
     * 传递支付成功
     */
    public void refreshMessagesPaySuccess() {
        // It is reached only from mHandler when the status is "9000".
        MyApp.getInstance().getBoostLifecycleListener().invokeFlutterMethod(BoostLifecycleListener.paySuccess, null);
    }

    /**
     * 传递支付失败
     */
    public void refreshMessagesPayFail() {
        // It is shared by both payment paths, covering network failure, server error and any
        // non-"9000" Alipay status.
        MyApp.getInstance().getBoostLifecycleListener().invokeFlutterMethod(BoostLifecycleListener.payError, null);
    }

}
