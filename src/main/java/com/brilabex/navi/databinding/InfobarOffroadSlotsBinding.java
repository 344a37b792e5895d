/*
 * Binding type of the infobar_offroad_slots layout: the off-road info bar slot of InfobarView (distance to the position).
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

/**
 * Gives typed access to the inflated layout's text view and holds the slot view model shown in it.
 * The concrete subclass implements the setter and decides when the text is refreshed. Both inflate
 * overloads build a new view tree from R.layout.infobar_offroad_slots, and both bind overloads
 * wrap a tree that already exists. The one-argument forms pass DataBindingUtil's default
 * component. Callers inflate or bind first and then set the view model, and the text follows on
 * the next binding pass.
 */
public abstract class InfobarOffroadSlotsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView distanceToPosition;

  /**
   * Only the subclass setter writes this field, and the getter below returns it. It stays null
   * until a view model is set.
   */
  @Bindable
  protected com.brilabex.navi.navigation.viewmodel.infobarslots.DistanceToPositionSlotViewModel mDistanceToPositionViewModel;

  protected InfobarOffroadSlotsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView distanceToPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.distanceToPosition = distanceToPosition;
  }

  public abstract void setDistanceToPositionViewModel(@Nullable com.brilabex.navi.navigation.viewmodel.infobarslots.DistanceToPositionSlotViewModel distanceToPositionViewModel);

  @Nullable
  public com.brilabex.navi.navigation.viewmodel.infobarslots.DistanceToPositionSlotViewModel getDistanceToPositionViewModel() {
    return mDistanceToPositionViewModel;
  }

  @NonNull
  public static InfobarOffroadSlotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is the one installed through DataBindingUtil.setDefaultComponent and
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InfobarOffroadSlotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (InfobarOffroadSlotsBinding)inflateInternal(inflater, R.layout.infobar_offroad_slots, root, attachToRoot, component);
  }

  public static InfobarOffroadSlotsBinding bind(@NonNull View view) {
    // Use this on a view inflated from this same layout; unlike inflate, it creates no new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfobarOffroadSlotsBinding bind(@NonNull View view, @Nullable Object component) {
    return (InfobarOffroadSlotsBinding)bind(component, view, R.layout.infobar_offroad_slots);
  }
}
