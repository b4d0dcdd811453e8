/*
 * Binds the level strip layout. Its required children are a level icon, a level text view, an
 * arrow image and a ProgressBar, under a ConstraintLayout root. inflate builds R.layout.Z and
 * passes the root to bind. bind looks up the four children in declaration order and stops at the
 * first one that is missing, so later ids are never searched after a failure. Each found view is
 * handed to the private constructor, and callers read them through public final fields.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.gift.R;

public final class BizGiftTopLevelBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView bizIvGiftLevelIcon;

  /**
   * Despite its name, this field holds a text view (AppCompatTextView), not an image view.
   */
  @NonNull public final AppCompatTextView bizIvGiftLevelText;

  @NonNull public final AppCompatImageView bizIvGiftRightArrow;

  /**
   * A plain ProgressBar, so the child with id R.id.X1 must be a ProgressBar or a subclass.
   */
  @NonNull public final ProgressBar bizPbGiftLevel;

  private BizGiftTopLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bizIvGiftLevelIcon,
      @NonNull AppCompatTextView bizIvGiftLevelText,
      @NonNull AppCompatImageView bizIvGiftRightArrow, @NonNull ProgressBar bizPbGiftLevel) {
    this.rootView = rootView;
    this.bizIvGiftLevelIcon = bizIvGiftLevelIcon;
    this.bizIvGiftLevelText = bizIvGiftLevelText;
    this.bizIvGiftRightArrow = bizIvGiftRightArrow;
    this.bizPbGiftLevel = bizPbGiftLevel;
  }

  @NonNull
  public static BizGiftTopLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizGiftTopLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to size layout params; attachment is left to the next step.
    View root = inflater.inflate(R.layout.Z, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizGiftTopLevelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves id set to the lookup that failed. For example, if R.id.T1 and R.id.U1 are
    // found but R.id.W1 is not, id is R.id.W1, and R.id.X1 is never looked up.
    missingId: {
      id = R.id.T1;
      AppCompatImageView bizIvGiftLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (bizIvGiftLevelIcon == null) {
        break missingId;
      }

      id = R.id.U1;
      AppCompatTextView bizIvGiftLevelText = ViewBindings.findChildViewById(rootView, id);
      if (bizIvGiftLevelText == null) {
        break missingId;
      }

      id = R.id.W1;
      AppCompatImageView bizIvGiftRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (bizIvGiftRightArrow == null) {
        break missingId;
      }

      id = R.id.X1;
      ProgressBar bizPbGiftLevel = ViewBindings.findChildViewById(rootView, id);
      if (bizPbGiftLevel == null) {
        break missingId;
      }

      // The root cast happens last, after all four child lookups have succeeded.
      return new BizGiftTopLevelBinding((ConstraintLayout) rootView, bizIvGiftLevelIcon,
          bizIvGiftLevelText, bizIvGiftRightArrow, bizPbGiftLevel);
    }
    // Only a missing child leads here; the numeric id becomes a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
