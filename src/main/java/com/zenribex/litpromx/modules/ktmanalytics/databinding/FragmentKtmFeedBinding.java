/*
 * Abstract binding for the fragment_ktm_feed layout. It exposes a feed list view, a header strip
 * and a theme button image and label as final fields, set once through the protected constructor.
 * The static inflate and bind overloads all resolve R.layout.fragment_ktm_feed through
 * ViewDataBinding, with the default component supplied when none is given.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.ktmanalytics.R;
import com.zenribex.litpromx.modules.lpmain.views.SwipableRecyclerView;

public abstract class FragmentKtmFeedBinding extends ViewDataBinding {

  /**
   * A SwipableRecyclerView from the lpmain module; this binding sets nothing on it and only keeps
   * the reference.
   */
  @NonNull
  public final SwipableRecyclerView feedRecyclerSwiper;

  @NonNull
  public final View headerStrip;

  @NonNull
  public final ImageView themeButtonBkgd;

  @NonNull
  public final TextView themeButtonText;

  protected FragmentKtmFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipableRecyclerView feedRecyclerSwiper, View headerStrip, ImageView themeButtonBkgd,
      TextView themeButtonText) {
    // The base constructor runs before the fields are assigned, as Java requires, and records the
    // root and the number of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.feedRecyclerSwiper = feedRecyclerSwiper;
    this.headerStrip = headerStrip;
    this.themeButtonBkgd = themeButtonBkgd;
    this.themeButtonText = themeButtonText;
  }

  @NonNull
  public static FragmentKtmFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentKtmFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot false returns a detached view, and the caller must add it to the root.
    return ViewDataBinding.<FragmentKtmFeedBinding>inflateInternal(inflater, R.layout.fragment_ktm_feed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKtmFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentKtmFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view starts with no layout params from a
    // container.
    return ViewDataBinding.<FragmentKtmFeedBinding>inflateInternal(inflater, R.layout.fragment_ktm_feed, null, false, component);
  }

  public static FragmentKtmFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKtmFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_ktm_feed.
    return (FragmentKtmFeedBinding)bind(component, view, R.layout.fragment_ktm_feed);
  }
}
