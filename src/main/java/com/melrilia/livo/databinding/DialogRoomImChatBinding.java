/*
 * Provides typed references into a dialog layout with a ConstraintLayout root: a TopBarView, an
 * inner ConstraintLayout container, a Space and a plain View. Inflation through either inflate
 * method flows into bind, which also accepts a tree that is already inflated. bind resolves the
 * four children in turn and throws on the first one missing, so a binding exists only when all are
 * present.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.TopBarView;

public final class DialogRoomImChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopBarView dialogTopbar;

  @NonNull
  public final ConstraintLayout imChatContainer;

  @NonNull
  public final Space spaceContainer;

  @NonNull
  public final View vBlank;

  @NonNull
  public static DialogRoomImChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomImChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view as the layout's root; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.F5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only bind constructs instances, guaranteeing each field is non-null.
   */
  private DialogRoomImChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TopBarView dialogTopbar, @NonNull ConstraintLayout imChatContainer,
      @NonNull Space spaceContainer, @NonNull View vBlank) {
    this.rootView = rootView;
    this.dialogTopbar = dialogTopbar;
    this.imChatContainer = imChatContainer;
    this.spaceContainer = spaceContainer;
    this.vBlank = vBlank;
  }

  @NonNull
  public static DialogRoomImChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The order here decides which id is reported when more than one view is absent: the
      // earliest failing lookup wins.
      id = R.id.Eb;
      TopBarView dialogTopbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogTopbar == null) {
        break missingId;
      }

      id = R.id.Bj;
      ConstraintLayout imChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (imChatContainer == null) {
        break missingId;
      }

      id = R.id.vK;
      // Space draws nothing, so this lookup only confirms the id exists in the layout.
      Space spaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaceContainer == null) {
        break missingId;
      }

      id = R.id.u10;
      // Plain View type, so whatever view class carries this id is accepted.
      View vBlank = ViewBindings.findChildViewById(rootView, id);
      if (vBlank == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, the same type getRoot
      // returns.
      return new DialogRoomImChatBinding((ConstraintLayout) rootView, dialogTopbar, imChatContainer,
          spaceContainer, vBlank);
    }
    // id was last set by the lookup that failed; its resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
