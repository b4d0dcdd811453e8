/*
 * Binds an item view whose root is a ConstraintLayout to six typed children: three
 * AppCompatImageViews, two AppCompatTextViews and a plain View. Inflation goes through the inflate
 * overloads into bind. bind resolves the children in declaration order and builds the object only
 * when all six exist.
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

public final class ItemMyCoinsSuperGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivTopTag;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvTopTag;

  @NonNull
  public final View vBg;

  @NonNull
  public static ItemMyCoinsSuperGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCoinsSuperGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so bind always receives the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.Q8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemMyCoinsSuperGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheck, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivTopTag, @NonNull AppCompatTextView tvNum,
      @NonNull AppCompatTextView tvTopTag, @NonNull View vBg) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.ivTopTag = ivTopTag;
    this.tvNum = tvNum;
    this.tvTopTag = tvTopTag;
    this.vBg = vBg;
  }

  @NonNull
  public static ItemMyCoinsSuperGiftBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Lookups search only beneath rootView. If rootView is not a ViewGroup, the first lookup finds
    // nothing and R.id.Hp is reported.
    missingId: {
      id = R.id.Hp;
      // The declared type drives the cast. An id that matches a view of another class throws
      // ClassCastException rather than being reported missing.
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.kr;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.zv;
      AppCompatImageView ivTopTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTag == null) {
        break missingId;
      }

      id = R.id.MV;
      // tvNum needs an AppCompatTextView, and a plain TextView with this id fails the cast.
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.xZ;
      AppCompatTextView tvTopTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTag == null) {
        break missingId;
      }

      id = R.id.n10;
      // Only the presence of vBg is checked, since it is typed as View.
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast of rootView is the last check.
      return new ItemMyCoinsSuperGiftBinding((ConstraintLayout) rootView, ivCheck, ivIcon,
          ivTopTag, tvNum, tvTopTag, vBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
