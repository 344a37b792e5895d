/*
 * Typed holder for the view_segment_lap_recycler layout, exposing its single RecyclerView. The
 * static inflate overloads end in ViewDataBinding.inflateInternal with this layout id, and the
 * bind overloads in ViewDataBinding.bind. The default component is used whenever the caller
 * supplies none, and the concrete subclass passes in the found view.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenribex.litpromx.modules.sharedanalytics.R;

public abstract class ViewSegmentLapRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView segmentLapsRecycler;

  /**
   * Stores the RecyclerView passed in. The subclass passes 0 for _localFieldCount since nothing is
   * observed.
   */
  protected ViewSegmentLapRecyclerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView segmentLapsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.segmentLapsRecycler = segmentLapsRecycler;
  }

  @NonNull
  public static ViewSegmentLapRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSegmentLapRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true needs a non-null root, which then receives the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSegmentLapRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewSegmentLapRecyclerBinding)ViewDataBinding.<ViewSegmentLapRecyclerBinding>inflateInternal(inflater, R.layout.view_segment_lap_recycler, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewSegmentLapRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewSegmentLapRecyclerBinding)ViewDataBinding.<ViewSegmentLapRecyclerBinding>inflateInternal(inflater, R.layout.view_segment_lap_recycler, null, false, component);
  }

  /**
   * The view must be the root of an inflated view_segment_lap_recycler tree.
   */
  public static ViewSegmentLapRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSegmentLapRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewSegmentLapRecyclerBinding)bind(component, view, R.layout.view_segment_lap_recycler);
  }
}
