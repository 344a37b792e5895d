/*
 * Wraps the bottom sheet header layout in a typed binding that exposes two TextViews, title and
 * description. All inflate and bind overloads end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the fixed layout_lp_bottom_sheet_fragment_title resource. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent(). The abstract class only
 * stores the two views, which a subclass passes to the protected constructor.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.R;

public abstract class LayoutLpBottomSheetFragmentTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  protected LayoutLpBottomSheetFragmentTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, TextView title) {
    // The base constructor receives the root view and the observed-field count. The two TextView
    // references are final and set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.title = title;
  }

  @NonNull
  public static LayoutLpBottomSheetFragmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload. With attachToRoot true, the new view is added to
    // root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLpBottomSheetFragmentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLpBottomSheetFragmentTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here selects the binding class for an already inflated view. The cast
    // holds only for views inflated from this layout.
    return (LayoutLpBottomSheetFragmentTitleBinding)bind(component, view, R.layout.layout_lp_bottom_sheet_fragment_title);
  }

  public static LayoutLpBottomSheetFragmentTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLpBottomSheetFragmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutLpBottomSheetFragmentTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_lp_bottom_sheet_fragment_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutLpBottomSheetFragmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // container itself.
    return (LayoutLpBottomSheetFragmentTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_lp_bottom_sheet_fragment_title, null, false, component);
  }
}
