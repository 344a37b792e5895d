/*
 * Abstract binding for the item_data_mode layout: it keeps the checkbox, subtitle and title views
 * and one bindable CheckableItem. The static inflate and bind methods create or look up the
 * binding for that layout. A concrete subclass such as ItemDataModeBindingImpl copies the item's
 * title, subtitle and checked state into the views when it rebinds.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.sharedanalytics.adapters.CheckableItem;
import com.zenribex.litpromx.modules.sharedanalytics.R;

public abstract class ItemDataModeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox checkbox;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Views arrive in the order checkbox, subtitle, title; the subclass casts them from its own
   * slots and passes them here.
   */
  protected ItemDataModeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox checkbox, android.widget.TextView subtitle, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * The subclass's setItem stores the item here and schedules a rebind. getItem returns the last
   * value set, which is null before any call.
   */
  @Bindable
  protected CheckableItem mItem;

  public abstract void setItem(@Nullable CheckableItem item);

  @Nullable
  public CheckableItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemDataModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDataModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDataModeBinding>inflateInternal(inflater, R.layout.item_data_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDataModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDataModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller attaches the returned root view.
    return ViewDataBinding.<ItemDataModeBinding>inflateInternal(inflater, R.layout.item_data_mode, null, false, component);
  }

  public static ItemDataModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDataModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an item_data_mode layout.
    return (ItemDataModeBinding)bind(component, view, R.layout.item_data_mode);
  }
}
