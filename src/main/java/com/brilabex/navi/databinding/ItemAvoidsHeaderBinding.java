/*
 * Binding type of the item_avoids_header layout: a country of the route with its avoid-the-whole-country button.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilabex.navi.R;
import com.brilabex.navi.routescreen.viewmodel.AvoidHeaderViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Gives typed access to the header's country name, subtitle and avoid-country button, and holds
 * the header's AvoidHeaderViewModel. The concrete subclass implements the setter, refreshes the
 * views and wires the button. The two inflate overloads build a new tree from
 * R.layout.item_avoids_header, the two bind overloads wrap an existing one, and the one-argument
 * forms pass DataBindingUtil's default component.
 */
public abstract class ItemAvoidsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView countryName;

  @NonNull
  public final android.widget.TextView countrySubtitle;

  /**
   * The concrete binding attaches its click listener here, so only the button, not the whole
   * header, reaches the view model's onClick.
   */
  @NonNull
  public final android.widget.Button avoidCountryButton;

  /**
   * Only the subclass setter writes this field, and getViewModel returns it; it is null until a
   * model is set.
   */
  @Bindable
  protected AvoidHeaderViewModel mViewModel;

  protected ItemAvoidsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView countryName,
      android.widget.TextView countrySubtitle,
      android.widget.Button avoidCountryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryName = countryName;
    this.countrySubtitle = countrySubtitle;
    this.avoidCountryButton = avoidCountryButton;
  }

  public abstract void setViewModel(@Nullable AvoidHeaderViewModel viewModel);

  @Nullable
  public AvoidHeaderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemAvoidsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is the one installed through DataBindingUtil.setDefaultComponent and
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAvoidsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemAvoidsHeaderBinding)inflateInternal(inflater, R.layout.item_avoids_header, root, attachToRoot, component);
  }

  public static ItemAvoidsHeaderBinding bind(@NonNull View view) {
    // Use this on a view inflated from this same layout; unlike inflate, it creates no new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAvoidsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAvoidsHeaderBinding)bind(component, view, R.layout.item_avoids_header);
  }
}
