// Stand-in for SlideUp-Android (com.mancj.slideup.SlideUpBuilder): sets up a SlideUp. The gesture,
// edge and logging options are taken and not used (no drag here).
package com.mancj.slideup;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Builds a SlideUp around a view. */
public class SlideUpBuilder {

    private final View view;
    private final List<SlideUp.Listener> listeners = new ArrayList<>();
    private SlideUp.State startState = SlideUp.State.HIDDEN;

    public SlideUpBuilder(View view) {
        this.view = view;
    }

    public SlideUpBuilder withListeners(SlideUp.Listener... listeners) {
        this.listeners.addAll(Arrays.asList(listeners));
        return this;
    }

    public SlideUpBuilder withStartState(SlideUp.State state) {
        startState = state;
        return this;
    }

    public SlideUpBuilder withStartGravity(int gravity) {
        return this;
    }

    public SlideUpBuilder withLoggingEnabled(boolean enabled) {
        return this;
    }

    public SlideUpBuilder withGesturesEnabled(boolean enabled) {
        return this;
    }

    public SlideUpBuilder withTouchableAreaPx(float px) {
        return this;
    }

    public SlideUp build() {
        return new SlideUp(view, startState, listeners);
    }
}
