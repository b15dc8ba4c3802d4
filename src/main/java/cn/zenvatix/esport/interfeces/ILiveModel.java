/*
 * Live match data operations. getLiveDetail, getProclamation, getShareDetail and getGold report
 * through listeners; the rest take no listener and return void.
 */
package cn.zenvatix.esport.interfeces;

public interface ILiveModel {
    /**
     * matchId is a String here but an int in getData and most other methods.
     */
    void getLiveDetail(String matchId, String token, OnNetworkFinishedListener listener);

    void getProclamation(OnProListener listener);

    void getData(int matchId);

    void saveData(int matchId, boolean isPro);

    void getExpertList(int matchId);

    /**
     * Every argument here is a String, including matchId.
     */
    void getShareDetail(String gameId, String matchId, String position, String shareType, OnNetworkShareFinishedListener listener);

    void getGold(int matchId, OnGoldListener listener);

    void setAttention(int matchId, boolean isAttention);
}
