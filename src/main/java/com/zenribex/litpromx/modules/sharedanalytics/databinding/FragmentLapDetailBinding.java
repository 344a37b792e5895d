/*
 * Holds typed references to the fourteen id-bearing views of the fragment_lap_detail layout, and
 * gives static factories that either inflate that layout or attach to a root that is already
 * inflated. Each inflate or bind overload without a component argument fetches DataBindingUtil's
 * default component and forwards to its deprecated twin. That twin calls ViewDataBinding's
 * inflateInternal or bind with R.layout.fragment_lap_detail. A concrete subclass supplies the
 * views through the protected constructor, so every field is set once and never reassigned.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.sharedanalytics.R;

public abstract class FragmentLapDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout compareLapContainer;

  @NonNull
  public final android.widget.FrameLayout customSegmentUIOverlayContainer;

  @NonNull
  public final android.widget.FrameLayout draggableSpeedViewContainer;

  @NonNull
  public final com.zenribex.litpromx.modules.sharedanalytics.views.DriftCorrectionOverlayView driftCorrectionOverlayView;

  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.views.HotLapPanelView hotLapPanelView;

  @NonNull
  public final com.zenribex.litpromx.modules.sharedanalytics.views.LapRiderLayersView lapRiderLayers;

  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.views.LapDetailLapView lapView;

  @NonNull
  public final android.view.View panelBG;

  @NonNull
  public final android.widget.ImageView satelliteView;

  @NonNull
  public final android.widget.ProgressBar spinner;

  @NonNull
  public final com.zenribex.litpromx.modules.sharedanalytics.views.StatDashboardView statDashboard;

  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.views.SubscriptionPanelView subscriptionPanelView;

  @NonNull
  public final android.widget.FrameLayout toolbarContainer;

  @NonNull
  public final android.widget.FrameLayout viewContainer;

  /**
   * Views arrive in alphabetical order of field name, not in layout order. Several parameters
   * share the FrameLayout type, so a subclass that swaps two of them would still compile but bind
   * the wrong views. _localFieldCount tells ViewDataBinding how many observable slots to reserve.
   */
  protected FragmentLapDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout compareLapContainer, android.widget.FrameLayout customSegmentUIOverlayContainer, android.widget.FrameLayout draggableSpeedViewContainer, com.zenribex.litpromx.modules.sharedanalytics.views.DriftCorrectionOverlayView driftCorrectionOverlayView, com.zenribex.litpromx.modules.lpmain.views.HotLapPanelView hotLapPanelView, com.zenribex.litpromx.modules.sharedanalytics.views.LapRiderLayersView lapRiderLayers, com.zenribex.litpromx.modules.lpmain.views.LapDetailLapView lapView, android.view.View panelBG, android.widget.ImageView satelliteView, android.widget.ProgressBar spinner, com.zenribex.litpromx.modules.sharedanalytics.views.StatDashboardView statDashboard, com.zenribex.litpromx.modules.lpmain.views.SubscriptionPanelView subscriptionPanelView, android.widget.FrameLayout toolbarContainer, android.widget.FrameLayout viewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compareLapContainer = compareLapContainer;
    this.customSegmentUIOverlayContainer = customSegmentUIOverlayContainer;
    this.draggableSpeedViewContainer = draggableSpeedViewContainer;
    this.driftCorrectionOverlayView = driftCorrectionOverlayView;
    this.hotLapPanelView = hotLapPanelView;
    this.lapRiderLayers = lapRiderLayers;
    this.lapView = lapView;
    this.panelBG = panelBG;
    this.satelliteView = satelliteView;
    this.spinner = spinner;
    this.statDashboard = statDashboard;
    this.subscriptionPanelView = subscriptionPanelView;
    this.toolbarContainer = toolbarContainer;
    this.viewContainer = viewContainer;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root, when not null,
   * only supplies layout parameters, as in LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentLapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this class's own layout id, so the binding that inflateInternal returns is the one
    // for fragment_lap_detail.
    return ViewDataBinding.<FragmentLapDetailBinding>inflateInternal(inflater, R.layout.fragment_lap_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLapDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLapDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view's own layout_ attributes get no
    // parent to apply to, so the caller must add it to a container.
    return ViewDataBinding.<FragmentLapDetailBinding>inflateInternal(inflater, R.layout.fragment_lap_detail, null, false, component);
  }

  /**
   * Meant for a view already inflated from fragment_lap_detail, such as a fragment's root view.
   */
  public static FragmentLapDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLapDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed selects this layout's binding class.
    return (FragmentLapDetailBinding)bind(component, view, R.layout.fragment_lap_detail);
  }
}
