/*
 * Data binding of the include_summary_block layout: a summary block's title and value title, set by the summary tab
 * and the airtime block. Written by hand in the form the data-binding compiler gives it.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.sharedanalytics.R;

/**
 * Holds two text views and three bindable values for a summary block. The setters are left to a
 * concrete subclass, and the static methods create it through ViewDataBinding.
 */
public abstract class IncludeSummaryBlockBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView valueTitle;

  /**
   * mBoundTitle and mBoundValueTitle are plain strings, separate from mParams, so a title can be
   * given without a parameters object.
   */
  @Bindable
  protected String mBoundTitle;

  @Bindable
  protected String mBoundValueTitle;

  /**
   * The same SummaryBlockParameters type that the summary tab keeps for its lap and segment
   * blocks.
   */
  @Bindable
  protected com.zenribex.litpromx.modules.sharedanalytics.model.SummaryBlockParameters mParams;

  /**
   * Abstract: the subclass decides how the value is stored and when a rebind is asked for.
   */
  public abstract void setBoundTitle(@Nullable String boundTitle);

  /**
   * Returns the protected field as it stands; it is null until a subclass assigns it.
   */
  @Nullable
  public String getBoundTitle() {
    return mBoundTitle;
  }

  public abstract void setBoundValueTitle(@Nullable String boundValueTitle);

  @Nullable
  public String getBoundValueTitle() {
    return mBoundValueTitle;
  }

  /**
   * Takes the whole parameters object at once; the getter below returns the field as it stands.
   */
  public abstract void setParams(@Nullable com.zenribex.litpromx.modules.sharedanalytics.model.SummaryBlockParameters params);

  @Nullable
  public com.zenribex.litpromx.modules.sharedanalytics.model.SummaryBlockParameters getParams() {
    return mParams;
  }

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields, and the two views
   * are stored as passed.
   */
  protected IncludeSummaryBlockBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView valueTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.valueTitle = valueTitle;
  }

  @NonNull
  public static IncludeSummaryBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSummaryBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates include_summary_block and returns its binding; the generic type
    // must match the binding registered for that layout.
    return ViewDataBinding.<IncludeSummaryBlockBinding>inflateInternal(inflater, R.layout.include_summary_block, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeSummaryBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSummaryBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller places the returned root itself.
    return ViewDataBinding.<IncludeSummaryBlockBinding>inflateInternal(inflater, R.layout.include_summary_block, null, false, component);
  }

  public static IncludeSummaryBlockBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeSummaryBlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from include_summary_block.
    return (IncludeSummaryBlockBinding)bind(component, view, R.layout.include_summary_block);
  }
}
