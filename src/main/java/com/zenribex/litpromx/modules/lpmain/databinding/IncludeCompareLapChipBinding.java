/*
 * Gives typed access to the six views of the include_compare_lap_chip layout. The layout has no
 * bindable variables, so code that holds the binding fills the views itself. The inflate methods
 * build a new view tree through ViewDataBinding.inflateInternal, and the bind methods wrap an
 * existing root. The view fields are fixed in the constructor.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.lpmain.R;

public abstract class IncludeCompareLapChipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout compareChip;

  @NonNull
  public final android.widget.ImageView imageHotLap;

  @NonNull
  public final android.widget.TextView lapNum;

  @NonNull
  public final android.widget.TextView lapTime;

  @NonNull
  public final android.widget.TextView lapTitle;

  @NonNull
  public final android.widget.TextView vsTitle;

  /**
   * Parameters follow the alphabetical order of the field names, not the slot order a subclass
   * maps. Five are TextViews or a LinearLayout, so a swapped argument compiles but binds the wrong
   * view.
   */
  protected IncludeCompareLapChipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout compareChip, android.widget.ImageView imageHotLap, android.widget.TextView lapNum, android.widget.TextView lapTime, android.widget.TextView lapTitle, android.widget.TextView vsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compareChip = compareChip;
    this.imageHotLap = imageHotLap;
    this.lapNum = lapNum;
    this.lapTime = lapTime;
    this.lapTitle = lapTitle;
    this.vsTitle = vsTitle;
  }

  @NonNull
  public static IncludeCompareLapChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeCompareLapChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the new view is not added to
    // it.
    return ViewDataBinding.<IncludeCompareLapChipBinding>inflateInternal(inflater, R.layout.include_compare_lap_chip, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeCompareLapChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeCompareLapChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no container layout parameters are applied.
    return ViewDataBinding.<IncludeCompareLapChipBinding>inflateInternal(inflater, R.layout.include_compare_lap_chip, null, false, component);
  }

  public static IncludeCompareLapChipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCompareLapChipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails unless view is the root of an include_compare_lap_chip layout.
    return (IncludeCompareLapChipBinding)bind(component, view, R.layout.include_compare_lap_chip);
  }
}
