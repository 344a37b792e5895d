/*
 * Abstract data binding for view_ktm_gate_helper that exposes a fullWidthButton Button and a
 * tvTile text view. Each inflate and bind overload reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The base class builds the binding, whose two fields
 * come through the protected constructor. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ViewKtmGateHelperBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button fullWidthButton;

  @NonNull
  public final android.widget.TextView tvTile;

  /**
   * _localFieldCount is how many observable fields the subclass watches;
   * ViewKtmGateHelperBindingImpl passes 0.
   */
  protected ViewKtmGateHelperBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button fullWidthButton, android.widget.TextView tvTile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullWidthButton = fullWidthButton;
    this.tvTile = tvTile;
  }

  @NonNull
  public static ViewKtmGateHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewKtmGateHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewKtmGateHelperBinding>inflateInternal(inflater, R.layout.view_ktm_gate_helper, root, attachToRoot, component);
  }

  @NonNull
  public static ViewKtmGateHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewKtmGateHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, and leaves placement to the caller.
    return ViewDataBinding.<ViewKtmGateHelperBinding>inflateInternal(inflater, R.layout.view_ktm_gate_helper, null, false, component);
  }

  public static ViewKtmGateHelperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewKtmGateHelperBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and narrows the base class result to this
    // type.
    return (ViewKtmGateHelperBinding)bind(component, view, R.layout.view_ktm_gate_helper);
  }
}
