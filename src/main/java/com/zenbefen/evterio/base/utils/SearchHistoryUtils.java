/*
 * Stores each key's history as one JSON array string in SpManager; saving reads the whole list,
 * edits it and writes it back.
 */
package com.zenbefen.evterio.base.utils;

import com.alibaba.fastjson.JSON;
import com.zenbefen.evterio.base.manager.sp.SpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The words searched before, newest first (at most ten), kept in the settings under a key.
 */
public class SearchHistoryUtils {

    private static final int MAX = 10;

    public static List<String> getSearchHistory(String key) {
        String saved = SpManager.getInstance().get(key, "");
        // An empty stored value, or JSON that parses to null, gives a fresh empty list.
        List<String> list = saved.isEmpty() ? null : JSON.parseArray(saved, String.class);
        return list == null ? new ArrayList<String>() : list;
    }

    public static void saveSearchHistory(String key, String word) {
        List<String> list = getSearchHistory(key);
        // Removing before inserting moves a repeated word to the front instead of listing it
        // twice. Example: a full list of 10 plus a new word grows to 11, and the oldest entry, the
        // last one, is dropped.
        list.remove(word);
        list.add(0, word);
        while (list.size() > MAX) {
            list.remove(list.size() - 1);
        }
        SpManager.getInstance().setCommit(key, JSON.toJSONString(list));
    }

    public static void clearSearchHistory(String key) {
        SpManager.getInstance().setCommit(key, null);
    }
}
