/*
 * Binding type of the item_lang layout: one app language row (flag, name, check mark) of the languages list.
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
 * Abstract half of a language row binding: it keeps the radio button, flag image and title. The
 * subclass implements setViewModel and decides which views refresh on each property change.
 */
public abstract class ItemLangBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RadioButton checked;

  @NonNull
  public final android.widget.ImageView flag;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.brilabex.navi.settings.viewmodel.LanguageItemViewModel mViewModel;

  /**
   * The views come in the order checked, flag, title; the subclass picks each one from its own
   * slot of the mapped array.
   */
  protected ItemLangBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RadioButton checked, android.widget.ImageView flag, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checked = checked;
    this.flag = flag;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable com.brilabex.navi.settings.viewmodel.LanguageItemViewModel viewModel);

  @Nullable
  public com.brilabex.navi.settings.viewmodel.LanguageItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemLangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; the overload below inflates R.layout.item_lang.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding class that is tied to
    // R.layout.item_lang.
    return (ItemLangBinding)inflateInternal(inflater, R.layout.item_lang, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLangBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLangBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the row gets no layout params from a container and
    // is not attached. The caller must add it to a parent itself.
    return (ItemLangBinding)inflateInternal(inflater, R.layout.item_lang, null, false, component);
  }

  public static ItemLangBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLangBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view tree came from item_lang.
    return (ItemLangBinding)bind(component, view, R.layout.item_lang);
  }
}
