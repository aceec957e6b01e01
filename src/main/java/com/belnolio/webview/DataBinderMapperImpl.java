/*
 * Resolves this module's layout ids to binding classes. A layout id is mapped to a small internal
 * index, the inflated root's tag is checked against the expected tag string for that layout, and
 * the matching binding implementation is built. getLayoutId runs the reverse lookup from tag to
 * layout id. Ids this mapper does not own yield null or 0, and collectDependencies lists one
 * further mapper.
 */
package com.belnolio.webview;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webview.databinding.CommentDetailsBindingImpl;
import com.belnolio.webview.databinding.ItemCommentDetailsBindingImpl;
import com.belnolio.webview.databinding.ItemCommentDetailsSonBindingImpl;
import com.belnolio.webview.databinding.ItemCommentLiveBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper of the webview module: its four data-binding layouts, found by layout id and checked
 * against the root tag. The module binds no variables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_COMMENTDETAILS = 1;

  private static final int LAYOUT_ITEMCOMMENTDETAILS = 2;

  private static final int LAYOUT_ITEMCOMMENTDETAILSSON = 3;

  private static final int LAYOUT_ITEMCOMMENTLIVE = 4;

  /**
   * Maps each layout resource id to an internal index from 1 to 4. SparseIntArray.get returns 0
   * for an absent key, so 0 means the layout does not belong to this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnolio.webview.R.layout.comment_details, LAYOUT_COMMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnolio.webview.R.layout.item_comment_details, LAYOUT_ITEMCOMMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnolio.webview.R.layout.item_comment_details_son, LAYOUT_ITEMCOMMENTDETAILSSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belnolio.webview.R.layout.item_comment_live, LAYOUT_ITEMCOMMENTLIVE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.item_comment_live maps to 4, and the binding is built only if the root tag
    // is exactly "layout/item_comment_live_0". Any other non-null tag throws
    // IllegalArgumentException, and a null tag throws RuntimeException.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_COMMENTDETAILS: {
          if ("layout/comment_details_0".equals(tag)) {
            return new CommentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_details is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCOMMENTDETAILS: {
          if ("layout/item_comment_details_0".equals(tag)) {
            return new ItemCommentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_details is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCOMMENTDETAILSSON: {
          if ("layout/item_comment_details_son_0".equals(tag)) {
            return new ItemCommentDetailsSonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_details_son is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCOMMENTLIVE: {
          if ("layout/item_comment_live_0".equals(tag)) {
            return new ItemCommentLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_live is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts this module does not own.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty views yield null before any lookup. For a layout this module owns, only the
    // first view's tag is checked, and a missing tag throws.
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
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check above: "layout/comment_details_0" gives R.layout.comment_details,
    // and an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No variable ids are mapped, so every id converts to null.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base-adapters mapper is listed as the only dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class, so the tag map is built the first time getLayoutId uses it, not when the outer
   * class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/comment_details_0", com.belnolio.webview.R.layout.comment_details);
      sKeys.put("layout/item_comment_details_0", com.belnolio.webview.R.layout.item_comment_details);
      sKeys.put("layout/item_comment_details_son_0", com.belnolio.webview.R.layout.item_comment_details_son);
      sKeys.put("layout/item_comment_live_0", com.belnolio.webview.R.layout.item_comment_live);
    }
  }
}
