/*
 * Binding type of the layout_voice_entry_item layout: one voice row (name, size, selection mark, download progress).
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
 * The abstract base holds the row's four views as final fields plus the bound view model, and
 * leaves setVoiceEntryViewModel to the concrete subclass that keeps the views in step with that
 * model.
 */
public abstract class LayoutVoiceEntryItemBinding extends ViewDataBinding {
  /**
   * The subclass constructor hands these views in already resolved, so callers can read them
   * straight away without lookups or null checks.
   */
  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final android.widget.RadioButton selected;

  /**
   * Protected so the subclass setter can assign it; the getter reads it directly and therefore
   * returns null until a model has been set.
   */
  @Bindable
  protected com.brilabex.navi.settings.voice.viewmodel.VoiceEntryViewModel mVoiceEntryViewModel;

  protected LayoutVoiceEntryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView description, android.widget.TextView name, android.widget.ProgressBar progress, android.widget.RadioButton selected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.name = name;
    this.progress = progress;
    this.selected = selected;
  }

  /**
   * The implementation registers the model for change notifications, stores it, marks it dirty and
   * schedules a rebind, so later property changes also reach the row.
   */
  public abstract void setVoiceEntryViewModel(@Nullable com.brilabex.navi.settings.voice.viewmodel.VoiceEntryViewModel voiceEntryViewModel);

  @Nullable
  public com.brilabex.navi.settings.voice.viewmodel.VoiceEntryViewModel getVoiceEntryViewModel() {
    return mVoiceEntryViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated row is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static LayoutVoiceEntryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of inflating this layout's id to the binding type.
   */
  @Deprecated
  @NonNull
  public static LayoutVoiceEntryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (LayoutVoiceEntryItemBinding)inflateInternal(inflater, R.layout.layout_voice_entry_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutVoiceEntryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parentless variant but with an explicit component; root is null and attachToRoot
   * false.
   */
  @Deprecated
  @NonNull
  public static LayoutVoiceEntryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (LayoutVoiceEntryItemBinding)inflateInternal(inflater, R.layout.layout_voice_entry_item, null, false, component);
  }

  /**
   * Binds a view of this layout that already exists instead of inflating a new one.
   */
  public static LayoutVoiceEntryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVoiceEntryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts it to this type.
    return (LayoutVoiceEntryItemBinding)bind(component, view, R.layout.layout_voice_entry_item);
  }
}
