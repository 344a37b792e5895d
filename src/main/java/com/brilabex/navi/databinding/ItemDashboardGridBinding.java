/*
 * Binding of item_dashboard_grid: one dashboard menu tile (icon and title) bound to a
 * DashboardMenuItemViewModel.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;
import com.brilabex.navi.map.dashboard.viewmodel.DashboardMenuItemViewModel;

/**
 * Abstract binding for item_dashboard_grid holding an icon view and a title view; the subclass
 * implements setViewModel.
 */
public abstract class ItemDashboardGridBinding extends ViewDataBinding {
  /**
   * Tile icon, which the subclass takes from bindings slot 1.
   */
  @NonNull
  public final ImageView dashboardItemIcon;

  /**
   * Tile title, which the subclass takes from bindings slot 2.
   */
  @NonNull
  public final TextView dashboardItemTitle;

  /**
   * Last value given to setViewModel; the subclass does not register it for change callbacks, so
   * only a new setViewModel call rebinds the tile.
   */
  @Bindable
  protected DashboardMenuItemViewModel mViewModel;

  protected ItemDashboardGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dashboardItemIcon, TextView dashboardItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashboardItemIcon = dashboardItemIcon;
    this.dashboardItemTitle = dashboardItemTitle;
  }

  public abstract void setViewModel(@Nullable DashboardMenuItemViewModel viewModel);

  @Nullable
  public DashboardMenuItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; root supplies layout params and becomes the parent only
   * when attachToRoot is true.
   */
  @NonNull
  public static ItemDashboardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDashboardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The typed inflateInternal returns this type directly, without the cast the bind overload
    // uses.
    return ViewDataBinding.<ItemDashboardGridBinding>inflateInternal(inflater, R.layout.item_dashboard_grid, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static ItemDashboardGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDashboardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false for the parentless overload above.
    return ViewDataBinding.<ItemDashboardGridBinding>inflateInternal(inflater, R.layout.item_dashboard_grid, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_dashboard_grid.
   */
  public static ItemDashboardGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDashboardGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDashboardGridBinding)bind(component, view, R.layout.item_dashboard_grid);
  }
}
