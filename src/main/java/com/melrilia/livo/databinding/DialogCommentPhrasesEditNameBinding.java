/*
 * Binds the layout R.layout.i4, whose five children sit under a ConstraintLayout root: an inner
 * ConstraintLayout, an AppCompatEditText, two AppCompatTextViews and a plain View. It uses the
 * same ids for clContent, etInputText, tvInputTextTitle, tvSave and vBlank as
 * DialogCommentPhrasesInputTextBinding. Either inflate overload ends in bind, which fails on the
 * first missing child.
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

public final class DialogCommentPhrasesEditNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatEditText etInputText;

  @NonNull
  public final AppCompatTextView tvInputTextTitle;

  @NonNull
  public final AppCompatTextView tvSave;

  /**
   * Typed only as View, so bind accepts any view class at R.id.u10, and callers get no text or
   * image methods from it without a cast.
   */
  @NonNull
  public final View vBlank;

  /**
   * Private, so every instance comes from bind with all five children already checked for null.
   */
  private DialogCommentPhrasesEditNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatEditText etInputText,
      @NonNull AppCompatTextView tvInputTextTitle, @NonNull AppCompatTextView tvSave,
      @NonNull View vBlank) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.etInputText = etInputText;
    this.tvInputTextTitle = tvInputTextTitle;
    this.tvSave = tvSave;
    this.vBlank = vBlank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentPhrasesEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentPhrasesEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from that
    // parent; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.i4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentPhrasesEditNameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported after the break.
    int id;
    // If R.id.Z6 and R.id.Nd resolve but R.id.ZT does not, id holds R.id.ZT at the break and the
    // exception below names that entry; tvSave and vBlank are never looked up.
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

      id = R.id.ZT;
      AppCompatTextView tvInputTextTitle = ViewBindings.findChildViewById(rootView, R.id.ZT);
      if (tvInputTextTitle == null) {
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

      return new DialogCommentPhrasesEditNameBinding((ConstraintLayout) rootView, clContent,
          etInputText, tvInputTextTitle, tvSave, vBlank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
