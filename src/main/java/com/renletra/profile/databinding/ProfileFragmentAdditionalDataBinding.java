/*
 * Gives typed access to the views of the additional profile data screen layout
 * (profile_fragment_additional_data): the five form fields with their input layouts, the progress
 * indicator and the submit button. bind throws on the first id it cannot find.
 */
package com.renletra.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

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
 * Built only through bind, since the constructor is private, so every public field holds a
 * non-null view from the same root. Unlike the edit-profile binding, it has no email field, and it
 * has buttonSubmit where that binding has buttonSave.
 */
public final class ProfileFragmentAdditionalDataBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as the FrameLayout the root was cast to in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final AutoCompleteTextView autoCompleteCountry;

  @NonNull
  public final AutoCompleteTextView autoCompleteGender;

  @NonNull
  public final AutoCompleteTextView autoCompleteLanguage;

  @NonNull
  public final MaterialButton buttonSubmit;

  @NonNull
  public final TextInputEditText editTextFirstName;

  @NonNull
  public final TextInputEditText editTextLastName;

  /**
   * The scroll view is a required lookup like every other field, so renaming its id in the layout
   * makes bind throw.
   */
  @NonNull
  public final NestedScrollView scrollViewMain;

  @NonNull
  public final TextInputLayout textInputLayoutCountry;

  @NonNull
  public final TextInputLayout textInputLayoutFirstName;

  @NonNull
  public final TextInputLayout textInputLayoutGender;

  @NonNull
  public final TextInputLayout textInputLayoutLanguage;

  @NonNull
  public final TextInputLayout textInputLayoutLastName;

  /**
   * Parameters follow the field order, and bind passes its locals in that same order. Two views of
   * the same class, such as the two edit texts, would still compile if their arguments were
   * swapped, but each field would then hold the other view.
   */
  private ProfileFragmentAdditionalDataBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar activityIndicator, @NonNull AutoCompleteTextView autoCompleteCountry, @NonNull AutoCompleteTextView autoCompleteGender, @NonNull AutoCompleteTextView autoCompleteLanguage, @NonNull MaterialButton buttonSubmit, @NonNull TextInputEditText editTextFirstName, @NonNull TextInputEditText editTextLastName, @NonNull NestedScrollView scrollViewMain, @NonNull TextInputLayout textInputLayoutCountry, @NonNull TextInputLayout textInputLayoutFirstName, @NonNull TextInputLayout textInputLayoutGender, @NonNull TextInputLayout textInputLayoutLanguage, @NonNull TextInputLayout textInputLayoutLastName) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.autoCompleteCountry = autoCompleteCountry;
    this.autoCompleteGender = autoCompleteGender;
    this.autoCompleteLanguage = autoCompleteLanguage;
    this.buttonSubmit = buttonSubmit;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.scrollViewMain = scrollViewMain;
    this.textInputLayoutCountry = textInputLayoutCountry;
    this.textInputLayoutFirstName = textInputLayoutFirstName;
    this.textInputLayoutGender = textInputLayoutGender;
    this.textInputLayoutLanguage = textInputLayoutLanguage;
    this.textInputLayoutLastName = textInputLayoutLastName;
  }

  /**
   * Narrows ViewBinding.getRoot to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to be resolved
   * against and the view starts detached.
   */
  @NonNull
  public static ProfileFragmentAdditionalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentAdditionalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent, which is the view
    // bind must receive; parent only lends layout params.
    View root = inflater.inflate(R.layout.profile_fragment_additional_data, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs thirteen lookups in field-name order and returns only when all of them succeed; the first
   * missing id decides the exception message.
   */
  @NonNull
  public static ProfileFragmentAdditionalDataBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the exception.
    int id;
    // A break jumps past the return at the end of this block straight to the throw, so reaching
    // the code after the block always means one lookup returned null.
    missingId: {
      id = R.id.activity_indicator;
      // findChildViewById searches only below rootView. The assignment to ProgressBar casts the
      // result, so a view of another type under this id throws ClassCastException instead of
      // breaking out.
      ProgressBar activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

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

      // If button_submit and text_input_layout_last_name were both absent, the exception would
      // name button_submit, because it is checked earlier.
      id = R.id.button_submit;
      MaterialButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.edit_text_first_name;
      TextInputEditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.edit_text_last_name;
      TextInputEditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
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

      id = R.id.text_input_layout_first_name;
      TextInputLayout textInputLayoutFirstName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutFirstName == null) {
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

      id = R.id.text_input_layout_last_name;
      TextInputLayout textInputLayoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLastName == null) {
        break missingId;
      }

      // The FrameLayout cast can still throw after all thirteen lookups pass, if the layout's root
      // element is another class.
      return new ProfileFragmentAdditionalDataBinding((FrameLayout) rootView, activityIndicator, autoCompleteCountry, autoCompleteGender, autoCompleteLanguage, buttonSubmit, editTextFirstName, editTextLastName, scrollViewMain, textInputLayoutCountry, textInputLayoutFirstName, textInputLayoutGender, textInputLayoutLanguage, textInputLayoutLastName);
    }
    // The name has the "package:id/entry" form, so the message points at the exact id that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
