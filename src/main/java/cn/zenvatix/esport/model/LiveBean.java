/*
 * Plain data holder for a live stream: its URL string and a urlType string, each with a getter and
 * setter.
 */
package cn.zenvatix.esport.model;

public class LiveBean {

    String urlType;
    String liveUrl;

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
}
