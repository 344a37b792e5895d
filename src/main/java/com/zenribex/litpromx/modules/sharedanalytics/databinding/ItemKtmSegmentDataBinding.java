/*
 * Declares typed references to the views of the segment-data item layout, plus a bindable
 * SegmentData item. setItem is abstract, so the concrete binding decides how an item reaches the
 * views; getItem only returns mItem. Static inflate overloads without a component use
 * DataBindingUtil's default one, and all of them end in inflateInternal with
 * R.layout.item_ktm_segment_data. The bind overloads attach to a view that is already inflated.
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

import com.zenribex.litpromx.modules.sharedanalytics.R;
import com.zenribex.litpromx.modules.sharedanalytics.model.SegmentData;
import com.zenribex.litpromx.modules.sharedanalytics.ui.SegmentLapRecyclerView;

public abstract class ItemKtmSegmentDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView averageLabel;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView fastestLabel;

  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline75;

  @NonNull
  public final View headerStrip;

  @NonNull
  public final TextView improvementTitleTextView;

  @NonNull
  public final TextView improvementValueTextView;

  @NonNull
  public final SegmentLapRecyclerView segmentLapsRecyclerView;

  @NonNull
  public final TextView segmentTitleTextView;

  /**
   * mItem is protected so the implementing binding can assign it. getItem returns it as it stands,
   * which is null until something sets it.
   */
  @Bindable
  protected SegmentData mItem;

  /**
   * Implementations must pass the views in this exact parameter order from their bindings array.
   */
  protected ItemKtmSegmentDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView averageLabel, TextView distanceLabel, View divider, TextView fastestLabel,
      Guideline guideline25, Guideline guideline50, Guideline guideline75, View headerStrip,
      TextView improvementTitleTextView, TextView improvementValueTextView,
      SegmentLapRecyclerView segmentLapsRecyclerView, TextView segmentTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.averageLabel = averageLabel;
    this.distanceLabel = distanceLabel;
    this.divider = divider;
    this.fastestLabel = fastestLabel;
    this.guideline25 = guideline25;
    this.guideline50 = guideline50;
    this.guideline75 = guideline75;
    this.headerStrip = headerStrip;
    this.improvementTitleTextView = improvementTitleTextView;
    this.improvementValueTextView = improvementValueTextView;
    this.segmentLapsRecyclerView = segmentLapsRecyclerView;
    this.segmentTitleTextView = segmentTitleTextView;
  }

  /**
   * This is declared without a body here; each concrete binding supplies how the item is stored
   * and applied.
   */
  public abstract void setItem(@Nullable SegmentData item);

  @Nullable
  public SegmentData getItem() {
    // This is a plain read of the field; it does not trigger any binding or rebind.
    return mItem;
  }

  @NonNull
  public static ItemKtmSegmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses the default component, which may be null, and delegates to the component-taking
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemKtmSegmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This passes the default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemKtmSegmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and not attached, so it gets no layout params from a
    // parent.
    return ViewDataBinding.<ItemKtmSegmentDataBinding>inflateInternal(inflater, R.layout.item_ktm_segment_data, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemKtmSegmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the path every parent-aware inflate ends in; root and attachToRoot go straight to
    // inflateInternal.
    return ViewDataBinding.<ItemKtmSegmentDataBinding>inflateInternal(inflater, R.layout.item_ktm_segment_data, root, attachToRoot, component);
  }

  public static ItemKtmSegmentDataBinding bind(@NonNull View view) {
    // This binds an existing view of item_ktm_segment_data using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKtmSegmentDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding for this layout id, and the result is cast to this abstract
    // type.
    return (ItemKtmSegmentDataBinding)bind(component, view, R.layout.item_ktm_segment_data);
  }
}
