/*
 * Binds the sag assistant screen's views to a SagAssistantViewModel and keeps them in step with
 * it. The constructor locates the 45 laid-out views, clears their marker tags, creates nine click
 * listeners and ends by calling invalidateAll, which schedules a first full bind. Each of 21
 * LiveData sources is observed under a local field id from 0 to 20. A change sets the matching bit
 * in mDirtyFlags, and executeBindings later takes and clears those bits under the lock, re-reads
 * only the affected values and pushes them into the text views, seek bars, spinner layouts and the
 * adjust button. Data also flows back: clicks reach view model methods through
 * _internalCallbackOnClick, and text typed into the notes field is written to the view model's
 * notes LiveData.
 */
package com.veldanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldanix.BR;
import com.veldanix.R;

/**
 * Implements the click Listener interface so that all nine listeners share one dispatch method,
 * told apart by the source id each listener carries. Besides mViewModel, the only mutable state
 * shared between threads is mDirtyFlags, and it is only read or written while synchronized on
 * this.
 */
public class FragmentSagAssistantBindingImpl extends FragmentSagAssistantBinding implements com.veldanix.generated.callback.OnClickListener.Listener {

    /**
     * A null value tells mapBindings that the layout has no included layouts to bind here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no binding expressions to fixed slots in the bindings array.
     * Views that do carry expressions are found through their marker tags and fill slots 0 to 23.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 24 to 44 set here must stay in line with the casts in the private constructor. If
        // a slot number changes on one side only, a view is cast to the wrong type or lands in the
        // wrong field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 24);
        sViewsWithIds.put(R.id.toolbar, 25);
        sViewsWithIds.put(R.id.title, 26);
        sViewsWithIds.put(R.id.topBarDivider, 27);
        sViewsWithIds.put(R.id.layoutContainer, 28);
        sViewsWithIds.put(R.id.sagAssistantTitle, 29);
        sViewsWithIds.put(R.id.sagAssistantImageView, 30);
        sViewsWithIds.put(R.id.editTextDivider, 31);
        sViewsWithIds.put(R.id.sliderToResultDivider, 32);
        sViewsWithIds.put(R.id.shockPreloadTitle, 33);
        sViewsWithIds.put(R.id.shockPreloadDivider, 34);
        sViewsWithIds.put(R.id.springRateTitle, 35);
        sViewsWithIds.put(R.id.notesDivider, 36);
        sViewsWithIds.put(R.id.personalNotesTitle, 37);
        sViewsWithIds.put(R.id.personalNotesImageButton, 38);
        sViewsWithIds.put(R.id.buttonDivider, 39);
        sViewsWithIds.put(R.id.startGuideline, 40);
        sViewsWithIds.put(R.id.endGuideline, 41);
        sViewsWithIds.put(R.id.endInfoButtonsGuideline, 42);
        sViewsWithIds.put(R.id.bottomBarLayout, 43);
        sViewsWithIds.put(R.id.textView, 44);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each listener field is final and is created once in the constructor. It is handed to its
     * view only on a full invalidation, and when clicked it reads mViewModel at that moment, so a
     * later setViewModel needs no new listeners.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener personalNotesEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs from the text watcher installed on personalNotesEditText after each edit. It copies
        // the current text into the view model's notes LiveData, which makes the notes field
        // two-way.
        @Override
        public void onChange() {
            // Inverse of viewModel.notes.getValue()
            //         is viewModel.notes.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(personalNotesEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.notes
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNotes = null;
            // viewModel.notes != null
            boolean viewModelNotesJavaLangObjectNull = false;
            // viewModel
            com.veldanix.bikeapp.viewmodel.SagAssistantViewModel viewModel = mViewModel;



            // An edit made before setViewModel, or while the view model is null, is dropped and
            // not kept anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // This must be the same MutableLiveData that executeBindings registers under field
                // id 1; otherwise typed text and displayed text would drift apart.
                viewModelNotes = viewModel.getNotes();

                viewModelNotesJavaLangObjectNull = (viewModelNotes) != (null);
                if (viewModelNotesJavaLangObjectNull) {




                    // setValue notifies the observer for field id 1, so bit 0x2 is set and the
                    // next pass sends this same text back to the edit text. The library's setText
                    // adapter leaves the view alone when the text is unchanged, which stops this
                    // round trip from looping.
                    viewModelNotes.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * One bit per input. Bits 0x1 to 0x100000 stand for LiveData field ids 0 to 20, 0x200000 for a
     * new view model and 0x400000 for a full invalidation, so 0x7fffff covers all 23. Bits from
     * 0x800000 upward are set only on the local copy inside executeBindings. The starting value of
     * -1 is replaced by invalidateAll before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentSagAssistantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an Object array of 45 entries. The
        // size must exceed the highest slot used, 44, or the lookup for that view would fall
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private FragmentSagAssistantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 21 passed up is the number of observable local fields and matches ids 0 to 20 in
        // onFieldChange. The casts that follow pick array slots in the order the superclass
        // constructor declares its view fields.
        super(bindingComponent, root, 21
            , (com.google.android.material.appbar.AppBarLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[41]
            , (androidx.constraintlayout.widget.Guideline) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.view.View) bindings[36]
            , (android.widget.ImageButton) bindings[5]
            , (com.veldanix.bikeapp.ui.customviews.SagSpinnerLayout) bindings[2]
            , (com.veldanix.bikeapp.ui.customviews.BackEventAwareEditText) bindings[22]
            , (android.widget.ImageButton) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (com.veldanix.bikeapp.ui.customviews.ValueThumbRangeSeekBar) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageButton) bindings[1]
            , (android.view.View) bindings[34]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[32]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.veldanix.bikeapp.ui.customviews.ValueThumbRangeSeekBar) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[26]
            , (androidx.appcompat.widget.Toolbar) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageButton) bindings[7]
            , (com.veldanix.bikeapp.ui.customviews.SagSpinnerLayout) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (com.veldanix.bikeapp.ui.customviews.SagSpinnerLayout) bindings[3]
            );
        // Slot 0 is the root ConstraintLayout. The superclass has no field for it, so it is kept
        // here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tags mapBindings used to find these views, so their tag slot is left
        // empty for other code.
        this.mboundView0.setTag(null);
        this.onStandInfoImageButton.setTag(null);
        this.onStandItemSpinnerLayout.setTag(null);
        this.personalNotesEditText.setTag(null);
        this.riderSagHigh.setTag(null);
        this.riderSagInfoImageButton.setTag(null);
        this.riderSagLow.setTag(null);
        this.riderSagSeekBar.setTag(null);
        this.riderSagTitle.setTag(null);
        this.sagAdjustedButton.setTag(null);
        this.sagInfoImageButton.setTag(null);
        this.shockPreloadInfoImageButton.setTag(null);
        this.shockPreloadValue.setTag(null);
        this.springRateInfoImageButton.setTag(null);
        this.springRateValue.setTag(null);
        this.staticSagHigh.setTag(null);
        this.staticSagInfoImageButton.setTag(null);
        this.staticSagLow.setTag(null);
        this.staticSagSeekBar.setTag(null);
        this.staticSagTitle.setTag(null);
        this.withRiderInfoImageButton.setTag(null);
        this.withRiderSpinnerLayout.setTag(null);
        this.withoutRiderInfoImageButton.setTag(null);
        this.withoutRiderSpinnerLayout.setTag(null);
        // Links root to this binding so the binding can later be found again from the view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.veldanix.generated.callback.OnClickListener(this, 8);
        // Field suffixes and source ids differ by seven: mCallback8 carries id 1 and mCallback16
        // carries id 9. Only the id reaches _internalCallbackOnClick, so the switch cases there
        // must be read by id, not by field name.
        mCallback16 = new com.veldanix.generated.callback.OnClickListener(this, 9);
        mCallback9 = new com.veldanix.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.veldanix.generated.callback.OnClickListener(this, 6);
        mCallback8 = new com.veldanix.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.veldanix.generated.callback.OnClickListener(this, 7);
        mCallback11 = new com.veldanix.generated.callback.OnClickListener(this, 4);
        mCallback12 = new com.veldanix.generated.callback.OnClickListener(this, 5);
        mCallback10 = new com.veldanix.generated.callback.OnClickListener(this, 3);
        // Called last so that every view field and listener is set before the first pass can run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are assigned rather than ORed, because 0x400000 on its own matches every mask
        // executeBindings tests. For example, 0x400000 & 0x600002 is nonzero, so the notes block
        // runs, and the listener block, guarded by 0x400000 alone, runs as well.
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        // requestRebind schedules executeBindings instead of running it at once. Several changes
        // made close together are therefore folded into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, whether it was set by a LiveData change, by setViewModel or
            // by invalidateAll. executeBindings resets the field to 0 when it takes a snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 232 is the only variable id this binding accepts, and setViewModel notifies the same id.
        // For any other id the method returns false and stores nothing, which lets callers tell
        // that the variable was not taken.
        if (232 == variableId) {
            setViewModel((com.veldanix.bikeapp.viewmodel.SagAssistantViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.SagAssistantViewModel ViewModel) {
        // Stored before the dirty bit is raised, so the pass that the bit triggers reads the new
        // model. A null model is accepted, and every value then falls back to null, 0 or false.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every mask in executeBindings includes 0x200000, so a new view model makes the next
            // pass re-read all 21 LiveData sources and move each observer registration onto the
            // new model's objects.
            mDirtyFlags |= 0x200000L;
        }
        // Tells property callbacks registered on this binding that the view model variable
        // changed.
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passed to updateLiveDataRegistration, and
        // each case casts the object to the type registered under that id. Handler names do not
        // always match the getter: id 2, for example, carries getPrimaryHintResLive. An id with no
        // case returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStaticSagVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMutablePersonalNotesText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSpringRateHintText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelRiderSagVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelShockPreloadHintText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelSagRiderMax((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelSagStaticMin((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelBikeModelLabels((androidx.lifecycle.LiveData<com.veldanix.bikeapp.viewmodel.BikeModelLabels>) object, fieldId);
            case 8 :
                return onChangeViewModelRiderSagCalculatedLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelHintsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelSagRiderMin((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelSagStaticMax((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelRiderSagCalculatedValue((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelStaticSagCalculatedValue((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelSagRiderOptimumMin((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelSagStaticOptimumMax((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangeViewModelSagRiderOptimumMax((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 17 :
                return onChangeViewModelStaticSagCalculatedLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelIsSagAdjustedButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelLengthUnit((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 20 :
                return onChangeViewModelSagStaticOptimumMin((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        // Returning false tells the caller that nothing needs rebinding.
        return false;
    }
    private boolean onChangeViewModelStaticSagVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelStaticSagVisible, int fieldId) {
        // BR._all is the field id that arrives when an observed LiveData emits a value; any other
        // field id is ignored. Returning true makes the base class request a rebind, and the bit
        // set here decides which blocks of executeBindings run.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 belongs to getWithoutRiderHintVisibleLive. It is part of mask
                    // 0x6a0001, so a change rebuilds the static sag title, and of 0x600001, which
                    // sets the static seek bar thumb visibility.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMutablePersonalNotesText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMutablePersonalNotesText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 belongs to the notes MutableLiveData. The inverse text listener also
                    // sets it each time it writes typed text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpringRateHintText(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSpringRateHintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 belongs to getPrimaryHintResLive, whose string resource id becomes
                    // the text of springRateValue.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRiderSagVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRiderSagVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 belongs to getWithRiderHintVisibleLive. It is part of mask 0x680108
                    // for the rider sag title and of 0x600008 for the rider seek bar thumb.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShockPreloadHintText(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelShockPreloadHintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 belongs to getSecondaryHintResLive, whose string resource id
                    // becomes the text of shockPreloadValue.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSagRiderMax(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSagRiderMax, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x20 belongs to getRiderMaxValue, which is sent to riderSagSeekBar as
                    // its maximum.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSagStaticMin(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSagStaticMin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x40 belongs to getStaticMinValue, which is sent to staticSagSeekBar as
                    // its minimum.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBikeModelLabels(androidx.lifecycle.LiveData<com.veldanix.bikeapp.viewmodel.BikeModelLabels> ViewModelBikeModelLabels, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x80 belongs to getFormattedSagValuesLive. One BikeModelLabels value
                    // fills all four low and high sag labels at once.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRiderSagCalculatedLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelRiderSagCalculatedLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x100 belongs to getWithRiderSpanTextLive. It feeds the rider seek bar's
                    // progress label and, through mask 0x680108, the rider sag title.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHintsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHintsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x200 belongs to getHintSectionVisibleLive. It only decides whether
                    // shockPreloadValue is visible.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSagRiderMin(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSagRiderMin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x400 belongs to getRiderMinValue, which is sent to riderSagSeekBar as
                    // its minimum.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSagStaticMax(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSagStaticMax, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x800 belongs to getStaticMaxValue, which is sent to staticSagSeekBar as
                    // its maximum.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRiderSagCalculatedValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRiderSagCalculatedValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1000 belongs to getWithRiderSpanLive, which sets the rider seek bar's
                    // progress.
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStaticSagCalculatedValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelStaticSagCalculatedValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2000 belongs to getWithoutRiderSpanLive, which sets the static seek
                    // bar's progress.
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSagRiderOptimumMin(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSagRiderOptimumMin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4000 belongs to getRiderOptimumMinValue, which sets the lower end of
                    // the rider seek bar's range.
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSagStaticOptimumMax(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSagStaticOptimumMax, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8000 belongs to getStaticOptimumMaxValue, which sets the upper end of
                    // the static seek bar's range.
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSagRiderOptimumMax(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSagRiderOptimumMax, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10000 belongs to getRiderOptimumMaxValue, which sets the upper end of
                    // the rider seek bar's range.
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStaticSagCalculatedLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelStaticSagCalculatedLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x20000 belongs to getWithoutRiderSpanTextLive. It feeds the static seek
                    // bar's progress label and, through mask 0x6a0001, the static sag title.
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSagAdjustedButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSagAdjustedButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x40000 belongs to getHintVisibleLive, whose value enables or disables
                    // sagAdjustedButton.
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLengthUnit(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLengthUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x80000 belongs to getUnitTypeIdLive. It rebuilds the three spinner
                    // labels and both sag titles, since all of them embed the unit text.
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSagStaticOptimumMin(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSagStaticOptimumMin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x100000 belongs to getStaticOptimumMinValue, which sets the lower end
                    // of the static seek bar's range.
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the bits and clears them in one locked step. A change that arrives
        // while this pass runs sets a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All reads in this pass use this one reference, so a setViewModel running at the same
        // time cannot mix values from two models.
        com.veldanix.bikeapp.viewmodel.SagAssistantViewModel viewModel = mViewModel;
        // The defaults below are what the views receive when the view model or a LiveData value is
        // missing: null text, 0 for numbers and resource ids, false for flags.
        boolean withoutRiderHintVisible = false;
        java.lang.String notesText = null;
        int primaryHintRes = 0;
        boolean withRiderHintVisible = false;
        int secondaryHintRes = 0;
        int riderMaxValue = 0;
        int staticMinValue = 0;
        java.lang.String riderSagHighTxt = null;
        java.lang.String riderSagLowTxt = null;
        java.lang.String staticSagHighTxt = null;
        java.lang.String staticSagLowTxt = null;
        androidx.lifecycle.LiveData<java.lang.String> withRiderSpanTextLive = null;
        java.lang.String withRiderSpanText = null;
        int hintSectionVisibility = 0;
        int riderMinValue = 0;
        int staticMaxValue = 0;
        com.veldanix.bikeapp.ui.customviews.SagSpinnerHolder withoutRiderViewState = null;
        com.veldanix.bikeapp.ui.customviews.SagSpinnerHolder onStandViewState = null;
        com.veldanix.bikeapp.ui.customviews.SagSpinnerHolder withRiderViewState = null;
        int withRiderSpan = 0;
        int withoutRiderSpan = 0;
        int riderOptimumMinValue = 0;
        int staticOptimumMaxValue = 0;
        int riderOptimumMaxValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> withoutRiderSpanTextLive = null;
        java.lang.String withoutRiderSpanText = null;
        boolean sagAdjustedButtonEnabled = false;
        androidx.lifecycle.LiveData<java.lang.Integer> unitTypeIdLive = null;
        java.lang.Integer unitTypeIdLiveGetValue = null;
        java.lang.String withRiderLabelText = null;
        java.lang.String withoutRiderLabelText = null;
        java.lang.String onStandLabelText = null;
        int staticOptimumMinValue = 0;

        // 0x7fffff covers all 23 input bits. When only derived bits could be set there is nothing
        // to read, and the reads below are skipped.
        if ((dirtyFlags & 0x7fffffL) != 0) {
            // 0x6a0001 gathers every input of the static sag title: hint visibility (0x1), span
            // text (0x20000), unit (0x80000), plus a new model or full invalidation. The hint is
            // read again whenever any of them changes; if only the unit changed, 0x80000 &
            // 0x6a0001 is nonzero, so the title logic below still sees the current hint value.
            long withoutRiderHintFlags = dirtyFlags & 0x6a0001L;
            if (withoutRiderHintFlags != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> withoutRiderHintVisibleLive = null;
                if (viewModel != null) {
                    // read viewModel.withoutRiderHintVisibleLive
                    withoutRiderHintVisibleLive = viewModel.getWithoutRiderHintVisibleLive();
                }
                // Moves the observer for field id 0 onto this LiveData, or drops it when the
                // reference is null. Later emissions come back as onFieldChange with id 0.
                updateLiveDataRegistration(0, withoutRiderHintVisibleLive);
                // safeUnbox turns a missing view model or an unset value into false, which selects
                // the plain static title and passes false to the thumb visibility setter.
                withoutRiderHintVisible = androidx.databinding.ViewDataBinding.safeUnbox(withoutRiderHintVisibleLive != null ? withoutRiderHintVisibleLive.getValue() : null);
                // This test repeats the enclosing one and is always true here.
                if (withoutRiderHintFlags != 0) {
                    if (withoutRiderHintVisible) {
                            // The derived bit 0x1000000 asks the step after the batch to build the
                            // static title that includes the span value and unit. When the hint is
                            // false, the plain title is chosen further down.
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }

            if ((dirtyFlags & 0x600002L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNotes = null;
                if (viewModel != null) {
                    // read viewModel.notes
                    viewModelNotes = viewModel.getNotes();
                }
                // Registered as a MutableLiveData under id 1, the same object the inverse text
                // listener writes to.
                updateLiveDataRegistration(1, viewModelNotes);
                if (viewModelNotes != null) {
                    notesText = viewModelNotes.getValue();
                }
            }

            if ((dirtyFlags & 0x600004L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> primaryHintResLive = null;
                if (viewModel != null) {
                    // read viewModel.primaryHintResLive
                    primaryHintResLive = viewModel.getPrimaryHintResLive();
                }
                updateLiveDataRegistration(2, primaryHintResLive);
                // The value is a string resource id; a null becomes 0.
                primaryHintRes = androidx.databinding.ViewDataBinding.safeUnbox(primaryHintResLive != null ? primaryHintResLive.getValue() : null);
            }

            // 0x680108 gathers the rider title inputs: hint visibility (0x8), span text (0x100),
            // unit (0x80000), plus a new model or full invalidation. A change to any of them
            // re-reads the rider hint flag.
            long withRiderHintFlags = dirtyFlags & 0x680108L;
            if (withRiderHintFlags != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> withRiderHintVisibleLive = null;
                if (viewModel != null) {
                    // read viewModel.withRiderHintVisibleLive
                    withRiderHintVisibleLive = viewModel.getWithRiderHintVisibleLive();
                }
                updateLiveDataRegistration(3, withRiderHintVisibleLive);
                withRiderHintVisible = androidx.databinding.ViewDataBinding.safeUnbox(withRiderHintVisibleLive != null ? withRiderHintVisibleLive.getValue() : null);
                if (withRiderHintFlags != 0) {
                    if (withRiderHintVisible) {
                            // The derived bit 0x10000000 asks for the rider title that includes
                            // the span value and unit; when the hint is false, the plain rider
                            // title is used instead.
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
            }

            if ((dirtyFlags & 0x600010L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> secondaryHintResLive = null;
                if (viewModel != null) {
                    // read viewModel.secondaryHintResLive
                    secondaryHintResLive = viewModel.getSecondaryHintResLive();
                }
                updateLiveDataRegistration(4, secondaryHintResLive);
                secondaryHintRes = androidx.databinding.ViewDataBinding.safeUnbox(secondaryHintResLive != null ? secondaryHintResLive.getValue() : null);
            }

            if ((dirtyFlags & 0x600020L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelRiderMaxValue = null;
                if (viewModel != null) {
                    // read viewModel.riderMaxValue
                    viewModelRiderMaxValue = viewModel.getRiderMaxValue();
                }
                updateLiveDataRegistration(5, viewModelRiderMaxValue);
                // A missing value becomes 0 and is still sent to the seek bar as its maximum.
                riderMaxValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRiderMaxValue != null ? viewModelRiderMaxValue.getValue() : null);
            }

            if ((dirtyFlags & 0x600040L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelStaticMinValue = null;
                if (viewModel != null) {
                    // read viewModel.staticMinValue
                    viewModelStaticMinValue = viewModel.getStaticMinValue();
                }
                updateLiveDataRegistration(6, viewModelStaticMinValue);
                staticMinValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStaticMinValue != null ? viewModelStaticMinValue.getValue() : null);
            }

            if ((dirtyFlags & 0x600080L) != 0) {
                androidx.lifecycle.LiveData<com.veldanix.bikeapp.viewmodel.BikeModelLabels> viewModelFormattedSagValuesLive = null;
                if (viewModel != null) {
                    // read viewModel.formattedSagValuesLive
                    viewModelFormattedSagValuesLive = viewModel.getFormattedSagValuesLive();
                }
                updateLiveDataRegistration(7, viewModelFormattedSagValuesLive);
                com.veldanix.bikeapp.viewmodel.BikeModelLabels viewModelFormattedSagValuesLiveGetValue = null;
                if (viewModelFormattedSagValuesLive != null) {
                    viewModelFormattedSagValuesLiveGetValue = viewModelFormattedSagValuesLive.getValue();
                }
                // When the LiveData holds no BikeModelLabels, all four strings stay null and
                // setText clears the four label views.
                if (viewModelFormattedSagValuesLiveGetValue != null) {
                    staticSagLowTxt = viewModelFormattedSagValuesLiveGetValue.getStaticSagLow();
                    riderSagLowTxt = viewModelFormattedSagValuesLiveGetValue.getRiderSagLow();
                    staticSagHighTxt = viewModelFormattedSagValuesLiveGetValue.getStaticSagHigh();
                    riderSagHighTxt = viewModelFormattedSagValuesLiveGetValue.getRiderSagHigh();
                }
            }

            if ((dirtyFlags & 0x600100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.withRiderSpanTextLive
                    withRiderSpanTextLive = viewModel.getWithRiderSpanTextLive();
                }
                // Also registered again after the batch when the rider hint is true. Registering
                // the same LiveData under the same id a second time keeps a single observer.
                updateLiveDataRegistration(8, withRiderSpanTextLive);
                if (withRiderSpanTextLive != null) {
                    withRiderSpanText = withRiderSpanTextLive.getValue();
                }
            }

            long hintSectionFlags = dirtyFlags & 0x600200L;
            if (hintSectionFlags != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> hintSectionVisible = null;
                if (viewModel != null) {
                    // read viewModel.hintSectionVisibleLive
                    hintSectionVisible = viewModel.getHintSectionVisibleLive();
                }
                updateLiveDataRegistration(9, hintSectionVisible);
                boolean hintsVisible = androidx.databinding.ViewDataBinding.safeUnbox(hintSectionVisible != null ? hintSectionVisible.getValue() : null);
                if (hintSectionFlags != 0) {
                    if (hintsVisible) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // INVISIBLE hides shockPreloadValue but keeps its space in the layout, so the
                // surrounding views do not shift when the hint section toggles.
                hintSectionVisibility = hintsVisible ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }

            if ((dirtyFlags & 0x600400L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelRiderMinValue = null;
                if (viewModel != null) {
                    // read viewModel.riderMinValue
                    viewModelRiderMinValue = viewModel.getRiderMinValue();
                }
                updateLiveDataRegistration(10, viewModelRiderMinValue);
                riderMinValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRiderMinValue != null ? viewModelRiderMinValue.getValue() : null);
            }

            if ((dirtyFlags & 0x600800L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelStaticMaxValue = null;
                if (viewModel != null) {
                    // read viewModel.staticMaxValue
                    viewModelStaticMaxValue = viewModel.getStaticMaxValue();
                }
                updateLiveDataRegistration(11, viewModelStaticMaxValue);
                staticMaxValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStaticMaxValue != null ? viewModelStaticMaxValue.getValue() : null);
            }

            // The three spinner holders are plain values, not LiveData, and nothing observes them.
            // They are read only when the view model is new or everything is invalidated, so
            // assigning a different holder in the view model has no effect until then.
            if ((dirtyFlags & 0x600000L) != 0 && viewModel != null) {
                // read viewModel.withoutRiderSpinner
                withoutRiderViewState = viewModel.getWithoutRiderSpinner();
                // read viewModel.onStandSpinner
                onStandViewState = viewModel.getOnStandSpinner();
                // read viewModel.withRiderSpinner
                withRiderViewState = viewModel.getWithRiderSpinner();
            }

            if ((dirtyFlags & 0x601000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> withRiderSpanLive = null;
                if (viewModel != null) {
                    // read viewModel.withRiderSpanLive
                    withRiderSpanLive = viewModel.getWithRiderSpanLive();
                }
                updateLiveDataRegistration(12, withRiderSpanLive);
                // The rider seek bar's progress comes from this integer, not from the span text,
                // which only labels it.
                withRiderSpan = androidx.databinding.ViewDataBinding.safeUnbox(withRiderSpanLive != null ? withRiderSpanLive.getValue() : null);
            }

            if ((dirtyFlags & 0x602000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> withoutRiderSpanLive = null;
                if (viewModel != null) {
                    // read viewModel.withoutRiderSpanLive
                    withoutRiderSpanLive = viewModel.getWithoutRiderSpanLive();
                }
                updateLiveDataRegistration(13, withoutRiderSpanLive);
                withoutRiderSpan = androidx.databinding.ViewDataBinding.safeUnbox(withoutRiderSpanLive != null ? withoutRiderSpanLive.getValue() : null);
            }

            if ((dirtyFlags & 0x604000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelRiderOptimumMinValue = null;
                if (viewModel != null) {
                    // read viewModel.riderOptimumMinValue
                    viewModelRiderOptimumMinValue = viewModel.getRiderOptimumMinValue();
                }
                updateLiveDataRegistration(14, viewModelRiderOptimumMinValue);
                riderOptimumMinValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRiderOptimumMinValue != null ? viewModelRiderOptimumMinValue.getValue() : null);
            }

            if ((dirtyFlags & 0x608000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelStaticOptimumMaxValue = null;
                if (viewModel != null) {
                    // read viewModel.staticOptimumMaxValue
                    viewModelStaticOptimumMaxValue = viewModel.getStaticOptimumMaxValue();
                }
                updateLiveDataRegistration(15, viewModelStaticOptimumMaxValue);
                staticOptimumMaxValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStaticOptimumMaxValue != null ? viewModelStaticOptimumMaxValue.getValue() : null);
            }

            if ((dirtyFlags & 0x610000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelRiderOptimumMaxValue = null;
                if (viewModel != null) {
                    // read viewModel.riderOptimumMaxValue
                    viewModelRiderOptimumMaxValue = viewModel.getRiderOptimumMaxValue();
                }
                updateLiveDataRegistration(16, viewModelRiderOptimumMaxValue);
                riderOptimumMaxValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRiderOptimumMaxValue != null ? viewModelRiderOptimumMaxValue.getValue() : null);
            }

            if ((dirtyFlags & 0x620000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.withoutRiderSpanTextLive
                    withoutRiderSpanTextLive = viewModel.getWithoutRiderSpanTextLive();
                }
                updateLiveDataRegistration(17, withoutRiderSpanTextLive);
                if (withoutRiderSpanTextLive != null) {
                    withoutRiderSpanText = withoutRiderSpanTextLive.getValue();
                }
            }

            if ((dirtyFlags & 0x640000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> hintVisibleLive = null;
                if (viewModel != null) {
                    // read viewModel.hintVisibleLive
                    hintVisibleLive = viewModel.getHintVisibleLive();
                }
                updateLiveDataRegistration(18, hintVisibleLive);
                // Registered under id 18, the hint visibility value becomes the button's enabled
                // state, so a missing value leaves sagAdjustedButton disabled.
                sagAdjustedButtonEnabled = androidx.databinding.ViewDataBinding.safeUnbox(hintVisibleLive != null ? hintVisibleLive.getValue() : null);
            }

            if ((dirtyFlags & 0x680000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.unitTypeIdLive
                    unitTypeIdLive = viewModel.getUnitTypeIdLive();
                }
                updateLiveDataRegistration(19, unitTypeIdLive);
                if (unitTypeIdLive != null) {
                    unitTypeIdLiveGetValue = unitTypeIdLive.getValue();
                }
                // the unit value is a string resource id; a null value unboxes to 0, which is not
                // looked up and leaves the unit label null
                int unitTypeIdLiveGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(unitTypeIdLiveGetValue);
                java.lang.String lengthUnitLabel = unitTypeIdLiveGetValueInt != 0 ? getRoot().getContext().getString(unitTypeIdLiveGetValueInt) : null;
                // Each spinner label is the layout's format string with the unit label as its one
                // argument.
                withRiderLabelText = this.withRiderSpinnerLayout.getResources().getString(R.string.sag_bike_with_rider, lengthUnitLabel);
                withoutRiderLabelText = this.withoutRiderSpinnerLayout.getResources().getString(R.string.sag_bike_wo_rider, lengthUnitLabel);
                onStandLabelText = this.onStandItemSpinnerLayout.getResources().getString(R.string.sag_bike_on_stand, lengthUnitLabel);
            }

            // 0x700000 is field id 20's bit together with the new-model and full-invalidation
            // bits.
            if ((dirtyFlags & 0x700000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelStaticOptimumMinValue = null;
                if (viewModel != null) {
                    // read viewModel.staticOptimumMinValue
                    viewModelStaticOptimumMinValue = viewModel.getStaticOptimumMinValue();
                }
                updateLiveDataRegistration(20, viewModelStaticOptimumMinValue);
                staticOptimumMinValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStaticOptimumMinValue != null ? viewModelStaticOptimumMinValue.getValue() : null);
            }
        }
        // batch finished
        long riderSagValueTitleFlags = dirtyFlags & 0x10000000L;
        // The static and rider value titles need the span text even when only the hint changed. In
        // that case the 0x600100 block was skipped and withRiderSpanText is still null. For
        // example, if only 0x8 is dirty and the hint is true, 0x10000000 is set and the text is
        // fetched here.
        if (riderSagValueTitleFlags != 0) {
            // The local fallback is used only when viewModel is null, and in that case it is null
            // as well.
            androidx.lifecycle.LiveData<java.lang.String> riderSpanTextLive = viewModel != null ? viewModel.getWithRiderSpanTextLive() : withRiderSpanTextLive;
            updateLiveDataRegistration(8, riderSpanTextLive);
            if (riderSpanTextLive != null) {
                withRiderSpanText = riderSpanTextLive.getValue();
            }
        }
        long staticSagValueTitleFlags = dirtyFlags & 0x1000000L;
        if (staticSagValueTitleFlags != 0) {
            androidx.lifecycle.LiveData<java.lang.String> staticSpanTextLive = viewModel != null ? viewModel.getWithoutRiderSpanTextLive() : withoutRiderSpanTextLive;
            updateLiveDataRegistration(17, staticSpanTextLive);
            if (staticSpanTextLive != null) {
                withoutRiderSpanText = staticSpanTextLive.getValue();
            }
        }
        java.lang.String riderSagTitleText = null;
        java.lang.String staticSagTitleText = null;
        // 0x11000000 matches either derived bit, so the unit label is resolved once and shared by
        // both value titles.
        if ((dirtyFlags & 0x11000000L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Integer> lengthUnitLive = viewModel != null ? viewModel.getUnitTypeIdLive() : unitTypeIdLive;
            updateLiveDataRegistration(19, lengthUnitLive);
            // When the LiveData is missing, the value read earlier is used. It is also null in
            // that case and unboxes to 0, which is not looked up and leaves the unit label null.
            int lengthUnitRes = androidx.databinding.ViewDataBinding.safeUnbox(lengthUnitLive != null ? lengthUnitLive.getValue() : unitTypeIdLiveGetValue);
            java.lang.String lengthUnitLabel = lengthUnitRes != 0 ? getRoot().getContext().getString(lengthUnitRes) : null;
            if (staticSagValueTitleFlags != 0) {
                // With span text and a unit label, the static title becomes the
                // sag_static_sag_with_value format filled with both. A null span text is passed to
                // the format unchanged.
                staticSagTitleText = this.staticSagTitle.getResources().getString(R.string.sag_static_sag_with_value, withoutRiderSpanText, lengthUnitLabel);
            }
            if (riderSagValueTitleFlags != 0) {
                riderSagTitleText = this.riderSagTitle.getResources().getString(R.string.sag_rider_sag_with_value, withRiderSpanText, lengthUnitLabel);
            }
        }
        // The same mask that triggered the hint read decides here. A false hint overrides with the
        // plain title, while a true hint keeps the value title built above.
        long staticSagTitleFlags = dirtyFlags & 0x6a0001L;
        if (staticSagTitleFlags != 0) {
            if (!withoutRiderHintVisible) {
                staticSagTitleText = this.staticSagTitle.getResources().getString(R.string.sag_static_sag);
            }
        }
        else {
            // When no title input changed, the text is null, but the setText for this title is
            // guarded by the same mask and is skipped, so the view keeps its current title.
            staticSagTitleText = null;
        }
        // Mirrors the static title logic for the rider title, using mask 0x680108 and the rider
        // hint flag.
        long riderSagTitleFlags = dirtyFlags & 0x680108L;
        if (riderSagTitleFlags != 0) {
            if (!withRiderHintVisible) {
                riderSagTitleText = this.riderSagTitle.getResources().getString(R.string.sag_rider_sag);
            }
        }
        else {
            riderSagTitleText = null;
        }

        // Runs only on a full invalidation. Listeners and the text watcher never change, so a new
        // view model does not install them again; the callbacks read mViewModel at the time of the
        // click.
        if ((dirtyFlags & 0x400000L) != 0) {
            com.veldanix.bikeapp.binding.BindingAdapters.setImageOnClick(this.onStandInfoImageButton, this.mCallback9);
            // Inverse Binding Event Handlers
            {
                // Installs a watcher with only the after-change listener, so every edit calls
                // onChange in the inverse handler and pushes the text into notes.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.personalNotesEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, personalNotesEditTextandroidTextAttrChanged);
            }
            com.veldanix.bikeapp.binding.BindingAdapters.setImageOnClick(this.riderSagInfoImageButton, this.mCallback13);
            com.veldanix.bikeapp.binding.BindingAdapters.setAppCompatButtonOnClick(this.sagAdjustedButton, this.mCallback16);
            com.veldanix.bikeapp.binding.BindingAdapters.setImageOnClick(this.sagInfoImageButton, this.mCallback8);
            com.veldanix.bikeapp.binding.BindingAdapters.setImageOnClick(this.shockPreloadInfoImageButton, this.mCallback14);
            com.veldanix.bikeapp.binding.BindingAdapters.setImageOnClick(this.springRateInfoImageButton, this.mCallback15);
            com.veldanix.bikeapp.binding.BindingAdapters.setImageOnClick(this.staticSagInfoImageButton, this.mCallback12);
            com.veldanix.bikeapp.binding.BindingAdapters.setImageOnClick(this.withRiderInfoImageButton, this.mCallback11);
            com.veldanix.bikeapp.binding.BindingAdapters.setImageOnClick(this.withoutRiderInfoImageButton, this.mCallback10);
        }
        // Runs when the unit, the model or the whole binding changed, because all three labels
        // embed the unit text.
        if ((dirtyFlags & 0x680000L) != 0) {
            // read ssl_labelText
            this.onStandItemSpinnerLayout.setSsl_labelText(onStandLabelText);
            // read ssl_labelText
            this.withRiderSpinnerLayout.setSsl_labelText(withRiderLabelText);
            // read ssl_labelText
            this.withoutRiderSpinnerLayout.setSsl_labelText(withoutRiderLabelText);
        }
        // Holders can be null when the view model is null, and they are passed to the spinner
        // layouts as they are.
        if ((dirtyFlags & 0x600000L) != 0) {
            // read viewState
            this.onStandItemSpinnerLayout.setViewState(onStandViewState);
            // read viewState
            this.withRiderSpinnerLayout.setViewState(withRiderViewState);
            // read viewState
            this.withoutRiderSpinnerLayout.setViewState(withoutRiderViewState);
        }
        if ((dirtyFlags & 0x600002L) != 0) {
            // After the inverse listener has written notes, bit 0x2 brings the same text back
            // here, which is why the setText adapter's unchanged-text check matters.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalNotesEditText, notesText);
        }
        if ((dirtyFlags & 0x600080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.riderSagHigh, riderSagHighTxt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.riderSagLow, riderSagLowTxt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.staticSagHigh, staticSagHighTxt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.staticSagLow, staticSagLowTxt);
        }
        // Each seek bar setter runs only when its own source bit or a full-model bit is set, so in
        // one pass a seek bar may receive only some of its min, max, range and progress values.
        if ((dirtyFlags & 0x600020L) != 0) {
            // read vtrsbMax
            this.riderSagSeekBar.setVtrsbMax(riderMaxValue);
        }
        if ((dirtyFlags & 0x600400L) != 0) {
            // read vtrsbMin
            this.riderSagSeekBar.setVtrsbMin(riderMinValue);
        }
        if ((dirtyFlags & 0x601000L) != 0) {
            // read vtrsbProgress
            this.riderSagSeekBar.setVtrsbProgress(withRiderSpan);
        }
        if ((dirtyFlags & 0x600100L) != 0) {
            // read vtrsbProgressLabel
            this.riderSagSeekBar.setVtrsbProgressLabel(withRiderSpanText);
        }
        if ((dirtyFlags & 0x610000L) != 0) {
            // read vtrsbRangeMax
            this.riderSagSeekBar.setVtrsbRangeMax(riderOptimumMaxValue);
        }
        if ((dirtyFlags & 0x604000L) != 0) {
            // read vtrsbRangeMin
            this.riderSagSeekBar.setVtrsbRangeMin(riderOptimumMinValue);
        }
        // The rider thumb's visibility uses mask 0x600008, which is separate from the title mask,
        // so a change in span text alone does not touch the thumb.
        if ((dirtyFlags & 0x600008L) != 0) {
            // read vtrsbThumbVisible
            this.riderSagSeekBar.setVtrsbThumbVisible(withRiderHintVisible);
        }
        // Uses the mask computed with the title logic, so the rider title is written only when one
        // of its inputs changed.
        if (riderSagTitleFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.riderSagTitle, riderSagTitleText);
        }
        if ((dirtyFlags & 0x640000L) != 0) {
            this.sagAdjustedButton.setEnabled(sagAdjustedButtonEnabled);
        }
        if ((dirtyFlags & 0x600010L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.secondaryHintResLive.getValue())
            this.shockPreloadValue.setText(secondaryHintRes);
        }
        if ((dirtyFlags & 0x600200L) != 0) {
            // read hintsVisible
            this.shockPreloadValue.setVisibility(hintSectionVisibility);
        }
        if ((dirtyFlags & 0x600004L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.primaryHintResLive.getValue())
            this.springRateValue.setText(primaryHintRes);
        }
        if ((dirtyFlags & 0x600800L) != 0) {
            // read vtrsbMax
            this.staticSagSeekBar.setVtrsbMax(staticMaxValue);
        }
        if ((dirtyFlags & 0x600040L) != 0) {
            // read vtrsbMin
            this.staticSagSeekBar.setVtrsbMin(staticMinValue);
        }
        if ((dirtyFlags & 0x602000L) != 0) {
            // read vtrsbProgress
            this.staticSagSeekBar.setVtrsbProgress(withoutRiderSpan);
        }
        if ((dirtyFlags & 0x620000L) != 0) {
            // read vtrsbProgressLabel
            this.staticSagSeekBar.setVtrsbProgressLabel(withoutRiderSpanText);
        }
        if ((dirtyFlags & 0x608000L) != 0) {
            // read vtrsbRangeMax
            this.staticSagSeekBar.setVtrsbRangeMax(staticOptimumMaxValue);
        }
        if ((dirtyFlags & 0x700000L) != 0) {
            // read vtrsbRangeMin
            this.staticSagSeekBar.setVtrsbRangeMin(staticOptimumMinValue);
        }
        // The static thumb's visibility follows the same flag that chooses the static title, read
        // under field id 0.
        if ((dirtyFlags & 0x600001L) != 0) {
            // read vtrsbThumbVisible
            this.staticSagSeekBar.setVtrsbThumbVisible(withoutRiderHintVisible);
        }
        // Uses the mask computed with the title logic, so the static title is written only when
        // one of its inputs changed.
        if (staticSagTitleFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.staticSagTitle, staticSagTitleText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given when the listener was created. Each case reads mViewModel at
        // click time and does nothing when it is null, and an id with no case is ignored.
        switch(sourceId) {
            // Id 8 comes from mCallback15, which is attached to springRateInfoImageButton.
            case 8: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.SagAssistantViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.triggerShare();
                }
                break;
            }
            // Id 9 comes from mCallback16, the click listener of sagAdjustedButton.
            case 9: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.SagAssistantViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSaveClicked();
                }
                break;
            }
            // Id 2 comes from mCallback9, which is attached to onStandInfoImageButton.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.SagAssistantViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.triggerWithoutRiderClick();
                }
                break;
            }
            // Id 6 comes from mCallback13, which is attached to riderSagInfoImageButton.
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.SagAssistantViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.triggerReset();
                }
                break;
            }
            // Id 1 comes from mCallback8, which is attached to sagInfoImageButton.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.SagAssistantViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.triggerOnStandClick();
                }
                break;
            }
            // Id 7 comes from mCallback14, which is attached to shockPreloadInfoImageButton.
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.SagAssistantViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.triggerClearNotes();
                }
                break;
            }
            // Id 4 comes from mCallback11, which is attached to withRiderInfoImageButton.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.SagAssistantViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.triggerHintClose();
                }
                break;
            }
            // Id 5 comes from mCallback12, which is attached to staticSagInfoImageButton.
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.SagAssistantViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.triggerSaveEvent();
                }
                break;
            }
            // Id 3 comes from mCallback10, which is attached to withoutRiderInfoImageButton.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.veldanix.bikeapp.viewmodel.SagAssistantViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.triggerWithRiderClick();
                }
                break;
            }
        }
    }
}
