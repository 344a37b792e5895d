/*
 * View binding of the include_options_comparison_settings layout: the comparison settings page of the lap options sheet (OptionsPagerAdapter).
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenribex.litpromx.modules.sharedanalytics.R;

/**
 * Binds the seven views of the comparison settings page. Each must be found among the root's
 * children, or bind fails before any binding exists.
 */
public final class IncludeOptionsComparisonSettingsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.TextView body;

  /**
   * A material CircularProgressIndicator, so the layout must use that class for this id.
   */
  @NonNull
  public final com.google.android.material.progressindicator.CircularProgressIndicator loadingSpinner;

  @NonNull
  public final android.widget.TextView emptyMessage;

  /**
   * An AppCompatSpinner; the field only holds the view, and its adapter and selection are set by
   * callers.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatSpinner athleteSpinner;

  /**
   * Starts empty; its adapter and layout manager are up to the code that uses this binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView sessionsRecycler;

  /**
   * Private, so the only route in is bind, and each argument is already known not to be null.
   */
  private IncludeOptionsComparisonSettingsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView title, @NonNull android.widget.TextView subtitle, @NonNull android.widget.TextView body, @NonNull com.google.android.material.progressindicator.CircularProgressIndicator loadingSpinner, @NonNull android.widget.TextView emptyMessage, @NonNull androidx.appcompat.widget.AppCompatSpinner athleteSpinner, @NonNull androidx.recyclerview.widget.RecyclerView sessionsRecycler) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.body = body;
    this.loadingSpinner = loadingSpinner;
    this.emptyMessage = emptyMessage;
    this.athleteSpinner = athleteSpinner;
    this.sessionsRecycler = sessionsRecycler;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOptionsComparisonSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOptionsComparisonSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so bind always gets the layout's root whether or not a
    // parent is given.
    View root = inflater.inflate(R.layout.include_options_comparison_settings, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOptionsComparisonSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of the labelled block with id still set to the view it was
    // looking for.
    missingId: {
      id = R.id.title;
      // Searches only the direct children of rootView, so a view nested inside another container
      // counts as missing.
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      android.widget.TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.body;
      android.widget.TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // The lookups run in field order, so if both loadingSpinner and emptyMessage are absent,
      // only loadingSpinner is named.
      id = R.id.loadingSpinner;
      com.google.android.material.progressindicator.CircularProgressIndicator loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      android.widget.TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.athleteSpinner;
      androidx.appcompat.widget.AppCompatSpinner athleteSpinner = ViewBindings.findChildViewById(rootView, id);
      if (athleteSpinner == null) {
        break missingId;
      }

      id = R.id.sessionsRecycler;
      androidx.recyclerview.widget.RecyclerView sessionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sessionsRecycler == null) {
        break missingId;
      }

      // Builds the binding only after all seven views are found; a root that is not a LinearLayout
      // throws ClassCastException.
      return new IncludeOptionsComparisonSettingsBinding((android.widget.LinearLayout) rootView, title, subtitle, body, loadingSpinner, emptyMessage, athleteSpinner, sessionsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form, so the message names the exact missing
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
