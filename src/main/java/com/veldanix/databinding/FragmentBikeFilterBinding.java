/*
 * Binding of the fragment_bike_filter layout: toolbar, the year field, the segment list and the show-results button, with the BikeListViewModel and BikeFilterAdapter variables.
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
 * Abstract binding giving callers the filter screen's four views and two variables; the generated
 * subclass implements both setters and the rebinding.
 */
public abstract class FragmentBikeFilterBinding extends ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Final and set once by the constructor, like the other three views.
   */
  @NonNull
  public final android.widget.AutoCompleteTextView autoCompleteYear;

  /**
   * The subclass hands this list the adapter stored by setAdapter.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bikeListRecyclerView;

  /**
   * The subclass attaches a click listener that calls into the view model.
   */
  @NonNull
  public final android.widget.Button showResultsButton;

  /**
   * Null until setViewModel; the subclass reads it when the show-results button is clicked.
   */
  @Bindable
  protected com.veldanix.bikeapp.viewmodel.BikeListViewModel mViewModel;

  /**
   * Null until setAdapter; a null adapter is passed on to the list as is.
   */
  @Bindable
  protected com.veldanix.bikeapp.ui.adapter.BikeFilterAdapter mAdapter;

  /**
   * Views arrive in the order toolbar, year field, list, button, which the subclass takes from
   * binding slots 1 to 4.
   */
  protected FragmentBikeFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.AutoCompleteTextView autoCompleteYear, androidx.recyclerview.widget.RecyclerView bikeListRecyclerView, android.widget.Button showResultsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.autoCompleteYear = autoCompleteYear;
    this.bikeListRecyclerView = bikeListRecyclerView;
    this.showResultsButton = showResultsButton;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.BikeListViewModel viewModel);

  @Nullable
  public com.veldanix.bikeapp.viewmodel.BikeListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same pattern as setViewModel, with its own dirty bit in the subclass.
   */
  public abstract void setAdapter(@Nullable com.veldanix.bikeapp.ui.adapter.BikeFilterAdapter adapter);

  @Nullable
  public com.veldanix.bikeapp.ui.adapter.BikeFilterAdapter getAdapter() {
    // Returns the last adapter set, or null before any.
    return mAdapter;
  }

  @NonNull
  public static FragmentBikeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBikeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBikeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBikeFilterBinding>inflateInternal(inflater, R.layout.fragment_bike_filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBikeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBikeFilterBinding>inflateInternal(inflater, R.layout.fragment_bike_filter, null, false, component);
  }

  public static FragmentBikeFilterBinding bind(@NonNull View view) {
    // Binds an already-inflated view of this layout rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBikeFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding result to this type.
    return (FragmentBikeFilterBinding)bind(component, view, R.layout.fragment_bike_filter);
  }
}
