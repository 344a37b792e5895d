/*
 * Binding type of the fragment_about layout: the about screen's list bound to an
 * AboutFragmentViewModel.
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
import com.brilabex.navi.settings.about.AboutFragmentViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Abstract binding for fragment_about. FragmentAboutBindingImpl supplies the setter and the
 * binding logic, while inflate and bind here create or attach instances.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  /**
   * The layout's root view; the implementation takes it from binding slot 0.
   */
  @NonNull
  public final RecyclerView aboutRecyclerView;

  /**
   * Written by the implementation's setViewModel and returned by getViewModel; null until set.
   */
  @Bindable
  protected AboutFragmentViewModel mViewModel;

  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView aboutRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutRecyclerView = aboutRecyclerView;
  }

  public abstract void setViewModel(@Nullable AboutFragmentViewModel viewModel);

  @Nullable
  public AboutFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_about and returns its binding, cast to this type.
    return (FragmentAboutBinding)inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  /**
   * Attaches a binding to a view that already holds the fragment_about layout.
   */
  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
