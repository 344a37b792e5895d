/*
 * Binds the consent block layout: a checkbox with its text, a mandatory marker and an error row.
 * inflate loads R.layout.profile_view_terms and hands the root to bind. bind looks up five child
 * views by id and wraps them with the ConstraintLayout root in an immutable binding, and getRoot
 * returns that root. The root is exposed twice, through getRoot and as clConsentRoot, which are
 * the same object.
 */
package com.renletra.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.renletra.profile.R;

public final class ProfileViewTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbConsent;

  @NonNull
  public final ConstraintLayout clConsentRoot;

  @NonNull
  public final LinearLayout llConsentError;

  @NonNull
  public final TextView tvConsent;

  @NonNull
  public final TextView tvConsentError;

  @NonNull
  public final TextView tvConsentMandatory;

  /**
   * Private so only bind creates instances, after every lookup has succeeded.
   */
  private ProfileViewTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox cbConsent, @NonNull ConstraintLayout clConsentRoot,
      @NonNull LinearLayout llConsentError, @NonNull TextView tvConsent,
      @NonNull TextView tvConsentError, @NonNull TextView tvConsentMandatory) {
    this.rootView = rootView;
    this.cbConsent = cbConsent;
    this.clConsentRoot = clConsentRoot;
    this.llConsentError = llConsentError;
    this.tvConsent = tvConsent;
    this.tvConsentError = tvConsentError;
    this.tvConsentMandatory = tvConsentMandatory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the view is added only after inflation
   * finishes, so bind sees the same hierarchy either way.
   */
  @NonNull
  public static ProfileViewTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_view_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewTermsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set to that lookup's id, which the code after the
    // block turns into the error message. For example, a missing tv_consent_error is reported by
    // that name after cb_consent, ll_consent_error and tv_consent were found.
    missingId: {
      id = R.id.cb_consent;
      MaterialCheckBox cbConsent = ViewBindings.findChildViewById(rootView, id);
      if (cbConsent == null) {
        break missingId;
      }

      // No lookup is needed here: clConsentRoot is the root itself, so it can never be missing,
      // but the cast throws a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clConsentRoot = (ConstraintLayout) rootView;

      id = R.id.ll_consent_error;
      LinearLayout llConsentError = ViewBindings.findChildViewById(rootView, id);
      if (llConsentError == null) {
        break missingId;
      }

      id = R.id.tv_consent;
      TextView tvConsent = ViewBindings.findChildViewById(rootView, id);
      if (tvConsent == null) {
        break missingId;
      }

      id = R.id.tv_consent_error;
      TextView tvConsentError = ViewBindings.findChildViewById(rootView, id);
      if (tvConsentError == null) {
        break missingId;
      }

      id = R.id.tv_consent_mandatory;
      TextView tvConsentMandatory = ViewBindings.findChildViewById(rootView, id);
      if (tvConsentMandatory == null) {
        break missingId;
      }

      return new ProfileViewTermsBinding((ConstraintLayout) rootView, cbConsent, clConsentRoot,
          llConsentError, tvConsent, tvConsentError, tvConsentMandatory);
    }
    // Only the first missing view in lookup order is named, since the block exits at the first
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
