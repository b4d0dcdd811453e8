/*
 * Inflates layout R.layout.Rd and binds its ConstraintLayout root to two children: the FrameLayout
 * flPlayContent (R.id.De) and the plain View vShadow (R.id.p30). Both inflate overloads end in
 * bind, which checks the children in that fixed order. The first one missing ends the search and
 * is named in the thrown NullPointerException.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class RoomLuckyGiftViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPlayContent;

  @NonNull
  public final View vShadow;

  private RoomLuckyGiftViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPlayContent, @NonNull View vShadow) {
    this.rootView = rootView;
    this.flPlayContent = flPlayContent;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLuckyGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLuckyGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout parameters here; the addView below attaches it, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.Rd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLuckyGiftViewBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      FrameLayout flPlayContent = ViewBindings.findChildViewById(rootView, R.id.De);
      // Checked first, so if both children are missing only R.id.De appears in the error.
      if (flPlayContent == null) {
        id = R.id.De;
        break missingId;
      }

      View vShadow = ViewBindings.findChildViewById(rootView, R.id.p30);
      // Example: if R.id.De is found but R.id.p30 is absent, id becomes R.id.p30 and the message
      // ends with that id's resource name.
      if (vShadow == null) {
        id = R.id.p30;
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a missing child is reported before
      // a wrong root type.
      return new RoomLuckyGiftViewBinding((ConstraintLayout) rootView, flPlayContent, vShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
