/*
 * Keeps a suspension-settings form in step with a SuspensionSettingViewModel. The constructor
 * resolves 75 view slots, hands them to the superclass, creates twenty callback objects and calls
 * invalidateAll. The long mDirtyFlags is the shared state: bits 0–21 each mark one observed
 * LiveData, bit 22 marks a new view model and bit 23 a full refresh. onFieldChange and
 * setViewModel only set bits. executeBindings later takes and clears them, re-reads the model,
 * re-registers observers and writes text, checked states and visibility. User input flows back
 * through the _internalCallback methods, keyed by source id, and through an inverse listener for
 * the notes text.
 */
package com.veldanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldanix.R;

/**
 * Implements both callback Listener interfaces, so each OnClickListener and
 * OnEditConfirmedListener built in the constructor can call back into this object with its own
 * source id. The view fields and the inherited mViewModel it reads and writes come from
 * FragmentSuspensionSettingsBinding, not from this class.
 */
public class FragmentSuspensionSettingsBindingImpl extends FragmentSuspensionSettingsBinding implements com.veldanix.generated.callback.OnClickListener.Listener, com.veldanix.generated.callback.OnEditConfirmedListener.Listener {

    /**
     * There are no included layouts. Passing null to mapBindings means the slots are filled only
     * from the views' binding tags and from the id table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 33–74 of the bindings array. These are views reached only by
     * id. Slots 0–32 come from binding tags, so the two ranges must not overlap. Every index here
     * must stay below the 75 passed to mapBindings, or the array lookup in the private constructor
     * would fail.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Built once per class load and shared by every instance. Adding a view to the layout that
        // the superclass needs by id means adding a put here with the next free slot, 75 or above,
        // and raising the array size passed to mapBindings to match.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 33);
        sViewsWithIds.put(R.id.toolbar, 34);
        sViewsWithIds.put(R.id.title, 35);
        sViewsWithIds.put(R.id.topBarDivider, 36);
        sViewsWithIds.put(R.id.layoutContainer, 37);
        sViewsWithIds.put(R.id.nameDivider, 38);
        sViewsWithIds.put(R.id.riderInformationTitle, 39);
        sViewsWithIds.put(R.id.skillModeTitle, 40);
        sViewsWithIds.put(R.id.radioSkillModeGroup, 41);
        sViewsWithIds.put(R.id.aboveWeightDivider, 42);
        sViewsWithIds.put(R.id.betweenWeightDivider, 43);
        sViewsWithIds.put(R.id.belowWeightDivider, 44);
        sViewsWithIds.put(R.id.trackTypeTitle, 45);
        sViewsWithIds.put(R.id.radioGroupTrackType, 46);
        sViewsWithIds.put(R.id.recommendationsDivider, 47);
        sViewsWithIds.put(R.id.factorySettingsTitle, 48);
        sViewsWithIds.put(R.id.forkTitle, 49);
        sViewsWithIds.put(R.id.forkDivider, 50);
        sViewsWithIds.put(R.id.forkCompressionTitle, 51);
        sViewsWithIds.put(R.id.forkCompressionDivider, 52);
        sViewsWithIds.put(R.id.forkReboundTitle, 53);
        sViewsWithIds.put(R.id.forkReboundDivider, 54);
        sViewsWithIds.put(R.id.forkPressureTitle, 55);
        sViewsWithIds.put(R.id.forkPressureDivider, 56);
        sViewsWithIds.put(R.id.forkHeightTitle, 57);
        sViewsWithIds.put(R.id.forkHeightDivider, 58);
        sViewsWithIds.put(R.id.shockTitle, 59);
        sViewsWithIds.put(R.id.shockDivider, 60);
        sViewsWithIds.put(R.id.compressionTitle, 61);
        sViewsWithIds.put(R.id.compressionDivider, 62);
        sViewsWithIds.put(R.id.compressionHsTitle, 63);
        sViewsWithIds.put(R.id.compressionHsDivider, 64);
        sViewsWithIds.put(R.id.reboundTitle, 65);
        sViewsWithIds.put(R.id.reboundDivider, 66);
        sViewsWithIds.put(R.id.notesDivider, 67);
        sViewsWithIds.put(R.id.personalNotesTitle, 68);
        sViewsWithIds.put(R.id.personalNotesImageButton, 69);
        sViewsWithIds.put(R.id.buttonDivider, 70);
        sViewsWithIds.put(R.id.startGuideline, 71);
        sViewsWithIds.put(R.id.endGuideline, 72);
        sViewsWithIds.put(R.id.endInfoButtonsGuideline, 73);
        sViewsWithIds.put(R.id.bottomBarLayout, 74);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with bit 23
     * alone. The onChange helpers, setViewModel and invalidateAll all write it inside
     * synchronized(this), and executeBindings swaps it to 0 under the same lock, so no bit is set
     * and cleared at the same moment.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array, the layout root. It has no field in the superclass, so it is
     * kept here, and the only use shown is clearing its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each callback field wraps this binding with a source id equal to the number in its name
     * minus 41. For example, mCallback49 carries 8, which _internalCallbackOnClick maps to
     * onTrackTypeInfoClicked. All of them are built once in the constructor and attached to views
     * only in a pass where bit 23 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    /**
     * The three EditConfirmedListener fields, mCallback42, mCallback47 and mCallback48, carry ids
     * 1, 6 and 7. They end in _internalCallbackOnEditConfirmed, not in the click dispatcher, so
     * their ids may share numbers with click ids without clashing.
     */
    @Nullable
    private final com.veldanix.bikeapp.ui.customviews.AppEditTextLayout.EditConfirmedListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final com.veldanix.bikeapp.ui.customviews.AppEditTextLayout.EditConfirmedListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final com.veldanix.bikeapp.ui.customviews.AppEditTextLayout.EditConfirmedListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    /**
     * Public entry point. mapBindings walks the view tree under root and returns a 75-element
     * array in which each view sits at its tag number or at the index given by sViewsWithIds.
     * Slots with no matching view stay null. The private constructor then unpacks the array.
     */
    public FragmentSuspensionSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 75, sIncludes, sViewsWithIds));
    }

    /**
     * Takes the filled array and finishes setup in a fixed order: superclass fields first, then
     * tags cleared, then callbacks created, and invalidateAll last.
     */
    private FragmentSuspensionSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of LiveData observer slots this binding uses, matching cases 0–21 in
        // onFieldChange. The casts then pass each slot's view in the order the superclass
        // constructor declares its parameters. Renumbering a slot or reordering an argument must
        // therefore agree with both the layout and that constructor, or a view lands in the wrong
        // field or a cast fails.
        super(bindingComponent, root, 22
                , (android.view.View) bindings[42]
                , (com.google.android.material.appbar.AppBarLayout) bindings[33]
                , (android.view.View) bindings[44]
                , (android.view.View) bindings[43]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[74]
                , (android.view.View) bindings[70]
                , (android.widget.RadioButton) bindings[22]
                , (android.view.View) bindings[62]
                , (android.view.View) bindings[64]
                , (android.widget.TextView) bindings[63]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[61]
                , (android.widget.TextView) bindings[28]
                , (android.widget.RadioButton) bindings[21]
                , (androidx.constraintlayout.widget.Guideline) bindings[72]
                , (androidx.constraintlayout.widget.Guideline) bindings[73]
                , (android.widget.ImageButton) bindings[19]
                , (android.widget.RadioGroup) bindings[20]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[48]
                , (android.view.View) bindings[52]
                , (android.widget.TextView) bindings[51]
                , (android.widget.TextView) bindings[24]
                , (android.view.View) bindings[50]
                , (android.view.View) bindings[58]
                , (android.widget.TextView) bindings[57]
                , (android.widget.TextView) bindings[27]
                , (android.view.View) bindings[56]
                , (android.widget.TextView) bindings[55]
                , (android.widget.TextView) bindings[26]
                , (android.view.View) bindings[54]
                , (android.widget.TextView) bindings[53]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[49]
                , (com.veldanix.bikeapp.ui.customviews.AppEditTextLayout) bindings[7]
                , (android.widget.RadioButton) bindings[23]
                , (android.widget.RadioButton) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
                , (android.widget.RadioButton) bindings[16]
                , (android.view.View) bindings[38]
                , (android.view.View) bindings[67]
                , (com.veldanix.bikeapp.ui.customviews.BackEventAwareEditText) bindings[31]
                , (android.widget.ImageButton) bindings[69]
                , (android.widget.TextView) bindings[68]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.RadioButton) bindings[3]
                , (android.widget.RadioButton) bindings[10]
                , (android.widget.RadioGroup) bindings[46]
                , (android.widget.RadioButton) bindings[9]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.RadioGroup) bindings[41]
                , (android.view.View) bindings[66]
                , (android.widget.TextView) bindings[65]
                , (android.widget.TextView) bindings[30]
                , (android.view.View) bindings[47]
                , (android.widget.TextView) bindings[39]
                , (com.veldanix.bikeapp.ui.customviews.AppEditTextLayout) bindings[6]
                , (android.widget.RadioButton) bindings[14]
                , (android.view.View) bindings[60]
                , (android.widget.TextView) bindings[59]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.TextView) bindings[40]
                , (android.widget.RadioButton) bindings[15]
                , (androidx.constraintlayout.widget.Guideline) bindings[71]
                , (com.veldanix.bikeapp.ui.customviews.AppEditTextLayout) bindings[1]
                , (android.widget.RadioGroup) bindings[13]
                , (android.widget.ImageButton) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[35]
                , (androidx.appcompat.widget.Toolbar) bindings[34]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageButton) bindings[8]
                , (android.widget.TextView) bindings[45]
                , (androidx.appcompat.widget.AppCompatButton) bindings[32]
                );
        // Clears the binding tag that mapBindings used to find each bound view, so no view carries
        // a leftover tag after its slot is filled. Only views with binding expressions are listed;
        // views reached by id alone had no such tag.
        this.classicRadio.setTag(null);
        this.compressionHsValue.setTag(null);
        this.compressionValue.setTag(null);
        this.crossCountryRadio.setTag(null);
        this.enduroStyleInfoImageButton.setTag(null);
        this.enduroStyleRadioGroup.setTag(null);
        this.enduroStyleTitle.setTag(null);
        this.forkCompressionValue.setTag(null);
        this.forkHeightValue.setTag(null);
        this.forkPressureValue.setTag(null);
        this.forkReboundValue.setTag(null);
        this.gearWeightEditText.setTag(null);
        this.hardEnduroRadio.setTag(null);
        this.hardRadio.setTag(null);
        // The root is read from slot 0 only here, between the other tag resets, since it has no
        // superclass field to receive it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mediumRadio.setTag(null);
        this.personalNotesEditText.setTag(null);
        this.radioAdvanced.setTag(null);
        this.radioBasic.setTag(null);
        this.radioEnduro.setTag(null);
        this.radioMx.setTag(null);
        this.radioPro.setTag(null);
        this.reboundValue.setTag(null);
        this.riderWeightEditText.setTag(null);
        this.sandRadio.setTag(null);
        this.skillLevelInfoImageButton.setTag(null);
        this.softRadio.setTag(null);
        this.suspensionSettingsNameEditText.setTag(null);
        this.terrainRadioGroup.setTag(null);
        this.terrainTypeInfoImageButton.setTag(null);
        this.terrainTypeTitle.setTag(null);
        this.trackTypeInfoImageButton.setTag(null);
        this.tutorialButton.setTag(null);
        // Tags the root view with this binding object, so the binding can later be looked up from
        // the view itself.
        setRootTag(root);
        // listeners
        mCallback49 = new com.veldanix.generated.callback.OnClickListener(this, 8);
        // Each callback is given a fixed source id. The switch statements in the two
        // _internalCallback methods test for exactly these numbers, so a changed id needs the
        // matching case changed as well. Ids 1, 6 and 7 are edit-confirmed; the rest are clicks.
        mCallback47 = new com.veldanix.generated.callback.OnEditConfirmedListener(this, 6);
        mCallback59 = new com.veldanix.generated.callback.OnClickListener(this, 18);
        mCallback48 = new com.veldanix.generated.callback.OnEditConfirmedListener(this, 7);
        mCallback45 = new com.veldanix.generated.callback.OnClickListener(this, 4);
        mCallback57 = new com.veldanix.generated.callback.OnClickListener(this, 16);
        mCallback58 = new com.veldanix.generated.callback.OnClickListener(this, 17);
        mCallback46 = new com.veldanix.generated.callback.OnClickListener(this, 5);
        mCallback43 = new com.veldanix.generated.callback.OnClickListener(this, 2);
        mCallback55 = new com.veldanix.generated.callback.OnClickListener(this, 14);
        mCallback42 = new com.veldanix.generated.callback.OnEditConfirmedListener(this, 1);
        mCallback56 = new com.veldanix.generated.callback.OnClickListener(this, 15);
        mCallback44 = new com.veldanix.generated.callback.OnClickListener(this, 3);
        mCallback52 = new com.veldanix.generated.callback.OnClickListener(this, 11);
        mCallback54 = new com.veldanix.generated.callback.OnClickListener(this, 13);
        mCallback53 = new com.veldanix.generated.callback.OnClickListener(this, 12);
        mCallback50 = new com.veldanix.generated.callback.OnClickListener(this, 9);
        mCallback51 = new com.veldanix.generated.callback.OnClickListener(this, 10);
        mCallback60 = new com.veldanix.generated.callback.OnClickListener(this, 19);
        mCallback61 = new com.veldanix.generated.callback.OnClickListener(this, 20);
        // Called only after every callback exists, because the first pass it schedules runs the
        // bit-23 block that attaches these callbacks to the views; a null callback there would
        // leave a control with no listener.
        invalidateAll();
    }

    /**
     * Overwrites the mask instead of ORing into it. Bit 23 alone is enough, because every
     * recompute and write mask includes 0x800000, so all values are refreshed. It is also the only
     * bit that attaches listeners. requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    /**
     * Reports whether any bit is still waiting for executeBindings. It reads under the same lock
     * the writers use, so a bit set just before the check is seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 232 and routes it to setViewModel with a cast. Any other id returns
     * false and leaves the state untouched. Passing an object of another type for 232 fails at the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (232 == variableId) {
            setViewModel((com.veldanix.bikeapp.viewmodel.SuspensionSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and then marks it dirty. The next pass therefore re-reads every
     * model-dependent value and moves all 22 observers to the new model's LiveData. A null model
     * is accepted: each slot is then unregistered and the boolean checked states fall back to
     * false through safeUnbox.
     */
    @Override
    public void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.SuspensionSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x400000 is bit 22. It lies above the 22 LiveData bits (0–21) and below the
            // full-refresh bit 23, and it appears in every recompute mask of the form 0xc0xxxx.
            mDirtyFlags |= 0x400000L;
        }
        // Tells listeners of this binding's own observable property 232 that it changed, before
        // the rebind is scheduled.
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the slot that LiveData was given
     * in updateLiveDataRegistration, so case n must cast to the type registered in slot n. Each
     * helper marks bit 1<<n, and a true result asks the base class to rebind. An unknown slot
     * returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProRadioButtonCheckedStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelForkPressureValue((androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.Double>>) object, fieldId);
            case 2 :
                return onChangeViewModelSoftRadioButtonCheckedStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelForkReboundClicksValue((androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer>>) object, fieldId);
            case 4 :
                return onChangeViewModelForkHeightRingsValue((androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer>>) object, fieldId);
            case 5 :
                return onChangeViewModelWeightUnit((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelEnduroRadioButtonCheckedStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelForkCompressionClicksValue((androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer>>) object, fieldId);
            case 8 :
                return onChangeViewModelHardRadioButtonCheckedStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelAdvancedRadioButtonCheckedStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelBeginnerRadioButtonCheckedStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelClassicRadioButtonCheckedStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelHardEnduroRadioButtonCheckedStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                // Slot 13 is terrainTypeVisible. Its bit, 0x2000, drives the visibility swap
                // between the terrain and enduro-style views in executeBindings.
                return onChangeViewModelTerrainTypeVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelShockCompressionHsTurnsValue((androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.String>>) object, fieldId);
            case 15 :
                return onChangeViewModelMxRadioButtonCheckedStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                // Slot 16 is the notes MutableLiveData. It is observed like the others, so a value
                // stored by the inverse listener also comes back through here.
                return onChangeViewModelMutablePersonalNotesText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelCrossCountryRadioButtonCheckedStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelShockReboundValue((androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer>>) object, fieldId);
            case 19 :
                return onChangeViewModelSandRadioButtonCheckedStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeViewModelShockCompressionClicksValue((androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer>>) object, fieldId);
            case 21 :
                return onChangeViewModelMediumRadioButtonCheckedStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change a LiveData observer reports. For it this helper sets bit
     * 0 (slot 0) and returns true; any other fieldId is ignored. Every helper below repeats this
     * with its own bit: slot 5 (weightUnit) sets 0x20 and slot 21 (medium radio) sets 0x200000.
     */
    private boolean onChangeViewModelProRadioButtonCheckedStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProRadioButtonCheckedStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, fork pressure. Setting 0x2 later selects the 0xc00002 block, which re-reads the
     * CalculatedValue and rewrites forkPressureValue's text and visibility.
     */
    private boolean onChangeViewModelForkPressureValue(androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.Double>> ViewModelForkPressureValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSoftRadioButtonCheckedStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSoftRadioButtonCheckedStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelForkReboundClicksValue(androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer>> ViewModelForkReboundClicksValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelForkHeightRingsValue(androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer>> ViewModelForkHeightRingsValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, the weight unit. Its bit 0x20 recomputes both weight labels at once, because they
     * share a single unit text.
     */
    private boolean onChangeViewModelWeightUnit(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelWeightUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnduroRadioButtonCheckedStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnduroRadioButtonCheckedStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelForkCompressionClicksValue(androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer>> ViewModelForkCompressionClicksValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHardRadioButtonCheckedStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHardRadioButtonCheckedStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdvancedRadioButtonCheckedStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAdvancedRadioButtonCheckedStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBeginnerRadioButtonCheckedStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBeginnerRadioButtonCheckedStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClassicRadioButtonCheckedStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelClassicRadioButtonCheckedStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHardEnduroRadioButtonCheckedStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHardEnduroRadioButtonCheckedStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13's bit 0x2000 feeds the 0xc02000 masks, which control the visibility of six views at
     * once.
     */
    private boolean onChangeViewModelTerrainTypeVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelTerrainTypeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShockCompressionHsTurnsValue(androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.String>> ViewModelShockCompressionHsTurnsValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMxRadioButtonCheckedStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMxRadioButtonCheckedStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, personal notes. Setting 0x10000 leads to setText on personalNotesEditText,
     * including after the inverse listener has written the user's own text.
     */
    private boolean onChangeViewModelMutablePersonalNotesText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMutablePersonalNotesText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCrossCountryRadioButtonCheckedStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCrossCountryRadioButtonCheckedStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShockReboundValue(androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer>> ViewModelShockReboundValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSandRadioButtonCheckedStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSandRadioButtonCheckedStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20's bit 0x100000 combines with 0xc00000 into the 0xd00000 mask used for the shock
     * compression block and its write.
     */
    private boolean onChangeViewModelShockCompressionClicksValue(androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer>> ViewModelShockCompressionClicksValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 is the highest LiveData bit. Its 0x200000 with 0xc00000 gives the 0xe00000 mask for
     * the medium radio.
     */
    private boolean onChangeViewModelMediumRadioButtonCheckedStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMediumRadioButtonCheckedStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pass that requestRebind scheduled. It reads model values for every dirty bit and
     * then writes them to the views. Recompute and write are split, so each write uses a value
     * computed earlier in this same call.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and zeroes the field in one locked step. A change arriving during this
        // pass sets a fresh bit and triggers another pass, instead of being wiped at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every result starts at a neutral default: false, 0 or null. Each value is recomputed
        // only under its own mask and written only under that same mask, so a default is never
        // pushed into a view whose block was skipped.
        boolean viewModelProRadioButtonCheckedStatusGet = false;
        java.lang.String viewModelForkPressureValueBooleanHasValueForkPressureValueBooleanValueForkPressureValueDoubleValueBindingUtilistringSuspensionPressureUnitForkPressureValueDoubleValue = null;
        int viewModelForkPressureValueBooleanHasValueViewVISIBLEViewGONE = 0;
        boolean viewModelSoftRadioButtonCheckedStatusGet = false;
        java.lang.String viewModelForkReboundClicksValueBooleanHasValueForkReboundClicksValueBooleanValueForkReboundClicksValueIntegerValueBindingUtilistringSuspensionClicksForkReboundClicksValueIntegerValue = null;
        int viewModelForkReboundClicksValueBooleanHasValueViewVISIBLEViewGONE = 0;
        java.lang.String viewModelForkHeightRingsValueBooleanHasValueForkHeightRingsValueBooleanValueForkHeightRingsValueIntegerValueBindingUtilistringSuspensionRingsForkHeightRingsValueIntegerValue = null;
        int viewModelForkHeightRingsValueBooleanHasValueViewVISIBLEViewGONE = 0;
        java.lang.String viewModelWeightUnitContextStringViewModelWeightUnitGetToUpperCase = null;
        java.lang.String riderWeightLabel = null;
        java.lang.String gearWeightLabel = null;
        boolean viewModelEnduroRadioButtonCheckedStatusGet = false;
        java.lang.String viewModelForkCompressionClicksValueBooleanHasValueForkCompressionClicksValueBooleanValueForkCompressionClicksValueIntegerValueBindingUtilistringSuspensionClicksForkCompressionClicksValueIntegerValue = null;
        int viewModelForkCompressionClicksValueBooleanHasValueViewVISIBLEViewGONE = 0;
        // The model is copied once, so the whole pass works against a single model even if
        // setViewModel runs on another thread in the meantime.
        com.veldanix.bikeapp.viewmodel.SuspensionSettingViewModel viewModel = mViewModel;
        boolean viewModelHardRadioButtonCheckedStatusGet = false;
        boolean viewModelAdvancedRadioButtonCheckedStatusGet = false;
        boolean viewModelBeginnerRadioButtonCheckedStatusGet = false;
        boolean viewModelClassicRadioButtonCheckedStatusGet = false;
        boolean viewModelHardEnduroRadioButtonCheckedStatusGet = false;
        boolean viewModelTerrainTypeVisibleGetValue = false;
        int viewModelTerrainTypeVisibleGetValueViewINVISIBLEViewVISIBLE = 0;
        java.lang.String shockCompressionHsTurnsValueBooleanHasValueShockCompressionHsTurnsValueBooleanValueShockCompressionHsTurnsValueStringValueBindingUtilistringSuspensionTurnsShockCompressionHsTurnsValueStringValue = null;
        java.lang.String shockCompressionHsTurnsValueStringValue = null;
        int viewModelTerrainTypeVisibleGetValueViewVISIBLEViewINVISIBLE = 0;
        int viewModelShockCompressionHsTurnsValueBooleanHasValueViewVISIBLEViewGONE = 0;
        boolean viewModelMxRadioButtonCheckedStatusGet = false;
        java.lang.String viewModelMutablePersonalNotesTextGet = null;
        boolean viewModelCrossCountryRadioButtonCheckedStatusGet = false;
        java.lang.String shockReboundValueBooleanHasValueShockReboundValueBooleanValueShockReboundValueIntegerValueBindingUtilistringSuspensionClicksShockReboundValueIntegerValue = null;
        int shockReboundValueBooleanHasValueViewVISIBLEViewGONE = 0;
        boolean viewModelSandRadioButtonCheckedStatusGet = false;
        java.lang.String shockCompressionClicksValueBooleanHasValueShockCompressionClicksValueBooleanValueShockCompressionClicksValueIntegerValueBindingUtilistringSuspensionClicksShockCompressionClicksValueIntegerValue = null;
        int shockCompressionClicksValueBooleanHasValueViewVISIBLEViewGONE = 0;
        boolean viewModelMediumRadioButtonCheckedStatusGet = false;
        com.veldanix.bikeapp.ui.customviews.EnabledItemBase viewModelGetRiderWeightFieldBinding = null;
        com.veldanix.bikeapp.ui.customviews.EnabledItemBase viewModelGetProtectiveGearFieldBinding = null;
        com.veldanix.bikeapp.ui.customviews.EnabledItemBase viewModelGetNameFieldBinding = null;
        int viewModelGetMaxLength = 0;

        // 0xffffff covers bits 0–23. If nothing at all is dirty, the recompute section is skipped
        // entirely, and every write mask below also fails.
        if ((dirtyFlags & 0xffffffL) != 0) {

            // Mask 0xc00001 is the full refresh bit (0x800000), the new-model bit (0x400000) and
            // slot 0, joined by OR. Every block below follows this pattern with its own slot bit.
            if ((dirtyFlags & 0xc00001L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProRadioButtonCheckedStatus = null;
                if (viewModel != null) {
                    // read viewModel.proRadioButtonCheckedStatus
                    viewModelProRadioButtonCheckedStatus = viewModel.getPRO();
                }
                // Moves observer slot 0 to this LiveData and drops the one from any earlier model.
                // Passing null only unregisters the slot. Without this, a replaced model's
                // LiveData would keep triggering rebinds.
                updateLiveDataRegistration(0, viewModelProRadioButtonCheckedStatus);
                // A null LiveData or a null value unboxes to false, so the radio is shown
                // unchecked.
                viewModelProRadioButtonCheckedStatusGet = safeUnbox(viewModelProRadioButtonCheckedStatus != null ? viewModelProRadioButtonCheckedStatus.getValue() : null);
            }
            // CalculatedValue carries both a value and a hasValue flag. When there is no model, no
            // LiveData or no CalculatedValue, they stay null and false.
            if ((dirtyFlags & 0xc00002L) != 0) {
                androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.Double>> viewModelForkPressureValue = null;
                com.veldanix.bikeapp.util.CalculatedValue<java.lang.Double> viewModelForkPressureValueGetValue = null;
                java.lang.Double forkPressureValueDoubleValue = null;
                boolean forkPressureValueBooleanHasValue = false;
                if (viewModel != null) {
                    // read viewModel.forkPressureValue
                    viewModelForkPressureValue = viewModel.getHINTS_WEIGHT_PRESSURE();
                }
                updateLiveDataRegistration(1, viewModelForkPressureValue);
                if (viewModelForkPressureValue != null) {
                    viewModelForkPressureValueGetValue = viewModelForkPressureValue.getValue();
                }
                if (viewModelForkPressureValueGetValue != null) {
                    forkPressureValueDoubleValue = viewModelForkPressureValueGetValue.getValue();
                    forkPressureValueBooleanHasValue = viewModelForkPressureValueGetValue.getHasValue();
                }
                if ((dirtyFlags & 0xc00002L) != 0) {
                    dirtyFlags |= forkPressureValueBooleanHasValue ? 0x20000000000L : 0x10000000000L;
                }
                // The text is formatted with suspension_pressure_unit even when hasValue is false,
                // so the Double argument may be null. The next line then makes the view GONE in
                // that case, so that text is not shown.
                viewModelForkPressureValueBooleanHasValueForkPressureValueBooleanValueForkPressureValueDoubleValueBindingUtilistringSuspensionPressureUnitForkPressureValueDoubleValue = this.forkPressureValue.getResources().getString(R.string.suspension_pressure_unit, forkPressureValueDoubleValue);
                // hasValue true gives VISIBLE and false gives GONE, so a missing value also
                // removes the row's space from the layout.
                viewModelForkPressureValueBooleanHasValueViewVISIBLEViewGONE = forkPressureValueBooleanHasValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xc00004L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSoftRadioButtonCheckedStatus = null;
                if (viewModel != null) {
                    // read viewModel.softRadioButtonCheckedStatus
                    viewModelSoftRadioButtonCheckedStatus = viewModel.getSOFT();
                }
                updateLiveDataRegistration(2, viewModelSoftRadioButtonCheckedStatus);
                viewModelSoftRadioButtonCheckedStatusGet = safeUnbox(viewModelSoftRadioButtonCheckedStatus != null ? viewModelSoftRadioButtonCheckedStatus.getValue() : null);
            }
            if ((dirtyFlags & 0xc00008L) != 0) {
                androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer>> viewModelForkReboundClicksValue = null;
                com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer> viewModelForkReboundClicksValueGetValue = null;
                java.lang.Integer forkReboundClicksValueIntegerValue = null;
                boolean forkReboundClicksValueBooleanHasValue = false;
                if (viewModel != null) {
                    // read viewModel.forkReboundClicksValue
                    viewModelForkReboundClicksValue = viewModel.getHINTS_GEAR();
                }
                updateLiveDataRegistration(3, viewModelForkReboundClicksValue);
                if (viewModelForkReboundClicksValue != null) {
                    viewModelForkReboundClicksValueGetValue = viewModelForkReboundClicksValue.getValue();
                }
                if (viewModelForkReboundClicksValueGetValue != null) {
                    forkReboundClicksValueIntegerValue = viewModelForkReboundClicksValueGetValue.getValue();
                    forkReboundClicksValueBooleanHasValue = viewModelForkReboundClicksValueGetValue.getHasValue();
                }
                if ((dirtyFlags & 0xc00008L) != 0) {
                    dirtyFlags |= forkReboundClicksValueBooleanHasValue ? 0x8000000000L : 0x4000000000L;
                }
                // Fork rebound uses suspension_clicks, as do fork compression, shock compression
                // and shock rebound. Only the source LiveData and the target view differ between
                // those blocks.
                viewModelForkReboundClicksValueBooleanHasValueForkReboundClicksValueBooleanValueForkReboundClicksValueIntegerValueBindingUtilistringSuspensionClicksForkReboundClicksValueIntegerValue = this.forkReboundValue.getResources().getString(R.string.suspension_clicks, forkReboundClicksValueIntegerValue);
                viewModelForkReboundClicksValueBooleanHasValueViewVISIBLEViewGONE = forkReboundClicksValueBooleanHasValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xc00010L) != 0) {
                androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer>> viewModelForkHeightRingsValue = null;
                com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer> viewModelForkHeightRingsValueGetValue = null;
                java.lang.Integer forkHeightRingsValueIntegerValue = null;
                boolean forkHeightRingsValueBooleanHasValue = false;
                if (viewModel != null) {
                    // read viewModel.forkHeightRingsValue
                    viewModelForkHeightRingsValue = viewModel.getHINTS_SAG();
                }
                updateLiveDataRegistration(4, viewModelForkHeightRingsValue);
                if (viewModelForkHeightRingsValue != null) {
                    viewModelForkHeightRingsValueGetValue = viewModelForkHeightRingsValue.getValue();
                }
                if (viewModelForkHeightRingsValueGetValue != null) {
                    forkHeightRingsValueIntegerValue = viewModelForkHeightRingsValueGetValue.getValue();
                    forkHeightRingsValueBooleanHasValue = viewModelForkHeightRingsValueGetValue.getHasValue();
                }
                if ((dirtyFlags & 0xc00010L) != 0) {
                    dirtyFlags |= forkHeightRingsValueBooleanHasValue ? 0x2000000000L : 0x1000000000L;
                }
                // Fork height is formatted with suspension_rings from its Integer value, and shown
                // or hidden by hasValue like the others.
                viewModelForkHeightRingsValueBooleanHasValueForkHeightRingsValueBooleanValueForkHeightRingsValueIntegerValueBindingUtilistringSuspensionRingsForkHeightRingsValueIntegerValue = this.forkHeightValue.getResources().getString(R.string.suspension_rings, forkHeightRingsValueIntegerValue);
                viewModelForkHeightRingsValueBooleanHasValueViewVISIBLEViewGONE = forkHeightRingsValueBooleanHasValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Builds both weight labels from one observed value. Rider weight and protective gear
            // use different templates around the same unit text.
            if ((dirtyFlags & 0xc00020L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelWeightUnit = null;
                if (viewModel != null) {
                    // read viewModel.weightUnit
                    viewModelWeightUnit = viewModel.getUNIT_SYSTEM();
                }
                updateLiveDataRegistration(5, viewModelWeightUnit);
                // The weight unit LiveData carries a string resource id, not text. A null value
                // unboxes to 0, which is not looked up and leaves the unit text null.
                int viewModelWeightUnitGetValue = safeUnbox(viewModelWeightUnit != null ? viewModelWeightUnit.getValue() : null);
                java.lang.String weightUnitText = viewModelWeightUnitGetValue != 0 ? getRoot().getContext().getString(viewModelWeightUnitGetValue) : null;
                // The null check guards toUpperCase. If it fails, the unit stays null and the
                // label templates receive null. A unit text such as kg becomes KG.
                if (weightUnitText != null) {
                    viewModelWeightUnitContextStringViewModelWeightUnitGetToUpperCase = weightUnitText.toUpperCase();
                }
                // Both labels are computed here but written later under the same 0xc00020 mask, as
                // hint and label text alike.
                riderWeightLabel = this.riderWeightEditText.getResources().getString(R.string.suspension_rider_weight_label, viewModelWeightUnitContextStringViewModelWeightUnitGetToUpperCase);
                gearWeightLabel = this.gearWeightEditText.getResources().getString(R.string.suspension_protective_gear_label, viewModelWeightUnitContextStringViewModelWeightUnitGetToUpperCase);
            }
            if ((dirtyFlags & 0xc00040L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnduroRadioButtonCheckedStatus = null;
                if (viewModel != null) {
                    // read viewModel.enduroRadioButtonCheckedStatus
                    viewModelEnduroRadioButtonCheckedStatus = viewModel.getENDURO();
                }
                updateLiveDataRegistration(6, viewModelEnduroRadioButtonCheckedStatus);
                viewModelEnduroRadioButtonCheckedStatusGet = safeUnbox(viewModelEnduroRadioButtonCheckedStatus != null ? viewModelEnduroRadioButtonCheckedStatus.getValue() : null);
            }
            if ((dirtyFlags & 0xc00080L) != 0) {
                androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer>> viewModelForkCompressionClicksValue = null;
                com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer> viewModelForkCompressionClicksValueGetValue = null;
                java.lang.Integer forkCompressionClicksValueIntegerValue = null;
                boolean forkCompressionClicksValueBooleanHasValue = false;
                if (viewModel != null) {
                    // read viewModel.forkCompressionClicksValue
                    viewModelForkCompressionClicksValue = viewModel.getHINTS_BODY();
                }
                updateLiveDataRegistration(7, viewModelForkCompressionClicksValue);
                if (viewModelForkCompressionClicksValue != null) {
                    viewModelForkCompressionClicksValueGetValue = viewModelForkCompressionClicksValue.getValue();
                }
                if (viewModelForkCompressionClicksValueGetValue != null) {
                    forkCompressionClicksValueIntegerValue = viewModelForkCompressionClicksValueGetValue.getValue();
                    forkCompressionClicksValueBooleanHasValue = viewModelForkCompressionClicksValueGetValue.getHasValue();
                }
                if ((dirtyFlags & 0xc00080L) != 0) {
                    dirtyFlags |= forkCompressionClicksValueBooleanHasValue ? 0x20000000L : 0x10000000L;
                }
                viewModelForkCompressionClicksValueBooleanHasValueForkCompressionClicksValueBooleanValueForkCompressionClicksValueIntegerValueBindingUtilistringSuspensionClicksForkCompressionClicksValueIntegerValue = this.forkCompressionValue.getResources().getString(R.string.suspension_clicks, forkCompressionClicksValueIntegerValue);
                viewModelForkCompressionClicksValueBooleanHasValueViewVISIBLEViewGONE = forkCompressionClicksValueBooleanHasValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // maxLength and the three EnabledItemBase field states are read without observers.
            // They refresh only on a new model or a full refresh (mask 0xc00000), not when their
            // contents change.
            if ((dirtyFlags & 0xc00000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSuspensionNameMaxLength()
                    viewModelGetMaxLength = viewModel.getSuspensionNameMaxLength();
                    // read viewModel.riderWeightField
                    viewModelGetRiderWeightFieldBinding = viewModel.getRIDER_WEIGHT_ITEM();
                    // read viewModel.nameField
                    viewModelGetNameFieldBinding = viewModel.getNAME_ITEM();
                    // read viewModel.protectiveGearField
                    viewModelGetProtectiveGearFieldBinding = viewModel.getGEAR_WEIGHT_ITEM();
                }
            }
            // The hard, advanced, beginner, classic and hard-enduro blocks below repeat the radio
            // pattern: register the slot, then unbox the Boolean, with null giving false.
            if ((dirtyFlags & 0xc00100L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHardRadioButtonCheckedStatus = null;
                if (viewModel != null) {
                    // read viewModel.hardRadioButtonCheckedStatus
                    viewModelHardRadioButtonCheckedStatus = viewModel.getHARD();
                }
                updateLiveDataRegistration(8, viewModelHardRadioButtonCheckedStatus);
                viewModelHardRadioButtonCheckedStatusGet = safeUnbox(viewModelHardRadioButtonCheckedStatus != null ? viewModelHardRadioButtonCheckedStatus.getValue() : null);
            }
            if ((dirtyFlags & 0xc00200L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAdvancedRadioButtonCheckedStatus = null;
                if (viewModel != null) {
                    // read viewModel.advancedRadioButtonCheckedStatus
                    viewModelAdvancedRadioButtonCheckedStatus = viewModel.getADVANCED();
                }
                updateLiveDataRegistration(9, viewModelAdvancedRadioButtonCheckedStatus);
                viewModelAdvancedRadioButtonCheckedStatusGet = safeUnbox(viewModelAdvancedRadioButtonCheckedStatus != null ? viewModelAdvancedRadioButtonCheckedStatus.getValue() : null);
            }
            if ((dirtyFlags & 0xc00400L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBeginnerRadioButtonCheckedStatus = null;
                if (viewModel != null) {
                    // read viewModel.beginnerRadioButtonCheckedStatus
                    viewModelBeginnerRadioButtonCheckedStatus = viewModel.getBEGINNER();
                }
                updateLiveDataRegistration(10, viewModelBeginnerRadioButtonCheckedStatus);
                viewModelBeginnerRadioButtonCheckedStatusGet = safeUnbox(viewModelBeginnerRadioButtonCheckedStatus != null ? viewModelBeginnerRadioButtonCheckedStatus.getValue() : null);
            }
            if ((dirtyFlags & 0xc00800L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelClassicRadioButtonCheckedStatus = null;
                if (viewModel != null) {
                    // read viewModel.classicRadioButtonCheckedStatus
                    viewModelClassicRadioButtonCheckedStatus = viewModel.getCLASSIC();
                }
                updateLiveDataRegistration(11, viewModelClassicRadioButtonCheckedStatus);
                viewModelClassicRadioButtonCheckedStatusGet = safeUnbox(viewModelClassicRadioButtonCheckedStatus != null ? viewModelClassicRadioButtonCheckedStatus.getValue() : null);
            }
            if ((dirtyFlags & 0xc01000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHardEnduroRadioButtonCheckedStatus = null;
                if (viewModel != null) {
                    // read viewModel.hardEnduroRadioButtonCheckedStatus
                    viewModelHardEnduroRadioButtonCheckedStatus = viewModel.getHARD_ENDURO();
                }
                updateLiveDataRegistration(12, viewModelHardEnduroRadioButtonCheckedStatus);
                viewModelHardEnduroRadioButtonCheckedStatusGet = safeUnbox(viewModelHardEnduroRadioButtonCheckedStatus != null ? viewModelHardEnduroRadioButtonCheckedStatus.getValue() : null);
            }
            // One Boolean drives two opposite visibilities. True makes the terrain views VISIBLE
            // and the enduro-style views INVISIBLE; false reverses them. INVISIBLE, unlike GONE,
            // keeps the hidden set's layout space, so swapping them does not move the views around
            // them.
            if ((dirtyFlags & 0xc02000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTerrainTypeVisible = null;
                if (viewModel != null) {
                    // read viewModel.terrainTypeVisible
                    viewModelTerrainTypeVisible = viewModel.getMX_AVAILABLE();
                }
                updateLiveDataRegistration(13, viewModelTerrainTypeVisible);
                // read viewModel.terrainTypeVisible.getValue()
                viewModelTerrainTypeVisibleGetValue = safeUnbox(viewModelTerrainTypeVisible != null ? viewModelTerrainTypeVisible.getValue() : null);
                if((dirtyFlags & 0xc02000L) != 0) {
                    if(viewModelTerrainTypeVisibleGetValue) {
                            dirtyFlags |= 0x82000000L;
                    }
                    else {
                            dirtyFlags |= 0x41000000L;
                    }
                }

                    // read viewModel.terrainTypeVisible.getValue() ? View.INVISIBLE : View.VISIBLE
                    viewModelTerrainTypeVisibleGetValueViewINVISIBLEViewVISIBLE = ((viewModelTerrainTypeVisibleGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read viewModel.terrainTypeVisible.getValue() ? View.VISIBLE : View.INVISIBLE
                    viewModelTerrainTypeVisibleGetValueViewVISIBLEViewINVISIBLE = ((viewModelTerrainTypeVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Shock high-speed compression holds a String, not a number. It is formatted with
            // suspension_turns and hidden with GONE when hasValue is false.
            if ((dirtyFlags & 0xc04000L) != 0) {
                androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.String>> viewModelShockCompressionHsTurnsValue = null;
                com.veldanix.bikeapp.util.CalculatedValue<java.lang.String> viewModelShockCompressionHsTurnsValueGetValue = null;
                boolean shockCompressionHsTurnsValueBooleanHasValue = false;
                if (viewModel != null) {
                    // read viewModel.shockCompressionHsTurnsValue
                    viewModelShockCompressionHsTurnsValue = viewModel.getHINTS_TEXT();
                }
                updateLiveDataRegistration(14, viewModelShockCompressionHsTurnsValue);
                if (viewModelShockCompressionHsTurnsValue != null) {
                    viewModelShockCompressionHsTurnsValueGetValue = viewModelShockCompressionHsTurnsValue.getValue();
                }
                if (viewModelShockCompressionHsTurnsValueGetValue != null) {
                    shockCompressionHsTurnsValueStringValue = viewModelShockCompressionHsTurnsValueGetValue.getValue();
                    shockCompressionHsTurnsValueBooleanHasValue = viewModelShockCompressionHsTurnsValueGetValue.getHasValue();
                }
                if ((dirtyFlags & 0xc04000L) != 0) {
                    dirtyFlags |= shockCompressionHsTurnsValueBooleanHasValue ? 0x200000000L : 0x100000000L;
                }
                shockCompressionHsTurnsValueBooleanHasValueShockCompressionHsTurnsValueBooleanValueShockCompressionHsTurnsValueStringValueBindingUtilistringSuspensionTurnsShockCompressionHsTurnsValueStringValue = this.compressionHsValue.getResources().getString(R.string.suspension_turns, shockCompressionHsTurnsValueStringValue);
                viewModelShockCompressionHsTurnsValueBooleanHasValueViewVISIBLEViewGONE = shockCompressionHsTurnsValueBooleanHasValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xc08000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMxRadioButtonCheckedStatus = null;
                if (viewModel != null) {
                    // read viewModel.mxRadioButtonCheckedStatus
                    viewModelMxRadioButtonCheckedStatus = viewModel.getMX();
                }
                updateLiveDataRegistration(15, viewModelMxRadioButtonCheckedStatus);
                viewModelMxRadioButtonCheckedStatusGet = safeUnbox(viewModelMxRadioButtonCheckedStatus != null ? viewModelMxRadioButtonCheckedStatus.getValue() : null);
            }
            // The notes text is read as it is. A null LiveData or null value leaves the text null,
            // and that null is still written to the field under this mask.
            if ((dirtyFlags & 0xc10000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelMutablePersonalNotesText = null;
                if (viewModel != null) {
                    // read viewModel.mutablePersonalNotesText
                    viewModelMutablePersonalNotesText = viewModel.getNOTES();
                }
                updateLiveDataRegistration(16, viewModelMutablePersonalNotesText);
                if (viewModelMutablePersonalNotesText != null) {
                    // read viewModel.mutablePersonalNotesText.getValue()
                    viewModelMutablePersonalNotesTextGet = viewModelMutablePersonalNotesText.getValue();
                }
            }
            if ((dirtyFlags & 0xc20000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCrossCountryRadioButtonCheckedStatus = null;
                if (viewModel != null) {
                    // read viewModel.crossCountryRadioButtonCheckedStatus
                    viewModelCrossCountryRadioButtonCheckedStatus = viewModel.getCROSS_COUNTRY();
                }
                updateLiveDataRegistration(17, viewModelCrossCountryRadioButtonCheckedStatus);
                viewModelCrossCountryRadioButtonCheckedStatusGet = safeUnbox(viewModelCrossCountryRadioButtonCheckedStatus != null ? viewModelCrossCountryRadioButtonCheckedStatus.getValue() : null);
            }
            // Shock rebound has the same shape as the fork blocks: slot 18, the suspension_clicks
            // format, and GONE when there is no value.
            if ((dirtyFlags & 0xc40000L) != 0) {
                androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer>> viewModelShockReboundValue = null;
                com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer> viewModelShockReboundValueGetValue = null;
                java.lang.Integer shockReboundValueIntegerValue = null;
                boolean shockReboundValueBooleanHasValue = false;
                if (viewModel != null) {
                    // read viewModel.shockReboundValue
                    viewModelShockReboundValue = viewModel.getHINTS_REAR();
                }
                updateLiveDataRegistration(18, viewModelShockReboundValue);
                if (viewModelShockReboundValue != null) {
                    viewModelShockReboundValueGetValue = viewModelShockReboundValue.getValue();
                }
                if (viewModelShockReboundValueGetValue != null) {
                    shockReboundValueIntegerValue = viewModelShockReboundValueGetValue.getValue();
                    shockReboundValueBooleanHasValue = viewModelShockReboundValueGetValue.getHasValue();
                }
                if ((dirtyFlags & 0xc40000L) != 0) {
                    dirtyFlags |= shockReboundValueBooleanHasValue ? 0x8000000L : 0x4000000L;
                }
                shockReboundValueBooleanHasValueShockReboundValueBooleanValueShockReboundValueIntegerValueBindingUtilistringSuspensionClicksShockReboundValueIntegerValue = this.reboundValue.getResources().getString(R.string.suspension_clicks, shockReboundValueIntegerValue);
                shockReboundValueBooleanHasValueViewVISIBLEViewGONE = shockReboundValueBooleanHasValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xc80000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSandRadioButtonCheckedStatus = null;
                if (viewModel != null) {
                    // read viewModel.sandRadioButtonCheckedStatus
                    viewModelSandRadioButtonCheckedStatus = viewModel.getSAND();
                }
                updateLiveDataRegistration(19, viewModelSandRadioButtonCheckedStatus);
                viewModelSandRadioButtonCheckedStatusGet = safeUnbox(viewModelSandRadioButtonCheckedStatus != null ? viewModelSandRadioButtonCheckedStatus.getValue() : null);
            }
            // Shock compression uses bit 20, so its mask is 0xd00000, which is 0xc00000 |
            // 0x100000. The medium radio below uses bit 21 and 0xe00000.
            if ((dirtyFlags & 0xd00000L) != 0) {
                androidx.lifecycle.LiveData<com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer>> viewModelShockCompressionClicksValue = null;
                com.veldanix.bikeapp.util.CalculatedValue<java.lang.Integer> viewModelShockCompressionClicksValueGetValue = null;
                java.lang.Integer shockCompressionClicksValueIntegerValue = null;
                boolean shockCompressionClicksValueBooleanHasValue = false;
                if (viewModel != null) {
                    // read viewModel.shockCompressionClicksValue
                    viewModelShockCompressionClicksValue = viewModel.getHINTS_FRONT();
                }
                updateLiveDataRegistration(20, viewModelShockCompressionClicksValue);
                if (viewModelShockCompressionClicksValue != null) {
                    viewModelShockCompressionClicksValueGetValue = viewModelShockCompressionClicksValue.getValue();
                }
                if (viewModelShockCompressionClicksValueGetValue != null) {
                    shockCompressionClicksValueBooleanHasValue = viewModelShockCompressionClicksValueGetValue.getHasValue();
                    shockCompressionClicksValueIntegerValue = viewModelShockCompressionClicksValueGetValue.getValue();
                }
                if ((dirtyFlags & 0xd00000L) != 0) {
                    dirtyFlags |= shockCompressionClicksValueBooleanHasValue ? 0x800000000L : 0x400000000L;
                }
                shockCompressionClicksValueBooleanHasValueViewVISIBLEViewGONE = shockCompressionClicksValueBooleanHasValue ? android.view.View.VISIBLE : android.view.View.GONE;
                shockCompressionClicksValueBooleanHasValueShockCompressionClicksValueBooleanValueShockCompressionClicksValueIntegerValueBindingUtilistringSuspensionClicksShockCompressionClicksValueIntegerValue = this.compressionValue.getResources().getString(R.string.suspension_clicks, shockCompressionClicksValueIntegerValue);
            }
            if ((dirtyFlags & 0xe00000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMediumRadioButtonCheckedStatus = null;
                if (viewModel != null) {
                    // read viewModel.mediumRadioButtonCheckedStatus
                    viewModelMediumRadioButtonCheckedStatus = viewModel.getMEDIUM();
                }
                updateLiveDataRegistration(21, viewModelMediumRadioButtonCheckedStatus);
                viewModelMediumRadioButtonCheckedStatusGet = safeUnbox(viewModelMediumRadioButtonCheckedStatus != null ? viewModelMediumRadioButtonCheckedStatus.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc00800L) != 0) {
            // From here on, each view is written only when its own mask matches, with the same
            // masks used above. The values written are therefore always the ones just computed in
            // this pass.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.classicRadio, viewModelClassicRadioButtonCheckedStatusGet);
        }
        // Bit 23 alone: listeners are attached only on a full refresh, which includes the
        // constructor's first pass. They do not depend on the model, because the callbacks read
        // mViewModel when they fire, so a new model needs no re-attachment.
        if ((dirtyFlags & 0x800000L) != 0) {
            com.veldanix.bikeapp.binding.BindingAdapters.setOnRadioClick(this.classicRadio, mCallback59);
            com.veldanix.bikeapp.binding.BindingAdapters.setOnRadioClick(this.crossCountryRadio, mCallback58);
            com.veldanix.bikeapp.binding.BindingAdapters.setOnImageButtonClick(this.enduroStyleInfoImageButton, mCallback57);
            this.gearWeightEditText.setOnEditConfirmedListener(mCallback48);
            com.veldanix.bikeapp.binding.BindingAdapters.setOnRadioClick(this.hardEnduroRadio, mCallback60);
            com.veldanix.bikeapp.binding.BindingAdapters.setOnRadioClick(this.hardRadio, mCallback56);
            com.veldanix.bikeapp.binding.BindingAdapters.setOnRadioClick(this.mediumRadio, mCallback55);
            // Installs the inverse listener as the notes field's text watcher. The three nulls
            // leave no before, on or after text callbacks, so only the attribute-changed listener
            // runs on each edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.personalNotesEditText, null, null, null, personalNotesEditTextandroidTextAttrChanged);
            com.veldanix.bikeapp.binding.BindingAdapters.setOnRadioClick(this.radioAdvanced, mCallback45);
            com.veldanix.bikeapp.binding.BindingAdapters.setOnRadioClick(this.radioBasic, mCallback44);
            com.veldanix.bikeapp.binding.BindingAdapters.setOnRadioClick(this.radioEnduro, mCallback51);
            com.veldanix.bikeapp.binding.BindingAdapters.setOnRadioClick(this.radioMx, mCallback50);
            com.veldanix.bikeapp.binding.BindingAdapters.setOnRadioClick(this.radioPro, mCallback46);
            // Rider weight confirmation uses mCallback47 (id 6), gear weight uses mCallback48 (id
            // 7) and the name field uses mCallback42 (id 1), all handled in
            // _internalCallbackOnEditConfirmed.
            this.riderWeightEditText.setOnEditConfirmedListener(mCallback47);
            com.veldanix.bikeapp.binding.BindingAdapters.setOnRadioClick(this.sandRadio, mCallback53);
            com.veldanix.bikeapp.binding.BindingAdapters.setOnImageButtonClick(this.skillLevelInfoImageButton, mCallback43);
            com.veldanix.bikeapp.binding.BindingAdapters.setOnRadioClick(this.softRadio, mCallback54);
            this.suspensionSettingsNameEditText.setOnEditConfirmedListener(mCallback42);
            com.veldanix.bikeapp.binding.BindingAdapters.setOnImageButtonClick(this.terrainTypeInfoImageButton, mCallback52);
            com.veldanix.bikeapp.binding.BindingAdapters.setOnImageButtonClick(this.trackTypeInfoImageButton, mCallback49);
            // The tutorial button uses mCallback61, id 20, which calls onTutorialClicked. It is
            // the only control attached through setOnButtonClick.
            com.veldanix.bikeapp.binding.BindingAdapters.setOnButtonClick(this.tutorialButton, mCallback61);
        }
        // Text and visibility are written together under one mask, so a value and its shown or
        // hidden state never come from different passes.
        if ((dirtyFlags & 0xc04000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.compressionHsValue, shockCompressionHsTurnsValueBooleanHasValueShockCompressionHsTurnsValueBooleanValueShockCompressionHsTurnsValueStringValueBindingUtilistringSuspensionTurnsShockCompressionHsTurnsValueStringValue);
            this.compressionHsValue.setVisibility(viewModelShockCompressionHsTurnsValueBooleanHasValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd00000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.compressionValue, shockCompressionClicksValueBooleanHasValueShockCompressionClicksValueBooleanValueShockCompressionClicksValueIntegerValueBindingUtilistringSuspensionClicksShockCompressionClicksValueIntegerValue);
            this.compressionValue.setVisibility(shockCompressionClicksValueBooleanHasValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc20000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.crossCountryRadio, viewModelCrossCountryRadioButtonCheckedStatusGet);
        }
        // Applies the two complementary visibilities computed from terrainTypeVisible. At any time
        // exactly one of the two groups of three views is visible.
        if ((dirtyFlags & 0xc02000L) != 0) {
            this.enduroStyleInfoImageButton.setVisibility(viewModelTerrainTypeVisibleGetValueViewINVISIBLEViewVISIBLE);
            this.enduroStyleRadioGroup.setVisibility(viewModelTerrainTypeVisibleGetValueViewINVISIBLEViewVISIBLE);
            this.enduroStyleTitle.setVisibility(viewModelTerrainTypeVisibleGetValueViewINVISIBLEViewVISIBLE);
            this.terrainRadioGroup.setVisibility(viewModelTerrainTypeVisibleGetValueViewVISIBLEViewINVISIBLE);
            this.terrainTypeInfoImageButton.setVisibility(viewModelTerrainTypeVisibleGetValueViewVISIBLEViewINVISIBLE);
            this.terrainTypeTitle.setVisibility(viewModelTerrainTypeVisibleGetValueViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc00080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forkCompressionValue, viewModelForkCompressionClicksValueBooleanHasValueForkCompressionClicksValueBooleanValueForkCompressionClicksValueIntegerValueBindingUtilistringSuspensionClicksForkCompressionClicksValueIntegerValue);
            this.forkCompressionValue.setVisibility(viewModelForkCompressionClicksValueBooleanHasValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forkHeightValue, viewModelForkHeightRingsValueBooleanHasValueForkHeightRingsValueBooleanValueForkHeightRingsValueIntegerValueBindingUtilistringSuspensionRingsForkHeightRingsValueIntegerValue);
            this.forkHeightValue.setVisibility(viewModelForkHeightRingsValueBooleanHasValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forkPressureValue, viewModelForkPressureValueBooleanHasValueForkPressureValueBooleanValueForkPressureValueDoubleValueBindingUtilistringSuspensionPressureUnitForkPressureValueDoubleValue);
            this.forkPressureValue.setVisibility(viewModelForkPressureValueBooleanHasValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc00008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forkReboundValue, viewModelForkReboundClicksValueBooleanHasValueForkReboundClicksValueBooleanValueForkReboundClicksValueIntegerValueBindingUtilistringSuspensionClicksForkReboundClicksValueIntegerValue);
            this.forkReboundValue.setVisibility(viewModelForkReboundClicksValueBooleanHasValueViewVISIBLEViewGONE);
        }
        // Hint and label receive the same string for each weight field.
        if ((dirtyFlags & 0xc00020L) != 0) {
            this.gearWeightEditText.setHintText(gearWeightLabel);
            this.gearWeightEditText.setLabelText(gearWeightLabel);
            this.riderWeightEditText.setHintText(riderWeightLabel);
            this.riderWeightEditText.setLabelText(riderWeightLabel);
        }
        // Both weight fields share one maxLength. The name field gets only its view state and
        // keeps whatever length limit it already has.
        if ((dirtyFlags & 0xc00000L) != 0) {
            this.gearWeightEditText.setMaxLength(viewModelGetMaxLength);
            this.gearWeightEditText.setViewState(viewModelGetProtectiveGearFieldBinding);
            this.riderWeightEditText.setMaxLength(viewModelGetMaxLength);
            this.riderWeightEditText.setViewState(viewModelGetRiderWeightFieldBinding);
            this.suspensionSettingsNameEditText.setViewState(viewModelGetNameFieldBinding);
        }
        if ((dirtyFlags & 0xc01000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.hardEnduroRadio, viewModelHardEnduroRadioButtonCheckedStatusGet);
        }
        if ((dirtyFlags & 0xc00100L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.hardRadio, viewModelHardRadioButtonCheckedStatusGet);
        }
        if ((dirtyFlags & 0xe00000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mediumRadio, viewModelMediumRadioButtonCheckedStatusGet);
        }
        // TextViewBindingAdapter.setText leaves the view alone when the text has not changed. The
        // round trip through the inverse listener therefore does not keep re-setting the notes
        // text or moving the cursor.
        if ((dirtyFlags & 0xc10000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalNotesEditText, viewModelMutablePersonalNotesTextGet);
        }
        if ((dirtyFlags & 0xc00200L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioAdvanced, viewModelAdvancedRadioButtonCheckedStatusGet);
        }
        if ((dirtyFlags & 0xc00400L) != 0) {
            // radioBasic is driven by beginnerRadioButtonCheckedStatus (slot 10), even though the
            // names differ. Clicks on it still go to onRadioBasicClicked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioBasic, viewModelBeginnerRadioButtonCheckedStatusGet);
        }
        if ((dirtyFlags & 0xc00040L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioEnduro, viewModelEnduroRadioButtonCheckedStatusGet);
        }
        if ((dirtyFlags & 0xc08000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioMx, viewModelMxRadioButtonCheckedStatusGet);
        }
        // radioPro uses slot 0, the first bit, 0x1, with mask 0xc00001.
        if ((dirtyFlags & 0xc00001L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioPro, viewModelProRadioButtonCheckedStatusGet);
        }
        if ((dirtyFlags & 0xc40000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reboundValue, shockReboundValueBooleanHasValueShockReboundValueBooleanValueShockReboundValueIntegerValueBindingUtilistringSuspensionClicksShockReboundValueIntegerValue);
            this.reboundValue.setVisibility(shockReboundValueBooleanHasValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc80000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.sandRadio, viewModelSandRadioButtonCheckedStatusGet);
        }
        if ((dirtyFlags & 0xc00004L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.softRadio, viewModelSoftRadioButtonCheckedStatusGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnEditConfirmed(int sourceId) {
        // localize variables for thread safety
        // viewModel
        com.veldanix.bikeapp.viewmodel.SuspensionSettingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is copied to a local and checked once. A model that is nulled or swapped
        // between the check and the call therefore cannot cause a null dereference. With no model,
        // the event is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // sourceId comes from the OnEditConfirmedListener built in the constructor: 1 from the
            // name field (mCallback42), 6 from rider weight (mCallback47) and 7 from gear weight
            // (mCallback48). Any other id falls through with no action.
            switch(sourceId)
        {
                case 6: {
                    viewModel.requestRiderWeightReset();
                    break;
                }
                case 1: {
                    viewModel.notifyNameChanged();
                    break;
                }
                case 7: {
                    viewModel.requestGearWeightReset();
                    break;
                }
        }
        }
    }
    /**
     * Receives every click callback. callbackArg_0 is the clicked view, and none of the cases
     * below uses it.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.veldanix.bikeapp.viewmodel.SuspensionSettingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // Maps the ids set in the constructor to model handlers. For example, a tap on
            // trackTypeInfoImageButton arrives through mCallback49 with id 8 and calls
            // onTrackTypeInfoClicked. Ids not listed do nothing.
            switch(sourceId)
        {
                case 18: {
                    viewModel.selectClassicStyle();
                    break;
                }
                case 2: {
                    viewModel.noOp();
                    break;
                }
                case 4: {
                    viewModel.selectAdvancedSkill();
                    break;
                }
                case 14: {
                    viewModel.selectMediumTerrain();
                    break;
                }
                case 9: {
                    viewModel.selectMxTrack();
                    break;
                }
                case 8: {
                    viewModel.noOp();
                    break;
                }
                case 11: {
                    viewModel.noOp();
                    break;
                }
                case 5: {
                    viewModel.selectProSkill();
                    break;
                }
                case 13: {
                    viewModel.selectSoftTerrain();
                    break;
                }
                case 3: {
                    // Id 3 comes from mCallback44 on radioBasic, whose checked state is bound to
                    // the beginner LiveData.
                    viewModel.selectBeginnerSkill();
                    break;
                }
                case 17: {
                    viewModel.selectCrossCountryStyle();
                    break;
                }
                case 15: {
                    viewModel.selectHardTerrain();
                    break;
                }
                case 12: {
                    viewModel.selectSandTerrain();
                    break;
                }
                case 10: {
                    viewModel.selectEnduroTrack();
                    break;
                }
                case 19: {
                    viewModel.selectHardEnduroStyle();
                    break;
                }
                case 20: {
                    viewModel.noOpAgain();
                    break;
                }
                case 16: {
                    viewModel.noOp();
                    break;
                }
        }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener personalNotesEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the notes text changes. It reads the current text as a String and stores it
        // only if both the model and its notes LiveData exist. The stored value then returns
        // through slot 16, and executeBindings writes back the same text, which the text adapter
        // skips as unchanged.
        @Override
        public void onChange() {
            // Inverse of viewModel.mutablePersonalNotesText.getValue()
            //         is viewModel.mutablePersonalNotesText.setValue(((java.lang.String) (callbackArg_0)))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(personalNotesEditText);
            // localize variables for thread safety
            // viewModel.mutablePersonalNotesText != null
            boolean viewModelMutablePersonalNotesTextJavaLangObjectNull = false;
            // viewModel.mutablePersonalNotesText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMutablePersonalNotesText = null;
            // viewModel
            com.veldanix.bikeapp.viewmodel.SuspensionSettingViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // If either the model or its LiveData is missing, the typed text stays only in the
            // view, and no rebind follows.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMutablePersonalNotesText = viewModel.getNOTES();

                viewModelMutablePersonalNotesTextJavaLangObjectNull = (viewModelMutablePersonalNotesText) != (null);
                if (viewModelMutablePersonalNotesTextJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread. onChange is reached
                    // from the text watcher on that thread, and the new value notifies this
                    // binding's observer at once.
                    viewModelMutablePersonalNotesText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
        }
