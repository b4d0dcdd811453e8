/*
 * Binds a layout with three parallel slots, named One, Two and Three. Each slot has an avatar
 * background, a RoundRectImageView avatar, a name background, a name TextView, a LinearLayout name
 * container and a sex ImageView. Slots Two and Three each carry one extra TextView suffixed Def,
 * which slot One lacks. bind looks up all twenty ids in field order, which groups views by kind
 * across slots rather than by slot, and throws on the first missing one. The binding is built only
 * after every lookup succeeds, so callers can use any field without null checks.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;

public final class LayoutCurrentRoomHotRankBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot, and it is the object bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Within each kind the slots run One, Three, Two, not in rank order. The fields, constructor
   * parameters and lookups all follow this same sequence and must be kept in step when a view is
   * added.
   */
  @NonNull
  public final ImageView rankAvatarBgOne;

  @NonNull
  public final ImageView rankAvatarBgThree;

  @NonNull
  public final ImageView rankAvatarBgTwo;

  /**
   * Typed as the project's RoundRectImageView, so the view found under this id must be assignable
   * to that class.
   */
  @NonNull
  public final RoundRectImageView rankAvatarOneIV;

  @NonNull
  public final RoundRectImageView rankAvatarThreeIV;

  @NonNull
  public final RoundRectImageView rankAvatarTwoIV;

  @NonNull
  public final ImageView rankNameBgOne;

  @NonNull
  public final ImageView rankNameBgThree;

  @NonNull
  public final ImageView rankNameBgTwo;

  @NonNull
  public final TextView rankNameOneTV;

  /**
   * Slots Two and Three each have two name TextViews, the plain one and this Def one, while slot
   * One has only rankNameOneTV.
   */
  @NonNull
  public final TextView rankNameThreeDefTV;

  @NonNull
  public final TextView rankNameThreeTV;

  @NonNull
  public final TextView rankNameTwoDefTV;

  @NonNull
  public final TextView rankNameTwoTV;

  /**
   * One LinearLayout per slot.
   */
  @NonNull
  public final LinearLayout rankNameViewOne;

  @NonNull
  public final LinearLayout rankNameViewThree;

  @NonNull
  public final LinearLayout rankNameViewTwo;

  @NonNull
  public final ImageView rankSexOneIV;

  @NonNull
  public final ImageView rankSexThreeIV;

  @NonNull
  public final ImageView rankSexTwoIV;

  @NonNull
  public static LayoutCurrentRoomHotRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurrentRoomHotRankBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
    View root = inflater.inflate(R.layout.K9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Parameters follow the field order exactly. Many share a type, so swapping two of the same type
   * still compiles; match arguments by name.
   */
  private LayoutCurrentRoomHotRankBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ImageView rankAvatarBgOne,
                                          @NonNull ImageView rankAvatarBgThree,
                                          @NonNull ImageView rankAvatarBgTwo,
                                          @NonNull RoundRectImageView rankAvatarOneIV,
                                          @NonNull RoundRectImageView rankAvatarThreeIV,
                                          @NonNull RoundRectImageView rankAvatarTwoIV,
                                          @NonNull ImageView rankNameBgOne,
                                          @NonNull ImageView rankNameBgThree,
                                          @NonNull ImageView rankNameBgTwo,
                                          @NonNull TextView rankNameOneTV,
                                          @NonNull TextView rankNameThreeDefTV,
                                          @NonNull TextView rankNameThreeTV,
                                          @NonNull TextView rankNameTwoDefTV,
                                          @NonNull TextView rankNameTwoTV,
                                          @NonNull LinearLayout rankNameViewOne,
                                          @NonNull LinearLayout rankNameViewThree,
                                          @NonNull LinearLayout rankNameViewTwo,
                                          @NonNull ImageView rankSexOneIV,
                                          @NonNull ImageView rankSexThreeIV,
                                          @NonNull ImageView rankSexTwoIV) {
    this.rootView = rootView;
    this.rankAvatarBgOne = rankAvatarBgOne;
    this.rankAvatarBgThree = rankAvatarBgThree;
    this.rankAvatarBgTwo = rankAvatarBgTwo;
    this.rankAvatarOneIV = rankAvatarOneIV;
    this.rankAvatarThreeIV = rankAvatarThreeIV;
    this.rankAvatarTwoIV = rankAvatarTwoIV;
    this.rankNameBgOne = rankNameBgOne;
    this.rankNameBgThree = rankNameBgThree;
    this.rankNameBgTwo = rankNameBgTwo;
    this.rankNameOneTV = rankNameOneTV;
    this.rankNameThreeDefTV = rankNameThreeDefTV;
    this.rankNameThreeTV = rankNameThreeTV;
    this.rankNameTwoDefTV = rankNameTwoDefTV;
    this.rankNameTwoTV = rankNameTwoTV;
    this.rankNameViewOne = rankNameViewOne;
    this.rankNameViewThree = rankNameViewThree;
    this.rankNameViewTwo = rankNameViewTwo;
    this.rankSexOneIV = rankSexOneIV;
    this.rankSexThreeIV = rankSexThreeIV;
    this.rankSexTwoIV = rankSexTwoIV;
  }

  @NonNull
  public static LayoutCurrentRoomHotRankBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The first of twenty lookups; each searches the root's descendants for its id.
      id = R.id.SD;
      ImageView rankAvatarBgOne = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatarBgOne == null) {
        break missingId;
      }

      id = R.id.TD;
      ImageView rankAvatarBgThree = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatarBgThree == null) {
        break missingId;
      }

      id = R.id.UD;
      ImageView rankAvatarBgTwo = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatarBgTwo == null) {
        break missingId;
      }

      id = R.id.VD;
      // findChildViewById returns the view cast to the declared type. A view of another type under
      // this id throws ClassCastException here instead of taking the missing-id path.
      RoundRectImageView rankAvatarOneIV = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatarOneIV == null) {
        break missingId;
      }

      id = R.id.WD;
      RoundRectImageView rankAvatarThreeIV = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatarThreeIV == null) {
        break missingId;
      }

      id = R.id.XD;
      RoundRectImageView rankAvatarTwoIV = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatarTwoIV == null) {
        break missingId;
      }

      id = R.id.bE;
      ImageView rankNameBgOne = ViewBindings.findChildViewById(rootView, id);
      if (rankNameBgOne == null) {
        break missingId;
      }

      id = R.id.cE;
      ImageView rankNameBgThree = ViewBindings.findChildViewById(rootView, id);
      if (rankNameBgThree == null) {
        break missingId;
      }

      id = R.id.dE;
      ImageView rankNameBgTwo = ViewBindings.findChildViewById(rootView, id);
      if (rankNameBgTwo == null) {
        break missingId;
      }

      id = R.id.eE;
      TextView rankNameOneTV = ViewBindings.findChildViewById(rootView, id);
      if (rankNameOneTV == null) {
        break missingId;
      }

      // In each slot the Def text view is checked before the plain one, because lookups follow the
      // alphabetical field order.
      id = R.id.fE;
      TextView rankNameThreeDefTV = ViewBindings.findChildViewById(rootView, id);
      if (rankNameThreeDefTV == null) {
        break missingId;
      }

      id = R.id.gE;
      TextView rankNameThreeTV = ViewBindings.findChildViewById(rootView, id);
      if (rankNameThreeTV == null) {
        break missingId;
      }

      id = R.id.hE;
      TextView rankNameTwoDefTV = ViewBindings.findChildViewById(rootView, id);
      if (rankNameTwoDefTV == null) {
        break missingId;
      }

      id = R.id.iE;
      TextView rankNameTwoTV = ViewBindings.findChildViewById(rootView, id);
      if (rankNameTwoTV == null) {
        break missingId;
      }

      // The three LinearLayout containers are checked only after all the text views have been
      // found.
      id = R.id.jE;
      LinearLayout rankNameViewOne = ViewBindings.findChildViewById(rootView, id);
      if (rankNameViewOne == null) {
        break missingId;
      }

      id = R.id.kE;
      LinearLayout rankNameViewThree = ViewBindings.findChildViewById(rootView, id);
      if (rankNameViewThree == null) {
        break missingId;
      }

      id = R.id.lE;
      LinearLayout rankNameViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (rankNameViewTwo == null) {
        break missingId;
      }

      id = R.id.mE;
      ImageView rankSexOneIV = ViewBindings.findChildViewById(rootView, id);
      if (rankSexOneIV == null) {
        break missingId;
      }

      id = R.id.nE;
      ImageView rankSexThreeIV = ViewBindings.findChildViewById(rootView, id);
      if (rankSexThreeIV == null) {
        break missingId;
      }

      id = R.id.oE;
      ImageView rankSexTwoIV = ViewBindings.findChildViewById(rootView, id);
      if (rankSexTwoIV == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws. Arguments are passed in the
      // constructor's One, Three, Two order within each kind.
      return new LayoutCurrentRoomHotRankBinding((ConstraintLayout) rootView, rankAvatarBgOne,
          rankAvatarBgThree, rankAvatarBgTwo, rankAvatarOneIV, rankAvatarThreeIV, rankAvatarTwoIV,
          rankNameBgOne, rankNameBgThree, rankNameBgTwo, rankNameOneTV, rankNameThreeDefTV,
          rankNameThreeTV, rankNameTwoDefTV, rankNameTwoTV, rankNameViewOne, rankNameViewThree,
          rankNameViewTwo, rankSexOneIV, rankSexThreeIV, rankSexTwoIV);
    }
    // For example, if every lookup through rankNameViewOne succeeds but R.id.kE is absent, id
    // holds R.id.kE and that resource's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
