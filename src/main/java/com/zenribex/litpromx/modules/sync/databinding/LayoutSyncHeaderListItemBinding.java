/*
 * Data binding of the layout_sync_header_list_item layout: a section title in the past syncs list.
 * Written by hand in the form the data-binding compiler gives it.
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
 * Base of the header binding: the concrete subclass finds the title view and passes it in, and the
 * static methods below only choose how the layout is inflated or bound.
 */
public abstract class LayoutSyncHeaderListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  protected LayoutSyncHeaderListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static LayoutSyncHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which stays null unless the app has set one
    // with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSyncHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding created for the inflated root view.
    return ViewDataBinding.<LayoutSyncHeaderListItemBinding>inflateInternal(inflater, R.layout.layout_sync_header_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSyncHeaderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSyncHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the new view stays detached, for a caller that adds it
    // to a container itself.
    return ViewDataBinding.<LayoutSyncHeaderListItemBinding>inflateInternal(inflater, R.layout.layout_sync_header_list_item, null, false, component);
  }

  public static LayoutSyncHeaderListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSyncHeaderListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast holds only if the view is the root of
    // layout_sync_header_list_item.
    return (LayoutSyncHeaderListItemBinding)bind(component, view, R.layout.layout_sync_header_list_item);
  }
}
