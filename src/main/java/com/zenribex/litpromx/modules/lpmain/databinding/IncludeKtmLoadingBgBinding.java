/*
 * Exposes the four views of the include_ktm_loading_bg layout: a background view, a card wrapper
 * and two linear progress indicators. It creates the binding by inflating that layout or by
 * attaching to a copy that is already inflated. It declares no variables, so the subclass's
 * rebinding draws only on shared theme values. The shorter inflate and bind overloads pass the
 * default binding component to the deprecated ones that take it explicitly, and those end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zenribex.litpromx.modules.lpmain.R;

public abstract class IncludeKtmLoadingBgBinding extends ViewDataBinding {
  @NonNull
  public final View bg;

  @NonNull
  public final CardView cardWrapper;

  @NonNull
  public final LinearProgressIndicator progress;

  /**
   * progress and spinnerOnly are both LinearProgressIndicator instances, and the subclass gives
   * them the same indicator and track colours.
   */
  @NonNull
  public final LinearProgressIndicator spinnerOnly;

  protected IncludeKtmLoadingBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bg, CardView cardWrapper, LinearProgressIndicator progress,
      LinearProgressIndicator spinnerOnly) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.cardWrapper = cardWrapper;
    this.progress = progress;
    this.spinnerOnly = spinnerOnly;
  }

  @NonNull
  public static IncludeKtmLoadingBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeKtmLoadingBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeKtmLoadingBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeKtmLoadingBgBinding>inflateInternal(inflater, R.layout.include_ktm_loading_bg, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container until it is
   * added to one.
   */
  @NonNull
  @Deprecated
  public static IncludeKtmLoadingBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeKtmLoadingBgBinding>inflateInternal(inflater, R.layout.include_ktm_loading_bg, null, false, component);
  }

  public static IncludeKtmLoadingBgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeKtmLoadingBgBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeKtmLoadingBgBinding)bind(component, view, R.layout.include_ktm_loading_bg);
  }
}
