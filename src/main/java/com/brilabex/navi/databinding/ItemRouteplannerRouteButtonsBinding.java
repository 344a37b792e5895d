/*
 * Gives typed access to the route planner button row: four floating action buttons, each paired
 * with its own title text view. The row can be inflated fresh or bound to an existing view. All
 * factories pass R.layout.item_routeplanner_route_buttons to the library's bind or
 * inflateInternal. The overloads without a component use DataBindingUtil.getDefaultComponent().
 * The layout carries no data variables, so click handling and label text are set by whoever holds
 * these public fields.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brilabex.navi.R;

public abstract class ItemRouteplannerRouteButtonsBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton optionsButton;

  @NonNull
  public final AppCompatTextView optionsButtonTitle;

  @NonNull
  public final FloatingActionButton previewButton;

  @NonNull
  public final AppCompatTextView previewButtonTitle;

  @NonNull
  public final FloatingActionButton saveButton;

  @NonNull
  public final AppCompatTextView saveButtonTitle;

  @NonNull
  public final FloatingActionButton shareButton;

  @NonNull
  public final AppCompatTextView shareButtonTitle;

  /**
   * Buttons and titles arrive as matching pairs, and the fields are assigned exactly as given. A
   * subclass must therefore pass each title beside its own button, or labels end up on the wrong
   * actions.
   */
  protected ItemRouteplannerRouteButtonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton optionsButton, AppCompatTextView optionsButtonTitle,
      FloatingActionButton previewButton, AppCompatTextView previewButtonTitle,
      FloatingActionButton saveButton, AppCompatTextView saveButtonTitle,
      FloatingActionButton shareButton, AppCompatTextView shareButtonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsButton = optionsButton;
    this.optionsButtonTitle = optionsButtonTitle;
    this.previewButton = previewButton;
    this.previewButtonTitle = previewButtonTitle;
    this.saveButton = saveButton;
    this.saveButtonTitle = saveButtonTitle;
    this.shareButton = shareButton;
    this.shareButtonTitle = shareButtonTitle;
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ItemRouteplannerRouteButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's result to this type. The view must come from
   * item_routeplanner_route_buttons for that cast to hold.
   */
  @Deprecated
  public static ItemRouteplannerRouteButtonsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRouteplannerRouteButtonsBinding)bind(component, view, R.layout.item_routeplanner_route_buttons);
  }

  /**
   * With attachToRoot true the inflated row is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemRouteplannerRouteButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRouteplannerRouteButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemRouteplannerRouteButtonsBinding)inflateInternal(inflater, R.layout.item_routeplanner_route_buttons, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the row's own layout parameters are ignored
   * until it is added to a container.
   */
  @NonNull
  public static ItemRouteplannerRouteButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument inflate with a null root and no attaching, but with an explicit
   * binding component.
   */
  @Deprecated
  @NonNull
  public static ItemRouteplannerRouteButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemRouteplannerRouteButtonsBinding)inflateInternal(inflater, R.layout.item_routeplanner_route_buttons, null, false, component);
  }
}
