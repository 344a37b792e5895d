/*
 * View binding of the layout_athlete_spinner_item layout: one rider of the compare rider spinner (AthleteSpinnerAdapter).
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
 * Holds the three views of one spinner row. bind is the single place they are looked up, and both
 * inflate overloads end in it.
 */
public final class LayoutAthleteSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.views.ProfilePicView athleteImage;

  @NonNull
  public final android.widget.TextView athleteName;

  private LayoutAthleteSpinnerItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.zenribex.litpromx.modules.lpmain.views.ProfilePicView athleteImage, @NonNull android.widget.TextView athleteName) {
    this.rootView = rootView;
    this.athleteImage = athleteImage;
    this.athleteName = athleteName;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAthleteSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAthleteSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the parent's layout params
    // apply before addView runs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_athlete_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAthleteSpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits at the first view not found, leaving id set to that view's id; only
    // when both views are found does it return.
    missingId: {
      id = R.id.athleteImage;
      com.zenribex.litpromx.modules.lpmain.views.ProfilePicView athleteImage = ViewBindings.findChildViewById(rootView, id);
      if (athleteImage == null) {
        break missingId;
      }

      id = R.id.athleteName;
      android.widget.TextView athleteName = ViewBindings.findChildViewById(rootView, id);
      if (athleteName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new LayoutAthleteSpinnerItemBinding((android.widget.LinearLayout) rootView, athleteImage, athleteName);
    }
    // Turns the missing id into its resource name for the exception message. For example, if both
    // views are absent, athleteImage is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
