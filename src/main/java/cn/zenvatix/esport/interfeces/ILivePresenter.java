package cn.zenvatix.esport.interfeces;

import cn.zenvatix.esport.entity.ExpertListBean;

import java.util.List;

public interface ILivePresenter {

    void getData(int liveId);

    /**
     * The id is named videoId here but liveId in ILiveModel's saveData.
     */
    void saveData(int videoId, boolean status);

    void getPro(OnProListener listener);

    void postVideoData(String streamId, String videoId);

    /**
     * Overloaded by setAttention(int, boolean). This one-argument form passes no stream id.
     */
    void setAttention(boolean status);

    void getExpertList(int id);

    void successExpertsList(List<ExpertListBean> list);

    /**
     * All four arguments are strings, matching ILiveModel.getShareDetail.
     */
    void posShareDetail(String streamId, String master, String liveId, String status);

    void onSuccessUpdate();

    void getGold(int liveId);

    void successGold();

    void faildGold();

    void setAttention(int streamId, boolean status);

    void onSuccess(boolean status);

    void onDestroy();
}
