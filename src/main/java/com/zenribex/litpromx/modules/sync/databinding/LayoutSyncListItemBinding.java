/*
 * Data binding of the layout_sync_list_item layout: one uploaded sync in the past syncs list (age, date,
 * sessions, status, a progress bar while processing and an arrow otherwise). Written by hand in the form the
 * data-binding compiler gives it.
 */
package com.zenribex.litpromx.modules.sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.sync.R;

/**
 * Base of the sync row binding, holding its six views as final fields. The fields and constructor
 * arguments follow the order arrow, date, numSessionsSynced, progressBar, status, timeElapsed, and
 * the subclass's bindings slots 1 to 6 follow the same order, so reordering one means reordering
 * the other.
 */
public abstract class LayoutSyncListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView numSessionsSynced;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView timeElapsed;

  /**
   * The argument order must match the subclass call: swapping two TextView arguments still
   * compiles but sends, for example, date text to the status view.
   */
  protected LayoutSyncListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrow, TextView date, TextView numSessionsSynced, ProgressBar progressBar, TextView status, TextView timeElapsed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.date = date;
    this.numSessionsSynced = numSessionsSynced;
    this.progressBar = progressBar;
    this.status = status;
    this.timeElapsed = timeElapsed;
  }

  @NonNull
  public static LayoutSyncListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSyncListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_sync_list_item and binds its root; even with attachToRoot true, the returned
    // binding's root is the inflated row, not the parent.
    return ViewDataBinding.<LayoutSyncListItemBinding>inflateInternal(inflater, R.layout.layout_sync_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSyncListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSyncListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is returned unattached, with no parent to resolve its layout params against.
    return ViewDataBinding.<LayoutSyncListItemBinding>inflateInternal(inflater, R.layout.layout_sync_list_item, null, false, component);
  }

  public static LayoutSyncListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSyncListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast holds only when the view is the root of
    // layout_sync_list_item.
    return (LayoutSyncListItemBinding)bind(component, view, R.layout.layout_sync_list_item);
  }
}
