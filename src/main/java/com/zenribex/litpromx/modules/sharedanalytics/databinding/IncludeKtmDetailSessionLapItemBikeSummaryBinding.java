/*
 * Declares the typed view fields of the bike summary lap item layout and the static factories that
 * inflate or bind it. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads. Those overloads hand the layout id to ViewDataBinding, which builds
 * the concrete binding. Each field is final and is set once by the constructor from views the
 * subclass has already located.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.sharedanalytics.R;
import com.zenribex.litpromx.modules.sharedanalytics.views.HistogramLabeledKTM;

public abstract class IncludeKtmDetailSessionLapItemBikeSummaryBinding extends ViewDataBinding {
  @NonNull
  public final View divider2;

  @NonNull
  public final HistogramLabeledKTM gearSummary;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final Guideline guideline66;

  @NonNull
  public final Guideline guidelineFifth;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView m2Icon;

  @NonNull
  public final TextView numShiftsValue;

  @NonNull
  public final TextView qsIcon;

  @NonNull
  public final TextView rpmAndGearsTxt;

  @NonNull
  public final HistogramLabeledKTM rpmSummary;

  @NonNull
  public final TextView shiftsTxt;

  @NonNull
  public final TextView tcIcon;

  /**
   * Subclasses pass in views already found in the layout. _localFieldCount tells the base class
   * how many observable fields it tracks.
   */
  protected IncludeKtmDetailSessionLapItemBikeSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider2, HistogramLabeledKTM gearSummary, Guideline guideline33,
      Guideline guideline66, Guideline guidelineFifth, Guideline guidelineLeft,
      Guideline guidelineRight, TextView m2Icon, TextView numShiftsValue, TextView qsIcon,
      TextView rpmAndGearsTxt, HistogramLabeledKTM rpmSummary, TextView shiftsTxt,
      TextView tcIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider2 = divider2;
    this.gearSummary = gearSummary;
    this.guideline33 = guideline33;
    this.guideline66 = guideline66;
    this.guidelineFifth = guidelineFifth;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.m2Icon = m2Icon;
    this.numShiftsValue = numShiftsValue;
    this.qsIcon = qsIcon;
    this.rpmAndGearsTxt = rpmAndGearsTxt;
    this.rpmSummary = rpmSummary;
    this.shiftsTxt = shiftsTxt;
    this.tcIcon = tcIcon;
  }

  @NonNull
  public static IncludeKtmDetailSessionLapItemBikeSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates the layout with no parent and without attaching it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeKtmDetailSessionLapItemBikeSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout id tells inflateInternal which binding to build. A null root with attachToRoot
    // false leaves the new view detached.
    return ViewDataBinding.<IncludeKtmDetailSessionLapItemBikeSummaryBinding>inflateInternal(
        inflater, R.layout.include_ktm_detail_session_lap_item_bike_summary, null, false, component);
  }

  @NonNull
  public static IncludeKtmDetailSessionLapItemBikeSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies the layout params for the inflated view, and attachToRoot decides
    // whether the view is also added to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeKtmDetailSessionLapItemBikeSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeKtmDetailSessionLapItemBikeSummaryBinding>inflateInternal(
        inflater, R.layout.include_ktm_detail_session_lap_item_bike_summary, root, attachToRoot, component);
  }

  /**
   * Wraps a view that has already been inflated from this layout, using the default component.
   */
  public static IncludeKtmDetailSessionLapItemBikeSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeKtmDetailSessionLapItemBikeSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind result is cast to this type, so the view has to come from this layout.
    return (IncludeKtmDetailSessionLapItemBikeSummaryBinding)bind(component, view, R.layout.include_ktm_detail_session_lap_item_bike_summary);
  }
}
