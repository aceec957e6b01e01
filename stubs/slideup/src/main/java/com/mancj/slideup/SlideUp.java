// Stand-in for SlideUp-Android (com.mancj.slideup.SlideUp): a view that slides in from an edge.
// No animation or drag here: show and hide switch it at once and tell the listeners.
package com.mancj.slideup;

import android.view.View;

import java.util.List;

/** Shows and hides its view. */
public class SlideUp {

    public enum State {
        HIDDEN, SHOWED
    }

    /** What the view does. */
    public interface Listener {
        /** How far it slid (100: hidden, 0: shown) and its visibility. */
        interface Events extends Listener {
            void onSlide(float percent);

            void onVisibilityChanged(int visibility);
        }
    }

    private final View view;
    private final List<Listener> listeners;

    SlideUp(View view, State startState, List<Listener> listeners) {
        this.view = view;
        this.listeners = listeners;
        view.setVisibility(startState == State.HIDDEN ? View.GONE : View.VISIBLE);
    }

    public boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void show() {
        set(View.VISIBLE, 0f);
    }

    public void hide() {
        set(View.GONE, 100f);
    }

    private void set(int visibility, float percent) {
        view.setVisibility(visibility);
        for (Listener listener : listeners) {
            if (listener instanceof Listener.Events) {
                ((Listener.Events) listener).onSlide(percent);
                ((Listener.Events) listener).onVisibilityChanged(visibility);
            }
        }
    }
}
