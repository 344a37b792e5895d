/*
 * Binding type of the favorite_contacts_letter_item layout: the initial letter heading a group of contacts.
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
 * Base of the favorite_contacts_letter_item binding. It holds the letter text view and the string
 * variable, and the subclass supplies setValue.
 */
public abstract class FavoriteContactsLetterItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView letter;

  /**
   * Written only through the subclass's setValue. It is null until then, and getValue returns it
   * unchanged.
   */
  @Bindable
  protected java.lang.String mValue;

  /**
   * The text view arrives already found by the subclass and stays fixed for the binding's life.
   */
  protected FavoriteContactsLetterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView letter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.letter = letter;
  }

  public abstract void setValue(@Nullable java.lang.String value);

  @Nullable
  public java.lang.String getValue() {
    return mValue;
  }

  /**
   * Uses the default binding component. Unlike the other bindings, no overload without a parent is
   * offered. With attachToRoot false, root only lends its layout parameters.
   */
  @NonNull
  public static FavoriteContactsLetterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FavoriteContactsLetterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FavoriteContactsLetterItemBinding)inflateInternal(inflater, R.layout.favorite_contacts_letter_item, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from favorite_contacts_letter_item, using the default component.
   * The cast holds only for that layout.
   */
  public static FavoriteContactsLetterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoriteContactsLetterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the layout id and casts the result to this type.
    return (FavoriteContactsLetterItemBinding)bind(component, view, R.layout.favorite_contacts_letter_item);
  }
}
