/*
 * Keeps the legal settings screen in step with LegalSettingsViewModel. Three LiveData<Boolean>
 * values decide whether the riding coach, navigation and roadside assistance rows (each a button
 * plus a divider) are VISIBLE or GONE, and four click listeners forward taps to view-model
 * handlers. Every change is recorded as a bit in mDirtyFlags and then asks for a rebind. Changes
 * come from setViewModel, from LiveData callbacks routed through onFieldChange, and from
 * invalidateAll. executeBindings later takes and clears those bits under the lock and reapplies
 * only the views they affect. Taps arrive in _internalCallbackOnClick carrying a fixed source id.
 */
package com.veldanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

public class FragmentSettingsLegalBindingImpl extends FragmentSettingsLegalBinding implements com.veldanix.generated.callback.OnClickListener.Listener {

    /**
     * No other layouts are included, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 8–13 of the bindings array. Slots 0–7 are the scroll root
        // plus the button and divider views that carry bindings, and mapBindings locates those
        // from layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.listDivider, 10);
        sViewsWithIds.put(R.id.generalAppDivider, 11);
        sViewsWithIds.put(R.id.startGuideline, 12);
        sViewsWithIds.put(R.id.endGuideline, 13);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Each callback is tied to the source id it passes to _internalCallbackOnClick: mCallback19 is
     * 1 (general app), mCallback20 is 2 (navigation), mCallback21 is 3 (riding coach) and
     * mCallback22 is 4 (roadside assistance).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    /**
     * mapBindings walks the root and fills an array of 14 slots, indexes 0–13, so the highest slot
     * in sViewsWithIds (13) fits.
     */
    public FragmentSettingsLegalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed up is the number of observable slots, which updateLiveDataRegistration uses as
     * 0, 1 and 2. The casts must follow the base constructor's parameter order; for example, slot
     * 1 is generalAppButton and slot 13 is endGuideline.
     */
    private FragmentSettingsLegalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            );
        // Clears the tags that mapBindings used to locate slots 0–7, now that the references are
        // held in fields.
        this.generalAppButton.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.navigationButton.setTag(null);
        this.navigationDivider.setTag(null);
        this.ridingCoachButton.setTag(null);
        this.ridingCoachDivider.setTag(null);
        this.roadsideAssistanceButton.setTag(null);
        this.roadsideAssistanceDivider.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the root later.
        setRootTag(root);
        // listeners
        mCallback21 = new com.veldanix.generated.callback.OnClickListener(this, 3);
        mCallback19 = new com.veldanix.generated.callback.OnClickListener(this, 1);
        mCallback20 = new com.veldanix.generated.callback.OnClickListener(this, 2);
        mCallback22 = new com.veldanix.generated.callback.OnClickListener(this, 4);
        // Runs only after the callbacks exist, because the first executeBindings pass attaches
        // them to the buttons.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. Bit 0x10 lies inside every mask that executeBindings tests (0x1f,
     * 0x19, 0x1a, 0x1c and 0x10). It alone therefore forces all three LiveData to be re-read and
     * the listeners to be reattached, so no overwritten bit is lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any set bit means a rebind is still owed; this layout has no child bindings that also need
     * asking.
     */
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
     * Returns false for any id other than viewModel, so the caller learns this layout has no such
     * variable. A matching id paired with an object of another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 232 is the variable id of viewModel
        if (232 == variableId) {
            setViewModel((com.veldanix.bikeapp.viewmodel.LegalSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 lies inside masks 0x19, 0x1a and 0x1c, so the next pass re-reads and re-registers
     * all three visibility LiveData from the new view model. The bit is not in 0x10, so the click
     * listeners are left in place; they read mViewModel when tapped. A null view model hides all
     * three rows.
     */
    @Override
    public void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.LegalSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 is riding coach, 1 is
     * navigation and 2 is roadside assistance. A true result makes the base class schedule a
     * rebind; unknown slots return false and change nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRidingCoachItemVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelNavigationItemVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRsaItemVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData's value itself changed. Bit 0x1 falls only inside mask 0x19
     * (0x1 & 0x1a and 0x1 & 0x1c are both 0), so the next pass refreshes just the riding coach
     * row.
     */
    private boolean onChangeViewModelRidingCoachItemVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRidingCoachItemVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x2, which only mask 0x1a contains, so only the navigation row is
     * refreshed.
     */
    private boolean onChangeViewModelNavigationItemVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNavigationItemVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x4, which only mask 0x1c contains, so only the roadside assistance
     * row is refreshed.
     */
    private boolean onChangeViewModelRsaItemVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRsaItemVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock before touching any view. A change that arrives
     * during this pass then sets fresh bits and requests another pass instead of being wiped out.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults never reach a view, because each setVisibility call below is guarded by
        // the same mask as the section that computes its value.
        int viewModelRidingCoachItemVisibleViewGONEViewVISIBLE = 0;
        int viewModelNavigationItemVisibleViewGONEViewVISIBLE = 0;
        java.lang.Boolean viewModelRidingCoachItemVisibleGet = null;
        int viewModelRsaItemVisibleViewGONEViewVISIBLE = 0;
        com.veldanix.bikeapp.viewmodel.LegalSettingsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRidingCoachItemVisible = null;
        boolean viewModelRidingCoachItemVisibleBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNavigationItemVisible = null;
        java.lang.Boolean viewModelNavigationItemVisibleGet = null;
        boolean viewModelNavigationItemVisibleBoolean = false;
        boolean viewModelRsaItemVisibleBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRsaItemVisible = null;
        java.lang.Boolean viewModelRsaItemVisibleGet = null;

        // 0x1f covers bits 0–4, which are all the source bits; the higher bits are only ever set
        // on the local copy below.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1: a full refresh, a new view model or a change in the riding
            // coach value.
            if ((dirtyFlags & 0x19L) != 0) {

                        // Without a view model the LiveData stays null. Registration slot 0 is
                        // then emptied, and safeUnbox(null) yields false, which gives View.GONE.
                        if (viewModel != null) {
                            // read viewModel.ridingCoachItemVisible
                            viewModelRidingCoachItemVisible = viewModel.getRidingCoachItemVisible();
                        }
                        // Points slot 0 at whichever LiveData the current view model returns, so
                        // later value changes reach onFieldChange with localFieldId 0. When view
                        // models are swapped, observation moves to the new one.
                        updateLiveDataRegistration(0, viewModelRidingCoachItemVisible);


                        if (viewModelRidingCoachItemVisible != null) {
                            // read viewModel.ridingCoachItemVisible.getValue()
                            viewModelRidingCoachItemVisibleGet = viewModelRidingCoachItemVisible.getValue();
                        }


                        // read safeUnbox(viewModel.ridingCoachItemVisible.getValue())
                        viewModelRidingCoachItemVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRidingCoachItemVisibleGet);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelRidingCoachItemVisibleBoolean) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read safeUnbox(viewModel.ridingCoachItemVisible.getValue()) ? View.VISIBLE : View.GONE
                        viewModelRidingCoachItemVisibleViewGONEViewVISIBLE = ((viewModelRidingCoachItemVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1a is 0x10 | 0x8 | 0x2, the navigation row's triggers; the steps mirror the riding
            // coach block but use slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.navigationItemVisible
                            viewModelNavigationItemVisible = viewModel.getNavigationItemVisible();
                        }
                        updateLiveDataRegistration(1, viewModelNavigationItemVisible);


                        if (viewModelNavigationItemVisible != null) {
                            // read viewModel.navigationItemVisible.getValue()
                            viewModelNavigationItemVisibleGet = viewModelNavigationItemVisible.getValue();
                        }


                        // read safeUnbox(viewModel.navigationItemVisible.getValue())
                        viewModelNavigationItemVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNavigationItemVisibleGet);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelNavigationItemVisibleBoolean) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read safeUnbox(viewModel.navigationItemVisible.getValue()) ? View.VISIBLE : View.GONE
                        viewModelNavigationItemVisibleViewGONEViewVISIBLE = ((viewModelNavigationItemVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c is 0x10 | 0x8 | 0x4, the roadside assistance row's triggers, using slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.rsaItemVisible
                            viewModelRsaItemVisible = viewModel.getRsaItemVisible();
                        }
                        updateLiveDataRegistration(2, viewModelRsaItemVisible);


                        if (viewModelRsaItemVisible != null) {
                            // read viewModel.rsaItemVisible.getValue()
                            viewModelRsaItemVisibleGet = viewModelRsaItemVisible.getValue();
                        }


                        // read safeUnbox(viewModel.rsaItemVisible.getValue())
                        viewModelRsaItemVisibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRsaItemVisibleGet);
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelRsaItemVisibleBoolean) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read safeUnbox(viewModel.rsaItemVisible.getValue()) ? View.VISIBLE : View.GONE
                        viewModelRsaItemVisibleViewGONEViewVISIBLE = ((viewModelRsaItemVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Only invalidateAll sets 0x10, so the listeners are attached on the first pass and on
        // full refreshes, not on every view model change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.generalAppButton.setOnClickListener(mCallback19);
            this.navigationButton.setOnClickListener(mCallback20);
            this.ridingCoachButton.setOnClickListener(mCallback21);
            this.roadsideAssistanceButton.setOnClickListener(mCallback22);
        }
        // The button and its divider share one value, so a row and its separator always appear or
        // vanish together.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.navigationButton.setVisibility(viewModelNavigationItemVisibleViewGONEViewVISIBLE);
            this.navigationDivider.setVisibility(viewModelNavigationItemVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.ridingCoachButton.setVisibility(viewModelRidingCoachItemVisibleViewGONEViewVISIBLE);
            this.ridingCoachDivider.setVisibility(viewModelRidingCoachItemVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.roadsideAssistanceButton.setVisibility(viewModelRsaItemVisibleViewGONEViewVISIBLE);
            this.roadsideAssistanceDivider.setVisibility(viewModelRsaItemVisibleViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        
        // A tap made while no view model is set does nothing. Each case reads mViewModel once and
        // calls the matching handler only if it is non-null.
        switch(sourceId) {
            // Source id 1 comes from mCallback19 on generalAppButton.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.LegalSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onGeneralAppClicked();
                }
                break;
            }
            // Source id 2 comes from mCallback20 on navigationButton.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.LegalSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onNavigationClicked();
                }
                break;
            }
            // Source id 3 comes from mCallback21 on ridingCoachButton.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.LegalSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRidingCoachClicked();
                }
                break;
            }
            // Source id 4 comes from mCallback22 on roadsideAssistanceButton.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.LegalSettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRoadsideAssistanceClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ridingCoachItemVisible
        flag 1 (0x2L): viewModel.navigationItemVisible
        flag 2 (0x4L): viewModel.rsaItemVisible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.ridingCoachItemVisible.getValue()? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.ridingCoachItemVisible.getValue()? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.navigationItemVisible.getValue()? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.navigationItemVisible.getValue()? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.rsaItemVisible.getValue()? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.rsaItemVisible.getValue()? View.VISIBLE : View.GONE
    flag mapping end*/
}
