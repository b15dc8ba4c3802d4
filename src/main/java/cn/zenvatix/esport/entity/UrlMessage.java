package cn.zenvatix.esport.entity;

/**
 * A page address sent by the Dart side: {"jumpUrl": "..."}.
 */
public class UrlMessage {

    private String jumpUrl;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
