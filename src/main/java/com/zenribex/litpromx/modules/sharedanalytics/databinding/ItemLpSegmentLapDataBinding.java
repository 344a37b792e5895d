/*
 * Declares the typed binding for item_lp_segment_lap_data, a lap row with two guidelines, a lap
 * title and time label text view, and a HorizontalBarView. It carries the same SegmentLapData item
 * and SegmentLapDataMetrics variables as the summary segment binding. They are stored in protected
 * fields, read through getters and set through abstract setters that the concrete class
 * implements. Every inflate and bind factory passes the same layout id to ViewDataBinding, which
 * decides the concrete class returned.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.models.SegmentLapData;
import com.zenribex.litpromx.modules.lpmain.models.SegmentLapDataMetrics;
import com.zenribex.litpromx.modules.sharedanalytics.views.HorizontalBarView;

public abstract class ItemLpSegmentLapDataBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline30;

  @NonNull
  public final Guideline guideline55;

  @NonNull
  public final TextView lapTitleTextView;

  @NonNull
  public final HorizontalBarView segmentLapView;

  @NonNull
  public final TextView timeLabelTextView;

  /**
   * Null until setItem runs, and getItem returns it unchanged.
   */
  @Bindable
  protected SegmentLapData mItem;

  /**
   * Stored separately from mItem, so callers may set the two in either order. getMetrics returns
   * null until this is set.
   */
  @Bindable
  protected SegmentLapDataMetrics mMetrics;

  /**
   * The argument order must match what the concrete constructor passes. There are two Guidelines
   * and two TextViews, so a swap of either pair would still compile but would bind the wrong
   * views.
   */
  protected ItemLpSegmentLapDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline30, Guideline guideline55, TextView lapTitleTextView,
      HorizontalBarView segmentLapView, TextView timeLabelTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline30 = guideline30;
    this.guideline55 = guideline55;
    this.lapTitleTextView = lapTitleTextView;
    this.segmentLapView = segmentLapView;
    this.timeLabelTextView = timeLabelTextView;
  }

  /**
   * Abstract so that the concrete binding decides whether a new item also triggers a rebind.
   */
  public abstract void setItem(@Nullable SegmentLapData item);

  @Nullable
  public SegmentLapData getItem() {
    return mItem;
  }

  /**
   * Same contract as setItem, for the metrics variable.
   */
  public abstract void setMetrics(@Nullable SegmentLapDataMetrics metrics);

  @Nullable
  public SegmentLapDataMetrics getMetrics() {
    return mMetrics;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemLpSegmentLapDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLpSegmentLapDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLpSegmentLapDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and the result comes back typed as this class.
    return ViewDataBinding.<ItemLpSegmentLapDataBinding>inflateInternal(inflater, com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_lp_segment_lap_data, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemLpSegmentLapDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLpSegmentLapDataBinding>inflateInternal(inflater, com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_lp_segment_lap_data, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating one. The view is expected to be the root of
   * item_lp_segment_lap_data.
   */
  public static ItemLpSegmentLapDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLpSegmentLapDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is a subclass of this type.
    return (ItemLpSegmentLapDataBinding)bind(component, view, com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_lp_segment_lap_data);
  }
}
