/*
 * Declares the typed binding for the hot lap panel layout: a header with the track name, a row of
 * totals with their labels, a current-rank row, two tabs, a leaderboard list and an included
 * profile section. Callers get it through inflate or bind, which hand the layout resource
 * view_hot_lap_panel to ViewDataBinding. The result is a subclass that fills these final view
 * fields in its constructor. Data reaches the views only through setViewModel, which the subclass
 * implements by storing mViewModel and scheduling a rebind. getViewModel returns whatever was last
 * stored.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenribex.litpromx.modules.lpmain.R;
import com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel;
import com.zenribex.litpromx.modules.lpmain.views.TabKTM;

public abstract class ViewHotLapPanelBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineCenterX;

  /**
   * This is a nested binding for the included profile layout, not a view. The subclass registers
   * it as a contained binding so that invalidation, pending checks and lifecycle owner changes
   * reach it too.
   */
  @NonNull
  public final IncludeKtmHotLapProfileBinding includeProfile;

  @NonNull
  public final RecyclerView leaderboardRiderRecycler;

  @NonNull
  public final TextView leaderboardTitle;

  /**
   * Plain View used as a divider line. The subclass colours its background and gives it no text.
   */
  @NonNull
  public final View rule1;

  /**
   * The two tabs and their container are only held here. The subclass binds no expression to them.
   */
  @NonNull
  public final TabKTM tabAllTime;

  @NonNull
  public final ConstraintLayout tabLayoutContainer;

  @NonNull
  public final TabKTM tabSameDay;

  /**
   * Each total has a value view and a separate label view, and the subclass styles the two
   * differently.
   */
  @NonNull
  public final TextView totalLaps;

  @NonNull
  public final TextView totalLapsLabel;

  @NonNull
  public final TextView totalParticipants;

  @NonNull
  public final TextView totalParticipantsLabel;

  @NonNull
  public final TextView totalSessions;

  @NonNull
  public final TextView totalSessionsLabel;

  @NonNull
  public final TextView trackName;

  @NonNull
  public final TextView yourCurrentRank;

  @NonNull
  public final TextView yourCurrentRankLabel;

  @Bindable
  protected HotLapViewModel mViewModel;

  protected ViewHotLapPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineCenterX, IncludeKtmHotLapProfileBinding includeProfile,
      RecyclerView leaderboardRiderRecycler, TextView leaderboardTitle, View rule1,
      TabKTM tabAllTime, ConstraintLayout tabLayoutContainer, TabKTM tabSameDay,
      TextView totalLaps, TextView totalLapsLabel, TextView totalParticipants,
      TextView totalParticipantsLabel, TextView totalSessions, TextView totalSessionsLabel,
      TextView trackName, TextView yourCurrentRank, TextView yourCurrentRankLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineCenterX = guidelineCenterX;
    this.includeProfile = includeProfile;
    this.leaderboardRiderRecycler = leaderboardRiderRecycler;
    this.leaderboardTitle = leaderboardTitle;
    this.rule1 = rule1;
    this.tabAllTime = tabAllTime;
    this.tabLayoutContainer = tabLayoutContainer;
    this.tabSameDay = tabSameDay;
    this.totalLaps = totalLaps;
    this.totalLapsLabel = totalLapsLabel;
    this.totalParticipants = totalParticipants;
    this.totalParticipantsLabel = totalParticipantsLabel;
    this.totalSessions = totalSessions;
    this.totalSessionsLabel = totalSessionsLabel;
    this.trackName = trackName;
    this.yourCurrentRank = yourCurrentRank;
    this.yourCurrentRankLabel = yourCurrentRankLabel;
  }

  /**
   * Implementations must store the value in mViewModel and request a rebind; a null argument is
   * allowed.
   */
  public abstract void setViewModel(@Nullable HotLapViewModel viewModel);

  @Nullable
  public HotLapViewModel getViewModel() {
    // Returns the last value passed to setViewModel, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static ViewHotLapPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component. With attachToRoot true, the inflated panel is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHotLapPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHotLapPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for an existing view. The cast
    // assumes the view came from view_hot_lap_panel.
    return (ViewHotLapPanelBinding)bind(component, view, R.layout.view_hot_lap_panel);
  }

  public static ViewHotLapPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHotLapPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds because inflateInternal builds the binding registered for
    // view_hot_lap_panel.
    return (ViewHotLapPanelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_hot_lap_panel, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewHotLapPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root with attachToRoot false, so no parent layout parameters are applied.
    return (ViewHotLapPanelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_hot_lap_panel, null, false, component);
  }
}
