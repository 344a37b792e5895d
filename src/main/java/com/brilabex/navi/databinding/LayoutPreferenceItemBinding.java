/*
 * Holds typed references to the seven views of the layout_preference_item layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in the ViewDataBinding helpers bind or inflateInternal with
 * R.layout.layout_preference_item. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the views through the protected
 * constructor, so the public fields are fixed once construction finishes.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;

public abstract class LayoutPreferenceItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView preferenceAction;

  @NonNull
  public final AppCompatTextView preferenceDescription;

  @NonNull
  public final View preferenceHorizontalDivider;

  @NonNull
  public final AppCompatImageView preferenceIcon;

  @NonNull
  public final AppCompatTextView preferenceMessage;

  @NonNull
  public final AppCompatTextView preferenceTitle;

  @NonNull
  public final View preferenceVerticalDivider;

  /**
   * Receives views already located in the inflated hierarchy; _localFieldCount goes to
   * ViewDataBinding as the number of observable local fields this binding watches.
   */
  protected LayoutPreferenceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView preferenceAction, AppCompatTextView preferenceDescription,
      View preferenceHorizontalDivider, AppCompatImageView preferenceIcon,
      AppCompatTextView preferenceMessage, AppCompatTextView preferenceTitle,
      View preferenceVerticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.preferenceAction = preferenceAction;
    this.preferenceDescription = preferenceDescription;
    this.preferenceHorizontalDivider = preferenceHorizontalDivider;
    this.preferenceIcon = preferenceIcon;
    this.preferenceMessage = preferenceMessage;
    this.preferenceTitle = preferenceTitle;
    this.preferenceVerticalDivider = preferenceVerticalDivider;
  }

  public static LayoutPreferenceItemBinding bind(@NonNull View view) {
    // Only fills in the default component; the lookup itself happens in the two-argument overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPreferenceItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view inflated from layout_preference_item; the layout id is what lets the
    // binding library choose the matching binding class.
    return (LayoutPreferenceItemBinding)bind(component, view, R.layout.layout_preference_item);
  }

  @NonNull
  public static LayoutPreferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutPreferenceItemBinding)inflateInternal(inflater, R.layout.layout_preference_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutPreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent and the
    // caller must add it to a hierarchy.
    return (LayoutPreferenceItemBinding)inflateInternal(inflater, R.layout.layout_preference_item, null, false, component);
  }
}
