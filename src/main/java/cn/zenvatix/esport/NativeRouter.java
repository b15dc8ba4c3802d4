/*
 * Opens native pages when the routing stack asks: it logs the URL and parameters, then passes them
 * to PageRouter with the activity the app currently tracks.
 */
package cn.zenvatix.esport;

import android.util.Log;

import java.util.Map;

import tal.com.d_stack.router.INativeRouter;

public class NativeRouter implements INativeRouter {
    @Override
    public void openContainer(String url, Map<String, Object> params) {
        Log.d("==========", "=========openContainer: " + url);
        Log.d("==========", "=========params: " + params.toString());
        PageRouter.openPageByUrl(MyApp.getInstance().getAppLifecycleTracker().getmCurrentActivity(), url,params);
    }
}
