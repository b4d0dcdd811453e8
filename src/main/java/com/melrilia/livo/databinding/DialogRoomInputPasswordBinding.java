/*
 * Binds a dialog layout, rooted in a ConstraintLayout, to six children: an inner ConstraintLayout,
 * a CodeInputView, an image view and three text views. Both inflate methods inflate the layout and
 * pass the result to bind; bind can also be called on a view tree that already exists. bind
 * resolves each child in declaration order and either returns a binding with every reference set
 * or throws a NullPointerException naming the first id it could not find. The class holds views
 * only and reads or sets no input or text.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.widget.CodeInputView;

public final class DialogRoomInputPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInfoContent;

  @NonNull
  public final CodeInputView inputCode;

  @NonNull
  public final AppCompatImageView ivRoomOpenClose;

  @NonNull
  public final AppCompatTextView tvInputError;

  @NonNull
  public final AppCompatTextView tvInputTitle;

  @NonNull
  public final AppCompatTextView tvSubmitPassword;

  @NonNull
  public static DialogRoomInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; callers add getRoot to a container
    // themselves, and the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params. The view is attached afterwards by
    // hand, so bind receives the layout root, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.G5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private DialogRoomInputPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfoContent, @NonNull CodeInputView inputCode,
      @NonNull AppCompatImageView ivRoomOpenClose, @NonNull AppCompatTextView tvInputError,
      @NonNull AppCompatTextView tvInputTitle, @NonNull AppCompatTextView tvSubmitPassword) {
    this.rootView = rootView;
    this.clInfoContent = clInfoContent;
    this.inputCode = inputCode;
    this.ivRoomOpenClose = ivRoomOpenClose;
    this.tvInputError = tvInputError;
    this.tvInputTitle = tvInputTitle;
    this.tvSubmitPassword = tvSubmitPassword;
  }

  @NonNull
  public static DialogRoomInputPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a failure at any step leaves the right id for
      // the error message.
      id = R.id.r7;
      ConstraintLayout clInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (clInfoContent == null) {
        break missingId;
      }

      id = R.id.Em;
      // CodeInputView is a project widget; the lookup is typed to it, so a view of another class
      // under this id fails on assignment rather than returning null.
      CodeInputView inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.ku;
      AppCompatImageView ivRoomOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomOpenClose == null) {
        break missingId;
      }

      id = R.id.WT;
      AppCompatTextView tvInputError = ViewBindings.findChildViewById(rootView, id);
      if (tvInputError == null) {
        break missingId;
      }

      id = R.id.aU;
      AppCompatTextView tvInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTitle == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, every view the binding needs is present.
      id = R.id.AY;
      AppCompatTextView tvSubmitPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitPassword == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogRoomInputPasswordBinding((ConstraintLayout) rootView, clInfoContent,
          inputCode, ivRoomOpenClose, tvInputError, tvInputTitle, tvSubmitPassword);
    }
    // When, for example, the input code view is found but the open-close image is not, id holds
    // that image's id and later lookups are skipped, so only it is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
