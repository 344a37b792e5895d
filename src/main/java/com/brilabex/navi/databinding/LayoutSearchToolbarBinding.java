/*
 * Base binding for the search toolbar layout. It holds final references to its five views: clear
 * and voice buttons, an icon switcher, the input field and the search container. The static
 * inflate and bind overloads are the ways to create an instance, and all of them resolve to
 * R.layout.layout_search_toolbar. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones that take it. The layout declares no
 * variables, so this class exposes views only.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;

public abstract class LayoutSearchToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ViewSwitcher iconSwitcher;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final ImageButton voiceButton;

  /**
   * The subclass supplies the view references after mapping the layout; _localFieldCount is the
   * number of observables it tracks.
   */
  protected LayoutSearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton clearButton, ViewSwitcher iconSwitcher, EditText inputField,
      LinearLayout searchContainer, ImageButton voiceButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearButton = clearButton;
    this.iconSwitcher = iconSwitcher;
    this.inputField = inputField;
    this.searchContainer = searchContainer;
    this.voiceButton = voiceButton;
  }

  @NonNull
  public static LayoutSearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the result is not attached to any ViewGroup and its layout params are not
    // resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The explicit type argument lets inflateInternal return the concrete binding class without a
    // cast.
    return ViewDataBinding.<LayoutSearchToolbarBinding>inflateInternal(inflater, R.layout.layout_search_toolbar, null, false, component);
  }

  @NonNull
  public static LayoutSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null for the view to be added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSearchToolbarBinding>inflateInternal(inflater, R.layout.layout_search_toolbar, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view; view must be the root of layout_search_toolbar.
   */
  public static LayoutSearchToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout, since bind looks up the
    // binding class by the layout id passed here.
    return (LayoutSearchToolbarBinding)bind(component, view, R.layout.layout_search_toolbar);
  }
}
