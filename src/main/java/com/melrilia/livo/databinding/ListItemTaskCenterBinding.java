/*
 * Wraps a task list row whose root is a ConstraintLayout and gives typed access to its eleven
 * required children. These include text views for content, count, end seconds and progress count,
 * several image views, a RoundRectImageView logo, two LinearLayouts, and a plain View for
 * lockLineView. R.layout.Za is inflated by either inflate overload and passed to bind. bind
 * resolves every child by id and returns a holder only if none is missing. The constructor is
 * private, so bind is the only place instances are built.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class ListItemTaskCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView countTV;

  @NonNull
  public final LinearLayout descView;

  @NonNull
  public final TextView endSecondsTV;

  @NonNull
  public final ImageView finishIV;

  @NonNull
  public final LinearLayout goView;

  @NonNull
  public final ImageView lockIV;

  @NonNull
  public final View lockLineView;

  @NonNull
  public final RoundRectImageView logoIV;

  @NonNull
  public final TextView processCountTV;

  @NonNull
  public final ImageView rewardLogoIV;

  @NonNull
  public static ListItemTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done separately so
    // that the inflated root is what bind receives. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.Za, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ListItemTaskCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTV, @NonNull TextView countTV, @NonNull LinearLayout descView,
      @NonNull TextView endSecondsTV, @NonNull ImageView finishIV, @NonNull LinearLayout goView,
      @NonNull ImageView lockIV, @NonNull View lockLineView, @NonNull RoundRectImageView logoIV,
      @NonNull TextView processCountTV, @NonNull ImageView rewardLogoIV) {
    this.rootView = rootView;
    this.contentTV = contentTV;
    this.countTV = countTV;
    this.descView = descView;
    this.endSecondsTV = endSecondsTV;
    this.finishIV = finishIV;
    this.goView = goView;
    this.lockIV = lockIV;
    this.lockLineView = lockLineView;
    this.logoIV = logoIV;
    this.processCountTV = processCountTV;
    this.rewardLogoIV = rewardLogoIV;
  }

  @NonNull
  public static ListItemTaskCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first records its id, so a break exits with id set to the first absent child.
      // For example, if qa and Da exist but rb does not, the message names rb.
      id = R.id.qa;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.Da;
      TextView countTV = ViewBindings.findChildViewById(rootView, id);
      if (countTV == null) {
        break missingId;
      }

      id = R.id.rb;
      LinearLayout descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.wd;
      TextView endSecondsTV = ViewBindings.findChildViewById(rootView, id);
      if (endSecondsTV == null) {
        break missingId;
      }

      id = R.id.le;
      ImageView finishIV = ViewBindings.findChildViewById(rootView, id);
      if (finishIV == null) {
        break missingId;
      }

      id = R.id.Kg;
      LinearLayout goView = ViewBindings.findChildViewById(rootView, id);
      if (goView == null) {
        break missingId;
      }

      id = R.id.Dx;
      ImageView lockIV = ViewBindings.findChildViewById(rootView, id);
      if (lockIV == null) {
        break missingId;
      }

      id = R.id.Ex;
      // Typed as plain View, so any view class with this id is accepted and only its absence can
      // fail the check.
      View lockLineView = ViewBindings.findChildViewById(rootView, id);
      if (lockLineView == null) {
        break missingId;
      }

      id = R.id.Fx;
      // Fx is typed as RoundRectImageView here. A view of another class under this id fails with
      // ClassCastException, not with the missing-view message.
      RoundRectImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      id = R.id.ED;
      TextView processCountTV = ViewBindings.findChildViewById(rootView, id);
      if (processCountTV == null) {
        break missingId;
      }

      id = R.id.oF;
      ImageView rewardLogoIV = ViewBindings.findChildViewById(rootView, id);
      if (rewardLogoIV == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ListItemTaskCenterBinding((ConstraintLayout) rootView, contentTV, countTV,
          descView, endSecondsTV, finishIV, goView, lockIV, lockLineView, logoIV, processCountTV,
          rewardLogoIV);
    }
    // getResourceName gives the readable resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
