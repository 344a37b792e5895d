/*
 * Keeps the track planner bottom sheet views in step with two view models. The content view model
 * supplies the list adapter, the scroll listener, the distance text and the scrolled state, and
 * the bottom sheet view model supplies the header offset height. Setters and change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * under the lock, fetches only the values whose bits are set, and writes them to the views. The
 * included divider binding keeps its own flags, so invalidation, pending checks, lifecycle owner
 * and execution are each passed on to it.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.navi.BR;
import com.brilabex.navi.R;
import com.brilabex.navi.routescreen.adapter.RoutePlannerBottomSheetContentAdapter;
import com.brilabex.navi.trackplanner.viewmodel.TrackPlannerBottomSheetContentViewModel;
import com.brilabex.navi.utils.binding.ViewBindingAdaptersKt;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;


public class LayoutBottomsheetTrackPlannerBindingImpl extends LayoutBottomsheetTrackPlannerBinding  {

    /**
     * Eight binding slots in all: the layout in slot 0 includes item_line_divider, and that
     * included binding lands in slot 5, which is the lineDivider handed to super.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"item_line_divider"},
            new int[] {5},
            new int[] {R.layout.item_line_divider});
        // Views that have an id but no expression still need a slot, so mapBindings can capture
        // them: slot 6 becomes the barrier and slot 7 the subtitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBarrier, 6);
        sViewsWithIds.put(R.id.subtitle, 7);
    }
    /**
     * Held only in this class because the parent type has no field for slot 3; its height follows
     * the bottom sheet header offset.
     */
    @NonNull
    private final View offsetView;

    public LayoutBottomsheetTrackPlannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 8-slot array that the private
        // constructor casts by index, so the slot numbers must match those in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutBottomsheetTrackPlannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields: 0 is lineDivider, 1 is the content view
        // model and 2 is the bottom sheet view model, the same ids used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (ItemLineDividerBinding) bindings[5]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[4]
            , (AppCompatTextView) bindings[7]
            , (Barrier) bindings[6]
            );
        this.header.setTag(null);
        this.length.setTag(null);
        // Ties the divider binding to this one so that its rebinding happens as part of this
        // binding's passes.
        setContainedBinding(this.lineDivider);
        this.offsetView = (View) bindings[3];
        this.offsetView.setTag(null);
        this.root.setTag(null);
        this.routePlannerRecyclerView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the recycler view's layout manager and
        // item animator even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40 is set, yet every mask tested in executeBindings includes 0x40, so
                // this one bit refreshes every output; values from a null view model fall back to
                // null, false or 0.
                mDirtyFlags = 0x40L;
        }
        // The divider is invalidated separately because its flags are not part of mDirtyFlags.
        lineDivider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the divider counts as pending here as well, since executeBindings runs
        // it.
        if (lineDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this binding does not handle, so callers can tell the variable was
        // not taken.
        boolean variableSet = true;
        if (BR.contentViewModel == variableId) {
            setContentViewModel((TrackPlannerBottomSheetContentViewModel) variable);
        }
        else if (BR.bottomSheetViewModel == variableId) {
            setBottomSheetViewModel((BrilabexBottomSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentViewModel(@Nullable TrackPlannerBottomSheetContentViewModel ContentViewModel) {
        // Stops observing any previous content view model and observes the new one as local field
        // 1. Bit 0x2 then refreshes every content-derived view, even when the same instance is set
        // again.
        updateRegistration(1, ContentViewModel);
        this.mContentViewModel = ContentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.contentViewModel);
        super.requestRebind();
    }
    @Override
    public void setBottomSheetViewModel(@Nullable BrilabexBottomSheetViewModel BottomSheetViewModel) {
        // Same pattern as the content setter, using local field 2 and bit 0x4, which refreshes
        // only the offset height.
        updateRegistration(2, BottomSheetViewModel);
        this.mBottomSheetViewModel = BottomSheetViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bottomSheetViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included divider observes with the same lifecycle.
        lineDivider.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0, 1 or 2 returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLineDivider((ItemLineDividerBinding) object, fieldId);
            case 1 :
                return onChangeContentViewModel((TrackPlannerBottomSheetContentViewModel) object, fieldId);
            case 2 :
                return onChangeBottomSheetViewModel((BrilabexBottomSheetViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLineDivider(ItemLineDividerBinding LineDivider, int fieldId) {
        // Only a whole-object change on the divider sets bit 0x1, and no mask in executeBindings
        // reads that bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentViewModel(TrackPlannerBottomSheetContentViewModel ContentViewModel, int fieldId) {
        // BR._all dirties the whole view model (0x2). A single property sets a narrower bit:
        // contentScrolled sets 0x8 and trackDistance sets 0x10. Any other property id returns
        // false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.contentScrolled) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.trackDistance) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomSheetViewModel(BrilabexBottomSheetViewModel BottomSheetViewModel, int fieldId) {
        // A whole-object change sets 0x4, while a change to bottomSheetHeaderOffsetBottom alone
        // sets 0x20.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetHeaderOffsetBottom) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so one pass uses one view model throughout.
        TrackPlannerBottomSheetContentViewModel contentViewModel = mContentViewModel;
        BrilabexBottomSheetViewModel bottomSheetViewModel = mBottomSheetViewModel;
        // These defaults apply when a view model is null: a null adapter and listener, null text,
        // an unselected header and a height of 0.
        RoutePlannerBottomSheetContentAdapter contentViewModelItemAdapter = null;
        RecyclerView.OnScrollListener contentViewModelContentScrollListener = null;
        CharSequence contentViewModelTrackDistance = null;
        boolean contentViewModelContentScrolled = false;
        int bottomSheetViewModelBottomSheetHeaderOffsetBottom = 0;

        if (contentViewModel != null) {
            // Each mask combines the property's own bit, its view model's bit and the 0x40
            // full-refresh bit. For example, 0x52 = 0x40 | 0x10 | 0x02, so the distance is fetched
            // again after invalidateAll, a trackDistance change or a new content view model, but
            // not after a contentScrolled change (0x08).
            if ((dirtyFlags & 0x42L) != 0) {
                contentViewModelItemAdapter = contentViewModel.getItemAdapter();
                contentViewModelContentScrollListener = contentViewModel.getContentScrollListener();
            }
            if ((dirtyFlags & 0x52L) != 0) {
                contentViewModelTrackDistance = contentViewModel.getTrackDistance();
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                contentViewModelContentScrolled = contentViewModel.isContentScrolled();
            }
        }
        // 0x64 = 0x40 | 0x20 | 0x04, so the offset is fetched on a full refresh, a header offset
        // change or a new bottom sheet view model.
        if ((dirtyFlags & 0x64L) != 0 && bottomSheetViewModel != null) {
            bottomSheetViewModelBottomSheetHeaderOffsetBottom = bottomSheetViewModel.getBottomSheetHeaderOffsetBottom();
        }

        if ((dirtyFlags & 0x4aL) != 0) {
            // The header's selected state mirrors whether the content is scrolled; it is false
            // when no content view model is set.
            this.header.setSelected(contentViewModelContentScrolled);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            TextViewBindingAdapter.setText(this.length, contentViewModelTrackDistance);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // With no bottom sheet view model, the offset view's height is set to 0.
            ViewBindingAdaptersKt.setHeight(this.offsetView, bottomSheetViewModelBottomSheetHeaderOffsetBottom);
        }
        // Bit 0x40 is set only by invalidateAll, so the layout manager and item animator are
        // applied once per full refresh, not on view model changes; with the animator removed,
        // list changes appear without animation.
        if ((dirtyFlags & 0x40L) != 0) {
            this.routePlannerRecyclerView.setItemAnimator(null);
            this.routePlannerRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.routePlannerRecyclerView.getContext()));
        }
        // The adapter and scroll listener share mask 0x42 with the getters above, so both are
        // replaced together whenever the content view model changes, and null detaches both.
        if ((dirtyFlags & 0x42L) != 0) {
            this.routePlannerRecyclerView.setAdapter(contentViewModelItemAdapter);
            this.routePlannerRecyclerView.setOnScrollListener(contentViewModelContentScrollListener);
        }
        // The divider's pending bindings run in the same pass, after this layout's views.
        executeBindingsOn(lineDivider);
    }
    /**
     * Starting with every bit set makes hasPendingBindings true until the constructor's
     * invalidateAll narrows the flags to 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lineDivider
        flag 1 (0x2L): contentViewModel
        flag 2 (0x4L): bottomSheetViewModel
        flag 3 (0x8L): contentViewModel.contentScrolled
        flag 4 (0x10L): contentViewModel.trackDistance
        flag 5 (0x20L): bottomSheetViewModel.bottomSheetHeaderOffsetBottom
        flag 6 (0x40L): null
    flag mapping end*/
}
