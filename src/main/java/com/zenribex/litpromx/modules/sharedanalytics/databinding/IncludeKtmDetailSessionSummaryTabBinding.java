/*
 * Data binding of the include_ktm_detail_session_summary_tab layout: the detail session's summary tab (session
 * totals, the lap, segment, target potential and airtime blocks, the laps overview). Written by hand in the form the
 * data-binding compiler gives it; IncludeKtmDetailSessionSummaryTabBindingImpl binds it.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zenribex.litpromx.modules.sharedanalytics.R;
import com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeAirtimeSummaryBlockBinding;
import com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeSummaryBlockBinding;
import com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeTargetPotentialBlockBinding;
import com.zenribex.litpromx.modules.sharedanalytics.views.DetailSessionSummaryLapView;

/**
 * Holds the views of the summary tab and four bindable parameter objects. The abstract setters are
 * left to a concrete subclass, and the static inflate and bind methods build that subclass through
 * ViewDataBinding.
 */
public abstract class IncludeKtmDetailSessionSummaryTabBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout, not a plain view, so its own setters drive its
   * contents.
   */
  @NonNull
  public final IncludeAirtimeSummaryBlockBinding airtimeSummaryBlock;

  @NonNull
  public final TextView avgSpeed;

  @NonNull
  public final TextView avgSpeedTitle;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distanceTitle;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationTitle;

  /**
   * The two guidelines are constraint anchors only. They are kept here because they carry ids, and
   * they draw nothing.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * lapSummaryBlock and segmentSummaryBlock share the IncludeSummaryBlockBinding type and are told
   * apart only by the parameters given to each.
   */
  @NonNull
  public final IncludeSummaryBlockBinding lapSummaryBlock;

  @NonNull
  public final TextView laps;

  @NonNull
  public final TextView lapsTitle;

  @NonNull
  public final IncludeSummaryBlockBinding segmentSummaryBlock;

  @NonNull
  public final TextView sessionSummaryTxt;

  /**
   * A custom view class, so the layout must hold this exact type at that id, or the cast in the
   * subclass fails.
   */
  @NonNull
  public final DetailSessionSummaryLapView summaryLapOverview;

  @NonNull
  public final RecyclerView summaryRecycler;

  @NonNull
  public final IncludeTargetPotentialBlockBinding targetPotentialBlock;

  @Bindable
  protected com.zenribex.litpromx.modules.sharedanalytics.model.AirtimeSummaryBlockParameters mAirtimeSummaryParams;

  @Bindable
  protected com.zenribex.litpromx.modules.sharedanalytics.model.SummaryBlockParameters mLapSummaryParams;

  /**
   * Has the same type as mLapSummaryParams, and the two are set through separate setters.
   */
  @Bindable
  protected com.zenribex.litpromx.modules.sharedanalytics.model.SummaryBlockParameters mSegmentSummaryParams;

  @Bindable
  protected com.zenribex.litpromx.modules.sharedanalytics.model.TargetPotentialBlockParameters mTargetPotentialParams;

  /**
   * Abstract: the concrete subclass decides how the value is stored and when the layout is
   * rebound.
   */
  public abstract void setAirtimeSummaryParams(@Nullable com.zenribex.litpromx.modules.sharedanalytics.model.AirtimeSummaryBlockParameters airtimeSummaryParams);

  /**
   * Returns the protected field as it stands; it is null until a subclass assigns it.
   */
  @Nullable
  public com.zenribex.litpromx.modules.sharedanalytics.model.AirtimeSummaryBlockParameters getAirtimeSummaryParams() {
    return mAirtimeSummaryParams;
  }

  public abstract void setLapSummaryParams(@Nullable com.zenribex.litpromx.modules.sharedanalytics.model.SummaryBlockParameters lapSummaryParams);

  @Nullable
  public com.zenribex.litpromx.modules.sharedanalytics.model.SummaryBlockParameters getLapSummaryParams() {
    return mLapSummaryParams;
  }

  public abstract void setSegmentSummaryParams(@Nullable com.zenribex.litpromx.modules.sharedanalytics.model.SummaryBlockParameters segmentSummaryParams);

  @Nullable
  public com.zenribex.litpromx.modules.sharedanalytics.model.SummaryBlockParameters getSegmentSummaryParams() {
    return mSegmentSummaryParams;
  }

  public abstract void setTargetPotentialParams(@Nullable com.zenribex.litpromx.modules.sharedanalytics.model.TargetPotentialBlockParameters targetPotentialParams);

  @Nullable
  public com.zenribex.litpromx.modules.sharedanalytics.model.TargetPotentialBlockParameters getTargetPotentialParams() {
    return mTargetPotentialParams;
  }

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields. The views come from
   * the subclass in a fixed order, so the order of the parameters must match what it passes.
   */
  protected IncludeKtmDetailSessionSummaryTabBinding(Object _bindingComponent, View _root, int _localFieldCount, IncludeAirtimeSummaryBlockBinding airtimeSummaryBlock, TextView avgSpeed, TextView avgSpeedTitle, TextView distance, TextView distanceTitle, TextView duration, TextView durationTitle, Guideline guidelineLeft, Guideline guidelineRight, IncludeSummaryBlockBinding lapSummaryBlock, TextView laps, TextView lapsTitle, IncludeSummaryBlockBinding segmentSummaryBlock, TextView sessionSummaryTxt, DetailSessionSummaryLapView summaryLapOverview, RecyclerView summaryRecycler, IncludeTargetPotentialBlockBinding targetPotentialBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airtimeSummaryBlock = airtimeSummaryBlock;
    this.avgSpeed = avgSpeed;
    this.avgSpeedTitle = avgSpeedTitle;
    this.distance = distance;
    this.distanceTitle = distanceTitle;
    this.duration = duration;
    this.durationTitle = durationTitle;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.lapSummaryBlock = lapSummaryBlock;
    this.laps = laps;
    this.lapsTitle = lapsTitle;
    this.segmentSummaryBlock = segmentSummaryBlock;
    this.sessionSummaryTxt = sessionSummaryTxt;
    this.summaryLapOverview = summaryLapOverview;
    this.summaryRecycler = summaryRecycler;
    this.targetPotentialBlock = targetPotentialBlock;
  }

  @NonNull
  public static IncludeKtmDetailSessionSummaryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeKtmDetailSessionSummaryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns its binding. The generic type
    // has to match the binding class registered for that layout, or the cast fails.
    return ViewDataBinding.<IncludeKtmDetailSessionSummaryTabBinding>inflateInternal(inflater, R.layout.include_ktm_detail_session_summary_tab, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeKtmDetailSessionSummaryTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeKtmDetailSessionSummaryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's layout parameters are not resolved
    // against any container.
    return ViewDataBinding.<IncludeKtmDetailSessionSummaryTabBinding>inflateInternal(inflater, R.layout.include_ktm_detail_session_summary_tab, null, false, component);
  }

  public static IncludeKtmDetailSessionSummaryTabBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeKtmDetailSessionSummaryTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding bind looks up the binding for this layout id. The cast needs the view to
    // come from include_ktm_detail_session_summary_tab.
    return (IncludeKtmDetailSessionSummaryTabBinding)bind(component, view, R.layout.include_ktm_detail_session_summary_tab);
  }
}
