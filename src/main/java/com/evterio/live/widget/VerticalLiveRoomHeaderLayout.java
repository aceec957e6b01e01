/*
 * Inflates the header layout into this LinearLayout and keeps the room-name text view for
 * setRoomName. Taps on the follow and close views go to one ElementOnclickListener that can be set
 * at any time after construction; until one is set, taps do nothing.
 */
package com.evterio.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.live.R;

/**
 * The head of a vertical room: the room's name, a follow button and the close button.
 */
public class VerticalLiveRoomHeaderLayout extends LinearLayout {

    /**
     * Callbacks for the two header buttons: focusClick for the headerFocus view, onClose for the
     * headerClose view.
     */
    public interface ElementOnclickListener {
        void onClose();

        void focusClick();
    }

    private final TextView roomName;
    private ElementOnclickListener elementOnclickListener;

    public VerticalLiveRoomHeaderLayout(Context context) {
        this(context, null);
    }

    public VerticalLiveRoomHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views here, so the findViewById calls
        // below must come after it or they find nothing.
        inflate(context, R.layout.live_vertical_room_header_layout, this);
        roomName = findViewById(R.id.headerRoomName);
        findViewById(R.id.headerFocus).setOnClickListener(v -> {
            // The listener is read when the tap happens, not when the click handler is made, so a
            // listener set later still receives taps.
            if (elementOnclickListener != null) {
                elementOnclickListener.focusClick();
            }
        });
        findViewById(R.id.headerClose).setOnClickListener(v -> {
            if (elementOnclickListener != null) {
                elementOnclickListener.onClose();
            }
        });
    }

    public void setRoomName(String name) {
        roomName.setText(name);
    }

    public void setElementOnclickListener(ElementOnclickListener elementOnclickListener) {
        this.elementOnclickListener = elementOnclickListener;
    }
}
