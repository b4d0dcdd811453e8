/*
 * Holds direct references to the views of layout R.layout.B0, so callers can fill that layout
 * without repeated view lookups. Callers get an instance from inflate, which inflates the layout
 * and hands the tree to bind, or by calling bind on a view that already holds this layout. bind
 * finds each child by ID and passes them all to the private constructor. Every field is final and
 * set once, so the instance reflects the tree at bind time and does not notice views that are
 * swapped in later.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.im.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class BizImHolderIntimateGuideBinding implements ViewBinding {
  /**
   * The inflated root. getRoot returns it, and mainLayout refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chibangIV;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SVGAImageView lineSVGAImage;

  /**
   * Not looked up by ID. bind assigns the root itself here, so this field and getRoot() are the
   * same view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final SVGAImageView mainSVGAImage;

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
  public final TextView titleTV;

  /**
   * Private, so instances only come from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private BizImHolderIntimateGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chibangIV, @NonNull TextView confirmTV,
      @NonNull ConstraintLayout contentLayout, @NonNull SVGAImageView lineSVGAImage,
      @NonNull ConstraintLayout mainLayout, @NonNull SVGAImageView mainSVGAImage,
      @NonNull RoundRectImageView otherAvatarIV, @NonNull TextView otherNameTV,
      @NonNull ImageView otherSex, @NonNull RoundRectImageView selfAvatarIV,
      @NonNull LinearLayout selfNameLL, @NonNull TextView selfNameTV, @NonNull ImageView selfSex,
      @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.chibangIV = chibangIV;
    this.confirmTV = confirmTV;
    this.contentLayout = contentLayout;
    this.lineSVGAImage = lineSVGAImage;
    this.mainLayout = mainLayout;
    this.mainSVGAImage = mainSVGAImage;
    this.otherAvatarIV = otherAvatarIV;
    this.otherNameTV = otherNameTV;
    this.otherSex = otherSex;
    this.selfAvatarIV = selfAvatarIV;
    this.selfNameLL = selfNameLL;
    this.selfNameTV = selfNameTV;
    this.selfSex = selfSex;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_* attributes are not turned into layout params.
   * The caller supplies params when adding getRoot() to a container.
   */
  @NonNull
  public static BizImHolderIntimateGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImHolderIntimateGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it. Attaching is
    // always left to the explicit addView below, so bind always receives the new root.
    View root = inflater.inflate(R.layout.B0, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast further down throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public static BizImHolderIntimateGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.K3;
      ImageView chibangIV = ViewBindings.findChildViewById(rootView, id);
      if (chibangIV == null) {
        break missingId;
      }

      id = R.id.X4;
      TextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      id = R.id.p5;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.td;
      SVGAImageView lineSVGAImage = ViewBindings.findChildViewById(rootView, id);
      if (lineSVGAImage == null) {
        break missingId;
      }

      // The root serves as mainLayout because findChildViewById searches only the root's
      // descendants and cannot return the root itself.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.ne;
      SVGAImageView mainSVGAImage = ViewBindings.findChildViewById(rootView, id);
      if (mainSVGAImage == null) {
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

      id = R.id.Wl;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view, so no field of the result is null.
      return new BizImHolderIntimateGuideBinding((ConstraintLayout) rootView, chibangIV, confirmTV,
          contentLayout, lineSVGAImage, mainLayout, mainSVGAImage, otherAvatarIV, otherNameTV,
          otherSex, selfAvatarIV, selfNameLL, selfNameTV, selfSex, titleTV);
    }
    // id still holds the value from the failed lookup, because each break comes right after that
    // assignment. getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so code that wants to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
