/*
 * Wraps the room conversations dialog layout. It exposes a content layout, two container layouts,
 * a title text and a plain view as final public references next to the root. Both inflate variants
 * produce the root and delegate to bind. bind looks up the five children in order and builds the
 * binding only when all are present; otherwise it throws, naming the first missing ID.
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

public final class DialogRoomConversationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout conversationsContainer;

  @NonNull
  public final ConstraintLayout imChatContainer;

  @NonNull
  public final AppCompatTextView tvMessageTitle;

  /**
   * Typed only as View, so any view class under its ID is accepted. The typed fields, by contrast,
   * would fail with ClassCastException on a class mismatch.
   */
  @NonNull
  public final View vBlank;

  @NonNull
  public static DialogRoomConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout parameters from the layout are not resolved and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the new root for bind rather than the parent.
    // Attaching, if requested, happens on the next lines.
    final View root = inflater.inflate(R.layout.v5, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogRoomConversationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout conversationsContainer,
      @NonNull ConstraintLayout imChatContainer, @NonNull AppCompatTextView tvMessageTitle,
      @NonNull View vBlank) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.conversationsContainer = conversationsContainer;
    this.imChatContainer = imChatContainer;
    this.tvMessageTitle = tvMessageTitle;
    this.vBlank = vBlank;
  }

  @NonNull
  public static DialogRoomConversationsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // If clContent and conversationsContainer are found but the R.id.Bj lookup returns null,
    // control leaves the block with id still R.id.Bj. The lookups after it are skipped, and the
    // exception reports that resource name.
    missingId: {
      id = R.id.Z6;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ya;
      ConstraintLayout conversationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationsContainer == null) {
        break missingId;
      }

      id = R.id.Bj;
      ConstraintLayout imChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (imChatContainer == null) {
        break missingId;
      }

      id = R.id.WU;
      AppCompatTextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.u10;
      View vBlank = ViewBindings.findChildViewById(rootView, id);
      if (vBlank == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found. It throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogRoomConversationsBinding((ConstraintLayout) rootView, clContent,
          conversationsContainer, imChatContainer, tvMessageTitle, vBlank);
    }
    // Converts the ID left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
