/*
 * Declares the binding type for the view_lp_expanded_gate_error layout: four public final view
 * fields (a button and three text views) set once by the constructor, plus static inflate and bind
 * entry points. Each overload without a component argument adds DataBindingUtil's default
 * component and calls its component-taking twin, which passes the layout id to the library. The
 * inflate pair creates a new tree, and the bind pair wraps one that already exists.
 */
package com.zenribex.sharedsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.sharedsync.R;

public abstract class ViewLpExpandedGateErrorBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button cancelButton;

  @NonNull
  public final android.widget.TextView subTitle;

  @NonNull
  public final android.widget.TextView subTitleDescription;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Subclasses pass the looked-up views in the order cancelButton, subTitle, subTitleDescription,
   * title. The count of observed fields goes to ViewDataBinding unchanged.
   */
  protected ViewLpExpandedGateErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button cancelButton, android.widget.TextView subTitle, android.widget.TextView subTitleDescription, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.subTitle = subTitle;
    this.subTitleDescription = subTitleDescription;
    this.title = title;
  }

  @NonNull
  public static ViewLpExpandedGateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLpExpandedGateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLpExpandedGateErrorBinding>inflateInternal(inflater, R.layout.view_lp_expanded_gate_error, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLpExpandedGateErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLpExpandedGateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new view tree is returned detached, and the
    // layout params of its root element are not applied.
    return ViewDataBinding.<ViewLpExpandedGateErrorBinding>inflateInternal(inflater, R.layout.view_lp_expanded_gate_error, null, false, component);
  }

  public static ViewLpExpandedGateErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLpExpandedGateErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library's binding lookup which binding to build for the view, and
    // the result is cast to this type.
    return (ViewLpExpandedGateErrorBinding)bind(component, view, R.layout.view_lp_expanded_gate_error);
  }
}
