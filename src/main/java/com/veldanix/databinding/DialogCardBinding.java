/*
 * Exposes the dialog_card layout's views and its single DialogCardViewModel variable, with inflate
 * and bind factories for that layout. Callers reach the containers, image, title and cancellation
 * button through the public final fields, which the concrete subclass fills from its binding array
 * in the constructor. setViewModel is left abstract, while getViewModel returns the last stored
 * model. Overloads without a component fall through to the deprecated ones using DataBindingUtil's
 * default component.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.dialog.DialogCardViewModel;

public abstract class DialogCardBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancellationButton;

    /**
     * executeBindings never writes to this view, so any content placed here comes from the caller.
     */
    @NonNull
    public final FrameLayout cardBodyContainer;

    @NonNull
    public final ImageView dialogImage;

    /**
     * Also left untouched by executeBindings; it is reachable only through this field.
     */
    @NonNull
    public final FrameLayout extraButtonsContainer;

    @NonNull
    public final LinearLayout innerLayout;

    @NonNull
    public final LinearLayout outerLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleTextView;

    /**
     * Null until setViewModel is called. The subclass reads it when rebinding and when the
     * cancellation button is clicked.
     */
    @Bindable
    protected DialogCardViewModel mViewModel;

    /**
     * The eight views arrive already cast. _localFieldCount tells the base class how many
     * observable slots to reserve.
     */
    protected DialogCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cancellationButton, FrameLayout cardBodyContainer, ImageView dialogImage,
            FrameLayout extraButtonsContainer, LinearLayout innerLayout, LinearLayout outerLayout,
            ScrollView scrollView, TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancellationButton = cancellationButton;
        this.cardBodyContainer = cardBodyContainer;
        this.dialogImage = dialogImage;
        this.extraButtonsContainer = extraButtonsContainer;
        this.innerLayout = innerLayout;
        this.outerLayout = outerLayout;
        this.scrollView = scrollView;
        this.titleTextView = titleTextView;
    }

    public abstract void setViewModel(@Nullable DialogCardViewModel ViewModel);

    @Nullable
    public DialogCardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the card is added to root. With false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static DialogCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogCardBinding>inflateInternal(inflater, R.layout.dialog_card, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogCardBinding>inflateInternal(inflater, R.layout.dialog_card, null, false, component);
    }

    /**
     * For a view already inflated from dialog_card.
     */
    public static DialogCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogCardBinding)bind(component, view, R.layout.dialog_card);
    }
}
