/*
 * Data binding of the item_ktm_segment_lap_data layout: one lap's time through a segment (KTM theme), as
 * SegmentLapsHorzBarAdapter binds it. Written by hand in the form the data-binding compiler gives it.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.sharedanalytics.R;

/**
 * Abstract binding for item_ktm_segment_lap_data. It keeps two guidelines, the lap title and time
 * text views and a HorizontalBarView. It also holds two bindable variables, a SegmentLapData item
 * and its SegmentLapDataMetrics. The concrete subclass writes the title and time from them.
 */
public abstract class ItemKtmSegmentLapDataBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline30;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline55;

  @NonNull
  public final android.widget.TextView lapTitleTextView;

  /**
   * A custom bar view; neither this class nor its subclass sets its value.
   */
  @NonNull
  public final com.zenribex.litpromx.modules.sharedanalytics.views.HorizontalBarView segmentLapView;

  @NonNull
  public final android.widget.TextView timeLabelTextView;

  /**
   * Protected so the subclass can store the item in setItem and read it in executeBindings.
   * getItem returns the last value set, which is null before any call.
   */
  @androidx.databinding.Bindable
  protected com.zenribex.litpromx.modules.lpmain.models.SegmentLapData mItem;

  public abstract void setItem(@Nullable com.zenribex.litpromx.modules.lpmain.models.SegmentLapData item);

  @Nullable
  public com.zenribex.litpromx.modules.lpmain.models.SegmentLapData getItem() {
    return mItem;
  }

  /**
   * Passed with the item to the item's time formatting in the subclass; the time text is written
   * only when both are non-null.
   */
  @androidx.databinding.Bindable
  protected com.zenribex.litpromx.modules.lpmain.models.SegmentLapDataMetrics mMetrics;

  public abstract void setMetrics(@Nullable com.zenribex.litpromx.modules.lpmain.models.SegmentLapDataMetrics metrics);

  @Nullable
  public com.zenribex.litpromx.modules.lpmain.models.SegmentLapDataMetrics getMetrics() {
    return mMetrics;
  }

  /**
   * Views are assigned in parameter order. guideline30 and guideline55 share a type, as do the two
   * text views, so a swapped argument would compile but bind the wrong view.
   */
  protected ItemKtmSegmentLapDataBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Guideline guideline30, androidx.constraintlayout.widget.Guideline guideline55, android.widget.TextView lapTitleTextView, com.zenribex.litpromx.modules.sharedanalytics.views.HorizontalBarView segmentLapView, android.widget.TextView timeLabelTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline30 = guideline30;
    this.guideline55 = guideline55;
    this.lapTitleTextView = lapTitleTextView;
    this.segmentLapView = segmentLapView;
    this.timeLabelTextView = timeLabelTextView;
  }

  @NonNull
  public static ItemKtmSegmentLapDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKtmSegmentLapDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_ktm_segment_lap_data under root; attachToRoot only matters when root is not
    // null.
    return ViewDataBinding.<ItemKtmSegmentLapDataBinding>inflateInternal(inflater, R.layout.item_ktm_segment_lap_data, root, attachToRoot, component);
  }

  @NonNull
  public static ItemKtmSegmentLapDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKtmSegmentLapDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent; the caller attaches the returned root.
    return ViewDataBinding.<ItemKtmSegmentLapDataBinding>inflateInternal(inflater, R.layout.item_ktm_segment_lap_data, null, false, component);
  }

  public static ItemKtmSegmentLapDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKtmSegmentLapDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_ktm_segment_lap_data layout; the looked-up binding is
    // cast to this type.
    return (ItemKtmSegmentLapDataBinding)bind(component, view, R.layout.item_ktm_segment_lap_data);
  }
}
