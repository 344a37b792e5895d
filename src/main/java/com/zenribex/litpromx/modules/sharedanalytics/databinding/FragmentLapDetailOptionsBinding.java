/*
 * Exposes the four id-bearing views of fragment_lap_detail_options (two toolbar TextViews, a
 * TabLayout and a ViewPager2) and supplies the inflate and bind factories for that layout.
 * Overloads without a component fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads, which call into ViewDataBinding with R.layout.fragment_lap_detail_options.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.sharedanalytics.R;

public abstract class FragmentLapDetailOptionsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 optionsPager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout pageIndicator;

  @NonNull
  public final android.widget.TextView toolbarSubtitle;

  @NonNull
  public final android.widget.TextView toolbarTitle;

  /**
   * Parameters follow alphabetical field order. The two TextViews share a type, so a subclass that
   * swapped toolbarSubtitle and toolbarTitle would compile yet bind each field to the other view.
   */
  protected FragmentLapDetailOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager2.widget.ViewPager2 optionsPager, com.google.android.material.tabs.TabLayout pageIndicator, android.widget.TextView toolbarSubtitle, android.widget.TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsPager = optionsPager;
    this.pageIndicator = pageIndicator;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * attachToRoot true adds the inflated tree to root. False uses root, if any, only for layout
   * parameters.
   */
  @NonNull
  public static FragmentLapDetailOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLapDetailOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLapDetailOptionsBinding>inflateInternal(inflater, R.layout.fragment_lap_detail_options, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLapDetailOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLapDetailOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree with no parent layout parameters, so the caller adds
    // binding.getRoot() itself.
    return ViewDataBinding.<FragmentLapDetailOptionsBinding>inflateInternal(inflater, R.layout.fragment_lap_detail_options, null, false, component);
  }

  public static FragmentLapDetailOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLapDetailOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not the view, selects the binding class, so the view passed should be the
    // root of fragment_lap_detail_options.
    return (FragmentLapDetailOptionsBinding)bind(component, view, R.layout.fragment_lap_detail_options);
  }
}
