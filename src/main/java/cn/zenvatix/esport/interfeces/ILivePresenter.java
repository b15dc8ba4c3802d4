/*
 * Presenter for a live match. Request methods such as getData, getGold and posShareDetail sit
 * beside result hooks like successGold, faildGold, onSuccess and onSuccessUpdate, whose names
 * match the listener methods.
 */
package cn.zenvatix.esport.interfeces;

import cn.zenvatix.esport.entity.ExpertListBean;

import java.util.List;

public interface ILivePresenter {

    void getData(int matchId);

    void saveData(int matchId, boolean isPro);

    void getPro(OnProListener listener);

    /**
     * matchId is a String here, while getData and getGold take an int.
     */
    void postVideoData(String matchId, String token);

    /**
     * Overloaded by setAttention(int, boolean). This one-argument form passes no match id.
     */
    void setAttention(boolean isAttention);

    void getExpertList(int matchId);

    void successExpertsList(List<ExpertListBean> list);

    void posShareDetail(String gameId, String matchId, String position, String shareType);

    void onSuccessUpdate();

    void getGold(int matchId);

    void successGold();

    void faildGold();

    void setAttention(int matchId, boolean isAttention);

    void onSuccess(boolean isPro);

    void onDestroy();
}
