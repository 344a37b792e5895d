/*
 * Binds a MapEntryViewModel to the item_map_entry row: bit 0x1 (new view model), 0x2 (title), 0x4
 * (subtitle), 0x8 (item click listener) and 0x10 (full invalidate). The subtitle FormattedString
 * goes through the text view adapter; row clicks go to the view model's onItemClickListener.
 */
package com.brilabex.navi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brilabex.navi.BR;
import com.brilabex.navi.managemaps.viewmodel.mapentry.MapEntryViewModel;
import com.brilabex.navi.utils.FormattedString;
import com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt;

/**
 * Holds one observed field, the view model in slot INDEX_VIEWMODEL, and a dirty bit mask. Setters
 * and property callbacks OR bits into the mask. executeBindings takes the mask and clears it in
 * one locked step, then writes only to the views whose bits were set.
 */
public class ItemMapEntryBindingImpl extends ItemMapEntryBinding {

    /**
     * Both are null because the layout has no included layouts and no views found by id alone.
     * mapBindings therefore places the root, title and subtitle using only the markers in the
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // observable fields
    private static final int INDEX_VIEWMODEL = 0;

    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows the mask to 0x10.
     */
    private long mDirtyFlags = -1;

    public ItemMapEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three-slot array holds the root LinearLayout at index 0 and the title and subtitle
        // text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMapEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 sizes the base class's observer slots for a single observable field, the view
        // model that setViewModel registers at index 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags are cleared once mapBindings has used them to put each view in its slot.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass writes every view even if no view model is
        // set yet; the values are then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone already passes every mask test in
                // executeBindings, so any finer bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit waits for a pass; this layout has no included bindings to
            // check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only BR.viewModel and returns false for any other id, so a caller can tell that
        // the variable is not in this layout. A value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((MapEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MapEntryViewModel ViewModel) {
        // Moves the property listener from the previous view model to the new one; passing null
        // only unregisters. Later changes then arrive through onFieldChange.
        updateRegistration(INDEX_VIEWMODEL, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls before the next pass merge into one.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and slot 0 is the only one in use.
        switch (localFieldId) {
            case INDEX_VIEWMODEL :
                return onChangeViewModel((MapEntryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MapEntryViewModel ViewModel, int fieldId) {
        // A whole-object change (BR._all) sets 0x1, the same bit as a new view model, so title,
        // subtitle and click listener are all read again. Property ids not checked below return
        // false and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.subtitle) {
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
            // Copying and clearing under the lock means bits set by another thread after this
            // point stay in mDirtyFlags for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        MapEntryViewModel viewModel = mViewModel;
        String viewModelTitle = null;
        FormattedString viewModelSubtitle = null;
        View.OnClickListener viewModelOnItemClickListener = null;

        // 0x1f is the union of all five bits. When no bit is set, nothing is read from the view
        // model.
        if ((dirtyFlags & 0x1fL) != 0) {
                // Each mask joins the item's own bit with 0x1 and 0x10; for example, 0x13 = 0x10 |
                // 0x2 | 0x1. With dirty = 0x4, a subtitle change, 0x4 & 0x13 = 0, so the title is
                // neither read nor set. With a null view model the locals stay null and null is
                // written to the views.
                if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                // The listener is read again only when 0x1 or 0x10 is set; onChangeViewModel never
                // sets 0x8.
                if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
                    // read viewModel.onItemClickListener
                    viewModelOnItemClickListener = viewModel.getOnItemClickListener();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            // A null listener removes any click listener the row had before.
            this.mboundView0.setOnClickListener(viewModelOnItemClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdaptersKt.setStringFormatted(this.subtitle, viewModelSubtitle);
        }
    }
}
