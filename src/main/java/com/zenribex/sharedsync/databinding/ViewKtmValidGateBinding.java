/*
 * Abstract data binding for view_ktm_valid_gate, whose single field is the title text view. The
 * inflate and bind overloads reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id. The base class builds the binding and sets title through the protected
 * constructor. Overloads that lack a component use DataBindingUtil.getDefaultComponent().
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

public abstract class ViewKtmValidGateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  /**
   * _localFieldCount is the number of observable fields that the subclass watches; it is forwarded
   * to the base class.
   */
  protected ViewKtmValidGateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static ViewKtmValidGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewKtmValidGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewKtmValidGateBinding>inflateInternal(inflater, R.layout.view_ktm_valid_gate, root, attachToRoot, component);
  }

  @NonNull
  public static ViewKtmValidGateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewKtmValidGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root.
    return ViewDataBinding.<ViewKtmValidGateBinding>inflateInternal(inflater, R.layout.view_ktm_valid_gate, null, false, component);
  }

  public static ViewKtmValidGateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewKtmValidGateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout and narrows the base class result to this type.
    return (ViewKtmValidGateBinding)bind(component, view, R.layout.view_ktm_valid_gate);
  }
}
