/*
 * Binding type of the activity_voice_languages layout: the toolbar of the voice languages screen (VoiceLanguagesActivity), bound to its BaseVoicesActivityViewModel.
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
 * Base of the activity_voice_languages binding. It holds the toolbar and the view model field, and
 * the subclass supplies setViewModel and the code that fills the toolbar.
 */
public abstract class ActivityVoiceLanguagesBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Written only through the subclass's setViewModel. It is null until then, and getViewModel
   * hands it back unchanged.
   */
  @Bindable
  protected com.brilabex.navi.settings.voice.viewmodel.BaseVoicesActivityViewModel mViewModel;

  /**
   * The toolbar arrives already found by the subclass, so this final field is set once and never
   * changes.
   */
  protected ActivityVoiceLanguagesBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable com.brilabex.navi.settings.voice.viewmodel.BaseVoicesActivityViewModel viewModel);

  @Nullable
  public com.brilabex.navi.settings.voice.viewmodel.BaseVoicesActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only lends its layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static ActivityVoiceLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoiceLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityVoiceLanguagesBinding)inflateInternal(inflater, R.layout.activity_voice_languages, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ActivityVoiceLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVoiceLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityVoiceLanguagesBinding)inflateInternal(inflater, R.layout.activity_voice_languages, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_voice_languages. The cast holds only for that
   * layout.
   */
  public static ActivityVoiceLanguagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoiceLanguagesBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the layout id and casts the result to this type.
    return (ActivityVoiceLanguagesBinding)bind(component, view, R.layout.activity_voice_languages);
  }
}
