/*
 * Binding type of the fragment_walk_with_route layout: the walk-with-route navigation screen with
 * its route info sheet, bound to the walk view model and the pedestrian lock action (the shared
 * navigation variables are set by id).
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
import com.brilabex.navi.lockaction.viewmodel.PedestrianNaviLockActionViewModel;
import com.brilabex.navi.navigation.viewmodel.WalkWithRouteFragmentViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Abstract side of the walk-with-route binding. Only the included route planner sheet is a public
 * field. The subclass's setters write the two view model fields without any rebind.
 */
public abstract class FragmentWalkWithRouteBinding extends ViewDataBinding {
  /**
   * Nested binding of the included route planner sheet; the subclass passes it the bottom sheet
   * and content view models.
   */
  @NonNull
  public final LayoutBottomsheetRoutePlannerBinding bottomSheetRoutePlanner;

  /**
   * Kept for callers of the getter; no binding expression in the subclass reads it.
   */
  @Bindable
  protected WalkWithRouteFragmentViewModel mWalkWithRouteViewModel;

  @Bindable
  protected PedestrianNaviLockActionViewModel mLockActionViewModel;

  /**
   * Takes the included binding from slot 1 of the mapped array; _localFieldCount is zero in the
   * subclass.
   */
  protected FragmentWalkWithRouteBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutBottomsheetRoutePlannerBinding bottomSheetRoutePlanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetRoutePlanner = bottomSheetRoutePlanner;
  }

  public abstract void setWalkWithRouteViewModel(@Nullable WalkWithRouteFragmentViewModel walkWithRouteViewModel);

  @Nullable
  public WalkWithRouteFragmentViewModel getWalkWithRouteViewModel() {
    return mWalkWithRouteViewModel;
  }

  /**
   * The subclass only stores the value, so setting it changes nothing on screen.
   */
  public abstract void setLockActionViewModel(@Nullable PedestrianNaviLockActionViewModel lockActionViewModel);

  @Nullable
  public PedestrianNaviLockActionViewModel getLockActionViewModel() {
    return mLockActionViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated root is added to root.
   */
  @NonNull
  public static FragmentWalkWithRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWalkWithRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentWalkWithRouteBinding)inflateInternal(inflater, R.layout.fragment_walk_with_route, root, attachToRoot, component);
  }

  /**
   * Binds a view tree already inflated from fragment_walk_with_route.
   */
  public static FragmentWalkWithRouteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWalkWithRouteBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWalkWithRouteBinding)bind(component, view, R.layout.fragment_walk_with_route);
  }
}
