/*
 * Abstract binding for layout_compass_view: it exposes two views, the usCompass text and the
 * worldCompass image, and offers static factories. Each inflate overload reaches inflateInternal
 * with this layout id, and the short forms supply DataBindingUtil's default component. bind wraps
 * a view already inflated from the layout, and its cast depends on that.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;

public abstract class LayoutCompassViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView usCompass;

  @NonNull
  public final ImageView worldCompass;

  /**
   * _localFieldCount is how many observed fields the subclass tracks; the Impl passes 0 and fills
   * usCompass from slot 1 and worldCompass from slot 0.
   */
  protected LayoutCompassViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView usCompass, ImageView worldCompass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.usCompass = usCompass;
    this.worldCompass = worldCompass;
  }

  @NonNull
  public static LayoutCompassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCompassViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCompassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and has no layout
    // params from a container.
    return ViewDataBinding.<LayoutCompassViewBinding>inflateInternal(inflater, R.layout.layout_compass_view, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCompassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCompassViewBinding>inflateInternal(inflater, R.layout.layout_compass_view, root, attachToRoot, component);
  }

  public static LayoutCompassViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCompassViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from layout_compass_view.
    return (LayoutCompassViewBinding)bind(component, view, R.layout.layout_compass_view);
  }
}
