/*
 * Binding type of the activity_voices_management layout: the toolbar of the voices screen of one language (VoicesManagementActivity), bound to its BaseVoicesActivityViewModel.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilabex.navi.R;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Base of the activity_voices_management binding. It holds the toolbar and the view model field,
 * while setViewModel and filling the toolbar are left to the subclass.
 */
public abstract class ActivityVoicesManagementBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Written only through the subclass's setViewModel. It stays null until then, and getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected com.brilabex.navi.settings.voice.viewmodel.BaseVoicesActivityViewModel mViewModel;

  /**
   * The toolbar arrives already found by the subclass, so this final field is set once for the
   * binding's life.
   */
  protected ActivityVoicesManagementBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable com.brilabex.navi.settings.voice.viewmodel.BaseVoicesActivityViewModel viewModel);

  @Nullable
  public com.brilabex.navi.settings.voice.viewmodel.BaseVoicesActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only lends its layout
   * parameters and the inflated view is not added.
   */
  @NonNull
  public static ActivityVoicesManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoicesManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityVoicesManagementBinding)inflateInternal(inflater, R.layout.activity_voices_management, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ActivityVoicesManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoicesManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityVoicesManagementBinding)inflateInternal(inflater, R.layout.activity_voices_management, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_voices_management. The cast holds only for that
   * layout.
   */
  public static ActivityVoicesManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoicesManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the layout id and casts the result to this type.
    return (ActivityVoicesManagementBinding)bind(component, view, R.layout.activity_voices_management);
  }
}
