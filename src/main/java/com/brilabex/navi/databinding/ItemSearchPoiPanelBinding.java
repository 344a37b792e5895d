/*
 * Binding type of the item_search_poi_panel layout: the POI panel: petrol, parking, food and drink, favourites and more.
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
 * Exposes the five category buttons of the item_search_poi_panel layout as fields and holds the
 * SearchPoiPanelViewModel they act on. The static inflate and bind methods create or attach an
 * instance for that layout. The concrete subclass implements setPoiPanelViewModel and the view
 * updates.
 */
public abstract class ItemSearchPoiPanelBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the views found in the inflated layout; all five button
   * fields are final and never reassigned.
   */
  @NonNull
  public final android.widget.TextView petrolStationButton;

  @NonNull
  public final android.widget.TextView parkingButton;

  @NonNull
  public final android.widget.TextView foodAndDrinkButton;

  @NonNull
  public final android.widget.TextView favoritesButton;

  @NonNull
  public final android.widget.TextView moreButton;

  /**
   * Read by getPoiPanelViewModel and written by the subclass setter; null until a view model is
   * set.
   */
  @Bindable
  protected com.brilabex.navi.search.viewmodel.items.SearchPoiPanelViewModel mPoiPanelViewModel;

  /**
   * _localFieldCount tells the base binding how many observed objects to track; the subclass
   * passes zero here.
   */
  protected ItemSearchPoiPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView petrolStationButton,
      android.widget.TextView parkingButton,
      android.widget.TextView foodAndDrinkButton,
      android.widget.TextView favoritesButton,
      android.widget.TextView moreButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.petrolStationButton = petrolStationButton;
    this.parkingButton = parkingButton;
    this.foodAndDrinkButton = foodAndDrinkButton;
    this.favoritesButton = favoritesButton;
    this.moreButton = moreButton;
  }

  public abstract void setPoiPanelViewModel(@Nullable com.brilabex.navi.search.viewmodel.items.SearchPoiPanelViewModel poiPanelViewModel);

  @Nullable
  public com.brilabex.navi.search.viewmodel.items.SearchPoiPanelViewModel getPoiPanelViewModel() {
    return mPoiPanelViewModel;
  }

  @NonNull
  public static ItemSearchPoiPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default binding component and otherwise behaves like the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchPoiPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout resource decides which binding class is created.
    return (ItemSearchPoiPanelBinding)inflateInternal(inflater, R.layout.item_search_poi_panel, root, attachToRoot, component);
  }

  public static ItemSearchPoiPanelBinding bind(@NonNull View view) {
    // The layout id passed on is item_search_poi_panel, so view should be the root of that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchPoiPanelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchPoiPanelBinding)bind(component, view, R.layout.item_search_poi_panel);
  }
}
