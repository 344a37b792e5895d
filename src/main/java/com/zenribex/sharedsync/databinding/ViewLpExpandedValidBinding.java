/*
 * Declares the binding type for the view_lp_expanded_valid layout: a title, a description, and
 * three ConstraintLayout blocks (tryAgainBtn, defaultBtn and specialBtn), each with its own title
 * and subtitle TextView. All eleven views are public final fields, set once by the constructor in
 * alphabetical order. The inflate and bind methods reach the library through the layout id, with
 * the no-component overloads supplying DataBindingUtil's default component before delegating.
 */
package com.zenribex.sharedsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.sharedsync.R;

public abstract class ViewLpExpandedValidBinding extends ViewDataBinding {
  /**
   * The three block fields are typed ConstraintLayout, not Button. The text inside each block is
   * reached through its own title and subtitle fields.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout defaultBtn;

  @NonNull
  public final android.widget.TextView defaultBtnSubtitle;

  @NonNull
  public final android.widget.TextView defaultBtnTitle;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout specialBtn;

  @NonNull
  public final android.widget.TextView specialBtnSubtitle;

  @NonNull
  public final android.widget.TextView specialBtnTitle;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout tryAgainBtn;

  @NonNull
  public final android.widget.TextView tryAgainBtnSubtitle;

  @NonNull
  public final android.widget.TextView tryAgainBtnTitle;

  /**
   * Parameters follow field order, so a subclass must pass defaultBtnSubtitle second and
   * defaultBtnTitle third, for example. Swapping two TextViews here would still compile but would
   * bind each name to the other view.
   */
  protected ViewLpExpandedValidBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout defaultBtn, android.widget.TextView defaultBtnSubtitle, android.widget.TextView defaultBtnTitle, android.widget.TextView description, androidx.constraintlayout.widget.ConstraintLayout specialBtn, android.widget.TextView specialBtnSubtitle, android.widget.TextView specialBtnTitle, android.widget.TextView title, androidx.constraintlayout.widget.ConstraintLayout tryAgainBtn, android.widget.TextView tryAgainBtnSubtitle, android.widget.TextView tryAgainBtnTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultBtn = defaultBtn;
    this.defaultBtnSubtitle = defaultBtnSubtitle;
    this.defaultBtnTitle = defaultBtnTitle;
    this.description = description;
    this.specialBtn = specialBtn;
    this.specialBtnSubtitle = specialBtnSubtitle;
    this.specialBtnTitle = specialBtnTitle;
    this.title = title;
    this.tryAgainBtn = tryAgainBtn;
    this.tryAgainBtnSubtitle = tryAgainBtnSubtitle;
    this.tryAgainBtnTitle = tryAgainBtnTitle;
  }

  @NonNull
  public static ViewLpExpandedValidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLpExpandedValidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding made for it, typed here by the
    // explicit type argument.
    return ViewDataBinding.<ViewLpExpandedValidBinding>inflateInternal(inflater, R.layout.view_lp_expanded_valid, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLpExpandedValidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLpExpandedValidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLpExpandedValidBinding>inflateInternal(inflater, R.layout.view_lp_expanded_valid, null, false, component);
  }

  public static ViewLpExpandedValidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLpExpandedValidBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is to this abstract type, so the result can be any subclass the library picks for
    // the layout id.
    return (ViewLpExpandedValidBinding)bind(component, view, R.layout.view_lp_expanded_valid);
  }
}
