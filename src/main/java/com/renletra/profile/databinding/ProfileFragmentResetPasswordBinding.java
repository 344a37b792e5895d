/*
 * Binds the reset-password screen's inflated layout to typed fields, so callers reach its widgets
 * without repeated lookups. Either inflate overload loads R.layout.profile_fragment_reset_password
 * and passes the root to bind. bind finds each of twelve child views by id and, if all exist,
 * builds the immutable binding. getRoot then returns the FrameLayout root for the caller to show.
 * A missing view stops binding at once with a NullPointerException naming that id, so a
 * half-filled binding is never returned.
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
 * A view binding for resetting the password.
 */
public final class ProfileFragmentResetPasswordBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and reached only through getRoot; bind casts it to
   * FrameLayout, so a root of another type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btResetPassword;

  @NonNull
  public final TextInputEditText etResetPassword;

  @NonNull
  public final TextInputEditText etResetPasswordNew;

  @NonNull
  public final TextInputEditText etResetPasswordNewRepeat;

  @NonNull
  public final TextInputLayout ilResetPassword;

  @NonNull
  public final TextInputLayout ilResetPasswordNew;

  @NonNull
  public final TextInputLayout ilResetPasswordNewRepeat;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar pbResetPassword;

  @NonNull
  public final TextView reg;

  @NonNull
  public final TextView textViewPasswordRequirementsDescriptionReset;

  @NonNull
  public final TextView tvResetErrorResponse;

  /**
   * Private so every instance comes from bind, which has already checked that each view is
   * non-null; all fields are final and set once here.
   */
  private ProfileFragmentResetPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btResetPassword, @NonNull TextInputEditText etResetPassword,
      @NonNull TextInputEditText etResetPasswordNew,
      @NonNull TextInputEditText etResetPasswordNewRepeat,
      @NonNull TextInputLayout ilResetPassword, @NonNull TextInputLayout ilResetPasswordNew,
      @NonNull TextInputLayout ilResetPasswordNewRepeat, @NonNull ImageView imageView,
      @NonNull ProgressBar pbResetPassword, @NonNull TextView reg,
      @NonNull TextView textViewPasswordRequirementsDescriptionReset,
      @NonNull TextView tvResetErrorResponse) {
    this.rootView = rootView;
    this.btResetPassword = btResetPassword;
    this.etResetPassword = etResetPassword;
    this.etResetPasswordNew = etResetPasswordNew;
    this.etResetPasswordNewRepeat = etResetPasswordNewRepeat;
    this.ilResetPassword = ilResetPassword;
    this.ilResetPasswordNew = ilResetPasswordNew;
    this.ilResetPasswordNewRepeat = ilResetPasswordNewRepeat;
    this.imageView = imageView;
    this.pbResetPassword = pbResetPassword;
    this.reg = reg;
    this.textViewPasswordRequirementsDescriptionReset = textViewPasswordRequirementsDescriptionReset;
    this.tvResetErrorResponse = tvResetErrorResponse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller adds it wherever needed.
   */
  @NonNull
  public static ProfileFragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by the addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.profile_fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, whether it came from inflate or is a view the
   * caller already has, such as a fragment's root.
   */
  @NonNull
  public static ProfileFragmentResetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a lookup returns null the break leaves
    // id holding exactly the one that failed. For example, if et_reset_password_new is absent, the
    // first two lookups succeed, id is R.id.et_reset_password_new, and the message names that
    // view. Lookups run in this fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.bt_reset_password;
      MaterialButton btResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btResetPassword == null) {
        break missingId;
      }

      id = R.id.et_reset_password;
      TextInputEditText etResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (etResetPassword == null) {
        break missingId;
      }

      id = R.id.et_reset_password_new;
      TextInputEditText etResetPasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (etResetPasswordNew == null) {
        break missingId;
      }

      id = R.id.et_reset_password_new_repeat;
      TextInputEditText etResetPasswordNewRepeat = ViewBindings.findChildViewById(rootView, id);
      if (etResetPasswordNewRepeat == null) {
        break missingId;
      }

      id = R.id.il_reset_password;
      TextInputLayout ilResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (ilResetPassword == null) {
        break missingId;
      }

      id = R.id.il_reset_password_new;
      TextInputLayout ilResetPasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (ilResetPasswordNew == null) {
        break missingId;
      }

      id = R.id.il_reset_password_new_repeat;
      TextInputLayout ilResetPasswordNewRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ilResetPasswordNewRepeat == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pb_reset_password;
      ProgressBar pbResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (pbResetPassword == null) {
        break missingId;
      }

      id = R.id.reg;
      TextView reg = ViewBindings.findChildViewById(rootView, id);
      if (reg == null) {
        break missingId;
      }

      id = R.id.textViewPasswordRequirementsDescriptionReset;
      TextView textViewPasswordRequirementsDescriptionReset = ViewBindings.findChildViewById(rootView, id);
      if (textViewPasswordRequirementsDescriptionReset == null) {
        break missingId;
      }

      id = R.id.tv_reset_error_response;
      TextView tvResetErrorResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvResetErrorResponse == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast happens last, after the
      // children are known to exist.
      return new ProfileFragmentResetPasswordBinding((FrameLayout) rootView, btResetPassword,
          etResetPassword, etResetPasswordNew, etResetPasswordNewRepeat, ilResetPassword,
          ilResetPasswordNew, ilResetPasswordNewRepeat, imageView, pbResetPassword, reg,
          textViewPasswordRequirementsDescriptionReset, tvResetErrorResponse);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
