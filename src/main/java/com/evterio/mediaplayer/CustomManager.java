package com.evterio.mediaplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The live rooms' players, kept apart from GSY's single shared player so a room's player can be
 * paused and cleared as a whole.
 */
public class CustomManager {

    private static final List<EmptyControlVideoPlayer> PLAYERS = new ArrayList<>();

    static void add(EmptyControlVideoPlayer player) {
        if (!PLAYERS.contains(player)) {
            PLAYERS.add(player);
        }
    }

    public static void onPauseAll() {
        for (EmptyControlVideoPlayer player : PLAYERS) {
            player.onVideoPause();
        }
    }

    public static void clearAllVideo() {
        for (EmptyControlVideoPlayer player : PLAYERS) {
            player.release();
        }
        PLAYERS.clear();
    }
}
