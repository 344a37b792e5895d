/*
 * Binding type of the fragment_select_poi_data layout: picking a place on the map: the search bar, compass and the
 * picked place's POI detail (the included layouts' views are found by their ids).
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
 * Abstract binding with no view fields of its own. It holds four view models: for the selection,
 * the POI detail, the search bar and the compass. The Impl passes each one to the view or included
 * binding that uses it.
 */
public abstract class FragmentSelectPoiDataBinding extends ViewDataBinding {
  /**
   * Only stored: the Impl's bind pass does not read it.
   */
  @Bindable
  protected com.brilabex.navi.select.viewmodels.SelectPoiDataFragmentViewModel mViewModel;

  /**
   * Handed to the included POI detail binding on each pass where its dirty bit is set.
   */
  @Bindable
  protected com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel mPoiDetailViewModel;

  /**
   * Handed to the included search bar binding on each pass where its dirty bit is set.
   */
  @Bindable
  protected com.brilabex.navi.map.viewmodel.SearchViewModel mSearchViewModel;

  /**
   * The only view model registered for property changes. Its heading and visibility drive the
   * compass view.
   */
  @Bindable
  protected com.brilabex.navi.compass.viewmodel.CompassViewModel mCompassViewModel;

  /**
   * The Impl passes 1 local field, the compass view model's slot.
   */
  protected FragmentSelectPoiDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The Impl only stores this value and schedules no rebind.
   */
  public abstract void setViewModel(@Nullable com.brilabex.navi.select.viewmodels.SelectPoiDataFragmentViewModel viewModel);

  @Nullable
  public com.brilabex.navi.select.viewmodels.SelectPoiDataFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The Impl sets dirty bit 0x2 and schedules a rebind.
   */
  public abstract void setPoiDetailViewModel(@Nullable com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel poiDetailViewModel);

  @Nullable
  public com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel getPoiDetailViewModel() {
    return mPoiDetailViewModel;
  }

  /**
   * The Impl sets dirty bit 0x4 and schedules a rebind.
   */
  public abstract void setSearchViewModel(@Nullable com.brilabex.navi.map.viewmodel.SearchViewModel searchViewModel);

  @Nullable
  public com.brilabex.navi.map.viewmodel.SearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  /**
   * The Impl registers it in slot 0 before storing it, so later property changes rebind the
   * compass.
   */
  public abstract void setCompassViewModel(@Nullable com.brilabex.navi.compass.viewmodel.CompassViewModel compassViewModel);

  @Nullable
  public com.brilabex.navi.compass.viewmodel.CompassViewModel getCompassViewModel() {
    return mCompassViewModel;
  }

  /**
   * Inflates fragment_select_poi_data with the default component, including its two included
   * layouts, and returns the generated Impl as this type.
   */
  @NonNull
  public static FragmentSelectPoiDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectPoiDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentSelectPoiDataBinding)inflateInternal(inflater, R.layout.fragment_select_poi_data, root, attachToRoot, component);
  }

  /**
   * Builds the binding for a view that was already inflated from fragment_select_poi_data.
   */
  public static FragmentSelectPoiDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectPoiDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSelectPoiDataBinding)bind(component, view, R.layout.fragment_select_poi_data);
  }
}
