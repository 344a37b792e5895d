/*
 * Data binding of the include_ktm_detail_session_segments_tab layout: the detail session's segments tab (the list
 * of the track's segments with each lap's time through them). Written by hand in the form the data-binding compiler gives it.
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

/**
 * Abstract holder of the segments RecyclerView. The concrete subclass passes the view found in the
 * inflated tree, and the final field keeps it for the binding's life.
 */
public abstract class IncludeKtmDetailSessionSegmentsTabBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView segmentsRecycler;

  /**
   * _localFieldCount sizes the base class's table of observed fields. The RecyclerView passed
   * should be the one found for segmentsRecycler.
   */
  protected IncludeKtmDetailSessionSegmentsTabBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView segmentsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.segmentsRecycler = segmentsRecycler;
  }

  /**
   * attachToRoot true adds the tab under root. False returns it detached, with layout parameters
   * from root when root is not null.
   */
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

  /**
   * A shortcut for a parentless inflate with the default component; the caller must add getRoot()
   * to a container.
   */
  @NonNull
  public static IncludeKtmDetailSessionSegmentsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeKtmDetailSessionSegmentsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false skips creating parent layout parameters for the tab's root.
    return ViewDataBinding.<IncludeKtmDetailSessionSegmentsTabBinding>inflateInternal(inflater, R.layout.include_ktm_detail_session_segments_tab, null, false, component);
  }

  public static IncludeKtmDetailSessionSegmentsTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeKtmDetailSessionSegmentsTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks this class's binding, so the cast holds. The view given should be the
    // root of include_ktm_detail_session_segments_tab.
    return (IncludeKtmDetailSessionSegmentsTabBinding)bind(component, view, R.layout.include_ktm_detail_session_segments_tab);
  }
}
