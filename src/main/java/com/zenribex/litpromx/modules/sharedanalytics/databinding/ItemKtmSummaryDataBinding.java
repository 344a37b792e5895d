/*
 * Declares the typed binding for the item_ktm_summary_data layout. It holds final references to
 * the layout's guideline, three text views and nested RecyclerView, plus the bindable SegmentData
 * item. Every static inflate and bind factory resolves to that one layout id through
 * ViewDataBinding, which chooses the concrete subclass that comes back. Subclasses implement
 * setItem to store into mItem, and getItem reads that field back, returning null until an item is
 * set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zenribex.litpromx.modules.sharedanalytics.model.SegmentData;

public abstract class ItemKtmSummaryDataBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline30;

  @NonNull
  public final TextView improvementTitleTextView;

  @NonNull
  public final TextView improvementValueTextView;

  @NonNull
  public final TextView segmentTitleTextView;

  @NonNull
  public final RecyclerView summarySegmentsRecycler;

  /**
   * Only the subclass setter writes this, and the implementation reads it during a binding pass.
   */
  @Bindable
  protected SegmentData mItem;

  /**
   * The argument order must match what the concrete constructor passes. The three TextView
   * parameters share a type, so swapping two would still compile but would bind the wrong views.
   */
  protected ItemKtmSummaryDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline30, TextView improvementTitleTextView, TextView improvementValueTextView,
      TextView segmentTitleTextView, RecyclerView summarySegmentsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline30 = guideline30;
    this.improvementTitleTextView = improvementTitleTextView;
    this.improvementValueTextView = improvementValueTextView;
    this.segmentTitleTextView = segmentTitleTextView;
    this.summarySegmentsRecycler = summarySegmentsRecycler;
  }

  /**
   * Abstract so that the concrete binding decides how a new item is recorded and when the views
   * refresh.
   */
  public abstract void setItem(@Nullable SegmentData item);

  @Nullable
  public SegmentData getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemKtmSummaryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the returned root has no layout parameters from a container.
   */
  @NonNull
  public static ItemKtmSummaryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemKtmSummaryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes what is inflated, and inflateInternal returns the result already typed
    // as this class.
    return ViewDataBinding.<ItemKtmSummaryDataBinding>inflateInternal(inflater, com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_ktm_summary_data, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemKtmSummaryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemKtmSummaryDataBinding>inflateInternal(inflater, com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_ktm_summary_data, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating one. The view is expected to be the root
   * of the layout whose id is passed below.
   */
  public static ItemKtmSummaryDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKtmSummaryDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemKtmSummaryDataBinding)bind(component, view, com.zenribex.litpromx.modules.sharedanalytics.R.layout.item_ktm_summary_data);
  }
}
