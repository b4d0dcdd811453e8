/*
 * Binds the four required child views of layout R.layout.w1, whose root is a LinearLayout. inflate
 * inflates the layout, optionally attaches it to a parent, and calls bind. bind resolves the
 * children in order and throws on the first one missing, so a returned instance always has all
 * four fields set.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

/**
 * 备注名编辑
 */
public final class DialogModifyRemarkBinding implements ViewBinding {
  /**
   * Unlike the other dialog bindings shown, the root here is a LinearLayout, and both getRoot and
   * the cast in bind use that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final EditText contentET;

  @NonNull
  public final TextView sizeTV;

  private DialogModifyRemarkBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTV,
      @NonNull TextView confirmTV, @NonNull EditText contentET, @NonNull TextView sizeTV) {
    this.rootView = rootView;
    this.cancelTV = cancelTV;
    this.confirmTV = confirmTV;
    this.contentET = contentET;
    this.sizeTV = sizeTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root rather than the parent.
    // Attaching is done separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.w1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyRemarkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A null result breaks out of the block with id still naming the child being searched for. For
    // example, if cancelTV and confirmTV resolve but R.id.t3 does not, the message names R.id.t3.
    missingId: {
      id = R.id.f2;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = R.id.o3;
      TextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      id = R.id.t3;
      EditText contentET = ViewBindings.findChildViewById(rootView, id);
      if (contentET == null) {
        break missingId;
      }

      id = R.id.Xb;
      TextView sizeTV = ViewBindings.findChildViewById(rootView, id);
      if (sizeTV == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new DialogModifyRemarkBinding((LinearLayout) rootView, cancelTV, confirmTV, contentET,
          sizeTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
