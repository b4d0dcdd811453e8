/*
 * Binds the player item layout R.layout.Jc, whose root is a ConstraintLayout, to its single
 * RoundRectImageView. inflate builds the tree and calls bind, which finds that one view by id and
 * either returns the binding or throws NullPointerException naming the id.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class PartyOnlinePlayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectImageView imgPlayerAvatar;

  private PartyOnlinePlayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView imgPlayerAvatar) {
    this.rootView = rootView;
    this.imgPlayerAvatar = imgPlayerAvatar;
  }

  @NonNull
  public static PartyOnlinePlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes are ignored; callers that need them use
    // the overload that takes a parent.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyOnlinePlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Jc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyOnlinePlayerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // With a single lookup, the only id that can be reported on failure is R.id.il.
      id = R.id.il;
      RoundRectImageView imgPlayerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayerAvatar == null) {
        break missingId;
      }

      // Casting rootView means bind accepts only a ConstraintLayout root; any other view throws
      // ClassCastException.
      return new PartyOnlinePlayerItemBinding((ConstraintLayout) rootView, imgPlayerAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
