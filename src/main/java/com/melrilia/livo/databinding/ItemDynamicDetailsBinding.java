/*
 * Binds a details row whose only child is an included layout. bind finds that child by ID and
 * hands it to UserDynamicImageTextItemBinding.bind, so the field holds a nested binding rather
 * than a raw view. A missing child throws with its resource name.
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

public final class ItemDynamicDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included content; that layout's own views are reached through it.
   */
  @NonNull
  public final UserDynamicImageTextItemBinding contentView;

  private ItemDynamicDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull UserDynamicImageTextItemBinding contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.z8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sa;
      // Typed as a plain View because it is only passed on to the nested bind.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind never receives a null view; any exception it
      // raises propagates out of this method unchanged.
      UserDynamicImageTextItemBinding binding_contentView = UserDynamicImageTextItemBinding.bind(contentView);

      return new ItemDynamicDetailsBinding((ConstraintLayout) rootView, binding_contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
