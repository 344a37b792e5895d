/*
 * Holds typed references to every view of the view_drift_correction_overlay layout, plus the
 * nested binding of its included loading layout, and offers static factories that either inflate
 * that layout or attach to a tree that is already inflated. All inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in
 * ViewDataBinding.bind, with the default component filled in whenever the caller passes none. The
 * class only stores what it is handed. A concrete subclass such as
 * ViewDriftCorrectionOverlayBindingImpl finds the views, passes them to the constructor and
 * applies their styling.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding;
import com.zenribex.litpromx.modules.sharedanalytics.R;
import com.zenribex.litpromx.modules.sharedanalytics.views.SimpleTrackConfig;

public abstract class ViewDriftCorrectionOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout driftControl;

  @NonNull
  public final ImageView driftCorrectDown;

  @NonNull
  public final ImageView driftCorrectLeft;

  @NonNull
  public final ImageView driftCorrectRight;

  @NonNull
  public final ImageView driftCorrectUp;

  @NonNull
  public final View imageBackShade;

  /**
   * A nested binding for an included layout rather than a single view, so its rebinds and
   * lifecycle owner have to be driven by the owning binding.
   */
  @NonNull
  public final IncludeLoadingBgBinding loading;

  @NonNull
  public final ConstraintLayout metricsPanel;

  @NonNull
  public final ConstraintLayout metricsPanelTop;

  @NonNull
  public final TextView offsetLatLabel;

  @NonNull
  public final TextView offsetLatValue;

  @NonNull
  public final TextView offsetLongLabel;

  @NonNull
  public final TextView offsetLongValue;

  @NonNull
  public final ConstraintLayout resetButton;

  @NonNull
  public final TextView resetButtonText;

  @NonNull
  public final ConstraintLayout reviewButton;

  @NonNull
  public final TextView reviewButtonText;

  @NonNull
  public final ImageView satelliteView;

  @NonNull
  public final TextView startingLatOffsetLabel;

  @NonNull
  public final TextView startingLongOffsetLabel;

  @NonNull
  public final SimpleTrackConfig trackConfig;

  @NonNull
  public final FrameLayout viewContainer;

  /**
   * Arguments are stored in the order given, so a subclass must pass each view in the slot of the
   * matching field. _localFieldCount sizes the table of observed fields kept by ViewDataBinding;
   * the subclass passes 1, for loading.
   */
  protected ViewDriftCorrectionOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, ConstraintLayout driftControl,
      ImageView driftCorrectDown, ImageView driftCorrectLeft, ImageView driftCorrectRight,
      ImageView driftCorrectUp, View imageBackShade, IncludeLoadingBgBinding loading,
      ConstraintLayout metricsPanel, ConstraintLayout metricsPanelTop, TextView offsetLatLabel,
      TextView offsetLatValue, TextView offsetLongLabel, TextView offsetLongValue,
      ConstraintLayout resetButton, TextView resetButtonText, ConstraintLayout reviewButton,
      TextView reviewButtonText, ImageView satelliteView, TextView startingLatOffsetLabel,
      TextView startingLongOffsetLabel, SimpleTrackConfig trackConfig,
      FrameLayout viewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.driftControl = driftControl;
    this.driftCorrectDown = driftCorrectDown;
    this.driftCorrectLeft = driftCorrectLeft;
    this.driftCorrectRight = driftCorrectRight;
    this.driftCorrectUp = driftCorrectUp;
    this.imageBackShade = imageBackShade;
    this.loading = loading;
    this.metricsPanel = metricsPanel;
    this.metricsPanelTop = metricsPanelTop;
    this.offsetLatLabel = offsetLatLabel;
    this.offsetLatValue = offsetLatValue;
    this.offsetLongLabel = offsetLongLabel;
    this.offsetLongValue = offsetLongValue;
    this.resetButton = resetButton;
    this.resetButtonText = resetButtonText;
    this.reviewButton = reviewButton;
    this.reviewButtonText = reviewButtonText;
    this.satelliteView = satelliteView;
    this.startingLatOffsetLabel = startingLatOffsetLabel;
    this.startingLongOffsetLabel = startingLongOffsetLabel;
    this.trackConfig = trackConfig;
    this.viewContainer = viewContainer;
  }

  @NonNull
  public static ViewDriftCorrectionOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with no parent, so the returned root is detached and has
    // no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDriftCorrectionOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null and the inflated tree is added to it. When
    // it is false, a non-null root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDriftCorrectionOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding created for it, which is
    // then cast to this type.
    return (ViewDriftCorrectionOverlayBinding)ViewDataBinding.<ViewDriftCorrectionOverlayBinding>inflateInternal(inflater, R.layout.view_drift_correction_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewDriftCorrectionOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewDriftCorrectionOverlayBinding)ViewDataBinding.<ViewDriftCorrectionOverlayBinding>inflateInternal(inflater, R.layout.view_drift_correction_overlay, null, false, component);
  }

  /**
   * The view must be the root of an inflated view_drift_correction_overlay tree, because the
   * lookup is keyed to that layout id.
   */
  public static ViewDriftCorrectionOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDriftCorrectionOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Any component passed here replaces the default one.
    return (ViewDriftCorrectionOverlayBinding)bind(component, view, R.layout.view_drift_correction_overlay);
  }
}
