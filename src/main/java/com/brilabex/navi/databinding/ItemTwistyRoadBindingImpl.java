/*
 * Binds the item_twisty_road layout to its view model: the twisty roads option of a motorcycle route.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brilabex.navi.BR;
import com.brilabex.navi.routescreen.viewmodel.TwistyRoadViewModel;

/**
 * Implements the Listener interface so that the shared click callback calls back into
 * _internalCallbackOnClick with its source id.
 */
public class ItemTwistyRoadBindingImpl extends ItemTwistyRoadBinding implements com.brilabex.navi.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the switch is found by id, in slot 2. The root LinearLayout is slot 0, and this
        // class never reads slot 1.
        sViewsWithIds.put(com.brilabex.navi.R.id.twistyRoadSwitch, 2);
    }
    /**
     * Created once and reused in every pass. It reads mViewModel only when a click happens, so
     * replacing the model does not need a new listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemTwistyRoadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTwistyRoadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the view model, matching updateRegistration(0, ...) in
        // setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first pass, with 0x4 set, has a listener to attach.
        mCallback1 = new com.brilabex.navi.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the click listener. It is also inside the 0x7
                // mask, so a full invalidate refreshes the switch as well.
                mDirtyFlags = 0x4L;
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
            setViewModel((TwistyRoadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TwistyRoadViewModel ViewModel) {
        // Stops observing the previous model and starts observing the new one in slot 0. Its
        // property changes then come back through onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TwistyRoadViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all sets 0x1 and BR.enabled sets 0x2. Any other property id returns false and causes no
     * rebind.
     */
    private boolean onChangeViewModel(TwistyRoadViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.enabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        TwistyRoadViewModel viewModel = mViewModel;
        // For example, a change to enabled sets 0x2. Since 0x2 & 0x7 is nonzero, the switch is
        // re-checked. Since 0x2 & 0x4 is 0, the listener is not reattached.
        if ((dirtyFlags & 0x7L) != 0 && viewModel != null) {
            this.twistyRoadSwitch.setChecked(viewModel.getEnabled());
        }
        if ((dirtyFlags & 0x4L) != 0) {
        // The listener is attached only on a full invalidate, because it does not depend on which
        // model is bound.
        this.twistyRoadItem.setOnClickListener(mCallback1);
        }
    }
    /**
     * Initialized before the constructor body runs, with every bit set. invalidateAll then narrows
     * it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        TwistyRoadViewModel viewModel = mViewModel;
        // A click that arrives while no view model is bound is ignored.
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            // Source id 1 is mCallback1, the only callback this binding creates.
            case 1: {
                viewModel.onClick();
                break;
            }
        }
    }
}
