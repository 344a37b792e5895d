/*
 * Binding type of the layout_description_preference_item layout: a group header (title and description) of the voices list.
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
 * Abstract binding for the layout_description_preference_item header, exposing its title and
 * description views and the bound DescriptionPreferenceViewModel. The inflate and bind overloads
 * hand this layout's id to ViewDataBinding's inflateInternal or bind and cast the result to this
 * type. Those without a component use DataBindingUtil's default component. A subclass implements
 * setViewModel and stores the model in mViewModel for getViewModel.
 */
public abstract class LayoutDescriptionPreferenceItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.brilabex.navi.settings.viewmodel.DescriptionPreferenceViewModel mViewModel;

  protected LayoutDescriptionPreferenceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView description, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.title = title;
  }

  /**
   * Implementations also register for the model's property changes, so the header follows later
   * title or description changes.
   */
  public abstract void setViewModel(@Nullable com.brilabex.navi.settings.viewmodel.DescriptionPreferenceViewModel viewModel);

  @Nullable
  public com.brilabex.navi.settings.viewmodel.DescriptionPreferenceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutDescriptionPreferenceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDescriptionPreferenceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if this layout id maps to a binding of this type.
    return (LayoutDescriptionPreferenceItemBinding)inflateInternal(inflater, R.layout.layout_description_preference_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDescriptionPreferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, so the root is not attached and its layout params are not taken from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDescriptionPreferenceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (LayoutDescriptionPreferenceItemBinding)inflateInternal(inflater, R.layout.layout_description_preference_item, null, false, component);
  }

  public static LayoutDescriptionPreferenceItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDescriptionPreferenceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding class to create for the view.
    return (LayoutDescriptionPreferenceItemBinding)bind(component, view, R.layout.layout_description_preference_item);
  }
}
