/*
 * Binds R.layout.a6, a LinearLayout root holding a RecyclerView and a title text view. bind takes
 * the root as the content container, looks up the two children, and returns a binding only if both
 * exist; otherwise it throws naming the missing id.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogRoomShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTV;

  private DialogRoomShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.a6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomShareBinding bind(@NonNull View rootView) {
    // Remains unassigned until the first lookup. A failure before then can only be the cast, which
    // throws before the code that reads id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException straight away.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.EE;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.BO;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      return new DialogRoomShareBinding((LinearLayout) rootView, llContent, recyclerView, titleTV);
    }
    // Example: if R.id.EE resolves but R.id.BO does not, id still holds R.id.BO and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
