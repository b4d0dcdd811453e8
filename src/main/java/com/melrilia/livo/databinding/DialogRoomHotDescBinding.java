/*
 * Gives typed access to a dialog layout whose root is a LinearLayout holding a content
 * LinearLayout, two text views for current and total values, an image view and a ProgressBar. Both
 * inflate methods create the views and delegate to bind, which finds each child in turn and either
 * builds the binding or throws naming the first missing id. This class only looks up the views; it
 * sets no text or progress values on them.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogRoomHotDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final TextView currentHotTV;

  @NonNull
  public final ImageView hotRecordIV;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView totalHotTV;

  @NonNull
  public static DialogRoomHotDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomHotDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout params only; attachment happens in the next
    // step so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.C5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private constructor; bind is its sole caller and passes only references it has checked for
   * null.
   */
  private DialogRoomHotDescBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLL,
      @NonNull TextView currentHotTV, @NonNull ImageView hotRecordIV,
      @NonNull ProgressBar progressBar, @NonNull TextView totalHotTV) {
    this.rootView = rootView;
    this.contentLL = contentLL;
    this.currentHotTV = currentHotTV;
    this.hotRecordIV = hotRecordIV;
    this.progressBar = progressBar;
    this.totalHotTV = totalHotTV;
  }

  @NonNull
  public static DialogRoomHotDescBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each view is looked up under rootView in this fixed order; a null result jumps straight
      // past the constructor call to the error path.
      id = R.id.ka;
      LinearLayout contentLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLL == null) {
        break missingId;
      }

      id = R.id.Qa;
      TextView currentHotTV = ViewBindings.findChildViewById(rootView, id);
      if (currentHotTV == null) {
        break missingId;
      }

      id = R.id.jj;
      ImageView hotRecordIV = ViewBindings.findChildViewById(rootView, id);
      if (hotRecordIV == null) {
        break missingId;
      }

      id = R.id.LD;
      // The ProgressBar is returned as found, with its range and progress left as the layout
      // defines them.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.dP;
      TextView totalHotTV = ViewBindings.findChildViewById(rootView, id);
      if (totalHotTV == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, matching the type getRoot
      // returns.
      return new DialogRoomHotDescBinding((LinearLayout) rootView, contentLL, currentHotTV,
          hotRecordIV, progressBar, totalHotTV);
    }
    // id holds whichever lookup failed last before the break; if, say, only the total text view is
    // absent, every earlier lookup succeeded and that view's id is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
