/*
 * Binds the layout_action_menu_internal layout to an ActionMenuViewModel. The layout's button and
 * RecyclerView are exposed as final fields, and the current view model is kept in a bindable
 * field. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * for that one layout resource. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). Callers then hand over the view model through
 * setQuickMenuViewModel, which a subclass implements.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.navi.R;
import com.brilabex.navi.quickmenu.viewmodel.ActionMenuViewModel;

public abstract class LayoutActionMenuInternalBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final RecyclerView quickMenuRecycler;

  /**
   * Read back unchanged by getQuickMenuViewModel, so it stays null until some setter stores a
   * value.
   */
  @Bindable
  protected ActionMenuViewModel mQuickMenuViewModel;

  protected LayoutActionMenuInternalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton button, RecyclerView quickMenuRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.quickMenuRecycler = quickMenuRecycler;
  }

  /**
   * An implementation has to store the argument in mQuickMenuViewModel, because the getter only
   * reads that field.
   */
  public abstract void setQuickMenuViewModel(@Nullable ActionMenuViewModel quickMenuViewModel);

  @Nullable
  public ActionMenuViewModel getQuickMenuViewModel() {
    return mQuickMenuViewModel;
  }

  @NonNull
  public static LayoutActionMenuInternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root; the
    // binding returned still wraps the layout's own root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutActionMenuInternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutActionMenuInternalBinding>inflateInternal(inflater, R.layout.layout_action_menu_internal, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutActionMenuInternalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutActionMenuInternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the view has no parent layout params until
    // a caller adds it somewhere.
    return ViewDataBinding.<LayoutActionMenuInternalBinding>inflateInternal(inflater, R.layout.layout_action_menu_internal, null, false, component);
  }

  public static LayoutActionMenuInternalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActionMenuInternalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from layout_action_menu_internal, so that the
    // binding found for it has this type.
    return (LayoutActionMenuInternalBinding)bind(component, view, R.layout.layout_action_menu_internal);
  }
}
