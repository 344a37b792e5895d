/*
 * Data binding of the include_ktm_detail_session_laps_tab layout: the detail session's laps tab, the list of the
 * session's laps. Written by hand in the form the data-binding compiler gives it.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zenribex.litpromx.modules.sharedanalytics.R;

/**
 * Abstract holder of the single RecyclerView. The subclass finds it in the inflated tree and
 * passes it to the constructor, and after that the field never changes.
 */
public abstract class IncludeKtmDetailSessionLapsTabBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView lapsRecycler;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve. The subclass
   * shown passes 0.
   */
  protected IncludeKtmDetailSessionLapsTabBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView lapsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lapsRecycler = lapsRecycler;
  }

  /**
   * Adds the tab to root when attachToRoot is true. Otherwise it returns the tab detached, with
   * layout parameters taken from root when root is not null.
   */
  @NonNull
  public static IncludeKtmDetailSessionLapsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeKtmDetailSessionLapsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeKtmDetailSessionLapsTabBinding>inflateInternal(inflater, R.layout.include_ktm_detail_session_laps_tab, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeKtmDetailSessionLapsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeKtmDetailSessionLapsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached tree whose root gets no parent layout parameters.
    return ViewDataBinding.<IncludeKtmDetailSessionLapsTabBinding>inflateInternal(inflater, R.layout.include_ktm_detail_session_laps_tab, null, false, component);
  }

  public static IncludeKtmDetailSessionLapsTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeKtmDetailSessionLapsTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound because the layout id chooses this layout's binding class. The view passed
    // should be the root of include_ktm_detail_session_laps_tab.
    return (IncludeKtmDetailSessionLapsTabBinding)bind(component, view, R.layout.include_ktm_detail_session_laps_tab);
  }
}
