/*
 * Declares the typed binding for item_ktm_summary_segment_data. It holds final references to the
 * layout's guideline and HorizontalBarViewWithText, plus two bindable variables: a SegmentLapData
 * item and a SegmentLapDataMetrics. Callers obtain an instance through the inflate or bind
 * factories, which all resolve to that single layout id, then supply both variables through the
 * abstract setters. The getters return whatever was last stored, or null before any set.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.models.SegmentLapData;
import com.zenribex.litpromx.modules.lpmain.models.SegmentLapDataMetrics;
import com.zenribex.litpromx.modules.sharedanalytics.views.HorizontalBarViewWithText;

public abstract class ItemKtmSummarySegmentDataBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline30;

  @NonNull
  public final HorizontalBarViewWithText summarySegmentView;

  /**
   * Only the subclass setter writes this, and getItem returns it unchanged.
   */
  @Bindable
  protected SegmentLapData mItem;

  /**
   * Set independently of mItem, so either may be null while the other is not.
   */
  @Bindable
  protected SegmentLapDataMetrics mMetrics;

  protected ItemKtmSummarySegmentDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline30, HorizontalBarViewWithText summarySegmentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline30 = guideline30;
    this.summarySegmentView = summarySegmentView;
  }

  /**
   * Abstract so that the concrete binding decides whether storing a value also schedules a view
   * refresh.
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
  public static ItemKtmSummarySegmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemKtmSummarySegmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemKtmSummarySegmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemKtmSummarySegmentDataBinding>inflateInternal(inflater, com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_ktm_summary_segment_data, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemKtmSummarySegmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemKtmSummarySegmentDataBinding>inflateInternal(inflater, com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_ktm_summary_segment_data, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating one. The view is expected to be the root of the
   * layout whose id is passed below.
   */
  public static ItemKtmSummarySegmentDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKtmSummarySegmentDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemKtmSummarySegmentDataBinding)bind(component, view, com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_ktm_summary_segment_data);
  }
}
