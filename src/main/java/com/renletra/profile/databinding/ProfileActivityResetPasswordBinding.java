/*
 * Gives typed access to the root of the reset password screen layout
 * (profile_activity_reset_password), which holds the nh_reset_password fragment.
 */
package com.renletra.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renletra.profile.R;

/**
 * Exposes only the root FrameLayout. No ids are checked, so unlike the bindings that look up
 * children, bind cannot fail on a missing view.
 */
public final class ProfileActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ProfileActivityResetPasswordBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root is returned and bound. Attaching, when
    // asked, happens through parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Guards the @NonNull parameter at run time, because the annotation alone does not stop a null
    // passed by a Java caller.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a FrameLayout.
    return new ProfileActivityResetPasswordBinding((FrameLayout) rootView);
  }
}
