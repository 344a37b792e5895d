/*
 * Data binding implementation of layout fragment_customer_service, in the form of its generated
 * siblings: binds the view model's VIN field state to vinEditText (observed with the binding's
 * lifecycle owner) and the terms checkbox to onTermsCheckChanged.
 */
package com.veldanix.databinding;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

/**
 * Keeps the terms checkbox and the VIN field in step with the current view model through a two-bit
 * dirty mask: 0x1 when the view model changes and 0x2 for a full invalidation. Setters only mark
 * bits and ask for a rebind. executeBindings takes and clears the mask under the lock, reads the
 * VIN state and builds the checkbox listener in one step, then applies them in the next. The
 * checkbox listener is a single cached OnCheckedChangeListenerImpl that is pointed at each new
 * view model instead of being recreated.
 */
public class FragmentCustomerServiceBindingImpl extends FragmentCustomerServiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each of the sixteen ids to the array slot that the private constructor casts to
        // that view's type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activityIndicator, 1);
        sViewsWithIds.put(R.id.autoCompleteBike, 2);
        sViewsWithIds.put(R.id.autoCompleteCategory, 3);
        sViewsWithIds.put(R.id.dataGrid, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.descriptionCount, 6);
        sViewsWithIds.put(R.id.nestedScrollView, 7);
        sViewsWithIds.put(R.id.noBikesError, 8);
        sViewsWithIds.put(R.id.overlay, 9);
        sViewsWithIds.put(R.id.sendRequestButton, 10);
        sViewsWithIds.put(R.id.subject, 11);
        sViewsWithIds.put(R.id.subjectCount, 12);
        sViewsWithIds.put(R.id.termsCheckbox, 13);
        sViewsWithIds.put(R.id.textInputLayoutBike, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.vinEditText, 16);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Created on the first pass that has a view model and reused on every later pass.
     */
    @Nullable
    private OnCheckedChangeListenerImpl mViewModelOnTermsCheckChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;

    public FragmentCustomerServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: 0 is the FrameLayout root, 1 to 16 are the views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCustomerServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.AutoCompleteTextView) bindings[2]
            , (android.widget.AutoCompleteTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (com.veldanix.bikeapp.ui.customviews.AppEditTextLayout) bindings[16]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes both 0x3 checks in executeBindings, so assigning it loses no
                // pending bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 232 is accepted; any other id reports false.
        if (232 == variableId) {
            setViewModel((com.veldanix.bikeapp.viewmodel.CustomerServiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.CustomerServiceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Either bit passes both 0x3 checks, so a view model change redoes the checkbox and
            // VIN bindings together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veldanix.bikeapp.viewmodel.CustomerServiceViewModel viewModel = mViewModel;
        com.veldanix.bikeapp.ui.customviews.EnabledItemBase viewModelVinState = null;
        CompoundButton.OnCheckedChangeListener viewModelOnTermsCheckChanged = null;

        // With a null view model both values stay null, which the next block turns into a cleared
        // listener and an untouched VIN field.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelVinState = viewModel.getVinState();
                    // Reuses the cached listener object: setValue points it at this view model and
                    // returns it, or returns null when the view model is null.
                    viewModelOnTermsCheckChanged = (((mViewModelOnTermsCheckChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mViewModelOnTermsCheckChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mViewModelOnTermsCheckChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Worked case: after setViewModel(null) the mask is 0x1, the branch above is skipped,
            // and the checkbox gets a null listener; the cached object still holds the previous
            // view model but is no longer attached.
            this.termsCheckbox.setOnCheckedChangeListener(viewModelOnTermsCheckChanged);
            if (viewModelVinState != null) {
                // The lifecycle owner is handed over before the state, and only when one is set.
                if (getLifecycleOwner() != null) {
                    this.vinEditText.setLifecycleOwner(getLifecycleOwner());
                }
                this.vinEditText.setViewState(viewModelVinState);
            }
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Static, so it holds no reference to the binding, only to the view model it forwards to.
     */
    public static class OnCheckedChangeListenerImpl implements CompoundButton.OnCheckedChangeListener {
        private com.veldanix.bikeapp.viewmodel.CustomerServiceViewModel value;
        public OnCheckedChangeListenerImpl setValue(com.veldanix.bikeapp.viewmodel.CustomerServiceViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller clear the checkbox listener
            // instead of attaching one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            // Passes the checkbox and its new checked state straight on.
            this.value.onTermsCheckChanged(arg0, arg1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
