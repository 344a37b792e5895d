/*
 * View binding of the include_ktm_tabs layout: the detail session's tab strip, bound by FragmentKtmDetailSessionBindingImpl through bind(View).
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
 * Holds the four tab buttons of a horizontal-looking tab strip. bind fills all of them or throws,
 * so an instance never has a missing button.
 */
public final class IncludeKtmTabsBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, because bind casts the given view to that type.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.views.TabKTM lapsTabButton;

  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.views.TabKTM summaryTabButton;

  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.views.TabKTM segmentsTabButton;

  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.views.TabKTM notesTabButton;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private IncludeKtmTabsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.zenribex.litpromx.modules.lpmain.views.TabKTM lapsTabButton, @NonNull com.zenribex.litpromx.modules.lpmain.views.TabKTM summaryTabButton, @NonNull com.zenribex.litpromx.modules.lpmain.views.TabKTM segmentsTabButton, @NonNull com.zenribex.litpromx.modules.lpmain.views.TabKTM notesTabButton) {
    this.rootView = rootView;
    this.lapsTabButton = lapsTabButton;
    this.summaryTabButton = summaryTabButton;
    this.segmentsTabButton = segmentsTabButton;
    this.notesTabButton = notesTabButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKtmTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKtmTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is asked for, so that bind always
    // receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.include_ktm_tabs, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKtmTabsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any lookup leave early while id still holds the view id that failed,
    // so the error below can name it.
    missingId: {
      id = R.id.lapsTabButton;
      // Searches the direct children of rootView for the id. A button nested deeper would not be
      // found and would count as missing.
      com.zenribex.litpromx.modules.lpmain.views.TabKTM lapsTabButton = ViewBindings.findChildViewById(rootView, id);
      if (lapsTabButton == null) {
        break missingId;
      }

      // The lookups run in declaration order, so only the first missing id is reported. For
      // example, if only segmentsTabButton is absent, the error names segmentsTabButton.
      id = R.id.summaryTabButton;
      com.zenribex.litpromx.modules.lpmain.views.TabKTM summaryTabButton = ViewBindings.findChildViewById(rootView, id);
      if (summaryTabButton == null) {
        break missingId;
      }

      id = R.id.segmentsTabButton;
      com.zenribex.litpromx.modules.lpmain.views.TabKTM segmentsTabButton = ViewBindings.findChildViewById(rootView, id);
      if (segmentsTabButton == null) {
        break missingId;
      }

      id = R.id.notesTabButton;
      com.zenribex.litpromx.modules.lpmain.views.TabKTM notesTabButton = ViewBindings.findChildViewById(rootView, id);
      if (notesTabButton == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new IncludeKtmTabsBinding((android.widget.LinearLayout) rootView, lapsTabButton, summaryTabButton, segmentsTabButton, notesTabButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full name in package:type/entry form, so the message names the
    // exact view id that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
