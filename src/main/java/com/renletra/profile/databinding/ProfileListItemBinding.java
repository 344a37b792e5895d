/*
 * Wraps the single TextView that makes up the profile list item layout; inflate loads
 * R.layout.profile_list_item and bind casts its root, with no child lookups since the root is the
 * only view.
 */
package com.renletra.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renletra.profile.R;

public final class ProfileListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ProfileListItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileListItemBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException naming the argument; a root that is not a TextView
    // fails instead at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProfileListItemBinding((TextView) rootView);
  }
}
