/*
 * Binding of the item_bike_list layout: one bike model row of the bike list (thumbnail, description, year; activated when selected).
 * Written by hand in the form of the other generated bindings of this package.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

public abstract class ItemBikeListBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView articleImageView;

  @NonNull
  public final android.widget.TextView articleDescriptionTextView;

  @NonNull
  public final android.widget.TextView articleYearTextView;

  /**
   * The bound bike is read during executeBindings for the texts, and again when the row is tapped.
   */
  @Bindable
  protected com.veldanix.bikeapp.model.impl.AppBikeData mItem;

  /**
   * The listener is read only at tap time, so changing it takes effect on the next tap without a
   * rebind.
   */
  @Bindable
  protected com.veldanix.bikeapp.ui.adapter.BikeListAdapter.OnBikeClickListener mListener;

  /**
   * This is boxed so that it can be unset; a null value is bound as false, leaving the row not
   * activated.
   */
  @Bindable
  protected java.lang.Boolean mIsSelected;

  /**
   * The subclass passes the views from binding slots 1, 2 and 3, in this parameter order.
   */
  protected ItemBikeListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView articleImageView, android.widget.TextView articleDescriptionTextView, android.widget.TextView articleYearTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleImageView = articleImageView;
    this.articleDescriptionTextView = articleDescriptionTextView;
    this.articleYearTextView = articleYearTextView;
  }

  /**
   * The Impl setter stores the value, marks its dirty bit and schedules a rebind; the matching
   * getter returns the last stored value, which is null until it is set.
   */
  public abstract void setItem(@Nullable com.veldanix.bikeapp.model.impl.AppBikeData item);

  @Nullable
  public com.veldanix.bikeapp.model.impl.AppBikeData getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable com.veldanix.bikeapp.ui.adapter.BikeListAdapter.OnBikeClickListener listener);

  @Nullable
  public com.veldanix.bikeapp.ui.adapter.BikeListAdapter.OnBikeClickListener getListener() {
    return mListener;
  }

  public abstract void setIsSelected(@Nullable java.lang.Boolean isSelected);

  @Nullable
  public java.lang.Boolean getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static ItemBikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil; the call continues through the deprecated
    // overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBikeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_bike_list and returns the binding that is mapped to that
    // layout id.
    return ViewDataBinding.<ItemBikeListBinding>inflateInternal(inflater, R.layout.item_bike_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated without a parent and without being attached.
    return ViewDataBinding.<ItemBikeListBinding>inflateInternal(inflater, R.layout.item_bike_list, null, false, component);
  }

  public static ItemBikeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBikeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_bike_list layout; the returned binding is cast to this
    // type.
    return (ItemBikeListBinding)bind(component, view, R.layout.item_bike_list);
  }
}
