/*
 * Wraps the level-upgrade dialog layout. It holds typed references to the root ConstraintLayout
 * and nine child views: image views, an SVGA animation view, two plain text views and a gradient
 * title text. Both inflate methods end in bind, and an already inflated view can also be passed to
 * bind directly. bind looks up every child by ID and calls the private constructor only after all
 * of them are found. A binding therefore never exists with a missing child, because the first
 * absent view stops construction with an exception that names its resource.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogRoomAllLevelUpgradeBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, reached only through getRoot. Its return type lets callers use
   * it as a ConstraintLayout without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLevelIcon;

  @NonNull
  public final AppCompatImageView ivLevelUpBottom;

  @NonNull
  public final AppCompatImageView ivLevelUpIcon;

  @NonNull
  public final AppCompatImageView ivLevelUpTop;

  @NonNull
  public final SVGAImageView svgaLevelIcon;

  @NonNull
  public final AppCompatTextView tvBottomBt;

  @NonNull
  public final AppCompatTextView tvLevelUpMsg;

  @NonNull
  public final GradientTextView tvLevelUpTitle;

  @NonNull
  public static DialogRoomAllLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach. With a null parent, LayoutInflater ignores the layout
    // parameters on the root element, and nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomAllLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the new root and not the parent,
    // and bind needs that root. The parent is passed only so LayoutInflater can build the root's
    // layout parameters from it.
    final View root = inflater.inflate(R.layout.t5, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogRoomAllLevelUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivLevelIcon,
      @NonNull AppCompatImageView ivLevelUpBottom, @NonNull AppCompatImageView ivLevelUpIcon,
      @NonNull AppCompatImageView ivLevelUpTop, @NonNull SVGAImageView svgaLevelIcon,
      @NonNull AppCompatTextView tvBottomBt, @NonNull AppCompatTextView tvLevelUpMsg,
      @NonNull GradientTextView tvLevelUpTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLevelIcon = ivLevelIcon;
    this.ivLevelUpBottom = ivLevelUpBottom;
    this.ivLevelUpIcon = ivLevelUpIcon;
    this.ivLevelUpTop = ivLevelUpTop;
    this.svgaLevelIcon = svgaLevelIcon;
    this.tvBottomBt = tvBottomBt;
    this.tvLevelUpMsg = tvLevelUpMsg;
    this.tvLevelUpTitle = tvLevelUpTitle;
  }

  @NonNull
  public static DialogRoomAllLevelUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall through to the
    // shared error path. Lookups run in field order and the first null ends them. For example, if
    // ivClose is found but the R.id.Or lookup returns null, id still holds R.id.Or, the exception
    // names that resource, and ivClose is discarded.
    missingId: {
      id = R.id.Kp;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.Or;
      AppCompatImageView ivLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelIcon == null) {
        break missingId;
      }

      id = R.id.Tr;
      AppCompatImageView ivLevelUpBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelUpBottom == null) {
        break missingId;
      }

      id = R.id.Ur;
      AppCompatImageView ivLevelUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelUpIcon == null) {
        break missingId;
      }

      id = R.id.Vr;
      AppCompatImageView ivLevelUpTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelUpTop == null) {
        break missingId;
      }

      id = R.id.CM;
      // findChildViewById is generic, so the SVGAImageView type comes from this variable. A view
      // of another class under this ID throws ClassCastException at this assignment and never
      // reaches the missing-view path.
      SVGAImageView svgaLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (svgaLevelIcon == null) {
        break missingId;
      }

      id = R.id.MQ;
      AppCompatTextView tvBottomBt = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBt == null) {
        break missingId;
      }

      id = R.id.GU;
      AppCompatTextView tvLevelUpMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelUpMsg == null) {
        break missingId;
      }

      id = R.id.HU;
      GradientTextView tvLevelUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelUpTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast still throws ClassCastException if
      // the root passed in is not a ConstraintLayout.
      return new DialogRoomAllLevelUpgradeBinding((ConstraintLayout) rootView, ivClose, ivLevelIcon,
          ivLevelUpBottom, ivLevelUpIcon, ivLevelUpTop, svgaLevelIcon, tvBottomBt, tvLevelUpMsg,
          tvLevelUpTitle);
    }
    // Turns the numeric ID left in id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
