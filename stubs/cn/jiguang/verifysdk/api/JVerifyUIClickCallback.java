// Stand-in for the JVerification SDK's cn.jiguang.verifysdk.api.JVerifyUIClickCallback: called
// when a custom view on the sign-in page is tapped.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

/**
 * Receives taps on a custom view added through JVerifyUIConfig.Builder.addCustomView.
 */
public interface JVerifyUIClickCallback {

    void onClicked(Context context, View view);
}
