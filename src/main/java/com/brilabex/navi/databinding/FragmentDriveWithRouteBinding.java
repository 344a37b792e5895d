/*
 * Binding type of the fragment_drive_with_route layout: the drive-with-route navigation screen
 * with its route info sheet and POI detail, bound to the drive view model, speed, speed limit,
 * junction view, lane assist and scout compute (the shared navigation variables are set by id).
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
import com.brilabex.navi.laneassist.viewmodel.SimpleLaneAssistViewModel;
import com.brilabex.navi.navigation.viewmodel.DriveWithRouteFragmentViewModel;
import com.brilabex.navi.navigation.viewmodel.JunctionViewViewModel;
import com.brilabex.navi.scoutcompute.viewmodel.ScoutComputeViewModel;
import com.brilabex.navi.speed.viewmodel.SpeedLimitViewModel;
import com.brilabex.navi.speed.viewmodel.SpeedViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * The abstract part of the binding: it holds the included sheet bindings and six variables, and
 * the subclass implements each setter.
 */
public abstract class FragmentDriveWithRouteBinding extends ViewDataBinding {
  /**
   * Binding of the included route planner sheet; passed in by the subclass constructor and fixed
   * for the binding's life.
   */
  @NonNull
  public final LayoutBottomsheetRoutePlannerBinding bottomSheetRoutePlanner;

  /**
   * Binding of the included POI detail layout, set the same way.
   */
  @NonNull
  public final LayoutBrilabexPoiDetailBinding layoutPoiDetail;

  /**
   * These six fields start as null; each getter returns what its setter stored last.
   */
  @Bindable
  protected DriveWithRouteFragmentViewModel mDriveWithRouteViewModel;

  @Bindable
  protected SpeedViewModel mSpeedViewModel;

  @Bindable
  protected SpeedLimitViewModel mSpeedLimitViewModel;

  @Bindable
  protected JunctionViewViewModel mJunctionViewViewModel;

  @Bindable
  protected SimpleLaneAssistViewModel mSimpleLaneAssistViewModel;

  @Bindable
  protected ScoutComputeViewModel mScoutComputeViewModel;

  /**
   * _localFieldCount is the number of observation slots the subclass uses; the two included
   * bindings are stored as given.
   */
  protected FragmentDriveWithRouteBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutBottomsheetRoutePlannerBinding bottomSheetRoutePlanner, LayoutBrilabexPoiDetailBinding layoutPoiDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetRoutePlanner = bottomSheetRoutePlanner;
    this.layoutPoiDetail = layoutPoiDetail;
  }

  /**
   * What setting this variable does to the views, if anything, is decided by the implementing
   * subclass.
   */
  public abstract void setDriveWithRouteViewModel(@Nullable DriveWithRouteFragmentViewModel driveWithRouteViewModel);

  @Nullable
  public DriveWithRouteFragmentViewModel getDriveWithRouteViewModel() {
    return mDriveWithRouteViewModel;
  }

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

  public abstract void setJunctionViewViewModel(@Nullable JunctionViewViewModel junctionViewViewModel);

  @Nullable
  public JunctionViewViewModel getJunctionViewViewModel() {
    return mJunctionViewViewModel;
  }

  public abstract void setSimpleLaneAssistViewModel(@Nullable SimpleLaneAssistViewModel simpleLaneAssistViewModel);

  @Nullable
  public SimpleLaneAssistViewModel getSimpleLaneAssistViewModel() {
    return mSimpleLaneAssistViewModel;
  }

  public abstract void setScoutComputeViewModel(@Nullable ScoutComputeViewModel scoutComputeViewModel);

  @Nullable
  public ScoutComputeViewModel getScoutComputeViewModel() {
    return mScoutComputeViewModel;
  }

  @NonNull
  public static FragmentDriveWithRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDriveWithRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if fragment_drive_with_route's binding class is this type.
    return (FragmentDriveWithRouteBinding)inflateInternal(inflater, R.layout.fragment_drive_with_route, root, attachToRoot, component);
  }

  public static FragmentDriveWithRouteBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_drive_with_route, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDriveWithRouteBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's root must come from fragment_drive_with_route for this cast to hold.
    return (FragmentDriveWithRouteBinding)bind(component, view, R.layout.fragment_drive_with_route);
  }
}
