/*
 * Binds one inflated layout to typed, final references for the twenty-three required child views
 * plus the scrolling root, so callers reach each widget through a field instead of repeated id
 * lookups. Both inflate overloads end in bind, which searches the tree once per id in a fixed
 * order. It either builds the binding through the private constructor or throws on the first view
 * it cannot find. Every field is assigned once in that constructor and never changes, so a binding
 * stays tied to the single view tree it was created from.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbedex.widget.GLoadingView;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.baseui.round.RoundRectFrameLayout;
import com.melrilia.livo.biz.baseui.views.TopBarView;

public final class ActivityLoginProfileBinding implements ViewBinding {
  /**
   * Top of the tree, held privately and exposed only through getRoot; bind casts the view it
   * receives to NestedScrollView, so a layout with any other root type cannot produce a binding.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView ageHintTV;

  @NonNull
  public final LinearLayout avatarRandomLayout;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final ConstraintLayout containerAge;

  @NonNull
  public final ConstraintLayout containerNickname;

  @NonNull
  public final AppCompatEditText etNickname;

  @NonNull
  public final GLoadingView gLoadView;

  @NonNull
  public final AppCompatImageView genderFemale;

  @NonNull
  public final LinearLayout genderFemaleLayout;

  @NonNull
  public final AppCompatImageView genderMale;

  @NonNull
  public final LinearLayout genderMaleLayout;

  @NonNull
  public final EditText inviteET;

  @NonNull
  public final ImageView ivAgeArrow;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivNameRefresh;

  @NonNull
  public final RoundRectFrameLayout layoutAvatar;

  @NonNull
  public final ImageView nameCloseIV;

  @NonNull
  public final View nameRandomLine;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final AppCompatTextView tvGenderFemale;

  @NonNull
  public final AppCompatTextView tvGenderMale;

  @NonNull
  public final TextView tvInviteTips;

  /**
   * Reached only from bind, after every argument has been checked for null. Several neighbouring
   * parameters share a type, such as containerAge and containerNickname (both ConstraintLayout) or
   * tvGenderFemale and tvGenderMale. Swapping two of them in bind's argument list would still
   * compile but would wire the wrong widget to a field.
   */
  private ActivityLoginProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView ageHintTV, @NonNull LinearLayout avatarRandomLayout,
      @NonNull TextView confirmBtn, @NonNull ConstraintLayout containerAge,
      @NonNull ConstraintLayout containerNickname, @NonNull AppCompatEditText etNickname,
      @NonNull GLoadingView gLoadView, @NonNull AppCompatImageView genderFemale,
      @NonNull LinearLayout genderFemaleLayout, @NonNull AppCompatImageView genderMale,
      @NonNull LinearLayout genderMaleLayout, @NonNull EditText inviteET,
      @NonNull ImageView ivAgeArrow, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivNameRefresh, @NonNull RoundRectFrameLayout layoutAvatar,
      @NonNull ImageView nameCloseIV, @NonNull View nameRandomLine, @NonNull TopBarView topBar,
      @NonNull TextView tvAge, @NonNull AppCompatTextView tvGenderFemale,
      @NonNull AppCompatTextView tvGenderMale, @NonNull TextView tvInviteTips) {
    this.rootView = rootView;
    this.ageHintTV = ageHintTV;
    this.avatarRandomLayout = avatarRandomLayout;
    this.confirmBtn = confirmBtn;
    this.containerAge = containerAge;
    this.containerNickname = containerNickname;
    this.etNickname = etNickname;
    this.gLoadView = gLoadView;
    this.genderFemale = genderFemale;
    this.genderFemaleLayout = genderFemaleLayout;
    this.genderMale = genderMale;
    this.genderMaleLayout = genderMaleLayout;
    this.inviteET = inviteET;
    this.ivAgeArrow = ivAgeArrow;
    this.ivAvatar = ivAvatar;
    this.ivNameRefresh = ivNameRefresh;
    this.layoutAvatar = layoutAvatar;
    this.nameCloseIV = nameCloseIV;
    this.nameRandomLine = nameRandomLine;
    this.topBar = topBar;
    this.tvAge = tvAge;
    this.tvGenderFemale = tvGenderFemale;
    this.tvGenderMale = tvGenderMale;
    this.tvInviteTips = tvInviteTips;
  }

  /**
   * Satisfies the ViewBinding contract by handing back the very NestedScrollView that bind
   * received.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's own layout_* attributes get no parent to build
   * layout params from, and nothing is attached.
   */
  @NonNull
  public static ActivityLoginProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so the returned View is the layout root itself, which
   * bind needs; parent is still passed so LayoutInflater can build matching layout params. When
   * attachToParent is true, parent must be non-null, otherwise parent.addView throws a
   * NullPointerException before any binding happens.
   */
  @NonNull
  public static ActivityLoginProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a NestedScrollView with views under all the required ids,
   * whether freshly inflated or obtained elsewhere. Each step writes its id into id before
   * searching, so a null result that breaks out of the labeled block leaves id naming exactly that
   * view. Example: if the lookups for R.id.w1, R.id.D2, R.id.D9 and R.id.R9 succeed and the one
   * for R.id.Y9 returns null, the exception names R.id.Y9 and the later ids are never searched.
   */
  @NonNull
  public static ActivityLoginProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is read only after a break, and every break follows an assignment to it, which is what
    // lets Java accept the declaration without an initial value.
    missingId: {
      id = R.id.w1;
      // findChildViewById returns its match through an unchecked generic cast, so a view under
      // this id that is not a TextView fails here with ClassCastException rather than with the
      // missing-view message.
      TextView ageHintTV = ViewBindings.findChildViewById(rootView, id);
      if (ageHintTV == null) {
        break missingId;
      }

      id = R.id.D2;
      LinearLayout avatarRandomLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarRandomLayout == null) {
        break missingId;
      }

      id = R.id.D9;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.R9;
      ConstraintLayout containerAge = ViewBindings.findChildViewById(rootView, id);
      if (containerAge == null) {
        break missingId;
      }

      id = R.id.Y9;
      ConstraintLayout containerNickname = ViewBindings.findChildViewById(rootView, id);
      if (containerNickname == null) {
        break missingId;
      }

      id = R.id.Pd;
      AppCompatEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.xf;
      GLoadingView gLoadView = ViewBindings.findChildViewById(rootView, id);
      if (gLoadView == null) {
        break missingId;
      }

      id = R.id.Cf;
      AppCompatImageView genderFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderFemale == null) {
        break missingId;
      }

      id = R.id.Df;
      LinearLayout genderFemaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderFemaleLayout == null) {
        break missingId;
      }

      id = R.id.Ef;
      AppCompatImageView genderMale = ViewBindings.findChildViewById(rootView, id);
      if (genderMale == null) {
        break missingId;
      }

      id = R.id.Ff;
      LinearLayout genderMaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderMaleLayout == null) {
        break missingId;
      }

      id = R.id.Vm;
      EditText inviteET = ViewBindings.findChildViewById(rootView, id);
      if (inviteET == null) {
        break missingId;
      }

      id = R.id.eo;
      ImageView ivAgeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAgeArrow == null) {
        break missingId;
      }

      id = R.id.wo;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.Ds;
      ImageView ivNameRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivNameRefresh == null) {
        break missingId;
      }

      id = R.id.iw;
      RoundRectFrameLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.qA;
      ImageView nameCloseIV = ViewBindings.findChildViewById(rootView, id);
      if (nameCloseIV == null) {
        break missingId;
      }

      id = R.id.rA;
      View nameRandomLine = ViewBindings.findChildViewById(rootView, id);
      if (nameRandomLine == null) {
        break missingId;
      }

      id = R.id.IO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.WP;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.ZS;
      AppCompatTextView tvGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderFemale == null) {
        break missingId;
      }

      id = R.id.aT;
      AppCompatTextView tvGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderMale == null) {
        break missingId;
      }

      id = R.id.iU;
      TextView tvInviteTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTips == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. The root is cast without a
      // prior check, so a root of another type throws ClassCastException at this point, after
      // every child was already found.
      return new ActivityLoginProfileBinding((NestedScrollView) rootView, ageHintTV,
          avatarRandomLayout, confirmBtn, containerAge, containerNickname, etNickname, gLoadView,
          genderFemale, genderFemaleLayout, genderMale, genderMaleLayout, inviteET, ivAgeArrow,
          ivAvatar, ivNameRefresh, layoutAvatar, nameCloseIV, nameRandomLine, topBar, tvAge,
          tvGenderFemale, tvGenderMale, tvInviteTips);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // an id these resources do not know would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and of both inflate methods therefore get either a complete binding or this
    // exception, never a partially filled object or null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
