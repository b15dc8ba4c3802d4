/*
 * Operations behind a Flutter bridge. Every method returns void, so results must reach callers
 * some other way. sendMsg and saveUserInfo take the raw Flutter MethodCall, which leaves reading
 * its arguments to implementations.
 */
package cn.zenvatix.esport.interfeces;

import android.app.Activity;

import cn.zenvatix.esport.entity.PayCoin;
import cn.zenvatix.esport.entity.PayVip;
import cn.zenvatix.esport.entity.ShareModel;

import io.flutter.plugin.common.MethodCall;

public interface IFlutterModel {

    void getProList();

    void wxLogin();

    void sendMsg(MethodCall call);

    void upDateLoginData(int type);

    void sharePic(ShareModel shareModel , Activity activity);

    void shareLink(ShareModel shareModel , Activity activity);

    void openPage(String page);

    void saveUserInfo(MethodCall call);

    void coinDischarge(PayCoin payCoin , Activity activity);

    void vipDischarge(PayVip payVip , Activity activity);
}
