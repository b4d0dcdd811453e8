/*
 * Wraps the activity_login layout, a LinearLayout root holding two EditTexts edit1 and edit2, an
 * imgBack ImageView, a RelativeLayout rl and a txLogin TextView. The two inflate methods both end
 * in bind, which looks up the five children in field order. bind either constructs the binding or
 * throws a NullPointerException with the resource name of the first missing child. Code using a
 * returned instance can read every field without null checks.
 */
package com.zenlefen.kb_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlefen.kb_user.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as an EditText, so this view and edit2 can be read and edited as text fields.
   */
  @NonNull
  public final EditText edit1;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView txLogin;

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText edit1,
      @NonNull EditText edit2, @NonNull ImageView imgBack, @NonNull RelativeLayout rl,
      @NonNull TextView txLogin) {
    this.rootView = rootView;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.imgBack = imgBack;
    this.rl = rl;
    this.txLogin = txLogin;
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Order matters for the report: edit1 is checked first, so if both edit1 and tx_login were
    // missing only edit1 would be named.
    missingId: {
      id = R.id.edit1;
      EditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit2;
      EditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tx_login;
      TextView txLogin = ViewBindings.findChildViewById(rootView, id);
      if (txLogin == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root cast expects a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, edit1, edit2, imgBack, rl, txLogin);
    }
    // id here is whatever was assigned just before the failing lookup. A missing img_back, for
    // instance, yields a message ending in "id/img_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
