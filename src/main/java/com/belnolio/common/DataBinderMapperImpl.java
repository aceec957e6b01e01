/*
 * Turns a layout resource id and an inflated root view into the matching binding object for five
 * layouts of this module. The layout id is first mapped to a small local number, and the root's
 * tag must then equal that layout's expected tag string before the binding is built; a mismatch
 * throws. Unknown layout ids return null. collectDependencies hands the base adapters mapper to
 * the data-binding runtime as well. getLayoutId goes the other way, from a tag string to a layout
 * id.
 */
package com.belnolio.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belnolio.common.databinding.DialogActivityBindingImpl;
import com.belnolio.common.databinding.DialogBaseActivityBindingImpl;
import com.belnolio.common.databinding.FragmentActivityBindingImpl;
import com.belnolio.common.databinding.LayoutCommonEmptyBindingImpl;
import com.belnolio.common.databinding.LayoutEmptyViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper of the common module: its five data-binding layouts, found by layout id and checked
 * against the root tag. The module binds no variables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and the > 0
   * tests below read 0 as an id this mapper does not know.
   */
  private static final int LAYOUT_DIALOGACTIVITY = 1;

  private static final int LAYOUT_DIALOGBASEACTIVITY = 2;

  private static final int LAYOUT_FRAGMENTACTIVITY = 3;

  private static final int LAYOUT_LAYOUTCOMMONEMPTY = 4;

  private static final int LAYOUT_LAYOUTEMPTYVIEW = 5;

  /**
   * Initial capacity of 5, one entry per layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnolio.common.R.layout.dialog_activity, LAYOUT_DIALOGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnolio.common.R.layout.dialog_base_activity, LAYOUT_DIALOGBASEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnolio.common.R.layout.fragment_activity, LAYOUT_FRAGMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnolio.common.R.layout.layout_common_empty, LAYOUT_LAYOUTCOMMONEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnolio.common.R.layout.layout_empty_view, LAYOUT_LAYOUTEMPTYVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to a layout, so it fails before the switch.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_DIALOGACTIVITY: {
          // Each case compares against the one tag string for that layout. A root carrying any
          // other tag throws IllegalArgumentException rather than being given this binding.
          if ("layout/dialog_activity_0".equals(tag)) {
            return new DialogActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_activity is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGBASEACTIVITY: {
          if ("layout/dialog_base_activity_0".equals(tag)) {
            return new DialogBaseActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_base_activity is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTACTIVITY: {
          if ("layout/fragment_activity_0".equals(tag)) {
            return new FragmentActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activity is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTCOMMONEMPTY: {
          if ("layout/layout_common_empty_0".equals(tag)) {
            return new LayoutCommonEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_empty is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTEMPTYVIEW: {
          if ("layout/layout_empty_view_0".equals(tag)) {
            return new LayoutEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_view is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller that this mapper has no binding for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Every path through this method that does not throw returns null; for a known id it only
    // checks that the first view carries a tag.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0.
    if (tag == null) {
      return 0;
    }
    // The table sits in a nested class, so the JVM builds it on the first getLayoutId call rather
    // than when the mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No variable ids are mapped here, so every id gives null.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/dialog_activity_0", com.belnolio.common.R.layout.dialog_activity);
      sKeys.put("layout/dialog_base_activity_0", com.belnolio.common.R.layout.dialog_base_activity);
      sKeys.put("layout/fragment_activity_0", com.belnolio.common.R.layout.fragment_activity);
      sKeys.put("layout/layout_common_empty_0", com.belnolio.common.R.layout.layout_common_empty);
      sKeys.put("layout/layout_empty_view_0", com.belnolio.common.R.layout.layout_empty_view);
    }
  }
}
