/*
 * Data binding of the item_detail_session_lap_time layout: one lap row of the lap times list
 * (KTMDetailSessionLapTimesListAdapter), whose first-commit ItemDetailSessionLapTimeBindingImpl hands
 * its views over in this order. Written by hand in the form the data-binding compiler gives it.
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

/**
 * Exposes the eleven views of item_detail_session_lap_time and declares no bindable variables, so
 * callers fill the views through these fields directly.
 */
public abstract class ItemDetailSessionLapTimeBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View divider;

  /**
   * Guidelines position other views and draw nothing themselves.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineLeft;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineRight;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineTop;

  @NonNull
  public final android.widget.TextView lapNum;

  @NonNull
  public final android.widget.TextView lapTime;

  @NonNull
  public final android.widget.TextView segmentLabel;

  /**
   * A custom view; this binding sets none of its contents.
   */
  @NonNull
  public final com.zenribex.litpromx.modules.sharedanalytics.views.SegmentsSimpleViewKTM segmentLapView;

  /**
   * Despite its name this field is a ConstraintLayout view, not a View tag, and is unrelated to
   * getTag/setTag.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout tag;

  @NonNull
  public final android.widget.TextView tagText;

  @NonNull
  public final android.widget.TextView topSpeed;

  /**
   * Views are assigned in parameter order. A subclass must pass them in exactly this order:
   * several share a type, so a swap would compile but bind the wrong view.
   */
  protected ItemDetailSessionLapTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View divider, androidx.constraintlayout.widget.Guideline guidelineLeft, androidx.constraintlayout.widget.Guideline guidelineRight, androidx.constraintlayout.widget.Guideline guidelineTop, android.widget.TextView lapNum, android.widget.TextView lapTime, android.widget.TextView segmentLabel, com.zenribex.litpromx.modules.sharedanalytics.views.SegmentsSimpleViewKTM segmentLapView, androidx.constraintlayout.widget.ConstraintLayout tag, android.widget.TextView tagText, android.widget.TextView topSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.lapNum = lapNum;
    this.lapTime = lapTime;
    this.segmentLabel = segmentLabel;
    this.segmentLapView = segmentLapView;
    this.tag = tag;
    this.tagText = tagText;
    this.topSpeed = topSpeed;
  }

  @NonNull
  public static ItemDetailSessionLapTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailSessionLapTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_detail_session_lap_time under root; attachToRoot only matters when root is not
    // null.
    return ViewDataBinding.<ItemDetailSessionLapTimeBinding>inflateInternal(inflater, R.layout.item_detail_session_lap_time, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailSessionLapTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDetailSessionLapTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout_ attributes on the layout's root are dropped; the caller adds the
    // view itself.
    return ViewDataBinding.<ItemDetailSessionLapTimeBinding>inflateInternal(inflater, R.layout.item_detail_session_lap_time, null, false, component);
  }

  public static ItemDetailSessionLapTimeBinding bind(@NonNull View view) {
    // Same as the two-argument form with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailSessionLapTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_detail_session_lap_time layout; the looked-up binding
    // is cast to this type.
    return (ItemDetailSessionLapTimeBinding)bind(component, view, R.layout.item_detail_session_lap_time);
  }
}
