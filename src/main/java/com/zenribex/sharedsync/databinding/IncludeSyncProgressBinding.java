/*
 * Abstract data binding for include_sync_progress that exposes a bg view and a cardWrapper card,
 * the same field set as the connecting-device background binding but tied to its own layout id.
 * Each inflate and bind overload resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.include_sync_progress, and the base class returns a binding
 * whose fields arrive through the protected constructor. Overloads that lack a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class IncludeSyncProgressBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View bg;

  @NonNull
  public final androidx.cardview.widget.CardView cardWrapper;

  /**
   * The count of observable fields that the subclass watches goes to the base class;
   * IncludeSyncProgressBindingImpl gives 0.
   */
  protected IncludeSyncProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View bg, androidx.cardview.widget.CardView cardWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.cardWrapper = cardWrapper;
  }

  @NonNull
  public static IncludeSyncProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSyncProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeSyncProgressBinding>inflateInternal(inflater, R.layout.include_sync_progress, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeSyncProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSyncProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root wherever it is needed.
    return ViewDataBinding.<IncludeSyncProgressBinding>inflateInternal(inflater, R.layout.include_sync_progress, null, false, component);
  }

  public static IncludeSyncProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeSyncProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout and narrows the base class result to this type.
    return (IncludeSyncProgressBinding)bind(component, view, R.layout.include_sync_progress);
  }
}
