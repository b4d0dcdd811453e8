/*
 * Binds a tab item layout with a plain indicator view and a tab name text view under a
 * RelativeLayout root. bind finds the indicator first, then the name, and passes both with the
 * cast root to the private constructor.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class RoomManagerTabStripItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View ivTabIndicator;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public static RoomManagerTabStripItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomManagerTabStripItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the returned view is the item root, then attach by hand. This
    // path needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(R.layout.V3, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private RoomManagerTabStripItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View ivTabIndicator, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.ivTabIndicator = ivTabIndicator;
    this.tvTabName = tvTabName;
  }

  @NonNull
  public static RoomManagerTabStripItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The indicator is typed only as View, so callers get generic view operations such as
      // visibility, without any widget-specific API.
      id = R.id.a7;
      View ivTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIndicator == null) {
        break missingId;
      }

      // R.id.Me is the same id that PartyCategoryTabStripItemBinding uses for its tab name. Each
      // binding searches only its own root, so the two do not interfere.
      id = R.id.Me;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      return new RoomManagerTabStripItemBinding((RelativeLayout) rootView, ivTabIndicator,
          tvTabName);
    }
    // If the indicator is absent, id is R.id.a7 and the name lookup is skipped. If only the name
    // is absent, id is R.id.Me.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
