// Stand-in for StarrySkyX 2.6.x (not served): one track to play.
package com.lzx.starrysky;

public class SongInfo {
    private String songUrl;

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }
}
