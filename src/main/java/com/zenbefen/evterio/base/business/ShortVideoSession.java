/*
 * A single shared instance, made when the class loads, carries a play list and a start position
 * from a list screen to the player. Each getter returns whatever was set last, so the list and
 * position must be set before the player reads them.
 */
package com.zenbefen.evterio.base.business;

import com.zenbefen.evterio.base.business.model.ShortVideoInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The short videos a list hands to the swipe player, and the one it opens at.
 */
public class ShortVideoSession {

    private static final ShortVideoSession INSTANCE = new ShortVideoSession();

    private List<ShortVideoInfoModel> playList = new ArrayList<>();
    private int currentPosition;

    public static ShortVideoSession getInstance() {
        return INSTANCE;
    }

    public List<ShortVideoInfoModel> getPlayList() {
        // Returns the stored list itself, not a copy, so a caller's changes show up here.
        return playList;
    }

    public void setPlayList(List<ShortVideoInfoModel> playList) {
        // A null list becomes an empty one, so getPlayList never returns null.
        this.playList = playList == null ? new ArrayList<ShortVideoInfoModel>() : playList;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
