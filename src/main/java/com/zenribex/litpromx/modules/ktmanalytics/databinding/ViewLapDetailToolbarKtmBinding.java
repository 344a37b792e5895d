/*
 * Holds typed references to the nine views of the view_lap_detail_toolbar_ktm layout: the toolbar
 * icons, the play/pause button, the slider and the options overlay that contains them. It also
 * offers static entry points that return a binding either by inflating that layout or by attaching
 * to a view already inflated from it. The overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the overloads that take one. Those overloads
 * pass the layout id to ViewDataBinding's bind or inflateInternal and cast the result to this
 * type. The concrete subclass supplies the views through the protected constructor.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.zenribex.litpromx.modules.ktmanalytics.R;

public abstract class ViewLapDetailToolbarKtmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView compareExtensionPanelIcon;

  @NonNull
  public final ImageView customSegmentIcon;

  @NonNull
  public final ImageView distanceMeasurementIcon;

  @NonNull
  public final ConstraintLayout optionsOverlay;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final ImageView primaryExtensionPanelIcon;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final Slider slider;

  @NonNull
  public final ImageView zoomIcon;

  /**
   * The view references are final and set only here, so a binding never re-resolves its views;
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected ViewLapDetailToolbarKtmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView compareExtensionPanelIcon, ImageView customSegmentIcon,
      ImageView distanceMeasurementIcon, ConstraintLayout optionsOverlay,
      ImageView playPauseButton, ImageView primaryExtensionPanelIcon, ImageView settingsIcon,
      Slider slider, ImageView zoomIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compareExtensionPanelIcon = compareExtensionPanelIcon;
    this.customSegmentIcon = customSegmentIcon;
    this.distanceMeasurementIcon = distanceMeasurementIcon;
    this.optionsOverlay = optionsOverlay;
    this.playPauseButton = playPauseButton;
    this.primaryExtensionPanelIcon = primaryExtensionPanelIcon;
    this.settingsIcon = settingsIcon;
    this.slider = slider;
    this.zoomIcon = zoomIcon;
  }

  /**
   * Attaches to a view already inflated from this layout rather than inflating a new one.
   */
  public static ViewLapDetailToolbarKtmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLapDetailToolbarKtmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding registered for this layout id extends this class, as
    // ViewLapDetailToolbarKtmBindingImpl does.
    return (ViewLapDetailToolbarKtmBinding)bind(component, view, R.layout.view_lap_detail_toolbar_ktm);
  }

  @NonNull
  public static ViewLapDetailToolbarKtmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot keep LayoutInflater's meaning: root supplies layout params, and
   * attachToRoot also adds the new view to it.
   */
  @NonNull
  public static ViewLapDetailToolbarKtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLapDetailToolbarKtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewLapDetailToolbarKtmBinding)inflateInternal(inflater, R.layout.view_lap_detail_toolbar_ktm, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewLapDetailToolbarKtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view has no parent and gets no layout params
    // from one.
    return (ViewLapDetailToolbarKtmBinding)inflateInternal(inflater, R.layout.view_lap_detail_toolbar_ktm, null, false, component);
  }
}
