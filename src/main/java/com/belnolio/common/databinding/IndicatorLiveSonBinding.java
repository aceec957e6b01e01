/*
 * Binds indicator_live_son, a layout whose root is itself a TextView. There is nothing to search
 * for: bind casts the root and uses that same object for both getRoot and tv.
 */
package com.belnolio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belnolio.common.R;

public final class IndicatorLiveSonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tv;

  private IndicatorLiveSonBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorLiveSonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorLiveSonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false only shapes the layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.indicator_live_son, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorLiveSonBinding bind(@NonNull View rootView) {
    // Checks for null explicitly, because there is no child lookup here that would fail first. The
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws a ClassCastException at this cast.
    TextView view = (TextView) rootView;
    return new IndicatorLiveSonBinding((TextView) rootView, /* tv */ view);
  }
}
