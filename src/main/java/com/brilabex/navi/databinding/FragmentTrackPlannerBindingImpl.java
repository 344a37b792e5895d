/*
 * Keeps the track planner screen in step with its three view models. The bottom sheet and content
 * view models are handed on to the included bottom sheet binding; the toolbar's up icon and the
 * add point, drive and share buttons call back into the fragment's view model through click
 * proxies. Setters only set bits in mDirtyFlags and request a rebind; executeBindings reads and
 * clears them under the lock and writes only what changed.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brilabex.navi.BR;
import com.brilabex.navi.R;
import com.brilabex.navi.trackplanner.viewmodel.TrackPlannerBottomSheetContentViewModel;
import com.brilabex.navi.trackplanner.viewmodel.TrackPlannerFragmentViewModel;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

/**
 * Implements the click Listener so each of the four OnClickListener proxies, built with an id from
 * 1 to 4, reports back to _internalCallbackOnClick with that id.
 */
public class FragmentTrackPlannerBindingImpl extends FragmentTrackPlannerBinding implements com.brilabex.navi.generated.callback.OnClickListener.Listener {

    /**
     * The bottom sheet container (slot 5) includes layout_bottomsheet_track_planner, which lands in
     * slot 6; slots 7 to 9 are views with an id but no expression.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of the toolbar, the handle and the button container to slots 7, 8 and 9, so
     * mapBindings stores them in the array although no expression uses them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(5,
            new String[] {"layout_bottomsheet_track_planner"},
            new int[] {6},
            new int[] {R.layout.layout_bottomsheet_track_planner});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trackPlannerToolbar, 7);
        sViewsWithIds.put(R.id.trackPlannerBottomSheetHandle, 8);
        sViewsWithIds.put(R.id.routePlannerBottomSheetButtonContainer, 9);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView5;
    /**
     * The number given to each proxy is its case in _internalCallbackOnClick: 1 up icon, 2 add
     * point, 3 drive, 4 share.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentTrackPlannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a ten-slot array by slot number; the
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTrackPlannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the included bottom sheet binding, which onFieldChange
        // handles as case 0. bindings[1] to bindings[4] are the up icon and the three buttons.
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[2]
            , (AppCompatButton) bindings[3]
            , (LinearLayout) bindings[9]
            , (LayoutBottomsheetTrackPlannerBinding) bindings[6]
            , (AppCompatButton) bindings[4]
            , (View) bindings[8]
            , (ConstraintLayout) bindings[7]
            , (AppCompatImageView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.addPoint.setTag(null);
        this.drive.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        // Makes this binding the container of the included one, so that binding's rebind requests
        // are routed through this one.
        setContainedBinding(this.routePlannerBottomSheetContent);
        this.share.setTag(null);
        this.upIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.brilabex.navi.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.brilabex.navi.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.brilabex.navi.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.brilabex.navi.generated.callback.OnClickListener(this, 4);
        // Must follow the creation of the proxies, because the first executeBindings, driven by
        // the 0x10 flag set here, attaches mCallback1 to mCallback4 to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any flags with 0x10 only. Nothing else sets that bit, so it marks a
                // full pass that rebinds both sheet models and attaches the listeners.
                mDirtyFlags = 0x10L;
        }
        // The included binding is reset too, so its own views are rewritten on the next pass.
        routePlannerBottomSheetContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending while either this binding's flags or the included binding
        // still has work.
        if (routePlannerBottomSheetContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so a caller can tell the variable
        // was not taken.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TrackPlannerFragmentViewModel) variable);
        }
        else if (BR.bottomSheetViewModel == variableId) {
            setBottomSheetViewModel((BrilabexBottomSheetViewModel) variable);
        }
        else if (BR.bottomSheetContentViewModel == variableId) {
            setBottomSheetContentViewModel((TrackPlannerBottomSheetContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No mask in executeBindings includes 0x2; a new view model takes effect because each click
     * reads mViewModel at that moment.
     */
    @Override
    public void setViewModel(@Nullable TrackPlannerFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Flags change only under the lock because executeBindings reads and clears them, possibly
        // while a setter runs on another thread.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it, so several setters called in a row lead
        // to one pass.
        super.requestRebind();
    }
    @Override
    public void setBottomSheetViewModel(@Nullable BrilabexBottomSheetViewModel BottomSheetViewModel) {
        this.mBottomSheetViewModel = BottomSheetViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bottomSheetViewModel);
        super.requestRebind();
    }
    @Override
    public void setBottomSheetContentViewModel(@Nullable TrackPlannerBottomSheetContentViewModel BottomSheetContentViewModel) {
        this.mBottomSheetContentViewModel = BottomSheetContentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.bottomSheetContentViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the included binding observes with the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        routePlannerBottomSheetContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRoutePlannerBottomSheetContent((LayoutBottomsheetTrackPlannerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change of all fields counts. It sets 0x1, which no mask in executeBindings tests, so
     * the pass that follows writes nothing here and only runs the included binding.
     */
    private boolean onChangeRoutePlannerBottomSheetContent(LayoutBottomsheetTrackPlannerBinding RoutePlannerBottomSheetContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags in one locked step means a setter that runs during the pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrilabexBottomSheetViewModel bottomSheetViewModel = mBottomSheetViewModel;
        TrackPlannerBottomSheetContentViewModel bottomSheetContentViewModel = mBottomSheetContentViewModel;

        // Mask 0x14 is bottomSheetViewModel plus the full-pass bit. After invalidateAll, 0x10 &
        // 0x14 is non-zero and the model is passed on. After only setBottomSheetContentViewModel,
        // 0x8 & 0x14 is 0 and the model is skipped.
        if ((dirtyFlags & 0x14L) != 0) {
            this.routePlannerBottomSheetContent.setBottomSheetViewModel(bottomSheetViewModel);
        }
        // Mask 0x18 is bottomSheetContentViewModel plus the full-pass bit; a lone 0x4 gives 0
        // here.
        if ((dirtyFlags & 0x18L) != 0) {
            this.routePlannerBottomSheetContent.setContentViewModel(bottomSheetContentViewModel);
        }
        // The click proxies are set once; each click reads the view model current at that time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.addPoint.setOnClickListener(mCallback2);
            this.drive.setOnClickListener(mCallback3);
            this.share.setOnClickListener(mCallback4);
            this.upIcon.setOnClickListener(mCallback1);
        }
        // Runs the included binding's pending work with the values just handed to it in this pass.
        executeBindingsOn(routePlannerBottomSheetContent);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once so that the null check and the call use the same instance; a null view model
        // drops the click.
        TrackPlannerFragmentViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                viewModel.onBackPressed();
                break;
            }
            case 2: {
                viewModel.onAddPointClick();
                break;
            }
            case 3: {
                viewModel.onDriveClick();
                break;
            }
            case 4: {
                viewModel.onShareClick();
                break;
            }
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): routePlannerBottomSheetContent
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): bottomSheetViewModel
        flag 3 (0x8L): bottomSheetContentViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
