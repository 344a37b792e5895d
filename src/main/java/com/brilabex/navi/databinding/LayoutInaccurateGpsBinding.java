/*
 * Binds the inaccurate-GPS layout, which exposes a single compass icon and declares no bindable
 * variables. Callers inflate or bind it and then use compassIcon directly. The inflate overloads
 * resolve the layout resource and return the concrete subclass, and bind wraps a view already
 * inflated from that layout.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;

public abstract class LayoutInaccurateGpsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView compassIcon;

  /**
   * The subclass locates the icon in the inflated tree and passes it here along with its observed
   * field count.
   */
  protected LayoutInaccurateGpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView compassIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compassIcon = compassIcon;
  }

  @NonNull
  public static LayoutInaccurateGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInaccurateGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutInaccurateGpsBinding>inflateInternal(inflater, R.layout.layout_inaccurate_gps, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInaccurateGpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInaccurateGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutInaccurateGpsBinding>inflateInternal(inflater, R.layout.layout_inaccurate_gps, null, false, component);
  }

  public static LayoutInaccurateGpsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInaccurateGpsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the base bind result is cast to this type.
    return (LayoutInaccurateGpsBinding)bind(component, view, R.layout.layout_inaccurate_gps);
  }
}
