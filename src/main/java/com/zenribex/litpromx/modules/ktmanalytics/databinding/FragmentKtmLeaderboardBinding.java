/*
 * Gives typed access to the two views of the fragment_ktm_leaderboard layout, a TextView and a
 * RecyclerView, and offers static factories that either inflate that layout or attach to a view
 * tree that is already inflated. The overloads without a component fetch DataBindingUtil's default
 * component and forward to the overloads that take one. Those overloads pass this layout's id to
 * ViewDataBinding.inflateInternal or bind, which return the binding object created for that
 * layout. The view fields are final and set once in the constructor, so they never change for the
 * life of the binding.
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

public abstract class FragmentKtmLeaderboardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView emptyMessage;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView leaderboardRecycler;

  /**
   * Subclasses pass in the views they found in the inflated tree. _localFieldCount goes to
   * ViewDataBinding, which sizes its tracking of observable fields from it.
   */
  protected FragmentKtmLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView emptyMessage, androidx.recyclerview.widget.RecyclerView leaderboardRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMessage = emptyMessage;
    this.leaderboardRecycler = leaderboardRecycler;
  }

  @NonNull
  public static FragmentKtmLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned root view
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKtmLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKtmLeaderboardBinding>inflateInternal(inflater, R.layout.fragment_ktm_leaderboard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKtmLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKtmLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root view gets no layout parameters from a
    // parent and is left detached.
    return ViewDataBinding.<FragmentKtmLeaderboardBinding>inflateInternal(inflater, R.layout.fragment_ktm_leaderboard, null, false, component);
  }

  public static FragmentKtmLeaderboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKtmLeaderboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps the existing view tree for this layout id instead of inflating a new one, so view has
    // to be the root of an inflated fragment_ktm_leaderboard.
    return (FragmentKtmLeaderboardBinding)bind(component, view, R.layout.fragment_ktm_leaderboard);
  }
}
