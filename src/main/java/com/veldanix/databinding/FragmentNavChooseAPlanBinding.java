/*
 * Gives typed access to the fragment_nav_choose_a_plan layout (toolbar, feature table, plan
 * buttons, actual plan text and border, "or" separator, "and many more" link) and its viewModel
 * variable, in the form of the generated sibling bindings.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.PurchaseViewModel;

/**
 * Abstract base of the fragment_nav_choose_a_plan binding. The concrete subclass maps eight views
 * from the inflated layout into the public final fields below and implements setViewModel for the
 * PurchaseViewModel it stores.
 */
public abstract class FragmentNavChooseAPlanBinding extends ViewDataBinding {
    @NonNull
    public final TextView andManyMoreLink;
    @NonNull
    public final Button buttonBasic;
    @NonNull
    public final Button buttonPremium;
    @NonNull
    public final TableLayout tableLayoutFeatures;
    @NonNull
    public final TextView textViewActualPlanText;
    @NonNull
    public final TextView textViewOr;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View viewActualPlanBorder;

    /**
     * Set only through the subclass's setViewModel. getViewModel returns null until a model is
     * stored.
     */
    @Bindable
    protected PurchaseViewModel mViewModel;

    /**
     * Takes the eight views in the order the subclass casts them from its mapped array. Swapping
     * two arguments of the same type, such as the two buttons or the two text views, still
     * compiles but ties the wrong view to a field.
     */
    protected FragmentNavChooseAPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView andManyMoreLink, Button buttonBasic, Button buttonPremium, TableLayout tableLayoutFeatures,
            TextView textViewActualPlanText, TextView textViewOr, Toolbar toolbar, View viewActualPlanBorder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.andManyMoreLink = andManyMoreLink;
        this.buttonBasic = buttonBasic;
        this.buttonPremium = buttonPremium;
        this.tableLayoutFeatures = tableLayoutFeatures;
        this.textViewActualPlanText = textViewActualPlanText;
        this.textViewOr = textViewOr;
        this.toolbar = toolbar;
        this.viewActualPlanBorder = viewActualPlanBorder;
    }

    /**
     * Implemented by the subclass, which also marks the model dirty and requests a rebind so the
     * basic-plan click listener follows the new model.
     */
    public abstract void setViewModel(@Nullable PurchaseViewModel viewModel);

    @Nullable
    public PurchaseViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with the default component and hands root and attachToRoot to the overload that
     * calls inflateInternal with the fragment_nav_choose_a_plan layout id.
     */
    @NonNull
    public static FragmentNavChooseAPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates unattached: root null, attachToRoot false.
     */
    @NonNull
    public static FragmentNavChooseAPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from fragment_nav_choose_a_plan, using the default component.
     */
    public static FragmentNavChooseAPlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNavChooseAPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNavChooseAPlanBinding>inflateInternal(inflater, R.layout.fragment_nav_choose_a_plan, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentNavChooseAPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentNavChooseAPlanBinding>inflateInternal(inflater, R.layout.fragment_nav_choose_a_plan, null, false, component);
    }

    /**
     * Casts the result of the base lookup, which is keyed by the fragment_nav_choose_a_plan layout
     * id, to this type.
     */
    @Deprecated
    public static FragmentNavChooseAPlanBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentNavChooseAPlanBinding)bind(component, view, R.layout.fragment_nav_choose_a_plan);
    }
}
