/*
 * Connects the route preview controls to a RoutePreviewViewModel in both directions. Setting the
 * model, or a change to its previewActive property, raises bits in mDirtyFlags and requests a
 * rebind. executeBindings then copies the checked state from isPreviewActive and installs the
 * listeners on passes where the 0x4 bit is set. User actions come back through the two
 * _internalCallback methods, which use a source id to send the toggle to play or pause and the two
 * image views to cycleSpeed or stop. They do nothing while no model is set.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.BR;

public class LayoutPreviewControlsBindingImpl extends LayoutPreviewControlsBinding implements com.brilabex.navi.generated.callback.OnClickListener.Listener, com.brilabex.navi.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding . IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * mboundView1 and mboundView2 have no field in the parent class and are kept only so they can
     * receive the speed and stop click listeners.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    // listeners
    private final com.brilabex.navi.views.ToggleImageButton.OnCheckedChangeListener mCallback10;
    /**
     * Each callback carries a source id: 1 for the toggle, 2 for mboundView1 and 3 for
     * mboundView2; the _internalCallback methods switch on that id.
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;

    public LayoutPreviewControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings gathers 3 views: slot 0 is playPause, and slots 1 and 2 are the two image
        // views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private LayoutPreviewControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the view model, matching
        // updateRegistration(0, ...) in the setter.
        super(bindingComponent, roots[0], 1
            , (com.brilabex.navi.views.ToggleImageButton) bindings[0]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.playPause.setTag(null);
        setRootTag(roots);
        // listeners
        mCallback12 = new com.brilabex.navi.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.brilabex.navi.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback11 = new com.brilabex.navi.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the listener-install bit and is set only here, so listeners are attached
                // on the first pass and on any later invalidateAll; the 0x7 mask also includes it,
                // so that pass refreshes the checked state too.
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
        // Only the routePreviewViewModel id is accepted; any other id returns false and changes
        // nothing.
        if (BR.routePreviewViewModel == variableId) {
            setRoutePreviewViewModel((com.brilabex.navi.navigation.viewmodel.RoutePreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoutePreviewViewModel(@Nullable com.brilabex.navi.navigation.viewmodel.RoutePreviewViewModel RoutePreviewViewModel) {
        // updateRegistration moves the observer in local slot 0 from the old model to the new one,
        // so later property changes of the new model reach onFieldChange.
        updateRegistration(0, RoutePreviewViewModel);
        this.mRoutePreviewViewModel = RoutePreviewViewModel;
        synchronized(this) {
            // Bit 0x1 means the model reference changed; executeBindings treats it like a
            // previewActive change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.routePreviewViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRoutePreviewViewModel((com.brilabex.navi.navigation.viewmodel.RoutePreviewViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRoutePreviewViewModel(com.brilabex.navi.navigation.viewmodel.RoutePreviewViewModel RoutePreviewViewModel, int fieldId) {
        // BR._all means every property changed and sets the same bit as replacing the model, while
        // BR.previewActive sets 0x2; any other property id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.previewActive) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays false when the model is null, so the toggle is then shown unchecked.
        boolean androidXDatabindingViewDataBindingSafeUnboxRoutePreviewViewModelIsPreviewActive = false;
        com.brilabex.navi.navigation.viewmodel.RoutePreviewViewModel routePreviewViewModel = mRoutePreviewViewModel;

        // Any of the bits 0x1, 0x2 or 0x4 triggers a fresh read of isPreviewActive; for example,
        // dirtyFlags of 0x2 alone reads it but skips the listener setup below.
        if ((dirtyFlags & 0x7L) != 0) {



                if (routePreviewViewModel != null) {
                    androidXDatabindingViewDataBindingSafeUnboxRoutePreviewViewModelIsPreviewActive = routePreviewViewModel.isPreviewActive();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback11);
            this.mboundView2.setOnClickListener(mCallback12);
            this.playPause.setOnCheckedChangedListener(mCallback10);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The only place where playPause's checked state is set from the model.
            this.playPause.setChecked(androidXDatabindingViewDataBindingSafeUnboxRoutePreviewViewModelIsPreviewActive);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , com.brilabex.navi.views.ToggleImageButton callbackArg_0, boolean callbackArg_1) {
        // The model field is read once, so the null check and the call use the same reference even
        // if the setter runs meanwhile.
        com.brilabex.navi.navigation.viewmodel.RoutePreviewViewModel routePreviewViewModel = mRoutePreviewViewModel;
        // routePreviewViewModel != null
        boolean routePreviewViewModelJavaLangObjectNull = false;



        routePreviewViewModelJavaLangObjectNull = (routePreviewViewModel) != (null);
        if (routePreviewViewModelJavaLangObjectNull) {




            // callbackArg_1 is the new checked state: true calls play and false calls pause.
            if(callbackArg_1) {
                // routePreviewViewModel.play()
                routePreviewViewModel.play();
            } else {
                // routePreviewViewModel.pause()
                routePreviewViewModel.pause();
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.brilabex.navi.navigation.viewmodel.RoutePreviewViewModel routePreviewViewModel = mRoutePreviewViewModel;
        // routePreviewViewModel != null
        boolean routePreviewViewModelJavaLangObjectNull = false;



        // sourceId 3 comes from mboundView2 and stops the preview, 2 comes from mboundView1 and
        // cycles the speed, and any other id is ignored.
        switch(sourceId) {
            case 3: {
                routePreviewViewModelJavaLangObjectNull = (routePreviewViewModel) != (null);
                if (routePreviewViewModelJavaLangObjectNull) {
                    // routePreviewViewModel.stop()
                    routePreviewViewModel.stop();
                }
                break;
            }
            case 2: {
                routePreviewViewModelJavaLangObjectNull = (routePreviewViewModel) != (null);
                if (routePreviewViewModelJavaLangObjectNull) {
                    // routePreviewViewModel.cycleSpeed()
                    routePreviewViewModel.cycleSpeed();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
