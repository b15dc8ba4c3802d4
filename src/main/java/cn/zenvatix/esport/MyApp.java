/*
 * Application that starts the app's SDKs in onCreate and tells Dart when the app returns to the
 * foreground. A counting activity-lifecycle callback tracks how many activities are started. When
 * that count reaches zero the app is marked as in the background. The next activity start clears
 * the mark and sends applicationDidBecomeActive through the BoostLifecycleListener that
 * MyFlutterActivity registers here. Other classes reach that listener through the static instance
 * set in onCreate, and getResources keeps the font scale at its default.
 */
package cn.zenvatix.esport;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import io.flutter.app.FlutterApplication;
import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;

import tal.com.d_stack.DStack;

public class MyApp extends FlutterApplication {
    private AppLifecycleTracker appLifecycleTracker;
    private FlutterEngine flutterEngine;
    private BoostLifecycleListener mBoostLifecycleListener;
    /**
     * 判断后台方案
     */
    private int appCount;
    private static MyApp application;
    private boolean isRunInBackground;

    public static MyApp getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initBackgroundCallBack();
        // getInstance returns null until this line runs. The lifecycle callbacks registered just
        // before it fire only on activity events.
        application = this;
        initJG();
        initFlutter();
        initWeb();
        initBugly();
    }

    public BoostLifecycleListener getBoostLifecycleListener() {
        return mBoostLifecycleListener;
    }

    public void setBoostLifecycleListener(BoostLifecycleListener boostLifecycleListener) {
        this.mBoostLifecycleListener = boostLifecycleListener;
    }

    private void initBugly() {

        // 获取当前包名
        String packageName = this.getPackageName();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // 初始化Bugly
        try {
            PackageInfo info = getPackageManager().getPackageInfo(packageName, 0);
            strategy.setAppVersion(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        strategy.setAppPackageName(packageName);
        // Delay in milliseconds, here 20 s, before the crash SDK starts reporting.
        strategy.setAppReportDelay(20000);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
    }

    private void initWeb() {
        HashMap<String, Object> map = new HashMap();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

    }

    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // appCount is the number of started activities minus stopped ones. Example: A
                // starts (1), B starts over it (2), A stops (1), then B stops (0), and only that
                // last stop marks the app as in the background.
                appCount++;
                if (isRunInBackground) back2App(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
                if (appCount == 0) leaveApp(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void back2App(Activity activity) {
        isRunInBackground = false;
        refreshMessagesSuccesee();
    }



    public void refreshMessagesSuccesee() {
        // Needs a listener already set by MyFlutterActivity.configureFlutterEngine. Before that
        // the getter returns null and this line throws NullPointerException.
        MyApp.getInstance().getBoostLifecycleListener().invokeFlutterMethod(BoostLifecycleListener.applicationDidBecomeActive, null);
    }

    private void leaveApp(Activity activity) {
        isRunInBackground = true;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (appLifecycleTracker != null) unregisterActivityLifecycleCallbacks(appLifecycleTracker);
    }

    private void initJG() {

    }

    private void initLifecycle() {
        appLifecycleTracker = new AppLifecycleTracker();
        registerActivityLifecycleCallbacks(appLifecycleTracker);
    }

    public AppLifecycleTracker getAppLifecycleTracker() {
        return appLifecycleTracker;
    }

    private void initFlutter() {

        initLifecycle();
        DStack.getInstance().init(this, new NativeRouter());
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any font scale other than 1, such as 1.3 from a larger system text size, is replaced by
        // a default configuration, so sp-sized text ignores the user's setting. After the update
        // the scale reads 1, and later calls skip the block.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }


}
