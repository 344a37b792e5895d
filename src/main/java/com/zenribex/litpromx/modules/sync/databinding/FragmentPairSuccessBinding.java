/*
 * Exposes the two sharing buttons and the help text of the fragment_pair_success layout as public
 * final fields. The static inflate methods create a fresh view tree, and bind wraps one that
 * already exists. Each route ends in a library call keyed by R.layout.fragment_pair_success, which
 * returns the concrete subclass. That subclass finds the three views and passes them to the
 * protected constructor here.
 */
package com.zenribex.litpromx.modules.sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.sync.R;

public abstract class FragmentPairSuccessBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button disableSharingBtn;

  @NonNull
  public final android.widget.Button enableSharingBtn;

  @NonNull
  public final android.widget.TextView helpTxt;

  /**
   * Only stores the three views. The subclass passes _localFieldCount as 0 because nothing in this
   * layout is observed.
   */
  protected FragmentPairSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button disableSharingBtn, android.widget.Button enableSharingBtn, android.widget.TextView helpTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disableSharingBtn = disableSharingBtn;
    this.enableSharingBtn = enableSharingBtn;
    this.helpTxt = helpTxt;
  }

  @NonNull
  public static FragmentPairSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default binding component, so the caller does not need one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPairSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate: when attachToRoot is true, the new
    // tree is added to root at once.
    return ViewDataBinding.<FragmentPairSuccessBinding>inflateInternal(inflater, R.layout.fragment_pair_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPairSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller adds the returned root to its
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPairSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the root's layout_ attributes have no parent to resolve against.
    return ViewDataBinding.<FragmentPairSuccessBinding>inflateInternal(inflater, R.layout.fragment_pair_success, null, false, component);
  }

  public static FragmentPairSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPairSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that was already inflated from this layout. The cast relies on the library
    // returning the class registered for R.layout.fragment_pair_success.
    return (FragmentPairSuccessBinding)bind(component, view, R.layout.fragment_pair_success);
  }
}
