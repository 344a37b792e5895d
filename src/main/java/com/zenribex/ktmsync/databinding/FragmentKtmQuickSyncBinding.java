/*
 * Declares typed view handles for the fragment_ktm_quick_sync layout and the factory methods that
 * inflate or bind that layout. A subclass resolves the views and passes them to the protected
 * constructor, which stores each one in a final field so callers reach views without lookups.
 * inflate goes through ViewDataBinding.inflateInternal and bind through ViewDataBinding.bind, both
 * keyed by R.layout.fragment_ktm_quick_sync. For that id, this module's DataBinderMapperImpl
 * checks the root tag and creates FragmentKtmQuickSyncBindingImpl. The overloads without a
 * component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.zenribex.ktmsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.zenribex.litpromx.modules.lpmain.views.KTMVerticalLapBars;
import com.zenribex.sharedsync.views.HeartRateChartView;

/**
 * Abstract: the field set and factories are fixed here, while reading slots and applying styles is
 * left to FragmentKtmQuickSyncBindingImpl.
 */
public abstract class FragmentKtmQuickSyncBinding extends ViewDataBinding {
  @NonNull
  public final TextView allLeaderboardSessionsCountLabel;

  @NonNull
  public final TextView allLeaderboardSessionsCountLabelTxt;

  @NonNull
  public final TextView allUsersCountLabel;

  @NonNull
  public final TextView allUsersCountLabelTxt;

  @NonNull
  public final TextView applyButton;

  @NonNull
  public final ProgressBar applyButtonLoadingView;

  @NonNull
  public final TextView bestLapTimeLabel;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dismissButton;

  @NonNull
  public final HeartRateChartView heartRateChartView;

  @NonNull
  public final TextView heartRateStatsView;

  /**
   * heightEnforcement, noLapDataTxt and statsDivider are typed as plain View, so only View methods
   * are available on them without a cast.
   */
  @NonNull
  public final View heightEnforcement;

  @NonNull
  public final KTMVerticalLapBars lapBars;

  @NonNull
  public final TextView lapTimeLabelTxt;

  @NonNull
  public final TextView linkedUsersCountLabel;

  @NonNull
  public final TextView linkedUsersCountLabelTxt;

  @NonNull
  public final FragmentContainerView mapContainer;

  @NonNull
  public final TextView moreOptionsButton;

  @NonNull
  public final TextView nextTrackButton;

  @NonNull
  public final View noLapDataTxt;

  @NonNull
  public final ConstraintLayout noLeaderboardsBtn;

  @NonNull
  public final ImageView qmark;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView selectedTrackLabel;

  @NonNull
  public final TextView sessionStartTimeLabel;

  @NonNull
  public final View statsDivider;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tmpDebug;

  @NonNull
  public final ConstraintLayout trackStatsView;

  /**
   * Arguments are positional, so a subclass must pass them in exactly this order; swapping two
   * TextView arguments would still compile and silently exchange the fields. _localFieldCount goes
   * to the base class unchanged.
   */
  protected FragmentKtmQuickSyncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allLeaderboardSessionsCountLabel, TextView allLeaderboardSessionsCountLabelTxt,
      TextView allUsersCountLabel, TextView allUsersCountLabelTxt, TextView applyButton,
      ProgressBar applyButtonLoadingView, TextView bestLapTimeLabel, TextView description,
      TextView dismissButton, HeartRateChartView heartRateChartView, TextView heartRateStatsView,
      View heightEnforcement, KTMVerticalLapBars lapBars, TextView lapTimeLabelTxt,
      TextView linkedUsersCountLabel, TextView linkedUsersCountLabelTxt,
      FragmentContainerView mapContainer, TextView moreOptionsButton, TextView nextTrackButton,
      View noLapDataTxt, ConstraintLayout noLeaderboardsBtn, ImageView qmark,
      ConstraintLayout rootView, TextView selectedTrackLabel, TextView sessionStartTimeLabel,
      View statsDivider, TextView title, TextView tmpDebug, ConstraintLayout trackStatsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allLeaderboardSessionsCountLabel = allLeaderboardSessionsCountLabel;
    this.allLeaderboardSessionsCountLabelTxt = allLeaderboardSessionsCountLabelTxt;
    this.allUsersCountLabel = allUsersCountLabel;
    this.allUsersCountLabelTxt = allUsersCountLabelTxt;
    this.applyButton = applyButton;
    this.applyButtonLoadingView = applyButtonLoadingView;
    this.bestLapTimeLabel = bestLapTimeLabel;
    this.description = description;
    this.dismissButton = dismissButton;
    this.heartRateChartView = heartRateChartView;
    this.heartRateStatsView = heartRateStatsView;
    this.heightEnforcement = heightEnforcement;
    this.lapBars = lapBars;
    this.lapTimeLabelTxt = lapTimeLabelTxt;
    this.linkedUsersCountLabel = linkedUsersCountLabel;
    this.linkedUsersCountLabelTxt = linkedUsersCountLabelTxt;
    this.mapContainer = mapContainer;
    this.moreOptionsButton = moreOptionsButton;
    this.nextTrackButton = nextTrackButton;
    this.noLapDataTxt = noLapDataTxt;
    this.noLeaderboardsBtn = noLeaderboardsBtn;
    this.qmark = qmark;
    this.rootView = rootView;
    this.selectedTrackLabel = selectedTrackLabel;
    this.sessionStartTimeLabel = sessionStartTimeLabel;
    this.statsDivider = statsDivider;
    this.title = title;
    this.tmpDebug = tmpDebug;
    this.trackStatsView = trackStatsView;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params and the
   * tree is not added to it.
   */
  @NonNull
  public static FragmentKtmQuickSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object and passed unchanged to inflateInternal together with this
   * layout's id; the generic call fixes the return type.
   */
  @Deprecated
  @NonNull
  public static FragmentKtmQuickSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKtmQuickSyncBinding>inflateInternal(inflater, com.zenribex.ktmsync.R.layout.fragment_ktm_quick_sync, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied to the
   * root.
   */
  @NonNull
  public static FragmentKtmQuickSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentKtmQuickSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentKtmQuickSyncBinding>inflateInternal(inflater, com.zenribex.ktmsync.R.layout.fragment_ktm_quick_sync, null, false, component);
  }

  /**
   * Binds a view that is already inflated; it must be the root of this layout and carry its layout
   * tag, or the mapper throws.
   */
  public static FragmentKtmQuickSyncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKtmQuickSyncBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns FragmentKtmQuickSyncBindingImpl for this layout
    // id.
    return (FragmentKtmQuickSyncBinding)bind(component, view, com.zenribex.ktmsync.R.layout.fragment_ktm_quick_sync);
  }
}
