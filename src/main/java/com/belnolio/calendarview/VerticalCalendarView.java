/*
 * Shows one item per month, from the delegate's min month through its max month, in a vertical
 * RecyclerView; each item is a centred title above a month grid created by reflection. A single
 * CalendarDelegate holds the range, the selection and the listeners, and every grid receives it on
 * bind, so a tap in one month changes what every month draws. The range and selection setters
 * change delegate fields and call notifyDataSetChanged, which rebinds the visible months. The
 * listener setters do not rebind, since they change nothing that is drawn.
 */
package com.belnolio.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnolio.utils.CalendarUtil;
import com.belnolio.webApplication.R;

import java.lang.reflect.Constructor;

/**
 * The months of the allowed range one under the other, each with its title ("2026年7月") and its
 * grid. The grid class comes from the layout attribute {@code month_view_class}: a
 * {@link RangeMonthView} picks a start and an end day, a {@link MonthView} one day.
 */
public class VerticalCalendarView extends RecyclerView {

    /**
     * Created with the view and never replaced; the grids keep a reference to it through setup.
     */
    private final CalendarDelegate mDelegate = new CalendarDelegate();
    /**
     * Null when the layout names no class; in that case the first holder creation throws.
     */
    private Class<?> mMonthViewClass;
    private final MonthAdapter mAdapter = new MonthAdapter();

    public VerticalCalendarView(@NonNull Context context) {
        this(context, null);
    }

    public VerticalCalendarView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalCalendarView);
            String name = a.getString(R.styleable.VerticalCalendarView_month_view_class);
            a.recycle();
            // A name that Class.forName cannot load fails the constructor straight away, not at
            // the first bind.
            if (name != null) {
                try {
                    mMonthViewClass = Class.forName(name);
                } catch (ClassNotFoundException e) {
                    throw new IllegalArgumentException("month_view_class not found: " + name, e);
                }
            }
        }
        java.util.Calendar today = java.util.Calendar.getInstance();
        // The default range runs from the 1st of the current month to 365 days later, so
        // monthCount is 12 or 13 depending on where that last day lands.
        mDelegate.min = new Calendar(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1, 1);
        mDelegate.max = mDelegate.min.plusDays(365);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setAdapter(mAdapter);
    }

    /** The allowed days, from the min day to the max day (months 1..12). */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mDelegate.min = new Calendar(minYear, minMonth, minDay);
        // maxDay is capped at the count CalendarUtil gives for that month, so 31 in a 30-day month
        // becomes 30. Days of the min month before minDay are still drawn, but isInRange rejects
        // taps on them.
        mDelegate.max = new Calendar(maxYear, maxMonth, Math.min(maxDay, CalendarUtil.getMonthDaysCount(maxYear, maxMonth)));
        mAdapter.notifyDataSetChanged();
    }

    /** Preselects a day: the range start, or the selected day. */
    public void setSelectStartCalendar(int year, int month, int day) {
        // Sets both the range start and the single selection, so the preselected day shows
        // whichever grid class is used; any open range end is dropped.
        Calendar c = new Calendar(year, month, day);
        mDelegate.rangeStart = c;
        mDelegate.rangeEnd = null;
        mDelegate.selected = c;
        mAdapter.notifyDataSetChanged();
    }

    public void setOnCalendarSelectListener(CalendarView.OnCalendarSelectListener listener) {
        mDelegate.selectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(CalendarView.OnCalendarRangeSelectListener listener) {
        mDelegate.rangeListener = listener;
    }

    /**
     * Counts months inclusively from min's month to max's month, ignoring days. Example: min month
     * 11 of year Y and max month 2 of Y + 1 give 12 + 2 - 11 + 1 = 4 items. Returns 0 when either
     * bound is null.
     */
    private int monthCount() {
        if (mDelegate.min == null || mDelegate.max == null) {
            return 0;
        }
        return (mDelegate.max.getYear() - mDelegate.min.getYear()) * 12
                + mDelegate.max.getMonth() - mDelegate.min.getMonth() + 1;
    }

    /**
     * The class must extend BaseMonthView for the cast and declare a public constructor taking
     * only a Context, because getConstructor finds public constructors only. Reflection failures
     * are rethrown as IllegalStateException.
     */
    private BaseMonthView newMonthView(Context context) {
        if (mMonthViewClass == null) {
            throw new IllegalStateException("VerticalCalendarView needs month_view_class");
        }
        try {
            Constructor<?> ctor = mMonthViewClass.getConstructor(Context.class);
            return (BaseMonthView) ctor.newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + mMonthViewClass.getName(), e);
        }
    }

    /**
     * Keeps the title and the grid so that binding sets them directly instead of searching the
     * item's children.
     */
    private static final class MonthHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final BaseMonthView month;

        MonthHolder(LinearLayout root, TextView title, BaseMonthView month) {
            super(root);
            this.title = title;
            this.month = month;
        }
    }

    private final class MonthAdapter extends RecyclerView.Adapter<MonthHolder> {

        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // Full width with wrapped height, so each item is the padded title plus the grid's
            // fixed six rows.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            int pad = CalendarUtil.dipToPx(context, 8);
            title.setPadding(pad, pad, pad, pad);
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            BaseMonthView month = newMonthView(context);
            root.addView(month, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MonthHolder(root, title, month);
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
            // Turns the position into a month by counting months from January of min's year.
            // Example: min month 11 and position 3 give index 13, so the year is min's year + 1
            // and the month is 13 % 12 + 1 = 2.
            int index = mDelegate.min.getMonth() - 1 + position;
            int year = mDelegate.min.getYear() + index / 12;
            int month = index % 12 + 1;
            holder.title.setText(year + "年" + month + "月");
            // setup replaces the recycled grid's days and redraws it.
            holder.month.setup(mDelegate, year, month);
        }

        @Override
        public int getItemCount() {
            // Recomputed on every call, so setRange followed by notifyDataSetChanged changes the
            // item count.
            return monthCount();
        }
    }
}
