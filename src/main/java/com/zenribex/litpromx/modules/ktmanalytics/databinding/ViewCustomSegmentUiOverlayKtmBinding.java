/*
 * Declares the view fields of the segment overlay layout: an accept button, a shade view, a cancel
 * button, a prompt text and a segment selection lap view. It also provides the static ways to
 * obtain a binding for that layout. The inflate overloads go through
 * ViewDataBinding.inflateInternal with this layout's id, and bind wraps a root view that is
 * already inflated. Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.zenribex.litpromx.modules.ktmanalytics.R;
import com.zenribex.litpromx.modules.lpmain.views.ButtonKTM;
import com.zenribex.litpromx.modules.lpmain.views.CustomSegmentSelectionLapView;

/**
 * Every field is final and assigned once by the constructor, so each field refers to the same view
 * for the binding's whole lifetime.
 */
public abstract class ViewCustomSegmentUiOverlayKtmBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final View acceptDisableShade;

  @NonNull
  public final ButtonKTM cancelButton;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final CustomSegmentSelectionLapView segmentSelectionLapView;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields to track,
   * and the concrete subclass passes 0.
   */
  protected ViewCustomSegmentUiOverlayKtmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton acceptButton, View acceptDisableShade,
      ButtonKTM cancelButton, TextView prompt,
      CustomSegmentSelectionLapView segmentSelectionLapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.acceptDisableShade = acceptDisableShade;
    this.cancelButton = cancelButton;
    this.prompt = prompt;
    this.segmentSelectionLapView = segmentSelectionLapView;
  }

  @NonNull
  public static ViewCustomSegmentUiOverlayKtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Standard LayoutInflater rules apply: with attachToRoot true the inflated tree is added to
    // root, and with false root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCustomSegmentUiOverlayKtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCustomSegmentUiOverlayKtmBinding>inflateInternal(inflater, R.layout.view_custom_segment_ui_overlay_ktm, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCustomSegmentUiOverlayKtmBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and attachToRoot false, so the returned root is detached and gets no
    // layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCustomSegmentUiOverlayKtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCustomSegmentUiOverlayKtmBinding>inflateInternal(inflater, R.layout.view_custom_segment_ui_overlay_ktm, null, false, component);
  }

  /**
   * The view is expected to be the root of this layout, which the cast below then relies on.
   */
  public static ViewCustomSegmentUiOverlayKtmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCustomSegmentUiOverlayKtmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the base bind is cast to this type, keyed by this layout's id.
    return (ViewCustomSegmentUiOverlayKtmBinding)bind(component, view, R.layout.view_custom_segment_ui_overlay_ktm);
  }
}
