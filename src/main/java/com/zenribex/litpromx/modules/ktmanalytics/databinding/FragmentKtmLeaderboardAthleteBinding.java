/*
 * Declares the view fields and the two bindable view-model variables of the
 * fragment_ktm_leaderboard_athlete layout, along with the static factories that produce its
 * binding. The inflate overloads inflate the layout through inflateInternal, and the bind
 * overloads wrap a view that is already inflated. Both pass this layout id to the framework's
 * mapper, where this module's DataBinderMapperImpl checks the root tag and returns
 * FragmentKtmLeaderboardAthleteBindingImpl. That subclass fills the view fields once in its
 * constructor and implements the two setters.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.ktmanalytics.R;

public abstract class FragmentKtmLeaderboardAthleteBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView allLeaderboardsHeader;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView allLeaderboardsRecycler;

  @NonNull
  public final android.widget.TextView athleteName;

  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.views.ProfilePicView leaderboardProfileImage;

  @NonNull
  public final android.widget.TextView seatTime;

  /**
   * Written only by the subclass setter. The getter below returns it without touching the views.
   */
  @androidx.databinding.Bindable
  protected com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel mViewModel;

  /**
   * Implemented in FragmentKtmLeaderboardAthleteBindingImpl, which stores the value, marks it
   * dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel viewModel);

  @Nullable
  public com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel getViewModel() {
    return mViewModel;
  }

  @androidx.databinding.Bindable
  protected com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel mSessionsViewModel;

  public abstract void setSessionsViewModel(@Nullable com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel sessionsViewModel);

  @Nullable
  public com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel getSessionsViewModel() {
    return mSessionsViewModel;
  }

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The Impl passes 2, one
   * for each LiveData it watches.
   */
  protected FragmentKtmLeaderboardAthleteBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView allLeaderboardsHeader, androidx.recyclerview.widget.RecyclerView allLeaderboardsRecycler, android.widget.TextView athleteName, com.zenribex.litpromx.modules.lpmain.views.ProfilePicView leaderboardProfileImage, android.widget.TextView seatTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allLeaderboardsHeader = allLeaderboardsHeader;
    this.allLeaderboardsRecycler = allLeaderboardsRecycler;
    this.athleteName = athleteName;
    this.leaderboardProfileImage = leaderboardProfileImage;
    this.seatTime = seatTime;
  }

  @NonNull
  public static FragmentKtmLeaderboardAthleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKtmLeaderboardAthleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. The layout id lets the mapper
    // pick the matching binding class.
    return ViewDataBinding.<FragmentKtmLeaderboardAthleteBinding>inflateInternal(inflater, R.layout.fragment_ktm_leaderboard_athlete, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKtmLeaderboardAthleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKtmLeaderboardAthleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is created without being attached.
    return ViewDataBinding.<FragmentKtmLeaderboardAthleteBinding>inflateInternal(inflater, R.layout.fragment_ktm_leaderboard_athlete, null, false, component);
  }

  public static FragmentKtmLeaderboardAthleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKtmLeaderboardAthleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns FragmentKtmLeaderboardAthleteBindingImpl for this
    // layout id, and throws instead when the view's tag is missing or different.
    return (FragmentKtmLeaderboardAthleteBinding)bind(component, view, R.layout.fragment_ktm_leaderboard_athlete);
  }
}
