/*
 * Declares the typed binding for the KTM gate-error panel, exposing a ButtonKTM cancel button and
 * three text views for title, subtitle and description. As in the other bindings, overloads
 * without a component add the default from DataBindingUtil. The full forms hand this panel's
 * layout id to ViewDataBinding, which constructs the concrete class that assigns these fields.
 */
package com.zenribex.sharedsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.views.ButtonKTM;
import com.zenribex.sharedsync.R;

public abstract class ViewKtmExpandedGateErrorBinding extends ViewDataBinding {
  @NonNull
  public final ButtonKTM cancelButton;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView subTitleDescription;

  @NonNull
  public final TextView title;

  /**
   * The concrete class passes the button first, then subTitle, subTitleDescription and title; this
   * order must match its constructor call.
   */
  protected ViewKtmExpandedGateErrorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonKTM cancelButton, TextView subTitle, TextView subTitleDescription,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.subTitle = subTitle;
    this.subTitleDescription = subTitleDescription;
    this.title = title;
  }

  @NonNull
  public static ViewKtmExpandedGateErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewKtmExpandedGateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The panel is inflated without a parent and returned unattached.
    return ViewDataBinding.<ViewKtmExpandedGateErrorBinding>inflateInternal(inflater, R.layout.view_ktm_expanded_gate_error, null, false, component);
  }

  @NonNull
  public static ViewKtmExpandedGateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewKtmExpandedGateErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewKtmExpandedGateErrorBinding>inflateInternal(inflater, R.layout.view_ktm_expanded_gate_error, parent, attachToParent, component);
  }

  public static ViewKtmExpandedGateErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewKtmExpandedGateErrorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id mapping to this binding class.
    return (ViewKtmExpandedGateErrorBinding)bind(component, view, R.layout.view_ktm_expanded_gate_error);
  }
}
