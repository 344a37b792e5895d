/*
 * Gives typed access to the single recycler view and the view-model variable of the
 * fragment_languages layout. Callers get an instance from bind, for a view already inflated from
 * that layout, or from inflate, which creates the views. Every overload ends in the base class's
 * bind or inflateInternal with R.layout.fragment_languages and casts the result to this type. The
 * view model is stored in mViewModel, but writing it goes through the abstract setViewModel, which
 * leaves any rebinding to the subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.navi.R;
import com.brilabex.navi.settings.viewmodel.LanguagesFragmentViewModel;

public abstract class FragmentLanguagesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView languagesRecycler;

  /**
   * Holds the last view model passed to setViewModel; it is null until one is set, and
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected LanguagesFragmentViewModel mViewModel;

  protected FragmentLanguagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView languagesRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.languagesRecycler = languagesRecycler;
  }

  /**
   * This class never assigns mViewModel itself; storing the value and reacting to the change are
   * left to the subclass implementation.
   */
  public abstract void setViewModel(@Nullable LanguagesFragmentViewModel viewModel);

  @Nullable
  public LanguagesFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; the view must come from fragment_languages, since the
   * result is cast to this type.
   */
  public static FragmentLanguagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)} */
  
  @Deprecated
  public static FragmentLanguagesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentLanguagesBinding)bind(component, view, R.layout.fragment_languages);
  }

  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component; when attachToRoot is true the
    // inflated views are added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} */
  
  @Deprecated
  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentLanguagesBinding)inflateInternal(inflater, R.layout.fragment_languages, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} */
  
  @Deprecated
  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root is not added to any view
    // group and the caller has to attach it.
    return (FragmentLanguagesBinding)inflateInternal(inflater, R.layout.fragment_languages, null, false, component);
  }
}
