/*
 * Binds one action menu item layout to an ActionMenuItemViewModel held in a bindable field, which
 * getQuickMenuItemViewModel returns. All static inflate and bind overloads resolve to
 * layout_action_menu_item and use DataBindingUtil.getDefaultComponent() when no component is
 * given. The subclass that comes back implements setQuickMenuItemViewModel. The subclasses also
 * differ in whether actionMenuViewSwitcher is filled in.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;
import com.brilabex.navi.quickmenu.viewmodel.item.ActionMenuItemViewModel;

public abstract class LayoutActionMenuItemBinding extends ViewDataBinding {
  /**
   * LayoutActionMenuItemBindingImpl passes null here and LayoutActionMenuItemBindingLandImpl
   * passes the layout's ViewSwitcher, so callers need a null check before using it.
   */
  @Nullable
  public final ViewSwitcher actionMenuViewSwitcher;

  @Bindable
  protected ActionMenuItemViewModel mQuickMenuItemViewModel;

  protected LayoutActionMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewSwitcher actionMenuViewSwitcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionMenuViewSwitcher = actionMenuViewSwitcher;
  }

  /**
   * Implementations store the argument in mQuickMenuItemViewModel, the field the getter returns.
   */
  public abstract void setQuickMenuItemViewModel(
      @Nullable ActionMenuItemViewModel quickMenuItemViewModel);

  @Nullable
  public ActionMenuItemViewModel getQuickMenuItemViewModel() {
    return mQuickMenuItemViewModel;
  }

  @NonNull
  public static LayoutActionMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutActionMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through to inflateInternal, which looks up the binding type
    // for this layout.
    return ViewDataBinding.<LayoutActionMenuItemBinding>inflateInternal(inflater, R.layout.layout_action_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutActionMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutActionMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the item view has no parent layout params
    // until a caller adds it.
    return ViewDataBinding.<LayoutActionMenuItemBinding>inflateInternal(inflater, R.layout.layout_action_menu_item, null, false, component);
  }

  public static LayoutActionMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActionMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from layout_action_menu_item.
    return (LayoutActionMenuItemBinding)bind(component, view, R.layout.layout_action_menu_item);
  }
}
