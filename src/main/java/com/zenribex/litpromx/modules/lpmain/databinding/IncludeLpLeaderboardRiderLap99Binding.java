/*
 * Gives typed access to the three views of the include_lp_leaderboard_rider_lap99 layout and to
 * the rider it shows. Its factories either inflate that layout or attach to a copy that is already
 * inflated. The concrete subclass supplies setItem and the rebinding, while this class only keeps
 * the views and the last rider set. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, and uses the default binding component
 * when none is passed.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.R;
import com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel;
import com.zenribex.litpromx.modules.lpmain.views.ProfilePicView;

public abstract class IncludeLpLeaderboardRiderLap99Binding extends ViewDataBinding {
  @NonNull
  public final ImageView lap99Display;

  @NonNull
  public final TextView lapTimeTextView;

  @NonNull
  public final ProfilePicView leaderboardRiderProfileImage;

  /**
   * Last rider passed to setItem, and null until one is set. The subclass writes it and reads it
   * again on each rebind of the lap time label.
   */
  @Bindable
  protected LeaderboardViewModel.Rider mItem;

  protected IncludeLpLeaderboardRiderLap99Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView lap99Display, TextView lapTimeTextView,
      ProfilePicView leaderboardRiderProfileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lap99Display = lap99Display;
    this.lapTimeTextView = lapTimeTextView;
    this.leaderboardRiderProfileImage = leaderboardRiderProfileImage;
  }

  /**
   * Implementations store the rider and schedule a rebind rather than touching the views at once.
   * Null is accepted.
   */
  public abstract void setItem(@Nullable LeaderboardViewModel.Rider item);

  @Nullable
  public LeaderboardViewModel.Rider getItem() {
    return mItem;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must still add
   * the returned root view to a parent.
   */
  @NonNull
  public static IncludeLpLeaderboardRiderLap99Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLpLeaderboardRiderLap99Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLpLeaderboardRiderLap99Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeLpLeaderboardRiderLap99Binding>inflateInternal(inflater, R.layout.include_lp_leaderboard_rider_lap99, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeLpLeaderboardRiderLap99Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeLpLeaderboardRiderLap99Binding>inflateInternal(inflater, R.layout.include_lp_leaderboard_rider_lap99, null, false, component);
  }

  /**
   * Call this on a view that is already the root of include_lp_leaderboard_rider_lap99, for
   * instance one brought in by an include tag.
   */
  public static IncludeLpLeaderboardRiderLap99Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLpLeaderboardRiderLap99Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeLpLeaderboardRiderLap99Binding)bind(component, view, R.layout.include_lp_leaderboard_rider_lap99);
  }
}
