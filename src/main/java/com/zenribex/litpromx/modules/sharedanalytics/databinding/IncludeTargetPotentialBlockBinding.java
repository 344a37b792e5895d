/*
 * Data binding of the include_target_potential_block layout: the target potential block's title, set by the
 * summary tab. Written by hand in the form the data-binding compiler gives it.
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
 * Abstract base that holds the title view and the boundTitle and params variables. A concrete
 * subclass supplies the setters and writes the views, and the static inflate and bind methods
 * return it.
 */
public abstract class IncludeTargetPotentialBlockBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @Bindable
  protected String mBoundTitle;

  @Bindable
  protected com.zenribex.litpromx.modules.sharedanalytics.model.TargetPotentialBlockParameters mParams;

  public abstract void setBoundTitle(@Nullable String boundTitle);

  @Nullable
  public String getBoundTitle() {
    return mBoundTitle;
  }

  public abstract void setParams(@Nullable com.zenribex.litpromx.modules.sharedanalytics.model.TargetPotentialBlockParameters params);

  @Nullable
  public com.zenribex.litpromx.modules.sharedanalytics.model.TargetPotentialBlockParameters getParams() {
    return mParams;
  }

  /**
   * The subclass finds the title view and passes it in; _localFieldCount is the number of
   * observable objects it watches.
   */
  protected IncludeTargetPotentialBlockBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static IncludeTargetPotentialBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTargetPotentialBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates include_target_potential_block under root and returns its binding;
    // with a null root, attachToRoot has no effect.
    return ViewDataBinding.<IncludeTargetPotentialBlockBinding>inflateInternal(inflater, R.layout.include_target_potential_block, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeTargetPotentialBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTargetPotentialBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout_ attributes on the layout's root are not applied and the
    // caller attaches the view itself.
    return ViewDataBinding.<IncludeTargetPotentialBlockBinding>inflateInternal(inflater, R.layout.include_target_potential_block, null, false, component);
  }

  public static IncludeTargetPotentialBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeTargetPotentialBlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an include_target_potential_block layout; the looked-up binding
    // is cast to this type.
    return (IncludeTargetPotentialBlockBinding)bind(component, view, R.layout.include_target_potential_block);
  }
}
