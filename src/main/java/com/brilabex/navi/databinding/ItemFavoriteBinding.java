/*
 * Binding type of the item_favorite layout: one favourite place or route row (icon, title, subtitle, drag handle).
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
 * Abstract binding for item_favorite holding four views and three variables; the subclass
 * implements the setters and reads the variables when it binds.
 */
public abstract class ItemFavoriteBinding extends ViewDataBinding {
  /**
   * Row icon, taken from bindings slot 1.
   */
  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView subtitle;

  /**
   * Drag handle, taken from slot 4; its visibility comes from the controls view model and its
   * touch handling from the touch-listener variable.
   */
  @NonNull
  public final android.widget.ImageView dragHandle;

  /**
   * Last value passed to setFavoriteViewModel; the subclass observes it in slot 0.
   */
  @Bindable
  protected com.brilabex.navi.favorites.viewmodel.FavoriteSelectableItemViewModel mFavoriteViewModel;

  /**
   * Observed in slot 1; supplies the drag handle's visibility.
   */
  @Bindable
  protected com.brilabex.navi.utils.results.ListControlsViewModel mControlsViewModel;

  /**
   * Not observed, so a new listener takes effect only through its setter.
   */
  @Bindable
  protected android.view.View.OnTouchListener mDragHandleTouchListener;

  protected ItemFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView icon,
      android.widget.TextView title,
      android.widget.TextView subtitle,
      android.widget.ImageView dragHandle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.dragHandle = dragHandle;
  }

  /**
   * Implementations store the value, set dirty bit 0x1 and request a rebind.
   */
  public abstract void setFavoriteViewModel(@Nullable com.brilabex.navi.favorites.viewmodel.FavoriteSelectableItemViewModel favoriteViewModel);

  @Nullable
  public com.brilabex.navi.favorites.viewmodel.FavoriteSelectableItemViewModel getFavoriteViewModel() {
    return mFavoriteViewModel;
  }

  public abstract void setControlsViewModel(@Nullable com.brilabex.navi.utils.results.ListControlsViewModel controlsViewModel);

  @Nullable
  public com.brilabex.navi.utils.results.ListControlsViewModel getControlsViewModel() {
    return mControlsViewModel;
  }

  public abstract void setDragHandleTouchListener(@Nullable android.view.View.OnTouchListener dragHandleTouchListener);

  @Nullable
  public android.view.View.OnTouchListener getDragHandleTouchListener() {
    return mDragHandleTouchListener;
  }

  /**
   * Uses the default binding component; root supplies layout params and becomes the parent only
   * when attachToRoot is true.
   */
  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemFavoriteBinding)inflateInternal(inflater, R.layout.item_favorite, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from item_favorite.
   */
  public static ItemFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFavoriteBinding)bind(component, view, R.layout.item_favorite);
  }
}
