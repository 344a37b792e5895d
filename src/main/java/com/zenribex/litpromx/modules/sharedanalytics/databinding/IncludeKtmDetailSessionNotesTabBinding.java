/*
 * Data binding of the include_ktm_detail_session_notes_tab layout: the detail session's notes tab (the note's text
 * field and its save button). Written by hand in the form the data-binding compiler gives it.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.sharedanalytics.R;

/**
 * Holds the tab's EditText and Button. Nothing in this binding reads or writes the note, so
 * callers handle the text and the clicks through these fields.
 */
public abstract class IncludeKtmDetailSessionNotesTabBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText notesEditText;

  @NonNull
  public final android.widget.Button saveNotesButton;

  /**
   * Parameters follow alphabetical field order, notesEditText then saveNotesButton, and a subclass
   * must pass them in that order.
   */
  protected IncludeKtmDetailSessionNotesTabBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText notesEditText, android.widget.Button saveNotesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notesEditText = notesEditText;
    this.saveNotesButton = saveNotesButton;
  }

  /**
   * When attachToRoot is true the tab is added to root. When it is false and root is not null,
   * root only supplies layout parameters.
   */
  @NonNull
  public static IncludeKtmDetailSessionNotesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeKtmDetailSessionNotesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeKtmDetailSessionNotesTabBinding>inflateInternal(inflater, R.layout.include_ktm_detail_session_notes_tab, root, attachToRoot, component);
  }

  /**
   * Inflates with the default component and no parent, so the caller attaches the returned root.
   */
  @NonNull
  public static IncludeKtmDetailSessionNotesTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeKtmDetailSessionNotesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean no layout parameters are generated for the root view.
    return ViewDataBinding.<IncludeKtmDetailSessionNotesTabBinding>inflateInternal(inflater, R.layout.include_ktm_detail_session_notes_tab, null, false, component);
  }

  public static IncludeKtmDetailSessionNotesTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeKtmDetailSessionNotesTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides the binding class behind the cast. The view should be the root of
    // include_ktm_detail_session_notes_tab.
    return (IncludeKtmDetailSessionNotesTabBinding)bind(component, view, R.layout.include_ktm_detail_session_notes_tab);
  }
}
