/*
 * Wraps one view and caches its children by id in a SparseArray, so repeated lookups skip
 * findViewById. Every setter goes through that cache.
 */
package com.belnolio.comon.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder {

    private View convertView;
    private SparseArray<View> views;

    private ViewHolder(View convertView) {

        this.convertView = convertView;
        views = new SparseArray<>();

    }

    public static ViewHolder create(View view) {

        return new ViewHolder(view);

    }

    /**
     * The first call for an id searches convertView and stores the result. The cast is unchecked,
     * so asking for the wrong type fails with ClassCastException where the result is assigned. An
     * id that is not found caches null and is searched again on the next call.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int resId) {
        View view = views.get(resId);
        if (view == null) {
            view = convertView.findViewById(resId);
            views.put(resId, view);
        }
        return (T) view;
    }


    /**
     * The id must exist under convertView and name a TextView, or the setter fails.
     */
    public void setText(int resId, String text) {
        TextView tv = getView(resId);
        tv.setText(text);
    }

    public void setTextColor(int resId, int color) {
        TextView tv = getView(resId);
        tv.setTextColor(color);
    }

    public void setBackgroundResource(int resId, int backgroundResId) {
        View view = getView(resId);
        view.setBackgroundResource(backgroundResId);
    }


    public void setBackgroundColor(int resId, int color) {
        View view = getView(resId);
        view.setBackgroundColor(color);
    }

    public void setOnClickListener(int resId, View.OnClickListener listener) {
        View view = getView(resId);
        view.setOnClickListener(listener);
    }

}
