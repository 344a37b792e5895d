/*
 * Exposes the two text views of the KTM save-track-name list row, and static factories that give a
 * typed binding either by inflating the row layout or by attaching to a view that already holds
 * it. Each overload without a component argument looks up DataBindingUtil's default component and
 * forwards to its twin. The twin passes the row's layout id to ViewDataBinding, which builds the
 * concrete binding that fills these fields.
 */
package com.zenribex.sharedsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.sharedsync.R;

public abstract class LayoutKtmSaveTrackNameListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView suggestionTypeLabel;

  @NonNull
  public final TextView trackName;

  /**
   * Only subclasses call this. The field order here must match the order in which the concrete
   * constructor hands over its mapped views, or the two labels end up swapped.
   */
  protected LayoutKtmSaveTrackNameListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView suggestionTypeLabel, TextView trackName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.suggestionTypeLabel = suggestionTypeLabel;
    this.trackName = trackName;
  }

  @NonNull
  public static LayoutKtmSaveTrackNameListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent with attachToParent false returns a detached root, so the caller must add it to
   * a hierarchy itself.
   */
  @Deprecated
  @NonNull
  public static LayoutKtmSaveTrackNameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutKtmSaveTrackNameListItemBinding>inflateInternal(inflater, R.layout.layout_ktm_save_track_name_list_item, null, false, component);
  }

  @NonNull
  public static LayoutKtmSaveTrackNameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutKtmSaveTrackNameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutKtmSaveTrackNameListItemBinding>inflateInternal(inflater, R.layout.layout_ktm_save_track_name_list_item, parent, attachToParent, component);
  }

  public static LayoutKtmSaveTrackNameListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutKtmSaveTrackNameListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the given view, and the
    // result is cast back to this type.
    return (LayoutKtmSaveTrackNameListItemBinding)bind(component, view, R.layout.layout_ktm_save_track_name_list_item);
  }
}
