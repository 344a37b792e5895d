/*
 * Holds typed handles to the expanded gate panel: a drag icon, a larger clickable drag area, and
 * three custom child views for the error, how-to and valid-gate states. Inflate and bind overloads
 * without a component add DataBindingUtil's default component, then pass the view_gate_expanded
 * layout id to ViewDataBinding, which creates the concrete binding. Callers reach the child views
 * through these final fields; the binding itself sets no content on them.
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
import com.zenribex.sharedsync.views.ExpandedGateErrorView;
import com.zenribex.sharedsync.views.ExpandedGateHowToView;
import com.zenribex.sharedsync.views.ExpandedValidGateView;

public abstract class ViewGateExpandedBinding extends ViewDataBinding {
  @NonNull
  public final View dragIcon;

  @NonNull
  public final View dragIconClickable;

  @NonNull
  public final ExpandedGateErrorView expandedGateErrorView;

  @NonNull
  public final ExpandedGateHowToView expandedHowToView;

  @NonNull
  public final ExpandedValidGateView expandedValidGateView;

  /**
   * The arguments arrive from the concrete class in this fixed order, so reordering parameters
   * here needs the same change in its constructor call.
   */
  protected ViewGateExpandedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dragIcon, View dragIconClickable, ExpandedGateErrorView expandedGateErrorView,
      ExpandedGateHowToView expandedHowToView, ExpandedValidGateView expandedValidGateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragIcon = dragIcon;
    this.dragIconClickable = dragIconClickable;
    this.expandedGateErrorView = expandedGateErrorView;
    this.expandedHowToView = expandedHowToView;
    this.expandedValidGateView = expandedValidGateView;
  }

  @NonNull
  public static ViewGateExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGateExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated panel comes back detached, ready to be added by the caller.
    return ViewDataBinding.<ViewGateExpandedBinding>inflateInternal(inflater, R.layout.view_gate_expanded, null, false, component);
  }

  @NonNull
  public static ViewGateExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGateExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the inflater adds the panel to parent before returning.
    return ViewDataBinding.<ViewGateExpandedBinding>inflateInternal(inflater, R.layout.view_gate_expanded, parent, attachToParent, component);
  }

  public static ViewGateExpandedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGateExpandedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class ViewDataBinding builds around the existing view.
    return (ViewGateExpandedBinding)bind(component, view, R.layout.view_gate_expanded);
  }
}
