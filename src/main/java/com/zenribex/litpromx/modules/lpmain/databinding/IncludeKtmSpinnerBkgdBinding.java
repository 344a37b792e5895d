/*
 * Wraps the include_ktm_spinner_bkgd layout and holds its loadingBg view and progressBar. It
 * builds the binding either by inflating that layout or by attaching to an existing root view of
 * it. There are no variables, so beyond these two view references there is nothing to set. The
 * inflate that takes only an inflater and the bind that takes only a view use the default binding
 * component and delegate to the deprecated overloads, which end in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.R;

public abstract class IncludeKtmSpinnerBkgdBinding extends ViewDataBinding {
  @NonNull
  public final View loadingBg;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Subclasses pass in the two views they found in the inflated tree. The fields are final and are
   * set once, here.
   */
  protected IncludeKtmSpinnerBkgdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View loadingBg, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingBg = loadingBg;
    this.progressBar = progressBar;
  }

  @NonNull
  public static IncludeKtmSpinnerBkgdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeKtmSpinnerBkgdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeKtmSpinnerBkgdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeKtmSpinnerBkgdBinding>inflateInternal(inflater, R.layout.include_ktm_spinner_bkgd, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeKtmSpinnerBkgdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeKtmSpinnerBkgdBinding>inflateInternal(inflater, R.layout.include_ktm_spinner_bkgd, null, false, component);
  }

  public static IncludeKtmSpinnerBkgdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeKtmSpinnerBkgdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of include_ktm_spinner_bkgd, so that the binding found
    // for it is of this type.
    return (IncludeKtmSpinnerBkgdBinding)bind(component, view, R.layout.include_ktm_spinner_bkgd);
  }
}
