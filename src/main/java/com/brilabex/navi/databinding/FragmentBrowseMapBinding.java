/*
 * Binding type of the fragment_browse_map layout: the map screen's overlay (search bar, quick menu,
 * compass, lock action, zoom controls, current street, speed and speed limit, POI detail sheet)
 * bound to the browse map's view models.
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
import com.brilabex.navi.compass.viewmodel.CompassViewModel;
import com.brilabex.navi.lockaction.viewmodel.LockActionViewModel;
import com.brilabex.navi.map.viewmodel.BrowseMapFragmentViewModel;
import com.brilabex.navi.map.viewmodel.SearchViewModel;
import com.brilabex.navi.mapinfo.viewmodel.CurrentStreetViewModel;
import com.brilabex.navi.mapinfo.viewmodel.InaccurateGpsViewModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel;
import com.brilabex.navi.speed.viewmodel.SpeedLimitViewModel;
import com.brilabex.navi.speed.viewmodel.SpeedViewModel;
import com.brilabex.navi.zoomcontrols.viewmodel.ZoomControlsViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Abstract binding for fragment_browse_map with eleven view-model variables and no public views.
 * FragmentBrowseMapBindingImpl holds the views and implements the setters.
 */
public abstract class FragmentBrowseMapBinding extends ViewDataBinding {
  @Bindable
  protected BrowseMapFragmentViewModel mBrowseMapViewModel;

  /**
   * Handed to the included POI detail binding on the next pass after it changes.
   */
  @Bindable
  protected BrilabexPoiDetailViewModel mPoiDetailViewModel;

  /**
   * Handed to the included search toolbar binding on the next pass after it changes.
   */
  @Bindable
  protected SearchViewModel mSearchViewModel;

  /**
   * Observed as local field 0; its properties drive the quick menu view and its opening button.
   */
  @Bindable
  protected QuickMenuViewModel mQuickMenuViewModel;

  /**
   * Observed as local field 1; drives the compass heading, its visibility and its click.
   */
  @Bindable
  protected CompassViewModel mCompassViewModel;

  /**
   * Observed as local field 2; drives the lock action button's state, transport mode, icon and
   * click.
   */
  @Bindable
  protected LockActionViewModel mLockActionViewModel;

  /**
   * Observed as local field 3; shows or hides the inaccurate-GPS notice.
   */
  @Bindable
  protected InaccurateGpsViewModel mInaccurateGpsViewModel;

  /**
   * Observed as local field 4; drives the zoom controls' open state and camera projection.
   */
  @Bindable
  protected ZoomControlsViewModel mZoomControlsViewModel;

  /**
   * Observed as local field 5; supplies the street, city and visibility of the current street
   * view.
   */
  @Bindable
  protected CurrentStreetViewModel mCurrentStreetViewModel;

  /**
   * Its speed, units and speeding LiveData are observed as local fields 6, 7 and 10.
   */
  @Bindable
  protected SpeedViewModel mSpeedViewModel;

  /**
   * Its speed limit, visibility and style LiveData are observed as local fields 8, 9 and 11.
   */
  @Bindable
  protected SpeedLimitViewModel mSpeedLimitViewModel;

  /**
   * No views are passed up; the implementation keeps them in private fields.
   */
  protected FragmentBrowseMapBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Each setter is implemented in FragmentBrowseMapBindingImpl, and each getter returns the last
   * value set, or null before that.
   */
  public abstract void setBrowseMapViewModel(@Nullable BrowseMapFragmentViewModel browseMapViewModel);

  @Nullable
  public BrowseMapFragmentViewModel getBrowseMapViewModel() {
    return mBrowseMapViewModel;
  }

  public abstract void setPoiDetailViewModel(@Nullable BrilabexPoiDetailViewModel poiDetailViewModel);

  @Nullable
  public BrilabexPoiDetailViewModel getPoiDetailViewModel() {
    return mPoiDetailViewModel;
  }

  public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

  @Nullable
  public SearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  public abstract void setQuickMenuViewModel(@Nullable QuickMenuViewModel quickMenuViewModel);

  @Nullable
  public QuickMenuViewModel getQuickMenuViewModel() {
    return mQuickMenuViewModel;
  }

  public abstract void setCompassViewModel(@Nullable CompassViewModel compassViewModel);

  @Nullable
  public CompassViewModel getCompassViewModel() {
    return mCompassViewModel;
  }

  public abstract void setLockActionViewModel(@Nullable LockActionViewModel lockActionViewModel);

  @Nullable
  public LockActionViewModel getLockActionViewModel() {
    return mLockActionViewModel;
  }

  public abstract void setInaccurateGpsViewModel(@Nullable InaccurateGpsViewModel inaccurateGpsViewModel);

  @Nullable
  public InaccurateGpsViewModel getInaccurateGpsViewModel() {
    return mInaccurateGpsViewModel;
  }

  public abstract void setZoomControlsViewModel(@Nullable ZoomControlsViewModel zoomControlsViewModel);

  @Nullable
  public ZoomControlsViewModel getZoomControlsViewModel() {
    return mZoomControlsViewModel;
  }

  public abstract void setCurrentStreetViewModel(@Nullable CurrentStreetViewModel currentStreetViewModel);

  @Nullable
  public CurrentStreetViewModel getCurrentStreetViewModel() {
    return mCurrentStreetViewModel;
  }

  /**
   * LiveData values of this view model are observed only once a lifecycle owner is set on the
   * binding.
   */
  public abstract void setSpeedViewModel(@Nullable SpeedViewModel speedViewModel);

  @Nullable
  public SpeedViewModel getSpeedViewModel() {
    return mSpeedViewModel;
  }

  public abstract void setSpeedLimitViewModel(@Nullable SpeedLimitViewModel speedLimitViewModel);

  @Nullable
  public SpeedLimitViewModel getSpeedLimitViewModel() {
    return mSpeedLimitViewModel;
  }

  @NonNull
  public static FragmentBrowseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBrowseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_browse_map and returns its binding, cast to this
    // type.
    return (FragmentBrowseMapBinding)inflateInternal(inflater, R.layout.fragment_browse_map, root, attachToRoot, component);
  }

  public static FragmentBrowseMapBinding bind(@NonNull View view) {
    // Attaches a binding to a view that already holds fragment_browse_map.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBrowseMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBrowseMapBinding)bind(component, view, R.layout.fragment_browse_map);
  }
}
