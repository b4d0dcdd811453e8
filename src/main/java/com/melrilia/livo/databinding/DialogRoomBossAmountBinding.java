/*
 * Wraps the boss-amount dialog layout: an editable amount field, four text views and the root. The
 * root is exposed both through getRoot and as the public container field. inflate creates the root
 * and hands it to bind. bind looks up each child by ID in a fixed order and throws on the first
 * one that is absent, so a returned binding always has every field set.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogRoomBossAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind assigns the cast root to both fields, so this one needs no child
   * lookup and can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText etInputAmount;

  @NonNull
  public final AppCompatTextView tvBossMsg;

  @NonNull
  public final AppCompatTextView tvBossTip;

  @NonNull
  public final AppCompatTextView tvBossTitle;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public static DialogRoomBossAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomBossAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root and not the parent. The parent
    // only supplies the root's layout parameters.
    final View root = inflater.inflate(R.layout.u5, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogRoomBossAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatEditText etInputAmount,
      @NonNull AppCompatTextView tvBossMsg, @NonNull AppCompatTextView tvBossTip,
      @NonNull AppCompatTextView tvBossTitle, @NonNull AppCompatTextView tvSubmit) {
    this.rootView = rootView;
    this.container = container;
    this.etInputAmount = etInputAmount;
    this.tvBossMsg = tvBossMsg;
    this.tvBossTip = tvBossTip;
    this.tvBossTitle = tvBossTitle;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static DialogRoomBossAmountBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root of another type therefore fails with
    // ClassCastException before any child ID is checked.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // Five lookups run in fixed order. For example, if the input field and three text views are
    // found but the R.id.xY lookup returns null, id keeps R.id.xY and the exception names that
    // resource.
    missingId: {
      id = R.id.Hd;
      AppCompatEditText etInputAmount = ViewBindings.findChildViewById(rootView, id);
      if (etInputAmount == null) {
        break missingId;
      }

      id = R.id.JQ;
      AppCompatTextView tvBossMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvBossMsg == null) {
        break missingId;
      }

      id = R.id.KQ;
      AppCompatTextView tvBossTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBossTip == null) {
        break missingId;
      }

      id = R.id.LQ;
      AppCompatTextView tvBossTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBossTitle == null) {
        break missingId;
      }

      id = R.id.xY;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast a second time here. It is the same reference already stored in container.
      return new DialogRoomBossAmountBinding((ConstraintLayout) rootView, container, etInputAmount,
          tvBossMsg, tvBossTip, tvBossTitle, tvSubmit);
    }
    // Resolves the ID left in id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
