/*
 * View binding of the layout_options_session_list_item layout: one session of the compare rider in the lap options sheet (SessionsListAdapter).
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
 * One session row, with track name, date and lap count, each a text view that bind looks up.
 */
public final class LayoutOptionsSessionListItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView sessionTrackName;

  @NonNull
  public final android.widget.TextView sessionDate;

  @NonNull
  public final android.widget.TextView sessionNumLaps;

  private LayoutOptionsSessionListItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView sessionTrackName, @NonNull android.widget.TextView sessionDate, @NonNull android.widget.TextView sessionNumLaps) {
    this.rootView = rootView;
    this.sessionTrackName = sessionTrackName;
    this.sessionDate = sessionDate;
    this.sessionNumLaps = sessionNumLaps;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionsSessionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionsSessionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the parent's layout params
    // are applied before addView runs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_options_session_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionsSessionListItemBinding bind(@NonNull View rootView) {
    int id;
    // The block exits at the first of the three ids that is not found. For example, a row that
    // lacks both sessionDate and sessionNumLaps reports sessionDate.
    missingId: {
      id = R.id.sessionTrackName;
      android.widget.TextView sessionTrackName = ViewBindings.findChildViewById(rootView, id);
      if (sessionTrackName == null) {
        break missingId;
      }

      id = R.id.sessionDate;
      android.widget.TextView sessionDate = ViewBindings.findChildViewById(rootView, id);
      if (sessionDate == null) {
        break missingId;
      }

      id = R.id.sessionNumLaps;
      android.widget.TextView sessionNumLaps = ViewBindings.findChildViewById(rootView, id);
      if (sessionNumLaps == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new LayoutOptionsSessionListItemBinding((android.widget.LinearLayout) rootView, sessionTrackName, sessionDate, sessionNumLaps);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
