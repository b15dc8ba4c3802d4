/*
 * Mutable holder for one share's text, logo URL, title, type, jump URL and app id and path.
 * Setters store values as given with no checks, so every field but shareType stays null until set.
 */
package cn.zenvatix.esport.entity;

public class ShareModel {

    /**
     * These fields are package-private, so code in this package can read or write them without the
     * accessors.
     */
    String context;
    String logoUrl;
    String title;
    /**
     * Starts at 0, so a model whose type is never set reports 0.
     */
    int shareType = 0;
    String jumpUrl;
    String shareAppId;
    String shareAppPath;

    public String getShareAppId() {
        return shareAppId;
    }

    public void setShareAppId(String shareAppId) {
        this.shareAppId = shareAppId;
    }

    public String getShareAppPath() {
        return shareAppPath;
    }

    public void setShareAppPath(String shareAppPath) {
        this.shareAppPath = shareAppPath;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
