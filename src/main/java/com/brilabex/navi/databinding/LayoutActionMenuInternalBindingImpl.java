/*
 * Connects the action menu button to the view model. One click listener is created in the
 * constructor and calls onCloseActionMenu on whatever view model is current when the click
 * happens. The bit field mDirtyFlags records what needs rebinding: invalidateAll and
 * setQuickMenuViewModel raise bits and request a rebind, and executeBindings takes and clears them
 * under the instance lock. Only the initial-pass bit causes view work, so swapping the view model
 * leaves the button untouched.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.navi.BR;
import com.brilabex.navi.generated.callback.OnClickListener;
import com.brilabex.navi.quickmenu.viewmodel.ActionMenuViewModel;

public class LayoutActionMenuInternalBindingImpl extends LayoutActionMenuInternalBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback;

    public LayoutActionMenuInternalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // mapBindings collects two views from the root array; the private constructor casts index
        // 0 to the RecyclerView and index 1 to the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutActionMenuInternalBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The 1 is the number of observed slots; slot 0 is the one updateRegistration uses for the
        // view model.
        super(bindingComponent, root[0], 1
            , (AppCompatButton) bindings[1]
            , (RecyclerView) bindings[0]
            );
        // Clears the tags the layout used to locate these views, now that they are held in fields.
        this.button.setTag(null);
        this.quickMenuRecycler.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones starting value with just 0x2,
                // so the first executeBindings installs the click listener.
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
        if (BR.quickMenuViewModel == variableId) {
            setQuickMenuViewModel((ActionMenuViewModel) variable);
        }
        else {
            // Any other variable id returns false, telling the caller this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuickMenuViewModel(@Nullable ActionMenuViewModel QuickMenuViewModel) {
        // Moves observation to the new view model on slot 0, so its change events reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, QuickMenuViewModel);
        this.mQuickMenuViewModel = QuickMenuViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed, but executeBindings only tests 0x2, so no
            // view is rewritten; clicks still see the new value by reading the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.quickMenuViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeQuickMenuViewModel((ActionMenuViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuickMenuViewModel(ActionMenuViewModel QuickMenuViewModel, int fieldId) {
        // Only whole-object changes (BR._all) are tracked; a specific property returns false
        // because no view here depends on one.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step keeps flags raised by another thread after
            // this point for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(mCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ActionMenuViewModel quickMenuViewModel = mQuickMenuViewModel;
        boolean quickMenuViewModelJavaLangObjectNull = false;

        // The field is read once into a local, so the null check and the call see the same object;
        // with no view model set, a click does nothing.
        quickMenuViewModelJavaLangObjectNull = (quickMenuViewModel) != (null);
        if (quickMenuViewModelJavaLangObjectNull) {
            quickMenuViewModel.onCloseActionMenu();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): quickMenuViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
