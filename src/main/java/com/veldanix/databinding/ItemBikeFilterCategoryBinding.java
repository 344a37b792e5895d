/*
 * Binding of the item_bike_filter_category layout: one category row of the bike filter (its label; the row is activated when selected).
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

/**
 * Three bindable variables describe one filter row: a label string, a click listener and a
 * selected flag. A subclass implements the three setters, and the static factories create
 * instances through the data binding library.
 */
public abstract class ItemBikeFilterCategoryBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView articleDescriptionTextView;

  /**
   * Null until setItem is called.
   */
  @Bindable
  protected java.lang.String mItem;

  /**
   * The listener type is nested in BikeFilterAdapter; this field is null until setListener is
   * called.
   */
  @Bindable
  protected com.veldanix.bikeapp.ui.adapter.BikeFilterAdapter.OnFilterClickListener mListener;

  /**
   * A boxed Boolean, so it has three states: true, false and null. Unboxing it while it is null,
   * as in if (getIsSelected()), throws a NullPointerException.
   */
  @Bindable
  protected java.lang.Boolean mIsSelected;

  /**
   * The row exposes a single view field; _localFieldCount is passed on to the base class
   * unchanged.
   */
  protected ItemBikeFilterCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView articleDescriptionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleDescriptionTextView = articleDescriptionTextView;
  }

  public abstract void setItem(@Nullable java.lang.String item);

  @Nullable
  public java.lang.String getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable com.veldanix.bikeapp.ui.adapter.BikeFilterAdapter.OnFilterClickListener listener);

  @Nullable
  public com.veldanix.bikeapp.ui.adapter.BikeFilterAdapter.OnFilterClickListener getListener() {
    return mListener;
  }

  /**
   * Each variable has its own setter, so the selection can change without the label or listener
   * being set again.
   */
  public abstract void setIsSelected(@Nullable java.lang.Boolean isSelected);

  @Nullable
  public java.lang.Boolean getIsSelected() {
    // May return null; Boolean.TRUE.equals(getIsSelected()) treats null as not selected.
    return mIsSelected;
  }

  @NonNull
  public static ItemBikeFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards DataBindingUtil's default component, which is null unless one was set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBikeFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned row view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBikeFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_bike_filter_category under the given parent and returns the
    // binding the library creates for it.
    return ViewDataBinding.<ItemBikeFilterCategoryBinding>inflateInternal(inflater, R.layout.item_bike_filter_category, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBikeFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout params written on the row's root element are
    // not applied.
    return ViewDataBinding.<ItemBikeFilterCategoryBinding>inflateInternal(inflater, R.layout.item_bike_filter_category, null, false, component);
  }

  public static ItemBikeFilterCategoryBinding bind(@NonNull View view) {
    // Binds an already inflated row using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBikeFilterCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view is the root of item_bike_filter_category, because the library
    // picks the binding class by that layout id.
    return (ItemBikeFilterCategoryBinding)bind(component, view, R.layout.item_bike_filter_category);
  }
}
