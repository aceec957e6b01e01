/*
 * Stand-in for AndroidPicker's (cn.qqtheme.framework) single-choice picker: the items in a list
 * dialog; a tap reports the item picked and closes it.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class SinglePicker<T> {

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    protected final Activity activity;
    private final List<T> items;
    private OnItemPickListener<T> onItemPickListener;
    private int selectedIndex = -1;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = new ArrayList<>(items);
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    /** The item shown checked when the list opens; -1 (the default) for none. */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        DialogInterface.OnClickListener picked = (dialog, which) -> {
            dialog.dismiss();
            if (onItemPickListener != null) {
                onItemPickListener.onItemPicked(which, items.get(which));
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (selectedIndex >= 0) {
            builder.setSingleChoiceItems(labels, selectedIndex, picked);
        } else {
            builder.setItems(labels, picked);
        }
        builder.show();
    }
}
