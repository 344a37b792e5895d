/*
 * Binding type of the item_avoids layout: one avoid option of a country (title, avoided switch; disabled look while the whole country is avoided).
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
import com.brilabex.navi.routescreen.viewmodel.AvoidItemViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Gives typed access to the avoid row's container, title and switch, and holds the row's
 * AvoidItemViewModel. The concrete subclass implements the setter, refreshes the views and wires
 * the row click. The two inflate overloads build a new tree from R.layout.item_avoids, the two
 * bind overloads wrap an existing one, and the one-argument forms pass DataBindingUtil's default
 * component.
 */
public abstract class ItemAvoidsBinding extends ViewDataBinding {
  /**
   * The row container, which is the layout root; the concrete binding attaches the click listener
   * here, so taps anywhere on the row reach the view model.
   */
  @NonNull
  public final android.widget.LinearLayout avoidItem;

  @NonNull
  public final android.widget.TextView avoidTitle;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat avoidSwitch;

  /**
   * Only the subclass setter writes this field, and getViewModel returns it; it is null until a
   * model is set.
   */
  @Bindable
  protected AvoidItemViewModel mViewModel;

  protected ItemAvoidsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout avoidItem,
      android.widget.TextView avoidTitle,
      androidx.appcompat.widget.SwitchCompat avoidSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avoidItem = avoidItem;
    this.avoidTitle = avoidTitle;
    this.avoidSwitch = avoidSwitch;
  }

  public abstract void setViewModel(@Nullable AvoidItemViewModel viewModel);

  @Nullable
  public AvoidItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemAvoidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is the one installed through DataBindingUtil.setDefaultComponent and
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAvoidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemAvoidsBinding)inflateInternal(inflater, R.layout.item_avoids, root, attachToRoot, component);
  }

  public static ItemAvoidsBinding bind(@NonNull View view) {
    // Use this on a view inflated from this same layout; unlike inflate, it creates no new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAvoidsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAvoidsBinding)bind(component, view, R.layout.item_avoids);
  }
}
