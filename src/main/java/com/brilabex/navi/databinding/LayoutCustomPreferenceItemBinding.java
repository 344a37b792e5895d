/*
 * Binding type of the layout_custom_preference_item layout: a preference-like row (icon, title,
 * subtitle) bound to a CustomPreferenceItemViewModel.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilabex.navi.R;
import com.brilabex.navi.settings.viewmodel.CustomPreferenceItemViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Abstract data-binding base for layout_custom_preference_item. It exposes the icon, title and
 * subtitle views and the current view model, while the Impl subclass observes the model and
 * updates the views.
 */
public abstract class LayoutCustomPreferenceItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The last view model given to setViewModel; it is null until one is set, and getViewModel
   * returns it as stored.
   */
  @Bindable
  protected CustomPreferenceItemViewModel mViewModel;

  /**
   * Takes the views the subclass has already found; _localFieldCount tells ViewDataBinding how
   * many observable slots to reserve.
   */
  protected LayoutCustomPreferenceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView icon, AppCompatTextView subtitle,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * Implemented by the subclass, which also registers the model as an observable and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable CustomPreferenceItemViewModel viewModel);

  @Nullable
  public CustomPreferenceItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutCustomPreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCustomPreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_custom_preference_item through DataBindingUtil, which
    // creates the binding class mapped to that layout. The cast holds only as long as that layout
    // maps to this type.
    return (LayoutCustomPreferenceItemBinding)inflateInternal(inflater, R.layout.layout_custom_preference_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCustomPreferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCustomPreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container.
    return (LayoutCustomPreferenceItemBinding)inflateInternal(inflater, R.layout.layout_custom_preference_item, null, false, component);
  }

  public static LayoutCustomPreferenceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCustomPreferenceItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree already inflated from layout_custom_preference_item instead of inflating a
    // new one, so the view must come from that layout.
    return (LayoutCustomPreferenceItemBinding)bind(component, view, R.layout.layout_custom_preference_item);
  }
}
