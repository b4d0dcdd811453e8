/*
 * Holds typed references to the views of one inflated layout so an activity can reach them without
 * repeated lookups. Either inflate method builds the view tree from the layout resource and hands
 * it to bind. bind looks up every child by id in a fixed order and calls the private constructor
 * only after all of them are found, so a built instance has every field set. The layout's top view
 * must be a ConstraintLayout, because it serves both as the result of getRoot and as the public
 * root field.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.views.TopBarView;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot. bind casts it to ConstraintLayout, so a
   * layout with another root class fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupLists;

  @NonNull
  public final Group groupPerson;

  @NonNull
  public final Group groupPortraitAdd;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Declared as the rounded image view class, and bind's generic lookup casts to that type, so the
   * layout must use that class under this id.
   */
  @NonNull
  public final RoundRectImageView ivListPortrait;

  @NonNull
  public final ImageView ivListWait;

  @NonNull
  public final ImageView ivListWaitIcon;

  @NonNull
  public final ImageView ivPeople;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final ImageView ivPortraitAdd;

  @NonNull
  public final ImageView ivRight;

  /**
   * Refers to the same object as rootView, because bind fills it from the root view itself rather
   * than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAnim;

  @NonNull
  public final TextView tvFlip;

  @NonNull
  public final TextView tvListLabel;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvPortraitAdd;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final ConstraintLayout vList;

  /**
   * Typed only as View, so callers get no subtype methods through this field.
   */
  @NonNull
  public final View vPortraitAdd;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null. The
   * argument order must match the order in which bind passes the views.
   */
  private ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupLists,
      @NonNull Group groupPerson, @NonNull Group groupPortraitAdd, @NonNull ImageView ivCenter,
      @NonNull ImageView ivLeft, @NonNull RoundRectImageView ivListPortrait,
      @NonNull ImageView ivListWait, @NonNull ImageView ivListWaitIcon, @NonNull ImageView ivPeople,
      @NonNull ImageView ivPerson, @NonNull ImageView ivPortraitAdd, @NonNull ImageView ivRight,
      @NonNull ConstraintLayout root, @NonNull TopBarView topBar, @NonNull TextView tvAdd,
      @NonNull TextView tvAnim, @NonNull TextView tvFlip, @NonNull TextView tvListLabel,
      @NonNull TextView tvPerson, @NonNull TextView tvPortraitAdd, @NonNull TextView tvStart,
      @NonNull TextView tvStop, @NonNull ConstraintLayout vList, @NonNull View vPortraitAdd) {
    this.rootView = rootView;
    this.groupLists = groupLists;
    this.groupPerson = groupPerson;
    this.groupPortraitAdd = groupPortraitAdd;
    this.ivCenter = ivCenter;
    this.ivLeft = ivLeft;
    this.ivListPortrait = ivListPortrait;
    this.ivListWait = ivListWait;
    this.ivListWaitIcon = ivListWaitIcon;
    this.ivPeople = ivPeople;
    this.ivPerson = ivPerson;
    this.ivPortraitAdd = ivPortraitAdd;
    this.ivRight = ivRight;
    this.root = root;
    this.topBar = topBar;
    this.tvAdd = tvAdd;
    this.tvAnim = tvAnim;
    this.tvFlip = tvFlip;
    this.tvListLabel = tvListLabel;
    this.tvPerson = tvPerson;
    this.tvPortraitAdd = tvPortraitAdd;
    this.tvStart = tvStart;
    this.tvStop = tvStop;
    this.vList = vList;
    this.vPortraitAdd = vPortraitAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed into bind, not the result of a new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's top view gets no parent-derived layout params and
    // is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, using parent only for layout params. The view is
    // attached by hand below, so bind receives the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.H0, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of this labeled block skips the return, so the error path after the block is
    // reached only when a lookup yields null. For example, if the third lookup fails, id still
    // holds that lookup's id and the two views found before it are discarded.
    missingId: {
      id = R.id.Gh;
      // findChildViewById is generic, so its result is cast to the declared type. A view of a
      // different class under this id throws ClassCastException instead of breaking out.
      Group groupLists = ViewBindings.findChildViewById(rootView, id);
      if (groupLists == null) {
        break missingId;
      }

      id = R.id.ji;
      Group groupPerson = ViewBindings.findChildViewById(rootView, id);
      if (groupPerson == null) {
        break missingId;
      }

      id = R.id.li;
      Group groupPortraitAdd = ViewBindings.findChildViewById(rootView, id);
      if (groupPortraitAdd == null) {
        break missingId;
      }

      id = R.id.sp;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.Ar;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.as;
      RoundRectImageView ivListPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivListPortrait == null) {
        break missingId;
      }

      id = R.id.bs;
      ImageView ivListWait = ViewBindings.findChildViewById(rootView, id);
      if (ivListWait == null) {
        break missingId;
      }

      id = R.id.cs;
      ImageView ivListWaitIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivListWaitIcon == null) {
        break missingId;
      }

      id = R.id.Rs;
      ImageView ivPeople = ViewBindings.findChildViewById(rootView, id);
      if (ivPeople == null) {
        break missingId;
      }

      id = R.id.Us;
      ImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      id = R.id.Ft;
      ImageView ivPortraitAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivPortraitAdd == null) {
        break missingId;
      }

      id = R.id.Yt;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // No lookup is done here: the root is rootView itself, so no null check is needed, and the
      // cast fails if the layout's top view is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.IP;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.iQ;
      TextView tvAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvAnim == null) {
        break missingId;
      }

      id = R.id.MS;
      TextView tvFlip = ViewBindings.findChildViewById(rootView, id);
      if (tvFlip == null) {
        break missingId;
      }

      id = R.id.MU;
      TextView tvListLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvListLabel == null) {
        break missingId;
      }

      id = R.id.dW;
      TextView tvPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.xW;
      TextView tvPortraitAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvPortraitAdd == null) {
        break missingId;
      }

      id = R.id.pY;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.wY;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.u20;
      ConstraintLayout vList = ViewBindings.findChildViewById(rootView, id);
      if (vList == null) {
        break missingId;
      }

      id = R.id.U20;
      View vPortraitAdd = ViewBindings.findChildViewById(rootView, id);
      if (vPortraitAdd == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The same root view is passed twice, once as
      // rootView and once as the root cast above.
      return new ActivityTestBinding((ConstraintLayout) rootView, groupLists, groupPerson,
          groupPortraitAdd, ivCenter, ivLeft, ivListPortrait, ivListWait, ivListWaitIcon, ivPeople,
          ivPerson, ivPortraitAdd, ivRight, root, topBar, tvAdd, tvAnim, tvFlip, tvListLabel,
          tvPerson, tvPortraitAdd, tvStart, tvStop, vList, vPortraitAdd);
    }
    // getResourceName turns the numeric id into its resource name for the message. An id that the
    // resources do not know makes this call throw its own exception first.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so callers of bind or inflate see a missing view as that
    // exception type, with the id name appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
