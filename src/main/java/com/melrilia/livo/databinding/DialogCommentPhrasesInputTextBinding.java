/*
 * Binds the layout R.layout.j4: seven children under a ConstraintLayout root, namely an inner
 * ConstraintLayout, an AppCompatEditText, four AppCompatTextViews and a plain View. The five ids
 * it shares with DialogCommentPhrasesEditNameBinding keep the same field names here. It adds
 * R.id.YT and R.id.bU among them. Either inflate overload, or bind on an existing root, returns a
 * binding only when every child was found.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogCommentPhrasesInputTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatEditText etInputText;

  @NonNull
  public final AppCompatTextView tvInputTextHit;

  @NonNull
  public final AppCompatTextView tvInputTextTitle;

  @NonNull
  public final AppCompatTextView tvInputUnm;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final View vBlank;

  private DialogCommentPhrasesInputTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatEditText etInputText,
      @NonNull AppCompatTextView tvInputTextHit, @NonNull AppCompatTextView tvInputTextTitle,
      @NonNull AppCompatTextView tvInputUnm, @NonNull AppCompatTextView tvSave,
      @NonNull View vBlank) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.etInputText = etInputText;
    this.tvInputTextHit = tvInputTextHit;
    this.tvInputTextTitle = tvInputTextTitle;
    this.tvInputUnm = tvInputUnm;
    this.tvSave = tvSave;
    this.vBlank = vBlank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentPhrasesInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater does not apply the root element's layout_ attributes; use
    // the three-argument overload when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentPhrasesInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.j4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentPhrasesInputTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported after the break.
    int id;
    // The seven lookups run in field order and stop at the first null. Suppose every view is
    // present except R.id.bU: clContent, etInputText, tvInputTextHit and tvInputTextTitle are
    // found, id ends as R.id.bU, and tvSave and vBlank are skipped.
    missingId: {
      id = R.id.Z6;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, R.id.Z6);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.Nd;
      AppCompatEditText etInputText = ViewBindings.findChildViewById(rootView, R.id.Nd);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.YT;
      AppCompatTextView tvInputTextHit = ViewBindings.findChildViewById(rootView, R.id.YT);
      if (tvInputTextHit == null) {
        break missingId;
      }

      id = R.id.ZT;
      AppCompatTextView tvInputTextTitle = ViewBindings.findChildViewById(rootView, R.id.ZT);
      if (tvInputTextTitle == null) {
        break missingId;
      }

      id = R.id.bU;
      AppCompatTextView tvInputUnm = ViewBindings.findChildViewById(rootView, R.id.bU);
      if (tvInputUnm == null) {
        break missingId;
      }

      id = R.id.IX;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, R.id.IX);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.u10;
      View vBlank = ViewBindings.findChildViewById(rootView, R.id.u10);
      if (vBlank == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. bind checks only its children, so a different
      // root type surfaces here as a ClassCastException.
      return new DialogCommentPhrasesInputTextBinding((ConstraintLayout) rootView, clContent,
          etInputText, tvInputTextHit, tvInputTextTitle, tvInputUnm, tvSave, vBlank);
    }
    // getResourceName yields a package:type/entry string, so the message names the first missing
    // view instead of its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
