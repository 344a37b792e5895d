/*
 * Holds typed references to the nine views of the forgot-password layout, including the mail input
 * field, its input layout, a progress bar, the reset button and an error text. Callers get an
 * instance either from inflate, which inflates that layout and then calls bind, or from bind
 * directly on an existing tree. bind checks every required id below the root in a fixed order and
 * throws as soon as one is absent, so a returned instance never holds a null field.
 */
package com.renletra.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renletra.profile.R;

/**
 * Each field points into the one tree given to bind and is final, so the binding belongs with that
 * tree and cannot be moved to another.
 */
public final class ProfileFragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText etForgotPwdMail;

  @NonNull
  public final TextInputLayout ilForgotPasswordMail;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivForgotPassword;

  @NonNull
  public final ProgressBar pbForgotPwd;

  @NonNull
  public final TextView reg;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final TextView tvForgotPasswordDescription;

  @NonNull
  public final TextView tvForgotPwdError;

  /**
   * Only bind calls this, after it has confirmed every argument is non-null.
   */
  private ProfileFragmentForgotPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText etForgotPwdMail, @NonNull TextInputLayout ilForgotPasswordMail,
      @NonNull ImageView imageView5, @NonNull ImageView ivForgotPassword,
      @NonNull ProgressBar pbForgotPwd, @NonNull TextView reg, @NonNull MaterialButton resetButton,
      @NonNull TextView tvForgotPasswordDescription, @NonNull TextView tvForgotPwdError) {
    this.rootView = rootView;
    this.etForgotPwdMail = etForgotPwdMail;
    this.ilForgotPasswordMail = ilForgotPasswordMail;
    this.imageView5 = imageView5;
    this.ivForgotPassword = ivForgotPassword;
    this.pbForgotPwd = pbForgotPwd;
    this.reg = reg;
    this.resetButton = resetButton;
    this.tvForgotPasswordDescription = tvForgotPasswordDescription;
    this.tvForgotPwdError = tvForgotPwdError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and calling addView afterwards keeps the returned value the
    // inflated root itself; with true, the inflater would return the parent, which bind cannot
    // use.
    View root = inflater.inflate(R.layout.profile_fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The mail field is looked up first, and if it is missing the block ends at once, before any
      // later view is searched.
      id = R.id.et_forgot_pwd_mail;
      TextInputEditText etForgotPwdMail = ViewBindings.findChildViewById(rootView, id);
      if (etForgotPwdMail == null) {
        break missingId;
      }

      id = R.id.il_forgot_password_mail;
      TextInputLayout ilForgotPasswordMail = ViewBindings.findChildViewById(rootView, id);
      if (ilForgotPasswordMail == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.iv_forgot_password;
      ImageView ivForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivForgotPassword == null) {
        break missingId;
      }

      id = R.id.pb_forgot_pwd;
      ProgressBar pbForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (pbForgotPwd == null) {
        break missingId;
      }

      id = R.id.reg;
      TextView reg = ViewBindings.findChildViewById(rootView, id);
      if (reg == null) {
        break missingId;
      }

      id = R.id.reset_button;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password_description;
      TextView tvForgotPasswordDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPasswordDescription == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pwd_error;
      TextView tvForgotPwdError = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPwdError == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout, and any other root type fails here.
      return new ProfileFragmentForgotPasswordBinding((FrameLayout) rootView, etForgotPwdMail,
          ilForgotPasswordMail, imageView5, ivForgotPassword, pbForgotPwd, reg, resetButton,
          tvForgotPasswordDescription, tvForgotPwdError);
    }
    // id still holds the id that caused the break. For example, if pb_forgot_pwd is absent, the
    // four views before it were found and the message names pb_forgot_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
