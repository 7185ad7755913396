// Stand-in for StarrySkyX 2.6.x (not served): plays one track at a time over the platform MediaPlayer.
package com.lzx.starrysky.control;

import android.media.MediaPlayer;
import android.util.Log;

import com.lzx.starrysky.SongInfo;

import java.io.IOException;

/**
 * One bare MediaPlayer plays here, without the background service, queue or audio focus handling
 * of StarrySky.
 */
public class PlayerControl {
    private MediaPlayer player;
    private boolean prepared;

    public void playMusicByInfo(SongInfo info) {
        stopMusic();
        player = new MediaPlayer();
        try {
            player.setDataSource(info.getSongUrl());
        } catch (IOException e) {
            Log.e("StarrySky", "cannot play " + info.getSongUrl(), e);
            stopMusic();
            return;
        }
        player.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
        });
        player.prepareAsync();
    }

    public void pauseMusic() {
        if (isPlaying()) player.pause();
    }

    public void restoreMusic() {
        if (prepared) player.start();
    }

    public void stopMusic() {
        if (player != null) player.release();
        player = null;
        prepared = false;
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }
}
