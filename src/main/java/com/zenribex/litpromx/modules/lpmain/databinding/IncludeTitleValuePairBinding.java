/*
 * Holds the title and value TextViews of the include_title_value_pair layout, together with the
 * two strings bound into them. The setters are abstract, so storing a new string and refreshing
 * the views is left to IncludeTitleValuePairBindingImpl, while the getters read back the last
 * stored value. The static inflate and bind overloads all resolve to ViewDataBinding with this
 * layout's id, using the default component when none is given.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.R;

public abstract class IncludeTitleValuePairBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  @Bindable
  protected String mBoundTitle;

  /**
   * Last value string passed to setBoundValueString, and null until one is set. It is written into
   * tvValue on the next executeBindings.
   */
  @Bindable
  protected String mBoundValueString;

  /**
   * _localFieldCount is 0 from IncludeTitleValuePairBindingImpl because neither string is an
   * observable object.
   */
  protected IncludeTitleValuePairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  /**
   * Implementations store the title and schedule a rebind; the view only changes when
   * executeBindings runs.
   */
  public abstract void setBoundTitle(@Nullable String boundTitle);

  @Nullable
  public String getBoundTitle() {
    return mBoundTitle;
  }

  public abstract void setBoundValueString(@Nullable String boundValueString);

  @Nullable
  public String getBoundValueString() {
    return mBoundValueString;
  }

  @NonNull
  public static IncludeTitleValuePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeTitleValuePairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTitleValuePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates include_title_value_pair and returns the binding for its root,
    // typed as this class.
    return ViewDataBinding.<IncludeTitleValuePairBinding>inflateInternal(inflater, R.layout.include_title_value_pair, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeTitleValuePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeTitleValuePairBinding>inflateInternal(inflater, R.layout.include_title_value_pair, null, false, component);
  }

  public static IncludeTitleValuePairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeTitleValuePairBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from include_title_value_pair, or the cast to this type does not hold.
    return (IncludeTitleValuePairBinding)bind(component, view, R.layout.include_title_value_pair);
  }
}
