/*
 * Holds typed references to the views of the confession-detail layout, so callers read them as
 * fields instead of looking each one up by id. Both inflate overloads inflate R.layout.K and pass
 * the root to bind. bind finds the thirty child views by id in a fixed order and builds the
 * instance through the private constructor. If any lookup returns null, bind stops at that id and
 * throws, so an instance exists only when every view was found. Every field is final and set once
 * in the constructor.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

/**
 * Implements ViewBinding, whose getRoot method lets generic code reach the root view without
 * knowing which layout it holds.
 */
public final class ActivityConfessionDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as a ConstraintLayout. It is private and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout agreeDesc;

  @NonNull
  public final TextView agreeMaleTV;

  @NonNull
  public final TextView agreeTV;

  @NonNull
  public final FrameLayout contentFL;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final ConstraintLayout funLayout;

  @NonNull
  public final ImageView funLayoutBgIV;

  @NonNull
  public final ConstraintLayout funMaleLayout;

  @NonNull
  public final ImageView giftBgIV;

  @NonNull
  public final ImageView giftIV;

  @NonNull
  public final TextView giftNameTV;

  @NonNull
  public final LinearLayout giftValueLL;

  @NonNull
  public final TextView giftValueTV;

  @NonNull
  public final LinearLayout labelLL;

  /**
   * Declared as the app's GradientTextView, so the view found under R.id.Zv must be of that type
   * or bind fails with a ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final GradientTextView labelTV;

  @NonNull
  public final TextView maleTipsTV;

  @NonNull
  public final TextView rejectDesc;

  @NonNull
  public final TextView rejectMaleTV;

  @NonNull
  public final TextView rejectTV;

  @NonNull
  public final TextView rewardDiamondTV;

  @NonNull
  public final LinearLayout statusAgree;

  @NonNull
  public final LinearLayout statusDisBand;

  @NonNull
  public final LinearLayout statusReject;

  @NonNull
  public final TextView statusRejectMyTV;

  @NonNull
  public final TextView statusRejectReturnCoinsTV;

  @NonNull
  public final TextView statusRejectTaTV;

  @NonNull
  public final TextView statusTimeout;

  @NonNull
  public final TextView statusWaiting;

  /**
   * Declared as TopBarView here, while the conversations binding declares the view under the same
   * id R.id.VO as a ConstraintLayout. Each binding relies on the type its own layout uses.
   */
  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final ImageView topBgIV;

  /**
   * Private, so only bind creates instances, and only after every lookup returned a non-null view.
   * It stores each argument without further checks.
   */
  private ActivityConfessionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout agreeDesc, @NonNull TextView agreeMaleTV, @NonNull TextView agreeTV,
      @NonNull FrameLayout contentFL, @NonNull TextView contentTV,
      @NonNull ConstraintLayout funLayout, @NonNull ImageView funLayoutBgIV,
      @NonNull ConstraintLayout funMaleLayout, @NonNull ImageView giftBgIV,
      @NonNull ImageView giftIV, @NonNull TextView giftNameTV, @NonNull LinearLayout giftValueLL,
      @NonNull TextView giftValueTV, @NonNull LinearLayout labelLL,
      @NonNull GradientTextView labelTV, @NonNull TextView maleTipsTV,
      @NonNull TextView rejectDesc, @NonNull TextView rejectMaleTV, @NonNull TextView rejectTV,
      @NonNull TextView rewardDiamondTV, @NonNull LinearLayout statusAgree,
      @NonNull LinearLayout statusDisBand, @NonNull LinearLayout statusReject,
      @NonNull TextView statusRejectMyTV, @NonNull TextView statusRejectReturnCoinsTV,
      @NonNull TextView statusRejectTaTV, @NonNull TextView statusTimeout,
      @NonNull TextView statusWaiting, @NonNull TopBarView topBar, @NonNull ImageView topBgIV) {
    this.rootView = rootView;
    this.agreeDesc = agreeDesc;
    this.agreeMaleTV = agreeMaleTV;
    this.agreeTV = agreeTV;
    this.contentFL = contentFL;
    this.contentTV = contentTV;
    this.funLayout = funLayout;
    this.funLayoutBgIV = funLayoutBgIV;
    this.funMaleLayout = funMaleLayout;
    this.giftBgIV = giftBgIV;
    this.giftIV = giftIV;
    this.giftNameTV = giftNameTV;
    this.giftValueLL = giftValueLL;
    this.giftValueTV = giftValueTV;
    this.labelLL = labelLL;
    this.labelTV = labelTV;
    this.maleTipsTV = maleTipsTV;
    this.rejectDesc = rejectDesc;
    this.rejectMaleTV = rejectMaleTV;
    this.rejectTV = rejectTV;
    this.rewardDiamondTV = rewardDiamondTV;
    this.statusAgree = statusAgree;
    this.statusDisBand = statusDisBand;
    this.statusReject = statusReject;
    this.statusRejectMyTV = statusRejectMyTV;
    this.statusRejectReturnCoinsTV = statusRejectReturnCoinsTV;
    this.statusRejectTaTV = statusRejectTaTV;
    this.statusTimeout = statusTimeout;
    this.statusWaiting = statusWaiting;
    this.topBar = topBar;
    this.topBgIV = topBgIV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call: the root that was inflated or handed to
    // bind.
    return rootView;
  }

  @NonNull
  public static ActivityConfessionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater has no parent to resolve the root's layout_ attributes
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfessionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is always
    // left to the explicit addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.K, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a view is missing, the root is already in the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityConfessionDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // A break leaves this labelled block and skips the return, so control reaches the throw with
    // id still holding the lookup that failed. For example, if the view under R.id.ga is missing,
    // the lookups from R.id.qa onward never run and the message names R.id.ga. Because lookups run
    // in this order, only the first missing view is reported.
    missingId: {
      id = R.id.y1;
      LinearLayout agreeDesc = ViewBindings.findChildViewById(rootView, id);
      if (agreeDesc == null) {
        break missingId;
      }

      id = R.id.z1;
      TextView agreeMaleTV = ViewBindings.findChildViewById(rootView, id);
      if (agreeMaleTV == null) {
        break missingId;
      }

      id = R.id.A1;
      TextView agreeTV = ViewBindings.findChildViewById(rootView, id);
      if (agreeTV == null) {
        break missingId;
      }

      id = R.id.ga;
      FrameLayout contentFL = ViewBindings.findChildViewById(rootView, id);
      if (contentFL == null) {
        break missingId;
      }

      id = R.id.qa;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.tf;
      ConstraintLayout funLayout = ViewBindings.findChildViewById(rootView, id);
      if (funLayout == null) {
        break missingId;
      }

      id = R.id.uf;
      ImageView funLayoutBgIV = ViewBindings.findChildViewById(rootView, id);
      if (funLayoutBgIV == null) {
        break missingId;
      }

      id = R.id.wf;
      ConstraintLayout funMaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (funMaleLayout == null) {
        break missingId;
      }

      id = R.id.eg;
      ImageView giftBgIV = ViewBindings.findChildViewById(rootView, id);
      if (giftBgIV == null) {
        break missingId;
      }

      id = R.id.hg;
      ImageView giftIV = ViewBindings.findChildViewById(rootView, id);
      if (giftIV == null) {
        break missingId;
      }

      id = R.id.og;
      TextView giftNameTV = ViewBindings.findChildViewById(rootView, id);
      if (giftNameTV == null) {
        break missingId;
      }

      id = R.id.qg;
      LinearLayout giftValueLL = ViewBindings.findChildViewById(rootView, id);
      if (giftValueLL == null) {
        break missingId;
      }

      id = R.id.rg;
      TextView giftValueTV = ViewBindings.findChildViewById(rootView, id);
      if (giftValueTV == null) {
        break missingId;
      }

      id = R.id.Xv;
      LinearLayout labelLL = ViewBindings.findChildViewById(rootView, id);
      if (labelLL == null) {
        break missingId;
      }

      id = R.id.Zv;
      GradientTextView labelTV = ViewBindings.findChildViewById(rootView, id);
      if (labelTV == null) {
        break missingId;
      }

      id = R.id.ry;
      TextView maleTipsTV = ViewBindings.findChildViewById(rootView, id);
      if (maleTipsTV == null) {
        break missingId;
      }

      id = R.id.OE;
      TextView rejectDesc = ViewBindings.findChildViewById(rootView, id);
      if (rejectDesc == null) {
        break missingId;
      }

      id = R.id.PE;
      TextView rejectMaleTV = ViewBindings.findChildViewById(rootView, id);
      if (rejectMaleTV == null) {
        break missingId;
      }

      id = R.id.QE;
      TextView rejectTV = ViewBindings.findChildViewById(rootView, id);
      if (rejectTV == null) {
        break missingId;
      }

      id = R.id.mF;
      TextView rewardDiamondTV = ViewBindings.findChildViewById(rootView, id);
      if (rewardDiamondTV == null) {
        break missingId;
      }

      id = R.id.WL;
      LinearLayout statusAgree = ViewBindings.findChildViewById(rootView, id);
      if (statusAgree == null) {
        break missingId;
      }

      id = R.id.XL;
      LinearLayout statusDisBand = ViewBindings.findChildViewById(rootView, id);
      if (statusDisBand == null) {
        break missingId;
      }

      id = R.id.ZL;
      LinearLayout statusReject = ViewBindings.findChildViewById(rootView, id);
      if (statusReject == null) {
        break missingId;
      }

      id = R.id.aM;
      TextView statusRejectMyTV = ViewBindings.findChildViewById(rootView, id);
      if (statusRejectMyTV == null) {
        break missingId;
      }

      id = R.id.bM;
      TextView statusRejectReturnCoinsTV = ViewBindings.findChildViewById(rootView, id);
      if (statusRejectReturnCoinsTV == null) {
        break missingId;
      }

      id = R.id.cM;
      TextView statusRejectTaTV = ViewBindings.findChildViewById(rootView, id);
      if (statusRejectTaTV == null) {
        break missingId;
      }

      id = R.id.eM;
      TextView statusTimeout = ViewBindings.findChildViewById(rootView, id);
      if (statusTimeout == null) {
        break missingId;
      }

      id = R.id.fM;
      TextView statusWaiting = ViewBindings.findChildViewById(rootView, id);
      if (statusWaiting == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.NO;
      ImageView topBgIV = ViewBindings.findChildViewById(rootView, id);
      if (topBgIV == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout. A root of another type can pass
      // every lookup and still throw a ClassCastException here.
      return new ActivityConfessionDetailBinding((ConstraintLayout) rootView, agreeDesc, agreeMaleTV,
          agreeTV, contentFL, contentTV, funLayout, funLayoutBgIV, funMaleLayout, giftBgIV, giftIV,
          giftNameTV, giftValueLL, giftValueTV, labelLL, labelTV, maleTipsTV, rejectDesc,
          rejectMaleTV, rejectTV, rewardDiamondTV, statusAgree, statusDisBand, statusReject,
          statusRejectMyTV, statusRejectReturnCoinsTV, statusRejectTaTV, statusTimeout, statusWaiting,
          topBar, topBgIV);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. If the id is not a known resource, this call throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
