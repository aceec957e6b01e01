/*
 * Shows two tappable lines, one for the city and one for its county or district; the caller sets
 * each text and gives each line its own listener, and the dialog does not close itself on a tap.
 */
package com.zenbefen.evterio.base.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Picks where the news come from: the city or its county/district.
 */
public class SelectLocationDialog extends Dialog {

    /**
     * The upper line, for the city; the one below it is for the county or district.
     */
    private final TextView cityText;
    private final TextView countyDistrictText;

    public SelectLocationDialog(Activity activity) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        cityText = new TextView(activity);
        countyDistrictText = new TextView(activity);
        layout.addView(cityText);
        layout.addView(countyDistrictText);
        setContentView(layout);
    }

    public void setCityText(String text) {
        cityText.setText(text);
    }

    public void setCountyDistrictText(String text) {
        countyDistrictText.setText(text);
    }

    public void setCityClickListener(View.OnClickListener listener) {
        cityText.setOnClickListener(listener);
    }

    public void setCoutyDistrictClickListener(View.OnClickListener listener) {
        countyDistrictText.setOnClickListener(listener);
    }
}
