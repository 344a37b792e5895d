/*
 * Binding type of the item_contact layout: one contact row (name and address).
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
 * Abstract binding for the item_contact row; the subclass supplies the two variable setters, while
 * this class holds the view references and the variable values that its getters return.
 */
public abstract class ItemContactBinding extends ViewDataBinding {
  /**
   * Row title view, assigned once in the constructor from the view the subclass resolved for it.
   */
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView subtitle;

  /**
   * Current row view model; the subclass setter also registers it for property-change callbacks.
   */
  @Bindable
  protected com.brilabex.navi.favorites.viewmodel.ContactItemViewModel mResultViewModel;

  /**
   * A nullable Boolean, so it can be unset as well as true or false.
   */
  @Bindable
  protected java.lang.Boolean mIsPremium;

  protected ItemContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title,
      android.widget.TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * The subclass stores the value, marks the binding dirty and requests a rebind.
   */
  public abstract void setResultViewModel(@Nullable com.brilabex.navi.favorites.viewmodel.ContactItemViewModel resultViewModel);

  @Nullable
  public com.brilabex.navi.favorites.viewmodel.ContactItemViewModel getResultViewModel() {
    return mResultViewModel;
  }

  public abstract void setIsPremium(@Nullable java.lang.Boolean isPremium);

  @Nullable
  public java.lang.Boolean getIsPremium() {
    return mIsPremium;
  }

  /**
   * Uses the default binding component; root supplies layout params and becomes the parent only
   * when attachToRoot is true.
   */
  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemContactBinding)inflateInternal(inflater, R.layout.item_contact, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from item_contact, cast to this type.
   */
  public static ItemContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemContactBinding)bind(component, view, R.layout.item_contact);
  }
}
