/*
 * Fills a dialog card from a DialogCardViewModel: image visibility, a dismiss-button label, and a
 * title that may embed a unit, all resolved from resource ids. Three of those ids are LiveData
 * observed through slots 0 to 2. A change in any of them, a new view model, or a full invalidation
 * sets a bit in mDirtyFlags and leads to executeBindings. That method works out dependent values
 * in steps, adding temporary bits for whether a title and a unit exist, and writes only the views
 * whose inputs changed. Clicks on the cancellation button go to the view model's onDismissClicked.
 */
package com.veldanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.dialog.DialogCardViewModel;

public class DialogCardBindingImpl extends DialogCardBinding implements com.veldanix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 are found by id. Slots 0 to 3 (outer layout, image, title, cancellation
        // button) are found through their layout tags.
        sViewsWithIds.put(R.id.innerLayout, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.cardBodyContainer, 6);
        sViewsWithIds.put(R.id.extraButtonsContainer, 7);
    }
    @Nullable
    private final android.view.View.OnClickListener mCancellationButtonClickListener;

    public DialogCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 gives observer slots 0 unit, 1 dismiss label and 2 title, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.cancellationButton.setTag(null);
        this.dialogImage.setTag(null);
        this.outerLayout.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // Created once and attached during the first full rebind. It carries source id 1, which
        // _internalCallbackOnClick does not check.
        mCancellationButtonClickListener = new com.veldanix.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 unit, 0x2 dismiss label, 0x4 title, 0x8 view model replaced, 0x10
                // everything. Bits 0x20 to 0x100 are never stored here, only in the local copy
                // inside executeBindings.
                mDirtyFlags = 0x10L;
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
            setViewModel((DialogCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DialogCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 re-reads every view model property and moves the LiveData observers onto the new
            // model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUnitResourceId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDismissButtonLabelResourceId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelTitleResourceId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUnitResourceId(androidx.lifecycle.LiveData<Integer> ViewModelUnitResourceId, int fieldId) {
        // Only a whole-value change (fieldId 0) counts; returning true asks the base class for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDismissButtonLabelResourceId(androidx.lifecycle.LiveData<Integer> ViewModelDismissButtonLabelResourceId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleResourceId(androidx.lifecycle.LiveData<Integer> ViewModelTitleResourceId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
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
        androidx.lifecycle.LiveData<java.lang.Integer> ViewModelUnitResourceId = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTitleResourceId = null;
        androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDismissButtonLabelResourceId = null;
        int viewModelImageVisibility = 0;
        java.lang.String viewModelDismissButtonLabel = null;
        int viewModelTitleResourceIdValue = 0;
        boolean viewModelHasTitle = false;
        int viewModelUnitResourceIdValue = 0;
        boolean viewModelHasUnit = false;
        java.lang.String viewModelUnitText = null;
        java.lang.String viewModelTitleText = null;
        com.veldanix.bikeapp.viewmodel.dialog.DialogCardViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x18 means model replaced or full invalidation. Image visibility comes from a plain
            // getter that is not observed, so it refreshes only in those cases.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.getImageVisibility()
                    viewModelImageVisibility = viewModel.getImageVisibility();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read ViewModel.dismissButtonLabelResourceId
                    ViewModelDismissButtonLabelResourceId = viewModel.getDismissButtonLabelResourceId();
                }
                updateLiveDataRegistration(1, ViewModelDismissButtonLabelResourceId);

                // The label id is resolved to a string here, so the button only ever receives
                // text.
                viewModelDismissButtonLabel = getRoot().getContext().getResources().getString(
                        androidx.databinding.ViewDataBinding.safeUnbox((ViewModelDismissButtonLabelResourceId != null) ? ViewModelDismissButtonLabelResourceId.getValue() : null));
            }
            // 0x1d includes the unit bit 0x1 because the title text embeds the unit, so a unit
            // change alone must rebuild the title.
            if ((dirtyFlags & 0x1dL) != 0) {
                if (viewModel != null) {
                    // read ViewModel.titleResourceId
                    ViewModelTitleResourceId = viewModel.getTitleResourceId();
                }
                updateLiveDataRegistration(2, ViewModelTitleResourceId);

                viewModelTitleResourceIdValue = androidx.databinding.ViewDataBinding.safeUnbox((ViewModelTitleResourceId != null) ? ViewModelTitleResourceId.getValue() : null);
                // A title resource id of 0 means no title.
                viewModelHasTitle = viewModelTitleResourceIdValue != 0;
            if((dirtyFlags & 0x1dL) != 0) {
                // bit 0x40 requests the formatted title, 0x20 the empty one
                if(viewModelHasTitle) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            }
        }
        // The unit is read and its LiveData registered only when a title exists. For example, a
        // title id of 0 sets 0x20, skips this block, and the title text becomes "".
        if ((dirtyFlags & 0x40L) != 0) {
            if (viewModel != null) {
                // read ViewModel.unitResourceId
                ViewModelUnitResourceId = viewModel.getUnitResourceId();
            }
            updateLiveDataRegistration(0, ViewModelUnitResourceId);

            viewModelUnitResourceIdValue = androidx.databinding.ViewDataBinding.safeUnbox((ViewModelUnitResourceId != null) ? ViewModelUnitResourceId.getValue() : null);
            // As with the title, 0 means no unit.
            viewModelHasUnit = viewModelUnitResourceIdValue != 0;
            if((dirtyFlags & 0x40L) != 0) {
                // bit 0x100 requests the unit text, 0x80 an empty unit
                if(viewModelHasUnit) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // 0x100 is set only when the unit id is non-zero, so getString never runs here with id 0.
        if ((dirtyFlags & 0x100L) != 0) {
            viewModelUnitText = getRoot().getContext().getResources().getString(viewModelUnitResourceIdValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // title string formatted with the unit text, or with "" when there is no unit
            viewModelTitleText = getRoot().getContext().getResources().getString(viewModelTitleResourceIdValue, viewModelHasUnit ? viewModelUnitText : "");
        }
        // Without a title the text is empty rather than null. When no title input changed, the
        // value is set to null but never used, since the setText below is guarded by the same
        // mask.
        if ((dirtyFlags & 0x1dL) != 0) {
            if (!viewModelHasTitle) {
                viewModelTitleText = "";
            }
        }
        else {
            viewModelTitleText = null;
        }
        // The click listener is set only on full invalidation; later rebinds leave it in place.
        if ((dirtyFlags & 0x10L) != 0) {
            this.cancellationButton.setOnClickListener(mCancellationButtonClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancellationButton, viewModelDismissButtonLabel);
        }
        // Visibility is passed through as the int the view model returns.
        if ((dirtyFlags & 0x18L) != 0) {
            this.dialogImage.setVisibility(viewModelImageVisibility);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, viewModelTitleText);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.veldanix.bikeapp.viewmodel.dialog.DialogCardViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // A null view model makes the click a no-op. Neither sourceId nor the clicked view is
        // used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onDismissClicked();
        }
    }
    /**
     * All bits are set at first; the constructor's invalidateAll replaces them with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
