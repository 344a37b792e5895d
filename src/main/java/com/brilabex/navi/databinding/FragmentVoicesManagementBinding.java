/*
 * Binding type of the fragment_voices_management layout: the loading view and the voices list of a BaseVoicesFragment.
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
 * Abstract side of the voices list binding. The recycler view is fixed at construction. The
 * subclass's setter writes the view model field and also starts observing the model.
 */
public abstract class FragmentVoicesManagementBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The subclass reads this when it rebinds the displayed child and the list adapter; a null model
   * shows child 0 and clears the adapter.
   */
  @Bindable
  protected com.brilabex.navi.settings.voice.viewmodel.BaseVoicesFragmentViewModel mVoicesViewModel;

  /**
   * Takes the recycler view from the mapped slot array; _localFieldCount is the number of observed
   * objects, which is one in the subclass.
   */
  protected FragmentVoicesManagementBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract; the subclass swaps the observed model, marks it dirty and schedules a rebind.
   */
  public abstract void setVoicesViewModel(@Nullable com.brilabex.navi.settings.voice.viewmodel.BaseVoicesFragmentViewModel voicesViewModel);

  @Nullable
  public com.brilabex.navi.settings.voice.viewmodel.BaseVoicesFragmentViewModel getVoicesViewModel() {
    return mVoicesViewModel;
  }

  @NonNull
  public static FragmentVoicesManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoicesManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentVoicesManagementBinding)inflateInternal(inflater, R.layout.fragment_voices_management, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the result is not added to any view group.
   */
  @NonNull
  public static FragmentVoicesManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoicesManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentVoicesManagementBinding)inflateInternal(inflater, R.layout.fragment_voices_management, null, false, component);
  }

  /**
   * Binds a view tree already inflated from fragment_voices_management, using the default
   * component.
   */
  public static FragmentVoicesManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoicesManagementBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVoicesManagementBinding)bind(component, view, R.layout.fragment_voices_management);
  }
}
