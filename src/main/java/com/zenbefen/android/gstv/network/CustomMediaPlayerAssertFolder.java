/*
 * A video engine for the JZ player that changes only prepare. A data source starting with the
 * asset prefix is opened through the AssetManager and handed to a new MediaPlayer as a
 * file-descriptor range. Any other source, or a missing context, goes to super.prepare unchanged.
 */
package com.zenbefen.android.gstv.network;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import com.zenbefen.evterio.base.RippleApi;

import java.io.IOException;

import cn.jzvd.JZMediaSystem;

/**
 * The video players' media engine: the system MediaPlayer, which also plays videos from the app's
 * assets folder (a source starting with "file:///android_asset/").
 */
public class CustomMediaPlayerAssertFolder extends JZMediaSystem {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    @Override
    public void prepare() {
        // String.valueOf turns a null data source into "null", which fails the prefix test and
        // falls back to super.prepare.
        String source = String.valueOf(currentDataSource);
        Context context = RippleApi.getInstance().getContext();
        if (!source.startsWith(ASSET_PREFIX) || context == null) {
            super.prepare();
            return;
        }
        try (AssetFileDescriptor afd = context.getAssets().openFd(source.substring(ASSET_PREFIX.length()))) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            // The offset and length are needed because the descriptor is for the whole APK file,
            // and the video is only this range of it. Closing afd once setDataSource returns is
            // allowed, since MediaPlayer keeps its own reference to the descriptor.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e("MediaPlayer", "cannot open " + source, e);
        }
    }
}
