/*
 * Holds direct references to fifteen views inside an inflated dialog layout whose root is a
 * ConstraintLayout. The views include Lottie and SVGA animation views, round-rect images, a
 * gradient text view and plain texts. Either inflate overload ends in bind, which looks up each
 * view by id in a fixed order and builds the binding only when all fifteen are found. Callers then
 * read the public final fields; the binding only points at views that stay in the inflated tree.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;
import com.melrilia.livo.biz.im.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class BizImDialogIntimateSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LottieAnimationView intimacyRelaIV;

  @NonNull
  public final SVGAImageView mSVGAImage;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FrameLayout mp4AnimLayout;

  @NonNull
  public final RoundRectImageView otherAvatarIV;

  @NonNull
  public final TextView otherNameTV;

  @NonNull
  public final ImageView otherSex;

  @NonNull
  public final RoundRectImageView selfAvatarIV;

  @NonNull
  public final LinearLayout selfNameLL;

  @NonNull
  public final TextView selfNameTV;

  @NonNull
  public final ImageView selfSex;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final GradientTextView titleTV;

  @NonNull
  public static BizImDialogIntimateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImDialogIntimateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded; the inflater always gets false and addView below does the
    // attaching, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.p0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so a layout with a missing view still throws even though
    // its root has already been added to parent.
    return bind(root);
  }

  /**
   * Private so the only way to get an instance is bind, which has checked every argument for null.
   */
  private BizImDialogIntimateSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIV, @NonNull ConstraintLayout contentLayout,
      @NonNull LottieAnimationView intimacyRelaIV, @NonNull SVGAImageView mSVGAImage,
      @NonNull ConstraintLayout mainLayout, @NonNull FrameLayout mp4AnimLayout,
      @NonNull RoundRectImageView otherAvatarIV, @NonNull TextView otherNameTV,
      @NonNull ImageView otherSex, @NonNull RoundRectImageView selfAvatarIV,
      @NonNull LinearLayout selfNameLL, @NonNull TextView selfNameTV, @NonNull ImageView selfSex,
      @NonNull ConstraintLayout titleLayout, @NonNull GradientTextView titleTV) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.contentLayout = contentLayout;
    this.intimacyRelaIV = intimacyRelaIV;
    this.mSVGAImage = mSVGAImage;
    this.mainLayout = mainLayout;
    this.mp4AnimLayout = mp4AnimLayout;
    this.otherAvatarIV = otherAvatarIV;
    this.otherNameTV = otherNameTV;
    this.otherSex = otherSex;
    this.selfAvatarIV = selfAvatarIV;
    this.selfNameLL = selfNameLL;
    this.selfNameTV = selfNameTV;
    this.selfSex = selfSex;
    this.titleLayout = titleLayout;
    this.titleTV = titleTV;
  }

  @NonNull
  public static BizImDialogIntimateSuccessBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Each step stores the id before its lookup, so when a lookup fails id names the missing view.
    // For example, if closeIV and contentLayout are found but the Lottie view is not, the break
    // leaves id at R.id.cb and the message reports that resource's name.
    missingId: {
      id = R.id.s4;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id; the generic result is cast to the target type, so a view of another class under this
      // id throws ClassCastException instead of breaking out.
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.p5;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cb;
      LottieAnimationView intimacyRelaIV = ViewBindings.findChildViewById(rootView, id);
      if (intimacyRelaIV == null) {
        break missingId;
      }

      id = R.id.ke;
      SVGAImageView mSVGAImage = ViewBindings.findChildViewById(rootView, id);
      if (mSVGAImage == null) {
        break missingId;
      }

      id = R.id.me;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.df;
      FrameLayout mp4AnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (mp4AnimLayout == null) {
        break missingId;
      }

      id = R.id.vg;
      RoundRectImageView otherAvatarIV = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatarIV == null) {
        break missingId;
      }

      id = R.id.wg;
      TextView otherNameTV = ViewBindings.findChildViewById(rootView, id);
      if (otherNameTV == null) {
        break missingId;
      }

      id = R.id.xg;
      ImageView otherSex = ViewBindings.findChildViewById(rootView, id);
      if (otherSex == null) {
        break missingId;
      }

      id = R.id.Aj;
      RoundRectImageView selfAvatarIV = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatarIV == null) {
        break missingId;
      }

      id = R.id.Bj;
      LinearLayout selfNameLL = ViewBindings.findChildViewById(rootView, id);
      if (selfNameLL == null) {
        break missingId;
      }

      id = R.id.Cj;
      TextView selfNameTV = ViewBindings.findChildViewById(rootView, id);
      if (selfNameTV == null) {
        break missingId;
      }

      id = R.id.Dj;
      ImageView selfSex = ViewBindings.findChildViewById(rootView, id);
      if (selfSex == null) {
        break missingId;
      }

      id = R.id.Vl;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.Wl;
      GradientTextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new BizImDialogIntimateSuccessBinding((ConstraintLayout) rootView, closeIV,
          contentLayout, intimacyRelaIV, mSVGAImage, mainLayout, mp4AnimLayout, otherAvatarIV,
          otherNameTV, otherSex, selfAvatarIV, selfNameLL, selfNameTV, selfSex, titleLayout,
          titleTV);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // views found before the failure are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding with a null field ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
