/*
 * Binding type of the item_search_my_position layout: the "my position" row with the address of the current position.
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
 * Exposes the title and subtitle views and the bindable view model of the my-position row. The
 * implementing class supplies the setter and observes the view model; the static helpers inflate
 * or bind item_search_my_position and cast the result to this type.
 */
public abstract class ItemSearchMyPositionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView subtitle;

  @Bindable
  protected com.brilabex.navi.search.viewmodel.items.MyPositionViewModel mViewModel;

  protected ItemSearchMyPositionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title,
      android.widget.TextView subtitle) {
    // _localFieldCount sizes the observer slots; the implementing class passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * Implementations store the value in mViewModel and request a rebind.
   */
  public abstract void setViewModel(@Nullable com.brilabex.navi.search.viewmodel.items.MyPositionViewModel viewModel);

  @Nullable
  public com.brilabex.navi.search.viewmodel.items.MyPositionViewModel getViewModel() {
    // Returns the last value given to setViewModel, or null.
    return mViewModel;
  }

  @NonNull
  public static ItemSearchMyPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchMyPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Only overloads that take a parent are offered; with attachToRoot false the caller attaches
    // the view.
    return (ItemSearchMyPositionBinding)inflateInternal(inflater, R.layout.item_search_my_position, root, attachToRoot, component);
  }

  public static ItemSearchMyPositionBinding bind(@NonNull View view) {
    // Wraps an already inflated view without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchMyPositionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of item_search_my_position for the cast to this type to succeed.
    return (ItemSearchMyPositionBinding)bind(component, view, R.layout.item_search_my_position);
  }
}
