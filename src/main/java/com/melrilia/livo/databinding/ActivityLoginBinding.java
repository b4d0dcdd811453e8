/*
 * Binds the layout used for the login screen, whose root is a ConstraintLayout, and exposes its
 * children as typed final fields. The inflate overloads create the view tree and pass it to bind.
 * bind resolves each required child by id in declaration order and only calls the private
 * constructor once every lookup has succeeded. A missing child stops construction with a
 * NullPointerException that carries the missing id's resource name.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The only reference to the layout root, since this binding has no separate public root field;
   * read it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnFacebook;

  @NonNull
  public final LinearLayout btnGoogle;

  @NonNull
  public final TextView btnPhone;

  @NonNull
  public final CheckBox cbAsNew;

  @NonNull
  public final LinearLayout containerAgreement;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final Group groupAgreementAlert;

  @NonNull
  public final Group groupPhone;

  @NonNull
  public final AppCompatImageView ivAgreementAlert;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivEmail;

  @NonNull
  public final TextView lastLoginFaceBookTV;

  @NonNull
  public final TextView lastLoginGoogleTV;

  @NonNull
  public final ImageView topBgIV;

  @NonNull
  public final AppCompatTextView tvAgreementAlert;

  @NonNull
  public final TextView tvAgreementTip;

  @NonNull
  public final TextView vTest;

  /**
   * Private, and reached only from bind after every argument has passed its null check.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnFacebook,
      @NonNull LinearLayout btnGoogle, @NonNull TextView btnPhone, @NonNull CheckBox cbAsNew,
      @NonNull LinearLayout containerAgreement, @NonNull EditText etPhone,
      @NonNull Group groupAgreementAlert, @NonNull Group groupPhone,
      @NonNull AppCompatImageView ivAgreementAlert, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatImageView ivEmail, @NonNull TextView lastLoginFaceBookTV,
      @NonNull TextView lastLoginGoogleTV, @NonNull ImageView topBgIV,
      @NonNull AppCompatTextView tvAgreementAlert, @NonNull TextView tvAgreementTip,
      @NonNull TextView vTest) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnPhone = btnPhone;
    this.cbAsNew = cbAsNew;
    this.containerAgreement = containerAgreement;
    this.etPhone = etPhone;
    this.groupAgreementAlert = groupAgreementAlert;
    this.groupPhone = groupPhone;
    this.ivAgreementAlert = ivAgreementAlert;
    this.ivCheck = ivCheck;
    this.ivEmail = ivEmail;
    this.lastLoginFaceBookTV = lastLoginFaceBookTV;
    this.lastLoginGoogleTV = lastLoginGoogleTV;
    this.topBgIV = topBgIV;
    this.tvAgreementAlert = tvAgreementAlert;
    this.tvAgreementTip = tvAgreementTip;
    this.vTest = vTest;
  }

  /**
   * Returns the inflated root so the caller can install it, for example with setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent; the root's layout_* attributes are ignored until it
   * is attached somewhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, because the parent is dereferenced
   * directly to add the view.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach the view, so the returned View is always the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.e0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * It throws a ClassCastException in the final constructor call if rootView is not a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while keeping the
    // failing id in the shared variable.
    missingId: {
      id = R.id.E4;
      LinearLayout btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.G4;
      LinearLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.J4;
      TextView btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.U5;
      CheckBox cbAsNew = ViewBindings.findChildViewById(rootView, id);
      if (cbAsNew == null) {
        break missingId;
      }

      id = R.id.S9;
      LinearLayout containerAgreement = ViewBindings.findChildViewById(rootView, id);
      if (containerAgreement == null) {
        break missingId;
      }

      id = R.id.Qd;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.Wg;
      // ConstraintLayout Group helpers are looked up like ordinary views, so a Group missing from
      // the layout also aborts binding.
      Group groupAgreementAlert = ViewBindings.findChildViewById(rootView, id);
      if (groupAgreementAlert == null) {
        break missingId;
      }

      id = R.id.ki;
      Group groupPhone = ViewBindings.findChildViewById(rootView, id);
      if (groupPhone == null) {
        break missingId;
      }

      id = R.id.fo;
      AppCompatImageView ivAgreementAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreementAlert == null) {
        break missingId;
      }

      id = R.id.Hp;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.wq;
      AppCompatImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.fw;
      TextView lastLoginFaceBookTV = ViewBindings.findChildViewById(rootView, id);
      if (lastLoginFaceBookTV == null) {
        break missingId;
      }

      id = R.id.gw;
      TextView lastLoginGoogleTV = ViewBindings.findChildViewById(rootView, id);
      if (lastLoginGoogleTV == null) {
        break missingId;
      }

      id = R.id.NO;
      ImageView topBgIV = ViewBindings.findChildViewById(rootView, id);
      if (topBgIV == null) {
        break missingId;
      }

      id = R.id.XP;
      AppCompatTextView tvAgreementAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementAlert == null) {
        break missingId;
      }

      id = R.id.YP;
      TextView tvAgreementTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTip == null) {
        break missingId;
      }

      id = R.id.y30;
      TextView vTest = ViewBindings.findChildViewById(rootView, id);
      if (vTest == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the root is cast rather than looked up,
      // since it is the view bind was given.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnFacebook, btnGoogle, btnPhone,
          cbAsNew, containerAgreement, etPhone, groupAgreementAlert, groupPhone, ivAgreementAlert,
          ivCheck, ivEmail, lastLoginFaceBookTV, lastLoginGoogleTV, topBgIV, tvAgreementAlert,
          tvAgreementTip, vTest);
    }
    // The id still holds the value from the lookup that broke out, so the message names the first
    // missing view in declaration order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
