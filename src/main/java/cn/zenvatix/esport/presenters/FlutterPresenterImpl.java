/*
 * Forwards each presenter call unchanged to one IFlutterModel, created at construction as a
 * FlutterModelImpl on MyApp.getInstance(). The presenter keeps no state besides that model, so the
 * order of calls and any threading follow what the model requires.
 */
package cn.zenvatix.esport.presenters;

import android.app.Activity;

import cn.zenvatix.esport.IFlutterView;
import cn.zenvatix.esport.MyApp;
import cn.zenvatix.esport.entity.PayCoin;
import cn.zenvatix.esport.entity.PayVip;
import cn.zenvatix.esport.entity.ShareModel;
import cn.zenvatix.esport.interfeces.IFlutterModel;
import cn.zenvatix.esport.interfeces.IFlutterPresenter;
import cn.zenvatix.esport.model.FlutterModelImpl;

import io.flutter.plugin.common.MethodCall;

/**
 * Hands every call to a FlutterModelImpl built on the application context. Results reach Dart
 * through the model, not through the view.
 */
public class FlutterPresenterImpl implements IFlutterPresenter {

    private IFlutterModel mModel;

    /**
     * Delegates to the other constructor with a null view, so both constructors build the model
     * the same way.
     */
    public FlutterPresenterImpl() {
        this(null);
    }

    public FlutterPresenterImpl(IFlutterView view) {
        // The model is bound to the application instance rather than to an activity; methods that
        // need an activity receive one per call instead.
        this.mModel = new FlutterModelImpl(MyApp.getInstance());
    }

    @Override
    public void wxLogin() {
        mModel.wxLogin();
    }

    @Override
    public void sharePic(ShareModel shareModel, Activity activity) {
        mModel.sharePic(shareModel, activity);
    }

    @Override
    public void shareLink(ShareModel shareModel, Activity activity) {
        mModel.shareLink(shareModel, activity);
    }

    @Override
    public void sendMsg(MethodCall call) {
        mModel.sendMsg(call);
    }

    @Override
    public void openPage(String page) {
        mModel.openPage(page);
    }

    @Override
    public void upDateLoginData(int type) {
        mModel.upDateLoginData(type);
    }

    @Override
    public void coinDischarge(PayCoin payCoin, Activity activity) {
        mModel.coinDischarge(payCoin, activity);
    }

    @Override
    public void vipDischarge(PayVip payVip, Activity activity) {
        mModel.vipDischarge(payVip, activity);
    }

    /**
     * The presenter's getExpertsList maps onto the model's getProList, and nothing is returned
     * here.
     */
    @Override
    public void getExpertsList() {
        mModel.getProList();
    }

    /**
     * The raw MethodCall is passed through, so reading its arguments is left to the model.
     */
    @Override
    public void saveUserInfo(MethodCall call) {
        mModel.saveUserInfo(call);
    }
}
