/*
 * Gives typed access to the views of the registration screen layout (profile_fragment_register):
 * the name, gender, language, country, mail and password fields with their input layouts, the
 * password rules text, the error text, the progress indicator and the register button. bind throws
 * on the first id it cannot find.
 */
package com.renletra.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renletra.profile.R;

/**
 * Holds one reference per id'd view of the registration layout, and bind sets every one of them to
 * a non-null view; the constructor is private, so instances come from inflate or bind, and inflate
 * itself ends in bind.
 */
public final class ProfileFragmentRegisterBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the view it is given to
   * FrameLayout, so the layout's root element has to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three AutoCompleteTextView fields hold the country, gender and language entries; the
   * TextInputLayout wrappers with matching names are the textInputLayout* fields further down.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleteCountry;

  @NonNull
  public final AutoCompleteTextView autoCompleteGender;

  @NonNull
  public final AutoCompleteTextView autoCompleteLanguage;

  /**
   * The il* fields are TextInputLayout wrappers, the kind of view that extension checks such as
   * isValidInput and resetError act on in the other screens; the edit texts holding the typed text
   * are the register* fields.
   */
  @NonNull
  public final TextInputLayout ilRegisterFirstName;

  @NonNull
  public final TextInputLayout ilRegisterLastName;

  @NonNull
  public final TextInputLayout ilRegisterLoginId;

  @NonNull
  public final TextInputLayout ilRegisterPassword;

  @NonNull
  public final TextInputLayout ilRegisterPasswordRepeat;

  /**
   * The progress indicator; it is a separate view, so showing or hiding it does not change the
   * form fields.
   */
  @NonNull
  public final ProgressBar registerActivityIndicator;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final TextInputEditText registerFirstname;

  @NonNull
  public final TextInputEditText registerLastname;

  @NonNull
  public final TextInputEditText registerMail;

  @NonNull
  public final TextInputEditText registerPwd;

  @NonNull
  public final TextInputEditText registerPwd2;

  @NonNull
  public final NestedScrollView scrollViewMain;

  @NonNull
  public final TextInputLayout textInputLayoutCountry;

  @NonNull
  public final TextInputLayout textInputLayoutGender;

  @NonNull
  public final TextInputLayout textInputLayoutLanguage;

  /**
   * PasswordSchemaObserver writes the formatted password rules into this view whenever a password
   * schema is delivered.
   */
  @NonNull
  public final TextView textViewPasswordRequirementsDescription;

  /**
   * Error text of the form, as opposed to the per-field errors that sit on the TextInputLayout
   * wrappers.
   */
  @NonNull
  public final TextView tvRegisterError;

  /**
   * Called from bind after every lookup has succeeded, so none of the assigned fields is null.
   */
  private ProfileFragmentRegisterBinding(@NonNull FrameLayout rootView, @NonNull AutoCompleteTextView autoCompleteCountry, @NonNull AutoCompleteTextView autoCompleteGender, @NonNull AutoCompleteTextView autoCompleteLanguage, @NonNull TextInputLayout ilRegisterFirstName, @NonNull TextInputLayout ilRegisterLastName, @NonNull TextInputLayout ilRegisterLoginId, @NonNull TextInputLayout ilRegisterPassword, @NonNull TextInputLayout ilRegisterPasswordRepeat, @NonNull ProgressBar registerActivityIndicator, @NonNull MaterialButton registerButton, @NonNull TextInputEditText registerFirstname, @NonNull TextInputEditText registerLastname, @NonNull TextInputEditText registerMail, @NonNull TextInputEditText registerPwd, @NonNull TextInputEditText registerPwd2, @NonNull NestedScrollView scrollViewMain, @NonNull TextInputLayout textInputLayoutCountry, @NonNull TextInputLayout textInputLayoutGender, @NonNull TextInputLayout textInputLayoutLanguage, @NonNull TextView textViewPasswordRequirementsDescription, @NonNull TextView tvRegisterError) {
    this.rootView = rootView;
    this.autoCompleteCountry = autoCompleteCountry;
    this.autoCompleteGender = autoCompleteGender;
    this.autoCompleteLanguage = autoCompleteLanguage;
    this.ilRegisterFirstName = ilRegisterFirstName;
    this.ilRegisterLastName = ilRegisterLastName;
    this.ilRegisterLoginId = ilRegisterLoginId;
    this.ilRegisterPassword = ilRegisterPassword;
    this.ilRegisterPasswordRepeat = ilRegisterPasswordRepeat;
    this.registerActivityIndicator = registerActivityIndicator;
    this.registerButton = registerButton;
    this.registerFirstname = registerFirstname;
    this.registerLastname = registerLastname;
    this.registerMail = registerMail;
    this.registerPwd = registerPwd;
    this.registerPwd2 = registerPwd2;
    this.scrollViewMain = scrollViewMain;
    this.textInputLayoutCountry = textInputLayoutCountry;
    this.textInputLayoutGender = textInputLayoutGender;
    this.textInputLayoutLanguage = textInputLayoutLanguage;
    this.textViewPasswordRequirementsDescription = textViewPasswordRequirementsDescription;
    this.tvRegisterError = tvRegisterError;
  }

  /**
   * Returns the same FrameLayout that bind received, which is the view a fragment hands back from
   * onCreateView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root's layout parameters are not resolved against a
   * parent and the view is attached nowhere.
   */
  @NonNull
  public static ProfileFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ProfileFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because the inflater would otherwise
    // return the parent instead of the layout root, and bind would then search and cast the wrong
    // view; addView below does the attaching.
    View root = inflater.inflate(R.layout.profile_fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id throws while the view is already added to
    // the parent.
    return bind(root);
  }

  /**
   * Searches below rootView for each id in a fixed order, and the first failed lookup stops the
   * search, so only one missing id is ever reported.
   */
  @NonNull
  public static ProfileFragmentRegisterBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the exception.
    int id;
    // Any break leaves this block and skips the return, landing on the throw below; reaching the
    // end of the block always means every view was found.
    missingId: {
      // The order of the lookups decides which id the exception names when several are missing: if
      // register_pwd and tv_register_error are both absent, the message names register_pwd.
      id = R.id.auto_complete_country;
      AutoCompleteTextView autoCompleteCountry = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteCountry == null) {
        break missingId;
      }

      id = R.id.auto_complete_gender;
      AutoCompleteTextView autoCompleteGender = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteGender == null) {
        break missingId;
      }

      id = R.id.auto_complete_language;
      AutoCompleteTextView autoCompleteLanguage = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteLanguage == null) {
        break missingId;
      }

      id = R.id.il_register_first_name;
      TextInputLayout ilRegisterFirstName = ViewBindings.findChildViewById(rootView, id);
      if (ilRegisterFirstName == null) {
        break missingId;
      }

      id = R.id.il_register_last_name;
      TextInputLayout ilRegisterLastName = ViewBindings.findChildViewById(rootView, id);
      if (ilRegisterLastName == null) {
        break missingId;
      }

      id = R.id.il_register_login_id;
      TextInputLayout ilRegisterLoginId = ViewBindings.findChildViewById(rootView, id);
      if (ilRegisterLoginId == null) {
        break missingId;
      }

      id = R.id.il_register_password;
      TextInputLayout ilRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (ilRegisterPassword == null) {
        break missingId;
      }

      id = R.id.il_register_password_repeat;
      TextInputLayout ilRegisterPasswordRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ilRegisterPasswordRepeat == null) {
        break missingId;
      }

      id = R.id.register_activity_indicator;
      ProgressBar registerActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityIndicator == null) {
        break missingId;
      }

      id = R.id.register_button;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.register_firstname;
      TextInputEditText registerFirstname = ViewBindings.findChildViewById(rootView, id);
      if (registerFirstname == null) {
        break missingId;
      }

      id = R.id.register_lastname;
      TextInputEditText registerLastname = ViewBindings.findChildViewById(rootView, id);
      if (registerLastname == null) {
        break missingId;
      }

      id = R.id.register_mail;
      TextInputEditText registerMail = ViewBindings.findChildViewById(rootView, id);
      if (registerMail == null) {
        break missingId;
      }

      id = R.id.register_pwd;
      TextInputEditText registerPwd = ViewBindings.findChildViewById(rootView, id);
      if (registerPwd == null) {
        break missingId;
      }

      id = R.id.register_pwd2;
      TextInputEditText registerPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (registerPwd2 == null) {
        break missingId;
      }

      id = R.id.scroll_view_main;
      NestedScrollView scrollViewMain = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewMain == null) {
        break missingId;
      }

      id = R.id.text_input_layout_country;
      TextInputLayout textInputLayoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCountry == null) {
        break missingId;
      }

      id = R.id.text_input_layout_gender;
      TextInputLayout textInputLayoutGender = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutGender == null) {
        break missingId;
      }

      id = R.id.text_input_layout_language;
      TextInputLayout textInputLayoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLanguage == null) {
        break missingId;
      }

      id = R.id.text_view_password_requirements_description;
      TextView textViewPasswordRequirementsDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewPasswordRequirementsDescription == null) {
        break missingId;
      }

      id = R.id.tv_register_error;
      TextView tvRegisterError = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterError == null) {
        break missingId;
      }

      // The cast comes after all lookups have passed, so a root that is not a FrameLayout fails
      // with a ClassCastException, not the missing-view message.
      return new ProfileFragmentRegisterBinding((FrameLayout) rootView, autoCompleteCountry, autoCompleteGender, autoCompleteLanguage, ilRegisterFirstName, ilRegisterLastName, ilRegisterLoginId, ilRegisterPassword, ilRegisterPasswordRepeat, registerActivityIndicator, registerButton, registerFirstname, registerLastname, registerMail, registerPwd, registerPwd2, scrollViewMain, textInputLayoutCountry, textInputLayoutGender, textInputLayoutLanguage, textViewPasswordRequirementsDescription, tvRegisterError);
    }
    // getResourceName gives the full resource name in the form package:id/entry, so the message
    // points to the exact id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
