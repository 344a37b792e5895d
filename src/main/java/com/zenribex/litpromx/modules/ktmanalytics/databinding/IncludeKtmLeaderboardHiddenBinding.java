/*
 * Holds the single text view of the hidden-leaderboard layout and offers static inflate and bind
 * entry points for it. It has no bindable variables, so callers only inflate or bind, and the
 * implementation applies the theme styling.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.ktmanalytics.R;

public abstract class IncludeKtmLeaderboardHiddenBinding extends ViewDataBinding {
  /**
   * The one text view that the implementation styles from the theme. Nothing in this binding sets
   * its text.
   */
  @NonNull
  public final TextView leaderboardHidden;

  protected IncludeKtmLeaderboardHiddenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView leaderboardHidden) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leaderboardHidden = leaderboardHidden;
  }

  /**
   * Uses the default binding component. With attachToRoot false, a given root only supplies layout
   * params.
   */
  @NonNull
  public static IncludeKtmLeaderboardHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeKtmLeaderboardHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeKtmLeaderboardHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root has no parent layout params.
    return ViewDataBinding.<IncludeKtmLeaderboardHiddenBinding>inflateInternal(inflater, R.layout.include_ktm_leaderboard_hidden, null, false, component);
  }

  @Deprecated
  @NonNull
  public static IncludeKtmLeaderboardHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeKtmLeaderboardHiddenBinding>inflateInternal(inflater, R.layout.include_ktm_leaderboard_hidden, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view inflated from the hidden layout, using the default component. The cast
   * relies on that layout producing this type.
   */
  public static IncludeKtmLeaderboardHiddenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeKtmLeaderboardHiddenBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeKtmLeaderboardHiddenBinding)bind(component, view, R.layout.include_ktm_leaderboard_hidden);
  }
}
