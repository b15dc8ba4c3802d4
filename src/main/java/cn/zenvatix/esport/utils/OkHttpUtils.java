/*
 * Sends GET and JSON POST requests through one shared client held by a lazily created singleton.
 * Each request first goes through newBuilder, which rewrites the URL with resolveUrl and adds the
 * token read from preferences, then through enqueue, which reads the body on OkHttp's thread and
 * posts the outcome to the main looper. The property and the token are read again for each
 * request, so setting either after the singleton exists still takes effect.
 */
package cn.zenvatix.esport.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.zenvatix.esport.MyApp;
import cn.zenvatix.esport.entity.UserInfo;
import cn.zenvatix.esport.interfeces.RequestDataCallBack;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One OkHttpClient for the app. Requests run asynchronously and every callback is answered on the
 * main thread: 2xx gives onSuccess(body), other codes onError("code message"), an IOException
 * onFailure. The saved user's token goes along as header "token". When the system property
 * "api.server" is set, the two API hosts are replaced by its value.
 */
public class OkHttpUtils {

    public static final String SERVER_PROPERTY = "api.server";
    public static final String TOKEN_HEADER = "token";
    /**
     * Checked in order with startsWith; a URL that begins with neither host keeps its host.
     */
    private static final String[] API_HOSTS = {
            "https://api.app-server.example",
            "https://api.example-games.example"
    };
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
    }

    public static OkHttpUtils getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public void Get(String url, RequestDataCallBack callback, Object tag) {
        enqueue(newBuilder(url, tag).get().build(), callback);
    }

    public void PostWithJson(String url, String json, RequestDataCallBack callback, Object tag) {
        enqueue(newBuilder(url, tag).post(RequestBody.create(json == null ? "" : json, JSON)).build(), callback);
    }

    /**
     * Replaces a leading API host by the "api.server" property, keeping the rest of the URL as it is.
     */
    static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        // A trailing slash is dropped so the join keeps a single slash, e.g. server "S/" and a URL
        // of host + "/a" give "S/a".
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        for (String host : API_HOSTS) {
            if (url.startsWith(host)) {
                return server + url.substring(host.length());
            }
        }
        return url;
    }

    private Request.Builder newBuilder(String url, Object tag) {
        Request.Builder builder = new Request.Builder().url(resolveUrl(url)).tag(tag);
        // Read fresh for each request, so a user saved or replaced later is sent without
        // rebuilding anything.
        String token = savedToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header(TOKEN_HEADER, token);
        }
        return builder;
    }

    /**
     * The token of the user saved under the preferences key "info", or null.
     */
    private static String savedToken() {
        String info = (String) SharedPreferencesUtils.init(MyApp.getInstance()).get("info", "");
        UserInfo userInfo = new Gson().fromJson(info, UserInfo.class);
        // A saved value that parses to null gives no token, and the request then goes without the
        // header.
        return userInfo == null ? null : userInfo.getToken();
    }

    private void enqueue(final Request request, final RequestDataCallBack callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                // try-with-resources closes the body even when reading fails, which releases the
                // connection.
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (final IOException e) {
                    // A failed body read is reported as a network failure through onFailure, not
                    // through onError, even when the status was 2xx.
                    onFailure(call, e);
                    return;
                }
                // Status and message are captured here, before the posted runnable runs, so it
                // uses copies rather than the closed response; e.g. code 404 with message "Not
                // Found" gives onError("404 Not Found").
                final boolean ok = response.isSuccessful();
                final String message = response.code() + " " + response.message();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.onSuccess(body);
                        } else {
                            callback.onError(message);
                        }
                    }
                });
            }
        });
    }

    /**
     * Every callback goes through this one handler, so callbacks run in the order they were
     * posted.
     */
    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
