/*
 * Binds a ConstraintLayout-rooted layout with a logo image and a message-count text, both
 * required. inflate passes the new tree to bind, which finds the two children and also exposes the
 * root as the root field, so getRoot() and root hold the same view. A missing child throws
 * NullPointerException naming its resource.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class LayoutMessageNotifyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final TextView messageNumTV;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public static LayoutMessageNotifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageNotifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false only borrows parent's layout params. If attachToParent is true with a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.X9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutMessageNotifyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logoIV, @NonNull TextView messageNumTV, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.logoIV = logoIV;
    this.messageNumTV = messageNumTV;
    this.root = root;
  }

  @NonNull
  public static LayoutMessageNotifyViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Any break skips construction and lands on the error path, with id set to the lookup that
    // failed.
    missingId: {
      id = R.id.Fx;
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      id = R.id.gz;
      TextView messageNumTV = ViewBindings.findChildViewById(rootView, id);
      if (messageNumTV == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when both children exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new LayoutMessageNotifyViewBinding((ConstraintLayout) rootView, logoIV, messageNumTV,
          root);
    }
    // For example, if logoIV exists but R.id.gz does not, id is R.id.gz here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
