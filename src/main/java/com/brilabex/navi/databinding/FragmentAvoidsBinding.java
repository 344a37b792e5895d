/*
 * Binding type of the fragment_avoids layout: the avoids list of the route options (twisty roads, then each country of the route with its avoids).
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
import com.brilabex.navi.routescreen.viewmodel.AvoidsViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Abstract binding for fragment_avoids. FragmentAvoidsBindingImpl implements setViewModel and the
 * bindings, and the static methods inflate or attach the layout.
 */
public abstract class FragmentAvoidsBinding extends ViewDataBinding {
  /**
   * The avoids list; the implementation fills it from the view model's items and item bindings.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView avoidsRecycler;

  /**
   * Back button in the toolbar; its clicks go to the view model's onNavigationClick.
   */
  @NonNull
  public final android.widget.ImageView avoidsToolbarBack;

  /**
   * The click callback reads this at click time, so while it is null, clicks on the back button
   * are ignored.
   */
  @Bindable
  protected AvoidsViewModel mViewModel;

  protected FragmentAvoidsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView avoidsRecycler,
      android.widget.ImageView avoidsToolbarBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avoidsRecycler = avoidsRecycler;
    this.avoidsToolbarBack = avoidsToolbarBack;
  }

  public abstract void setViewModel(@Nullable AvoidsViewModel viewModel);

  @Nullable
  public AvoidsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAvoidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAvoidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_avoids and returns its binding, cast to this
    // type.
    return (FragmentAvoidsBinding)inflateInternal(inflater, R.layout.fragment_avoids, root, attachToRoot, component);
  }

  public static FragmentAvoidsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAvoidsBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to an existing view that holds the fragment_avoids layout.
    return (FragmentAvoidsBinding)bind(component, view, R.layout.fragment_avoids);
  }
}
