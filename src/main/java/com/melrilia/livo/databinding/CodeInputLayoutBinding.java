/*
 * Binds a code-entry layout made of one editable field and four text views under a
 * ConstraintLayout root. inflate creates the view tree and hands it to bind, which resolves the
 * five children in order. bind then returns a binding that holds them, or throws naming the first
 * one missing. The binding keeps no state beyond these final references.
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

public final class CodeInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only editable view here. Nothing in this class links its content to the four text views
   * that follow.
   */
  @NonNull
  public final AppCompatEditText etInputCode;

  @NonNull
  public final AppCompatTextView inputCode1;

  @NonNull
  public final AppCompatTextView inputCode2;

  @NonNull
  public final AppCompatTextView inputCode3;

  @NonNull
  public final AppCompatTextView inputCode4;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private CodeInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etInputCode, @NonNull AppCompatTextView inputCode1,
      @NonNull AppCompatTextView inputCode2, @NonNull AppCompatTextView inputCode3,
      @NonNull AppCompatTextView inputCode4) {
    this.rootView = rootView;
    this.etInputCode = etInputCode;
    this.inputCode1 = inputCode1;
    this.inputCode2 = inputCode2;
    this.inputCode3 = inputCode3;
    this.inputCode4 = inputCode4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind always receives the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.b3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeInputLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // etInputCode is looked up first, then the four text views in number order. id keeps the last
    // value tried, which is the one reported if the block is left early.
    missingId: {
      id = R.id.Jd;
      AppCompatEditText etInputCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.Fm;
      AppCompatTextView inputCode1 = ViewBindings.findChildViewById(rootView, id);
      if (inputCode1 == null) {
        break missingId;
      }

      id = R.id.Gm;
      AppCompatTextView inputCode2 = ViewBindings.findChildViewById(rootView, id);
      if (inputCode2 == null) {
        break missingId;
      }

      id = R.id.Hm;
      AppCompatTextView inputCode3 = ViewBindings.findChildViewById(rootView, id);
      if (inputCode3 == null) {
        break missingId;
      }

      id = R.id.Im;
      AppCompatTextView inputCode4 = ViewBindings.findChildViewById(rootView, id);
      if (inputCode4 == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new CodeInputLayoutBinding((ConstraintLayout) rootView, etInputCode, inputCode1,
          inputCode2, inputCode3, inputCode4);
    }
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate need not declare
    // or catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
