/*
 * Holds a list of match snapshots, each a DataBean, behind a single list field with a getter and
 * setter. DataBean records a match from two angles: home/away teams with names, logos, scores,
 * kills, gold differences and first-objective flags, and blue/red teams with ids, names, logos,
 * scores, kills, win rates and gold differences, plus series, match and game identifiers, timing,
 * round and links. Identifiers such as home, away, matchId, gameId, seriesId and bo are Strings
 * here, unlike the Integer ids in LiveDetailsBean.ResultDTO. Accessors only store and return
 * values; nothing converts between the two angles.
 */
package cn.zenvatix.esport.entity;

import java.util.List;

/**
 * The list starts null; setList keeps the caller's reference rather than copying it.
 */
public class ResultWebSocketBean {

    private List<DataBean> list;

    /**
     * Returns the stored list itself, so edits through it change this holder's contents.
     */
    public List<DataBean> getList() {
        return list;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    /**
     * A non-static inner class: creating one needs an enclosing ResultWebSocketBean, as in
     * outer.new DataBean(), and each instance keeps a hidden reference to that outer object. Its
     * implicit constructor takes the outer instance as a parameter, so code that creates objects
     * through a no-argument constructor cannot build it on its own.
     */
    public class DataBean {

        private String home;
        private String homeName;
        private Integer homeScore;
        private String homeLogo;
        /**
         * An Integer read and written as Integer, so null passes through both ways.
         */
        private Integer homeKill;

        /**
         * Returns the Integer wrapper, so null comes back when no blue kill count was set.
         */
        public Integer getBlueKill() {
            return blueKill;
        }

        public Integer getRedKill() {
            return redKill;
        }

        /**
         * Integer on both accessors, so a missing value stays null rather than becoming 0.
         */
        public Integer getBlueGoldsDiff() {
            return blueGoldsDiff;
        }

        public void setBlueGoldsDiff(Integer blueGoldsDiff) {
            this.blueGoldsDiff = blueGoldsDiff;
        }

        public Integer getRedGoldsDiff() {
            return redGoldsDiff;
        }

        public void setRedGoldsDiff(Integer redGoldsDiff) {
            this.redGoldsDiff = redGoldsDiff;
        }

        public void setBlueKill(Integer blueKill) {
            this.blueKill = blueKill;
        }

        public void setRedKill(Integer redKill) {
            this.redKill = redKill;
        }

        /**
         * Declared after the accessors that use them; Java resolves members across the whole class
         * body, so the order has no effect.
         */
        private Integer blueKill;
        private Integer redKill;
        private Integer blueGoldsDiff;
        private Integer redGoldsDiff;
        /**
         * Primitive booleans start false, so a flag that was never set reads the same as an
         * explicit false.
         */
        private boolean homeFirstBloods;
        private boolean homeFirstTowers;

        private boolean homeFirstNashors;
        private boolean homeFirstDrakes;
        private boolean homeFiveKills;
        private boolean homeTenKills;
        /**
         * Stored alongside blueGoldsDiff and redGoldsDiff; no code here derives any of these from
         * another.
         */
        private Integer homeGoldsDiff;
        private String away;
        private String awayName;
        private Integer awayScore;
        private String awayLogo;
        private Integer awayKill;
        private boolean awayFirstBloods;
        private boolean awayFirstTowers;
        private boolean awayFirstNashors;
        private boolean awayFirstDrakes;
        private boolean awayFiveKills;
        private boolean awayTenKills;
        private Integer awayGoldsDiff;
        private String liveUrl;
        private String businessUrl;
        private Integer redId;
        private String redLogo;
        private String redName;
        /**
         * An Integer field whose getter can return null, while setRedWinRate only accepts int.
         */
        private Integer redWinRate;

        /**
         * Returns the Integer wrapper, null until setAwayGold runs; the field itself is declared
         * further down.
         */
        public Integer getAwayGold() {
            return awayGold;
        }

        public void setAwayGold(Integer awayGold) {
            this.awayGold = awayGold;
        }

        private Integer blueId;
        private String blueLogo;
        private String blueName;
        private Integer blueWinRate;
        /**
         * These identifiers are Strings, so comparing them with the Integer ids in
         * LiveDetailsBean.ResultDTO needs a conversion the class does not do.
         */
        private String gameId;
        private String seriesId;
        private String seriesName;
        private String seriesLogo;
        private String matchId;
        private String bo;
        private Integer round;
        private String cartoonUrl;
        /**
         * Both are Long wrappers and read null when unset.
         */
        private Long startTime;
        private Long gameTime;
        private boolean finished;

        /**
         * Read through Integer getters but written through int setters, so they can go from null
         * to a number but not back to null.
         */
        private Integer redScore;
        private Integer blueScore;

        /**
         * A String, matching the outer status type in LiveDetailsBean rather than the int status
         * in its ResultDTO.
         */
        private String status;
        private Integer awayGold;

        public Long getGameTime() {
            return gameTime;
        }

        public void setGameTime(Long gameTime) {
            this.gameTime = gameTime;
        }


        public Integer getRound() {
            return round;
        }

        public void setRound(Integer round) {
            this.round = round;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        /**
         * Backed by a primitive boolean, so it reads false until setLive(true) is called.
         */
        public boolean getLive() {
            return isLive;
        }

        public void setLive(boolean live) {
            isLive = live;
        }

        /**
         * Declared after its accessors; like the other primitive flags it defaults to false.
         */
        private boolean isLive;

        public String getCartoonUrl() {
            return cartoonUrl;
        }

        public void setCartoonUrl(String cartoonUrl) {
            this.cartoonUrl = cartoonUrl;
        }

        public Integer getBlueId() {
            return blueId;
        }

        /**
         * Takes int and autoboxes it, so null cannot be stored this way. Example: after
         * setBlueId(7), getBlueId() returns Integer 7; before any set it returns null.
         */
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

        public Integer getBlueScore() {
            return blueScore;
        }

        /**
         * Same int-to-Integer boxing as setBlueId; getBlueScore still returns null until this
         * runs.
         */
        public void setBlueScore(int blueScore) {
            this.blueScore = blueScore;
        }

        public Integer getBlueWinRate() {
            return blueWinRate;
        }

        /**
         * Boxes the int; nothing checks the value against a range.
         */
        public void setBlueWinRate(int blueWinRate) {
            this.blueWinRate = blueWinRate;
        }

        public Integer getRedId() {
            return redId;
        }

        /**
         * Mirrors setBlueId: boxes the int, so redId goes from null to a number and cannot be
         * reset to null here.
         */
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

        public Integer getRedScore() {
            return redScore;
        }

        /**
         * Same pattern as setBlueScore, boxing into the Integer redScore.
         */
        public void setRedScore(int redScore) {
            this.redScore = redScore;
        }

        public Integer getRedWinRate() {
            return redWinRate;
        }

        /**
         * Boxes the int like setBlueWinRate, with no range check.
         */
        public void setRedWinRate(int redWinRate) {
            this.redWinRate = redWinRate;
        }

        /**
         * Returns the String id as stored, or null when unset.
         */
        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public String getSeriesLogo() {
            return seriesLogo;
        }

        public void setSeriesLogo(String seriesLogo) {
            this.seriesLogo = seriesLogo;
        }

        public Long getStartTime() {
            return startTime;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        /**
         * bo is a String here, unlike the Integer bo read through int getBo in
         * LiveDetailsBean.ResultDTO.
         */
        public String getBo() {
            return bo;
        }

        public void setBo(String bo) {
            this.bo = bo;
        }

        /**
         * Returns the String status as stored, or null when unset.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBusinessUrl() {
            return businessUrl;
        }

        public void setBusinessUrl(String businessUrl) {
            this.businessUrl = businessUrl;
        }

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getHomeName() {
            return homeName;
        }

        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }

        /**
         * homeScore keeps Integer on both accessors, so null passes through here.
         */
        public Integer getHomeScore() {
            return homeScore;
        }

        public void setHomeScore(Integer homeScore) {
            this.homeScore = homeScore;
        }

        public String getHomeLogo() {
            return homeLogo;
        }

        public void setHomeLogo(String homeLogo) {
            this.homeLogo = homeLogo;
        }

        public Integer getHomeKill() {
            return homeKill;
        }

        public void setHomeKill(Integer homeKill) {
            this.homeKill = homeKill;
        }

        /**
         * Boolean flags use a get prefix rather than is, and return false when never set.
         */
        public boolean getHomeFirstBloods() {
            return homeFirstBloods;
        }

        public void setHomeFirstBloods(boolean homeFirstBloods) {
            this.homeFirstBloods = homeFirstBloods;
        }

        public boolean getHomeFirstTowers() {
            return homeFirstTowers;
        }

        public void setHomeFirstTowers(boolean homeFirstTowers) {
            this.homeFirstTowers = homeFirstTowers;
        }

        public boolean getHomeFirstNashors() {
            return homeFirstNashors;
        }

        public void setHomeFirstNashors(boolean homeFirstNashors) {
            this.homeFirstNashors = homeFirstNashors;
        }

        public boolean getHomeFirstDrakes() {
            return homeFirstDrakes;
        }

        public void setHomeFirstDrakes(boolean homeFirstDrakes) {
            this.homeFirstDrakes = homeFirstDrakes;
        }

        public boolean getHomeFiveKills() {
            return homeFiveKills;
        }

        public void setHomeFiveKills(boolean homeFiveKills) {
            this.homeFiveKills = homeFiveKills;
        }

        public boolean getHomeTenKills() {
            return homeTenKills;
        }

        public void setHomeTenKills(boolean homeTenKills) {
            this.homeTenKills = homeTenKills;
        }

        /**
         * Integer on both accessors, so null passes through when no home gold difference was set.
         */
        public Integer getHomeGoldsDiff() {
            return homeGoldsDiff;
        }

        public void setHomeGoldsDiff(Integer homeGoldsDiff) {
            this.homeGoldsDiff = homeGoldsDiff;
        }


        /**
         * A String here, unlike the Integer away in LiveDetailsBean.ResultDTO.
         */
        public String getAway() {
            return away;
        }

        public void setAway(String away) {
            this.away = away;
        }


        public String getAwayName() {
            return awayName;
        }

        public void setAwayName(String awayName) {
            this.awayName = awayName;
        }

        /**
         * Integer on both accessors, matching homeScore, so null passes through.
         */
        public Integer getAwayScore() {
            return awayScore;
        }

        public void setAwayScore(Integer awayScore) {
            this.awayScore = awayScore;
        }

        public String getAwayLogo() {
            return awayLogo;
        }

        public void setAwayLogo(String awayLogo) {
            this.awayLogo = awayLogo;
        }

        public Integer getAwayKill() {
            return awayKill;
        }

        public void setAwayKill(Integer awayKill) {
            this.awayKill = awayKill;
        }

        /**
         * Primitive boolean: reads false until set, the same as an explicit false.
         */
        public boolean getAwayFirstBloods() {
            return awayFirstBloods;
        }

        public void setAwayFirstBloods(boolean awayFirstBloods) {
            this.awayFirstBloods = awayFirstBloods;
        }

        public boolean getAwayFirstTowers() {
            return awayFirstTowers;
        }

        public void setAwayFirstTowers(boolean awayFirstTowers) {
            this.awayFirstTowers = awayFirstTowers;
        }

        public boolean getAwayFirstNashors() {
            return awayFirstNashors;
        }

        public void setAwayFirstNashors(boolean awayFirstNashors) {
            this.awayFirstNashors = awayFirstNashors;
        }

        public boolean getAwayFirstDrakes() {
            return awayFirstDrakes;
        }

        public void setAwayFirstDrakes(boolean awayFirstDrakes) {
            this.awayFirstDrakes = awayFirstDrakes;
        }

        public boolean getAwayFiveKills() {
            return awayFiveKills;
        }

        public void setAwayFiveKills(boolean awayFiveKills) {
            this.awayFiveKills = awayFiveKills;
        }

        public boolean getAwayTenKills() {
            return awayTenKills;
        }

        public void setAwayTenKills(boolean awayTenKills) {
            this.awayTenKills = awayTenKills;
        }

        /**
         * Integer on both accessors; stored independently of the blue and red gold difference
         * fields.
         */
        public Integer getAwayGoldsDiff() {
            return awayGoldsDiff;
        }

        public void setAwayGoldsDiff(Integer awayGoldsDiff) {
            this.awayGoldsDiff = awayGoldsDiff;
        }

    }

}
