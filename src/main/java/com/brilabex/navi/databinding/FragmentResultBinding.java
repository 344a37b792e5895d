/*
 * Declares the binding for the fragment_result layout. It holds references to eight of the
 * layout's views and five bindable view models: compass, POI detail, bottom sheet, multi-result
 * and search. Each view model has a getter that returns the stored field and an abstract setter
 * that a concrete subclass implements. The static inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or bind with the fragment_result layout id, taking the default
 * binding component from DataBindingUtil when none is passed.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.MarginEnabledCoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brilabex.navi.R;
import com.brilabex.navi.compass.viewmodel.CompassViewModel;
import com.brilabex.navi.map.viewmodel.SearchViewModel;
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;
import com.brilabex.navi.search.viewmodel.MultiResultFragmentViewModel;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;
import com.brilabex.navi.views.PeekHole;

public abstract class FragmentResultBinding extends ViewDataBinding {
  /**
   * The public final view fields are assigned once in the constructor and stay the same for the
   * life of the binding.
   */
  @NonNull
  public final FloatingActionButton centerButton;

  @NonNull
  public final Guideline halfScreenGuideline;

  @NonNull
  public final androidx.coordinatorlayout.widget.MarginEnabledCoordinatorLayout mainContainer;

  @NonNull
  public final PeekHole peekHole;

  @NonNull
  public final LinearLayout searchBottomSheet;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final FrameLayout toolbarContainerWrapper;

  /**
   * These protected fields are written by the subclass setters and returned unchanged by the
   * getters below; any of them may be null until set.
   */
  @Bindable
  protected CompassViewModel mCompassViewModel;

  @Bindable
  protected BrilabexPoiDetailViewModel mPoiDetailViewModel;

  @Bindable
  protected BrilabexBottomSheetViewModel mRecyclerBottomSheetViewModel;

  @Bindable
  protected MultiResultFragmentViewModel mResultFragmentViewModel;

  @Bindable
  protected SearchViewModel mSearchViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the view arguments arrive
   * already cast from the mapped bindings array.
   */
  protected FragmentResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton centerButton, Guideline halfScreenGuideline,
      MarginEnabledCoordinatorLayout mainContainer, PeekHole peekHole, LinearLayout searchBottomSheet,
      RecyclerView searchRecyclerView, FrameLayout toolbarContainer,
      FrameLayout toolbarContainerWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerButton = centerButton;
    this.halfScreenGuideline = halfScreenGuideline;
    this.mainContainer = mainContainer;
    this.peekHole = peekHole;
    this.searchBottomSheet = searchBottomSheet;
    this.searchRecyclerView = searchRecyclerView;
    this.toolbarContainer = toolbarContainer;
    this.toolbarContainerWrapper = toolbarContainerWrapper;
  }

  /**
   * Implemented by the concrete binding; this class declares only the setter contract and the
   * matching getter.
   */
  public abstract void setCompassViewModel(@Nullable CompassViewModel compassViewModel);

  @Nullable
  public CompassViewModel getCompassViewModel() {
    return mCompassViewModel;
  }

  public abstract void setPoiDetailViewModel(
      @Nullable BrilabexPoiDetailViewModel poiDetailViewModel);

  @Nullable
  public BrilabexPoiDetailViewModel getPoiDetailViewModel() {
    return mPoiDetailViewModel;
  }

  public abstract void setRecyclerBottomSheetViewModel(
      @Nullable BrilabexBottomSheetViewModel recyclerBottomSheetViewModel);

  @Nullable
  public BrilabexBottomSheetViewModel getRecyclerBottomSheetViewModel() {
    return mRecyclerBottomSheetViewModel;
  }

  public abstract void setResultFragmentViewModel(
      @Nullable MultiResultFragmentViewModel resultFragmentViewModel);

  @Nullable
  public MultiResultFragmentViewModel getResultFragmentViewModel() {
    return mResultFragmentViewModel;
  }

  public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

  @Nullable
  public SearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  /**
   * Inflates into an optional parent; attachToRoot decides whether the new root is added to that
   * parent.
   */
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, going through the deprecated two-argument form with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Casts the result of inflateInternal to this type; the other inflate overloads all end here
    // or in the parentless variant below.
    return (FragmentResultBinding) ViewDataBinding.<FragmentResultBinding>inflateInternal(inflater, R.layout.fragment_result, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent and false, no parent layout params are applied and the root stays
    // detached.
    return (FragmentResultBinding) ViewDataBinding.<FragmentResultBinding>inflateInternal(inflater, R.layout.fragment_result, null, false, _bindingComponent);
  }

  public static FragmentResultBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_result, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentResultBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (FragmentResultBinding)bind(_bindingComponent, view, R.layout.fragment_result);
  }
}
