/*
 * Binds layout R.layout.L0, a ConstraintLayout row with an icon, an arrow, a nested content
 * container and three text views, into one holder. The inflate overloads create the tree and call
 * bind. Bind looks up all six children by id, including msgContentContainer, which unlike the
 * root-aliased containers of sibling holders is a separate child layout. The holder is built only
 * when every lookup succeeds; otherwise a NullPointerException names the first missing resource.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.im.R;

public final class BizImOfficialMsgItemBinding implements ViewBinding {
  /**
   * Distinct from msgContentContainer, which is found by its own id inside this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectImageView imgMsgIcon;

  @NonNull
  public final ImageView imgMsgRightArrow;

  @NonNull
  public final ConstraintLayout msgContentContainer;

  @NonNull
  public final TextView tvMsgDesc;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvMsgTitle;

  @NonNull
  public static BizImOfficialMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizImOfficialMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the call returns the new root and applies the parent's LayoutParams type
    // to it.
    View root = inflater.inflate(R.layout.L0, parent, false);
    // Callers passing true must pass a non-null parent, since addView runs on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private BizImOfficialMsgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView imgMsgIcon, @NonNull ImageView imgMsgRightArrow,
      @NonNull ConstraintLayout msgContentContainer, @NonNull TextView tvMsgDesc,
      @NonNull TextView tvMsgTime, @NonNull TextView tvMsgTitle) {
    this.rootView = rootView;
    this.imgMsgIcon = imgMsgIcon;
    this.imgMsgRightArrow = imgMsgRightArrow;
    this.msgContentContainer = msgContentContainer;
    this.tvMsgDesc = tvMsgDesc;
    this.tvMsgTime = tvMsgTime;
    this.tvMsgTitle = tvMsgTitle;
  }

  @NonNull
  public static BizImOfficialMsgItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order R.id.Ia, Ja, ef, Gn, Hn, In, and id holds the current one when a
    // break exits. If R.id.ef and R.id.In are both absent, the message names R.id.ef.
    missingId: {
      id = R.id.Ia;
      RoundRectImageView imgMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgIcon == null) {
        break missingId;
      }

      id = R.id.Ja;
      ImageView imgMsgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgRightArrow == null) {
        break missingId;
      }

      // A real child lookup, so this container can be missing and fail binding like any other
      // view.
      id = R.id.ef;
      ConstraintLayout msgContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgContentContainer == null) {
        break missingId;
      }

      id = R.id.Gn;
      TextView tvMsgDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgDesc == null) {
        break missingId;
      }

      id = R.id.Hn;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.In;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups pass, and a non-ConstraintLayout root
      // then throws ClassCastException.
      return new BizImOfficialMsgItemBinding((ConstraintLayout) rootView, imgMsgIcon,
          imgMsgRightArrow, msgContentContainer, tvMsgDesc, tvMsgTime, tvMsgTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
