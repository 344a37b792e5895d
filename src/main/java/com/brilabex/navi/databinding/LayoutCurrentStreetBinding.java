/*
 * View binding of layout_current_street: the views that its view class fills.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilabex.navi.R;

/**
 * Holds the LinearLayout root of layout_current_street and its two TextViews. Instances are built
 * only by bind, because the constructor is private and only bind calls it.
 */
public final class LayoutCurrentStreetBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView streetName;

  @NonNull
  public final android.widget.TextView cityName;

  private LayoutCurrentStreetBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView streetName, @NonNull android.widget.TextView cityName) {
    this.rootView = rootView;
    this.streetName = streetName;
    this.cityName = cityName;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurrentStreetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurrentStreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // for the root, and the explicit addView below does the attaching. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_current_street, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurrentStreetBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block while id still holds the id that was just searched,
    // so the code after the block can name the missing view. The checks run streetName first, then
    // cityName.
    missingId: {
      id = R.id.streetName;
      android.widget.TextView streetName = ViewBindings.findChildViewById(rootView, id);
      if (streetName == null) {
        break missingId;
      }

      id = R.id.cityName;
      android.widget.TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutCurrentStreetBinding((android.widget.LinearLayout) rootView, streetName, cityName);
    }
    // Reached only when a lookup returned null; getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
