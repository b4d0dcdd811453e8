/*
 * Binds an inflated certification screen layout to typed references for each of its named child
 * views, so callers can reach them without repeated lookups. Callers either call inflate, which
 * inflates the layout and then delegates to bind, or call bind directly on a root view they
 * already hold. bind looks up every required child in a fixed order, wraps each of the seven
 * included sections in its own LayoutCertificationCenterContentBinding, and passes everything to
 * the private constructor. If any required child is absent, no binding is created and a
 * NullPointerException naming that child's resource is thrown instead. The resulting object holds
 * only final references and keeps no other state.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.melrilia.livo.main.my.certification.view.VerticalDottedLineView;

/**
 * Instances exist only through bind, since the constructor is private, and each one is tied to one
 * inflated view tree; every public field points into that tree and is never reassigned after
 * construction.
 */
public final class ActivityCertificationFaceBinding implements ViewBinding {
  /**
   * Same object as clRoot; kept private and exposed through getRoot to satisfy the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBottomBt;

  @NonNull
  public final Barrier barrierImageContent;

  @NonNull
  public final CardView cardReview;

  /**
   * Not looked up by ID: bind casts the root itself to ConstraintLayout, so clRoot and the value
   * returned by getRoot are the same instance.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Group is a ConstraintLayout helper whose visibility setting applies to every view it
   * references, so callers can show or hide those views together through this one field.
   */
  @NonNull
  public final Group groupCase;

  /**
   * Each of the seven include fields wraps a different included subtree with the same binding
   * type, so their inner fields carry identical names; pick the include field first to reach the
   * right copy.
   */
  @NonNull
  public final LayoutCertificationCenterContentBinding includeAuditFail;

  @NonNull
  public final LayoutCertificationCenterContentBinding includeAvatarAuditFail;

  @NonNull
  public final LayoutCertificationCenterContentBinding includeAvatarAuditSuccess;

  @NonNull
  public final LayoutCertificationCenterContentBinding includeFaceAuditFail;

  @NonNull
  public final LayoutCertificationCenterContentBinding includeFaceAuditSuccess;

  @NonNull
  public final LayoutCertificationCenterContentBinding includeInitial;

  @NonNull
  public final LayoutCertificationCenterContentBinding includeUnderReview;

  @NonNull
  public final AppCompatImageView ivAuditFailFace;

  @NonNull
  public final RoundRectImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarFail;

  @NonNull
  public final AppCompatImageView ivCase1;

  @NonNull
  public final AppCompatImageView ivCase1State;

  @NonNull
  public final AppCompatImageView ivCase2;

  @NonNull
  public final AppCompatImageView ivCase2State;

  @NonNull
  public final AppCompatImageView ivCase3;

  @NonNull
  public final AppCompatImageView ivCase3State;

  @NonNull
  public final AppCompatImageView ivCerIcon;

  @NonNull
  public final AppCompatImageView ivEditPhone;

  @NonNull
  public final RoundRectImageView ivFace;

  @NonNull
  public final Space spaceCenter;

  @NonNull
  public final Space spaceImage50;

  @NonNull
  public final Space spaceRight;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final AppCompatTextView tvAvatarMsg;

  @NonNull
  public final AppCompatTextView tvCase1Msg;

  @NonNull
  public final AppCompatTextView tvCase2Msg;

  @NonNull
  public final AppCompatTextView tvCase3Msg;

  @NonNull
  public final AppCompatTextView tvCaseTitle;

  @NonNull
  public final AppCompatTextView tvCerFailChangeAvatar;

  @NonNull
  public final AppCompatTextView tvCerFailMsg;

  @NonNull
  public final AppCompatTextView tvCerMsgTitle;

  @NonNull
  public final AppCompatTextView tvCerStartMsg;

  @NonNull
  public final AppCompatTextView tvCerText;

  @NonNull
  public final AppCompatTextView tvFaceMsg;

  /**
   * vCerTagBg, vEditPhone and vReviewStatue are typed only as View, so any view class under their
   * IDs is accepted by bind.
   */
  @NonNull
  public final View vCerTagBg;

  @NonNull
  public final VerticalDottedLineView vDottedLine;

  @NonNull
  public final View vEditPhone;

  @NonNull
  public final View vReviewStatue;

  /**
   * Takes already-found views only and does no lookup or checking of its own, relying on bind to
   * have verified that each argument is non-null. Argument order must match the call in bind,
   * since many parameters share a type and a swapped pair would still compile.
   */
  private ActivityCertificationFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottomBt, @NonNull Barrier barrierImageContent,
      @NonNull CardView cardReview, @NonNull ConstraintLayout clRoot, @NonNull Group groupCase,
      @NonNull LayoutCertificationCenterContentBinding includeAuditFail,
      @NonNull LayoutCertificationCenterContentBinding includeAvatarAuditFail,
      @NonNull LayoutCertificationCenterContentBinding includeAvatarAuditSuccess,
      @NonNull LayoutCertificationCenterContentBinding includeFaceAuditFail,
      @NonNull LayoutCertificationCenterContentBinding includeFaceAuditSuccess,
      @NonNull LayoutCertificationCenterContentBinding includeInitial,
      @NonNull LayoutCertificationCenterContentBinding includeUnderReview,
      @NonNull AppCompatImageView ivAuditFailFace, @NonNull RoundRectImageView ivAvatar,
      @NonNull AppCompatImageView ivAvatarFail, @NonNull AppCompatImageView ivCase1,
      @NonNull AppCompatImageView ivCase1State, @NonNull AppCompatImageView ivCase2,
      @NonNull AppCompatImageView ivCase2State, @NonNull AppCompatImageView ivCase3,
      @NonNull AppCompatImageView ivCase3State, @NonNull AppCompatImageView ivCerIcon,
      @NonNull AppCompatImageView ivEditPhone, @NonNull RoundRectImageView ivFace,
      @NonNull Space spaceCenter, @NonNull Space spaceImage50, @NonNull Space spaceRight,
      @NonNull TopBarView topBar, @NonNull AppCompatTextView tvAvatarMsg,
      @NonNull AppCompatTextView tvCase1Msg, @NonNull AppCompatTextView tvCase2Msg,
      @NonNull AppCompatTextView tvCase3Msg, @NonNull AppCompatTextView tvCaseTitle,
      @NonNull AppCompatTextView tvCerFailChangeAvatar, @NonNull AppCompatTextView tvCerFailMsg,
      @NonNull AppCompatTextView tvCerMsgTitle, @NonNull AppCompatTextView tvCerStartMsg,
      @NonNull AppCompatTextView tvCerText, @NonNull AppCompatTextView tvFaceMsg,
      @NonNull View vCerTagBg, @NonNull VerticalDottedLineView vDottedLine, @NonNull View vEditPhone,
      @NonNull View vReviewStatue) {
    // Plain assignment of each argument; no view is modified, so building a binding changes
    // nothing on screen.
    this.rootView = rootView;
    this.barrierBottomBt = barrierBottomBt;
    this.barrierImageContent = barrierImageContent;
    this.cardReview = cardReview;
    this.clRoot = clRoot;
    this.groupCase = groupCase;
    this.includeAuditFail = includeAuditFail;
    this.includeAvatarAuditFail = includeAvatarAuditFail;
    this.includeAvatarAuditSuccess = includeAvatarAuditSuccess;
    this.includeFaceAuditFail = includeFaceAuditFail;
    this.includeFaceAuditSuccess = includeFaceAuditSuccess;
    this.includeInitial = includeInitial;
    this.includeUnderReview = includeUnderReview;
    this.ivAuditFailFace = ivAuditFailFace;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFail = ivAvatarFail;
    this.ivCase1 = ivCase1;
    this.ivCase1State = ivCase1State;
    this.ivCase2 = ivCase2;
    this.ivCase2State = ivCase2State;
    this.ivCase3 = ivCase3;
    this.ivCase3State = ivCase3State;
    this.ivCerIcon = ivCerIcon;
    this.ivEditPhone = ivEditPhone;
    this.ivFace = ivFace;
    this.spaceCenter = spaceCenter;
    this.spaceImage50 = spaceImage50;
    this.spaceRight = spaceRight;
    this.topBar = topBar;
    this.tvAvatarMsg = tvAvatarMsg;
    this.tvCase1Msg = tvCase1Msg;
    this.tvCase2Msg = tvCase2Msg;
    this.tvCase3Msg = tvCase3Msg;
    this.tvCaseTitle = tvCaseTitle;
    this.tvCerFailChangeAvatar = tvCerFailChangeAvatar;
    this.tvCerFailMsg = tvCerFailMsg;
    this.tvCerMsgTitle = tvCerMsgTitle;
    this.tvCerStartMsg = tvCerStartMsg;
    this.tvCerText = tvCerText;
    this.tvFaceMsg = tvFaceMsg;
    this.vCerTagBg = vCerTagBg;
    this.vDottedLine = vDottedLine;
    this.vEditPhone = vEditPhone;
    this.vReviewStatue = vReviewStatue;
  }

  /**
   * Returns the root given to bind, the top of the bound tree; this is the view a caller places on
   * screen or in a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout parameters from a container; use the
   * three-argument form when a parent is known.
   */
  @NonNull
  public static ActivityCertificationFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityCertificationFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, so bind always
    // receives the layout's own top view; a non-null parent still supplies layout parameters for
    // that root.
    View root = inflater.inflate(R.layout.E, parent, false);
    // Attaching is done here, after inflation, so the very same root object is both added to the
    // parent and bound below.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached; bind only reads the tree.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all required IDs, not only one from inflate; the root must
   * itself be a ConstraintLayout, or the cast to it throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public static ActivityCertificationFaceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Lookups run in field order and stop at the first missing view, so only one ID is reported
    // even if several are absent; for example, if the views for both cardReview and ivFace are
    // missing, the message names only cardReview's ID, because its check runs first.
    missingId: {
      // id is reassigned before every lookup so that, on any break, it holds the ID of the view
      // just found missing.
      id = R.id.L2;
      // findChildViewById searches the root's descendants and returns null when nothing matches;
      // the result is cast to the declared type, so a view of another class under this ID fails
      // with ClassCastException rather than the missing-view error.
      Barrier barrierBottomBt = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomBt == null) {
        break missingId;
      }

      id = R.id.S2;
      Barrier barrierImageContent = ViewBindings.findChildViewById(rootView, id);
      if (barrierImageContent == null) {
        break missingId;
      }

      id = R.id.K5;
      CardView cardReview = ViewBindings.findChildViewById(rootView, id);
      if (cardReview == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, because the child lookup skips the
      // root view itself.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.lh;
      Group groupCase = ViewBindings.findChildViewById(rootView, id);
      if (groupCase == null) {
        break missingId;
      }

      id = R.id.Tl;
      // Found as a plain View first, since only its presence is checked here; the nested binding
      // then does the typed lookups inside that subtree.
      View includeAuditFail = ViewBindings.findChildViewById(rootView, id);
      if (includeAuditFail == null) {
        break missingId;
      }
      // Runs right after the presence check, so the nested binding is never given null; anything
      // the nested bind throws is not caught by the missing-view handling here and passes straight
      // to the caller.
      LayoutCertificationCenterContentBinding binding_includeAuditFail = LayoutCertificationCenterContentBinding.bind(includeAuditFail);

      id = R.id.Ul;
      View includeAvatarAuditFail = ViewBindings.findChildViewById(rootView, id);
      if (includeAvatarAuditFail == null) {
        break missingId;
      }
      LayoutCertificationCenterContentBinding binding_includeAvatarAuditFail = LayoutCertificationCenterContentBinding.bind(includeAvatarAuditFail);

      id = R.id.Vl;
      View includeAvatarAuditSuccess = ViewBindings.findChildViewById(rootView, id);
      if (includeAvatarAuditSuccess == null) {
        break missingId;
      }
      LayoutCertificationCenterContentBinding binding_includeAvatarAuditSuccess = LayoutCertificationCenterContentBinding.bind(includeAvatarAuditSuccess);

      id = R.id.Yl;
      View includeFaceAuditFail = ViewBindings.findChildViewById(rootView, id);
      if (includeFaceAuditFail == null) {
        break missingId;
      }
      LayoutCertificationCenterContentBinding binding_includeFaceAuditFail = LayoutCertificationCenterContentBinding.bind(includeFaceAuditFail);

      id = R.id.Zl;
      View includeFaceAuditSuccess = ViewBindings.findChildViewById(rootView, id);
      if (includeFaceAuditSuccess == null) {
        break missingId;
      }
      LayoutCertificationCenterContentBinding binding_includeFaceAuditSuccess = LayoutCertificationCenterContentBinding.bind(includeFaceAuditSuccess);

      id = R.id.cm;
      View includeInitial = ViewBindings.findChildViewById(rootView, id);
      if (includeInitial == null) {
        break missingId;
      }
      LayoutCertificationCenterContentBinding binding_includeInitial = LayoutCertificationCenterContentBinding.bind(includeInitial);

      id = R.id.qm;
      View includeUnderReview = ViewBindings.findChildViewById(rootView, id);
      if (includeUnderReview == null) {
        break missingId;
      }
      LayoutCertificationCenterContentBinding binding_includeUnderReview = LayoutCertificationCenterContentBinding.bind(includeUnderReview);

      id = R.id.vo;
      AppCompatImageView ivAuditFailFace = ViewBindings.findChildViewById(rootView, id);
      if (ivAuditFailFace == null) {
        break missingId;
      }

      id = R.id.wo;
      RoundRectImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.yo;
      AppCompatImageView ivAvatarFail = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFail == null) {
        break missingId;
      }

      id = R.id.mp;
      AppCompatImageView ivCase1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCase1 == null) {
        break missingId;
      }

      id = R.id.np;
      AppCompatImageView ivCase1State = ViewBindings.findChildViewById(rootView, id);
      if (ivCase1State == null) {
        break missingId;
      }

      id = R.id.op;
      AppCompatImageView ivCase2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCase2 == null) {
        break missingId;
      }

      id = R.id.pp;
      AppCompatImageView ivCase2State = ViewBindings.findChildViewById(rootView, id);
      if (ivCase2State == null) {
        break missingId;
      }

      id = R.id.qp;
      AppCompatImageView ivCase3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCase3 == null) {
        break missingId;
      }

      id = R.id.rp;
      AppCompatImageView ivCase3State = ViewBindings.findChildViewById(rootView, id);
      if (ivCase3State == null) {
        break missingId;
      }

      id = R.id.tp;
      AppCompatImageView ivCerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCerIcon == null) {
        break missingId;
      }

      id = R.id.tq;
      AppCompatImageView ivEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivEditPhone == null) {
        break missingId;
      }

      id = R.id.Hq;
      RoundRectImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.pK;
      Space spaceCenter = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter == null) {
        break missingId;
      }

      id = R.id.OK;
      Space spaceImage50 = ViewBindings.findChildViewById(rootView, id);
      if (spaceImage50 == null) {
        break missingId;
      }

      id = R.id.aL;
      Space spaceRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceRight == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.BQ;
      AppCompatTextView tvAvatarMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarMsg == null) {
        break missingId;
      }

      id = R.id.hR;
      AppCompatTextView tvCase1Msg = ViewBindings.findChildViewById(rootView, id);
      if (tvCase1Msg == null) {
        break missingId;
      }

      id = R.id.iR;
      AppCompatTextView tvCase2Msg = ViewBindings.findChildViewById(rootView, id);
      if (tvCase2Msg == null) {
        break missingId;
      }

      id = R.id.jR;
      AppCompatTextView tvCase3Msg = ViewBindings.findChildViewById(rootView, id);
      if (tvCase3Msg == null) {
        break missingId;
      }

      id = R.id.kR;
      AppCompatTextView tvCaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCaseTitle == null) {
        break missingId;
      }

      id = R.id.mR;
      AppCompatTextView tvCerFailChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvCerFailChangeAvatar == null) {
        break missingId;
      }

      id = R.id.nR;
      AppCompatTextView tvCerFailMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCerFailMsg == null) {
        break missingId;
      }

      id = R.id.oR;
      AppCompatTextView tvCerMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCerMsgTitle == null) {
        break missingId;
      }

      id = R.id.pR;
      AppCompatTextView tvCerStartMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCerStartMsg == null) {
        break missingId;
      }

      id = R.id.qR;
      AppCompatTextView tvCerText = ViewBindings.findChildViewById(rootView, id);
      if (tvCerText == null) {
        break missingId;
      }

      id = R.id.DS;
      AppCompatTextView tvFaceMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceMsg == null) {
        break missingId;
      }

      id = R.id.E10;
      View vCerTagBg = ViewBindings.findChildViewById(rootView, id);
      if (vCerTagBg == null) {
        break missingId;
      }

      id = R.id.Q10;
      // topBar, ivAvatar, ivFace and vDottedLine use project view classes, so the view under each
      // of their IDs must be an instance of that class, not just any view.
      VerticalDottedLineView vDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (vDottedLine == null) {
        break missingId;
      }

      id = R.id.T10;
      View vEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (vEditPhone == null) {
        break missingId;
      }

      id = R.id.a30;
      View vReviewStatue = ViewBindings.findChildViewById(rootView, id);
      if (vReviewStatue == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so each argument is non-null as the
      // constructor's annotations require; rootView is cast again here, giving the same object
      // already held in clRoot.
      return new ActivityCertificationFaceBinding((ConstraintLayout) rootView, barrierBottomBt,
          barrierImageContent, cardReview, clRoot, groupCase, binding_includeAuditFail,
          binding_includeAvatarAuditFail, binding_includeAvatarAuditSuccess,
          binding_includeFaceAuditFail, binding_includeFaceAuditSuccess, binding_includeInitial,
          binding_includeUnderReview, ivAuditFailFace, ivAvatar, ivAvatarFail, ivCase1, ivCase1State,
          ivCase2, ivCase2State, ivCase3, ivCase3State, ivCerIcon, ivEditPhone, ivFace,
          spaceCenter, spaceImage50, spaceRight, topBar, tvAvatarMsg, tvCase1Msg, tvCase2Msg,
          tvCase3Msg, tvCaseTitle, tvCerFailChangeAvatar, tvCerFailMsg, tvCerMsgTitle,
          tvCerStartMsg, tvCerText, tvFaceMsg, vCerTagBg, vDottedLine, vEditPhone, vReviewStatue);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name of the form package:type/entry, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case; the exception reaches the caller of bind or of inflate,
    // with the message ending in the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
