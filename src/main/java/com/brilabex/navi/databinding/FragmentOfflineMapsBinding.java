/*
 * Declares the typed binding for the fragment_offline_maps layout. It exposes the coordinator
 * content, recycler, toolbar and view animator as final fields and holds an
 * OfflineMapsFragmentViewModel. The static inflate and bind methods create the binding through
 * ViewDataBinding with that layout id. A subclass supplies setViewModel and keeps the views
 * updated from the view model. Callers inflate or bind the layout, then set the view model.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.navi.R;
import com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel;
import com.brilabex.navi.views.NaviIconToolbar;

public abstract class FragmentOfflineMapsBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout manageMapsContent;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final NaviIconToolbar toolbar;

  /**
   * A ViewAnimator shows one child at a time, so switching its displayed child swaps between the
   * layout's alternative content panes.
   */
  @NonNull
  public final ViewAnimator viewAnimator;

  /**
   * Set only through the subclass's setViewModel. getViewModel returns null until that call.
   */
  @Bindable
  protected OfflineMapsFragmentViewModel mViewModel;

  /**
   * The subclass resolves each view from its bindings array and passes it here. _localFieldCount
   * sets how many observable fields can be watched for changes.
   */
  protected FragmentOfflineMapsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout manageMapsContent, RecyclerView recycler, NaviIconToolbar toolbar,
      ViewAnimator viewAnimator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.manageMapsContent = manageMapsContent;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.viewAnimator = viewAnimator;
  }

  /**
   * Implementations are expected to register the view model for change notifications and schedule
   * a rebind, so the views reflect its state.
   */
  public abstract void setViewModel(@Nullable OfflineMapsFragmentViewModel viewModel);

  @Nullable
  public OfflineMapsFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOfflineMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so the deprecated overload taking a component is not
    // needed for normal use.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOfflineMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated view to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<FragmentOfflineMapsBinding>inflateInternal(inflater, R.layout.fragment_offline_maps, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOfflineMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOfflineMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentOfflineMapsBinding>inflateInternal(inflater, R.layout.fragment_offline_maps, null, false, component);
  }

  public static FragmentOfflineMapsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOfflineMapsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding over an existing view hierarchy. The layout id lets ViewDataBinding check
    // the view's tag against this layout before creating the binding.
    return (FragmentOfflineMapsBinding)bind(component, view, R.layout.fragment_offline_maps);
  }
}
