// Stand-in for the Aliyun player SDK's com.aliyun.player.source.UrlSource: a media source given by
// its URL.
package com.aliyun.player.source;

/**
 * A source to play, given by URL.
 */
public class UrlSource {

    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
