/*
 * Presenter counterpart to IFlutterModel with the same operations, except that getExpertsList
 * stands where the model has getProList. All methods return void, so outcomes travel by other
 * means, such as listeners or events.
 */
package cn.zenvatix.esport.interfeces;

import android.app.Activity;

import cn.zenvatix.esport.entity.PayCoin;
import cn.zenvatix.esport.entity.PayVip;
import cn.zenvatix.esport.entity.ShareModel;

import io.flutter.plugin.common.MethodCall;

public interface IFlutterPresenter {
    void wxLogin();

    void sharePic(ShareModel shareModel , Activity activity);

    void shareLink(ShareModel shareModel , Activity activity);

    void sendMsg(MethodCall call);

    void openPage(String page);

    void upDateLoginData(int type);

    void coinDischarge(PayCoin payCoin , Activity activity);

    void vipDischarge(PayVip payVip , Activity activity);

    void getExpertsList();

    void saveUserInfo(MethodCall call);
}
