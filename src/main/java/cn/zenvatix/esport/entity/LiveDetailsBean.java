/*
 * Holds one live-match detail response: an envelope with status, message, error code and message
 * and a Long time, wrapping a single ResultDTO under result that carries the match itself.
 * ResultDTO groups the series, both team pairings (home/away and blue/red, with ids, names, logos
 * and scores), per-side objective flags and gold figures, the viewer's flags and gold, and the
 * stream, chat, cartoon and prospect links plus a List of LiveBean entries. Both classes only
 * store what their setters receive and hand it back; nothing is computed, validated or copied.
 * Many Integer fields are read through int getters, so those getters need the field set before
 * they are called.
 */
package cn.zenvatix.esport.entity;

import cn.zenvatix.esport.model.LiveBean;

import java.util.List;

/**
 * Plain mutable holder with an implicit no-argument constructor; all six fields are reference
 * types, so each reads null until its setter runs.
 */
public class LiveDetailsBean {

    /**
     * A String here, unlike the int-typed status inside ResultDTO; the two are separate fields and
     * nothing keeps them in step.
     */
    private String status;
    private ResultDTO result;
    private String message;
    /**
     * Stored independently of message and errorMsg; the class does not tie these three together,
     * so any of them may be set while the others stay null.
     */
    private String errorCode;
    private String errorMsg;
    /**
     * A Long wrapper, so getTime returns null when it was never set instead of 0.
     */
    private Long time;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored ResultDTO itself, so changes made through the returned object show up in
     * this response.
     */
    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * Static nested, so it can be built as new LiveDetailsBean.ResultDTO() without an enclosing
     * LiveDetailsBean and holds no reference to one.
     */
    public static class ResultDTO {

        /**
         * Fields mix wrappers and primitives: the Integer, Boolean, Long, String and List fields
         * start null, while redSide, blueSide, gold and the four boolean flags start at 0 or
         * false, so for those a missing value cannot be told apart from zero or false.
         */
        private Integer bo;
        private String businessUrl;
        private Integer round;
        private Integer startTime;
        private Boolean isLive;
        private String seriesLogo;
        private Integer gameId;
        private String prospectUrl;
        private String cartoonUrl;
        /**
         * away and home are Integer here, while the matching names and logos are Strings;
         * ResultWebSocketBean.DataBean keeps home and away as Strings instead.
         */
        private Integer away;
        private String awayName;
        private String awayLogo;
        private Integer home;
        private String homeName;
        private Integer homeScore;
        private String homeLogo;
        private int redSide;
        private int blueSide;
        private String chatUrl;
        private String liveUrl;
        /**
         * Declared among the link fields but read through int getRedGold further down, so it
         * follows the same unboxing rule as the other int getters.
         */
        private Integer redGold;
        /**
         * The accessors for these four flags drop the field's is prefix (isVIP/setVIP,
         * isBuyPro/setBuyPro, isAttention/setAttention, getPro/setPro), so under JavaBeans naming
         * the properties are VIP, buyPro, attention and pro rather than the field names.
         */
        private boolean isVIP;
        private boolean isBuyPro;
        private boolean isAttention;
        private boolean isPro;
        private int gold;
        /**
         * setLiveUrls stores the caller's list reference, so later changes to that list are
         * visible through getLiveUrls; the list is null until set.
         */
        private List<LiveBean> liveUrls;
        private Integer awayScore;
        private Boolean blue16Win;
        private Integer blueFHScore;
        private Boolean blueFirstBarrack;
        private Boolean blueFirstBloods;
        private Boolean blueFirstDrakes;
        private Boolean blueFirstHerald;
        private Boolean blueFirstInhibitors;
        private Boolean blueFirstNashors;
        private Boolean blueFirstTowers;
        private Boolean blueFiveKills;
        private Integer blueGold;
        private Integer blueGoldsDiff;
        private Integer blueId;
        private String blueLogo;
        private String blueName;
        private Integer blueSHScore;
        private Boolean blueTenKills;
        private Integer matchId;
        private Boolean red16Win;
        private Integer redFHScore;
        private Boolean redFirstBarrack;
        private Boolean redFirstBloods;
        private Boolean redFirstDrakes;
        private Boolean redFirstHerald;
        private Boolean redFirstInhibitors;
        private Boolean redFirstNashors;
        private Boolean redFirstTowers;
        private Boolean redFiveKills;
        private Integer redGoldsDiff;
        private Integer redId;
        private String redLogo;
        private String redName;
        private Integer redSHScore;
        private Boolean redTenKills;
        private Integer roundNum;
        private Integer seriesId;
        private String seriesName;
        private String urlType;
        /**
         * An Integer field, but getStatus and setStatus use int, so it unboxes on read like away
         * and matchId.
         */
        private Integer status;
        private Integer blueKill;
        private Integer redKill;
        private Integer userGold;

        public boolean isAttention() {
            return isAttention;
        }

        public void setAttention(boolean attention) {
            isAttention = attention;
        }

        public Integer getBlueKill() {
            return blueKill;
        }

        public void setBlueKill(Integer blueKill) {
            this.blueKill = blueKill;
        }

        public Integer getRedKill() {
            return redKill;
        }

        public void setRedKill(Integer redKill) {
            this.redKill = redKill;
        }

        /**
         * Returns the stored list or null; callers iterating it need a null check when the
         * response carried no entries.
         */
        public List<LiveBean> getLiveUrls() {
            return liveUrls;
        }

        public void setLiveUrls(List<LiveBean> liveUrls) {
            this.liveUrls = liveUrls;
        }

        public Integer getUserGold() {
            return userGold;
        }

        public void setUserGold(Integer userGold) {
            this.userGold = userGold;
        }

        /**
         * gold is a primitive int that reads 0 until set, while userGold is an Integer whose
         * getter can return null; the two are stored separately.
         */
        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public boolean isVIP() {
            return isVIP;
        }

        public void setVIP(boolean VIP) {
            isVIP = VIP;
        }

        public boolean isBuyPro() {
            return isBuyPro;
        }

        public void setBuyPro(boolean buyPro) {
            isBuyPro = buyPro;
        }

        /**
         * Uses a get prefix on a primitive boolean, unlike the is-prefixed accessors for the other
         * three flags.
         */
        public boolean getPro() {
            return isPro;
        }

        public void setPro(boolean pro) {
            isPro = pro;
        }

        public String getProspectUrl() {
            return prospectUrl;
        }

        public void setProspectUrl(String prospectUrl) {
            this.prospectUrl = prospectUrl;
        }

        public String getCartoonUrl() {
            return cartoonUrl;
        }

        public void setCartoonUrl(String cartoonUrl) {
            this.cartoonUrl = cartoonUrl;
        }

        /**
         * Backed by a primitive int, so unlike the Integer-backed int getters it never throws and
         * reads 0 when unset.
         */
        public int getBlueSide() {
            return blueSide;
        }

        public void setBlueSide(int blueSide) {
            this.blueSide = blueSide;
        }

        public int getRedSide() {
            return redSide;
        }

        public void setRedSide(int redSide) {
            this.redSide = redSide;
        }

        public String getChatUrl() {
            return chatUrl;
        }

        public void setChatUrl(String chatUrl) {
            this.chatUrl = chatUrl;
        }

        /**
         * Unboxes the Integer field, so it throws NullPointerException while away is still null;
         * the same holds for every int getter here backed by an Integer field, such as
         * getAwayScore, getBlueGold, getBo, getMatchId, getStartTime and getStatus.
         */
        public int getAway() {
            return away;
        }

        /**
         * Takes int and autoboxes it, so none of the int setters can store null, and once one of
         * these fields is set nothing in the class sets it back to null.
         */
        public void setAway(int away) {
            this.away = away;
        }

        public String getAwayLogo() {
            return awayLogo;
        }

        public void setAwayLogo(String awayLogo) {
            this.awayLogo = awayLogo;
        }

        public String getAwayName() {
            return awayName;
        }

        public void setAwayName(String awayName) {
            this.awayName = awayName;
        }

        /**
         * Example: after setAwayScore(2) the field holds Integer 2 and this returns 2; on a fresh
         * ResultDTO the field is null and this call throws.
         */
        public int getAwayScore() {
            return awayScore;
        }

        public void setAwayScore(int awayScore) {
            this.awayScore = awayScore;
        }

        /**
         * Boolean getters return the wrapper unchanged, so a flag never set comes back as null,
         * and using it directly as a condition would unbox and throw.
         */
        public Boolean getBlue16Win() {
            return blue16Win;
        }

        public void setBlue16Win(Boolean blue16Win) {
            this.blue16Win = blue16Win;
        }

        /**
         * Same unboxing rule as the other int getters; getBlueSHScore, getRedFHScore and
         * getRedSHScore behave alike.
         */
        public int getBlueFHScore() {
            return blueFHScore;
        }

        public void setBlueFHScore(int blueFHScore) {
            this.blueFHScore = blueFHScore;
        }

        public Boolean getBlueFirstBarrack() {
            return blueFirstBarrack;
        }

        public void setBlueFirstBarrack(Boolean blueFirstBarrack) {
            this.blueFirstBarrack = blueFirstBarrack;
        }

        public Boolean getBlueFirstBloods() {
            return blueFirstBloods;
        }

        public void setBlueFirstBloods(Boolean blueFirstBloods) {
            this.blueFirstBloods = blueFirstBloods;
        }

        public Boolean getBlueFirstDrakes() {
            return blueFirstDrakes;
        }

        public void setBlueFirstDrakes(Boolean blueFirstDrakes) {
            this.blueFirstDrakes = blueFirstDrakes;
        }

        public Boolean getBlueFirstHerald() {
            return blueFirstHerald;
        }

        public void setBlueFirstHerald(Boolean blueFirstHerald) {
            this.blueFirstHerald = blueFirstHerald;
        }

        public Boolean getBlueFirstInhibitors() {
            return blueFirstInhibitors;
        }

        public void setBlueFirstInhibitors(Boolean blueFirstInhibitors) {
            this.blueFirstInhibitors = blueFirstInhibitors;
        }

        public Boolean getBlueFirstNashors() {
            return blueFirstNashors;
        }

        public void setBlueFirstNashors(Boolean blueFirstNashors) {
            this.blueFirstNashors = blueFirstNashors;
        }

        public Boolean getBlueFirstTowers() {
            return blueFirstTowers;
        }

        public void setBlueFirstTowers(Boolean blueFirstTowers) {
            this.blueFirstTowers = blueFirstTowers;
        }

        public Boolean getBlueFiveKills() {
            return blueFiveKills;
        }

        public void setBlueFiveKills(Boolean blueFiveKills) {
            this.blueFiveKills = blueFiveKills;
        }

        /**
         * blueGold and blueGoldsDiff are separate fields; neither getter derives one from the
         * other, and both unbox.
         */
        public int getBlueGold() {
            return blueGold;
        }

        public void setBlueGold(int blueGold) {
            this.blueGold = blueGold;
        }

        public int getBlueGoldsDiff() {
            return blueGoldsDiff;
        }

        public void setBlueGoldsDiff(int blueGoldsDiff) {
            this.blueGoldsDiff = blueGoldsDiff;
        }

        public int getBlueId() {
            return blueId;
        }

        public void setBlueId(int blueId) {
            this.blueId = blueId;
        }

        public String getBlueLogo() {
            return blueLogo;
        }

        public void setBlueLogo(String blueLogo) {
            this.blueLogo = blueLogo;
        }

        public String getBlueName() {
            return blueName;
        }

        public void setBlueName(String blueName) {
            this.blueName = blueName;
        }

        public int getBlueSHScore() {
            return blueSHScore;
        }

        public void setBlueSHScore(int blueSHScore) {
            this.blueSHScore = blueSHScore;
        }

        public Boolean getBlueTenKills() {
            return blueTenKills;
        }

        public void setBlueTenKills(Boolean blueTenKills) {
            this.blueTenKills = blueTenKills;
        }

        public int getBo() {
            return bo;
        }

        public void setBo(int bo) {
            this.bo = bo;
        }

        public String getBusinessUrl() {
            return businessUrl;
        }

        public void setBusinessUrl(String businessUrl) {
            this.businessUrl = businessUrl;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        /**
         * Returns the Long wrapper as stored, so null passes through when no game time was set.
         */
        public Long getGameTime() {
            return gameTime;
        }

        public void setGameTime(Long gameTime) {
            this.gameTime = gameTime;
        }

        /**
         * Declared after its accessors; field position in the class body does not affect access,
         * and it starts null like the other wrappers.
         */
        private Long gameTime;


        public int getHome() {
            return home;
        }

        public void setHome(int home) {
            this.home = home;
        }

        public String getHomeLogo() {
            return homeLogo;
        }

        public void setHomeLogo(String homeLogo) {
            this.homeLogo = homeLogo;
        }

        public String getHomeName() {
            return homeName;
        }

        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }

        public int getHomeScore() {
            return homeScore;
        }

        public void setHomeScore(int homeScore) {
            this.homeScore = homeScore;
        }

        /**
         * Returns the Boolean wrapper, unlike the primitive flags, so null here means the value
         * was never set, not that the match is off air.
         */
        public Boolean getLive() {
            return isLive;
        }

        public void setLive(Boolean live) {
            isLive = live;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public int getMatchId() {
            return matchId;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public Boolean getRed16Win() {
            return red16Win;
        }

        public void setRed16Win(Boolean red16Win) {
            this.red16Win = red16Win;
        }

        public int getRedFHScore() {
            return redFHScore;
        }

        public void setRedFHScore(int redFHScore) {
            this.redFHScore = redFHScore;
        }

        public Boolean getRedFirstBarrack() {
            return redFirstBarrack;
        }

        public void setRedFirstBarrack(Boolean redFirstBarrack) {
            this.redFirstBarrack = redFirstBarrack;
        }

        public Boolean getRedFirstBloods() {
            return redFirstBloods;
        }

        public void setRedFirstBloods(Boolean redFirstBloods) {
            this.redFirstBloods = redFirstBloods;
        }

        public Boolean getRedFirstDrakes() {
            return redFirstDrakes;
        }

        public void setRedFirstDrakes(Boolean redFirstDrakes) {
            this.redFirstDrakes = redFirstDrakes;
        }

        public Boolean getRedFirstHerald() {
            return redFirstHerald;
        }

        public void setRedFirstHerald(Boolean redFirstHerald) {
            this.redFirstHerald = redFirstHerald;
        }

        public Boolean getRedFirstInhibitors() {
            return redFirstInhibitors;
        }

        public void setRedFirstInhibitors(Boolean redFirstInhibitors) {
            this.redFirstInhibitors = redFirstInhibitors;
        }

        public Boolean getRedFirstNashors() {
            return redFirstNashors;
        }

        public void setRedFirstNashors(Boolean redFirstNashors) {
            this.redFirstNashors = redFirstNashors;
        }

        public Boolean getRedFirstTowers() {
            return redFirstTowers;
        }

        public void setRedFirstTowers(Boolean redFirstTowers) {
            this.redFirstTowers = redFirstTowers;
        }

        public Boolean getRedFiveKills() {
            return redFiveKills;
        }

        public void setRedFiveKills(Boolean redFiveKills) {
            this.redFiveKills = redFiveKills;
        }

        /**
         * Unboxes redGold, so it throws while that field is null; blueGold behaves the same.
         */
        public int getRedGold() {
            return redGold;
        }

        public void setRedGold(int redGold) {
            this.redGold = redGold;
        }

        public int getRedGoldsDiff() {
            return redGoldsDiff;
        }

        public void setRedGoldsDiff(int redGoldsDiff) {
            this.redGoldsDiff = redGoldsDiff;
        }

        public int getRedId() {
            return redId;
        }

        public void setRedId(int redId) {
            this.redId = redId;
        }

        public String getRedLogo() {
            return redLogo;
        }

        public void setRedLogo(String redLogo) {
            this.redLogo = redLogo;
        }

        public String getRedName() {
            return redName;
        }

        public void setRedName(String redName) {
            this.redName = redName;
        }

        public int getRedSHScore() {
            return redSHScore;
        }

        public void setRedSHScore(int redSHScore) {
            this.redSHScore = redSHScore;
        }

        public Boolean getRedTenKills() {
            return redTenKills;
        }

        public void setRedTenKills(Boolean redTenKills) {
            this.redTenKills = redTenKills;
        }

        /**
         * Keeps Integer on both accessors, so it passes null through, unlike getRoundNum below,
         * which unboxes roundNum.
         */
        public Integer getRound() {
            return round;
        }

        public void setRound(Integer round) {
            this.round = round;
        }

        /**
         * Unboxes roundNum; round and roundNum are distinct fields and neither is computed from
         * the other.
         */
        public int getRoundNum() {
            return roundNum;
        }

        public void setRoundNum(int roundNum) {
            this.roundNum = roundNum;
        }

        public int getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(int seriesId) {
            this.seriesId = seriesId;
        }

        public String getSeriesLogo() {
            return seriesLogo;
        }

        public void setSeriesLogo(String seriesLogo) {
            this.seriesLogo = seriesLogo;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        /**
         * startTime is an Integer here, while ResultWebSocketBean.DataBean keeps its startTime as
         * a Long.
         */
        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }


        /**
         * Returns the ResultDTO's own status as int, separate from the outer String status; it
         * throws while the field is null.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Stored as given; nothing in the class checks it against liveUrl, liveUrls or the other
         * links.
         */
        public String getUrlType() {
            return urlType;
        }

        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }
    }
}
