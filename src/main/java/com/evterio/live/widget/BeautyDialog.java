/*
 * Builds the dialog from its layout, wires the switch and the three bars to the listener, and
 * starts with the bars disabled. Call setLand before show, because show reads isLand to place the
 * window. Set the listener before the user acts, because events that arrive with no listener are
 * dropped. updateProgress and setDefaultProgress move the bars from code, and those moves are not
 * reported back, because the bar listener forwards only moves made by the user.
 */
package com.evterio.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evterio.live.R;
import com.zenbefen.evterio.base.utils.DPUtils;

/**
 * The preview's beauty settings: a switch and three bars (smoothing, whitening, ruddiness, 0 to
 * 100). The switch opens or closes the beauty filter; a moved bar reports all three values.
 */
public class BeautyDialog extends Dialog {

    public interface BeautyListener {
        void openBeauty(boolean open);

        void setBeautyProgress(int dermabrasion, int skinwhitening, int ruddy);
    }

    /**
     * The views are final: they are looked up once in the constructor after setContentView, so the
     * layout must contain every id used.
     */
    private final CheckBox beautySwitch;
    private final SeekBar dermabrasionBar, skinwhiteningBar, ruddyBar;
    private final TextView dermabrasionValue, skinwhiteningValue, ruddyValue;
    private BeautyListener beautyListener;
    private boolean isLand;

    public BeautyDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.live_beauty_dialog);
        beautySwitch = findViewById(R.id.beautySwitch);
        dermabrasionBar = findViewById(R.id.dermabrasionBar);
        skinwhiteningBar = findViewById(R.id.skinwhiteningBar);
        ruddyBar = findViewById(R.id.ruddyBar);
        dermabrasionValue = findViewById(R.id.dermabrasionValue);
        skinwhiteningValue = findViewById(R.id.skinwhiteningValue);
        ruddyValue = findViewById(R.id.ruddyValue);
        // Toggling the switch first enables or disables the bars and then tells the listener, so
        // the levels cannot be adjusted while beauty is off.
        beautySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setBarsEnabled(isChecked);
            if (beautyListener != null) {
                beautyListener.openBeauty(isChecked);
            }
        });
        // One listener serves all three bars and always sends all three values, so the receiver
        // gets, for example, (40, 20, 10) no matter which bar moved.
        SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is false for the setProgress calls made in updateProgress, which keeps
                // changes made from code from echoing back to the listener.
                if (fromUser && beautyListener != null) {
                    beautyListener.setBeautyProgress(dermabrasionBar.getProgress(), skinwhiteningBar.getProgress(), ruddyBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        dermabrasionBar.setOnSeekBarChangeListener(barListener);
        skinwhiteningBar.setOnSeekBarChangeListener(barListener);
        ruddyBar.setOnSeekBarChangeListener(barListener);
        // The bars start disabled, and only the switch's change listener enables them.
        setBarsEnabled(false);
    }

    private void setBarsEnabled(boolean enabled) {
        dermabrasionBar.setEnabled(enabled);
        skinwhiteningBar.setEnabled(enabled);
        ruddyBar.setEnabled(enabled);
    }

    public void setLand(boolean isLand) {
        this.isLand = isLand;
    }

    public void setBeautyListener(BeautyListener beautyListener) {
        this.beautyListener = beautyListener;
    }

    /** The bars' values while beauty is not yet adjusted (the filter's own). */
    public void setDefaultProgress(int dermabrasion, int skinwhitening, int ruddy) {
        // Once the switch is on, the user's chosen levels are kept and the defaults are ignored.
        if (!beautySwitch.isChecked()) {
            updateProgress(dermabrasion, skinwhitening, ruddy);
        }
    }

    public void updateProgress(int dermabrasion, int skinwhitening, int ruddy) {
        // SeekBar clamps out-of-range values to between 0 and its max, while the text shows the
        // raw number; for example, 120 draws a full bar but shows "120".
        dermabrasionBar.setProgress(dermabrasion);
        skinwhiteningBar.setProgress(skinwhitening);
        ruddyBar.setProgress(ruddy);
        dermabrasionValue.setText(String.valueOf(dermabrasion));
        skinwhiteningValue.setText(String.valueOf(skinwhitening));
        ruddyValue.setText(String.valueOf(ruddy));
    }

    @Override
    public void show() {
        // The window attributes are set after super.show(), so each show applies the placement for
        // the current isLand value.
        super.show();
        // Portrait: along the bottom, full width; landscape: at the right, 357 dp wide.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = isLand ? Gravity.RIGHT | Gravity.BOTTOM : Gravity.BOTTOM;
        // 357 dp is converted to pixels for the device's density, giving about 714 px at density
        // 2.
        lp.width = isLand ? DPUtils.dp2px(getContext(), 357) : WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }
}
