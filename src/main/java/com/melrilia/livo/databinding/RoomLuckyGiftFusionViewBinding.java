/*
 * Wraps the LinearLayoutCompat root of layout R.layout.Qd without any child references. Both
 * inflate overloads end in bind, which only checks for null and casts.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.melrilia.livo.R;

public final class RoomLuckyGiftFusionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private RoomLuckyGiftFusionViewBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLuckyGiftFusionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLuckyGiftFusionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout parameters; attaching follows only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.Qd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLuckyGiftFusionViewBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only validation: a null root is reported by
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new RoomLuckyGiftFusionViewBinding((LinearLayoutCompat) rootView);
  }
}
