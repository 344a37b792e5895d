/*
 * Keeps the leaderboard lap time label in step with a rider. Each rebind asks KTMRiderHelper for
 * the rider's typeface, text colour and time difference text and applies them to lapTimeTextView,
 * and the text size comes from KTMThemeHelper. Changes are tracked in the bit mask mDirtyFlags,
 * which is guarded by the object's lock: setItem sets bit 0x1, invalidateAll sets bit 0x2, and
 * executeBindings takes and clears the mask before it touches any view. No view changes at once,
 * because setItem and invalidateAll only schedule a pass through requestRebind.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenribex.litpromx.modules.lpmain.BR;
import com.zenribex.litpromx.modules.lpmain.R;
import com.zenribex.litpromx.modules.lpmain.adapters.KTMRiderHelper;
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper;
import com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel;
import com.zenribex.litpromx.modules.lpmain.views.ProfilePicView;

public class IncludeLpLeaderboardRiderLap99BindingImpl extends IncludeLpLeaderboardRiderLap99Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without a binding tag are found by id here. The root (index 0) and the lap
        // time label (index 1) are located by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lap99Display, 2);
        sViewsWithIds.put(R.id.leaderboardRiderProfileImage, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public IncludeLpLeaderboardRiderLap99BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots for the root, the label, the image and the profile picture, matching the
        // indices cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeLpLeaderboardRiderLap99BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (ProfilePicView) bindings[3]
            );
        // Clears the tag that mapBindings used to find the label, so the view's tag is free again.
        this.lapTimeTextView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 0x2 alone makes every branch of
                // executeBindings run, so a pending 0x1 is already covered.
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
        // Any other id returns false, so the caller can tell this layout has no such variable. A
        // value of the wrong type fails the cast.
        if (BR.item == variableId) {
            setItem((LeaderboardViewModel.Rider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable LeaderboardViewModel.Rider Item) {
        // The field is written before the flag is set, so a pass that sees bit 0x1 also sees the
        // new rider.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the @Bindable item property hear of the change now, but the label itself
        // waits for the scheduled rebind.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the mask in one locked step means a setItem that arrives during
            // the pass sets the bit again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The rider may be null here, and it is passed to the three helper calls unchanged.
        LeaderboardViewModel.Rider item = mItem;
        int textColor = 0;
        String timeDiffText = null;
        Typeface typeface = null;

        // Mask 0x3 matches a new rider or a full invalidation. For example, setItem after the
        // first pass leaves 0x1, so these three values are recomputed but the text size branch is
        // skipped.
        if ((dirtyFlags & 0x3L) != 0) {
                typeface = KTMRiderHelper.INSTANCE.typeface(item, true);
                textColor = KTMRiderHelper.INSTANCE.textColorForRider(item);
                timeDiffText = KTMRiderHelper.INSTANCE.timeDiffDisplay(item);
        }
        // Text size depends on no variable, so only a full invalidation (bit 0x2) applies it
        // again.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextSize(this.lapTimeTextView, KTMThemeHelper.INSTANCE.themeAdjustedSP(16));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.lapTimeTextView, timeDiffText);
            this.lapTimeTextView.setTextColor(textColor);
            this.lapTimeTextView.setTypeface(typeface);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
