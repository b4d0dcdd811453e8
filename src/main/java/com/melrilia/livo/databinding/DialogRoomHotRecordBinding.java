/*
 * Maps a dialog layout with a ConstraintLayout root to six typed children: a close image, a plain
 * background View, a FrameLayout container, a title background image and two title text buttons.
 * The inflate methods build the view tree and hand it to bind, which can also wrap a tree created
 * elsewhere. bind searches for each child in a set order and throws at the first missing one,
 * naming its resource id. Every reference is final and captured at bind time.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogRoomHotRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final View recordBgView;

  @NonNull
  public final FrameLayout recordContainer;

  @NonNull
  public final ImageView titleBgView;

  @NonNull
  public final TextView titleLeftBtn;

  @NonNull
  public final TextView titleRightBtn;

  @NonNull
  public static DialogRoomHotRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and does not attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomHotRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here; adding the view is done separately so bind
    // always gets the inflated root. A true flag with a null parent would fail when adding.
    View root = inflater.inflate(R.layout.E5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private DialogRoomHotRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIV,
      @NonNull View recordBgView, @NonNull FrameLayout recordContainer,
      @NonNull ImageView titleBgView, @NonNull TextView titleLeftBtn,
      @NonNull TextView titleRightBtn) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.recordBgView = recordBgView;
    this.recordContainer = recordContainer;
    this.titleBgView = titleBgView;
    this.titleLeftBtn = titleLeftBtn;
    this.titleRightBtn = titleRightBtn;
  }

  @NonNull
  public static DialogRoomHotRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so the error path below always knows which view
      // it was looking for.
      id = R.id.I8;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.wE;
      // Typed as a plain View, so any view class in the layout satisfies this lookup.
      View recordBgView = ViewBindings.findChildViewById(rootView, id);
      if (recordBgView == null) {
        break missingId;
      }

      id = R.id.xE;
      // The FrameLayout is found but left empty by this class; filling it is up to callers.
      FrameLayout recordContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordContainer == null) {
        break missingId;
      }

      id = R.id.rO;
      ImageView titleBgView = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView == null) {
        break missingId;
      }

      id = R.id.yO;
      TextView titleLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftBtn == null) {
        break missingId;
      }

      id = R.id.AO;
      TextView titleRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleRightBtn == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast needs the layout's root to be a
      // ConstraintLayout.
      return new DialogRoomHotRecordBinding((ConstraintLayout) rootView, closeIV, recordBgView,
          recordContainer, titleBgView, titleLeftBtn, titleRightBtn);
    }
    // If, for example, the left title button is present but the right one is missing, id holds the
    // right button's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
