/*
 * Applies theme values from KTMThemeHelper (typeface, text colours, text sizes and background
 * colour) to the views of the lap-time row layout. The constructor maps the view tree into a
 * 12-slot array, hands the slots to the superclass fields, clears the view tags and calls
 * invalidateAll. That sets dirty bit 0x1 and schedules executeBindings. executeBindings takes and
 * clears mDirtyFlags under the lock, then reads the helper and styles every view in one pass.
 * There are no variables or observable fields, so theme values are only re-read after another
 * invalidateAll.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper;
import com.zenribex.litpromx.modules.sharedanalytics.R;

public class ItemDetailSessionLapTimeBindingImpl extends ItemDetailSessionLapTimeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go into slots 6 to 11 of the bindings array. Slots 0 to 5 hold the
        // root and the five text views that take bound values; mapBindings finds those by their
        // tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_top, 6);
        sViewsWithIds.put(R.id.guideline_left, 7);
        sViewsWithIds.put(R.id.guideline_right, 8);
        sViewsWithIds.put(R.id.tag, 9);
        sViewsWithIds.put(R.id.segmentLapView, 10);
        sViewsWithIds.put(R.id.divider, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemDetailSessionLapTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots, indexes 0 to 11, which matches the highest index used in the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDetailSessionLapTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. The casts must follow the superclass
        // constructor's parameter order. For example, R.id.divider maps to slot 11, so
        // bindings[11] is passed first as divider.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.zenribex.litpromx.modules.sharedanalytics.views.SegmentsSimpleViewKTM) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // mapBindings used these tags to place the views in their slots; clearing them leaves each
        // view's tag free.
        this.lapNum.setTag(null);
        this.lapTime.setTag(null);
        // The root is slot 0 and is not a superclass field; it is kept here only so it can receive
        // the background colour.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.segmentLabel.setTag(null);
        this.tagText.setTag(null);
        this.topSpeed.setTag(null);
        // This links the root view to this binding instance, so that later binding lookups on that
        // view return it.
        setRootTag(root);
        // Without this call the dirty flag would never hold bit 0x1, and the first executeBindings
        // would apply no styling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever used. The assignment replaces the all-ones starting value,
                // so every pass does the same full restyle.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it right away.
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

    /**
     * The layout declares no variables, so any id is accepted and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped out under the lock. An invalidateAll on another thread during this
        // pass sets the bit again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.Typeface textBoldItalicTypeface = null;
        int backgroundColor = 0;
        int bodyTextColor = 0;
        // The helper is only read when bit 0x1 is set. Otherwise the zero and null defaults are
        // never used, because the apply block below has the same guard.
        if ((dirtyFlags & 0x1L) != 0) {
            // get from helper
            textBoldItalicTypeface = KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface();
            backgroundColor = KTMThemeHelper.INSTANCE.getViewBackgroundColor();
            bodyTextColor = KTMThemeHelper.INSTANCE.getBodyTextColor();
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.lapNum.setTextColor(bodyTextColor);
            // Each size is passed through themeAdjustedSP: lapNum gets 24, lapTime 16, tagText and
            // topSpeed 14, and segmentLabel 10.
            TextViewBindingAdapter.setTextSize(this.lapNum, KTMThemeHelper.INSTANCE.themeAdjustedSP(24));
            this.lapNum.setTypeface(textBoldItalicTypeface);
            this.lapTime.setTextColor(bodyTextColor);
            TextViewBindingAdapter.setTextSize(this.lapTime, KTMThemeHelper.INSTANCE.themeAdjustedSP(16));
            this.lapTime.setTypeface(textBoldItalicTypeface);
            // The background colour int is wrapped as a drawable and applied to the root layout.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
            // segmentLabel and tagText only get a size and a typeface; their text colour is left
            // as it is.
            TextViewBindingAdapter.setTextSize(this.segmentLabel, KTMThemeHelper.INSTANCE.themeAdjustedSP(10));
            this.segmentLabel.setTypeface(textBoldItalicTypeface);
            TextViewBindingAdapter.setTextSize(this.tagText, KTMThemeHelper.INSTANCE.themeAdjustedSP(14));
            this.tagText.setTypeface(textBoldItalicTypeface);
            this.topSpeed.setTextColor(bodyTextColor);
            TextViewBindingAdapter.setTextSize(this.topSpeed, KTMThemeHelper.INSTANCE.themeAdjustedSP(14));
            this.topSpeed.setTypeface(textBoldItalicTypeface);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
