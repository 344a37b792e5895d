/*
 * Data binding of the layout_offline_sync_list_item layout: one offline session in the past syncs list
 * (its laps, date and upload status). Written by hand in the form the data-binding compiler gives it.
 */
package com.zenribex.litpromx.modules.sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.sync.R;

/**
 * The protected constructor only stores the three text views it is handed. The concrete subclass
 * finds them first.
 */
public abstract class LayoutOfflineSyncListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView sessionStatus;

  @NonNull
  public final TextView uploadStatus;

  /**
   * The subclass passes _localFieldCount as 0 because this row observes nothing.
   */
  protected LayoutOfflineSyncListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView date, TextView sessionStatus, TextView uploadStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.sessionStatus = sessionStatus;
    this.uploadStatus = uploadStatus;
  }

  @NonNull
  public static LayoutOfflineSyncListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component, so callers do not need one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOfflineSyncListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // For a list row, passing the parent with attachToRoot false lets the row's layout_ attributes
    // resolve against the list, while leaving the adding of the row to the list itself.
    return ViewDataBinding.<LayoutOfflineSyncListItemBinding>inflateInternal(inflater, R.layout.layout_offline_sync_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOfflineSyncListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller must add the row to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOfflineSyncListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes are not resolved against any container.
    return ViewDataBinding.<LayoutOfflineSyncListItemBinding>inflateInternal(inflater, R.layout.layout_offline_sync_list_item, null, false, component);
  }

  public static LayoutOfflineSyncListItemBinding bind(@NonNull View view) {
    // Wraps a row view that was already inflated from this layout, for example one being reused by
    // a list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOfflineSyncListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the class registered for
    // R.layout.layout_offline_sync_list_item.
    return (LayoutOfflineSyncListItemBinding)bind(component, view, R.layout.layout_offline_sync_list_item);
  }
}
