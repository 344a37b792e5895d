/*
 * Binding type of the item_simple_lane layout: one lane of SimpleLaneAssistView (its arrows drawn by the arrows adapter).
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
 * Holds the SimpleLaneItem shown by one item_simple_lane view and offers the inflate and bind
 * entry points for that layout. It stores no child views. The subclass implements setLaneItem and
 * draws the lane from the root view.
 */
public abstract class ItemSimpleLaneBinding extends ViewDataBinding {
  /**
   * Null until setLaneItem runs.
   */
  @Bindable
  protected com.brilabex.navi.views.laneassist.SimpleLaneItem mLaneItem;

  /**
   * Passes the local field count straight to the base binding; no views are stored here.
   */
  protected ItemSimpleLaneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLaneItem(@Nullable com.brilabex.navi.views.laneassist.SimpleLaneItem laneItem);

  @Nullable
  public com.brilabex.navi.views.laneassist.SimpleLaneItem getLaneItem() {
    return mLaneItem;
  }

  @NonNull
  public static ItemSimpleLaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default binding component variant of the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSimpleLaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemSimpleLaneBinding)inflateInternal(inflater, R.layout.item_simple_lane, root, attachToRoot, component);
  }

  public static ItemSimpleLaneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSimpleLaneBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an item_simple_lane layout.
    return (ItemSimpleLaneBinding)bind(component, view, R.layout.item_simple_lane);
  }
}
