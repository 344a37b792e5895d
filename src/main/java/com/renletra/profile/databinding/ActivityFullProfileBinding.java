/*
 * Gives typed access to the views of the edit-profile screen layout (activity_full_profile):
 * the toolbar, the form fields with their input layouts, the consent list placeholder, the
 * progress indicator and the save button. bind resolves each id below the root and throws on the
 * first one it cannot find.
 */
package com.renletra.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renletra.profile.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * once one exists, every public field refers to a view found under the same root, so none of them
 * is null.
 */
public final class ActivityFullProfileBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, as ViewBinding requires; it is the same view object
   * bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  /**
   * The three AutoCompleteTextView fields are looked up separately from their TextInputLayout
   * wrappers below, so either a field or its wrapper missing from the layout makes bind throw.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleteCountry;

  @NonNull
  public final AutoCompleteTextView autoCompleteGender;

  @NonNull
  public final AutoCompleteTextView autoCompleteLanguage;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final LinearLayout containerBottomActions;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextFirstName;

  @NonNull
  public final TextInputEditText editTextLastName;

  /**
   * bind only checks that this container exists; it neither reads nor adds any of its children.
   */
  @NonNull
  public final LinearLayout llFullProfileConsentPlaceholder;

  @NonNull
  public final NestedScrollView scrollViewMain;

  @NonNull
  public final TextInputLayout textInputLayoutCountry;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutFirstName;

  @NonNull
  public final TextInputLayout textInputLayoutGender;

  @NonNull
  public final TextInputLayout textInputLayoutLanguage;

  @NonNull
  public final TextInputLayout textInputLayoutLastName;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameters follow the field order, and bind passes its locals in that same order. Adding a
   * view means adding a field, a parameter here, an assignment and a lookup in bind. Swapping two
   * arguments of the same class, such as two edit texts, would still compile but bind the wrong
   * views.
   */
  private ActivityFullProfileBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar activityIndicator, @NonNull AutoCompleteTextView autoCompleteCountry, @NonNull AutoCompleteTextView autoCompleteGender, @NonNull AutoCompleteTextView autoCompleteLanguage, @NonNull MaterialButton buttonSave, @NonNull LinearLayout containerBottomActions, @NonNull TextInputEditText editTextEmail, @NonNull TextInputEditText editTextFirstName, @NonNull TextInputEditText editTextLastName, @NonNull LinearLayout llFullProfileConsentPlaceholder, @NonNull NestedScrollView scrollViewMain, @NonNull TextInputLayout textInputLayoutCountry, @NonNull TextInputLayout textInputLayoutEmail, @NonNull TextInputLayout textInputLayoutFirstName, @NonNull TextInputLayout textInputLayoutGender, @NonNull TextInputLayout textInputLayoutLanguage, @NonNull TextInputLayout textInputLayoutLastName, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.autoCompleteCountry = autoCompleteCountry;
    this.autoCompleteGender = autoCompleteGender;
    this.autoCompleteLanguage = autoCompleteLanguage;
    this.buttonSave = buttonSave;
    this.containerBottomActions = containerBottomActions;
    this.editTextEmail = editTextEmail;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.llFullProfileConsentPlaceholder = llFullProfileConsentPlaceholder;
    this.scrollViewMain = scrollViewMain;
    this.textInputLayoutCountry = textInputLayoutCountry;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutFirstName = textInputLayoutFirstName;
    this.textInputLayoutGender = textInputLayoutGender;
    this.textInputLayoutLanguage = textInputLayoutLanguage;
    this.textInputLayoutLastName = textInputLayoutLastName;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes then have no parent to be resolved
   * against, and the view stays detached until the caller adds it.
   */
  @NonNull
  public static ActivityFullProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because parent.addView runs whenever
   * attachToParent is true.
   */
  @NonNull
  public static ActivityFullProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated layout root itself. Passing true would
    // return parent instead, and bind would then cast and search the wrong view. A given parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_full_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws only after the view has already been
    // attached to parent.
    return bind(root);
  }

  /**
   * Looks up the eighteen child ids in the order of the field names and builds the binding only
   * when all are found; the root itself is only cast, not looked up.
   */
  @NonNull
  public static ActivityFullProfileBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the exception.
    int id;
    // A break leaves this labeled block and falls through to the throw below. The return at the
    // end of the block is the only way out on success, so the code after the block runs only when
    // a lookup returned null.
    missingId: {
      id = R.id.activity_indicator;
      // findChildViewById searches the descendants of rootView. The typed assignment casts the
      // found view, so a view of another class under this id throws ClassCastException instead of
      // taking the break.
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

      // Order decides the message: if both button_save and toolbar were missing, this check fails
      // first and the exception names button_save, since toolbar is looked up last.
      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.container_bottom_actions;
      LinearLayout containerBottomActions = ViewBindings.findChildViewById(rootView, id);
      if (containerBottomActions == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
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

      id = R.id.ll_full_profile_consent_placeholder;
      LinearLayout llFullProfileConsentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llFullProfileConsentPlaceholder == null) {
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

      id = R.id.text_input_layout_email;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root class throws
      // ClassCastException here, even after all lookups succeeded.
      return new ActivityFullProfileBinding((LinearLayout) rootView, activityIndicator, autoCompleteCountry, autoCompleteGender, autoCompleteLanguage, buttonSave, containerBottomActions, editTextEmail, editTextFirstName, editTextLastName, llFullProfileConsentPlaceholder, scrollViewMain, textInputLayoutCountry, textInputLayoutEmail, textInputLayoutFirstName, textInputLayoutGender, textInputLayoutLanguage, textInputLayoutLastName, toolbar);
    }
    // getResourceName turns id into the full "package:id/entry" form, for example ending in
    // id/toolbar when the toolbar lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup ends in an exception that carries the name, never in a null return, so
    // callers cannot receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
