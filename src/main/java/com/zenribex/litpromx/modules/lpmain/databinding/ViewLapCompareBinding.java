/*
 * Declares the binding type for the view_lap_compare layout. It holds public references to the
 * included chip binding, the lap view, the private hot-lap panel and the container FrameLayout.
 * Static inflate and bind factories end in ViewDataBinding.inflateInternal or bind with
 * R.layout.view_lap_compare, which produces the concrete subclass. The view references are final
 * and set once in the constructor. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ViewLapCompareBinding extends ViewDataBinding {
  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.databinding.IncludeCompareLapChipBinding compareChipCard;

  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.views.LapDetailLapView lapView;

  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.views.PrivateHotLapPanelView privateHotLapContainer;

  @NonNull
  public final android.widget.FrameLayout viewContainer;

  /**
   * _localFieldCount sizes the base class's table of observed objects; subclasses pass how many
   * objects they watch.
   */
  protected ViewLapCompareBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zenribex.litpromx.modules.lpmain.databinding.IncludeCompareLapChipBinding compareChipCard, com.zenribex.litpromx.modules.lpmain.views.LapDetailLapView lapView, com.zenribex.litpromx.modules.lpmain.views.PrivateHotLapPanelView privateHotLapContainer, android.widget.FrameLayout viewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compareChipCard = compareChipCard;
    this.lapView = lapView;
    this.privateHotLapContainer = privateHotLapContainer;
    this.viewContainer = viewContainer;
  }

  @NonNull
  public static ViewLapCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLapCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only supplies layout parameters and the new view is
    // left unattached.
    return ViewDataBinding.<ViewLapCompareBinding>inflateInternal(inflater, R.layout.view_lap_compare, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLapCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLapCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ViewLapCompareBinding>inflateInternal(inflater, R.layout.view_lap_compare, null, false, component);
  }

  public static ViewLapCompareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLapCompareBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_lap_compare layout, and the result is cast to
    // this abstract type.
    return (ViewLapCompareBinding)bind(component, view, R.layout.view_lap_compare);
  }
}
