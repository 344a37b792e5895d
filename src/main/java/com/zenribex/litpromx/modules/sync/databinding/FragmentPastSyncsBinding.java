/*
 * Data binding of the fragment_past_syncs layout: the device's nickname, the refresh card and the list of
 * past syncs in a scroll view, with the loading overlay above them. Written by hand in the form the
 * data-binding compiler gives it.
 */
package com.zenribex.litpromx.modules.sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding;
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeMenuCardBinding;
import com.zenribex.litpromx.modules.sync.R;

/**
 * The protected constructor only stores what it is handed. The concrete subclass looks the views
 * and included bindings up and passes them in.
 */
public abstract class FragmentPastSyncsBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceNickname;

  /**
   * This field holds the binding of the included loading layout, not a view.
   */
  @NonNull
  public final IncludeLoadingBgBinding loading;

  @NonNull
  public final RecyclerView recycler;

  /**
   * This field holds the binding of the included menu card. Reach its views through that binding
   * rather than through findViewById on this root.
   */
  @NonNull
  public final IncludeMenuCardBinding refreshDataCard;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * _localFieldCount is 2 in the subclass: one observed slot for each included binding.
   */
  protected FragmentPastSyncsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView deviceNickname, IncludeLoadingBgBinding loading, RecyclerView recycler, IncludeMenuCardBinding refreshDataCard, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceNickname = deviceNickname;
    this.loading = loading;
    this.recycler = recycler;
    this.refreshDataCard = refreshDataCard;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentPastSyncsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component, so callers do not need one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPastSyncsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate: when attachToRoot is true, the tree
    // is added to root at once.
    return ViewDataBinding.<FragmentPastSyncsBinding>inflateInternal(inflater, R.layout.fragment_past_syncs, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPastSyncsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller adds the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPastSyncsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the root's layout_ attributes have no parent to be resolved
    // against.
    return ViewDataBinding.<FragmentPastSyncsBinding>inflateInternal(inflater, R.layout.fragment_past_syncs, null, false, component);
  }

  public static FragmentPastSyncsBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from fragment_past_syncs, for example one handed back
    // to a fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPastSyncsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the class registered for
    // R.layout.fragment_past_syncs.
    return (FragmentPastSyncsBinding)bind(component, view, R.layout.fragment_past_syncs);
  }
}
