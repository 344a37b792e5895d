/*
 * Binds the view_stat_dashboard layout without data binding: it inflates the layout, then looks up
 * the chart, the focal line and the two header texts by id under the root, and stores them. bind
 * checks each lookup in turn and fails with the resource name of the first id it cannot find. A
 * binding is therefore only ever built with all four views present.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenribex.litpromx.modules.sharedanalytics.R;
import com.zenribex.litpromx.modules.sharedanalytics.views.StatDashboardChartView;

public final class ViewStatDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatDashboardChartView chartView;

  @NonNull
  public final View focalLine;

  @NonNull
  public final TextView headerLeft;

  @NonNull
  public final TextView headerRight;

  private ViewStatDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatDashboardChartView chartView, @NonNull View focalLine,
      @NonNull TextView headerLeft, @NonNull TextView headerRight) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.focalLine = focalLine;
    this.headerLeft = headerLeft;
    this.headerRight = headerRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and then adds the root by hand. That way parent
    // still supplies layout params, and bind receives the inflated root rather than the parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_stat_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatDashboardBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits early on the first missing child. id then still holds that child's
    // id, which is used below for the error message.
    missingId: {
      id = R.id.chartView;
      StatDashboardChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.focalLine;
      View focalLine = ViewBindings.findChildViewById(rootView, id);
      if (focalLine == null) {
        break missingId;
      }

      id = R.id.headerLeft;
      TextView headerLeft = ViewBindings.findChildViewById(rootView, id);
      if (headerLeft == null) {
        break missingId;
      }

      id = R.id.headerRight;
      TextView headerRight = ViewBindings.findChildViewById(rootView, id);
      if (headerRight == null) {
        break missingId;
      }

      return new ViewStatDashboardBinding((ConstraintLayout) rootView, chartView, focalLine,
          headerLeft, headerRight);
    }
    // The id is turned into its resource name so the NullPointerException names the missing view,
    // for example "Missing required view with ID: " followed by the name for headerLeft.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
