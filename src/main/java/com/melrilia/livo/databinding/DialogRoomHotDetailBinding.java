/*
 * Binds a dialog layout with a LinearLayout root to a close image, an empty-state image, a
 * RecyclerView and a TopBarView. Callers either inflate the layout through one of the two inflate
 * methods or call bind on an existing view; the inflate paths always end in bind. bind checks each
 * child in a fixed order and throws if any is absent, so a returned binding always has all four
 * references.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;

public final class DialogRoomHotDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final ImageView emptyIV;

  @NonNull
  public final RecyclerView mList;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public static DialogRoomHotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are dropped and the caller
    // decides where the view goes.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomHotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root itself; a true
    // attachToParent then adds it manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.D5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only bind builds instances, which keeps the non-null promise on every public field.
   */
  private DialogRoomHotDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIV,
      @NonNull ImageView emptyIV, @NonNull RecyclerView mList, @NonNull TopBarView topBar) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.emptyIV = emptyIV;
    this.mList = mList;
    this.topBar = topBar;
  }

  @NonNull
  public static DialogRoomHotDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared; the first null ends the search.
      id = R.id.I8;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.qd;
      ImageView emptyIV = ViewBindings.findChildViewById(rootView, id);
      if (emptyIV == null) {
        break missingId;
      }

      id = R.id.Tx;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.IO;
      // TopBarView is a project widget type; the lookup result is typed to it, so a view of
      // another type under this id would fail on the assignment.
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // All four views were found; the cast requires the layout's root to be a LinearLayout.
      return new DialogRoomHotDetailBinding((LinearLayout) rootView, closeIV, emptyIV, mList,
          topBar);
    }
    // Reports the resource name of the id recorded just before the break, so the message points at
    // exactly one missing view even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
