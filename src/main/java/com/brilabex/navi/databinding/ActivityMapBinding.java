/*
 * Binding of activity_map: the drawer layout around the map, fragment and content containers, and
 * the dashboard menu bound to a DashboardViewModel.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.navi.R;
import com.brilabex.navi.map.dashboard.viewmodel.DashboardViewModel;

/**
 * Base of the activity_map binding. It holds the two views the layout exposes and the view model
 * field. The subclass supplies setDashboardViewModel and the work of pushing values into the
 * views.
 */
public abstract class ActivityMapBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dashboardMenu;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Written only through setDashboardViewModel in the subclass. It stays null until a view model
   * is set, and getDashboardViewModel returns it as it is.
   */
  @Bindable
  protected DashboardViewModel mDashboardViewModel;

  /**
   * The views arrive already found by the subclass, so these final fields are set once and stay
   * fixed for the binding's life.
   */
  protected ActivityMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dashboardMenu, DrawerLayout drawerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashboardMenu = dashboardMenu;
    this.drawerLayout = drawerLayout;
  }

  public abstract void setDashboardViewModel(@Nullable DashboardViewModel dashboardViewModel);

  @Nullable
  public DashboardViewModel getDashboardViewModel() {
    return mDashboardViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only lends its layout
   * parameters and the inflated view is not added to it.
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapBinding>inflateInternal(inflater, R.layout.activity_map, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout parameters from
   * a container until it is added to one.
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMapBinding>inflateInternal(inflater, R.layout.activity_map, null, false, component);
  }

  /**
   * For a view already inflated from activity_map, using the default component. The cast holds
   * only if the view really comes from that layout.
   */
  public static ActivityMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the layout id and casts the result to this type.
    return (ActivityMapBinding)bind(component, view, R.layout.activity_map);
  }
}
