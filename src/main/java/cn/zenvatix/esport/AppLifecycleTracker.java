package cn.zenvatix.esport;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Remembers the activity in front: set when an activity is created or resumed, cleared when that
 * same activity is destroyed. NativeRouter uses it as the context for opening pages.
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private Activity mCurrentActivity;

    /**
     * Returns the last created or resumed activity, or null when none is alive.
     */
    public Activity getmCurrentActivity() {
        return mCurrentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }
}
