/*
 * Collects typed references to the nineteen child views of R.layout.o0, under a ConstraintLayout
 * root. inflate creates the layout and hands it to bind, which looks each view up by id in
 * declaration order. bind builds the binding only when all nineteen are present; the first absent
 * id stops the lookups and is reported in a NullPointerException. Every field is final and is set
 * once by the private constructor.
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

public final class ActivityPortraitSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group holds no child views; it applies its visibility to the views it references by id.
   */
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

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvListLabel;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvPortraitAdd;

  /**
   * A nested ConstraintLayout found below the root, bound as a container rather than a leaf view.
   */
  @NonNull
  public final ConstraintLayout vList;

  /**
   * Typed as plain View, so its lookup accepts any view class that carries this id.
   */
  @NonNull
  public final View vPortraitAdd;

  /**
   * Only bind calls this, after checking that none of the nineteen views is null.
   */
  private ActivityPortraitSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupLists, @NonNull Group groupPerson, @NonNull Group groupPortraitAdd,
      @NonNull ImageView ivCenter, @NonNull ImageView ivLeft,
      @NonNull RoundRectImageView ivListPortrait, @NonNull ImageView ivListWait,
      @NonNull ImageView ivListWaitIcon, @NonNull ImageView ivPeople, @NonNull ImageView ivPerson,
      @NonNull ImageView ivPortraitAdd, @NonNull ImageView ivRight, @NonNull TopBarView topBar,
      @NonNull TextView tvApply, @NonNull TextView tvListLabel, @NonNull TextView tvPerson,
      @NonNull TextView tvPortraitAdd, @NonNull ConstraintLayout vList, @NonNull View vPortraitAdd) {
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
    this.topBar = topBar;
    this.tvApply = tvApply;
    this.tvListLabel = tvListLabel;
    this.tvPerson = tvPerson;
    this.tvPortraitAdd = tvPortraitAdd;
    this.vList = vList;
    this.vPortraitAdd = vPortraitAdd;
  }

  /**
   * The root required by the ViewBinding contract: the same ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPortraitSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached and without layout params from a parent; add getRoot()
    // to a parent to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortraitSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, which may be null, only supplies layout params here. Attaching is left to the
    // explicit addView that follows.
    View root = inflater.inflate(R.layout.o0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after any addView, so a failed lookup throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPortraitSetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null from any lookup jumps out of this labeled block to the throw, so the binding is built
    // only when every lookup in the block succeeds.
    missingId: {
      id = R.id.Gh;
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

      // Ids sp, Ar and Yt are also looked up by ActivityPortraitPeopleSelectBinding. Each search
      // runs only below its own root, so sharing ids across layouts cannot mix up views.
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
      // The assignment casts the result to RoundRectImageView, so a plain ImageView with this id
      // throws ClassCastException instead of breaking to the throw below.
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

      // VO is also the top bar id in the chat and price bindings.
      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.lQ;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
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

      // Casting rootView requires the layout's root to be a ConstraintLayout; otherwise this
      // throws ClassCastException after every lookup has passed.
      return new ActivityPortraitSetBinding((ConstraintLayout) rootView, groupLists, groupPerson,
          groupPortraitAdd, ivCenter, ivLeft, ivListPortrait, ivListWait, ivListWaitIcon, ivPeople,
          ivPerson, ivPortraitAdd, ivRight, topBar, tvApply, tvListLabel, tvPerson, tvPortraitAdd,
          vList, vPortraitAdd);
    }
    // id holds the lookup that failed, for example R.id.MU if tvListLabel was absent, and
    // getResourceName expands it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
