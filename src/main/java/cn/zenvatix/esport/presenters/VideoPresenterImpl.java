/*
 * Connects an ILiveView to a VideoModelImpl that it builds itself, passing itself both as the
 * model's presenter and as the listener for each request. View actions such as postVideoData,
 * getGold, saveData or setAttention are forwarded to the model. The model's callbacks are mapped
 * onto view methods. The IFlutterPresenter is only handed to the model, which uses it for expired
 * sessions. No state is kept beyond the two references.
 */
package cn.zenvatix.esport.presenters;

import android.text.TextUtils;

import cn.zenvatix.esport.entity.ExpertListBean;
import cn.zenvatix.esport.entity.LiveDetailsBean;
import cn.zenvatix.esport.entity.ResultBean;
import cn.zenvatix.esport.entity.ShareBean;
import cn.zenvatix.esport.interfeces.IFlutterPresenter;
import cn.zenvatix.esport.interfeces.ILivePresenter;
import cn.zenvatix.esport.interfeces.ILiveView;
import cn.zenvatix.esport.interfeces.OnGoldListener;
import cn.zenvatix.esport.interfeces.OnNetworkFinishedListener;
import cn.zenvatix.esport.interfeces.OnNetworkShareFinishedListener;
import cn.zenvatix.esport.interfeces.OnProListener;
import cn.zenvatix.esport.model.VideoModelImpl;

import java.util.List;

public class VideoPresenterImpl implements ILivePresenter,OnGoldListener,OnNetworkFinishedListener,OnNetworkShareFinishedListener, OnProListener {
    private ILiveView videoView;
    /**
     * Built in the constructor with this presenter, so the model's results come back through the
     * methods below.
     */
    private VideoModelImpl videoModel;

    public VideoPresenterImpl(ILiveView view,IFlutterPresenter presenter) {
        this.videoView = view;
        this.videoModel = new VideoModelImpl(this,presenter);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void postVideoData(String matchId,String token){
        // An empty or null matchId is dropped, because getLiveDetail parses it as an int.
        if (!TextUtils.isEmpty(matchId)){
            videoModel.getLiveDetail(matchId,token,this);
        }
    }

    @Override
    public void posShareDetail(String gameId, String matchId,String position,String shareType) {
        // position and shareType are passed through even though the model leaves them out of the
        // request.
        videoModel.getShareDetail(gameId,matchId,position,shareType,this);
    }

    @Override
    public void getGold(int matchId) {
        videoModel.getGold(matchId,this);
    }

    @Override
    public void setAttention(boolean isAttention) {
        // Called by the model with the server's result after an attention request, and forwards it
        // to the view as given.
        videoView.updateAttention(isAttention);
    }

    @Override
    public void saveData(int matchId, boolean isPro) {
        videoModel.saveData(matchId,isPro);
    }

    @Override
    public void setAttention(int matchId, boolean isAttention) {
        // This overload starts the request. The model inverts isAttention before sending, and the
        // server's answer returns through setAttention(boolean).
        videoModel.setAttention(matchId,isAttention);
    }

    @Override
    public void getData(int matchId) {
        videoModel.getData(matchId);
    }

    @Override
    public void getPro(OnProListener callBack) {
        // The proclamation goes straight to callBack. onSuccess(ResultBean) below runs only if the
        // caller passes this presenter.
        videoModel.getProclamation(callBack);
    }

    @Override
    public void successExpertsList(List<ExpertListBean> list) {
        videoView.successExpertList(list);
    }

    @Override
    public void getExpertList(int matchId) {
        videoModel.getExpertList(matchId);
    }

    @Override
    public void successGold() {
        videoView.successGold();
    }

    @Override
    public void faildGold() {
        videoView.faildGold();
    }

    @Override
    public void onSuccessUpdate() {
        videoView.successUpdate();
    }

    @Override
    public void onSuccess(boolean isPro) {
        videoView.successStatus(isPro);
    }

    /**
     * Reached from getLiveDetail's error and failure paths, which both end here.
     */
    @Override
    public void onError() {
        videoView.err();
    }

    @Override
    public void onSuccess() {
        videoView.success();
    }


    @Override
    public void onSuccess(ResultBean resultBean) {
        videoView.success(resultBean);
    }

    @Override
    public void onSuccess(ShareBean shareBean) {
        videoView.success(shareBean);
    }

    @Override
    public void onSuccess(LiveDetailsBean liveDetailsBean) {
        // Only a reply whose status equals "success" reaches the view. Any other status is dropped
        // silently, and false is passed with the result.
        if (liveDetailsBean.getStatus().equals("success")){
            videoView.success(liveDetailsBean.getResult(),false);
        }

    }

    @Override
    public void onProgress() {

    }
}
