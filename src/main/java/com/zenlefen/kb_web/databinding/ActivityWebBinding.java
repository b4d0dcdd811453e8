/*
 * Wraps the activity_web layout, a LinearLayout root holding an imgBack ImageView, a ProgressBar
 * pb, a RelativeLayout rl, a txWebTitle TextView and a FrameLayout webContainer. Both inflate
 * methods hand their inflated root to bind. bind resolves the five children in a fixed order and
 * throws a NullPointerException naming the first absent id. A returned binding therefore always
 * exposes all five views.
 */
package com.zenlefen.kb_web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlefen.kb_web.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView txWebTitle;

  @NonNull
  public final FrameLayout webContainer;

  /**
   * Inflates with no parent: the root receives no container layout params and is not attached.
   */
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root itself rather than the
    // parent. That root is what bind expects, and attaching is handled by the following addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ProgressBar pb, @NonNull RelativeLayout rl, @NonNull TextView txWebTitle,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.pb = pb;
    this.rl = rl;
    this.txWebTitle = txWebTitle;
    this.webContainer = webContainer;
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out with id set to that lookup. If img_back and pb exist but rl
    // does not, id is R.id.rl and tx_web_title and web_container are never searched.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tx_web_title;
      TextView txWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (txWebTitle == null) {
        break missingId;
      }

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // All five children were found; the cast requires the layout's root to be a LinearLayout.
      return new ActivityWebBinding((LinearLayout) rootView, imgBack, pb, rl, txWebTitle,
          webContainer);
    }
    // Turns the numeric id into its package:id/entry resource name so the exception identifies,
    // for example, a missing web_container by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
