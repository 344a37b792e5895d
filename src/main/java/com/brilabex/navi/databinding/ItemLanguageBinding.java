/*
 * Binding type of the item_language layout: one language row of the voice languages list.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilabex.navi.R;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Abstract half of a row binding that exposes only its title view and has no layout variables. The
 * static factories create or attach it for R.layout.item_language.
 */
public abstract class ItemLanguageBinding extends ViewDataBinding {
  /**
   * Here the title is the row's root view; the subclass passes the mapped root in for it.
   */
  @NonNull
  public final android.widget.TextView title;

  /**
   * The subclass passes a local field count of 0, because there is no model to observe.
   */
  protected ItemLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; the overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class tied to
    // R.layout.item_language.
    return (ItemLanguageBinding)inflateInternal(inflater, R.layout.item_language, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the row is not attached, so the caller must add it
    // to a parent.
    return (ItemLanguageBinding)inflateInternal(inflater, R.layout.item_language, null, false, component);
  }

  public static ItemLanguageBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_language.
    return (ItemLanguageBinding)bind(component, view, R.layout.item_language);
  }
}
