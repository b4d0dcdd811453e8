/*
 * Binds seven child views of a ConstraintLayout-rooted layout into final fields, including a
 * RecyclerView held inside a SmartRefreshLayout field and a FrameLayout. inflate creates the tree
 * and optionally attaches it to a parent, then bind looks up each child by id and hands the set to
 * the private constructor. Construction is all-or-nothing: one missing child makes bind throw,
 * naming that child's id.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityRoomRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id beneath the root; it is a different object from the root
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout flLoading;

  /**
   * A SmartRefreshLayout from the smartrefresh library. bind only checks that it exists and sets
   * no refresh listener, so that wiring is left to the caller.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvRecordList;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final AppCompatTextView tvRecordMsg;

  @NonNull
  public final View vRecordBg;

  private ActivityRoomRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout flLoading,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvRecordList,
      @NonNull TopBarView topBar, @NonNull AppCompatTextView tvRecordMsg,
      @NonNull View vRecordBg) {
    this.rootView = rootView;
    this.container = container;
    this.flLoading = flLoading;
    this.refresh = refresh;
    this.rvRecordList = rvRecordList;
    this.topBar = topBar;
    this.tvRecordMsg = tvRecordMsg;
    this.vRecordBg = vRecordBg;
  }

  @NonNull
  public static ActivityRoomRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root. Attaching, when
    // requested, is the explicit addView that follows.
    View root = inflater.inflate(R.layout.y0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Lookups run from container to vRecordBg. The first null breaks out with id still naming that
    // view, and that name is what the exception reports.
    missingId: {
      id = R.id.Q9;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.Be;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.HE;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.fH;
      RecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordList == null) {
        break missingId;
      }

      id = R.id.VO;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.OW;
      AppCompatTextView tvRecordMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordMsg == null) {
        break missingId;
      }

      // vRecordBg is looked up last, so it is reported only when every earlier view is present.
      id = R.id.Y20;
      View vRecordBg = ViewBindings.findChildViewById(rootView, id);
      if (vRecordBg == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a ConstraintLayout fails with
      // ClassCastException after all lookups succeed.
      return new ActivityRoomRecordBinding((ConstraintLayout) rootView, container, flLoading,
          refresh, rvRecordList, topBar, tvRecordMsg, vRecordBg);
    }
    // Only reached via a break. The resource name of id makes the exception message identify the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
