/*
 * Binding type of the item_trip_tab layout: one day of a multi-day trip (its title, tap selects it, the cross removes it).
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
 * Exposes the title and remove button of one item_trip_tab and holds the TripViewModel of that
 * tab. The static inflate and bind methods create or attach the binding for that layout.
 * setViewModel is abstract and left to a concrete subclass.
 */
public abstract class ItemTripTabBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  /**
   * Set once in the constructor like title; both view fields are final.
   */
  @NonNull
  public final android.widget.ImageView removeButton;

  /**
   * Null until a subclass's setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected com.brilabex.navi.multiday.adapter.TripAdapter.TripViewHolder.TripViewModel mViewModel;

  /**
   * _localFieldCount goes straight to the base binding and sets how many observed objects it
   * tracks.
   */
  protected ItemTripTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title,
      android.widget.ImageView removeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.removeButton = removeButton;
  }

  public abstract void setViewModel(@Nullable com.brilabex.navi.multiday.adapter.TripAdapter.TripViewHolder.TripViewModel viewModel);

  @Nullable
  public com.brilabex.navi.multiday.adapter.TripAdapter.TripViewHolder.TripViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemTripTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTripTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemTripTabBinding)inflateInternal(inflater, R.layout.item_trip_tab, root, attachToRoot, component);
  }

  public static ItemTripTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTripTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed is item_trip_tab, so view should be that layout's root.
    return (ItemTripTabBinding)bind(component, view, R.layout.item_trip_tab);
  }
}
