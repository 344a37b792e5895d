/*
 * Data binding of the include_airtime_summary_block layout: the airtime block's labels and its summary-block
 * header (IncludeAirtimeSummaryBlockBindingImpl binds them from AirtimeSummaryBlockParameters). Written by hand in
 * the form the data-binding compiler gives it.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.sharedanalytics.R;
import com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeSummaryBlockBinding;

/**
 * Abstract: the subclass passes in the views found in the layout and implements setParams. Every
 * view field is final and set once in the constructor.
 */
public abstract class IncludeAirtimeSummaryBlockBinding extends ViewDataBinding {
  @NonNull
  public final TextView averageLabel;

  @NonNull
  public final TextView distanceLabel;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView fastestLabel;

  /**
   * The six Guideline fields are ConstraintLayout guides. They draw nothing and only provide
   * positions that other views can be constrained to.
   */
  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline30;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline75;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * A nested binding for an included layout, not a View. Its views are reached through its own
   * fields, and its root through header.getRoot().
   */
  @NonNull
  public final IncludeSummaryBlockBinding header;

  @Bindable
  protected com.zenribex.litpromx.modules.sharedanalytics.model.AirtimeSummaryBlockParameters mParams;

  /**
   * Each subclass defines how a new value is stored and whether the views are rebound. Null is
   * allowed by the signature.
   */
  public abstract void setParams(@Nullable com.zenribex.litpromx.modules.sharedanalytics.model.AirtimeSummaryBlockParameters params);

  /**
   * Returns the field as stored, which is null until something assigns it.
   */
  @Nullable
  public com.zenribex.litpromx.modules.sharedanalytics.model.AirtimeSummaryBlockParameters getParams() {
    return mParams;
  }

  /**
   * Views arrive in alphabetical field order, with header last. The three TextViews share a type,
   * and so do the six Guidelines, so a swapped argument would still compile.
   */
  protected IncludeAirtimeSummaryBlockBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView averageLabel, TextView distanceLabel, View divider, TextView fastestLabel, Guideline guideline25, Guideline guideline30, Guideline guideline50, Guideline guideline75, Guideline guidelineEnd, Guideline guidelineStart, IncludeSummaryBlockBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.averageLabel = averageLabel;
    this.distanceLabel = distanceLabel;
    this.divider = divider;
    this.fastestLabel = fastestLabel;
    this.guideline25 = guideline25;
    this.guideline30 = guideline30;
    this.guideline50 = guideline50;
    this.guideline75 = guideline75;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.header = header;
  }

  /**
   * attachToRoot decides whether the inflated block is added to root or only takes root's layout
   * parameters.
   */
  @NonNull
  public static IncludeAirtimeSummaryBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeAirtimeSummaryBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeAirtimeSummaryBlockBinding>inflateInternal(inflater, R.layout.include_airtime_summary_block, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeAirtimeSummaryBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeAirtimeSummaryBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the block comes back detached, without layout parameters.
    return ViewDataBinding.<IncludeAirtimeSummaryBlockBinding>inflateInternal(inflater, R.layout.include_airtime_summary_block, null, false, component);
  }

  public static IncludeAirtimeSummaryBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeAirtimeSummaryBlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class behind the cast. This is meant for the root of an
    // already inflated include_airtime_summary_block.
    return (IncludeAirtimeSummaryBlockBinding)bind(component, view, R.layout.include_airtime_summary_block);
  }
}
