/*
 * Binding type of the fragment_track_planner layout: the track planner screen's toolbar, its
 * bottom sheet (handle, included content, button container) and the three view models the layout
 * binds to.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilabex.navi.R;
import com.brilabex.navi.trackplanner.viewmodel.TrackPlannerBottomSheetContentViewModel;
import com.brilabex.navi.trackplanner.viewmodel.TrackPlannerFragmentViewModel;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Abstract side of the track planner binding. The public final fields are the views with ids,
 * fixed once at construction. The three protected fields hold the bound view models, which the
 * concrete subclass writes in its setters before it schedules a rebind.
 */
public abstract class FragmentTrackPlannerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton addPoint;

  @NonNull
  public final AppCompatButton drive;

  @NonNull
  public final LinearLayout routePlannerBottomSheetButtonContainer;

  /**
   * Nested binding of the included bottom sheet layout; the subclass hands it the bottom sheet and
   * content view models on each rebind that touches them.
   */
  @NonNull
  public final LayoutBottomsheetTrackPlannerBinding routePlannerBottomSheetContent;

  @NonNull
  public final AppCompatButton share;

  @NonNull
  public final View trackPlannerBottomSheetHandle;

  @NonNull
  public final ConstraintLayout trackPlannerToolbar;

  @NonNull
  public final AppCompatImageView upIcon;

  /**
   * The subclass's click handler reads this when a click happens; while it is null, the up icon
   * and the three buttons do nothing.
   */
  @Bindable
  protected TrackPlannerFragmentViewModel mViewModel;

  @Bindable
  protected BrilabexBottomSheetViewModel mBottomSheetViewModel;

  @Bindable
  protected TrackPlannerBottomSheetContentViewModel mBottomSheetContentViewModel;

  /**
   * Each view argument is one slot of the array mapped from the inflated layout; _localFieldCount
   * is how many observable slots the subclass tracks, which is one in the subclass.
   */
  protected FragmentTrackPlannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton addPoint, AppCompatButton drive,
      LinearLayout routePlannerBottomSheetButtonContainer,
      LayoutBottomsheetTrackPlannerBinding routePlannerBottomSheetContent, AppCompatButton share,
      View trackPlannerBottomSheetHandle, ConstraintLayout trackPlannerToolbar,
      AppCompatImageView upIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPoint = addPoint;
    this.drive = drive;
    this.routePlannerBottomSheetButtonContainer = routePlannerBottomSheetButtonContainer;
    this.routePlannerBottomSheetContent = routePlannerBottomSheetContent;
    this.share = share;
    this.trackPlannerBottomSheetHandle = trackPlannerBottomSheetHandle;
    this.trackPlannerToolbar = trackPlannerToolbar;
    this.upIcon = upIcon;
  }

  /**
   * Abstract; the subclass stores the model, sets its dirty bit and requests a rebind rather than
   * binding at once.
   */
  public abstract void setViewModel(@Nullable TrackPlannerFragmentViewModel viewModel);

  @Nullable
  public TrackPlannerFragmentViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setBottomSheetViewModel(
      @Nullable BrilabexBottomSheetViewModel bottomSheetViewModel);

  @Nullable
  public BrilabexBottomSheetViewModel getBottomSheetViewModel() {
    return mBottomSheetViewModel;
  }

  public abstract void setBottomSheetContentViewModel(
      @Nullable TrackPlannerBottomSheetContentViewModel bottomSheetContentViewModel);

  @Nullable
  public TrackPlannerBottomSheetContentViewModel getBottomSheetContentViewModel() {
    return mBottomSheetContentViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated layout root is added
   * to root.
   */
  @NonNull
  public static FragmentTrackPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTrackPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding for
    // R.layout.fragment_track_planner.
    return (FragmentTrackPlannerBinding)inflateInternal(inflater, R.layout.fragment_track_planner, root, attachToRoot, component);
  }

  /**
   * Binds a view tree already inflated from fragment_track_planner instead of inflating a new one.
   */
  public static FragmentTrackPlannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload taking an explicit component; the one-argument bind passes the default one.
   */
  @Deprecated
  public static FragmentTrackPlannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTrackPlannerBinding)bind(component, view, R.layout.fragment_track_planner);
  }
}
