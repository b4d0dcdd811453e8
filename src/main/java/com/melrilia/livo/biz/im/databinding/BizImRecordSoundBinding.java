/*
 * Wraps an inflated layout, whose root is a LinearLayout, in typed references to four required
 * children: a cancel image, two text views and an inner LinearLayout. Both inflate overloads lead
 * into bind, which checks each child in order. bind builds the binding only when all four are
 * found; otherwise it throws with the first missing id.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.im.R;

public final class BizImRecordSoundBinding implements ViewBinding {
  /**
   * Private root, typed as LinearLayout both here and in getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelIV;

  @NonNull
  public final TextView durationTV;

  @NonNull
  public final LinearLayout recordContainer;

  @NonNull
  public final TextView titleTV;

  private BizImRecordSoundBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelIV,
      @NonNull TextView durationTV, @NonNull LinearLayout recordContainer,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.cancelIV = cancelIV;
    this.durationTV = durationTV;
    this.recordContainer = recordContainer;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImRecordSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImRecordSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself. A true attachToParent then
    // relies on parent being non-null for the manual addView.
    View root = inflater.inflate(R.layout.O0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizImRecordSoundBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // id is kept outside the block so the throw below can report whichever lookup broke out. For
    // example, if cancelIV and durationTV are found but recordContainer is not, the exception
    // names recordContainer's id.
    missingId: {
      id = R.id.X2;
      ImageView cancelIV = ViewBindings.findChildViewById(rootView, id);
      if (cancelIV == null) {
        break missingId;
      }

      id = R.id.B6;
      TextView durationTV = ViewBindings.findChildViewById(rootView, id);
      if (durationTV == null) {
        break missingId;
      }

      id = R.id.Lh;
      LinearLayout recordContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordContainer == null) {
        break missingId;
      }

      id = R.id.Wl;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root is one; any other root type raises
      // ClassCastException here.
      return new BizImRecordSoundBinding((LinearLayout) rootView, cancelIV, durationTV,
          recordContainer, titleTV);
    }
    // Converts the numeric id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
