/*
 * Binding type of the infobar_slots layout: the route info bar slots of InfobarView (arrival time, remaining distance, remaining time).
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
 * Gives typed access to the three text views of the route info bar and holds one view model per
 * slot. The concrete subclass implements the three setters and refreshes the texts. The two
 * inflate overloads build a new tree from R.layout.infobar_slots, the two bind overloads wrap an
 * existing one, and the one-argument forms pass DataBindingUtil's default component. Each slot's
 * view model is set on its own, so a slot whose model is never set keeps its layout text.
 */
public abstract class InfobarSlotsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView estimatedTime;

  @NonNull
  public final android.widget.TextView remainingDistance;

  @NonNull
  public final android.widget.TextView remainingTime;

  /**
   * The three view model fields are written only by the subclass setters and read back by the
   * matching getters; each is null until set.
   */
  @Bindable
  protected com.brilabex.navi.navigation.viewmodel.infobarslots.EstimatedTimeSlotViewModel mEstimatedTimeViewModel;

  @Bindable
  protected com.brilabex.navi.navigation.viewmodel.infobarslots.RemainingDistanceSlotViewModel mRemainingDistanceViewModel;

  @Bindable
  protected com.brilabex.navi.navigation.viewmodel.infobarslots.RemainingTimeSlotViewModel mRemainingTimeViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches, one per view model.
   */
  protected InfobarSlotsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView estimatedTime,
      android.widget.TextView remainingDistance,
      android.widget.TextView remainingTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.estimatedTime = estimatedTime;
    this.remainingDistance = remainingDistance;
    this.remainingTime = remainingTime;
  }

  /**
   * The implementation stores the model, watches it for property changes and schedules a rebind.
   */
  public abstract void setEstimatedTimeViewModel(@Nullable com.brilabex.navi.navigation.viewmodel.infobarslots.EstimatedTimeSlotViewModel estimatedTimeViewModel);

  @Nullable
  public com.brilabex.navi.navigation.viewmodel.infobarslots.EstimatedTimeSlotViewModel getEstimatedTimeViewModel() {
    return mEstimatedTimeViewModel;
  }

  public abstract void setRemainingDistanceViewModel(@Nullable com.brilabex.navi.navigation.viewmodel.infobarslots.RemainingDistanceSlotViewModel remainingDistanceViewModel);

  @Nullable
  public com.brilabex.navi.navigation.viewmodel.infobarslots.RemainingDistanceSlotViewModel getRemainingDistanceViewModel() {
    return mRemainingDistanceViewModel;
  }

  public abstract void setRemainingTimeViewModel(@Nullable com.brilabex.navi.navigation.viewmodel.infobarslots.RemainingTimeSlotViewModel remainingTimeViewModel);

  @Nullable
  public com.brilabex.navi.navigation.viewmodel.infobarslots.RemainingTimeSlotViewModel getRemainingTimeViewModel() {
    return mRemainingTimeViewModel;
  }

  @NonNull
  public static InfobarSlotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is the one installed through DataBindingUtil.setDefaultComponent and
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InfobarSlotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (InfobarSlotsBinding)inflateInternal(inflater, R.layout.infobar_slots, root, attachToRoot, component);
  }

  public static InfobarSlotsBinding bind(@NonNull View view) {
    // Use this on a view inflated from this same layout; unlike inflate, it creates no new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfobarSlotsBinding bind(@NonNull View view, @Nullable Object component) {
    return (InfobarSlotsBinding)bind(component, view, R.layout.infobar_slots);
  }
}
