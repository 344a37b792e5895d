/*
 * Binds the favorites empty-state layout, exposing the image, title and description views and one
 * bindable FavoriteEmptyStateViewComponent that supplies their content. inflate and bind create
 * the concrete subclass for the layout resource. setComponent, implemented there, stores the
 * component and schedules a rebind that copies its values into these views.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;
import com.brilabex.navi.favorites.data.FavoriteEmptyStateViewComponent;

public abstract class LayoutFavoritesEmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Stays null until setComponent is called; getComponent returns the last value stored.
   */
  @Bindable
  protected FavoriteEmptyStateViewComponent mComponent;

  /**
   * The subclass passes in views it has already located in the inflated tree; _localFieldCount is
   * the number of observed fields the base class tracks.
   */
  protected LayoutFavoritesEmptyStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView descriptionTextView, AppCompatImageView imageView,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
  }

  /**
   * Null is accepted; the implementation marks the bindings dirty and requests a rebind rather
   * than updating the views at once.
   */
  public abstract void setComponent(@Nullable FavoriteEmptyStateViewComponent component);

  @Nullable
  public FavoriteEmptyStateViewComponent getComponent() {
    return mComponent;
  }

  @NonNull
  public static LayoutFavoritesEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFavoritesEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFavoritesEmptyStateBinding>inflateInternal(inflater, R.layout.layout_favorites_empty_state, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFavoritesEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFavoritesEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFavoritesEmptyStateBinding>inflateInternal(inflater, R.layout.layout_favorites_empty_state, null, false, component);
  }

  public static LayoutFavoritesEmptyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFavoritesEmptyStateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout; the base bind result is cast to this type.
    return (LayoutFavoritesEmptyStateBinding)bind(component, view, R.layout.layout_favorites_empty_state);
  }
}
