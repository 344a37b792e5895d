/*
 * Gives typed access to the places toolbar layout: the NaviIconToolbar and the ToolbarViewModel
 * that supplies its title and back action. The static inflate and bind overloads all end in
 * ViewDataBinding with R.layout.layout_toolbar_places and use the default component when none is
 * given. After inflation, callers pass the model to setToolbarViewModel, which the concrete
 * subclass implements to observe the model and rebind.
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
import com.brilabex.navi.places.ToolbarViewModel;
import com.brilabex.navi.views.NaviIconToolbar;

public abstract class LayoutToolbarPlacesBinding extends ViewDataBinding {

  /**
   * The subclass reads it from slot 1 of the mapped bindings; slot 0 is the root.
   */
  @NonNull
  public final NaviIconToolbar toolbar;

  /**
   * Stored by the subclass setter and returned as-is by the getter; it may be null.
   */
  @Bindable
  protected ToolbarViewModel mToolbarViewModel;

  /**
   * The places subclass passes 1 here because it observes the view model as local field 0.
   */
  protected LayoutToolbarPlacesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NaviIconToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  /**
   * Abstract so the subclass can register the new model for change events before it marks itself
   * dirty.
   */
  public abstract void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel);

  @Nullable
  public ToolbarViewModel getToolbarViewModel() {
    return mToolbarViewModel;
  }

  @NonNull
  public static LayoutToolbarPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolbarPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout parameters when attachToRoot is false.
    return ViewDataBinding.<LayoutToolbarPlacesBinding>inflateInternal(inflater, R.layout.layout_toolbar_places, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutToolbarPlacesBinding>inflateInternal(inflater, R.layout.layout_toolbar_places, null, false, component);
  }

  public static LayoutToolbarPlacesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarPlacesBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, and casts the result to this type.
    return (LayoutToolbarPlacesBinding)bind(component, view, R.layout.layout_toolbar_places);
  }
}
