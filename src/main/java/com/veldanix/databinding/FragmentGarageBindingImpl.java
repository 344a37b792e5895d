/*
 * Binds a GarageViewModel to the garage fragment layout. Each observable the model exposes is
 * watched through a numbered local field, and a change sets one bit in mDirtyFlags.
 * executeBindings later reads only the dirty sources and pushes visibilities, a bitmap and a
 * LiveData into the views. Bits 0x1 to 0x80 belong to local fields 0 to 7, 0x100 to the viewModel
 * variable and 0x200 to a full invalidation. The included user_welcome binding is kept in step:
 * invalidation, pending checks, the lifecycle owner and execution are all forwarded to it. Flags
 * are read and cleared under the object's lock, so a change that races a bind is kept for the next
 * pass.
 */
package com.veldanix.databinding;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.GarageViewModel;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Concrete binding that fills the view fields declared by FragmentGarageBinding and implements its
 * setViewModel.
 */
public class FragmentGarageBindingImpl extends FragmentGarageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots in total. Slot 0 is the root, which hosts one include of
        // user_welcome whose binding lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"user_welcome"},
            new int[] {8},
            new int[] {com.veldanix.R.layout.user_welcome});
        // Views that have ids but no expressions of their own are mapped to slots 9 to 12, so they
        // can be handed to the superclass constructor by position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 9);
        sViewsWithIds.put(R.id.outerScroll, 10);
        sViewsWithIds.put(R.id.outerScrollContent, 11);
        sViewsWithIds.put(R.id.garageViewPager, 12);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final com.veldanix.bikeapp.ui.customviews.BottomCropFitYImageView mboundView3;

    public FragmentGarageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 13-entry array indexed by the slots
        // above, which the private constructor then casts to concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentGarageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed local fields, matching cases 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8
            , (com.veldanix.bikeapp.ui.pageindicator.PageIndicatorRecyclerView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            , (com.veldanix.bikeapp.ui.pageindicator.PageIndicatorRecyclerView) bindings[4]
            , (com.veldanix.bikeapp.ui.GarageScrollView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (com.veldanix.databinding.UserWelcomeBinding) bindings[8]
            );
        // Clearing the tags removes the markers that mapBindings used to find these bound views.
        this.fixedPageIndicator.setTag(null);
        this.garagePageProgress.setTag(null);
        // The two image views have no public field because only executeBindings touches them.
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.veldanix.bikeapp.ui.customviews.BottomCropFitYImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.movingPageIndicator.setTag(null);
        this.outermostLayout.setTag(null);
        this.pluginsCarouselPager.setTag(null);
        this.pluginsTitle.setTag(null);
        // Marks the include as contained by this binding, so its bindings run through
        // executeBindingsOn in this class.
        setContainedBinding(this.welcomeUserLayout);
        setRootTag(root);
        // Starts with everything dirty so the first executeBindings reads every source. The
        // all-ones initial value of mDirtyFlags is replaced here by 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough: 0x200 alone matches every section mask in
                // executeBindings, so earlier bits add nothing.
                mDirtyFlags = 0x200L;
        }
        welcomeUserLayout.invalidateAll();
        // requestRebind schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // An idle parent still reports pending work if the include has unbound changes.
        if (welcomeUserLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 232 is the id of the viewModel variable
        if (232 == variableId) {
            // A value of another type fails the cast with ClassCastException. Any other id returns
            // false, so callers can tell the variable was not set.
            setViewModel((com.veldanix.bikeapp.viewmodel.GarageViewModel) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.GarageViewModel ViewModel) {
        // Only the dirty bit is guarded by the lock. Setting 0x100 makes every section in
        // executeBindings re-read from the new model, and each registration there is replaced, so
        // the old model's sources stop driving this binding.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners of this binding that its viewModel property changed.
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData inside the include is observed only once it also has an owner, so the owner is
        // forwarded to it.
        welcomeUserLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration or
        // updateStateFlowRegistration in executeBindings. Returning true asks the base class for a
        // rebind, while an unknown slot returns false and nothing happens.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFixedPageIndicatorVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelWelcomeName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMovingPageIndicatorVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelPhotoBitmap((androidx.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
            case 4 :
                return onChangeViewModelDefaultPhotoVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelPluginsVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeWelcomeUserLayout((com.veldanix.databinding.UserWelcomeBinding) object, fieldId);
            case 7 :
                return onChangeViewModelLoadingIndicatorVisibility((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets bit 1 << localFieldId, but only for fieldId 0. Any other property id
     * from the same source returns false and leaves the views alone.
     */
    private boolean onChangeViewModelFixedPageIndicatorVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelFixedPageIndicatorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWelcomeName(androidx.lifecycle.LiveData<java.lang.String> ViewModelWelcomeName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMovingPageIndicatorVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelMovingPageIndicatorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhotoBitmap(androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> ViewModelPhotoBitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDefaultPhotoVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDefaultPhotoVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPluginsVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPluginsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is not in the 0x3bf mask of executeBindings. A change reported by the include alone
     * therefore re-reads no model data; only executeBindingsOn at the end reacts to it.
     */
    private boolean onChangeWelcomeUserLayout(com.veldanix.databinding.UserWelcomeBinding WelcomeUserLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * StateFlow changes arrive through slot 7, giving bit 0x80.
     */
    private boolean onChangeViewModelLoadingIndicatorVisibility(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelLoadingIndicatorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a snapshot and clearing it under the lock means changes raised during binding set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GarageViewModel viewModel = mViewModel;
        // These defaults stand for a null model or a null value. safeUnbox turns null into 0 or
        // false, and 0 equals View.VISIBLE, so with no model the indicators, the default photo and
        // the plugin views are shown, while a false purchase state hides garagePageProgress with
        // GONE.
        int viewModelFixedPageIndicatorVisibilityGetValue = 0;
        LiveData<String> viewModelWelcomeName = null;
        int viewModelMovingPageIndicatorVisibilityGetValue = 0;
        Bitmap viewModelPhotoBitmapGetValue = null;
        int viewModelDefaultPhotoVisibilityGetValue = 0;
        int viewModelPluginsVisibilityGetValue = 0;
        int garagePageProgressVisibility = 0;

        // 0x3bf covers bits 0x1 to 0x20, 0x80, 0x100 and 0x200, which is every source except the
        // include's own bit 0x40.
        if ((dirtyFlags & 0x3bfL) != 0) {


            // Each mask below is the source's own bit plus 0x100 and 0x200. For example, a
            // pageLive change sets 0x1, so only this read and the fixedPageIndicator update run,
            // while setViewModel (0x100) re-runs all of them.
            if ((dirtyFlags & 0x301L) != 0) {
                    LiveData<Integer> viewModelFixedPageIndicatorVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.fixedIndicatorVisibility
                        viewModelFixedPageIndicatorVisibility = viewModel.getFixedIndicatorVisibility();
                    }
                    // Registering again on every pass moves the observer to the current model's
                    // LiveData, or removes it when the model is null.
                    updateLiveDataRegistration(0, viewModelFixedPageIndicatorVisibility);

                    // read viewModel.pageLive.getValue()
                    viewModelFixedPageIndicatorVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelFixedPageIndicatorVisibility != null ? viewModelFixedPageIndicatorVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tokenLive
                        viewModelWelcomeName = viewModel.getTokenLive();
                    }
                    // The LiveData itself, not its value, is handed to the include's welcomeName
                    // variable further down.
                    updateLiveDataRegistration(1, viewModelWelcomeName);


                    if (viewModelWelcomeName != null) {
                        // read viewModel.tokenLive.getValue()
                        viewModelWelcomeName.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    LiveData<Integer> viewModelMovingPageIndicatorVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.movingIndicatorVisibility
                        viewModelMovingPageIndicatorVisibility = viewModel.getMovingIndicatorVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelMovingPageIndicatorVisibility);

                    // read viewModel.countLive.getValue()
                    viewModelMovingPageIndicatorVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelMovingPageIndicatorVisibility != null ? viewModelMovingPageIndicatorVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    LiveData<Bitmap> viewModelPhotoBitmap = null;
                    if (viewModel != null) {
                        // read viewModel.bikeBitmap
                        viewModelPhotoBitmap = viewModel.getBikeBitmap();
                    }
                    updateLiveDataRegistration(3, viewModelPhotoBitmap);


                    // With a null model or an empty LiveData the bitmap stays null and is passed
                    // on to setImageBitmap as null.
                    if (viewModelPhotoBitmap != null) {
                        // read viewModel.bikeBitmap.getValue()
                        viewModelPhotoBitmapGetValue = viewModelPhotoBitmap.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    LiveData<Integer> viewModelDefaultPhotoVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.visibilityStateReadOnly
                        viewModelDefaultPhotoVisibility = viewModel.getVisibilityStateReadOnly();
                    }
                    updateLiveDataRegistration(4, viewModelDefaultPhotoVisibility);

                    // read viewModel.defaultPhotoVisibility.getValue()
                    viewModelDefaultPhotoVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelDefaultPhotoVisibility != null ? viewModelDefaultPhotoVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    LiveData<Integer> viewModelPluginsVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.selectedIndexReadOnly
                        viewModelPluginsVisibility = viewModel.getSelectedIndexReadOnly();
                    }
                    updateLiveDataRegistration(5, viewModelPluginsVisibility);

                    // read viewModel.selectedIndexReadOnly.getValue()
                    viewModelPluginsVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelPluginsVisibility != null ? viewModelPluginsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x380L) != 0) {
                    StateFlow<Boolean> viewModelLoadingIndicatorVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.purchaseState
                        viewModelLoadingIndicatorVisibility = viewModel.getPurchaseState();
                    }
                    // The StateFlow goes through its own registration helper; like the LiveData
                    // calls, it replaces whatever slot 7 held before.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 7, viewModelLoadingIndicatorVisibility);

                    // read viewModel.purchaseState.getValue()
                    boolean viewModelLoadingIndicatorVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelLoadingIndicatorVisibility != null ? viewModelLoadingIndicatorVisibility.getValue() : null);
                    if((dirtyFlags & 0x380L) != 0) {
                        if(viewModelLoadingIndicatorVisibilityGetValue) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // read viewModel.purchaseState.getValue() ? View.VISIBLE : View.GONE
                    garagePageProgressVisibility = ((viewModelLoadingIndicatorVisibilityGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // In the apply phase, each view is touched only when its source bit, 0x100 or 0x200 is
        // set, reusing the values read above. For example, after a purchaseState change only
        // garagePageProgress is updated.
        if ((dirtyFlags & 0x301L) != 0) {
            this.fixedPageIndicator.setVisibility(viewModelFixedPageIndicatorVisibilityGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.garagePageProgress.setVisibility(garagePageProgressVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // The bitmap goes through the project's setImageBitmap adapter rather than being set
            // on the ImageView directly.
            com.veldanix.bikeapp.binding.BindingAdapters.setImageBitmap(this.mboundView2, viewModelPhotoBitmapGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.mboundView3.setVisibility(viewModelDefaultPhotoVisibilityGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.movingPageIndicator.setVisibility(viewModelMovingPageIndicatorVisibilityGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // One value drives both the carousel and its title, so they are shown and hidden
            // together. Whatever integer selectedIndexReadOnly holds is applied directly as a
            // visibility.
            this.pluginsCarouselPager.setVisibility(viewModelPluginsVisibilityGetValue);
            this.pluginsTitle.setVisibility(viewModelPluginsVisibilityGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.welcomeUserLayout.setWelcomeName(viewModelWelcomeName);
        }
        // Runs the include's pending bindings in this same pass, after its welcomeName may have
        // been set above.
        executeBindingsOn(welcomeUserLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
