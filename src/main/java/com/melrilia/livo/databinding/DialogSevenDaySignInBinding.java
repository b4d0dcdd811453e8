/*
 * Holds the views of layout R.layout.e6 and exposes its twelve required descendants as public
 * fields: a card, three images, a switch, a list, a spacer and five text views. Either inflate
 * overload produces a root and passes it to bind, or callers pass an existing tree to bind
 * directly. bind looks up the children in declaration order and builds the object through the
 * private constructor only if every one is found. Otherwise it throws with the name of the first
 * missing id. The ids R.id.x5, R.id.Kp and R.id.wv are also used by other bindings, so changing
 * them affects those classes too.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogSevenDaySignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardContent;

  @NonNull
  public final AppCompatImageView ivCalendar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTopBg;

  /**
   * This field is the platform android.widget.Switch and not an AppCompat variant, so lookup
   * requires that exact class or a subclass under R.id.mB.
   */
  @NonNull
  public final Switch notifySwitch;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final Space spaceTop80;

  @NonNull
  public final AppCompatTextView tvDayTime;

  @NonNull
  public final AppCompatTextView tvRemindMe;

  @NonNull
  public final AppCompatTextView tvSevenSignTips;

  @NonNull
  public final AppCompatTextView tvSign;

  @NonNull
  public final AppCompatTextView tvSignTips;

  /**
   * The constructor is private, so bind is the only place that creates instances. Every field is
   * set exactly once here.
   */
  private DialogSevenDaySignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardContent, @NonNull AppCompatImageView ivCalendar,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivTopBg,
      @NonNull Switch notifySwitch, @NonNull RecyclerView rvContent, @NonNull Space spaceTop80,
      @NonNull AppCompatTextView tvDayTime, @NonNull AppCompatTextView tvRemindMe,
      @NonNull AppCompatTextView tvSevenSignTips, @NonNull AppCompatTextView tvSign,
      @NonNull AppCompatTextView tvSignTips) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.ivCalendar = ivCalendar;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.notifySwitch = notifySwitch;
    this.rvContent = rvContent;
    this.spaceTop80 = spaceTop80;
    this.tvDayTime = tvDayTime;
    this.tvRemindMe = tvRemindMe;
    this.tvSevenSignTips = tvSevenSignTips;
    this.tvSign = tvSign;
    this.tvSignTips = tvSignTips;
  }

  @NonNull
  public static DialogSevenDaySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent and is not attached; layout attributes that depend on a
    // parent are not applied.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSevenDaySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the returned view is the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.e6, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSevenDaySignInBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is assigned before each lookup and read after the block. When a lookup
    // returns null, the break leaves id holding exactly that view's id.
    missingId: {
      // R.id.x5 and R.id.Kp are also looked up by the task sign-in details binding under the same
      // field names.
      id = R.id.x5;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.Vo;
      AppCompatImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.Kp;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // R.id.wv is shared with the video hang-up binding, where it also fills a field named
      // ivTopBg.
      id = R.id.wv;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.mB;
      Switch notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.JG;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.pL;
      Space spaceTop80 = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop80 == null) {
        break missingId;
      }

      id = R.id.dS;
      AppCompatTextView tvDayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTime == null) {
        break missingId;
      }

      id = R.id.TW;
      AppCompatTextView tvRemindMe = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindMe == null) {
        break missingId;
      }

      id = R.id.cY;
      AppCompatTextView tvSevenSignTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSevenSignTips == null) {
        break missingId;
      }

      id = R.id.gY;
      AppCompatTextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.mY;
      AppCompatTextView tvSignTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTips == null) {
        break missingId;
      }

      // This runs only when all twelve lookups succeeded. Five arguments in a row are
      // AppCompatTextView, so reordering them would compile yet bind the wrong views.
      return new DialogSevenDaySignInBinding((ConstraintLayout) rootView, cardContent, ivCalendar,
          ivClose, ivTopBg, notifySwitch, rvContent, spaceTop80, tvDayTime, tvRemindMe,
          tvSevenSignTips, tvSign, tvSignTips);
    }
    // For example, if every view up to tvRemindMe exists but R.id.cY is absent, id is R.id.cY and
    // the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
