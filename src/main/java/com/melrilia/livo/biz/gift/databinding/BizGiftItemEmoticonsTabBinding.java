/*
 * Binds the emoticon tab item layout to typed fields. inflate builds the view tree from R.layout.V
 * and passes its root to bind, which looks up three required child views and throws if any is
 * absent. The root must be a ConstraintLayout because bind casts it and getRoot returns it with
 * that type. A caller can inflate a new layout or pass an already inflated view to bind; both
 * paths end in the same lookups.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.gift.R;

/**
 * 表情 tab
 */
public final class BizGiftItemEmoticonsTabBinding implements ViewBinding {
  /**
   * The root handed to bind, kept private and exposed only through getRoot.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout clContent;

  @NonNull public final AppCompatImageView tvTabImage;

  @NonNull public final AppCompatImageView vSelect;

  private BizGiftItemEmoticonsTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView tvTabImage,
      @NonNull AppCompatImageView vSelect) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvTabImage = tvTabImage;
    this.vSelect = vSelect;
  }

  @NonNull
  public static BizGiftItemEmoticonsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizGiftItemEmoticonsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that fit
    // parent while leaving attachment to the next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.V, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizGiftItemEmoticonsTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block while id still holds the id just tried. For
    // example, if R.id.Z2 is found but R.id.zg is not, id is R.id.zg when the exception below is
    // built, and R.id.qh is never searched.
    missingId: {
      id = R.id.Z2;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.zg;
      AppCompatImageView tvTabImage = ViewBindings.findChildViewById(rootView, id);
      if (tvTabImage == null) {
        break missingId;
      }

      id = R.id.qh;
      AppCompatImageView vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      return new BizGiftItemEmoticonsTabBinding((ConstraintLayout) rootView, clContent, tvTabImage,
          vSelect);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
