// Stand-in for StarrySkyX 2.6.x (not served): entry point to the one player of the app.
package com.lzx.starrysky;

import android.app.Application;

import com.lzx.starrysky.control.PlayerControl;

public class StarrySky {
    private static PlayerControl playerControl;

    public static StarrySky init(Application application) {
        return new StarrySky();
    }

    public void apply() {
        playerControl = new PlayerControl();
    }

    public static PlayerControl with() {
        return playerControl;
    }
}
