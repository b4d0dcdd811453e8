/*
 * Binds a layout rooted in a RelativeLayout to one nested RelativeLayout, four ImageViews and a
 * RoundRectImageView found by ID, plus a second reference to the root itself. inflate loads the
 * layout and calls bind. bind checks the six children in a fixed order, leaves its labeled block
 * at the first null, and only builds the binding when all six are found. getRoot and
 * livePowerRoundLayout return the same object, so a change made through either is visible through
 * the other.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class LivePowerRoundViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout allCircle;

  @NonNull
  public final ImageView liveCircleBtn;

  @NonNull
  public final RoundRectImageView liveIvAvator;

  @NonNull
  public final ImageView liveIvFixedCircle;

  @NonNull
  public final ImageView liveIvInnerCircle;

  @NonNull
  public final ImageView liveIvOutterCircle;

  /**
   * Not looked up by ID: bind fills this field with the root view, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final RelativeLayout livePowerRoundLayout;

  @NonNull
  public static LivePowerRoundViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePowerRoundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for its layout params, and the inflater returns the new root. That root
    // is attached by hand when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePowerRoundViewBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so the exception after the block can name the one that
    // came back null.
    int id;
    missingId: {
      id = R.id.f1;
      RelativeLayout allCircle = ViewBindings.findChildViewById(rootView, id);
      if (allCircle == null) {
        break missingId;
      }

      id = R.id.x7;
      ImageView liveCircleBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveCircleBtn == null) {
        break missingId;
      }

      id = R.id.y7;
      // The found view must be a RoundRectImageView. The generic result is assigned to this typed
      // local, so another view class with this ID fails with a ClassCastException at this
      // assignment.
      RoundRectImageView liveIvAvator = ViewBindings.findChildViewById(rootView, id);
      if (liveIvAvator == null) {
        break missingId;
      }

      id = R.id.z7;
      ImageView liveIvFixedCircle = ViewBindings.findChildViewById(rootView, id);
      if (liveIvFixedCircle == null) {
        break missingId;
      }

      id = R.id.A7;
      ImageView liveIvInnerCircle = ViewBindings.findChildViewById(rootView, id);
      if (liveIvInnerCircle == null) {
        break missingId;
      }

      id = R.id.B7;
      ImageView liveIvOutterCircle = ViewBindings.findChildViewById(rootView, id);
      if (liveIvOutterCircle == null) {
        break missingId;
      }

      // The root view doubles as the power round layout.
      RelativeLayout livePowerRoundLayout = (RelativeLayout) rootView;

      return new LivePowerRoundViewBinding((RelativeLayout) rootView, allCircle, liveCircleBtn,
          liveIvAvator, liveIvFixedCircle, liveIvInnerCircle, liveIvOutterCircle,
          livePowerRoundLayout);
    }
    // For example, if the first four views resolve but R.id.A7 does not, id still holds R.id.A7
    // and that name is reported; the outer circle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private LivePowerRoundViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout allCircle, @NonNull ImageView liveCircleBtn,
      @NonNull RoundRectImageView liveIvAvator, @NonNull ImageView liveIvFixedCircle,
      @NonNull ImageView liveIvInnerCircle, @NonNull ImageView liveIvOutterCircle,
      @NonNull RelativeLayout livePowerRoundLayout) {
    this.rootView = rootView;
    this.allCircle = allCircle;
    this.liveCircleBtn = liveCircleBtn;
    this.liveIvAvator = liveIvAvator;
    this.liveIvFixedCircle = liveIvFixedCircle;
    this.liveIvInnerCircle = liveIvInnerCircle;
    this.liveIvOutterCircle = liveIvOutterCircle;
    this.livePowerRoundLayout = livePowerRoundLayout;
  }
}
