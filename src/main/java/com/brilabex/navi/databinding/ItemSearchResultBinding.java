/*
 * Binding type of the item_search_result layout: one result row (icon, highlighted title, subtitle, autocomplete arrow).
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
 * Holds the icon, title, subtitle and autocomplete arrow of one item_search_result row, together
 * with the BaseResultItemViewModel that feeds them. The static inflate and bind methods create or
 * attach the binding for that layout. The subclass implements setResultViewModel and copies the
 * view model's values into these views.
 */
public abstract class ItemSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.ImageView autocompleteArrow;

  /**
   * Null until setResultViewModel runs; getResultViewModel returns it as is.
   */
  @Bindable
  protected com.brilabex.navi.utils.results.viewmodel.BaseResultItemViewModel mResultViewModel;

  /**
   * The views arrive already found in the layout and stay in final fields for the life of the
   * binding.
   */
  protected ItemSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView icon,
      android.widget.TextView title,
      android.widget.TextView subtitle,
      android.widget.ImageView autocompleteArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.autocompleteArrow = autocompleteArrow;
  }

  public abstract void setResultViewModel(@Nullable com.brilabex.navi.utils.results.viewmodel.BaseResultItemViewModel resultViewModel);

  @Nullable
  public com.brilabex.navi.utils.results.viewmodel.BaseResultItemViewModel getResultViewModel() {
    return mResultViewModel;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemSearchResultBinding)inflateInternal(inflater, R.layout.item_search_result, root, attachToRoot, component);
  }

  public static ItemSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the item_search_result layout id, so view is expected to be the root of that layout.
    return (ItemSearchResultBinding)bind(component, view, R.layout.item_search_result);
  }
}
