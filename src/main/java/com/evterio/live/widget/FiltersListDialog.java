/*
 * Fills the layout's filterList with one equal-weight text item per choice: "无" first, then each
 * FILTER_NAMES entry in order. The window sits at the bottom of the screen. A tap reports the
 * item's name to the listener, or null for "无", and dismisses the dialog whether or not a listener
 * is set. The listener can be set at any time before a tap, because each click reads the field
 * when it happens.
 */
package com.evterio.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.live.R;
import com.evterio.live.utils.FilterUtils;

/**
 * The preview's filter choice: "无" (no filter) and the filters of FilterUtils; a tap reports
 * the name and closes the dialog.
 */
public class FiltersListDialog extends Dialog {

    public interface FilterChangeListener {
        /** filterName is null for no filter. */
        void onChange(String filterName);
    }

    private FilterChangeListener filterChangeListener;

    public FiltersListDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.live_filters_list_dialog);
        LinearLayout filterList = findViewById(R.id.filterList);
        // The title shown is "无", but the name reported is null, which FilterUtils.getFilter also
        // treats as no filter.
        addFilter(filterList, "无", null);
        for (String name : FilterUtils.FILTER_NAMES) {
            // For a real filter, the title shown and the name reported are the same string.
            addFilter(filterList, name, name);
        }
        getWindow().setGravity(Gravity.BOTTOM);
    }

    private void addFilter(LinearLayout filterList, String title, String filterName) {
        TextView item = new TextView(getContext());
        item.setText(title);
        item.setGravity(Gravity.CENTER);
        // The padding is 24 raw pixels, not dp, so it looks smaller on denser screens.
        item.setPadding(24, 24, 24, 24);
        item.setOnClickListener(v -> {
            if (filterChangeListener != null) {
                filterChangeListener.onChange(filterName);
            }
            dismiss();
        });
        // Width 0 with weight 1 splits a horizontal row equally; with one "无" item and four names,
        // each item takes a fifth of the row.
        filterList.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public void setFilterChangeListener(FilterChangeListener filterChangeListener) {
        this.filterChangeListener = filterChangeListener;
    }
}
