/*
 * Subclass of the JZ standard player that adds no behaviour: both constructors and release only
 * delegate to the parent class.
 */
package com.zenbefen.evterio.base.ui.player;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

public class PlayerStandardFullscreen extends JZVideoPlayerStandard {


    public PlayerStandardFullscreen(Context context) {
        super(context);
    }

    public PlayerStandardFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void release() {
        super.release();
    }
}
