/*
 * Wires fragment_lap_detail concretely. A static table maps each view id to a slot, mapBindings
 * fills a fifteen-slot array from the inflated tree, and the private constructor hands slots 1 to
 * 14 to the superclass while keeping slot 0, the CoordinatorLayout root. The binding has no
 * variables or observables, so the dirty flag is its only state: the constructor raises it,
 * requestRebind schedules a pass, and executeBindings clears it.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.sharedanalytics.R;
import com.zenribex.litpromx.modules.sharedanalytics.BR;

public class FragmentLapDetailBindingImpl extends FragmentLapDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so ids start at 1. Fourteen ids plus the root give the 15
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.satelliteView, 1);
        sViewsWithIds.put(R.id.viewContainer, 2);
        sViewsWithIds.put(R.id.lapView, 3);
        sViewsWithIds.put(R.id.lapRiderLayers, 4);
        sViewsWithIds.put(R.id.compareLapContainer, 5);
        sViewsWithIds.put(R.id.draggableSpeedViewContainer, 6);
        sViewsWithIds.put(R.id.hotLapPanelView, 7);
        sViewsWithIds.put(R.id.statDashboard, 8);
        sViewsWithIds.put(R.id.toolbarContainer, 9);
        sViewsWithIds.put(R.id.customSegmentUIOverlayContainer, 10);
        sViewsWithIds.put(R.id.driftCorrectionOverlayView, 11);
        sViewsWithIds.put(R.id.panelBG, 12);
        sViewsWithIds.put(R.id.subscriptionPanelView, 13);
        sViewsWithIds.put(R.id.spinner, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentLapDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Example: satelliteView's id maps to slot 1, so mapBindings stores that ImageView in
        // bindings[1], and the private constructor casts it for the satelliteView parameter.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentLapDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are reserved. The casts follow the superclass's alphabetical
        // parameters, so compareLapContainer takes slot 5 first and viewContainer takes slot 2
        // last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (com.zenribex.litpromx.modules.sharedanalytics.views.DriftCorrectionOverlayView) bindings[11]
            , (com.zenribex.litpromx.modules.lpmain.views.HotLapPanelView) bindings[7]
            , (com.zenribex.litpromx.modules.sharedanalytics.views.LapRiderLayersView) bindings[4]
            , (com.zenribex.litpromx.modules.lpmain.views.LapDetailLapView) bindings[3]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[14]
            , (com.zenribex.litpromx.modules.sharedanalytics.views.StatDashboardView) bindings[8]
            , (com.zenribex.litpromx.modules.lpmain.views.SubscriptionPanelView) bindings[13]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag, which mapBindings read to place the root in slot 0. setRootTag
        // then stores this binding on the root so later lookups return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flag under the lock marks the pending pass done. No view is updated because
        // this binding has no variables to apply.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
