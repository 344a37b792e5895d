/*
 * Binding type of the layout_preference_category_item layout: a section title of the voice languages list.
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
 * Has no child view fields, only the root; the title string is its only variable.
 */
public abstract class LayoutPreferenceCategoryItemBinding extends ViewDataBinding {
  /**
   * Returned by the getter and written by the subclass setter, which schedules the rebind.
   */
  @Bindable
  protected java.lang.String mPreferenceCategoryItemTitle;

  /**
   * No views are passed up, since the layout's root view shows the title by itself.
   */
  protected LayoutPreferenceCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the title, set a dirty bit and request a rebind.
   */
  public abstract void setPreferenceCategoryItemTitle(@Nullable java.lang.String preferenceCategoryItemTitle);

  @Nullable
  public java.lang.String getPreferenceCategoryItemTitle() {
    return mPreferenceCategoryItemTitle;
  }

  @NonNull
  public static LayoutPreferenceCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPreferenceCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal creates the binding registered for
    // layout_preference_category_item.
    return (LayoutPreferenceCategoryItemBinding)inflateInternal(inflater, R.layout.layout_preference_category_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPreferenceCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form, for callers that attach the view themselves.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPreferenceCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view is inflated without layout
    // parameters from a parent.
    return (LayoutPreferenceCategoryItemBinding)inflateInternal(inflater, R.layout.layout_preference_category_item, null, false, component);
  }

  public static LayoutPreferenceCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPreferenceCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout.
    return (LayoutPreferenceCategoryItemBinding)bind(component, view, R.layout.layout_preference_category_item);
  }
}
