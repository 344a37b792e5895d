/*
 * Implementation of the layout_feed_list_item_image_ktm binding, written by hand in the form the data-binding compiler gives it.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementation that copies text from its Feed and KTMFeedHelper variables into six TextViews.
 * Each variable has its own dirty bit (feed 0x1, helper 0x2), and 0x4 means invalidate all, so
 * executeBindings can read again only the object that changed.
 */
public class LayoutFeedListItemImageKtmBindingImpl extends LayoutFeedListItemImageKtmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 10 feed the parent constructor's casts in this order, and slot 0 holds the
        // root LinearLayout.
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.fastestLapText, 1);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.feedImage, 2);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.feedProfileImg, 3);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.imageFailureFallback, 4);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.overallText, 5);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.rankingText, 6);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.trackDate, 7);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.trackName, 8);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.trackOverlay, 9);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.usernameText, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutFeedListItemImageKtmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length is 11: the root plus the ten ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutFeedListItemImageKtmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.zenribex.litpromx.modules.lpmain.views.ProfilePicView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.zenribex.litpromx.modules.ktmanalytics.util.KTMTrackConfigOverlay) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-dirty bit, and both masks in executeBindings include it, so the
                // first bind after construction reads both variables.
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
        // The ids are checked in turn. An id that matches neither feed nor helper leaves both
        // untouched and returns false.
        if (com.zenribex.litpromx.modules.ktmanalytics.BR.feed == variableId) {
            setFeed((com.zenribex.litpromx.modules.lpmain.models.Feed) variable);
        }
        else         if (com.zenribex.litpromx.modules.ktmanalytics.BR.helper == variableId) {
            setHelper((com.zenribex.litpromx.modules.ktmanalytics.models.KTMFeedHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeed(@Nullable com.zenribex.litpromx.modules.lpmain.models.Feed feed) {
        this.mFeed = feed;
        synchronized(this) {
            // OR adds the feed bit to whatever is already pending. For example, if setHelper has
            // left 0x2, this makes 0x3 and the next pass reads both objects.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zenribex.litpromx.modules.ktmanalytics.BR.feed);
        super.requestRebind();
    }
    public void setHelper(@Nullable com.zenribex.litpromx.modules.ktmanalytics.models.KTMFeedHelper helper) {
        this.mHelper = helper;
        synchronized(this) {
            // Helper bit. It combines with the feed bit in the same way.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.zenribex.litpromx.modules.ktmanalytics.BR.helper);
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
            // The pending bits are copied and cleared together under the lock, so a setter called
            // during this pass schedules a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenribex.litpromx.modules.lpmain.models.Feed feed = mFeed;
        com.zenribex.litpromx.modules.ktmanalytics.models.KTMFeedHelper helper = mHelper;
        // All strings start as null. A null feed or helper therefore passes null to setText, which
        // clears the matching views instead of leaving text from an earlier item.
        java.lang.String feedTrackName = null;
        java.lang.String helperTrackDateDisplay = null;
        java.lang.String helperUsernameDisplay = null;
        java.lang.String helperRankingDisplay = null;
        java.lang.String helperOverallDisplayText = null;
        java.lang.String helperFastestLapDisplayText = null;

        // Mask 0x5 is the feed bit plus the all-dirty bit. For example, after only setFeed,
        // dirtyFlags is 0x1: 0x1 & 0x5 is nonzero, so the track name is read, while 0x1 & 0x6 is
        // zero, so the helper strings are left alone.
        if ((dirtyFlags & 0x5L) != 0) {
                if (feed != null) {
                    // read feed.trackName
                    feedTrackName = feed.getTrackName();
                }
        }
        // Mask 0x6 is the helper bit plus the all-dirty bit. All five getters run each time this
        // mask matches, even if only one of their strings changed.
        if ((dirtyFlags & 0x6L) != 0) {
                if (helper != null) {
                    // read helper.trackDateDisplay
                    helperTrackDateDisplay = helper.getTrackDateDisplay();
                    // read helper.usernameDisplay
                    helperUsernameDisplay = helper.getUsernameDisplay();
                    // read helper.rankingDisplay
                    helperRankingDisplay = helper.getRankingDisplay();
                    // read helper.overallDisplayText
                    helperOverallDisplayText = helper.getOverallDisplayText();
                    // read helper.fastestLapDisplayText
                    helperFastestLapDisplayText = helper.getFastestLapDisplayText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text has the same
            // contents as the text already shown, so binding the same feed again does not reset
            // the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackName, feedTrackName);
        }
        // Uses the same mask as the reads above, so views are written only for the variable whose
        // strings were fetched in this pass.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackDate, helperTrackDateDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, helperUsernameDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankingText, helperRankingDisplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.overallText, helperOverallDisplayText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fastestLapText, helperFastestLapDisplayText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
