package com.sybelio.library.live_module.player;

import android.content.Context;
import android.view.ViewGroup;

import com.ksyun.media.player.KSYTextureView;

/**
 * Holds the one player of the teacher's live stream for the live classroom screen.
 */
public class LivePlayerManager {

    private static final LivePlayerManager instance = new LivePlayerManager();

    private KSYTextureView player;

    public static LivePlayerManager getInstance() {
        return instance;
    }

    /** Makes a new player (dropping an older one) bound to the screen's context. */
    public void init(Context context) {
        release();
        player = new KSYTextureView(context);
    }

    public KSYTextureView getPlayer() {
        return player;
    }

    /** Stops the player and takes it off its screen. */
    public void release() {
        if (player != null) {
            player.release();
            if (player.getParent() instanceof ViewGroup) {
                ((ViewGroup) player.getParent()).removeView(player);
            }
            player = null;
        }
    }
}
