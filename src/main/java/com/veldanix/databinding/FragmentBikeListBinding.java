/*
 * Binding of the fragment_bike_list layout: toolbar, VIN/search field, the two filter chips, the filter and add buttons and the model list, with the BikeListViewModel and BikeListAdapter variables.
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
 * Gives typed, final references to the fragment_bike_list views and holds two bindable variables,
 * a BikeListViewModel and a BikeListAdapter. A concrete subclass stores them through the abstract
 * setters and reads them when it binds. The static inflate and bind methods pick a binding
 * component and hand the layout id to ViewDataBinding, which builds that subclass. The component
 * is the default one unless a caller passes its own. The subclass passes its looked-up views to
 * the protected constructor, and the getters return what was last set, or null before any set.
 */
public abstract class FragmentBikeListBinding extends ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final com.veldanix.bikeapp.ui.customviews.AppEditTextLayout vinEditText;

  @NonNull
  public final com.google.android.material.chip.Chip segmentFilterChip;

  @NonNull
  public final com.google.android.material.chip.Chip yearFilterChip;

  @NonNull
  public final android.widget.Button filterButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bikeListRecyclerView;

  @NonNull
  public final android.widget.Button addBikeButton;

  @Bindable
  protected com.veldanix.bikeapp.viewmodel.BikeListViewModel mViewModel;

  @Bindable
  protected com.veldanix.bikeapp.ui.adapter.BikeListAdapter mAdapter;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, 0 for this layout's
   * subclass; each view argument is stored as passed.
   */
  protected FragmentBikeListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, com.veldanix.bikeapp.ui.customviews.AppEditTextLayout vinEditText, com.google.android.material.chip.Chip segmentFilterChip, com.google.android.material.chip.Chip yearFilterChip, android.widget.Button filterButton, androidx.recyclerview.widget.RecyclerView bikeListRecyclerView, android.widget.Button addBikeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.vinEditText = vinEditText;
    this.segmentFilterChip = segmentFilterChip;
    this.yearFilterChip = yearFilterChip;
    this.filterButton = filterButton;
    this.bikeListRecyclerView = bikeListRecyclerView;
    this.addBikeButton = addBikeButton;
  }

  public abstract void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.BikeListViewModel viewModel);

  @Nullable
  public com.veldanix.bikeapp.viewmodel.BikeListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable com.veldanix.bikeapp.ui.adapter.BikeListAdapter adapter);

  @Nullable
  public com.veldanix.bikeapp.ui.adapter.BikeListAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentBikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns the component set app-wide, or null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBikeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<FragmentBikeListBinding>inflateInternal(inflater, R.layout.fragment_bike_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated root gets no container layout parameters.
    return ViewDataBinding.<FragmentBikeListBinding>inflateInternal(inflater, R.layout.fragment_bike_list, null, false, component);
  }

  public static FragmentBikeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBikeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_bike_list; the cast relies on the library
    // choosing the binding class for that layout id.
    return (FragmentBikeListBinding)bind(component, view, R.layout.fragment_bike_list);
  }
}
