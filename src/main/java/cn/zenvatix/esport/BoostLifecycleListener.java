/*
 * Bridges Flutter and native code over a method channel named "flutter_native_channel".
 * onEngineCreated builds the channel on the engine's binary messenger and makes this object its
 * handler. invokeFlutterMethod pushes calls the other way, so onEngineCreated must have run first.
 * onMethodCall dispatches on the method name: webSocketSendMsg parses a "list" array into
 * ResultWebSocketBean objects, getPlatformVersion returns the Android release, saveUserInfo stores
 * the arguments as JSON in shared preferences under "info", and any other name is reported as not
 * implemented.
 */
package cn.zenvatix.esport;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.zenvatix.esport.entity.ResultWebSocketBean;
import cn.zenvatix.esport.entity.UserInfo;
import cn.zenvatix.esport.utils.SharedPreferencesUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BoostLifecycleListener implements HaoFangBoost.BoostLifecycleListener , MethodChannel.MethodCallHandler {
    private MethodChannel methodChannel;
    private Executor sJobExecutor = Executors.newFixedThreadPool(6);
    private static final String getPlatformVersion = "getPlatformVersion";

    public MethodChannel getMethodChannel() {
        return methodChannel;
    }

    public void setMethodChannel(MethodChannel methodChannel) {
        this.methodChannel = methodChannel;
    }

    public static final String WEBSOCKETSENDMSG = "webSocketSendMsg";
    private static final String exitLogin = "exitLogin";
    private static final String saveUserInfo = "saveUserInfo";

    public BoostLifecycleListener(Context context) {
        this.context = context;
    }

    private Context context;

    /**
     * MyApp sends this name to Dart through invokeFlutterMethod when the app comes back from the
     * background. Neither it nor the names below are cases in onMethodCall.
     */
    public static final String applicationDidBecomeActive = "applicationDidBecomeActive";
    //一键登录错误时
    public static final String keyLoginError = "keyLoginError";
    //一键登录成功
    public static final String keyLoginSuccess = "keyLoginSuccess";
    //其他登录
    public static final String otherLogin = "otherLogin";
    public static final String keyLoginPrivacy = "keyLoginPrivacy";
    public static final String payError = "payError";
    public static final String paySuccess = "paySuccess";
    public static final String matchShare = "matchShare";
    public static final String wechatLoginSucc = "wechatLoginSucc";
    public static final String shieldStatus = "shieldStatus";
    public static final String experts_content = "experts_content";
    public static final String otherPa = "otherPa";
    private static final String saveDoMainUrl = "saveDoMainUrl";
    public static final String keyLoginUser = "keyLoginUser";
    public static final String keyLoginOther = "keyLoginOther";


    /**
     * Each call builds a new channel and overwrites the field, so invokeFlutterMethod targets the
     * engine passed most recently. Any handler set later for the same name on this messenger
     * replaces this one.
     */
    private MethodChannel createMethodChannel(FlutterEngine engine) {
        methodChannel = new MethodChannel(
                engine.getDartExecutor().getBinaryMessenger()
                , "flutter_native_channel");
        methodChannel.setMethodCallHandler(this);
        return methodChannel;
    }

    @Override
    public void onEngineCreated(FlutterEngine engine) {
        createMethodChannel(engine);
    }

    @Override
    public void onEngineDestroy() {

    }

    @Override
    public void beforeCreateEngine() {

    }

    /**
     * One-way call: no result callback is given, so any reply from Dart is dropped. Until
     * onEngineCreated runs, methodChannel is null and this throws NullPointerException.
     */
    public void invokeFlutterMethod(String method, Object argument) {
        methodChannel.invokeMethod(method, argument);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Log.d("=======", "=======onMethodCall: " + result.toString());
        switch (call.method) {
            case WEBSOCKETSENDMSG:
                Log.d("=======", "=======WEBSOCKETSENDMSG: " + String.valueOf((Object) call.arguments()));
                // The arguments arrive as Flutter's decoded values, a map for this call, and
                // fastjson turns them back into JSON text so Gson can read it as a tree. For
                // example {"list":[{...},{...}]} yields two beans. Arguments that are not a JSON
                // object make getAsJsonObject throw IllegalStateException.
                String  json= JSON.toJSONString(call.arguments());

                JsonParser jsonParse = new JsonParser();

                //通过读取json的格式解析json
                JsonObject jsob = jsonParse.parse(json).getAsJsonObject();

                JsonArray jsonArray =jsob.getAsJsonArray("list");

                ArrayList<ResultWebSocketBean> list = new ArrayList<>();
                Gson gson = new Gson();
                for (JsonElement element : jsonArray) {//遍历jsonArray
                    // A TypeToken of a plain class is equivalent to ResultWebSocketBean.class, and
                    // each element is mapped onto the bean by matching field names.
                    ResultWebSocketBean bean = gson.fromJson(element, new TypeToken<ResultWebSocketBean>(){}.getType());//使用GSON，直接转成Bean对象
                    list.add(bean);
                }
                Log.d("=============", "=========onMethodCall: "+list.size());
                // The parsed list is only logged, and Dart gets a null success whatever it
                // contained.
                result.success(null);
                break;
            case getPlatformVersion:
                result.success(Build.VERSION.RELEASE);
                break;
            case saveUserInfo:
                String data;
                // An empty string argument means there is no user info, so the data becomes "".
                // Any other argument, including a map, is serialised to JSON.
                if (call.arguments() instanceof String && TextUtils.isEmpty((String) call.arguments())) {
                    data = "";
                } else {
                    data = JSON.toJSONString(call.arguments());
                }

                // This is the negation of the test above, so the block runs exactly when data
                // holds serialised arguments. An empty string therefore stores nothing, and an
                // earlier "info" value stays.
                if (!(call.arguments() instanceof String) || !TextUtils.isEmpty((String) call.arguments())) {


                        UserInfo userInfo = new Gson().fromJson(data,UserInfo.class);

                        // Stores the JSON text, not the parsed object, so every reader of "info"
                        // must parse it again.
                        SharedPreferencesUtils.init(context).put("info",data);

                        // Reads the stored value back, only so the user name can be logged.
                        String savedJson = (String) SharedPreferencesUtils.init(context).get("info","");
                        UserInfo savedUser = new Gson().fromJson(savedJson,UserInfo.class);

                        Log.d("BoostLifecycleListener", "===========savedUser: "+ savedUser.getUser().getName());


                }
                result.success(null);
                break;
            default:
                // On the Dart side this surfaces as a MissingPluginException from invokeMethod.
                result.notImplemented();
        }
    }
}
