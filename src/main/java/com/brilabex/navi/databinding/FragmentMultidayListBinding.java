/*
 * Gives typed, non-null references to the five views of the fragment_multiday_list layout: the
 * root coordinator, toolbar, recycler, empty-state text and add button. The layout declares no
 * variables, so there are no setters or getters and the class only looks up views. The bind and
 * inflate overloads all end in the base class's bind or inflateInternal with
 * R.layout.fragment_multiday_list and cast the result to this type. The overloads without a
 * component use DataBindingUtil's default one.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brilabex.navi.R;
import com.brilabex.navi.views.NaviIconToolbar;

public abstract class FragmentMultidayListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NaviIconToolbar toolbar;

  @NonNull
  public final AppCompatTextView txtEmpty;

  /**
   * Each view is assigned once. The subclass must pass the views in this parameter order, which
   * differs from the index order in which it reads them from its mapped array.
   */
  protected FragmentMultidayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton, CoordinatorLayout coordinator, RecyclerView recyclerView,
      NaviIconToolbar toolbar, AppCompatTextView txtEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.txtEmpty = txtEmpty;
  }

  /**
   * For a view already inflated from fragment_multiday_list; the cast to this type relies on that
   * layout.
   */
  public static FragmentMultidayListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)} */
  
  @Deprecated
  public static FragmentMultidayListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMultidayListBinding)bind(component, view, R.layout.fragment_multiday_list);
  }

  @NonNull
  public static FragmentMultidayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component; when attachToRoot is true the
    // inflated views are added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMultidayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument component overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} */
  
  @Deprecated
  @NonNull
  public static FragmentMultidayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMultidayListBinding)inflateInternal(inflater, R.layout.fragment_multiday_list, root, attachToRoot, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)} */
  
  @Deprecated
  @NonNull
  public static FragmentMultidayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root unattached, so the caller
    // must add it to a view group.
    return (FragmentMultidayListBinding)inflateInternal(inflater, R.layout.fragment_multiday_list, null, false, component);
  }
}
