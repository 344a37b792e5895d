/*
 * Exposes the eight views of the link-account layout as typed fields, among them a password input,
 * its input layout, a progress bar, a button and an error text. inflate builds the tree from that
 * layout and passes its root to bind, which callers may also use directly on an already inflated
 * tree. bind resolves each id in turn under the root and throws on the first one it cannot find.
 * Otherwise it wraps the root, which must be a FrameLayout, together with all eight views.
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
 * Fields are final and set once, so an instance always reflects the tree it was bound to and never
 * a later one.
 */
public final class ProfileFragmentLinkAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputLayout ilLinkAccountPasssword;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ProgressBar linkAccountActivityIndicator;

  @NonNull
  public final TextInputEditText linkAccountPassword;

  @NonNull
  public final MaterialButton mbLinkAcount;

  @NonNull
  public final TextView reg;

  @NonNull
  public final TextView textViewLinkAccountsDescription;

  @NonNull
  public final TextView tvLinkAccountError;

  /**
   * Private, so instances come only from bind, which checks that every argument is non-null before
   * calling it.
   */
  private ProfileFragmentLinkAccountBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputLayout ilLinkAccountPasssword, @NonNull ImageView imageView7,
      @NonNull ProgressBar linkAccountActivityIndicator,
      @NonNull TextInputEditText linkAccountPassword, @NonNull MaterialButton mbLinkAcount,
      @NonNull TextView reg, @NonNull TextView textViewLinkAccountsDescription,
      @NonNull TextView tvLinkAccountError) {
    this.rootView = rootView;
    this.ilLinkAccountPasssword = ilLinkAccountPasssword;
    this.imageView7 = imageView7;
    this.linkAccountActivityIndicator = linkAccountActivityIndicator;
    this.linkAccountPassword = linkAccountPassword;
    this.mbLinkAcount = mbLinkAcount;
    this.reg = reg;
    this.textViewLinkAccountsDescription = textViewLinkAccountsDescription;
    this.tvLinkAccountError = tvLinkAccountError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentLinkAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentLinkAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by addView below. This
    // keeps the result of inflate the layout root that bind expects, and a true attachToParent
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.profile_fragment_link_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentLinkAccountBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The id is assigned before each lookup, so a break leaves it naming the view that was not
      // found.
      id = R.id.il_link_account_passsword;
      TextInputLayout ilLinkAccountPasssword = ViewBindings.findChildViewById(rootView, id);
      if (ilLinkAccountPasssword == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.link_account_activity_indicator;
      ProgressBar linkAccountActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linkAccountActivityIndicator == null) {
        break missingId;
      }

      id = R.id.link_account_password;
      TextInputEditText linkAccountPassword = ViewBindings.findChildViewById(rootView, id);
      if (linkAccountPassword == null) {
        break missingId;
      }

      id = R.id.mb_link_acount;
      MaterialButton mbLinkAcount = ViewBindings.findChildViewById(rootView, id);
      if (mbLinkAcount == null) {
        break missingId;
      }

      id = R.id.reg;
      TextView reg = ViewBindings.findChildViewById(rootView, id);
      if (reg == null) {
        break missingId;
      }

      id = R.id.textViewLinkAccountsDescription;
      TextView textViewLinkAccountsDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewLinkAccountsDescription == null) {
        break missingId;
      }

      id = R.id.tv_link_account_error;
      TextView tvLinkAccountError = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkAccountError == null) {
        break missingId;
      }

      // All eight lookups succeeded, and the cast requires the root view to be a FrameLayout.
      return new ProfileFragmentLinkAccountBinding((FrameLayout) rootView, ilLinkAccountPasssword,
          imageView7, linkAccountActivityIndicator, linkAccountPassword, mbLinkAcount, reg,
          textViewLinkAccountsDescription, tvLinkAccountError);
    }
    // For example, if the root holds il_link_account_passsword and imageView7 but not
    // link_account_activity_indicator, id is that indicator's id and the message reports its
    // resource name. The remaining five ids are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
