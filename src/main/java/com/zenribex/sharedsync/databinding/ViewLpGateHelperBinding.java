/*
 * Declares the binding type for the view_lp_gate_helper layout, with two public final TextViews,
 * action and title, set once by the constructor. The inflate overloads create the view tree from
 * the layout id, and bind wraps one that already exists. The versions without a component argument
 * pass DataBindingUtil's default component to their deprecated twins.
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

public abstract class ViewLpGateHelperBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView action;

  @NonNull
  public final android.widget.TextView title;

  /**
   * action comes before title here, and the impl passes them in that order from slots 1 and 2.
   */
  protected ViewLpGateHelperBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView action, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.title = title;
  }

  @NonNull
  public static ViewLpGateHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLpGateHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLpGateHelperBinding>inflateInternal(inflater, R.layout.view_lp_gate_helper, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLpGateHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLpGateHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag return a detached tree, which the caller must add to a
    // container itself.
    return ViewDataBinding.<ViewLpGateHelperBinding>inflateInternal(inflater, R.layout.view_lp_gate_helper, null, false, component);
  }

  public static ViewLpGateHelperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLpGateHelperBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewLpGateHelperBinding)bind(component, view, R.layout.view_lp_gate_helper);
  }
}
