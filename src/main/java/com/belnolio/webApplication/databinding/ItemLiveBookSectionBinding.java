/*
 * Wraps the item_live_book_section layout through ViewBinding alone, with no variables, flags or
 * rebinds. It exposes its RecyclerView and its FrameLayout root. inflate creates the view tree and
 * bind finds the required child; if that child is absent, bind throws rather than returning a
 * partial binding.
 */
package com.belnolio.webApplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnolio.webApplication.R;

public final class ItemLiveBookSectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvBook;

  private ItemLiveBookSectionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvBook) {
    this.rootView = rootView;
    this.rvBook = rvBook;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveBookSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBookSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the returned view is the layout's own root. Attachment
    // is done by hand below.
    View root = inflater.inflate(R.layout.item_live_book_section, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBookSectionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup skip the return and fall through to the error below,
    // with id still holding the missing view's id.
    missingId: {
      id = R.id.rv_book;
      RecyclerView rvBook = ViewBindings.findChildViewById(rootView, id);
      if (rvBook == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new ItemLiveBookSectionBinding((FrameLayout) rootView, rvBook);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
