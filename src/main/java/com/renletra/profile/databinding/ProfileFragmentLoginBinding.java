/*
 * Gives typed access to the views of the sign-in screen layout (profile_fragment_login): the mail
 * and password fields, the error text, the progress indicator, the sign-in and register buttons
 * and the forgot-password link. bind throws on the first id it cannot find.
 */
package com.renletra.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Created only by bind, and all nine view fields are required, so a binding never holds a null
 * view.
 */
public final class ProfileFragmentLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btLogin;

  @NonNull
  public final MaterialButton btLoginRegister;

  @NonNull
  public final TextInputEditText etLoginMail;

  @NonNull
  public final TextInputEditText etLoginPassword;

  @NonNull
  public final TextInputLayout ilLoginMail;

  @NonNull
  public final TextInputLayout ilLoginPassword;

  @NonNull
  public final ProgressBar pbLogin;

  @NonNull
  public final TextView tvLoginError;

  @NonNull
  public final TextView tvLoginForgotPassword;

  /**
   * Parameter order matches both the field order and the argument order in bind. The two
   * MaterialButtons, or the two TextInputEditTexts, would swap silently if their arguments were
   * reordered, since their types match.
   */
  private ProfileFragmentLoginBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btLogin, @NonNull MaterialButton btLoginRegister, @NonNull TextInputEditText etLoginMail, @NonNull TextInputEditText etLoginPassword, @NonNull TextInputLayout ilLoginMail, @NonNull TextInputLayout ilLoginPassword, @NonNull ProgressBar pbLogin, @NonNull TextView tvLoginError, @NonNull TextView tvLoginForgotPassword) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.btLoginRegister = btLoginRegister;
    this.etLoginMail = etLoginMail;
    this.etLoginPassword = etLoginPassword;
    this.ilLoginMail = ilLoginMail;
    this.ilLoginPassword = ilLoginPassword;
    this.pbLogin = pbLogin;
    this.tvLoginError = tvLoginError;
    this.tvLoginForgotPassword = tvLoginForgotPassword;
  }

  /**
   * Narrows getRoot to FrameLayout, the class bind casts the root to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ProfileFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root instead of parent, so bind sees the
    // right view. The root is added to parent afterwards only when asked, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.profile_fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nine ids in field-name order and throws on the first one missing, so no partly
   * filled binding is ever returned.
   */
  @NonNull
  public static ProfileFragmentLoginBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the exception.
    int id;
    // Leaving this block by break skips the return and goes to the throw; leaving it by return
    // means all nine lookups succeeded.
    missingId: {
      id = R.id.bt_login;
      // Searches the descendants of rootView. If the view under bt_login is not a MaterialButton,
      // the typed assignment throws ClassCastException rather than taking the break.
      MaterialButton btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.bt_login_register;
      MaterialButton btLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (btLoginRegister == null) {
        break missingId;
      }

      id = R.id.et_login_mail;
      TextInputEditText etLoginMail = ViewBindings.findChildViewById(rootView, id);
      if (etLoginMail == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      TextInputEditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.il_login_mail;
      TextInputLayout ilLoginMail = ViewBindings.findChildViewById(rootView, id);
      if (ilLoginMail == null) {
        break missingId;
      }

      id = R.id.il_login_password;
      TextInputLayout ilLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (ilLoginPassword == null) {
        break missingId;
      }

      id = R.id.pb_login;
      ProgressBar pbLogin = ViewBindings.findChildViewById(rootView, id);
      if (pbLogin == null) {
        break missingId;
      }

      // With both tv_login_error and tv_login_forgot_password missing, the message names
      // tv_login_error, because it is checked first.
      id = R.id.tv_login_error;
      TextView tvLoginError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginError == null) {
        break missingId;
      }

      id = R.id.tv_login_forgot_password;
      TextView tvLoginForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginForgotPassword == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout, even when every child
      // was found.
      return new ProfileFragmentLoginBinding((FrameLayout) rootView, btLogin, btLoginRegister, etLoginMail, etLoginPassword, ilLoginMail, ilLoginPassword, pbLogin, tvLoginError, tvLoginForgotPassword);
    }
    // The message carries the "package:id/entry" name of the id that failed, such as one ending in
    // id/pb_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
