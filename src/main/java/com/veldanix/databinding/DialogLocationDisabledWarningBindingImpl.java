/*
 * Binds a LocationDisabledViewModel to the location-disabled warning: the confirm button calls the
 * view model's onOpenSettingsClick and the cancel button its onDismissClick. The texts come from the
 * layout, so no field is observed (local field count 0). setViewModel sets dirty bit 0x1 and
 * invalidateAll 0x2; the click listeners are attached on 0x2. Clicks read mViewModel when they
 * happen, so a view model set later still receives them.
 */
package com.veldanix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.dialog.LocationDisabledViewModel;
import com.veldanix.generated.callback.OnClickListener;

/**
 * Both buttons share one OnClickListener.Listener; the source id each listener was built with
 * selects the handler.
 */
public class DialogLocationDisabledWarningBindingImpl extends DialogLocationDisabledWarningBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 come from these ids; slots 0 to 2 are the root and the two buttons.
        sViewsWithIds.put(R.id.errorImg, 3);
        sViewsWithIds.put(R.id.textViewInfoText, 4);
        sViewsWithIds.put(R.id.titleText, 5);
    }

    /**
     * Replaced by 0x2 when the constructor calls invalidateAll, so the initial all-ones value
     * never reaches executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallbackConfirm;
    @Nullable
    private final View.OnClickListener mCallbackCancel;

    public DialogLocationDisabledWarningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has six slots: 0 the root LinearLayout, 1 confirm, 2 cancel, and 3 to
        // 5 the views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogLocationDisabledWarningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (Button) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.btnCancel.setTag(null);
        this.btnConfirm.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view once the located views' tags have been cleared.
        setRootTag(root);
        // Ids 1 and 2 must match the cases in _internalCallbackOnClick: 1 opens settings, 2
        // dismisses.
        mCallbackConfirm = new OnClickListener(this, 1);
        mCallbackCancel = new OnClickListener(this, 2);
        // Comes last, since the rebind it requests attaches the two callbacks created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment replaces any pending 0x1; 0x2 already covers everything
                // executeBindings does.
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
        // 232 is the id setViewModel also reports to notifyPropertyChanged; other ids return false
        // so the caller knows the layout lacks that variable.
        if (232 == variableId) {
            setViewModel((LocationDisabledViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LocationDisabledViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings does nothing for 0x1 beyond clearing it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the flags together under the lock keeps a concurrent setter's
            // bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the constructor leaves 0x2, so the first pass attaches both listeners;
        // setViewModel alone gives 0x1, and 0x1 & 0x2 is 0, so nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnConfirm.setOnClickListener(mCallbackConfirm);
            this.btnCancel.setOnClickListener(mCallbackCancel);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // One read into a local keeps the null check and the call on the same object; a null view
        // model or an unrecognised sourceId ignores the click.
        LocationDisabledViewModel viewModel = mViewModel;
        if (viewModel != null) {
            switch(sourceId) {
                case 1: {
                    viewModel.onOpenSettingsClick();
                    break;
                }
                case 2: {
                    viewModel.onDismissClick();
                    break;
                }
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
