/*
 * Binds the consent screen layout to typed fields, so callers reach its nine views without
 * repeated lookups. Callers either use one of the two inflate methods, which both end in bind, or
 * pass an already inflated view straight to bind. bind looks up every view by its id below the
 * root and stops at the first one that is absent, throwing an exception. Otherwise it builds an
 * immutable instance whose root must be a FrameLayout. Instances share nothing, and each holds the
 * views of one inflated tree.
 */
package com.renletra.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renletra.profile.R;

/**
 * Every public field is final and set once in the private constructor, so the references stay
 * fixed to the tree passed to bind, and a newly inflated tree needs a new instance.
 */
public final class ProfileFragmentConsentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot and kept private, so callers reach it only
   * through the ViewBinding contract.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btConsentNext;

  @NonNull
  public final TextView consentError;

  @NonNull
  public final ImageView infoPrivacyPolicyIcon;

  @NonNull
  public final TextView infoPrivacyPolicyText;

  @NonNull
  public final LinearLayout llConsentPlaceholder;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final TextView reg;

  @NonNull
  public final TextView textView4;

  private ProfileFragmentConsentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btConsentNext, @NonNull TextView consentError,
      @NonNull ImageView infoPrivacyPolicyIcon, @NonNull TextView infoPrivacyPolicyText,
      @NonNull LinearLayout llConsentPlaceholder, @NonNull NestedScrollView nestedScrollView2,
      @NonNull ProgressBar progressLoader, @NonNull TextView reg, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btConsentNext = btConsentNext;
    this.consentError = consentError;
    this.infoPrivacyPolicyIcon = infoPrivacyPolicyIcon;
    this.infoPrivacyPolicyText = infoPrivacyPolicyText;
    this.llConsentPlaceholder = llConsentPlaceholder;
    this.nestedScrollView2 = nestedScrollView2;
    this.progressLoader = progressLoader;
    this.reg = reg;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added by hand below, so the parent is
    // used only to build layout params for the root. A true attachToParent needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.profile_fragment_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentConsentBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bt_consent_next;
      MaterialButton btConsentNext = ViewBindings.findChildViewById(rootView, id);
      if (btConsentNext == null) {
        break missingId;
      }

      id = R.id.consent_error;
      TextView consentError = ViewBindings.findChildViewById(rootView, id);
      if (consentError == null) {
        break missingId;
      }

      id = R.id.infoPrivacyPolicyIcon;
      ImageView infoPrivacyPolicyIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoPrivacyPolicyIcon == null) {
        break missingId;
      }

      id = R.id.infoPrivacyPolicyText;
      TextView infoPrivacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (infoPrivacyPolicyText == null) {
        break missingId;
      }

      id = R.id.ll_consent_placeholder;
      LinearLayout llConsentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llConsentPlaceholder == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.reg;
      TextView reg = ViewBindings.findChildViewById(rootView, id);
      if (reg == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the root to be a
      // FrameLayout, or a ClassCastException follows.
      return new ProfileFragmentConsentBinding((FrameLayout) rootView, btConsentNext, consentError,
          infoPrivacyPolicyIcon, infoPrivacyPolicyText, llConsentPlaceholder, nestedScrollView2,
          progressLoader, reg, textView4);
    }
    // Reached only through a break, with id naming the first view found missing. For example, if
    // bt_consent_next exists but consent_error does not, the message carries the resource name of
    // consent_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
