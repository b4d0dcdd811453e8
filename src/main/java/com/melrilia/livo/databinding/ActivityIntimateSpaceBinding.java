/*
 * Binds one layout's view tree to typed fields, so callers reach its views without doing their own
 * lookups. inflate builds the tree from R.layout.a0, optionally adds it to a parent, and hands the
 * root to bind. bind looks up each required child by id, and only when every one is found does it
 * call the private constructor, which stores them in final fields. If any child is absent, the
 * lookups stop at the first missing id and an exception naming it is thrown. Each instance holds
 * references into exactly one inflated tree, whose top ConstraintLayout getRoot returns.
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
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.melrilia.livo.biz.baseui.views.text.GradientRoundTextView;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;
import com.melrilia.livo.biz.baseui.widget.tabstrip.MainPagerSlidingTabStrip;

/**
 * Instances come only from bind, since the constructor is private, so every field of a built
 * instance refers to a view found under the same root.
 */
public final class ActivityIntimateSpaceBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the view it receives to that
   * type; getRoot is the only accessor for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomDecoIV;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView confessionIconIV;

  @NonNull
  public final TextView confessionTV;

  @NonNull
  public final GradientTextView daysTV;

  @NonNull
  public final TextView intimacyDaysTV;

  @NonNull
  public final TextView intimacyDescTV;

  @NonNull
  public final LottieAnimationView intimacyRelaIV;

  @NonNull
  public final ConstraintLayout intimacyRelaLayout;

  @NonNull
  public final TextView intimacyTV;

  @NonNull
  public final ImageView intimacyTitleIV;

  @NonNull
  public final ImageView intimacyTreeBgIV;

  @NonNull
  public final GradientRoundTextView intimacyValueTV;

  /**
   * Like the other public fields, this is final and set once by the constructor, so it keeps
   * pointing at the same view for the life of the binding.
   */
  @NonNull
  public final MainPagerSlidingTabStrip mTabLayout;

  @NonNull
  public final View mTabLayoutBg;

  @NonNull
  public final TextView mTabLeft;

  @NonNull
  public final ImageView mTabLeftBg;

  @NonNull
  public final View mTabLine;

  @NonNull
  public final TextView mTabRight;

  @NonNull
  public final ImageView mTabRightBg;

  /**
   * This is the androidx ViewPager. The view with id ky in the layout must be that class or a
   * subclass, or bind fails with a ClassCastException at its lookup.
   */
  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final RoundRectImageView otherAvatarIV;

  @NonNull
  public final TextView otherNameTV;

  @NonNull
  public final ImageView otherSex;

  @NonNull
  public final LinearLayout relaDaysLL;

  @NonNull
  public final TextView relationTV;

  @NonNull
  public final RoundRectImageView selfAvatarIV;

  @NonNull
  public final LinearLayout selfNameLL;

  @NonNull
  public final TextView selfNameTV;

  @NonNull
  public final ImageView selfSex;

  @NonNull
  public final LinearLayout titleLL;

  @NonNull
  public final GradientTextView titleRelaDaysTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Takes the views in the same order bind finds them. It only assigns and checks nothing, relying
   * on bind to have rejected every null already.
   */
  private ActivityIntimateSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomDecoIV, @NonNull ConstraintLayout bottomLayout,
      @NonNull ImageView confessionIconIV, @NonNull TextView confessionTV,
      @NonNull GradientTextView daysTV, @NonNull TextView intimacyDaysTV,
      @NonNull TextView intimacyDescTV, @NonNull LottieAnimationView intimacyRelaIV,
      @NonNull ConstraintLayout intimacyRelaLayout, @NonNull TextView intimacyTV,
      @NonNull ImageView intimacyTitleIV, @NonNull ImageView intimacyTreeBgIV,
      @NonNull GradientRoundTextView intimacyValueTV, @NonNull MainPagerSlidingTabStrip mTabLayout,
      @NonNull View mTabLayoutBg, @NonNull TextView mTabLeft, @NonNull ImageView mTabLeftBg,
      @NonNull View mTabLine, @NonNull TextView mTabRight, @NonNull ImageView mTabRightBg,
      @NonNull ViewPager mViewPager, @NonNull RoundRectImageView otherAvatarIV,
      @NonNull TextView otherNameTV, @NonNull ImageView otherSex, @NonNull LinearLayout relaDaysLL,
      @NonNull TextView relationTV, @NonNull RoundRectImageView selfAvatarIV,
      @NonNull LinearLayout selfNameLL, @NonNull TextView selfNameTV, @NonNull ImageView selfSex,
      @NonNull LinearLayout titleLL, @NonNull GradientTextView titleRelaDaysTV,
      @NonNull TextView titleTV, @NonNull TopBarView topBar,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.bottomDecoIV = bottomDecoIV;
    this.bottomLayout = bottomLayout;
    this.confessionIconIV = confessionIconIV;
    this.confessionTV = confessionTV;
    this.daysTV = daysTV;
    this.intimacyDaysTV = intimacyDaysTV;
    this.intimacyDescTV = intimacyDescTV;
    this.intimacyRelaIV = intimacyRelaIV;
    this.intimacyRelaLayout = intimacyRelaLayout;
    this.intimacyTV = intimacyTV;
    this.intimacyTitleIV = intimacyTitleIV;
    this.intimacyTreeBgIV = intimacyTreeBgIV;
    this.intimacyValueTV = intimacyValueTV;
    this.mTabLayout = mTabLayout;
    this.mTabLayoutBg = mTabLayoutBg;
    this.mTabLeft = mTabLeft;
    this.mTabLeftBg = mTabLeftBg;
    this.mTabLine = mTabLine;
    this.mTabRight = mTabRight;
    this.mTabRightBg = mTabRightBg;
    this.mViewPager = mViewPager;
    this.otherAvatarIV = otherAvatarIV;
    this.otherNameTV = otherNameTV;
    this.otherSex = otherSex;
    this.relaDaysLL = relaDaysLL;
    this.relationTV = relationTV;
    this.selfAvatarIV = selfAvatarIV;
    this.selfNameLL = selfNameLL;
    this.selfNameTV = selfNameTV;
    this.selfSex = selfSex;
    this.titleLL = titleLL;
    this.titleRelaDaysTV = titleRelaDaysTV;
    this.titleTV = titleTV;
    this.topBar = topBar;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object passed to bind. Adding it to a window or parent therefore brings all
    // the views held in the fields along with it.
    return rootView;
  }

  @NonNull
  public static ActivityIntimateSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout attributes get no LayoutParams from any
    // parent and the root stays unattached; the caller must place it, for example via
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntimateSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the return
    // value is the new root itself and not parent. A non-null parent still supplies LayoutParams
    // for the root.
    View root = inflater.inflate(R.layout.a0, parent, false);
    // Attaching is done here by hand instead. parent must be non-null whenever attachToParent is
    // true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so the lookups cover only this layout's own
    // views even when parent holds other children.
    return bind(root);
  }

  @NonNull
  public static ActivityIntimateSpaceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Every break leaves this block early and skips construction; the only way out without a break
    // is the return at its end.
    missingId: {
      // id is assigned before each lookup instead of passing the constant directly, which is what
      // lets the error path report the exact id. findChildViewById searches the views under
      // rootView and yields null when none has this id.
      id = R.id.X3;
      // The generic result is cast to the declared variable type here, so a view with this id but
      // of an unrelated class throws ClassCastException rather than reaching the null check.
      ImageView bottomDecoIV = ViewBindings.findChildViewById(rootView, id);
      if (bottomDecoIV == null) {
        break missingId;
      }

      id = R.id.Y3;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.A9;
      ImageView confessionIconIV = ViewBindings.findChildViewById(rootView, id);
      if (confessionIconIV == null) {
        break missingId;
      }

      id = R.id.B9;
      TextView confessionTV = ViewBindings.findChildViewById(rootView, id);
      if (confessionTV == null) {
        break missingId;
      }

      id = R.id.fb;
      GradientTextView daysTV = ViewBindings.findChildViewById(rootView, id);
      if (daysTV == null) {
        break missingId;
      }

      id = R.id.Jm;
      TextView intimacyDaysTV = ViewBindings.findChildViewById(rootView, id);
      if (intimacyDaysTV == null) {
        break missingId;
      }

      id = R.id.Km;
      TextView intimacyDescTV = ViewBindings.findChildViewById(rootView, id);
      if (intimacyDescTV == null) {
        break missingId;
      }

      id = R.id.Nm;
      LottieAnimationView intimacyRelaIV = ViewBindings.findChildViewById(rootView, id);
      if (intimacyRelaIV == null) {
        break missingId;
      }

      id = R.id.Om;
      ConstraintLayout intimacyRelaLayout = ViewBindings.findChildViewById(rootView, id);
      if (intimacyRelaLayout == null) {
        break missingId;
      }

      id = R.id.Pm;
      TextView intimacyTV = ViewBindings.findChildViewById(rootView, id);
      if (intimacyTV == null) {
        break missingId;
      }

      id = R.id.Qm;
      ImageView intimacyTitleIV = ViewBindings.findChildViewById(rootView, id);
      if (intimacyTitleIV == null) {
        break missingId;
      }

      id = R.id.Rm;
      ImageView intimacyTreeBgIV = ViewBindings.findChildViewById(rootView, id);
      if (intimacyTreeBgIV == null) {
        break missingId;
      }

      id = R.id.Sm;
      GradientRoundTextView intimacyValueTV = ViewBindings.findChildViewById(rootView, id);
      if (intimacyValueTV == null) {
        break missingId;
      }

      // The lookups run in the same order as the constructor's parameters. When several views are
      // absent, only the first one in this order is reported.
      id = R.id.ay;
      MainPagerSlidingTabStrip mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.cy;
      View mTabLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayoutBg == null) {
        break missingId;
      }

      id = R.id.dy;
      TextView mTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (mTabLeft == null) {
        break missingId;
      }

      id = R.id.ey;
      ImageView mTabLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (mTabLeftBg == null) {
        break missingId;
      }

      id = R.id.fy;
      View mTabLine = ViewBindings.findChildViewById(rootView, id);
      if (mTabLine == null) {
        break missingId;
      }

      id = R.id.gy;
      TextView mTabRight = ViewBindings.findChildViewById(rootView, id);
      if (mTabRight == null) {
        break missingId;
      }

      id = R.id.hy;
      ImageView mTabRightBg = ViewBindings.findChildViewById(rootView, id);
      if (mTabRightBg == null) {
        break missingId;
      }

      id = R.id.ky;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.OB;
      RoundRectImageView otherAvatarIV = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatarIV == null) {
        break missingId;
      }

      id = R.id.QB;
      TextView otherNameTV = ViewBindings.findChildViewById(rootView, id);
      if (otherNameTV == null) {
        break missingId;
      }

      id = R.id.RB;
      ImageView otherSex = ViewBindings.findChildViewById(rootView, id);
      if (otherSex == null) {
        break missingId;
      }

      id = R.id.RE;
      LinearLayout relaDaysLL = ViewBindings.findChildViewById(rootView, id);
      if (relaDaysLL == null) {
        break missingId;
      }

      id = R.id.SE;
      TextView relationTV = ViewBindings.findChildViewById(rootView, id);
      if (relationTV == null) {
        break missingId;
      }

      // A null here breaks out even though all earlier views were found; nothing found so far is
      // kept, and no partial binding is returned.
      id = R.id.NI;
      RoundRectImageView selfAvatarIV = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatarIV == null) {
        break missingId;
      }

      id = R.id.OI;
      LinearLayout selfNameLL = ViewBindings.findChildViewById(rootView, id);
      if (selfNameLL == null) {
        break missingId;
      }

      id = R.id.PI;
      TextView selfNameTV = ViewBindings.findChildViewById(rootView, id);
      if (selfNameTV == null) {
        break missingId;
      }

      id = R.id.QI;
      ImageView selfSex = ViewBindings.findChildViewById(rootView, id);
      if (selfSex == null) {
        break missingId;
      }

      id = R.id.wO;
      LinearLayout titleLL = ViewBindings.findChildViewById(rootView, id);
      if (titleLL == null) {
        break missingId;
      }

      id = R.id.zO;
      GradientTextView titleRelaDaysTV = ViewBindings.findChildViewById(rootView, id);
      if (titleRelaDaysTV == null) {
        break missingId;
      }

      id = R.id.BO;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The declared type TopBarView must match the layout's view for this id, just as every other
      // lookup must match its declared type.
      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.QO;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only after all 35 lookups succeed. The cast requires the view passed to bind to
      // itself be a ConstraintLayout, otherwise a ClassCastException is thrown here even though
      // every child was found.
      return new ActivityIntimateSpaceBinding((ConstraintLayout) rootView, bottomDecoIV,
          bottomLayout, confessionIconIV, confessionTV, daysTV, intimacyDaysTV, intimacyDescTV,
          intimacyRelaIV, intimacyRelaLayout, intimacyTV, intimacyTitleIV, intimacyTreeBgIV,
          intimacyValueTV, mTabLayout, mTabLayoutBg, mTabLeft, mTabLeftBg, mTabLine, mTabRight,
          mTabRightBg, mViewPager, otherAvatarIV, otherNameTV, otherSex, relaDaysLL, relationTV,
          selfAvatarIV, selfNameLL, selfNameTV, selfSex, titleLL, titleRelaDaysTV, titleTV, topBar,
          topLayout);
    }
    // Worked case: if X3 and Y3 are found but A9 is absent, the break leaves id equal to R.id.A9,
    // and getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This unchecked NullPointerException propagates out of bind and, through it, out of both
    // inflate overloads; with attachToParent true, the root has already been added to parent by
    // then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
