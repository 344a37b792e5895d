/*
 * Binds the profile screen's views to a ProfileViewModel2. It reads twelve observable values and
 * several plain getters from the view model, then pushes them into text inputs, radio buttons, a
 * switch, a progress view and an included welcome header; taps and edit confirmations go back to
 * view-model methods. Changes come in through onFieldChange, which only sets bits in mDirtyFlags
 * and schedules a rebind. executeBindings later takes a snapshot of those bits and refreshes only
 * the views whose bits are set. The consent switch is two-way: its inverse listener writes the
 * checked state back into the view model, and every callback reads mViewModel at the moment it
 * fires.
 */
package com.veldanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldanix.R;
import com.veldanix.bikeapp.ui.customviews.EditTextViewState;

/**
 * Implements both callback Listener interfaces, so one instance receives every click and every
 * edit confirmation on this screen as an integer source id, which _internalCallbackOnClick and
 * _internalCallbackOnEditConfirmed dispatch.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding implements com.veldanix.generated.callback.OnClickListener.Listener, com.veldanix.generated.callback.OnEditConfirmedListener.Listener {

    /**
     * Describes the single included layout. The size of 36 is the same count passed to
     * mapBindings, so every view found in the layout lands at a fixed index of the bindings array
     * that the constructor casts from.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that carry only an id, with no binding expression, to their slots in the bindings
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot layout: tagged views with expressions use 0–22, the included header uses 23, and
        // id-only views use 24–35, which gives 36 slots in total.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        // The view at slot 1 hosts an include of user_welcome whose binding is stored at slot 23.
        // That is why the constructor casts bindings[23] to UserWelcomeBinding and treats it as a
        // child binding.
        sIncludes.setIncludes(1, new String[] {"user_welcome"},
            new int[] {23},
            new int[] {R.layout.user_welcome});
        // Views with no bound attributes are located by resource id rather than by tag. They are
        // still handed to the superclass so it can expose them as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.personalDataLayout, 24);
        sViewsWithIds.put(R.id.personalDataHeader, 25);
        sViewsWithIds.put(R.id.preferredDealerInfo, 26);
        sViewsWithIds.put(R.id.imageView9, 27);
        sViewsWithIds.put(R.id.listDivider, 28);
        sViewsWithIds.put(R.id.rideInformationLayout, 29);
        sViewsWithIds.put(R.id.riderInformationTitle, 30);
        sViewsWithIds.put(R.id.riderInformationHintTitle, 31);
        sViewsWithIds.put(R.id.radioSkillModeGroup, 32);
        sViewsWithIds.put(R.id.toolProModeLayout, 33);
        sViewsWithIds.put(R.id.proModeTitle, 34);
        sViewsWithIds.put(R.id.bottomPlaceholder, 35);
    }
    // dirty bits: 0-11 view model fields, 12 viewModel, 13 full rebind, 14-15 loading indicator branch
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Child binding of the included welcome layout. This class forwards invalidation, the
     * lifecycle owner and pending-binding checks to it, so the header never falls out of step with
     * this screen.
     */
    @Nullable
    private final UserWelcomeBinding mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    // listeners
    @Nullable
    private final com.veldanix.bikeapp.ui.customviews.AppEditTextLayout.EditConfirmedListener mCallback103;
    /**
     * Each listener field carries a fixed source id equal to its number minus 101; for example,
     * mCallback104 is built with id 3. The switch cases in the dispatch methods depend on these
     * ids, so changing one id means changing its case as well.
     */
    @Nullable
    private final com.veldanix.bikeapp.ui.customviews.AppEditTextLayout.EditConfirmedListener mCallback104;
    @Nullable
    private final View.OnClickListener mCallback105;
    @Nullable
    private final View.OnClickListener mCallback106;
    @Nullable
    private final View.OnClickListener mCallback107;
    @Nullable
    private final View.OnClickListener mCallback108;
    @Nullable
    private final View.OnClickListener mCallback109;
    @Nullable
    private final View.OnClickListener mCallback110;
    @Nullable
    private final View.OnClickListener mCallback111;
    @Nullable
    private final View.OnClickListener mCallback112;
    @Nullable
    private final com.veldanix.bikeapp.ui.customviews.AppEditTextLayout.EditConfirmedListener mCallback113;
    @Nullable
    private final com.veldanix.bikeapp.ui.customviews.AppEditTextLayout.EditConfirmedListener mCallback114;
    @Nullable
    private final View.OnClickListener mCallback102;

    /**
     * mapBindings walks the inflated root once and fills the 36-slot array using view tags,
     * sIncludes and sViewsWithIds. It then passes the array to the private constructor, which
     * casts each slot to its view type.
     */
    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the bindings array already filled by mapBindings. Index positions must stay in step
     * with sIncludes and sViewsWithIds, or the casts below would fail or pick the wrong view.
     */
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of observable local fields. It must match the cases 0–11 in
        // onFieldChange and the ids passed to updateLiveDataRegistration, because the base class
        // sizes its listener table from it.
        super(bindingComponent, root, 12
            , (com.veldanix.bikeapp.ui.customviews.AppEditTextLayout) bindings[20]
            , (android.view.View) bindings[35]
            , (com.veldanix.bikeapp.ui.customviews.AppEditTextLayout) bindings[11]
            , (android.widget.Switch) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (com.veldanix.bikeapp.ui.customviews.AppEditTextLayout) bindings[10]
            , (com.veldanix.bikeapp.ui.customviews.AppEditTextLayout) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.veldanix.bikeapp.ui.customviews.AppEditTextLayout) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[27]
            , (com.veldanix.bikeapp.ui.customviews.AppEditTextLayout) bindings[7]
            , (android.view.View) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (com.veldanix.bikeapp.ui.customviews.AppEditTextLayout) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioGroup) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (com.veldanix.bikeapp.ui.customviews.AppEditTextLayout) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views. This
        // frees each view's tag slot for other code once binding is set up.
        this.bodyWeightInput.setTag(null);
        this.ccuPassword.setTag(null);
        this.consentSwitch.setTag(null);
        this.deleteAccountLink.setTag(null);
        this.editProfileLink.setTag(null);
        this.emailInput.setTag(null);
        this.firstNameInput.setTag(null);
        this.garagePageProgress.setTag(null);
        this.gearWeightInput.setTag(null);
        this.imageView10.setTag(null);
        this.lastNameInput.setTag(null);
        this.logoffLink.setTag(null);
        // The root scroll view and the view at slot 4 have no public field, so they are kept
        // privately; mboundView4 receives the default-photo visibility.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // The included header binding is taken from slot 23, as declared in sIncludes.
        this.mboundView1 = (com.veldanix.databinding.UserWelcomeBinding) bindings[23];
        // Registers the included binding as a child of this one, so it is tied into this binding's
        // rebind cycle.
        setContainedBinding(this.mboundView1);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.nicknameInput.setTag(null);
        this.passwortResetLink.setTag(null);
        this.profileHeaderLayout.setTag(null);
        this.radioAdvanced.setTag(null);
        this.radioBasic.setTag(null);
        this.radioPro.setTag(null);
        this.riderNumberInput.setTag(null);
        this.selectPrefferedDealer.setTag(null);
        this.takePhotoImageButton.setTag(null);
        // Attaches this binding to the root view, so the binding can be looked up again from the
        // view.
        setRootTag(root);
        // listeners
        mCallback112 = new com.veldanix.generated.callback.OnClickListener(this, 11);
        // Listeners are created once, after every view field exists. They are attached only during
        // the full-rebind pass (bit 0x2000) of executeBindings, never on plain value changes.
        mCallback108 = new com.veldanix.generated.callback.OnClickListener(this, 7);
        mCallback113 = new com.veldanix.generated.callback.OnEditConfirmedListener(this, 12);
        mCallback109 = new com.veldanix.generated.callback.OnClickListener(this, 8);
        mCallback106 = new com.veldanix.generated.callback.OnClickListener(this, 5);
        mCallback110 = new com.veldanix.generated.callback.OnClickListener(this, 9);
        mCallback107 = new com.veldanix.generated.callback.OnClickListener(this, 6);
        mCallback111 = new com.veldanix.generated.callback.OnClickListener(this, 10);
        mCallback104 = new com.veldanix.generated.callback.OnEditConfirmedListener(this, 3);
        mCallback105 = new com.veldanix.generated.callback.OnClickListener(this, 4);
        mCallback102 = new com.veldanix.generated.callback.OnClickListener(this, 1);
        mCallback114 = new com.veldanix.generated.callback.OnEditConfirmedListener(this, 13);
        mCallback103 = new com.veldanix.generated.callback.OnEditConfirmedListener(this, 2);
        // Marks everything dirty, so the first executeBindings fills every view, registers every
        // observer and attaches all listeners.
        invalidateAll();
    }

    /**
     * Replaces the dirty flags with the full-rebind bit 0x2000 alone. That bit is enough, because
     * every mask tested in executeBindings includes 0x2000, so every read and write block runs.
     * Example: 0x2000 & 0x3004 is nonzero, so the weight labels are rebuilt even though their own
     * bit 0x4 is clear.
     */
    @Override
    public void invalidateAll() {
        // Written under the lock that onFieldChange and executeBindings also use, so a concurrent
        // change can't be lost between the write and the snapshot.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // The header has its own dirty state and must be invalidated separately; the same pass
        // then flushes it through executeBindingsOn.
        mboundView1.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when any local bit is set or the included header has pending work. Both must be
     * clear before this returns false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 232, which it routes to setViewModel. Any other id returns false,
     * telling the caller this layout has no such variable. A non-null object of another type makes
     * the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (232 == variableId) {
            setViewModel((com.veldanix.bikeapp.viewmodel.ProfileViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1000, which every view-model mask (0x3000 combined with a field bit) includes.
     * The next pass therefore re-reads every getter and re-registers every observer against the
     * new model, replacing the previous model's registrations. Listeners are not reattached,
     * because each callback reads mViewModel when it fires.
     */
    @Override
    public void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.ProfileViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is ORed in rather than assigned, so field changes already pending stay
            // queued alongside it.
            mDirtyFlags |= 0x1000L;
        }
        // Lets observers of this binding itself learn that its viewModel variable changed.
        notifyPropertyChanged(232);
        // Schedules the rebind; the view updates happen later, in executeBindings, not inside this
        // call.
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included header as well. LiveData and StateFlow values are
     * observed only while a lifecycle owner is set, so without this call the views get the values
     * present at bind time but don't follow later changes.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the index that executeBindings gave to updateLiveDataRegistration: 0 is
     * emailVisibility and 11 is proModeSwitchEnabled. Each handler sets bit 1 << localFieldId; for
     * example, photoBitmap at id 10 sets 0x400. Returning true tells the base class to schedule a
     * rebind, and unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelProRadioButtonCheckedStatus((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelWeightUnit((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelProModeSwitchChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelLoadingIndicatorVisibility((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelPreferredDealerText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelWelcomeName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelDefaultPhotoVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelAdvancedRadioButtonCheckedStatus((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelBeginnerRadioButtonCheckedStatus((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelPhotoBitmap((androidx.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
            case 11 :
                return onChangeViewModelProModeSwitchEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole value changed, which is the only kind of change a LiveData
     * reports, so bit 0x1 is set and true is returned. Any other fieldId is ignored. The eleven
     * handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangeViewModelEmailVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelEmailVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting the bit under the lock prevents a race with executeBindings, which
                    // reads and clears mDirtyFlags under the same lock.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only the pro radio button's checked state.
     */
    private boolean onChangeViewModelProRadioButtonCheckedStatus(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProRadioButtonCheckedStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 triggers rebuilding both weight labels, since they share the unit text.
     */
    private boolean onChangeViewModelWeightUnit(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelWeightUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is also set when the inverse switch listener writes this LiveData, which causes one
     * extra setChecked pass.
     */
    private boolean onChangeViewModelProModeSwitchChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProModeSwitchChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The loading flag is a StateFlow rather than a LiveData, but it reports through this same
     * path with bit 0x10.
     */
    private boolean onChangeViewModelLoadingIndicatorVisibility(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelLoadingIndicatorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPreferredDealerText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPreferredDealerText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 causes the LiveData holder to be handed to the included header again.
     */
    private boolean onChangeViewModelWelcomeName(androidx.lifecycle.LiveData<java.lang.String> ViewModelWelcomeName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDefaultPhotoVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDefaultPhotoVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdvancedRadioButtonCheckedStatus(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAdvancedRadioButtonCheckedStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBeginnerRadioButtonCheckedStatus(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBeginnerRadioButtonCheckedStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400, the highest-but-one field bit; photo changes refresh only imageView10.
     */
    private boolean onChangeViewModelPhotoBitmap(androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> ViewModelPhotoBitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 governs only the switch's enabled state, separately from its checked state at bit
     * 0x8.
     */
    private boolean onChangeViewModelProModeSwitchEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProModeSwitchEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads from the view model only the values whose bits are set,
     * re-registering observers as it goes; then it writes to only the views whose masks match.
     * Each mask is one field bit combined with 0x3000. A single field change therefore refreshes
     * one group of views, while a new view model or a full invalidate refreshes all of them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock. A change that arrives while views are
        // being written sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null, false or 0. When the view model or a LiveData is absent,
        // these defaults are what reach the views; for example, a visibility of 0 equals
        // View.VISIBLE.
        java.lang.String viewModelPreferredDealerTextGet = null;
        boolean viewModelProRadioButtonCheckedStatusGetValue = false;
        EditTextViewState ccuPasswordViewState = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelEmailVisibility = null;
        boolean viewModelBeginnerRadioButtonCheckedStatusGetValue = false;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelLoadingIndicatorVisibility = null;
        java.lang.String viewModelPreferredDealerTextGetToString = null;
        android.graphics.Bitmap viewModelPhotoBitmapGetValue = null;
        EditTextViewState lastNameViewState = null;
        boolean viewModelAdvancedRadioButtonCheckedStatusGetValue = false;
        // The view model is copied into a local once, so a concurrent setViewModel can't swap it
        // partway through this pass.
        com.veldanix.bikeapp.viewmodel.ProfileViewModel2 viewModel = mViewModel;
        java.lang.String viewModelWeightUnitGetToStringWeightUnit = null;
        java.lang.String viewModelWeightUnitUpperCase = null;
        EditTextViewState nicknameViewState = null;
        boolean viewModelProModeSwitchEnabledGetValue = false;
        EditTextViewState riderNumberViewState = null;
        int viewModelDefaultPhotoVisibilityGetValue = 0;
        boolean viewModelProModeSwitchCheckedGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProModeSwitchChecked = null;
        androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> viewModelPhotoBitmap = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAdvancedRadioButtonCheckedStatus = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelWeightUnit = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPreferredDealerText = null;
        boolean viewModelLoadingIndicatorVisibilityGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDefaultPhotoVisibility = null;
        int viewModelWeightMaxLength = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelWelcomeName = null;
        java.lang.String viewModelWelcomeNameGetValue = null;
        EditTextViewState firstNameViewState = null;
        int viewModelEmailVisibilityGetValue = 0;
        EditTextViewState gearWeightViewState = null;
        java.lang.String bodyWeightLabel = null;
        int viewModelCcuPasswordVisibility = 0;
        EditTextViewState bodyWeightViewState = null;
        int viewModelPasswordResetVisibility = 0;
        int viewModelLoadingIndicatorVisibilityViewVISIBLEViewGONE = 0;
        int viewModelWeightUnitInvokeGetString = 0;
        int viewModelNameMaxLength = 0;
        java.lang.String gearWeightLabel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProModeSwitchEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBeginnerRadioButtonCheckedStatus = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProRadioButtonCheckedStatus = null;
        EditTextViewState emailViewState = null;

        // 0x3fff covers bits 0–13, that is, all twelve field bits plus the viewModel and
        // full-rebind bits. If none is set, there is nothing to read.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // These getters are not observable. They are re-read only when the view model is
            // replaced or everything is invalidated, so a later change in what they return stays
            // invisible until one of those happens.
            if ((dirtyFlags & 0x3000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.nicknameViewState
                        nicknameViewState = viewModel.getNicknameViewState();
                        // read viewModel.nameMaxLength
                        viewModelNameMaxLength = viewModel.getNameMaxLength();
                        // read viewModel.gearWeightViewState
                        gearWeightViewState = viewModel.getGearWeightViewState();
                        // read viewModel.lastNameViewState
                        lastNameViewState = viewModel.getLastNameViewState();
                        // read viewModel.riderNumberViewState
                        riderNumberViewState = viewModel.getRiderNumberViewState();
                        // read viewModel.emailViewState
                        emailViewState = viewModel.getEmailViewState();
                        // read viewModel.weightMaxLength
                        viewModelWeightMaxLength = viewModel.getWeightMaxLength();
                        // read viewModel.ccuPasswordVisibility
                        viewModelCcuPasswordVisibility = viewModel.getCcuPasswordVisibility();
                        // read viewModel.ccuPasswordViewState
                        ccuPasswordViewState = viewModel.getCcuPasswordViewState();
                        // read viewModel.bodyWeightViewState
                        bodyWeightViewState = viewModel.getBodyWeightViewState();
                        // read viewModel.firstNameViewState
                        firstNameViewState = viewModel.getFirstNameViewState();
                        // read viewModel.passwordResetVisibility
                        viewModelPasswordResetVisibility = viewModel.getPasswordResetVisibility();
                }
            }

            // read viewModel.emailVisibility
            if ((dirtyFlags & 0x3001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getEmailVisibility
                        viewModelEmailVisibility = viewModel.getEmailVisibility();
                    }
                    // Registration id 0 matches case 0 in onFieldChange. Passing a null LiveData,
                    // when no view model is set, drops the observer previously held under that id,
                    // so a discarded view model stops driving the screen.
                    updateLiveDataRegistration(0, viewModelEmailVisibility);


                    // read viewModel.emailVisibility.getValue()
                    viewModelEmailVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmailVisibility != null ? viewModelEmailVisibility.getValue() : null);
            }
            // read viewModel.proRadioButtonCheckedStatus
            if ((dirtyFlags & 0x3002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getProRadioButtonCheckedStatus
                        viewModelProRadioButtonCheckedStatus = viewModel.getProRadioButtonCheckedStatus();
                    }
                    // Id 1 observes the pro radio button's checked state; a null value unboxes to
                    // false.
                    updateLiveDataRegistration(1, viewModelProRadioButtonCheckedStatus);


                    // read viewModel.proRadioButtonCheckedStatus.getValue()
                    viewModelProRadioButtonCheckedStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProRadioButtonCheckedStatus != null ? viewModelProRadioButtonCheckedStatus.getValue() : null);
            }
            // read viewModel.weightUnit
            if ((dirtyFlags & 0x3004L) != 0) {
                    // With no view model, viewModelWeightUnit stays null and its registration is
                    // cleared below.
                    if (viewModel != null) {
                        // read viewModel.getWeightUnit
                        viewModelWeightUnit = viewModel.getWeightUnit();
                    }
                    // Id 2. The Integer value is used as a string resource id to fetch the unit
                    // text.
                    updateLiveDataRegistration(2, viewModelWeightUnit);


                    // read viewModel.weightUnit.getValue()
                    viewModelWeightUnitInvokeGetString = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWeightUnit != null ? viewModelWeightUnit.getValue() : null);


                    // read getString(viewModel.weightUnit.getValue())
                    viewModelWeightUnitGetToStringWeightUnit = getRoot().getContext().getString(viewModelWeightUnitInvokeGetString);
                    // Upper-casing, for example: if the unit resource resolves to "kg", both
                    // labels receive "KG" as their format argument; a null string leaves the
                    // argument null.
                    if (viewModelWeightUnitGetToStringWeightUnit != null) {
                        viewModelWeightUnitUpperCase = viewModelWeightUnitGetToStringWeightUnit.toUpperCase();
                    }
                    // Both labels are built from the same unit text, so they always show the same
                    // unit. They are rebuilt only when the unit, the view model or the full-rebind
                    // bit changes.
                    bodyWeightLabel = this.bodyWeightInput.getResources().getString(R.string.suspension_rider_weight_label, viewModelWeightUnitUpperCase);
                    gearWeightLabel = this.gearWeightInput.getResources().getString(R.string.suspension_protective_gear_label, viewModelWeightUnitUpperCase);
            }
            // read viewModel.proModeSwitchChecked
            if ((dirtyFlags & 0x3008L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getProModeSwitchChecked
                        viewModelProModeSwitchChecked = viewModel.getProModeSwitchChecked();
                    }
                    // Id 3 observes the switch's MutableLiveData; the inverse listener at the
                    // bottom writes to this same object.
                    updateLiveDataRegistration(3, viewModelProModeSwitchChecked);


                    // read viewModel.proModeSwitchChecked.getValue()
                    viewModelProModeSwitchCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProModeSwitchChecked != null ? viewModelProModeSwitchChecked.getValue() : null);
            }
            // read viewModel.loadingIndicatorVisibility
            if ((dirtyFlags & 0x3010L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getLoadingIndicatorVisibility
                        viewModelLoadingIndicatorVisibility = viewModel.getLoadingIndicatorVisibility();
                    }
                    // StateFlow needs its own registration helper, but id 4 still arrives through
                    // onFieldChange case 4, like the LiveData ids.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelLoadingIndicatorVisibility);


                    // read viewModel.loadingIndicatorVisibility.getValue()
                    viewModelLoadingIndicatorVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingIndicatorVisibility != null ? viewModelLoadingIndicatorVisibility.getValue() : null) ;
                // The visibility computed below maps true to View.VISIBLE and false or a missing
                // value to View.GONE, so a hidden progress view takes up no layout space.
                if((dirtyFlags & 0x3010L) != 0) {
                    if(viewModelLoadingIndicatorVisibilityGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read viewModel.loadingIndicatorVisibility ? View.VISIBLE : View.GONE
                    viewModelLoadingIndicatorVisibilityViewVISIBLEViewGONE = ((viewModelLoadingIndicatorVisibilityGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // read viewModel.preferredDealerText
            if ((dirtyFlags & 0x3020L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getPreferredDealerText
                        viewModelPreferredDealerText = viewModel.getPreferredDealerText();
                    }
                    // Id 5 observes the dealer text; a null holder or a null value leaves the text
                    // null, which clears the label when written.
                    updateLiveDataRegistration(5, viewModelPreferredDealerText);


                    if (viewModelPreferredDealerText != null) {
                        // read viewModel.preferredDealerText.getValue()
                        viewModelPreferredDealerTextGet = viewModelPreferredDealerText.getValue();
                    }


                    // toString is applied only to a non-null value, so a missing dealer never
                    // throws here.
                    if (viewModelPreferredDealerTextGet != null) {
                        // read viewModel.preferredDealerText.getValue().toString()
                        viewModelPreferredDealerTextGetToString = viewModelPreferredDealerTextGet.toString();
                    }
            }
            // read viewModel.welcomeName
            if ((dirtyFlags & 0x3040L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getWelcomeName
                        viewModelWelcomeName = viewModel.getWelcomeName();
                    }
                    // Id 6 observes the welcome name. The header below receives the LiveData
                    // object itself, not the value read here.
                    updateLiveDataRegistration(6, viewModelWelcomeName);


                    if (viewModelWelcomeName != null) {
                        // read viewModel.welcomeName.getValue()
                        viewModelWelcomeNameGetValue = viewModelWelcomeName.getValue();
                    }
            }
            // read viewModel.defaultPhotoVisibility
            if ((dirtyFlags & 0x3080L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getDefaultPhotoVisibility
                        viewModelDefaultPhotoVisibility = viewModel.getDefaultPhotoVisibility();
                    }
                    // Id 7. The value is a View visibility constant applied directly to
                    // mboundView4; a null value unboxes to 0, which is VISIBLE.
                    updateLiveDataRegistration(7, viewModelDefaultPhotoVisibility);


                    // read viewModel.defaultPhotoVisibility.getValue()
                    viewModelDefaultPhotoVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDefaultPhotoVisibility != null ? viewModelDefaultPhotoVisibility.getValue() : null);
            }
            // read viewModel.advancedRadioButtonCheckedStatus
            if ((dirtyFlags & 0x3100L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getAdvancedRadioButtonCheckedStatus
                        viewModelAdvancedRadioButtonCheckedStatus = viewModel.getAdvancedRadioButtonCheckedStatus();
                    }
                    // Id 8 observes the advanced radio button's checked state.
                    updateLiveDataRegistration(8, viewModelAdvancedRadioButtonCheckedStatus);


                    // read viewModel.advancedRadioButtonCheckedStatus.getValue()
                    viewModelAdvancedRadioButtonCheckedStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAdvancedRadioButtonCheckedStatus != null ? viewModelAdvancedRadioButtonCheckedStatus.getValue() : null);
            }
            // read viewModel.beginnerRadioButtonCheckedStatus
            if ((dirtyFlags & 0x3200L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getBeginnerRadioButtonCheckedStatus
                        viewModelBeginnerRadioButtonCheckedStatus = viewModel.getBeginnerRadioButtonCheckedStatus();
                    }
                    // Id 9 observes the basic radio button's checked state; the getter is named
                    // after a beginner mode but drives radioBasic.
                    updateLiveDataRegistration(9, viewModelBeginnerRadioButtonCheckedStatus);


                    // read viewModel.beginnerRadioButtonCheckedStatus.getValue()
                    viewModelBeginnerRadioButtonCheckedStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBeginnerRadioButtonCheckedStatus != null ? viewModelBeginnerRadioButtonCheckedStatus.getValue() : null);
            }
            // read viewModel.photoBitmap
            if ((dirtyFlags & 0x3400L) != 0) {
                    // A missing view model or an empty LiveData leaves the bitmap null, and that
                    // null is still passed to BindingAdapters.setImageBitmap.
                    if (viewModel != null) {
                        // read viewModel.getPhotoBitmap
                        viewModelPhotoBitmap = viewModel.getPhotoBitmap();
                    }
                    // Id 10 observes the photo bitmap.
                    updateLiveDataRegistration(10, viewModelPhotoBitmap);


                    if (viewModelPhotoBitmap != null) {
                        // read viewModel.photoBitmap.getValue()
                        viewModelPhotoBitmapGetValue = viewModelPhotoBitmap.getValue();
                    }
            }
            // read viewModel.proModeSwitchEnabled
            if ((dirtyFlags & 0x3800L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getProModeSwitchEnabled
                        viewModelProModeSwitchEnabled = viewModel.getProModeSwitchEnabled();
                    }
                    // Id 11 observes whether the switch may be toggled; a null value unboxes to
                    // false, so the switch is disabled.
                    updateLiveDataRegistration(11, viewModelProModeSwitchEnabled);


                    // read viewModel.proModeSwitchEnabled.getValue()
                    viewModelProModeSwitchEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProModeSwitchEnabled != null ? viewModelProModeSwitchEnabled.getValue() : null);
            }
        }

        // Write phase. Each computed label serves as both the hint and the floating label of its
        // input.
        if ((dirtyFlags & 0x3004L) != 0) {

            this.bodyWeightInput.setHintText(bodyWeightLabel);
            this.bodyWeightInput.setLabelText(bodyWeightLabel);
            this.gearWeightInput.setHintText(gearWeightLabel);
            this.gearWeightInput.setLabelText(gearWeightLabel);
        }
        // The body- and gear-weight inputs share weightMaxLength, and the nickname and
        // rider-number inputs share nameMaxLength. The CCU password and password-reset
        // visibilities come from plain getters, so they change only when this block runs.
        if ((dirtyFlags & 0x3000L) != 0) {

            this.bodyWeightInput.setMaxLength(viewModelWeightMaxLength);
            this.bodyWeightInput.setViewState(bodyWeightViewState);
            this.ccuPassword.setVisibility(viewModelCcuPasswordVisibility);
            this.ccuPassword.setViewState(ccuPasswordViewState);
            this.emailInput.setViewState(emailViewState);
            this.firstNameInput.setViewState(firstNameViewState);
            this.gearWeightInput.setMaxLength(viewModelWeightMaxLength);
            this.gearWeightInput.setViewState(gearWeightViewState);
            this.lastNameInput.setViewState(lastNameViewState);
            this.nicknameInput.setMaxLength(viewModelNameMaxLength);
            this.nicknameInput.setViewState(nicknameViewState);
            this.passwortResetLink.setVisibility(viewModelPasswordResetVisibility);
            this.riderNumberInput.setMaxLength(viewModelNameMaxLength);
            this.riderNumberInput.setViewState(riderNumberViewState);
        }
        // Runs only on a full rebind, which means construction or invalidateAll. A new view model
        // alone doesn't reattach these listeners, and doesn't need to, since each callback reads
        // mViewModel when it fires.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.bodyWeightInput.setOnEditConfirmedListener(mCallback113);
            // The switch gets no ordinary change listener, only the inverse listener, which pushes
            // each toggle back into proModeSwitchChecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.consentSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, consentSwitchandroidCheckedAttrChanged);
            this.deleteAccountLink.setOnClickListener(mCallback107);
            this.editProfileLink.setOnClickListener(mCallback109);
            this.gearWeightInput.setOnEditConfirmedListener(mCallback114);
            this.logoffLink.setOnClickListener(mCallback106);
            // The nickname and rider-number inputs report confirmations as edit ids 2 and 3.
            this.nicknameInput.setOnEditConfirmedListener(mCallback103);
            this.passwortResetLink.setOnClickListener(mCallback108);
            // The three skill radios go through project BindingAdapters rather than
            // setOnClickListener. Their clicks map to ids 10 (advanced), 9 (basic) and 11 (pro).
            com.veldanix.bikeapp.binding.BindingAdapters.setButtonOnClick(this.radioAdvanced, mCallback111);
            com.veldanix.bikeapp.binding.BindingAdapters.setButtonOnClick(this.radioBasic, mCallback110);
            com.veldanix.bikeapp.binding.BindingAdapters.setButtonOnClick(this.radioPro, mCallback112);
            this.riderNumberInput.setOnEditConfirmedListener(mCallback104);
            this.selectPrefferedDealer.setOnClickListener(mCallback105);
            // The photo button's tap reaches id 1, which calls onTakePhotoClick.
            com.veldanix.bikeapp.binding.BindingAdapters.setImageOnClick(this.takePhotoImageButton, mCallback102);
        }
        // The switch's checked state and enabled state come from separate LiveData (ids 3 and 11)
        // and refresh independently.
        if ((dirtyFlags & 0x3008L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.consentSwitch, viewModelProModeSwitchCheckedGetValue);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            this.consentSwitch.setEnabled(viewModelProModeSwitchEnabledGetValue);
        }
        // The email input's visibility is applied as a raw View constant; a missing value gives 0,
        // which shows the input.
        if ((dirtyFlags & 0x3001L) != 0) {

            this.emailInput.setVisibility(viewModelEmailVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            // Uses the VISIBLE/GONE value derived from the StateFlow in the read phase.
            this.garagePageProgress.setVisibility(viewModelLoadingIndicatorVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            // Refreshes only when bit 0x400, the view model or full rebind is set, so other field
            // changes never reload the image.
            com.veldanix.bikeapp.binding.BindingAdapters.setImageBitmap(this.imageView10, viewModelPhotoBitmapGetValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            // The header receives the LiveData holder rather than its value, and it must receive
            // it again whenever the view model changes the holder.
            this.mboundView1.setWelcomeName(viewModelWelcomeName);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // mboundView4 is shown or hidden by defaultPhotoVisibility.
            this.mboundView4.setVisibility(viewModelDefaultPhotoVisibilityGetValue);
        }
        // Each radio follows its own LiveData, so whether only one appears checked depends on the
        // values the view model publishes.
        if ((dirtyFlags & 0x3100L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioAdvanced, viewModelAdvancedRadioButtonCheckedStatusGetValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioBasic, viewModelBeginnerRadioButtonCheckedStatusGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioPro, viewModelProRadioButtonCheckedStatusGetValue);
        }
        // Rewritten only when the dealer text, the view model or the full-rebind bit changes.
        if ((dirtyFlags & 0x3020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectPrefferedDealer, viewModelPreferredDealerTextGetToString);
        }
        // Runs the header's pending bindings in this same pass, after setWelcomeName, so the
        // header shows the new name without waiting for a separate frame.
        executeBindingsOn(mboundView1);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 take photo, 4
        // dealer, 5 logoff, 6 delete account, 7 password reset, 8 edit profile, and 9–11 the skill
        // radios. The clicked view in callbackArg_0 is not passed on to any handler.
        switch(sourceId) {
            // Pro radio (id 11). Each case copies mViewModel into a local, so a concurrent
            // setViewModel can't null it between the check and the call; with no view model, the
            // tap does nothing.
            case 11: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.ProfileViewModel2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onProModeSelected();
                }
                break;
            }
            // Password-reset link (id 7). Its visibility comes from passwordResetVisibility, but
            // the handler doesn't check it.
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.ProfileViewModel2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPasswordResetClick();
                }
                break;
            }
            // Edit-profile link (id 8).
            case 8: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.ProfileViewModel2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onEditProfileClick();
                }
                break;
            }
            // Logoff link (id 5).
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.ProfileViewModel2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onLogoffClick();
                }
                break;
            }
            // Basic radio (id 9). The click goes to the view model, and the checked state returns
            // later through beginnerRadioButtonCheckedStatus.
            case 9: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.ProfileViewModel2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onBasicModeSelected();
                }
                break;
            }
            // Delete-account link (id 6).
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.ProfileViewModel2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDeleteAccountClick();
                }
                break;
            }
            // Advanced radio (id 10).
            case 10: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.ProfileViewModel2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAdvancedModeSelected();
                }
                break;
            }
            // Preferred-dealer row (id 4); the chosen dealer comes back through
            // preferredDealerText.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.ProfileViewModel2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPreferredDealerClick();
                }
                break;
            }
            // Photo button (id 1); a new image comes back through photoBitmap.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.ProfileViewModel2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onTakePhotoClick();
                }
                break;
            }
        }
    }
    /**
     * Confirmations carry no argument, so each view-model handler gets nothing from the input
     * here. The ids are 2 nickname, 3 rider number, 12 body weight and 13 gear weight.
     */
    @Override
    public final void _internalCallbackOnEditConfirmed(int sourceId ) {
        switch(sourceId) {
            // Body-weight input (id 12); like the click cases, a null view model makes this a
            // no-op.
            case 12: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.ProfileViewModel2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onBodyWeightConfirmed();
                }
                break;
            }
            // Rider-number input (id 3).
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.ProfileViewModel2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onRiderNumberConfirmed();
                }
                break;
            }
            // Gear-weight input (id 13).
            case 13: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.ProfileViewModel2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onGearWeightConfirmed();
                }
                break;
            }
            // Nickname input (id 2).
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.ProfileViewModel2 viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onNicknameConfirmed();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener consentSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the switch toggles: it reads isChecked and stores it in proModeSwitchChecked.
        // That LiveData then reports on id 3, which schedules setChecked on the switch with the
        // same value; the adapter writes only when the value differs, so the round trip stops
        // there.
        @Override
        public void onChange() {
            // Inverse of viewModel.proModeSwitchChecked
            boolean viewModelProModeSwitchCheckedConsentSwitchIsChecked = false;
            // viewModel
            com.veldanix.bikeapp.viewmodel.ProfileViewModel2 viewModel = mViewModel;
            // consentSwitch.isChecked
            viewModelProModeSwitchCheckedConsentSwitchIsChecked = consentSwitch.isChecked();
            // viewModel.proModeSwitchChecked != null
            boolean viewModelProModeSwitchCheckedJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getProModeSwitchChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelProModeSwitchChecked = null;

            // If the view model or its LiveData is null, the toggle is not stored anywhere, and
            // the switch simply keeps its new position.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelProModeSwitchChecked = (viewModel).getProModeSwitchChecked();

                viewModelProModeSwitchCheckedJavaLangObjectNull = (viewModelProModeSwitchChecked) != (null);
                if (viewModelProModeSwitchCheckedJavaLangObjectNull) {




                    // setValue is used rather than postValue; check-change events come from the
                    // switch's UI callback on the main thread, which setValue requires.
                    viewModelProModeSwitchChecked.setValue((java.lang.Boolean) (viewModelProModeSwitchCheckedConsentSwitchIsChecked));
                }
            }
        }
    };
}
