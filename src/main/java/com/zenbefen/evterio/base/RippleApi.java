/*
 * Lazily created process-wide holder of shared app state. init records the context and app name
 * and sets the debug flag from a marker file, and the cache directory and CardFactory are created
 * on first use. Other accessors hold plain shared values: the moved channel list, tab position,
 * comment type, font size, previous volume and play service. init must run before getCacheDir,
 * which needs the context.
 */
package com.zenbefen.evterio.base;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import com.zenbefen.evterio.base.business.model.ChannelItem;
import com.zenbefen.evterio.base.musicplay.PlayService;
import com.zenbefen.evterio.base.ui.presenter.CardFactory;
import com.zenbefen.evterio.base.utils.DP;
import com.zenbefen.evterio.base.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class RippleApi {
    private static String TAG = RippleApi.class.getSimpleName();
    private static RippleApi instance = null;

    private CardFactory cardFactory;

    private Context context;

    private String cacheDir;

    private String appName;
    /**
     * Stays true until init runs checkDebugConfig.
     */
    private boolean debug = true;

    private RippleApi() {
    }

    private boolean init = false;

    public static RippleApi getInstance() {
        if (instance == null) {
            instance = new RippleApi();
        }
        return instance;
    }

    /**
     * Only the first call takes effect; later contexts and names are ignored.
     */
    public void init(Context context, String appName) {
        if (!init) {
            this.context = context;
            this.appName = appName;
            checkDebugConfig();
            init = true;
        }
    }

    private ArrayList<ChannelItem> movedList;

    private PlayService playService;

    public PlayService getPlayService() {
        return playService;
    }

    public void setPlayService(PlayService playService) {
        this.playService = playService;
    }

    public boolean isDebug() {
        return debug;
    }

    public Context getContext() {
        return context;
    }

    public String getAppName() {
        return appName;
    }

    public String getCacheDir() {
        // Computed once and cached; if the external directory comes back empty, the app's internal
        // cache directory is used.
        if (cacheDir == null) {
            cacheDir = FileUtils.getExternalContentDirectory(context, appName, "cache");
            if (TextUtils.isEmpty(cacheDir)) {
                cacheDir = context.getCacheDir().getPath();
            }
        }
        return cacheDir;
    }


    public CardFactory getCardFactory() {
        checkUIThread();
        if (cardFactory == null) {
            cardFactory = new CardFactory();
        }
        return cardFactory;
    }

    private void checkUIThread() {
        // Off the main thread this only logs; the caller still gets the factory.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            DP.d(TAG, "getServiceManager not in main thread");
        }
    }

    private void checkDebugConfig() {
        String path = FileUtils.getExternalContentDirectory(context, appName, "Ripple");
        // debug is true only if a file exists at the external directory path with DEBUG_FILE
        // appended directly to it.
        debug = FileUtils.exists(path + "DEBUG_FILE");
    }

    public void setMovedList(ArrayList<ChannelItem> list) {
        movedList = list;
    }

    public ArrayList<ChannelItem> getMovedList() {
        // Never returns null; an empty list is created and kept on first access.
        if (movedList == null) {
            movedList = new ArrayList<ChannelItem>();
        }
        return movedList;
    }

    private int tabPosition;

    public void setTabPosition(int position) {
        tabPosition = position;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * Built when the object is constructed, from the external storage root, the DCIM folder and
     * Camera/, with a trailing slash.
     */
    private String SystemDCIM = Environment.getExternalStorageDirectory().getPath()+File.separator+Environment.DIRECTORY_DCIM+File.separator+"Camera/";

    public String getSystemDCIM() {
        return SystemDCIM;
    }

    private String commentType;

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getCommentType() {
        return commentType;
    }

    /**
     * Defaults to 17; each set also raises fontSizeChange.
     */
    private int currentFontSize = 17;

    public int getCurrentFontSize() {
        return currentFontSize;
    }

    public void setCurrentFontSize(int currentFontSize) {
        this.currentFontSize = currentFontSize;
        fontSizeChange = true;
    }

    private boolean fontSizeChange = false;
    private int updateCount;

    public boolean isFontSizeChange() {
        return fontSizeChange;
    }

    public void setFontSizeChange(boolean fontSizeChange) {
        // Only every fourth call applies the value: the counter goes 0 to 1, 2, 3 on the first
        // three calls, then the fourth applies it and resets to 0. So after setCurrentFontSize,
        // the flag stays true through three setFontSizeChange(false) calls.
        if(updateCount == 3){
            this.fontSizeChange = fontSizeChange;
            updateCount = 0;
        }else{
            updateCount++;
        }
    }

    /**
     * Stays -1 until setPreVolume is called.
     */
    private int preVolume = -1;

    public int getPreVolume() {
        return preVolume;
    }

    public void setPreVolume(int volume) {
        this.preVolume = volume;
    }

}
