/*
 * Binding type of the fragment_contacts layout: the contacts page (list and its empty states).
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

/**
 * The abstract part of the binding: a generated subclass implements setViewModel, while
 * getViewModel and the static factories live here.
 */
public abstract class FragmentContactsBinding extends ViewDataBinding {
  /**
   * Null until setViewModel is called; getViewModel returns whatever was stored last.
   */
  @Bindable
  protected com.brilabex.navi.favorites.viewmodel.ContactsFragmentViewModel mViewModel;

  protected FragmentContactsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.brilabex.navi.favorites.viewmodel.ContactsFragmentViewModel viewModel);

  @Nullable
  public com.brilabex.navi.favorites.viewmodel.ContactsFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_contacts; the cast holds only if that layout's
    // binding class is this type.
    return (FragmentContactsBinding)inflateInternal(inflater, R.layout.fragment_contacts, root, attachToRoot, component);
  }

  public static FragmentContactsBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from fragment_contacts, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's root was inflated from fragment_contacts.
    return (FragmentContactsBinding)bind(component, view, R.layout.fragment_contacts);
  }
}
