/*
 * Holds typed references to the views of the include_profile_pic_with_icon layout and provides
 * static ways to get an instance. An instance can come from inflating that layout or from wrapping
 * a view that is already inflated. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id, using
 * DataBindingUtil's default component when none is given. IncludeProfilePicWithIconBindingImpl
 * finds the views and passes them to the protected constructor, so the final fields are set
 * exactly once.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenribex.litpromx.modules.lpmain.R;
import com.zenribex.litpromx.modules.lpmain.views.ProfilePicView;

public abstract class IncludeProfilePicWithIconBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline66Horizontal;

  @NonNull
  public final Guideline guideline66Vertical;

  @NonNull
  public final Guideline guideline87Horizontal;

  @NonNull
  public final Guideline guideline87Vertical;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShapeableImageView iconCircular;

  @NonNull
  public final ProfilePicView profilePicView;

  protected IncludeProfilePicWithIconBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline66Horizontal, Guideline guideline66Vertical,
      Guideline guideline87Horizontal, Guideline guideline87Vertical, ImageView icon,
      ShapeableImageView iconCircular, ProfilePicView profilePicView) {
    // _localFieldCount is how many observable fields the binding tracks.
    // IncludeProfilePicWithIconBindingImpl passes 0 because this layout binds no variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline66Horizontal = guideline66Horizontal;
    this.guideline66Vertical = guideline66Vertical;
    this.guideline87Horizontal = guideline87Horizontal;
    this.guideline87Vertical = guideline87Vertical;
    this.icon = icon;
    this.iconCircular = iconCircular;
    this.profilePicView = profilePicView;
  }

  @NonNull
  public static IncludeProfilePicWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When root is null, nothing is
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeProfilePicWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeProfilePicWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for its root view, typed
    // through the explicit type argument.
    return ViewDataBinding.<IncludeProfilePicWithIconBinding>inflateInternal(inflater, R.layout.include_profile_pic_with_icon, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeProfilePicWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<IncludeProfilePicWithIconBinding>inflateInternal(inflater, R.layout.include_profile_pic_with_icon, null, false, component);
  }

  public static IncludeProfilePicWithIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeProfilePicWithIconBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when the view was inflated from include_profile_pic_with_icon, because
    // the layout id passed here picks the binding type.
    return (IncludeProfilePicWithIconBinding)bind(component, view, R.layout.include_profile_pic_with_icon);
  }
}
