/*
 * A plain data holder: private fields, each with one getter and one setter that return or store
 * the value unchanged, and no constructor, validation or other logic. With only the default
 * constructor, numbers start at 0, the boolean at false and references at null until a setter
 * runs. Some accessor names differ from their fields, so code that derives property names from
 * getters sees different names than code that reads fields.
 */
package cn.zenvatix.esport.entity;

public class ExpertListBean {

    private int userId;
    private String userName;
    private String userAvatar;
    private float accuracy;
    private String userDescription;
    private int expertPlanId;
    private int matchId;
    /**
     * An int, while publishTime is a long; the setters convert nothing, so values keep whatever
     * unit the source used.
     */
    private int matchStartTime;
    private String homeName;
    private String awayName;
    private int continuousNum;
    private boolean lostFefund;
    private int buyCount;
    private String title;
    private String jumpUrl;
    private int gold;
    private long publishTime;
    private int buyTime;
    private String buyUserName;
    private int predictResult;
    private String[] buyUserAvatar;

    public String getBuyUserName() {
        return buyUserName;
    }

    public void setBuyUserName(String buyUserName) {
        this.buyUserName = buyUserName;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public int getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(int buyTime) {
        this.buyTime = buyTime;
    }

    /**
     * Returns the stored array itself, not a copy, so writes to its elements change this object;
     * an unset field gives null.
     */
    public String[] getBuyUserAvatar() {
        return buyUserAvatar;
    }

    /**
     * Keeps the caller's array reference, so later changes to that array show through
     * getBuyUserAvatar.
     */
    public void setBuyUserAvatar(String[] buyUserAvatar) {
        this.buyUserAvatar = buyUserAvatar;
    }

    public int getContinuousNum() {
        return continuousNum;
    }

    public void setContinuousNum(int continuousNum) {
        this.continuousNum = continuousNum;
    }

    /**
     * Reads the userDescription field; because the accessor pair is named Description,
     * getter-based tools see a property called description rather than userDescription.
     */
    public String getDescription() {
        return userDescription;
    }

    public void setDescription(String userDescription) {
        this.userDescription = userDescription;
    }

    public int getExpertPlanId() {
        return expertPlanId;
    }

    public void setExpertPlanId(int expertPlanId) {
        this.expertPlanId = expertPlanId;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public boolean isLostFefund() {
        return lostFefund;
    }

    public void setLostFefund(boolean lostFefund) {
        this.lostFefund = lostFefund;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getMatchStartTime() {
        return matchStartTime;
    }

    public void setMatchStartTime(int matchStartTime) {
        this.matchStartTime = matchStartTime;
    }

    /**
     * Despite the is prefix this returns the int predictResult; bean tools that expect an
     * is-getter to return boolean will not pair it with setPredictResult.
     */
    public int isPredictResult() {
        return predictResult;
    }

    public void setPredictResult(int predictResult) {
        this.predictResult = predictResult;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }



}
