/*
 * Binding type of the item_favorite_home_work layout: the home or work row of the favourite places.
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
 * Abstract half of the row binding: it holds the four views found when the layout is mapped. The
 * subclass supplies setViewModel and the rebinding. The static factories create or attach it for
 * R.layout.item_favorite_home_work.
 */
public abstract class ItemFavoriteHomeWorkBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.ImageView closeButton;

  @Bindable
  protected com.brilabex.navi.search.viewmodel.BaseHomeWorkViewModel mViewModel;

  /**
   * The views come in already looked up by the subclass. _localFieldCount is how many observables
   * the subclass can register for change events.
   */
  protected ItemFavoriteHomeWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView icon,
      android.widget.TextView title,
      android.widget.TextView subtitle,
      android.widget.ImageView closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.closeButton = closeButton;
  }

  /**
   * Implemented by the generated subclass, which must also register the model so its property
   * changes trigger a rebind.
   */
  public abstract void setViewModel(@Nullable com.brilabex.navi.search.viewmodel.BaseHomeWorkViewModel viewModel);

  @Nullable
  public com.brilabex.navi.search.viewmodel.BaseHomeWorkViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFavoriteHomeWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component; the four-argument overload below does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFavoriteHomeWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class that belongs to
    // R.layout.item_favorite_home_work.
    return (ItemFavoriteHomeWorkBinding)inflateInternal(inflater, R.layout.item_favorite_home_work, root, attachToRoot, component);
  }

  public static ItemFavoriteHomeWorkBinding bind(@NonNull View view) {
    // Attaches a binding to a view tree that is already inflated, again with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFavoriteHomeWorkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from item_favorite_home_work.
    return (ItemFavoriteHomeWorkBinding)bind(component, view, R.layout.item_favorite_home_work);
  }
}
