/*
 * Declares the binding type for the view_lp_valid_gate layout, holding an ImageView named flag and
 * a TextView named title as public final fields. Static inflate methods create a fresh tree from
 * the layout id, and bind attaches to an existing one. The overloads that take no component fill
 * in DataBindingUtil.getDefaultComponent().
 */
package com.zenribex.sharedsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.sharedsync.R;

public abstract class ViewLpValidGateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView flag;

  @NonNull
  public final android.widget.TextView title;

  /**
   * The impl casts slot 1 to ImageView and slot 2 to TextView to match these parameters.
   */
  protected ViewLpValidGateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView flag, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flag = flag;
    this.title = title;
  }

  @NonNull
  public static ViewLpValidGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot true adds the tree to that parent. The binding is
    // returned either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLpValidGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLpValidGateBinding>inflateInternal(inflater, R.layout.view_lp_valid_gate, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLpValidGateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLpValidGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLpValidGateBinding>inflateInternal(inflater, R.layout.view_lp_valid_gate, null, false, component);
  }

  public static ViewLpValidGateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLpValidGateBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting to the abstract type allows any subclass the library chooses for this layout id to
    // be returned.
    return (ViewLpValidGateBinding)bind(component, view, R.layout.view_lp_valid_gate);
  }
}
