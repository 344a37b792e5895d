/*
 * View binding of the include_options_report_settings layout: the report settings page of the lap options sheet (OptionsPagerAdapter).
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
 * Binds the report settings page: a title, a ConstraintLayout container, four labelled TabLayouts
 * and a text button. bind finds all eleven views or throws.
 */
public final class IncludeOptionsReportSettingsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Held as its own view, but the tab titles and layouts are still looked up from the root, not
   * from this container.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout tabsConstraintLayout;

  /**
   * Each TabLayout is paired with a TextView that precedes it, for playback, heatmap, secondary
   * and ghost lap, and each pair is looked up title first.
   */
  @NonNull
  public final android.widget.TextView tabTitlePlayback;

  /**
   * A material TabLayout; the field only holds it, and its tabs and listeners are added by
   * callers.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayoutPlayback;

  @NonNull
  public final android.widget.TextView tabTitleHeatmap;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayoutHeatmap;

  @NonNull
  public final android.widget.TextView tabTitleSecondary;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayoutSecondary;

  @NonNull
  public final android.widget.TextView tabTitleGhostLap;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayoutGhostLap;

  /**
   * A TextView used as a button; any click handling is attached by callers.
   */
  @NonNull
  public final android.widget.TextView driftCorrectionTextButton;

  /**
   * Private, and it takes all eleven views in the same order that bind resolves them.
   */
  private IncludeOptionsReportSettingsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView title, @NonNull androidx.constraintlayout.widget.ConstraintLayout tabsConstraintLayout, @NonNull android.widget.TextView tabTitlePlayback, @NonNull com.google.android.material.tabs.TabLayout tabLayoutPlayback, @NonNull android.widget.TextView tabTitleHeatmap, @NonNull com.google.android.material.tabs.TabLayout tabLayoutHeatmap, @NonNull android.widget.TextView tabTitleSecondary, @NonNull com.google.android.material.tabs.TabLayout tabLayoutSecondary, @NonNull android.widget.TextView tabTitleGhostLap, @NonNull com.google.android.material.tabs.TabLayout tabLayoutGhostLap, @NonNull android.widget.TextView driftCorrectionTextButton) {
    this.rootView = rootView;
    this.title = title;
    this.tabsConstraintLayout = tabsConstraintLayout;
    this.tabTitlePlayback = tabTitlePlayback;
    this.tabLayoutPlayback = tabLayoutPlayback;
    this.tabTitleHeatmap = tabTitleHeatmap;
    this.tabLayoutHeatmap = tabLayoutHeatmap;
    this.tabTitleSecondary = tabTitleSecondary;
    this.tabLayoutSecondary = tabLayoutSecondary;
    this.tabTitleGhostLap = tabTitleGhostLap;
    this.tabLayoutGhostLap = tabLayoutGhostLap;
    this.driftCorrectionTextButton = driftCorrectionTextButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOptionsReportSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOptionsReportSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.include_options_report_settings, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOptionsReportSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block ends at the first failed lookup, and id then holds the view id that was
    // missing.
    missingId: {
      id = R.id.title;
      // Searches only the direct children of rootView. Because tabTitlePlayback and the other tab
      // views are looked up from the root, they are found only if the search reaches them.
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tabsConstraintLayout;
      androidx.constraintlayout.widget.ConstraintLayout tabsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.tabTitlePlayback;
      android.widget.TextView tabTitlePlayback = ViewBindings.findChildViewById(rootView, id);
      if (tabTitlePlayback == null) {
        break missingId;
      }

      // The order is title before layout within each pair. For example, if tabTitleHeatmap and
      // tabLayoutHeatmap are both absent, the error names only tabTitleHeatmap.
      id = R.id.tabLayoutPlayback;
      com.google.android.material.tabs.TabLayout tabLayoutPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPlayback == null) {
        break missingId;
      }

      id = R.id.tabTitleHeatmap;
      android.widget.TextView tabTitleHeatmap = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleHeatmap == null) {
        break missingId;
      }

      id = R.id.tabLayoutHeatmap;
      com.google.android.material.tabs.TabLayout tabLayoutHeatmap = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutHeatmap == null) {
        break missingId;
      }

      id = R.id.tabTitleSecondary;
      android.widget.TextView tabTitleSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleSecondary == null) {
        break missingId;
      }

      id = R.id.tabLayoutSecondary;
      com.google.android.material.tabs.TabLayout tabLayoutSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutSecondary == null) {
        break missingId;
      }

      id = R.id.tabTitleGhostLap;
      android.widget.TextView tabTitleGhostLap = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleGhostLap == null) {
        break missingId;
      }

      id = R.id.tabLayoutGhostLap;
      com.google.android.material.tabs.TabLayout tabLayoutGhostLap = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutGhostLap == null) {
        break missingId;
      }

      id = R.id.driftCorrectionTextButton;
      android.widget.TextView driftCorrectionTextButton = ViewBindings.findChildViewById(rootView, id);
      if (driftCorrectionTextButton == null) {
        break missingId;
      }

      // Reached after all eleven views are found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new IncludeOptionsReportSettingsBinding((android.widget.LinearLayout) rootView, title, tabsConstraintLayout, tabTitlePlayback, tabLayoutPlayback, tabTitleHeatmap, tabLayoutHeatmap, tabTitleSecondary, tabLayoutSecondary, tabTitleGhostLap, tabLayoutGhostLap, driftCorrectionTextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the package:type/entry name, so the thrown message points at the
    // exact missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
