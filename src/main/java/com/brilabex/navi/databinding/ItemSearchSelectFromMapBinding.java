/*
 * Binding type of the item_search_select_from_map layout: the "select from map" row.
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
 * Exposes the title text of the item_search_select_from_map row and holds its
 * SelectFromMapViewModel. The static inflate and bind methods create or attach the binding for
 * that layout, and the subclass implements setViewModel.
 */
public abstract class ItemSearchSelectFromMapBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  /**
   * Null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected com.brilabex.navi.search.viewmodel.items.SelectFromMapViewModel mViewModel;

  /**
   * Assigns title once; the field is final.
   */
  protected ItemSearchSelectFromMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setViewModel(@Nullable com.brilabex.navi.search.viewmodel.items.SelectFromMapViewModel viewModel);

  @Nullable
  public com.brilabex.navi.search.viewmodel.items.SelectFromMapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSearchSelectFromMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload with the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchSelectFromMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemSearchSelectFromMapBinding)inflateInternal(inflater, R.layout.item_search_select_from_map, root, attachToRoot, component);
  }

  public static ItemSearchSelectFromMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchSelectFromMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here is item_search_select_from_map, so view should be that layout's
    // root.
    return (ItemSearchSelectFromMapBinding)bind(component, view, R.layout.item_search_select_from_map);
  }
}
