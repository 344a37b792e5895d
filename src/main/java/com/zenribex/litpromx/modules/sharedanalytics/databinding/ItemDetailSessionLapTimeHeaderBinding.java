/*
 * Declares typed references to the views of the lap-time header layout, plus static entry points
 * that inflate that layout or bind to an existing view of it. Overloads without a component pass
 * DataBindingUtil's default component. The component-taking overloads call inflateInternal or bind
 * with R.layout.item_detail_session_lap_time_header, and the library returns the concrete binding
 * for that layout, such as ItemDetailSessionLapTimeHeaderBindingImpl. The fields are final and set
 * once in the constructor, so each instance refers to the views of a single inflation.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.sharedanalytics.R;
import com.zenribex.litpromx.modules.sharedanalytics.views.SegmentsSimpleViewKTM;

public abstract class ItemDetailSessionLapTimeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView bestSegmentTxt;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * headerBg is a plain View; the implementing binding paints it with the header background
   * colour.
   */
  @NonNull
  public final View headerBg;

  @NonNull
  public final TextView lapNum;

  @NonNull
  public final TextView lapTime;

  @NonNull
  public final TextView lapTxt;

  @NonNull
  public final TextView segmentLabel;

  @NonNull
  public final SegmentsSimpleViewKTM segmentLapView;

  /**
   * tag is a ConstraintLayout view held as a field; it is not the View tag property.
   */
  @NonNull
  public final ConstraintLayout tag;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView timeTxt;

  @NonNull
  public final TextView topSpeed;

  @NonNull
  public final TextView topSpeedTxt;

  /**
   * Subclasses pass the views in exactly this parameter order from their bindings array, so
   * reordering parameters here means every caller must be reordered too.
   */
  protected ItemDetailSessionLapTimeHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bestSegmentTxt, View divider, Guideline guidelineLeft,
      Guideline guidelineRight, Guideline guidelineTop, View headerBg, TextView lapNum,
      TextView lapTime, TextView lapTxt, TextView segmentLabel,
      SegmentsSimpleViewKTM segmentLapView, ConstraintLayout tag, TextView tagText,
      TextView timeTxt, TextView topSpeed, TextView topSpeedTxt) {
    // The superclass stores the component and root and sets up tracking for _localFieldCount
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bestSegmentTxt = bestSegmentTxt;
    this.divider = divider;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.headerBg = headerBg;
    this.lapNum = lapNum;
    this.lapTime = lapTime;
    this.lapTxt = lapTxt;
    this.segmentLabel = segmentLabel;
    this.segmentLapView = segmentLapView;
    this.tag = tag;
    this.tagText = tagText;
    this.timeTxt = timeTxt;
    this.topSpeed = topSpeed;
    this.topSpeedTxt = topSpeedTxt;
  }

  @NonNull
  public static ItemDetailSessionLapTimeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is whatever was registered with DataBindingUtil, and may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDetailSessionLapTimeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the four-argument overload with the default component, so all inflate
    // paths end in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailSessionLapTimeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new view is not attached to anything and gets
    // no layout params from a parent.
    return ViewDataBinding.<ItemDetailSessionLapTimeHeaderBinding>inflateInternal(inflater, R.layout.item_detail_session_lap_time_header, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemDetailSessionLapTimeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; when it is false, root only
    // supplies layout params.
    return ViewDataBinding.<ItemDetailSessionLapTimeHeaderBinding>inflateInternal(inflater, R.layout.item_detail_session_lap_time_header, root, attachToRoot, component);
  }

  public static ItemDetailSessionLapTimeHeaderBinding bind(@NonNull View view) {
    // This binds an already-inflated view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailSessionLapTimeHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the library's bind is cast to this type; the layout id tells it which binding
    // class to create.
    return (ItemDetailSessionLapTimeHeaderBinding)bind(component, view, R.layout.item_detail_session_lap_time_header);
  }
}
