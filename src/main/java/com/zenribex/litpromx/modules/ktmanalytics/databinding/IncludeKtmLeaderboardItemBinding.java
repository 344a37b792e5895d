/*
 * Holds the views and four bindable values of the leaderboard item row: the title and value
 * strings plus a SessionsViewModel and a LeaderboardViewModel. The views match the header row's
 * rule and two text views. Setters are abstract and left to the implementation, while getters
 * return the stored fields. Static inflate overloads build the item layout, and bind wraps a view
 * already inflated from it; both default to the standard binding component.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.ktmanalytics.R;
import com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel;
import com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel;

public abstract class IncludeKtmLeaderboardItemBinding extends ViewDataBinding {
  @NonNull
  public final View graphRule;

  @NonNull
  public final TextView leaderboardItem1;

  @NonNull
  public final TextView leaderboardItem2;

  @Bindable
  protected String mBoundLeaderboardTitle;

  @Bindable
  protected String mBoundLeaderboardValue;

  /**
   * Kept as a protected field. The getter returns it unchanged, and it is null until a setter
   * stores a value.
   */
  @Bindable
  protected SessionsViewModel mSessionsViewModel;

  @Bindable
  protected LeaderboardViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the implementation may
   * watch.
   */
  protected IncludeKtmLeaderboardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View graphRule, TextView leaderboardItem1, TextView leaderboardItem2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.graphRule = graphRule;
    this.leaderboardItem1 = leaderboardItem1;
    this.leaderboardItem2 = leaderboardItem2;
  }

  public abstract void setBoundLeaderboardTitle(@Nullable String boundLeaderboardTitle);

  @Nullable
  public String getBoundLeaderboardTitle() {
    return mBoundLeaderboardTitle;
  }

  public abstract void setBoundLeaderboardValue(@Nullable String boundLeaderboardValue);

  @Nullable
  public String getBoundLeaderboardValue() {
    return mBoundLeaderboardValue;
  }

  /**
   * getSessionsViewModel returns whatever the implementation's setter stored in
   * mSessionsViewModel. This class never assigns it.
   */
  public abstract void setSessionsViewModel(@Nullable SessionsViewModel sessionsViewModel);

  @Nullable
  public SessionsViewModel getSessionsViewModel() {
    return mSessionsViewModel;
  }

  public abstract void setViewModel(@Nullable LeaderboardViewModel viewModel);

  @Nullable
  public LeaderboardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, a non-null root gives layout
   * params without adding the view.
   */
  @NonNull
  public static IncludeKtmLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeKtmLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeKtmLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from one.
    return ViewDataBinding.<IncludeKtmLeaderboardItemBinding>inflateInternal(inflater, R.layout.include_ktm_leaderboard_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static IncludeKtmLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeKtmLeaderboardItemBinding>inflateInternal(inflater, R.layout.include_ktm_leaderboard_item, root, attachToRoot, component);
  }

  /**
   * The cast relies on the view having been inflated from the item layout, so that binding it
   * yields this type.
   */
  public static IncludeKtmLeaderboardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeKtmLeaderboardItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeKtmLeaderboardItemBinding)bind(component, view, R.layout.include_ktm_leaderboard_item);
  }
}
