/*
 * Offers the same four views as the KTM loading layout (bg, cardWrapper, progress and
 * spinnerOnly), but for the include_loading_bg layout. There are no variables, so a caller only
 * reads these references. The inflate overloads create a new tree, and bind attaches to an
 * existing root view of the layout. The overloads without a component use the default one and
 * delegate to the deprecated overloads, which end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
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

public abstract class IncludeLoadingBgBinding extends ViewDataBinding {
  @NonNull
  public final View bg;

  @NonNull
  public final CardView cardWrapper;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final LinearProgressIndicator spinnerOnly;

  protected IncludeLoadingBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bg, CardView cardWrapper, LinearProgressIndicator progress,
      LinearProgressIndicator spinnerOnly) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.cardWrapper = cardWrapper;
    this.progress = progress;
    this.spinnerOnly = spinnerOnly;
  }

  /**
   * With attachToRoot true the inflated root is added to root. With false, root only provides
   * layout parameters.
   */
  @NonNull
  public static IncludeLoadingBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLoadingBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLoadingBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeLoadingBgBinding>inflateInternal(inflater, R.layout.include_loading_bg, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeLoadingBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeLoadingBgBinding>inflateInternal(inflater, R.layout.include_loading_bg, null, false, component);
  }

  public static IncludeLoadingBgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this when the layout's root view already exists, for example when it comes from an include
   * tag in another layout.
   */
  @Deprecated
  public static IncludeLoadingBgBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeLoadingBgBinding)bind(component, view, R.layout.include_loading_bg);
  }
}
