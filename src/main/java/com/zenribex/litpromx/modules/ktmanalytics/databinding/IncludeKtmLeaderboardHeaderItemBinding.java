/*
 * Holds the views and the two bindable strings of the leaderboard header row, and offers static
 * inflate and bind entry points that return the binding for that layout. Callers get an instance
 * through one of these and then pass the title and value through the abstract setters. The
 * implementation records each change and refreshes the two text views on a later pass.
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

public abstract class IncludeKtmLeaderboardHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final View graphRule;

  @NonNull
  public final TextView leaderboardItem1;

  @NonNull
  public final TextView leaderboardItem2;

  /**
   * Holds the last title given to setBoundLeaderboardTitle, null included. The getter returns it,
   * and the next rebind shows it in leaderboardItem1.
   */
  @Bindable
  protected String mBoundLeaderboardTitle;

  @Bindable
  protected String mBoundLeaderboardValue;

  protected IncludeKtmLeaderboardHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View graphRule, TextView leaderboardItem1, TextView leaderboardItem2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.graphRule = graphRule;
    this.leaderboardItem1 = leaderboardItem1;
    this.leaderboardItem2 = leaderboardItem2;
  }

  /**
   * Implementations store the title and mark it for the next rebind, so the view text changes
   * later, not during this call.
   */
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
   * Uses the default binding component. With attachToRoot false, a non-null root still supplies
   * layout params but does not get the view added.
   */
  @NonNull
  public static IncludeKtmLeaderboardHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent and no attachment, so the returned root view gets no layout params from a
   * parent.
   */
  @NonNull
  public static IncludeKtmLeaderboardHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeKtmLeaderboardHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeKtmLeaderboardHeaderItemBinding>inflateInternal(inflater, R.layout.include_ktm_leaderboard_header_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static IncludeKtmLeaderboardHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeKtmLeaderboardHeaderItemBinding>inflateInternal(inflater, R.layout.include_ktm_leaderboard_header_item, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from the header item layout, using the default component. The
   * cast relies on the layout producing this binding type.
   */
  public static IncludeKtmLeaderboardHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeKtmLeaderboardHeaderItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeKtmLeaderboardHeaderItemBinding)bind(component, view, R.layout.include_ktm_leaderboard_header_item);
  }
}
