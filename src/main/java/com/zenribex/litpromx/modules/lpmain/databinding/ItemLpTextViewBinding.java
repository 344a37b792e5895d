/*
 * Static factories for the item_lp_text_view layout. The three-argument inflate works with a
 * parent, the one-argument inflate builds a detached view, and bind wraps a view that already
 * exists. Each overload without a component supplies DataBindingUtil's default one and ends in
 * ViewDataBinding with the layout id.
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

public abstract class ItemLpTextViewBinding extends ViewDataBinding {
  /**
   * No view fields are passed, because the layout's sole view is the root, reached with getRoot().
   */
  protected ItemLpTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLpTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated form lets a caller pass its own component; the overload above fills in the
   * default one.
   */
  @NonNull
  @Deprecated
  public static ItemLpTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLpTextViewBinding>inflateInternal(inflater, R.layout.item_lp_text_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLpTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLpTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLpTextViewBinding>inflateInternal(inflater, R.layout.item_lp_text_view, null, false, component);
  }

  public static ItemLpTextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLpTextViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLpTextViewBinding)bind(component, view, R.layout.item_lp_text_view);
  }
}
