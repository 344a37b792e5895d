/*
 * Concrete binding for the download progress dialog. It maps the four views and, on each rebind
 * pass, widens the outer layout to at least the device screen width. A dirty-flag word guarded by
 * synchronized(this) records what needs rebinding. invalidateAll sets it and requests a rebind,
 * and executeBindings takes and clears it before touching any view.
 */
package com.veldanix.databinding;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.dialog.DownloadProgressViewModel;

public class DialogProgressDownloadCuoLogBindingImpl extends DialogProgressDownloadCuoLogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of three views to slots in the bindings array. Slot 0, the root layout, is
        // found through its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animationAround, 1);
        sViewsWithIds.put(R.id.actualProgress, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public DialogProgressDownloadCuoLogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4 views: slot 0 is the root layout and slots 1 to 3 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogProgressDownloadCuoLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (ProgressBar) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            );
        // Clears the root layout's tag once it has been mapped into the bindings array.
        this.outerLayout.setTag(null);
        // Ties this binding to root, so later lookups on the root view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class uses; it marks the min-width binding for the next
                // pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 232 is accepted. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (232 == variableId) {
            setViewModel((DownloadProgressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DownloadProgressViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a rebind requested during this pass
            // sets fresh bits instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int jetpackMigrationAnyViewModelViewModelMaxWidth = 0;

        if ((dirtyFlags & 0x2L) != 0) {
                    // the layout is at least as wide as the screen
                    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                    if (displayMetrics != null) {
                        // For example, a display 1080 pixels wide gives a minimum width of 1080.
                        // Resources.getSystem() describes the whole display, not the app window,
                        // and a null result leaves 0, which sets no minimum.
                        jetpackMigrationAnyViewModelViewModelMaxWidth = displayMetrics.widthPixels;
                    }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.outerLayout.setMinWidth(jetpackMigrationAnyViewModelViewModelMaxWidth);
        }
    }
}
