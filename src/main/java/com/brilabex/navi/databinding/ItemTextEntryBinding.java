/*
 * Binding type of the item_text_entry layout: text bound from a TextEntryViewModel.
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
import com.brilabex.navi.managemaps.viewmodel.TextEntryViewModel;

/**
 * Exposes the text view of the item_text_entry layout and holds the TextEntryViewModel bound to
 * it. The static inflate and bind methods create or attach the binding for that layout. The
 * subclass implements setViewModel and the text updates.
 */
public abstract class ItemTextEntryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView text;

  /**
   * Null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected TextEntryViewModel mViewModel;

  /**
   * text is the only view stored; it is set once and final.
   */
  protected ItemTextEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setViewModel(@Nullable TextEntryViewModel viewModel);

  @Nullable
  public TextEntryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemTextEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTextEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemTextEntryBinding)inflateInternal(inflater, R.layout.item_text_entry, root, attachToRoot, component);
  }

  public static ItemTextEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed is item_text_entry, so view should be that layout's root.
    return (ItemTextEntryBinding)bind(component, view, R.layout.item_text_entry);
  }
}
