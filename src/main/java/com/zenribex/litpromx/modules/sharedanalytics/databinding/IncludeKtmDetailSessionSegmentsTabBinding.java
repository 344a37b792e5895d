/*
 * Data binding of the include_ktm_detail_session_segments_tab layout: the detail session's segments tab (no view
 * of it is bound yet). Written by hand in the form the data-binding compiler gives it.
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

public abstract class IncludeKtmDetailSessionSegmentsTabBinding extends ViewDataBinding {
  protected IncludeKtmDetailSessionSegmentsTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeKtmDetailSessionSegmentsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeKtmDetailSessionSegmentsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeKtmDetailSessionSegmentsTabBinding>inflateInternal(inflater, R.layout.include_ktm_detail_session_segments_tab, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeKtmDetailSessionSegmentsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeKtmDetailSessionSegmentsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeKtmDetailSessionSegmentsTabBinding>inflateInternal(inflater, R.layout.include_ktm_detail_session_segments_tab, null, false, component);
  }

  public static IncludeKtmDetailSessionSegmentsTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeKtmDetailSessionSegmentsTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeKtmDetailSessionSegmentsTabBinding)bind(component, view, R.layout.include_ktm_detail_session_segments_tab);
  }
}
