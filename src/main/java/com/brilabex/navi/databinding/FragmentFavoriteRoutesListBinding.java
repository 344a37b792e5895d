/*
 * Binding type of the fragment_favorite_routes_list layout: the favourite routes page.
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
 * Abstract binding that exposes the layout's RecyclerView and holds the routes view model.
 * FragmentFavoriteRoutesListBindingImpl does the binding work, and callers get instances from the
 * static inflate and bind methods.
 */
public abstract class FragmentFavoriteRoutesListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycler;

  /**
   * Stays null until setViewModel is called, and getViewModel returns it unchanged.
   */
  @Bindable
  protected com.brilabex.navi.favorites.viewmodel.RoutesFragmentViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The Impl passes 1,
   * which is the slot for the view model.
   */
  protected FragmentFavoriteRoutesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  /**
   * The Impl registers the view model for property changes and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable com.brilabex.navi.favorites.viewmodel.RoutesFragmentViewModel viewModel);

  @Nullable
  public com.brilabex.navi.favorites.viewmodel.RoutesFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the routes layout with the default binding component and returns the generated Impl
   * cast to this type.
   */
  @NonNull
  public static FragmentFavoriteRoutesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavoriteRoutesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentFavoriteRoutesListBinding)inflateInternal(inflater, R.layout.fragment_favorite_routes_list, root, attachToRoot, component);
  }

  /**
   * Builds the binding for a view that was already inflated from fragment_favorite_routes_list.
   */
  public static FragmentFavoriteRoutesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoriteRoutesListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFavoriteRoutesListBinding)bind(component, view, R.layout.fragment_favorite_routes_list);
  }
}
