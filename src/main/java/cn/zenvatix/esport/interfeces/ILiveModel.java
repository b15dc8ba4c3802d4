package cn.zenvatix.esport.interfeces;

/**
 * Only some calls take a listener. getData, saveData, getExpertList and setAttention report
 * nothing back directly.
 */
public interface ILiveModel {
    void getLiveDetail(String url, String master, OnNetworkFinishedListener listener);

    void getProclamation(OnProListener listener);

    void getData(int liveId);

    void saveData(int liveId, boolean status);

    void getExpertList(int id);

    /**
     * Every argument here is a String, including liveId.
     */
    void getShareDetail(String url, String maste, String liveId, String status, OnNetworkShareFinishedListener listener);

    void getGold(int liveId, OnGoldListener listener);

    void setAttention(int streamId, boolean status);
}
