/*
 * Binding type of the item_continent layout: one continent row whose title and click come from a
 * ContinentEntryViewModel.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;
import com.brilabex.navi.managemaps.viewmodel.continent.ContinentEntryViewModel;

/**
 * Abstract binding for item_continent with a single text view; the subclass implements
 * setViewModel and the row's click callback.
 */
public abstract class ItemContinentBinding extends ViewDataBinding {
  /**
   * The row's only bound view; the subclass takes it from bindings slot 0, which is the root.
   */
  @NonNull
  public final TextView title;

  /**
   * Last value passed to setViewModel, which getViewModel returns.
   */
  @Bindable
  protected ContinentEntryViewModel mViewModel;

  protected ItemContinentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  /**
   * The subclass registers the view model for property callbacks, so a title change alone
   * refreshes the text.
   */
  public abstract void setViewModel(@Nullable ContinentEntryViewModel viewModel);

  @Nullable
  public ContinentEntryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; root supplies layout params and becomes the parent only
   * when attachToRoot is true.
   */
  @NonNull
  public static ItemContinentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContinentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemContinentBinding)inflateInternal(inflater, R.layout.item_continent, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from item_continent.
   */
  public static ItemContinentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContinentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemContinentBinding)bind(component, view, R.layout.item_continent);
  }
}
