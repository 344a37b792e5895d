/*
 * Keeps the map-update layout in step with an OfflineMapsFragmentViewModel. Property notifications
 * from the observed model set one dirty bit per property, and executeBindings turns the bits into
 * updates for only the views that depend on them. The button is hidden while updating. The size
 * text shows either a progress string or a megabyte string, chosen by the same updating flag.
 * Button clicks reach onUpdateButtonClicked through a listener that reads the current model at
 * click time.
 */
package com.brilabex.navi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brilabex.navi.BR;
import com.brilabex.navi.R;
import com.brilabex.navi.generated.callback.OnClickListener;
import com.brilabex.navi.managemaps.UpdateResource;
import com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel;

public class LayoutManageMapsUpdateBindingImpl extends LayoutManageMapsUpdateBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public LayoutManageMapsUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are gathered: root at 0, title at 1, size text at 2, progress bar at 3,
        // button at 4; the constructor below casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutManageMapsUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mapUpdateButton.setTag(null);
        this.mapUpdateProgressBar.setTag(null);
        this.mapUpdateSize.setTag(null);
        this.mapUpdateTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is set only here, and every view mask in executeBindings includes it, so a
                // full invalidate refreshes all five outputs and attaches the click listener.
                mDirtyFlags = 0x20L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel viewModel) {
        // Slot 0 observation routes this model's notifications into onFieldChange and
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is part of every view mask, so replacing the model rereads every property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel ViewModel, int fieldId) {
        // Each notified property gets its own bit: updateResource 0x2, updating 0x4,
        // updateProgress 0x8, updateSize 0x10; a whole-object notification uses 0x1, which
        // refreshes everything, and unknown ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.updateResource) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.updating) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.updateProgress) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.updateSize) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes made during this pass set new bits
            // and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OfflineMapsFragmentViewModel viewModel = mViewModel;
        boolean viewModelUpdating = false;
        int viewModelUpdateProgress = 0;
        int viewModelUpdateResourceTitleRes = 0;
        int viewModelUpdatingViewGONEViewVISIBLE = 0;
        java.lang.String mapUpdateSizeUpdatingText = null;
        java.lang.String mapUpdateSizeNumberOfMbText = null;
        java.lang.String mapUpdateSizeText = null;

        // 0x3f covers every input bit, so a pass with no relevant change skips all model reads.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x3d is the union of the visibility mask 0x25 and the size-text inputs (updating,
            // progress, size), all of which need the updating value.
            if ((dirtyFlags & 0x3dL) != 0) {

                if (viewModel != null) {
                    // read viewModel.updating
                    viewModelUpdating = viewModel.getUpdating();
                }
                if((dirtyFlags & 0x25L) != 0) {
                    if(viewModelUpdating) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // Records which size-text branch is needed, 0x200 for progress text and 0x100 for
                // megabyte text, so only that string is formatted further down.
                if((dirtyFlags & 0x3dL) != 0) {
                    if(viewModelUpdating) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x25L) != 0) {
                    // read viewModel.updating ? View.GONE : View.VISIBLE
                    viewModelUpdatingViewGONEViewVISIBLE = ((viewModelUpdating) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
            // 0x29 = initial, progress or model change; these are the only cases where the
            // progress bar is set.
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.updateProgress
                    viewModelUpdateProgress = viewModel.getUpdateProgress();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                UpdateResource viewModelUpdateResource = null;

                if (viewModel != null) {
                    // read viewModel.updateResource
                    viewModelUpdateResource = viewModel.getUpdateResource();
                }
                // With no update resource the title resource id stays 0.
                if (viewModelUpdateResource != null) {
                    // read viewModel.updateResource.getTitleRes()
                    viewModelUpdateResourceTitleRes = viewModelUpdateResource.getTitleRes();
                }
            }
        }
        // Progress is read again here because the 0x29 read is skipped when only updating changed:
        // flags 0x4 with updating true gives 0x200 but no earlier read, so without this the text
        // would show 0.
        if ((dirtyFlags & 0x200L) != 0) {

            if (viewModel != null) {
                // read viewModel.updateProgress
                viewModelUpdateProgress = viewModel.getUpdateProgress();
            }
            // read MapUpdateSize.getResources().getString(R.string.updating, viewModel.updateProgress)
            mapUpdateSizeUpdatingText = mapUpdateSize.getResources().getString(R.string.updating, viewModelUpdateProgress);
        }
        // For example, updating false and updateSize 120 gives getString(R.string.number_of_mb,
        // 120); the progress string is left null.
        if ((dirtyFlags & 0x100L) != 0) {
            long viewModelUpdateSize = 0;

            if (viewModel != null) {
                // read viewModel.updateSize
                viewModelUpdateSize = viewModel.getUpdateSize();
            }
            // read MapUpdateSize.getResources().getString(R.string.number_of_mb, viewModel.updateSize)
            mapUpdateSizeNumberOfMbText = mapUpdateSize.getResources().getString(R.string.number_of_mb, viewModelUpdateSize);
        }
        if ((dirtyFlags & 0x3dL) != 0) {
            // read viewModel.updating ? updating text : size text
            mapUpdateSizeText = ((viewModelUpdating) ? (mapUpdateSizeUpdatingText) : (mapUpdateSizeNumberOfMbText));
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.mapUpdateButton.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Uses the value computed under 0x25, which matches this mask exactly, so it is never
            // the default 0 unless the model is null.
            this.mapUpdateButton.setVisibility(viewModelUpdatingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // With a null model the bar is set to 0.
            this.mapUpdateProgressBar.setProgress(viewModelUpdateProgress);
        }
        if ((dirtyFlags & 0x3dL) != 0) {

            TextViewBindingAdapter.setText(this.mapUpdateSize, mapUpdateSizeText);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // This is the resource-id overload, so the title is looked up from the view's
            // resources.
            this.mapUpdateTitle.setText(viewModelUpdateResourceTitleRes);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click with no model set is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onUpdateButtonClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.updateResource
        flag 2 (0x4L): viewModel.updating
        flag 3 (0x8L): viewModel.updateProgress
        flag 4 (0x10L): viewModel.updateSize
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.updating ? View.GONE : View.VISIBLE == false
        flag 7 (0x80L): viewModel.updating ? View.GONE : View.VISIBLE == true
        flag 8 (0x100L): viewModel.updating ? updating text : size text == false
        flag 9 (0x200L): viewModel.updating ? updating text : size text == true
    flag mapping end*/
}
