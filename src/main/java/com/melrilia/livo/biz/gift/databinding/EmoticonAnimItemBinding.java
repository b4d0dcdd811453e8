/*
 * Wraps a layout whose whole content is one AppCompatImageView. inflate builds R.layout.k2, and
 * bind casts the root to that type without looking up any children.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.melrilia.livo.biz.gift.R;

public final class EmoticonAnimItemBinding implements ViewBinding {
  /**
   * The root is the only view this binding exposes.
   */
  @NonNull private final AppCompatImageView rootView;

  private EmoticonAnimItemBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static EmoticonAnimItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmoticonAnimItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; adding to it is done separately below.
    View root = inflater.inflate(R.layout.k2, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmoticonAnimItemBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail here, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AppCompatImageView.
    return new EmoticonAnimItemBinding((AppCompatImageView) rootView);
  }
}
