/*
 * Binding of the item_bike_garage_operating_conditions layout: the operating conditions panel included in a garage page.
 * Written by hand in the form of the other generated bindings of this package.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

/**
 * This abstract base declares no views and no variables. Callers get only what ViewDataBinding
 * itself offers, and the Impl class supplies the binding logic.
 */
public abstract class ItemBikeGarageOperatingConditionsBinding extends ViewDataBinding {

  /**
   * The local field count comes from the concrete subclass, which passes 0.
   */
  protected ItemBikeGarageOperatingConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemBikeGarageOperatingConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one registered process-wide with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBikeGarageOperatingConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent and without attaching, through the component overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBikeGarageOperatingConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_bike_garage_operating_conditions under the given parent and
    // returns the binding that is mapped to that layout.
    return ViewDataBinding.<ItemBikeGarageOperatingConditionsBinding>inflateInternal(inflater, R.layout.item_bike_garage_operating_conditions, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBikeGarageOperatingConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the inflated root receives no layout params from
    // any parent.
    return ViewDataBinding.<ItemBikeGarageOperatingConditionsBinding>inflateInternal(inflater, R.layout.item_bike_garage_operating_conditions, null, false, component);
  }

  public static ItemBikeGarageOperatingConditionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBikeGarageOperatingConditionsBinding bind(@NonNull View view, @Nullable Object component) {
    // This binds a view that is already inflated from this layout; the looked-up binding is cast
    // to this type.
    return (ItemBikeGarageOperatingConditionsBinding)bind(component, view, R.layout.item_bike_garage_operating_conditions);
  }
}
