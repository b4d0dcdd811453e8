/*
 * Binds layout R.layout.B4, whose root is a ConstraintLayout, to fields for three child views. The
 * root is exposed twice: as the public field root and through getRoot. Both inflate overloads
 * funnel into bind, which finds the children in order and fails with the resource name of the
 * first missing id.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

@SuppressWarnings("ALL")
public final class DialogDiscoOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vBg;

  private DialogDiscoOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull TextView tvOrder, @NonNull TextView tvTip,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.root = root;
    this.tvOrder = tvOrder;
    this.tvTip = tvTip;
    this.vBg = vBg;
  }

  @NonNull
  public static DialogDiscoOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscoOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.B4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscoOrderBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // even when all the children exist. The same object later fills both rootView and root.
    ConstraintLayout root = (ConstraintLayout) rootView;

    int id;
    // The text views are looked up first and vBg last. If both tvTip and vBg are absent, only
    // tvTip's id appears in the message.
    missingId: {
      id = R.id.TV;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.oZ;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.n10;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      return new DialogDiscoOrderBinding((ConstraintLayout) rootView, root, tvOrder, tvTip, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
