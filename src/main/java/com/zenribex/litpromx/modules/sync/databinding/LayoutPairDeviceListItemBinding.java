/*
 * Exposes the device id and status text views of one layout_pair_device_list_item row as public
 * final fields. Rows are created through the inflate methods or wrapped with bind. Each route ends
 * in a library call keyed by R.layout.layout_pair_device_list_item, which returns the concrete
 * subclass; that subclass looks up both views and passes them to the protected constructor.
 */
package com.zenribex.litpromx.modules.sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.sync.R;

public abstract class LayoutPairDeviceListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView deviceID;

  @NonNull
  public final android.widget.TextView status;

  protected LayoutPairDeviceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView deviceID, android.widget.TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceID = deviceID;
    this.status = status;
  }

  @NonNull
  public static LayoutPairDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component, so callers do not need one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPairDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // For a list row, pass the list as root with attachToRoot false so the layout_ attributes
    // resolve while the list adds the row itself.
    return ViewDataBinding.<LayoutPairDeviceListItemBinding>inflateInternal(inflater, R.layout.layout_pair_device_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPairDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller adds the row to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPairDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPairDeviceListItemBinding>inflateInternal(inflater, R.layout.layout_pair_device_list_item, null, false, component);
  }

  public static LayoutPairDeviceListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPairDeviceListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the class registered for
    // R.layout.layout_pair_device_list_item.
    return (LayoutPairDeviceListItemBinding)bind(component, view, R.layout.layout_pair_device_list_item);
  }
}
