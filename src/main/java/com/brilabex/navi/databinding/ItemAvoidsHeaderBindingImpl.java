/*
 * Binds the item_avoids_header layout to its view model: a country of the route with its avoid-the-whole-country button.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brilabex.navi.BR;
import com.brilabex.navi.routescreen.viewmodel.AvoidHeaderViewModel;

/**
 * Keeps one country header in step with its AvoidHeaderViewModel using one dirty bit per watched
 * property and sends button taps to the model. The bits are 0x1 for a new model or an
 * all-properties change, 0x2 for subtitle, 0x4 for avoided, 0x8 for avoidCountryButtonText and
 * 0x10 for a full invalidate. executeBindings refreshes each view attribute only for the bits that
 * can change it. It sets the button listener only on a full invalidate, which the constructor
 * triggers. Taps arrive through the generated OnClickListener with source id 1.
 */
public class ItemAvoidsHeaderBindingImpl extends ItemAvoidsHeaderBinding implements com.brilabex.navi.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three views take indices 1 to 3, and the root, which has no field, takes 0; this
        // gives the size of 4 passed to mapBindings.
        sViewsWithIds.put(com.brilabex.navi.R.id.countryName, 1);
        sViewsWithIds.put(com.brilabex.navi.R.id.countrySubtitle, 2);
        sViewsWithIds.put(com.brilabex.navi.R.id.avoidCountryButton, 3);
    }
    /**
     * Created once in the constructor with source id 1 and reused by every full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemAvoidsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAvoidsHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Built before invalidateAll, so the first pass, which sees bit 0x10, has a listener to
        // attach to the button.
        mCallback1 = new com.brilabex.navi.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; every mask in executeBindings includes 0x10, so a full
                // invalidate refreshes all attributes and the listener.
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
        if (BR.viewModel == variableId) {
            setViewModel((AvoidHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AvoidHeaderViewModel ViewModel) {
        // Registers the model in slot 0, the only slot onFieldChange handles.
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
        // Only slot 0 is registered, so any other slot id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AvoidHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AvoidHeaderViewModel ViewModel, int fieldId) {
        // BR._all arrives when the model signals that every property changed, and it maps to the
        // same bit as a new model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.subtitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.avoided) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.avoidCountryButtonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Properties other than these return false, so changes to them do not schedule a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AvoidHeaderViewModel viewModel = mViewModel;
        // The mask 0x11 means the country name changes only for a new model or a full invalidate.
        if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
            this.countryName.setText(viewModel.getTitle());
        }
        // The mask 0x17 also covers avoided (0x4). Example: the avoided flag flips, giving flags
        // 0x4, and 0x4 & 0x17 is nonzero, so the subtitle text is reread, along with the
        // visibility (0x15) and the button text (0x1d).
        if ((dirtyFlags & 0x17L) != 0 && viewModel != null) {
            this.countrySubtitle.setText(viewModel.getSubtitle());
        }
        // The mask 0x15 leaves out the subtitle bit 0x2, so a subtitle change alone rewrites the
        // text without rereading the visibility.
        if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
            this.countrySubtitle.setVisibility(viewModel.getSubtitleVisibility());
        }
        // The mask 0x1d leaves out the subtitle bit 0x2, so the button text follows only the
        // avoided bit, its own text bit and the new-model and invalidate bits.
        if ((dirtyFlags & 0x1dL) != 0 && viewModel != null) {
            this.avoidCountryButton.setText(viewModel.getAvoidCountryButtonText());
        }
        // The listener reads mViewModel at click time, so a new model needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {
        this.avoidCountryButton.setOnClickListener(mCallback1);
        }
    }
    /**
     * This all-ones initializer runs before the constructor body, whose invalidateAll then
     * replaces the value with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        AvoidHeaderViewModel viewModel = mViewModel;
        // A tap while no model is set does nothing.
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                viewModel.onClick();
                break;
            }
        }
    }
}
