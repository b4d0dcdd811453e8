/*
 * Binds a layout, R.layout.pe, whose ConstraintLayout root holds two RecyclerViews and four text
 * views in two parallel groups, one of which has a Tim suffix on each field. inflate produces the
 * view and hands it to bind, which resolves six children by id in a fixed order and stops at the
 * first one absent. A successful bind yields a binding whose fields are all non-null. The root
 * appears both as the private rootLayout returned by getRoot and as the public rootView field.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class RoomSyncPullDebugTextBinding implements ViewBinding {
  /**
   * This is the same object as the public rootView field, since both are filled from the single
   * view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView clMsg;

  @NonNull
  public final RecyclerView clMsgTim;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvClear;

  @NonNull
  public final AppCompatTextView tvClearTim;

  @NonNull
  public final AppCompatTextView tvTestShow;

  @NonNull
  public final AppCompatTextView tvTestShowTim;

  private RoomSyncPullDebugTextBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView clMsg, @NonNull RecyclerView clMsgTim,
      @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvClear,
      @NonNull AppCompatTextView tvClearTim, @NonNull AppCompatTextView tvTestShow,
      @NonNull AppCompatTextView tvTestShowTim) {
    this.rootLayout = rootLayout;
    this.clMsg = clMsg;
    this.clMsgTim = clMsgTim;
    this.rootView = rootView;
    this.tvClear = tvClear;
    this.tvClearTim = tvClearTim;
    this.tvTestShow = tvTestShow;
    this.tvTestShowTim = tvTestShowTim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RoomSyncPullDebugTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomSyncPullDebugTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is supplied only so layout params can be generated; the view is added to parent
    // afterwards when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.pe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSyncPullDebugTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.F7;
      RecyclerView clMsg = ViewBindings.findChildViewById(rootView, id);
      if (clMsg == null) {
        break missingId;
      }

      id = R.id.G7;
      RecyclerView clMsgTim = ViewBindings.findChildViewById(rootView, id);
      if (clMsgTim == null) {
        break missingId;
      }

      // Because the cast sits between lookups, a root that is not a ConstraintLayout throws
      // ClassCastException only after clMsg and clMsgTim were found; if either is absent, the
      // missing-view exception comes first.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.DR;
      AppCompatTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.ER;
      AppCompatTextView tvClearTim = ViewBindings.findChildViewById(rootView, id);
      if (tvClearTim == null) {
        break missingId;
      }

      id = R.id.iZ;
      AppCompatTextView tvTestShow = ViewBindings.findChildViewById(rootView, id);
      if (tvTestShow == null) {
        break missingId;
      }

      id = R.id.jZ;
      AppCompatTextView tvTestShowTim = ViewBindings.findChildViewById(rootView, id);
      if (tvTestShowTim == null) {
        break missingId;
      }

      return new RoomSyncPullDebugTextBinding((ConstraintLayout) rootView, clMsg, clMsgTim,
          rootView2, tvClear, tvClearTim, tvTestShow, tvTestShowTim);
    }
    // id holds the first lookup that failed: with clMsg present but clMsgTim absent, id is R.id.G7
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
