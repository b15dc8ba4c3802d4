/*
 * Sends the requests a video screen needs through the OkHttpUtils singleton: match detail, share
 * content, proclamation, gold unlock, expert plans, and the user's pro and attention status. Each
 * reply is decoded with Gson and passed on. getLiveDetail, getShareDetail and getProclamation
 * reply to the listener passed with the call. The other methods reply to the ILivePresenter given
 * at construction. Requests that identify the user read the JSON string stored under "info" in
 * SharedPreferences and add its user uid only when that string decodes to a UserInfo.
 */
package cn.zenvatix.esport.model;

import cn.zenvatix.esport.MyApp;
import cn.zenvatix.esport.entity.ExpertsResultBean;
import cn.zenvatix.esport.entity.LiveDetailsBean;
import cn.zenvatix.esport.entity.ResultBean;
import cn.zenvatix.esport.entity.ResultProBean;
import cn.zenvatix.esport.entity.ShareBean;
import cn.zenvatix.esport.entity.UserInfo;
import cn.zenvatix.esport.interfeces.IFlutterPresenter;
import cn.zenvatix.esport.interfeces.ILiveModel;
import cn.zenvatix.esport.interfeces.ILivePresenter;
import cn.zenvatix.esport.interfeces.OnGoldListener;
import cn.zenvatix.esport.interfeces.OnNetworkFinishedListener;
import cn.zenvatix.esport.interfeces.OnNetworkShareFinishedListener;
import cn.zenvatix.esport.interfeces.OnProListener;
import cn.zenvatix.esport.interfeces.RequestDataCallBack;
import cn.zenvatix.esport.utils.OkHttpUtils;
import cn.zenvatix.esport.utils.SharedPreferencesUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.Request;

/**
 * Each request decodes the reply with Gson. Error code "3000" calls upDateLoginData(IS_VIDEO) and
 * skips the normal callback. Errors and failures produce no callback except in getLiveDetail,
 * getGold and getExpertList.
 */
public class VideoModelImpl implements ILiveModel {

    /**
     * Receives the results of getGold, getExpertList, saveData, getData and setAttention, even
     * where a listener argument is also passed.
     */
    private ILivePresenter mPresenter;
    /**
     * Passed to upDateLoginData so the Flutter side can tell that the expired-session code came
     * from this model.
     */
    private static final int IS_VIDEO = 1;
    /**
     * Used only in the "3000" branch of each reply handler.
     */
    private IFlutterPresenter mFlutterPresenter;

    /**
     * Neither argument is checked for null. A null mFlutterPresenter fails only when a reply
     * carries "3000". A null mPresenter fails only when one of its callbacks is reached.
     */
    public VideoModelImpl(ILivePresenter presenter,IFlutterPresenter flutterPresenter){
        this.mPresenter = presenter;
        this.mFlutterPresenter = flutterPresenter;
    }
    /**
     * The token argument is not used in the request.
     */
    @Override
    public void getLiveDetail(String matchId, String token, final OnNetworkFinishedListener onNetworkFinishedListener) {
        // The id is parsed as an int, so a non-numeric or padded id such as " 12" throws here.
        // "007" becomes ".../detail/7".
        String url = "https://api.app-server.example/match/detail/" + Integer.parseInt(matchId);
        OkHttpUtils.getInstance().Get(url, new RequestDataCallBack() {
            @Override
            public void onSuccess(String msg) {
                LiveDetailsBean liveDetailsBean = new Gson().fromJson(msg,new TypeToken<LiveDetailsBean>(){}.getType());
                if ("3000".equals(liveDetailsBean.getErrorCode())){
                    mFlutterPresenter.upDateLoginData(IS_VIDEO);
                    return;
                }
                onNetworkFinishedListener.onSuccess(liveDetailsBean);
            }

            @Override
            public void onError(String msg) {
                // An error reply and a transport failure both map to the same onError, so the
                // listener cannot tell them apart.
                onNetworkFinishedListener.onError();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                onNetworkFinishedListener.onError();
            }
        },null);

    }

    @Override
    public void getShareDetail(String gameId, String matchId,String position,String shareType, final OnNetworkShareFinishedListener onNetworkShareFinishedListener) {
        // position and shareType are not sent, and type is always 4. gameId and matchId are
        // appended without encoding, so they must already be safe as query values.
        String url = "https://api.app-server.example/app/contentShare" + "?gameId=" + gameId + "&matchId=" + matchId + "&type=4";
        OkHttpUtils.getInstance().Get(url, new RequestDataCallBack() {
            @Override
            public void onSuccess(String msg) {
                ShareBean shareBean = new Gson().fromJson(msg,new TypeToken<ShareBean>(){}.getType());
                if ("3000".equals(shareBean.getErrorCode())){
                    mFlutterPresenter.upDateLoginData(IS_VIDEO);
                    return;
                }
                onNetworkShareFinishedListener.onSuccess(shareBean);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        },null);
    }

    @Override
    public void getProclamation(final OnProListener callBack) {
        // The request carries no parameters. The decoded reply goes to the caller's callBack
        // rather than to mPresenter.
        String url = "https://api.app-server.example/app/getProclamation?";
        OkHttpUtils.getInstance().Get(url, new RequestDataCallBack() {
            @Override
            public void onSuccess(String msg) {
                ResultBean resultBean = new Gson().fromJson(msg,new TypeToken<ResultBean>(){}.getType());
                if ("3000".equals(resultBean.getErrorCode())){
                    mFlutterPresenter.upDateLoginData(IS_VIDEO);
                    return;
                }
                callBack.onSuccess(resultBean);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        },null);
    }

    /**
     * The callBack argument is not used: success and failure are reported through mPresenter.
     */
    @Override
    public void getGold(int matchId, final OnGoldListener callBack) {
        // When nothing is stored under "info", Gson yields null for the empty default, and the
        // body is sent without userId.
        String info = (String) SharedPreferencesUtils.init(MyApp.getInstance()).get("info", "");
        UserInfo userInfo = new Gson().fromJson(info,UserInfo.class);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("matchId",matchId);
        if (userInfo != null){
            // Assumes getUser() is non-null whenever the stored info decodes.
            jsonObject.put("userId",userInfo.getUser().getUid());
        }
        String url = "https://api.app-server.example/orderpay/goldUnlock?";
        // For matchId 42 and stored uid 7, the body carries matchId 42 and userId 7. With no
        // stored user it carries only matchId 42.
        String json = JSONObject.toJSONString(jsonObject);
        OkHttpUtils.getInstance().PostWithJson(url, json, new RequestDataCallBack() {
            @Override
            public void onSuccess(String msg) {
                ResultBean resultBean = new Gson().fromJson(msg,new TypeToken<ResultBean>(){}.getType());
                if ("3000".equals(resultBean.getErrorCode())){
                    mFlutterPresenter.upDateLoginData(IS_VIDEO);
                    return;
                }
                // Any reply without the "3000" code counts as success, whatever its other fields
                // hold.
                mPresenter.successGold();
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Only a transport failure reaches faildGold. An error reply gives the view no
                // result.
                mPresenter.faildGold();
            }
        },null);
    }

    @Override
    public void getExpertList(int matchId) {
        String url = "https://api.app-server.example//expert_plan/getExpertPlans?matchId=" + matchId;
        OkHttpUtils.getInstance().Get(url, new RequestDataCallBack() {
            @Override
            public void onSuccess(String msg) {
                ExpertsResultBean experts = new Gson().fromJson(msg,new TypeToken<ExpertsResultBean>(){}.getType());
                if ("3000".equals(experts.getErrorCode())){
                    mFlutterPresenter.upDateLoginData(IS_VIDEO);
                    return;
                }
                // The decoded list goes to the presenter, which forwards it unchanged to the view.
                mPresenter.successExpertsList(experts.getResult());
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failure here uses the gold-failure callback, so the view sees it as faildGold.
                mPresenter.faildGold();
            }
        },null);
    }

    @Override
    public void saveData(int matchId, boolean isPro) {
        String info = (String) SharedPreferencesUtils.init(MyApp.getInstance()).get("info", "");
        UserInfo userInfo = new Gson().fromJson(info,UserInfo.class);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("matchId",matchId);
        jsonObject.put("isPro",isPro?1:0);
        if (userInfo!= null){
            jsonObject.put("userId",userInfo.getUser().getUid());
        }
        String url = "https://api.app-server.example/user/saveUserDataStatus?";
        String jsonString = JSONObject.toJSONString(jsonObject);
        OkHttpUtils.getInstance().PostWithJson(url, jsonString, new RequestDataCallBack() {
            @Override
            public void onSuccess(String msg) {
                ResultBean resultBean = new Gson().fromJson(msg,new TypeToken<ResultBean>(){}.getType());
                if("3000".equals(resultBean.getErrorCode())){
                    mFlutterPresenter.upDateLoginData(IS_VIDEO);
                    return;
                }
                mPresenter.onSuccessUpdate();
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        },null);
    }

    @Override
    public void getData(int matchId) {
        String info = (String) SharedPreferencesUtils.init(MyApp.getInstance()).get("info", "");
        UserInfo userInfo = new Gson().fromJson(info,UserInfo.class);
        // With no stored user, userId=-1 is sent, so the request is still made. For matchId 42 the
        // query ends "?matchId=42&userId=-1".
        int uid = -1;
        if (userInfo != null) {
            uid = userInfo.getUser().getUid();
        }
        String url = "https://api.app-server.example/user/getUserDataStatus" + "?matchId=" + matchId +"&userId=" + uid;
        OkHttpUtils.getInstance().Get(url, new RequestDataCallBack() {
            @Override
            public void onSuccess(String msg) {
                ResultProBean resultBean = new Gson().fromJson(msg,new TypeToken<ResultProBean>(){}.getType());
                // The null check covers Gson returning null for an empty body. In that case
                // neither the session branch nor the presenter is reached.
                if (resultBean != null && "3000".equals(resultBean.getErrorCode())){
                    mFlutterPresenter.upDateLoginData(IS_VIDEO);
                    return;
                }
                if (resultBean != null) {
                    mPresenter.onSuccess(resultBean.getResult());
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        },null);
    }

    @Override
    public void setAttention(int matchId, boolean isAttention) {
        String info = (String) SharedPreferencesUtils.init(MyApp.getInstance()).get("info", "");
        UserInfo userInfo = new Gson().fromJson(info,UserInfo.class);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("matchId",matchId);
        // The flag is inverted, so the request toggles the current state. isAttention=true sends
        // attention=false.
        jsonObject.put("attention",!isAttention);
        if (userInfo != null) {
            jsonObject.put("userId",userInfo.getUser().getUid());
        }
        String url = "https://api.app-server.example/match/attention";
        String json = JSONObject.toJSONString(jsonObject);
        OkHttpUtils.getInstance().PostWithJson(url, json, new RequestDataCallBack() {
            @Override
            public void onSuccess(String msg) {
                ResultProBean resultBean = new Gson().fromJson(msg,new TypeToken<ResultProBean>(){}.getType());
                if ("3000".equals(resultBean.getErrorCode())){
                    mFlutterPresenter.upDateLoginData(IS_VIDEO);
                    return;
                }
                // The presenter receives the server's result, not the inverted flag that was sent,
                // so the view shows what the server reports.
                mPresenter.setAttention(resultBean.getResult());
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        },null);
    }
}
