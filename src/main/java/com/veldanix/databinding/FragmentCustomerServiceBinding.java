/*
 * Data binding class of layout fragment_customer_service (the customer service form), in the form of
 * its generated siblings: the views with ids and the viewModel variable.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

/**
 * Holds typed, final references to the sixteen id-bearing views of fragment_customer_service and
 * the CustomerServiceViewModel variable, whose setter the concrete subclass implements. The static
 * inflate methods inflate the layout, and bind wraps an existing root view. All of them pass
 * R.layout.fragment_customer_service and a binding component, the default one unless given, to
 * ViewDataBinding. ViewDataBinding returns that subclass with every view field filled through the
 * protected constructor, and getViewModel returns the last value set, or null before any.
 */
public abstract class FragmentCustomerServiceBinding extends ViewDataBinding {

  /**
   * The subclass passes bindings[1] here, the slot its id map gives R.id.activityIndicator; each
   * field below takes the next slot in declaration order, up to vinEditText at 16.
   */
  @NonNull
  public final android.widget.ProgressBar activityIndicator;

  @NonNull
  public final android.widget.AutoCompleteTextView autoCompleteBike;

  @NonNull
  public final android.widget.AutoCompleteTextView autoCompleteCategory;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dataGrid;

  @NonNull
  public final android.widget.EditText description;

  @NonNull
  public final android.widget.TextView descriptionCount;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScrollView;

  @NonNull
  public final android.widget.TextView noBikesError;

  @NonNull
  public final android.view.View overlay;

  @NonNull
  public final android.widget.Button sendRequestButton;

  @NonNull
  public final android.widget.EditText subject;

  @NonNull
  public final android.widget.TextView subjectCount;

  /**
   * The subclass gives this checkbox a listener that forwards to the view model, or no listener
   * when the view model is null.
   */
  @NonNull
  public final android.widget.CheckBox termsCheckbox;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout textInputLayoutBike;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Receives the view model's VIN state from the subclass, but only when that state is not null.
   */
  @NonNull
  public final com.veldanix.bikeapp.ui.customviews.AppEditTextLayout vinEditText;

  @Bindable
  protected com.veldanix.bikeapp.viewmodel.CustomerServiceViewModel mViewModel;

  /**
   * Views are stored exactly as passed; _localFieldCount is 0 from the subclass, which watches no
   * observable fields.
   */
  protected FragmentCustomerServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar activityIndicator, android.widget.AutoCompleteTextView autoCompleteBike, android.widget.AutoCompleteTextView autoCompleteCategory, androidx.recyclerview.widget.RecyclerView dataGrid, android.widget.EditText description, android.widget.TextView descriptionCount, androidx.core.widget.NestedScrollView nestedScrollView, android.widget.TextView noBikesError, android.view.View overlay, android.widget.Button sendRequestButton, android.widget.EditText subject, android.widget.TextView subjectCount, android.widget.CheckBox termsCheckbox, com.google.android.material.textfield.TextInputLayout textInputLayoutBike, androidx.appcompat.widget.Toolbar toolbar, com.veldanix.bikeapp.ui.customviews.AppEditTextLayout vinEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityIndicator = activityIndicator;
    this.autoCompleteBike = autoCompleteBike;
    this.autoCompleteCategory = autoCompleteCategory;
    this.dataGrid = dataGrid;
    this.description = description;
    this.descriptionCount = descriptionCount;
    this.nestedScrollView = nestedScrollView;
    this.noBikesError = noBikesError;
    this.overlay = overlay;
    this.sendRequestButton = sendRequestButton;
    this.subject = subject;
    this.subjectCount = subjectCount;
    this.termsCheckbox = termsCheckbox;
    this.textInputLayoutBike = textInputLayoutBike;
    this.toolbar = toolbar;
    this.vinEditText = vinEditText;
  }

  public abstract void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.CustomerServiceViewModel viewModel);

  @Nullable
  public com.veldanix.bikeapp.viewmodel.CustomerServiceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent gives the app-wide component, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<FragmentCustomerServiceBinding>inflateInternal(inflater, R.layout.fragment_customer_service, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root gets no container layout parameters.
    return ViewDataBinding.<FragmentCustomerServiceBinding>inflateInternal(inflater, R.layout.fragment_customer_service, null, false, component);
  }

  public static FragmentCustomerServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of this layout.
    return (FragmentCustomerServiceBinding)bind(component, view, R.layout.fragment_customer_service);
  }
}
