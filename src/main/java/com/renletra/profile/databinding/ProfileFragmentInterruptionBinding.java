/*
 * Wraps the interruption screen layout in an object whose fields are its seven views, among them
 * two images, a continue button, a progress bar and three text views. inflate produces the tree
 * and hands its root to bind, and bind may also be called alone on a tree that already exists.
 * Every id must resolve below the root, or bind throws before any instance is built.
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
import com.renletra.profile.R;

/**
 * Immutable after construction: the fields are final and assigned only in the private constructor
 * that bind calls.
 */
public final class ProfileFragmentInterruptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivInterruptionIcon;

  @NonNull
  public final MaterialButton mbInterruptionContinue;

  @NonNull
  public final ProgressBar registerActivityIndicator2;

  @NonNull
  public final TextView tvInterruptionDescription;

  @NonNull
  public final TextView tvInterruptionEmailAddress;

  @NonNull
  public final TextView tvInterruptionTitle;

  private ProfileFragmentInterruptionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView4, @NonNull ImageView ivInterruptionIcon,
      @NonNull MaterialButton mbInterruptionContinue,
      @NonNull ProgressBar registerActivityIndicator2,
      @NonNull TextView tvInterruptionDescription, @NonNull TextView tvInterruptionEmailAddress,
      @NonNull TextView tvInterruptionTitle) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.ivInterruptionIcon = ivInterruptionIcon;
    this.mbInterruptionContinue = mbInterruptionContinue;
    this.registerActivityIndicator2 = registerActivityIndicator2;
    this.tvInterruptionDescription = tvInterruptionDescription;
    this.tvInterruptionEmailAddress = tvInterruptionEmailAddress;
    this.tvInterruptionTitle = tvInterruptionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind was given, which is the root of this binding's whole
    // tree.
    return rootView;
  }

  @NonNull
  public static ProfileFragmentInterruptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentInterruptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to true, the inflater would hand back the parent rather than the new root,
    // so the root is inflated detached and added by hand. That explicit addView requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.profile_fragment_interruption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentInterruptionBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Order matters only for reporting: the first absent id in this sequence is the one named in
      // the exception.
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_interruption_icon;
      ImageView ivInterruptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInterruptionIcon == null) {
        break missingId;
      }

      id = R.id.mb_interruption_continue;
      MaterialButton mbInterruptionContinue = ViewBindings.findChildViewById(rootView, id);
      if (mbInterruptionContinue == null) {
        break missingId;
      }

      id = R.id.register_activity_indicator2;
      ProgressBar registerActivityIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (registerActivityIndicator2 == null) {
        break missingId;
      }

      id = R.id.tv_interruption_description;
      TextView tvInterruptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvInterruptionDescription == null) {
        break missingId;
      }

      id = R.id.tv_interruption_email_address;
      TextView tvInterruptionEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvInterruptionEmailAddress == null) {
        break missingId;
      }

      id = R.id.tv_interruption_title;
      TextView tvInterruptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInterruptionTitle == null) {
        break missingId;
      }

      // Built only after all seven lookups returned views. The cast makes a root that is not a
      // FrameLayout fail with a ClassCastException.
      return new ProfileFragmentInterruptionBinding((FrameLayout) rootView, imageView4,
          ivInterruptionIcon, mbInterruptionContinue, registerActivityIndicator2,
          tvInterruptionDescription, tvInterruptionEmailAddress, tvInterruptionTitle);
    }
    // Example: a root lacking tv_interruption_email_address but holding the five views before it
    // reaches here with id set to that email address id, and tv_interruption_title is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
