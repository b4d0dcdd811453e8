/*
 * Wraps a layout rooted at a ConstraintLayout and exposes its ImageView and TextView as final
 * fields. inflate creates the tree without attaching it, adds it to the parent only when asked,
 * and then delegates to bind. bind resolves the ImageView first and the TextView second. It throws
 * a NullPointerException naming the first id it cannot find, so a returned binding never holds a
 * null view.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class SearchResultSectionTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSectionRightarrow;

  @NonNull
  public final TextView tvSectionTitle;

  private SearchResultSectionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSectionRightarrow, @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.imgSectionRightarrow = imgSectionRightarrow;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the root is added after inflation rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.ze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultSectionTitleBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.xl;
      ImageView imgSectionRightarrow = ViewBindings.findChildViewById(rootView, id);
      if (imgSectionRightarrow == null) {
        break missingId;
      }

      // If the ImageView was already missing, control never gets here, so only the earlier id can
      // appear in the error.
      id = R.id.PX;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a different root type throws
      // ClassCastException instead.
      return new SearchResultSectionTitleBinding((ConstraintLayout) rootView, imgSectionRightarrow,
          tvSectionTitle);
    }
    // getResourceName turns the int id into its resource name for the message; it runs only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
