/*
 * Binding type of the item_map_entry layout: title, subtitle bound from a MapEntryViewModel.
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
import com.brilabex.navi.managemaps.viewmodel.mapentry.MapEntryViewModel;

/**
 * Abstract half of a map entry row binding: it keeps the title and subtitle views and the model.
 * The subclass implements setViewModel and writes the views from it.
 */
public abstract class ItemMapEntryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView subtitle;

  @Bindable
  protected MapEntryViewModel mViewModel;

  /**
   * The views come in already looked up by the subclass; _localFieldCount is how many observables
   * it can register.
   */
  protected ItemMapEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title, android.widget.TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * Implemented by the generated subclass, which must store the model and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable MapEntryViewModel viewModel);

  @Nullable
  public MapEntryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMapEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; the overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMapEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class tied to
    // R.layout.item_map_entry.
    return (ItemMapEntryBinding)inflateInternal(inflater, R.layout.item_map_entry, root, attachToRoot, component);
  }

  public static ItemMapEntryBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMapEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree was inflated from item_map_entry.
    return (ItemMapEntryBinding)bind(component, view, R.layout.item_map_entry);
  }
}
