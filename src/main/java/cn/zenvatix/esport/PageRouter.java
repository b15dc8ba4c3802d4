/*
 * Turns in-app navigation requests given as URL strings into screen launches. openPageByUrl drops
 * any query string and, when the scheme is ajnative, passes the URI to dealNativeRouter.
 * dealNativeRouter matches the whole string against the NATIVE_URL constants, and for the video
 * live one it starts VideoLiveActivity, with the caller's map copied into extras by dealParams.
 * dynamicJump is a second entry point: it reads the target URL from an anJia link's router
 * parameter, turns the other query parameters into typed values and calls openPageByUrl. Every
 * member is static.
 */
package cn.zenvatix.esport;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.zenvatix.esport.activitys.VideoLiveActivity;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PageRouter {

    /**
     * Only constants built on this prefix carry the scheme openPageByUrl acts on; plain names such
     * as LOGIN_PAGE or HOUSE_DETAIL parse with no scheme.
     */
    private static final String NATIVE_URL = "ajnative://";
    /**
     * Compared by equals with Uri.getScheme(), so the match is case-sensitive and excludes the
     * "://".
     */
    private static final String NATIVE_NAVIGATION_ACTION_SCHEME = "ajnative";

    private static final String DYNAMIC_JUMP = "anJia";

    /**
     * 用户登录
     */
    public static final String LOGIN_PAGE = "login_page";
    public static final String login_verification_page = "login_verification_page";
    public static final String LOGIN_PASSWORD_PAGE = "login_password_page";
    /**
     * 用户注册
     */
    public static final String register_page = "register_page";
    /**
     * 独家交易-委托交易界面
     */
    public static final String entrust_detail = "entrust_detail";
    /**
     * 系统消息
     */
    public static final String sys_message = NATIVE_URL + "systemMsg";

    /**
     * 视频直播
     */
    public static final String video_live = NATIVE_URL + "video_live";

    /**
     * 打开一个WebView页面
     */
    public static final String web_page = NATIVE_URL + "web";
    /**
     * 全景地图
     */
    public static final String panorama_map =NATIVE_URL + "panorama_map_build_nearby";

    /**
     * 马泽币充值页
     */
    public static final String MARZE_COIN_FILL_PAGE = "marze_coin_fill_page";


    /**
     * APP入口
     */
    public static final String SPLASH = "splash_page";

    /**
     * 会员中心
     */
    public static final String MEMBER_CENTER_PAGE = "member_center_page";

    /**
     * 档案馆
     */
    public static final String archive_main_page = "archiveMainPage";

    /**
     * 查看P2P消息
     */
    public static final String P2P_MESSAGE = NATIVE_URL + "msg";


    /**
     * 楼盘详情
     */
    public static final String HOUSE_DETAIL = "houseDetail";

    /**
     * 地图楼盘弹窗
     */
    public static final String MAP_HOUSE_DIALOG = "map_house_dialog";


    /**
     * 专家首页
     */
    public static final String EXPERTS_HOME_PAGE = "experts_home_page";
    public static final String EXPERTS_WEB_PAGE = "experts_web_page";

    public static final String ARG_ROUTER = "ARG_ROUTER";
    public static final String ARGS = "ARGS";

    /**
     * Uses flag 0, which adds no Intent flags.
     */
    public static boolean openPageByUrl(Context context, String url, Map<String, Object> params) {
        return openPageByUrl(context, url, params, 0);
    }

    /**
     * Returns false for a null or empty url or when anything throws, and the dealNativeRouter
     * result for an ajnative URL; for any other scheme, or none, ret keeps its starting value true
     * although nothing is opened.
     */
    public static boolean openPageByUrl(Context context, String url, Map<String, Object> params, int intentFlag) {
        boolean ret = true;
        if (!TextUtils.isEmpty(url)) {
            String routerUrl = url;
            try {
                Log.i("openPageByUrl", routerUrl);
                routerUrl = routerUrl.split("\\?")[0];
                Uri uri = Uri.parse(routerUrl);
                if (NATIVE_NAVIGATION_ACTION_SCHEME.equals(uri.getScheme())) {
                    ret = dealNativeRouter(context, uri, params, intentFlag);
                }
                return ret;
            } catch (Throwable t) {
                t.printStackTrace();
                return false;
            }

        }
        return false;
    }

    private static boolean dealNativeRouter(Context context, Uri uri, Map<String, Object> params, int intentFlag) {
        String url = uri.toString();
        int uriName = -1;
        switch (url) {
            case video_live:
                uriName = 1;
                Intent intent = new Intent(context, VideoLiveActivity.class);
                dealParams(intent, params);
                intent.addFlags(intentFlag);
                context.startActivity(intent);
                break;
            case web_page:
                uriName = 2;
                break;
            case panorama_map:
                uriName = 3;
                break;
            case P2P_MESSAGE:
                uriName = 0;
                break;
            default:
                break;
        }
        // 只有P2P消息视为已处理
        return uriName == 0;
    }


    /**
     * Copies each entry whose value is an Integer, String, Float, Double, Byte, Long or Short into
     * the intent under the same key. Any other value, such as the Boolean values dynamicJump
     * produces, fails every instanceof test and is left out, as is a null value. A null map adds
     * nothing.
     */
    private static void dealParams(Intent intent, Map<String, Object> params) {
        if (intent != null && params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // The cast selects the typed putExtra overload, so the receiver must read each key
                // with the matching getter, e.g. getIntExtra for an Integer.
                if (entry.getValue() instanceof Integer) {
                    intent.putExtra(entry.getKey(), (Integer) entry.getValue());
                } else if (entry.getValue() instanceof String) {
                    intent.putExtra(entry.getKey(), (String) entry.getValue());
                } else if (entry.getValue() instanceof Float) {
                    intent.putExtra(entry.getKey(), (Float) entry.getValue());
                } else if (entry.getValue() instanceof Double) {
                    intent.putExtra(entry.getKey(), (Double) entry.getValue());
                } else if (entry.getValue() instanceof Byte) {
                    intent.putExtra(entry.getKey(), (Byte) entry.getValue());
                } else if (entry.getValue() instanceof Long) {
                    intent.putExtra(entry.getKey(), (Long) entry.getValue());
                } else if (entry.getValue() instanceof Short) {
                    intent.putExtra(entry.getKey(), (Short) entry.getValue());
                }
            }
        }
    }

    private static Gson mGson;

    public static void setGson(Gson gson) {
        mGson = gson;
    }

    /**
     * 跳转到楼盘详情
     * @param context
     * @param caseType
     * @param caseId
     * @param plateformType
     */
    public static void navigateToHouseDetail(Context context,String caseType,String caseId,int plateformType, String reSource) {
        // plateformType is boxed as an Integer, so dealParams would store it as an int extra.
        Map<String, Object> params =new HashMap<>();
        params.put("caseType", caseType);
        params.put("caseId", caseId);
        params.put("plateformType", plateformType);
        params.put("reSource", reSource);
        PageRouter.openPageByUrl(context,PageRouter.HOUSE_DETAIL,params);
    }


    /**
     * Acts only on links whose scheme is exactly anJia and whose scheme-specific part contains
     * com.dynamic; other input, including null or empty, does nothing.
     */
    public static void dynamicJump(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        if(DYNAMIC_JUMP.equals(uri.getScheme()) &&uri.getSchemeSpecificPart().contains("com.dynamic")) {
            // Null when the link has no router parameter, in which case openPageByUrl returns
            // false; that result is ignored below.
            String router = uri.getQueryParameter("router");
            Set<String> set = uri.getQueryParameterNames();
            Map<String, Object> map = new HashMap<>();
            for (String key : set) {
                if ("router".equals(key)) {
                    continue;
                }
                // Exact "true" or "false" become Boolean. Otherwise the first type name found in
                // the value is stripped and the rest is parsed: "5Integer" gives 5 and "2.5Double"
                // gives 2.5. Integer is tested first. A value that doesn't parse, such as
                // "LongLive", stays text.
                try {
                    if ("true".equals(uri.getQueryParameter(key))) {
                        map.put(key, true);
                    } else if ("false".equals(uri.getQueryParameter(key))) {
                        map.put(key, false);
                    } else if (uri.getQueryParameter(key).contains("Integer")) {
                        map.put(key, Integer.valueOf(uri.getQueryParameter(key).replace("Integer", "")));
                    } else if (uri.getQueryParameter(key).contains("Short")) {
                        map.put(key, Short.valueOf(uri.getQueryParameter(key).replace("Short", "")));
                    } else if (uri.getQueryParameter(key).contains("Long")) {
                        map.put(key, Long.valueOf(uri.getQueryParameter(key).replace("Long", "")));
                    } else if (uri.getQueryParameter(key).contains("Float")) {
                        map.put(key, Float.valueOf(uri.getQueryParameter(key).replace("Float", "")));
                    } else if (uri.getQueryParameter(key).contains("Double")) {
                        map.put(key, Double.valueOf(uri.getQueryParameter(key).replace("Double", "")));
                    } else if (uri.getQueryParameter(key).contains("Byte")) {
                        map.put(key, Byte.valueOf(uri.getQueryParameter(key).replace("Byte", "")));
                    } else if (uri.getQueryParameter(key).contains("Byte")) {
                        map.put(key, Byte.valueOf(uri.getQueryParameter(key).replace("Byte", "")));
                    } else {
                        map.put(key, uri.getQueryParameter(key));
                    }
                } catch (NumberFormatException e) {
                    map.put(key, uri.getQueryParameter(key));
                }
            }
            PageRouter.openPageByUrl(context,router,map);
        }

    }

}
