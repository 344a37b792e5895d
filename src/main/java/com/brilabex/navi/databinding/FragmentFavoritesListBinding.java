/*
 * Binding type of the fragment_favorites_list layout: the favourite places page: home, work and the places list.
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
 * Abstract binding that exposes the favourites FrameLayout container and the RecyclerView, and
 * holds the places view model. The binding logic lives in FragmentFavoritesListBindingImpl.
 */
public abstract class FragmentFavoritesListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout favoritesContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycler;

  /**
   * Stays null until setViewModel is called, and getViewModel returns it unchanged.
   */
  @Bindable
  protected com.brilabex.navi.favorites.viewmodel.PlacesFragmentViewModel mViewModel;

  /**
   * The Impl passes 1 local field, the slot it registers the places view model in.
   */
  protected FragmentFavoritesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout favoritesContainer,
      androidx.recyclerview.widget.RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesContainer = favoritesContainer;
    this.recycler = recycler;
  }

  /**
   * The Impl registers the view model for property changes and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable com.brilabex.navi.favorites.viewmodel.PlacesFragmentViewModel viewModel);

  @Nullable
  public com.brilabex.navi.favorites.viewmodel.PlacesFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates fragment_favorites_list with the default component and returns the generated Impl as
   * this type.
   */
  @NonNull
  public static FragmentFavoritesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavoritesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentFavoritesListBinding)inflateInternal(inflater, R.layout.fragment_favorites_list, root, attachToRoot, component);
  }

  /**
   * Builds the binding for a view that was already inflated from fragment_favorites_list.
   */
  public static FragmentFavoritesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoritesListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFavoritesListBinding)bind(component, view, R.layout.fragment_favorites_list);
  }
}
