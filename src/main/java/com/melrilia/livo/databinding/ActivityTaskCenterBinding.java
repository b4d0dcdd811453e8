/*
 * Gives typed access to the views of a task screen with sign-in and term task sections, tabs and a
 * pager. inflate creates the view tree from a layout resource and passes the root to bind. bind
 * runs 26 id lookups in a fixed order, and the first one that returns null stops binding. Five of
 * the lookups find included sub-layouts and hand them to those layouts' own binding classes, so
 * their children are reached through nested objects. When all lookups succeed, the private
 * constructor stores every result in a final field, and the holder then only exposes them.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;
import com.melrilia.livo.main.my.task.view.WrapContentViewPager2;

public final class ActivityTaskCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a layout helper positioned from the views it references; it is
   * bound like the others but draws nothing itself.
   */
  @NonNull
  public final Barrier barrierTab;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Same object as rootView, taken from the root cast in bind rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clSignContent;

  @NonNull
  public final ConstraintLayout clTermContent;

  /**
   * The five include fields hold sub-bindings, not views, so children of an included tab layout
   * are reached as includeTabSelect1 and so on, then the sub-binding's own fields.
   */
  @NonNull
  public final LayoutTaskCenterTabSelect1Binding includeTabSelect1;

  @NonNull
  public final LayoutTaskCenterTabSelect2Binding includeTabSelect2;

  @NonNull
  public final LayoutTaskCenterTabSelect3Binding includeTabSelect3;

  @NonNull
  public final LayoutTaskCenterTabSelectLeftBinding includeTabSelectLeft;

  @NonNull
  public final LayoutTaskCenterTabSelectRightBinding includeTabSelectRight;

  @NonNull
  public final AppCompatImageView ivTaskCenterTopBig;

  /**
   * Declared as a plain View, unlike the image views next to it, so callers get only View members
   * unless they cast.
   */
  @NonNull
  public final View ivTaskCenterTopSmall;

  @NonNull
  public final AppCompatImageView ivTermTaskTop;

  @NonNull
  public final LinearLayout llSignContent;

  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final RecyclerView signList;

  @NonNull
  public final TextView signTV;

  @NonNull
  public final GradientTextView signTipsTV;

  @NonNull
  public final ConstraintLayout signView;

  @NonNull
  public final ConstraintLayout taskMainView;

  @NonNull
  public final AppCompatImageView termTaskIV;

  @NonNull
  public final RecyclerView termTaskList;

  @NonNull
  public final AppCompatTextView termTaskTV;

  @NonNull
  public final ConstraintLayout termTaskView;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final View vTopPlaceholder;

  @NonNull
  public final WrapContentViewPager2 vpContent;

  /**
   * Private, so the only way to get an instance is through bind, which hands every argument in
   * only after its lookup returned non-null; each field is then assigned once.
   */
  private ActivityTaskCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTab, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clSignContent,
      @NonNull ConstraintLayout clTermContent,
      @NonNull LayoutTaskCenterTabSelect1Binding includeTabSelect1,
      @NonNull LayoutTaskCenterTabSelect2Binding includeTabSelect2,
      @NonNull LayoutTaskCenterTabSelect3Binding includeTabSelect3,
      @NonNull LayoutTaskCenterTabSelectLeftBinding includeTabSelectLeft,
      @NonNull LayoutTaskCenterTabSelectRightBinding includeTabSelectRight,
      @NonNull AppCompatImageView ivTaskCenterTopBig, @NonNull View ivTaskCenterTopSmall,
      @NonNull AppCompatImageView ivTermTaskTop, @NonNull LinearLayout llSignContent,
      @NonNull NestedScrollView mScrollView, @NonNull RecyclerView signList,
      @NonNull TextView signTV, @NonNull GradientTextView signTipsTV,
      @NonNull ConstraintLayout signView, @NonNull ConstraintLayout taskMainView,
      @NonNull AppCompatImageView termTaskIV, @NonNull RecyclerView termTaskList,
      @NonNull AppCompatTextView termTaskTV, @NonNull ConstraintLayout termTaskView,
      @NonNull TopBarView topBar, @NonNull View vTopPlaceholder,
      @NonNull WrapContentViewPager2 vpContent) {
    this.rootView = rootView;
    this.barrierTab = barrierTab;
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.clSignContent = clSignContent;
    this.clTermContent = clTermContent;
    this.includeTabSelect1 = includeTabSelect1;
    this.includeTabSelect2 = includeTabSelect2;
    this.includeTabSelect3 = includeTabSelect3;
    this.includeTabSelectLeft = includeTabSelectLeft;
    this.includeTabSelectRight = includeTabSelectRight;
    this.ivTaskCenterTopBig = ivTaskCenterTopBig;
    this.ivTaskCenterTopSmall = ivTaskCenterTopSmall;
    this.ivTermTaskTop = ivTermTaskTop;
    this.llSignContent = llSignContent;
    this.mScrollView = mScrollView;
    this.signList = signList;
    this.signTV = signTV;
    this.signTipsTV = signTipsTV;
    this.signView = signView;
    this.taskMainView = taskMainView;
    this.termTaskIV = termTaskIV;
    this.termTaskList = termTaskList;
    this.termTaskTV = termTaskTV;
    this.termTaskView = termTaskView;
    this.topBar = topBar;
    this.vTopPlaceholder = vTopPlaceholder;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false in this call so the inflater returns the layout root instead of the
    // parent. The parent is still passed so layout params can be derived, and the root is added to
    // it by hand when asked.
    View root = inflater.inflate(R.layout.G0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Unlike the settings binding, the root is not cast until two lookups have run. A wrong root
    // type therefore surfaces as ClassCastException only after barrierTab and clContent are found.
    missingId: {
      id = R.id.W2;
      Barrier barrierTab = ViewBindings.findChildViewById(rootView, id);
      if (barrierTab == null) {
        break missingId;
      }

      id = R.id.Z6;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The root doubles as clRoot. It is cast again for rootView when the holder is built, so
      // both fields refer to the same object.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.o8;
      ConstraintLayout clSignContent = ViewBindings.findChildViewById(rootView, id);
      if (clSignContent == null) {
        break missingId;
      }

      id = R.id.s8;
      ConstraintLayout clTermContent = ViewBindings.findChildViewById(rootView, id);
      if (clTermContent == null) {
        break missingId;
      }

      id = R.id.im;
      // An include is found by the id given to the include tag in the outer layout. Only a null
      // result from this lookup leads to the shared message below. Anything thrown by the
      // sub-binding's bind call that follows passes out of this method unchanged.
      View includeTabSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (includeTabSelect1 == null) {
        break missingId;
      }
      LayoutTaskCenterTabSelect1Binding binding_includeTabSelect1 = LayoutTaskCenterTabSelect1Binding.bind(includeTabSelect1);

      id = R.id.jm;
      View includeTabSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (includeTabSelect2 == null) {
        break missingId;
      }
      LayoutTaskCenterTabSelect2Binding binding_includeTabSelect2 = LayoutTaskCenterTabSelect2Binding.bind(includeTabSelect2);

      id = R.id.km;
      View includeTabSelect3 = ViewBindings.findChildViewById(rootView, id);
      if (includeTabSelect3 == null) {
        break missingId;
      }
      LayoutTaskCenterTabSelect3Binding binding_includeTabSelect3 = LayoutTaskCenterTabSelect3Binding.bind(includeTabSelect3);

      id = R.id.lm;
      View includeTabSelectLeft = ViewBindings.findChildViewById(rootView, id);
      if (includeTabSelectLeft == null) {
        break missingId;
      }
      LayoutTaskCenterTabSelectLeftBinding binding_includeTabSelectLeft = LayoutTaskCenterTabSelectLeftBinding.bind(includeTabSelectLeft);

      id = R.id.mm;
      View includeTabSelectRight = ViewBindings.findChildViewById(rootView, id);
      if (includeTabSelectRight == null) {
        break missingId;
      }
      LayoutTaskCenterTabSelectRightBinding binding_includeTabSelectRight = LayoutTaskCenterTabSelectRightBinding.bind(includeTabSelectRight);

      id = R.id.pv;
      AppCompatImageView ivTaskCenterTopBig = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskCenterTopBig == null) {
        break missingId;
      }

      id = R.id.qv;
      // Looked up as a plain View, matching its field, so whatever class the layout uses for this
      // id is accepted without a cast.
      View ivTaskCenterTopSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskCenterTopSmall == null) {
        break missingId;
      }

      id = R.id.sv;
      AppCompatImageView ivTermTaskTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTermTaskTop == null) {
        break missingId;
      }

      id = R.id.hx;
      LinearLayout llSignContent = ViewBindings.findChildViewById(rootView, id);
      if (llSignContent == null) {
        break missingId;
      }

      id = R.id.Yx;
      NestedScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.yJ;
      RecyclerView signList = ViewBindings.findChildViewById(rootView, id);
      if (signList == null) {
        break missingId;
      }

      id = R.id.AJ;
      TextView signTV = ViewBindings.findChildViewById(rootView, id);
      if (signTV == null) {
        break missingId;
      }

      id = R.id.BJ;
      GradientTextView signTipsTV = ViewBindings.findChildViewById(rootView, id);
      if (signTipsTV == null) {
        break missingId;
      }

      id = R.id.CJ;
      ConstraintLayout signView = ViewBindings.findChildViewById(rootView, id);
      if (signView == null) {
        break missingId;
      }

      id = R.id.tN;
      ConstraintLayout taskMainView = ViewBindings.findChildViewById(rootView, id);
      if (taskMainView == null) {
        break missingId;
      }

      id = R.id.vN;
      AppCompatImageView termTaskIV = ViewBindings.findChildViewById(rootView, id);
      if (termTaskIV == null) {
        break missingId;
      }

      id = R.id.wN;
      RecyclerView termTaskList = ViewBindings.findChildViewById(rootView, id);
      if (termTaskList == null) {
        break missingId;
      }

      id = R.id.xN;
      AppCompatTextView termTaskTV = ViewBindings.findChildViewById(rootView, id);
      if (termTaskTV == null) {
        break missingId;
      }

      id = R.id.yN;
      ConstraintLayout termTaskView = ViewBindings.findChildViewById(rootView, id);
      if (termTaskView == null) {
        break missingId;
      }

      // Same id as the top bar in the settings screen's binding. Each lookup only searches below
      // the root it is given, so the two screens do not conflict.
      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.H30;
      View vTopPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vTopPlaceholder == null) {
        break missingId;
      }

      // The last required lookup. If it fails, every view found before it is simply dropped, since
      // nothing has been stored yet.
      id = R.id.K40;
      WrapContentViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // This line is reached only when all 26 lookups have succeeded. Eight arguments share the
      // ConstraintLayout type and several more share RecyclerView or AppCompatImageView. Swapping
      // two of them would still compile but would put views in the wrong fields, so the order must
      // follow the constructor's parameter list exactly.
      return new ActivityTaskCenterBinding((ConstraintLayout) rootView, barrierTab, clContent,
          clRoot, clSignContent, clTermContent, binding_includeTabSelect1,
          binding_includeTabSelect2, binding_includeTabSelect3, binding_includeTabSelectLeft,
          binding_includeTabSelectRight, ivTaskCenterTopBig, ivTaskCenterTopSmall, ivTermTaskTop,
          llSignContent, mScrollView, signList, signTV, signTipsTV, signView, taskMainView,
          termTaskIV, termTaskList, termTaskTV, termTaskView, topBar, vTopPlaceholder, vpContent);
    }
    // If, for example, signList is missing, id is R.id.yJ here and getResourceName turns it into a
    // qualified resource name for the message. An id unknown to the resources would make
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
