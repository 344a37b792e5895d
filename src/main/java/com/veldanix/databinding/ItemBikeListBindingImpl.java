/*
 * Concrete binding of item_bike_list: the row shows the model's description and year, is activated
 * when selected, and a click on the row hands the bound item to the listener. The adapter loads the
 * thumbnail itself.
 */
package com.veldanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veldanix.R;
import com.veldanix.bikeapp.binding.BindingAdapters;
import com.veldanix.generated.callback.OnClickListener;

public class ItemBikeListBindingImpl extends ItemBikeListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the image view is listed by id; the description and year text views are found
        // through the binding tags the layout gives them, in slots 2 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.articleImageView, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemBikeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the root, the image and the two texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBikeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields, since none of the variables is observed; changes arrive
        // only through the setters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.articleDescriptionTextView.setTag(null);
        this.articleYearTextView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A single callback object with source id 1 is created once and reused across every
        // rebind.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The item and listener are read when the tap happens, not when the binding ran, so the
        // newest setItem wins even before a rebind. A null listener makes the tap do nothing,
        // while a null item is still handed on.
        final com.veldanix.bikeapp.model.impl.AppBikeData item = this.mItem;
        final com.veldanix.bikeapp.ui.adapter.BikeListAdapter.OnBikeClickListener listener = this.mListener;
        if (listener != null) {
            listener.onBikeClick(item);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit that only invalidateAll sets, which the flag mapping lists as
                // null.
                mDirtyFlags = 0x8L;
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
        // Each id is the same one its setter passes to notifyPropertyChanged; any other id leaves
        // the binding untouched and returns false.
        if (14 == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (15 == variableId) {
            setItem((com.veldanix.bikeapp.model.impl.AppBikeData) variable);
        }
        else if (18 == variableId) {
            setListener((com.veldanix.bikeapp.ui.adapter.BikeListAdapter.OnBikeClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // Example: setIsSelected(true) sets 0x1. Of the masks 0xa, 0x8 and 0x9 only 0x9
            // matches, so only the activation is rebound and the texts keep their values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable com.veldanix.bikeapp.model.impl.AppBikeData Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable com.veldanix.bikeapp.ui.adapter.BikeListAdapter.OnBikeClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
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
        // The fields are copied into locals once, so the whole pass uses a single value of each.
        final com.veldanix.bikeapp.model.impl.AppBikeData item = this.mItem;
        final java.lang.Boolean isSelected = this.mIsSelected;
        java.lang.String itemArticleDescription = null;
        java.lang.String itemModelYear = null;

        // 0xa is item 0x2 | full 0x8. With a null item both texts are set to null, which clears a
        // reused row.
        if ((dirtyFlags & 0xaL) != 0L) {
            if (item != null) {
                itemArticleDescription = item.getArticleDescription();
                // A null year stays null instead of becoming the text "null"; any other value is
                // turned into text by String.valueOf.
                itemModelYear = item.getModelYear() == null ? null : java.lang.String.valueOf(item.getModelYear());
            }
            TextViewBindingAdapter.setText(this.articleDescriptionTextView, itemArticleDescription);
            TextViewBindingAdapter.setText(this.articleYearTextView, itemModelYear);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // The listener is attached only on a full invalidation, because mCallback1 reads
            // mListener at tap time and needs no reattaching when the listener changes.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            // A null isSelected unboxes to false, so the row is deactivated.
            BindingAdapters.setViewActivated(this.mboundView0, safeUnbox(isSelected));
        }
    }
    /**
     * The field starts with all bits set, but the constructor's invalidateAll replaces that with
     * 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): item
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}
