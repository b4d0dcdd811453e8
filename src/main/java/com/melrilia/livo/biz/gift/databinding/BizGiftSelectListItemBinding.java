/*
 * Binds a list item that shows a selectable number. inflate builds R.layout.W and passes its root
 * to bind. bind treats the root itself as clGiftNum and then looks up two required children,
 * throwing with the name of the first child it cannot find. clGiftNum and getRoot return the same
 * object, so changes made through either reference act on one view.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.gift.R;

public final class BizGiftSelectListItemBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * The same view as rootView, not a child of it.
   */
  @NonNull public final ConstraintLayout clGiftNum;

  @NonNull public final AppCompatTextView tvSelectNum;

  @NonNull public final View vBottomLine;

  private BizGiftSelectListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGiftNum, @NonNull AppCompatTextView tvSelectNum,
      @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.clGiftNum = clGiftNum;
    this.tvSelectNum = tvSelectNum;
    this.vBottomLine = vBottomLine;
  }

  @NonNull
  public static BizGiftSelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizGiftSelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to size layout params here; attaching happens in the next step
    // and only on request.
    View root = inflater.inflate(R.layout.W, parent, false);
    // A null parent with attachToParent true fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizGiftSelectListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // clGiftNum is the root, so it needs no lookup. If the root is some other type, this cast
      // throws ClassCastException before any child is searched.
      ConstraintLayout clGiftNum = (ConstraintLayout) rootView;

      // The children are looked up in field order, so when both are missing the message names
      // R.id.ug.
      id = R.id.ug;
      AppCompatTextView tvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNum == null) {
        break missingId;
      }

      id = R.id.hh;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      return new BizGiftSelectListItemBinding((ConstraintLayout) rootView, clGiftNum, tvSelectNum,
          vBottomLine);
    }
    // id holds the lookup that failed, either R.id.ug or R.id.hh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
