/*
 * Wraps the room floating dialog layout: four text views under a ConstraintLayout root. Inflation
 * hands the new root to bind, which finds each text view by ID in order. bind builds the binding
 * only if all four exist; otherwise it throws with the first missing resource name. The fields are
 * final, so one binding always refers to the same views.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogRoomFloatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvRoomFloatingCancel;

  @NonNull
  public final AppCompatTextView tvRoomFloatingMsg;

  @NonNull
  public final AppCompatTextView tvRoomFloatingOpen;

  @NonNull
  public final AppCompatTextView tvRoomFloatingTitle;

  @NonNull
  public static DialogRoomFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout parameters from the layout are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the root itself for bind. The parent only supplies
    // layout parameters.
    final View root = inflater.inflate(R.layout.y5, parent, false);
    // Calls addView on parent directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogRoomFloatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvRoomFloatingCancel,
      @NonNull AppCompatTextView tvRoomFloatingMsg, @NonNull AppCompatTextView tvRoomFloatingOpen,
      @NonNull AppCompatTextView tvRoomFloatingTitle) {
    this.rootView = rootView;
    this.tvRoomFloatingCancel = tvRoomFloatingCancel;
    this.tvRoomFloatingMsg = tvRoomFloatingMsg;
    this.tvRoomFloatingOpen = tvRoomFloatingOpen;
    this.tvRoomFloatingTitle = tvRoomFloatingTitle;
  }

  @NonNull
  public static DialogRoomFloatingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // For example, if the cancel and message texts are found but the R.id.pX lookup returns null,
    // id keeps R.id.pX. The title lookup is skipped, and the exception names that resource.
    missingId: {
      id = R.id.nX;
      AppCompatTextView tvRoomFloatingCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomFloatingCancel == null) {
        break missingId;
      }

      id = R.id.oX;
      AppCompatTextView tvRoomFloatingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomFloatingMsg == null) {
        break missingId;
      }

      id = R.id.pX;
      AppCompatTextView tvRoomFloatingOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomFloatingOpen == null) {
        break missingId;
      }

      id = R.id.qX;
      AppCompatTextView tvRoomFloatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomFloatingTitle == null) {
        break missingId;
      }

      // All four lookups succeeded. The root cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogRoomFloatingBinding((ConstraintLayout) rootView, tvRoomFloatingCancel,
          tvRoomFloatingMsg, tvRoomFloatingOpen, tvRoomFloatingTitle);
    }
    // Resolves the ID left in id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
