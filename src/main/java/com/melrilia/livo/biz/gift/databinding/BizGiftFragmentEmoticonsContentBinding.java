/*
 * Binds a layout whose ConstraintLayout root holds a single required RecyclerView. inflate passes
 * the new root to bind. bind casts the root, finds the list by id, and throws a
 * NullPointerException naming that id if the list is absent.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.gift.R;

/**
 * container and rootView end up as the same ConstraintLayout object, so either can be used.
 */
public final class BizGiftFragmentEmoticonsContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  private BizGiftFragmentEmoticonsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizGiftFragmentEmoticonsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizGiftFragmentEmoticonsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the return value is the new root. It is added to the parent only
    // when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizGiftFragmentEmoticonsContentBinding bind(@NonNull View rootView) {
    // This cast runs before any id lookup, so a root of the wrong type fails with
    // ClassCastException before the RecyclerView is checked.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.Xb;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BizGiftFragmentEmoticonsContentBinding((ConstraintLayout) rootView, container,
          recyclerView);
    }
    // Reached only when the list is missing. id still holds the list's id, which getResourceName
    // turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
