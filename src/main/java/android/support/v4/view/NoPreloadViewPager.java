package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the tab pages (home tabs, channel tabs). It pages like ViewPager; its listener
 * type is its own so that the tab bars can follow it.
 */
public class NoPreloadViewPager extends ViewPager {

    /** Scroll and selection of the pages. */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
