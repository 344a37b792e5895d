/*
 * Binding of layout_zoom_controls_menu (a merge layout inside ZoomControlsMenu): the menu button,
 * the view-mode button and the zoom-in and zoom-out buttons. The layout has no variables.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;
import com.brilabex.navi.views.zoomcontrols.ZoomControlsMapViewModeButton;
import com.brilabex.navi.views.zoomcontrols.ZoomControlsMenuButton;
import com.brilabex.navi.views.zoomcontrols.ZoomControlsZoomInButton;
import com.brilabex.navi.views.zoomcontrols.ZoomControlsZoomOutButton;

/**
 * The layout declares no variables, so this type has no setter or getter and the four buttons are
 * its whole public surface.
 */
public abstract class LayoutZoomControlsMenuBinding extends ViewDataBinding {
  /**
   * The fields are typed as the app's own button classes, so callers reach their specific methods
   * without casts.
   */
  @NonNull
  public final ZoomControlsMenuButton menuButton;

  @NonNull
  public final ZoomControlsMapViewModeButton viewModeButton;

  @NonNull
  public final ZoomControlsZoomInButton zoomInButton;

  @NonNull
  public final ZoomControlsZoomOutButton zoomOutButton;

  /**
   * The subclass passes 0 as the local field count because nothing in this layout is observed.
   */
  protected LayoutZoomControlsMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZoomControlsMenuButton menuButton, ZoomControlsMapViewModeButton viewModeButton,
      ZoomControlsZoomInButton zoomInButton, ZoomControlsZoomOutButton zoomOutButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuButton = menuButton;
    this.viewModeButton = viewModeButton;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
  }

  /**
   * Delegates with the default binding component; root and attachToRoot go on unchanged.
   */
  @NonNull
  public static LayoutZoomControlsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless variant with the default component.
   */
  @NonNull
  public static LayoutZoomControlsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses an explicit type argument on inflateInternal instead of a cast, with root null and
   * attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static LayoutZoomControlsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutZoomControlsMenuBinding>inflateInternal(inflater, R.layout.layout_zoom_controls_menu, null, false, component);
  }

  /**
   * Same as above but passes the caller's root and attachToRoot through.
   */
  @Deprecated
  @NonNull
  public static LayoutZoomControlsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutZoomControlsMenuBinding>inflateInternal(inflater, R.layout.layout_zoom_controls_menu, root, attachToRoot, component);
  }

  /**
   * Binds views of this layout that are already inflated instead of creating new ones.
   */
  public static LayoutZoomControlsMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutZoomControlsMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts it to this type.
    return (LayoutZoomControlsMenuBinding)bind(component, view, R.layout.layout_zoom_controls_menu);
  }
}
