/*
 * Connects the Bluetooth connect layout to a BluetoothConnectViewModel, with no observed fields
 * (local field count 0). mDirtyFlags has two bits: 0x1 for a new view model and 0x2 for a full
 * refresh. executeBindings acts only on 0x2: it attaches the connect and close click listeners and
 * sets the inner ConstraintLayout's minimum width to the screen width in pixels. Clicks reach the
 * view model through _internalCallbackOnClick, which reads mViewModel at click time. A view model
 * set later therefore takes effect without redrawing anything.
 */
package com.veldanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldanix.R;
import com.veldanix.generated.callback.OnClickListener;

public class FragmentBluetoothConnectBindingImpl extends FragmentBluetoothConnectBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.errorImage, 4);
        sViewsWithIds.put(R.id.textViewAttentionText, 5);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener connectClickListener;
    @Nullable
    private final android.view.View.OnClickListener closeClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentBluetoothConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 6 slots: 0 and 1 are the two wrapper layouts, 2 and 3 the tagged buttons, and
        // 4 and 5 the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBluetoothConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.btnConnect.setTag(null);
        this.cancelButton.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        connectClickListener = new com.veldanix.generated.callback.OnClickListener(this, 1);
        closeClickListener = new com.veldanix.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit. It is the only bit executeBindings tests.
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
        if (232 == variableId) {
            setViewModel((com.veldanix.bikeapp.viewmodel.BluetoothConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.BluetoothConnectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so a new view model only triggers an
            // empty pass. The click handler picks it up when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.util.DisplayMetrics androidResourcesGetSystemGetDisplayMetrics = null;
        int androidResourcesGetSystemGetDisplayMetricsWidthPixels = 0;

        // Resources.getSystem() gives screen-wide metrics that do not depend on this view's
        // context. The width is read only when 0x2 is set, which here only invalidateAll does.
        if ((dirtyFlags & 0x2L) != 0) {
                // read android.content.res.Resources.getSystem().getDisplayMetrics()
                androidResourcesGetSystemGetDisplayMetrics = android.content.res.Resources.getSystem().getDisplayMetrics();
            // If the metrics are missing, the width stays 0, which is passed to setMinWidth.
            if (androidResourcesGetSystemGetDisplayMetrics != null) {
                // read android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels
                androidResourcesGetSystemGetDisplayMetricsWidthPixels = androidResourcesGetSystemGetDisplayMetrics.widthPixels;
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            com.veldanix.bikeapp.binding.BindingAdapters.setAppCompatButtonOnClick(this.btnConnect, this.connectClickListener);
            // cancelButton is a TextView, so it takes the listener directly rather than through
            // the AppCompatButton adapter.
            this.cancelButton.setOnClickListener(this.closeClickListener);
            this.mboundView1.setMinWidth(androidResourcesGetSystemGetDisplayMetricsWidthPixels);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.veldanix.bikeapp.viewmodel.BluetoothConnectViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Clicks arriving before setViewModel, or after it was set to null, are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {






            switch(sourceId) {
                case 1: {
                    // viewModel.connect()
                    viewModel.connect();
                    break;
                }
                case 2: {
                    // viewModel.onCloseClick()
                    viewModel.onCloseClick();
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
