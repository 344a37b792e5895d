/*
 * Binds the layout_preview_controls layout, exposing its playPause toggle and holding a
 * RoutePreviewViewModel that the layout reads. A subclass implements setRoutePreviewViewModel to
 * store the model and schedule a rebind, while the getter only reads the stored field. The static
 * bind and inflate overloads all reach ViewDataBinding's bind or inflateInternal with this layout
 * id, and they fill in the default component when none is given.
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
import com.brilabex.navi.navigation.viewmodel.RoutePreviewViewModel;
import com.brilabex.navi.views.ToggleImageButton;

public abstract class LayoutPreviewControlsBinding extends ViewDataBinding {
  @NonNull
  public final ToggleImageButton playPause;

  @Bindable
  protected RoutePreviewViewModel mRoutePreviewViewModel;

  /**
   * _localFieldCount sizes the set of observed fields; the subclass passes 1 for the view model.
   */
  protected LayoutPreviewControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleImageButton playPause) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playPause = playPause;
  }

  /**
   * Implementations store the model, register for its changes and request a rebind; null is
   * accepted and leaves the controls without a model.
   */
  public abstract void setRoutePreviewViewModel(@Nullable RoutePreviewViewModel routePreviewViewModel);

  @Nullable
  public RoutePreviewViewModel getRoutePreviewViewModel() {
    return mRoutePreviewViewModel;
  }

  public static LayoutPreviewControlsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPreviewControlsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view inflated from layout_preview_controls.
    return (LayoutPreviewControlsBinding)bind(component, view, R.layout.layout_preview_controls);
  }

  @NonNull
  public static LayoutPreviewControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPreviewControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPreviewControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutPreviewControlsBinding)inflateInternal(inflater, R.layout.layout_preview_controls, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutPreviewControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false.
    return (LayoutPreviewControlsBinding)inflateInternal(inflater, R.layout.layout_preview_controls, null, false, component);
  }
}
