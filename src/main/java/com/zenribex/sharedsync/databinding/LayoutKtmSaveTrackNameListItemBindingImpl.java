/*
 * Fills the KTM row binding and colors its text from KTMThemeHelper. The constructor maps the
 * row's three views, drops their binding tags and calls invalidateAll, which sets dirty bit 1 and
 * requests a rebind. executeBindings then reads and clears the bits under the lock and, when bit 1
 * is set, pushes theme colors and typefaces onto the two text views. Nothing is observed, so only
 * invalidateAll brings in new theme values.
 */
package com.zenribex.sharedsync.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper;

public class LayoutKtmSaveTrackNameListItemBindingImpl extends LayoutKtmSaveTrackNameListItemBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is the only flag ever read, and any nonzero value means a rebind is still owed.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutKtmSaveTrackNameListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers the root plus two text views. With sViewsWithIds null, each view is
        // located through the binding tag it carries in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutKtmSaveTrackNameListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 becomes trackName and index 2 becomes suggestionTypeLabel.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Dropping the binding tags once the views are mapped leaves the tag slot free for other
        // use.
        this.mboundView0.setTag((Object)null);
        this.suggestionTypeLabel.setTag((Object)null);
        this.trackName.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // The flags are copied and reset under one lock, so an invalidateAll arriving
            // mid-rebind sets a fresh bit instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int trackNameTrackNameColor = 0;
        Typeface trackNameTrackNameFont = null;
        Typeface suggestionTypeLabelTrackNameFont = null;
        // Theme values are fetched only when bit 1 is set. Otherwise the defaults 0 and null
        // remain and are never applied, because the second check tests the same bit.
        if ((dirtyFlags & 1L) != 0L) {
            trackNameTrackNameColor = KTMThemeHelper.INSTANCE.getBodyTextColor();
            trackNameTrackNameFont = KTMThemeHelper.INSTANCE.getBodyTextTypeface();
            suggestionTypeLabelTrackNameFont = KTMThemeHelper.INSTANCE.getMediumOrItalicTypeface();
        }

        if ((dirtyFlags & 1L) != 0L) {
            this.suggestionTypeLabel.setTypeface(suggestionTypeLabelTrackNameFont);
            this.trackName.setTextColor(trackNameTrackNameColor);
            this.trackName.setTypeface(trackNameTrackNameFont);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
