// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnTimeSelectListener (the library
// is not served here): called with the date the user picked.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
