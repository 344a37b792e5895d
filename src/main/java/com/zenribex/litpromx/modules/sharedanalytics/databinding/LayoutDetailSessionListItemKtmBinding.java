/*
 * Provides a typed handle on the lap list item layout, with one public final field per view and
 * one for the nested bike-summary binding. The constructor fills every field once, and nothing
 * reassigns them afterwards. All the static bind and inflate entry points lead to ViewDataBinding
 * helpers keyed by R.layout.layout_detail_session_list_item_ktm, which build the concrete binding
 * for that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Callers inflate or bind first and then read fields; theme
 * styling is applied by the concrete subclass.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.views.ButtonKTM;
import com.zenribex.litpromx.modules.sharedanalytics.R;
import com.zenribex.litpromx.modules.sharedanalytics.views.DetailSessionLapHrGraph;
import com.zenribex.litpromx.modules.sharedanalytics.views.SegmentTimesViewKTM;

/**
 * Abstract because the concrete subclass supplies executeBindings and the other rebinding logic;
 * callers reach views through these fields instead of looking them up by id.
 */
public abstract class LayoutDetailSessionListItemKtmBinding extends ViewDataBinding {
  @NonNull
  public final TextView avgSpeed;

  @NonNull
  public final TextView avgSpeedTxt;

  /**
   * The five guidelines are held only so they can be reached from code; no theme value touches
   * them.
   */
  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final Guideline guideline66;

  @NonNull
  public final Guideline guidelineFifth;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final View headerStrip;

  @NonNull
  public final ButtonKTM lapAnalysisBtn;

  @NonNull
  public final TextView lapDistance;

  @NonNull
  public final TextView lapDistanceTxt;

  @NonNull
  public final DetailSessionLapHrGraph lapHrGraph;

  @NonNull
  public final TextView lapHrGraphTxt;

  @NonNull
  public final TextView lapNum;

  @NonNull
  public final TextView lapTime;

  @NonNull
  public final TextView lapTimeTxt;

  @NonNull
  public final TextView longestJump;

  @NonNull
  public final TextView longestJumpTxt;

  @NonNull
  public final TextView lpLapStatus;

  /**
   * A nested binding rather than a View: the views inside the included bike-summary layout are
   * reached through this object's own fields.
   */
  @NonNull
  public final IncludeKtmDetailSessionLapItemBikeSummaryBinding rpmAndGearsLayout;

  @NonNull
  public final SegmentTimesViewKTM segTimes;

  @NonNull
  public final TextView segTimesTxt;

  @NonNull
  public final TextView topSpeed;

  @NonNull
  public final TextView topSpeedTxt;

  /**
   * _localFieldCount tells the base class how many observable slots to track. Many parameters
   * share the TextView type, so a subclass that passes them out of order still compiles but binds
   * each field to the wrong view.
   */
  protected LayoutDetailSessionListItemKtmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView avgSpeed, TextView avgSpeedTxt, Guideline guideline33,
      Guideline guideline66, Guideline guidelineFifth, Guideline guidelineLeft,
      Guideline guidelineRight, View headerStrip, ButtonKTM lapAnalysisBtn, TextView lapDistance,
      TextView lapDistanceTxt, DetailSessionLapHrGraph lapHrGraph, TextView lapHrGraphTxt,
      TextView lapNum, TextView lapTime, TextView lapTimeTxt, TextView longestJump,
      TextView longestJumpTxt, TextView lpLapStatus,
      IncludeKtmDetailSessionLapItemBikeSummaryBinding rpmAndGearsLayout,
      SegmentTimesViewKTM segTimes, TextView segTimesTxt, TextView topSpeed, TextView topSpeedTxt) {
    // The base class must be set up before the fields, because it takes ownership of the root view
    // and the component.
    super(_bindingComponent, _root, _localFieldCount);
    this.avgSpeed = avgSpeed;
    this.avgSpeedTxt = avgSpeedTxt;
    this.guideline33 = guideline33;
    this.guideline66 = guideline66;
    this.guidelineFifth = guidelineFifth;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.headerStrip = headerStrip;
    this.lapAnalysisBtn = lapAnalysisBtn;
    this.lapDistance = lapDistance;
    this.lapDistanceTxt = lapDistanceTxt;
    this.lapHrGraph = lapHrGraph;
    this.lapHrGraphTxt = lapHrGraphTxt;
    this.lapNum = lapNum;
    this.lapTime = lapTime;
    this.lapTimeTxt = lapTimeTxt;
    this.longestJump = longestJump;
    this.longestJumpTxt = longestJumpTxt;
    this.lpLapStatus = lpLapStatus;
    this.rpmAndGearsLayout = rpmAndGearsLayout;
    this.segTimes = segTimes;
    this.segTimesTxt = segTimesTxt;
    this.topSpeed = topSpeed;
    this.topSpeedTxt = topSpeedTxt;
  }

  /**
   * Expects a view that was inflated from layout_detail_session_list_item_ktm; the layout id
   * passed further down decides which binding class is built.
   */
  public static LayoutDetailSessionListItemKtmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new view is added to root; a null root means parent layout params
   * are not applied to the inflated view.
   */
  @NonNull
  public static LayoutDetailSessionListItemKtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the base class builds the binding that belongs to the layout id it is
   * given.
   */
  @Deprecated
  public static LayoutDetailSessionListItemKtmBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutDetailSessionListItemKtmBinding)bind(component, view, R.layout.layout_detail_session_list_item_ktm);
  }

  @Deprecated
  @NonNull
  public static LayoutDetailSessionListItemKtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding in one step, so the fields are
    // ready when this returns.
    return ViewDataBinding.<LayoutDetailSessionListItemKtmBinding>inflateInternal(inflater, R.layout.layout_detail_session_list_item_ktm, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static LayoutDetailSessionListItemKtmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDetailSessionListItemKtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag are fixed here, unlike the overload that takes a root.
    return ViewDataBinding.<LayoutDetailSessionListItemKtmBinding>inflateInternal(inflater, R.layout.layout_detail_session_list_item_ktm, null, false, component);
  }
}
