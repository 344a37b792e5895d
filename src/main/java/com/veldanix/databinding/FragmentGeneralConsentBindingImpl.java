/*
 * Binds a consent screen's views to a ConsentViewModel. Eleven LiveData values drive a progress
 * bar, two checkboxes with their texts, enabled and visibility state, a privacy text and a confirm
 * button; the two checkboxes write their checked state back, and a button click calls
 * onSaveClicked. A change to any observed LiveData reaches onFieldChange, which ORs one bit into
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock and touches only the views whose bits are set. Setting the view model or calling
 * invalidateAll sets wide bits that make every expression read its value again and register its
 * observer again, so a new view model's streams replace the old ones.
 */
package com.veldanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

/**
 * Implements the callback Listener so the shared OnClickListener instance can route a click back
 * here by its source id.
 */
public class FragmentGeneralConsentBindingImpl extends FragmentGeneralConsentBinding implements com.veldanix.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression; mapBindings stores each at the index
        // given, so bindings[8] to bindings[12] hold the app bar container, app bar, toolbar,
        // divider and info icon, matching the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayoutContainer, 8);
        sViewsWithIds.put(R.id.appBarLayout, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.topBarDivider, 11);
        sViewsWithIds.put(R.id.infoPrivacyPolicyIcon, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The only click callback, created with source id 1 and attached to the confirm button during
     * a full rebind; its clicks arrive in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener cbMarketingTermsConditionsandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the marketing checkbox changes state and copies isChecked() into
        // viewModel.getMarketingConsentGranted(), so that LiveData follows the box; with no view
        // model, or a null LiveData, the new state is not recorded anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.marketingCheckBoxChecked
            boolean callbackArg_0 = cbMarketingTermsConditions.isChecked();
            // localize variables for thread safety
            // viewModel.marketingConsentGranted
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMarketingConsentGranted = null;
            // viewModel
            com.veldanix.bikeapp.viewmodel.ConsentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // mViewModel is read once into a local, so a view model swapped on another thread
            // cannot turn null between the check and the use.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMarketingConsentGranted = viewModel.getMarketingConsentGranted();

                if (viewModelMarketingConsentGranted != null) {
                    // Setting the value fires the observer registered under slot 4, which marks
                    // 0x10 dirty; the rebind then calls setChecked with the same value, and the
                    // adapter only changes a checkbox whose state differs, so no loop forms.
                    viewModelMarketingConsentGranted.setValue(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener cbTermsConditionsandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same write-back for the basic checkbox into getBasicConsentGranted(), whose observer
        // sits in slot 5 and marks flag 0x20.
        @Override
        public void onChange() {
            // Inverse of viewModel.basicCheckBoxChecked
            boolean callbackArg_0 = cbTermsConditions.isChecked();
            // localize variables for thread safety
            // viewModel.basicConsentGranted
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelBasicConsentGranted = null;
            // viewModel
            com.veldanix.bikeapp.viewmodel.ConsentViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelBasicConsentGranted = viewModel.getBasicConsentGranted();

                if (viewModelBasicConsentGranted != null) {
                    viewModelBasicConsentGranted.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * mapBindings walks root and fills a 13-slot array: index 0 is the root layout, 1 to 7 are the
     * views with bound expressions, and 8 to 12 are the id-only views listed in sViewsWithIds.
     */
    public FragmentGeneralConsentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentGeneralConsentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, one for each LiveData that onFieldChange handles
        // (ids 0 to 10); each cast must match the index that mapBindings used for that view.
        super(bindingComponent, root, 11
            , (android.widget.ProgressBar) bindings[1]
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );
        // Clears the tags that were used to find each bound view during mapping.
        this.activityIndicator.setTag(null);
        this.cbMarketingTermsConditions.setTag(null);
        this.cbMarketingText.setTag(null);
        this.cbTermsConditions.setTag(null);
        this.cbText.setTag(null);
        this.generalConfirmationButton.setTag(null);
        this.infoPrivacyPolicyText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback29 = new com.veldanix.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty and schedules the first pass; the views show view-model values
        // only after executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4096 is 0x1000, flag 12, which every mask in executeBindings includes, so all
                // values are read again and the one-time listener setup runs; assigning instead of
                // ORing loses nothing, because flag 12 already covers every other bit.
                mDirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit still waits for executeBindings to consume it; the lock keeps
            // this read consistent with the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 232 is the only variable id this binding accepts; any other id changes nothing and
        // returns false, so the caller knows it was not applied, while a value of the wrong type
        // for 232 fails the cast.
        if (232 == variableId) {
            setViewModel((com.veldanix.bikeapp.viewmodel.ConsentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.ConsentViewModel ViewModel) {
        // The field is stored before the bit is set, so a rebind caused by that bit always reads
        // the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x800 is flag 11 and is part of every per-value mask (0x1801, for example), so a new
            // or null view model reads all eleven LiveData values again and moves every observer.
            mDirtyFlags |= 0x800L;
        }
        // Announces property 232 to this binding's observers, then schedules the rebind.
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so each
        // case number must stay equal to the registration slot for the same LiveData; an unknown
        // id returns false and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBasicCbEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPrivacyPolicyInfoText((androidx.lifecycle.MutableLiveData<android.text.Spanned>) object, fieldId);
            case 2 :
                return onChangeViewModelMarketingCbEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelMarketingCheckBoxChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelBasicCheckBoxChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelMarketingConsentText((androidx.lifecycle.MutableLiveData<android.text.Spanned>) object, fieldId);
            case 7 :
                return onChangeViewModelMarketingCbVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelLoadingIndicatorVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelBasicCbVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelBasicConsentText((androidx.lifecycle.MutableLiveData<android.text.Spanned>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrivacyPolicyInfoText(androidx.lifecycle.MutableLiveData<android.text.Spanned> ViewModelPrivacyPolicyInfoText, int fieldId) {
        // fieldId 0 is the whole-object change that a LiveData reports; only that sets flag 1
        // (0x2) and returns true, which lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMarketingConsentText(androidx.lifecycle.MutableLiveData<android.text.Spanned> ViewModelMarketingConsentText, int fieldId) {
        // Marketing text uses flag 6 (0x40), matching the 0x1840 mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBasicConsentText(androidx.lifecycle.MutableLiveData<android.text.Spanned> ViewModelBasicConsentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingIndicatorVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingIndicatorVisibility, int fieldId) {
        // Loading visibility uses flag 8 (0x100); it only reaches the progress bar block under
        // mask 0x1900.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelButtonEnabled, int fieldId) {
        // Button enabled uses flag 3 (0x8), read from slot 3 under mask 0x1808.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMarketingCbEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelMarketingCbEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMarketingCheckBoxChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMarketingCheckBoxChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBasicCbVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBasicCbVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMarketingCbVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMarketingCbVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBasicCbEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBasicCbEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBasicCheckBoxChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBasicCheckBoxChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veldanix.bikeapp.viewmodel.ConsentViewModel viewModel = mViewModel;
        // These defaults stay in place when the view model or a LiveData is null; safeUnbox
        // likewise turns a null Boolean or Integer into false or 0, and 0 equals View.VISIBLE, so
        // a missing visibility value leaves the view shown.
        boolean viewModelBasicCbEnabledGetValue = false;
        android.text.Spanned viewModelPrivacyPolicyInfoTextGetValue = null;
        boolean viewModelMarketingCbEnabledGetValue = false;
        boolean viewModelButtonEnabledGetValue = false;
        boolean viewModelMarketingCheckBoxCheckedGetValue = false;
        boolean viewModelBasicCheckBoxCheckedGetValue = false;
        android.text.Spanned viewModelMarketingConsentTextGetValue = null;
        int viewModelMarketingCbVisibilityGetValue = 0;
        int viewModelLoadingIndicatorVisibilityGetValue = 0;
        int viewModelBasicCbVisibilityGetValue = 0;
        android.text.Spanned viewModelBasicConsentTextGetValue = null;

        // 0x1fff covers all thirteen flags, so any set bit means at least one value must be read.
        if ((dirtyFlags & 0x1fffL) != 0) {

                // Each mask is 0x1000 (full rebind) plus 0x800 (new view model) plus the value's
                // own bit: 0x1801 is 0x1000 | 0x800 | 0x1, so a basic-enabled change, a new view
                // model or invalidateAll all reach this block.
                if ((dirtyFlags & 0x1801L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBasicCbEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.basicCbEnabled
                            viewModelBasicCbEnabled = viewModel.getBasicCheckBoxEnabled();
                        }
                        // Registering under slot 0 moves the observer from any earlier LiveData to
                        // this one, or drops it when null; later changes return as
                        // onFieldChange(0, ...).
                        updateLiveDataRegistration(0, viewModelBasicCbEnabled);

                        viewModelBasicCbEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBasicCbEnabled != null ? viewModelBasicCbEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0x1802L) != 0) {
                        androidx.lifecycle.LiveData<android.text.Spanned> viewModelPrivacyPolicyInfoText = null;
                        if (viewModel != null) {
                            // read viewModel.privacyPolicyInfoText
                            viewModelPrivacyPolicyInfoText = viewModel.getPrivacyPolicyInfo();
                        }
                        updateLiveDataRegistration(1, viewModelPrivacyPolicyInfoText);

                        // Spanned values are not unboxed, so a null LiveData or a null value
                        // leaves the text null.
                        if (viewModelPrivacyPolicyInfoText != null) {
                            viewModelPrivacyPolicyInfoTextGetValue = viewModelPrivacyPolicyInfoText.getValue();
                        }
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMarketingCbEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.marketingCbEnabled
                            viewModelMarketingCbEnabled = viewModel.getMarketingCheckBoxEnabled();
                        }
                        updateLiveDataRegistration(2, viewModelMarketingCbEnabled);

                        viewModelMarketingCbEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMarketingCbEnabled != null ? viewModelMarketingCbEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0x1808L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelButtonEnabled = null;
                        if (viewModel != null) {
                            // read viewModel.buttonEnabled
                            viewModelButtonEnabled = viewModel.getBasicSwitchChecked();
                        }
                        updateLiveDataRegistration(3, viewModelButtonEnabled);

                        viewModelButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelButtonEnabled != null ? viewModelButtonEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0x1810L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMarketingCheckBoxChecked = null;
                        if (viewModel != null) {
                            // read viewModel.marketingCheckBoxChecked
                            viewModelMarketingCheckBoxChecked = viewModel.getMarketingConsentGranted();
                        }
                        updateLiveDataRegistration(4, viewModelMarketingCheckBoxChecked);

                        viewModelMarketingCheckBoxCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMarketingCheckBoxChecked != null ? viewModelMarketingCheckBoxChecked.getValue() : null);
                }
                if ((dirtyFlags & 0x1820L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBasicCheckBoxChecked = null;
                        if (viewModel != null) {
                            // read viewModel.basicCheckBoxChecked
                            viewModelBasicCheckBoxChecked = viewModel.getBasicConsentGranted();
                        }
                        updateLiveDataRegistration(5, viewModelBasicCheckBoxChecked);

                        viewModelBasicCheckBoxCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBasicCheckBoxChecked != null ? viewModelBasicCheckBoxChecked.getValue() : null);
                }
                if ((dirtyFlags & 0x1840L) != 0) {
                        androidx.lifecycle.LiveData<android.text.Spanned> viewModelMarketingConsentText = null;
                        if (viewModel != null) {
                            // read viewModel.marketingConsentText
                            viewModelMarketingConsentText = viewModel.getMarketingDescription();
                        }
                        updateLiveDataRegistration(6, viewModelMarketingConsentText);

                        if (viewModelMarketingConsentText != null) {
                            viewModelMarketingConsentTextGetValue = viewModelMarketingConsentText.getValue();
                        }
                }
                if ((dirtyFlags & 0x1880L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Integer> viewModelMarketingCbVisibility = null;
                        if (viewModel != null) {
                            // read viewModel.marketingCbVisibility
                            viewModelMarketingCbVisibility = viewModel.getMarketingVisibility();
                        }
                        updateLiveDataRegistration(7, viewModelMarketingCbVisibility);

                        viewModelMarketingCbVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMarketingCbVisibility != null ? viewModelMarketingCbVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x1900L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadingIndicatorVisibility = null;
                        if (viewModel != null) {
                            // read viewModel.loadingIndicatorVisibility
                            viewModelLoadingIndicatorVisibility = viewModel.getProgressVisibility();
                        }
                        updateLiveDataRegistration(8, viewModelLoadingIndicatorVisibility);

                        viewModelLoadingIndicatorVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingIndicatorVisibility != null ? viewModelLoadingIndicatorVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x1a00L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBasicCbVisibility = null;
                        if (viewModel != null) {
                            // read viewModel.basicCbVisibility
                            viewModelBasicCbVisibility = viewModel.getBasicVisibility();
                        }
                        updateLiveDataRegistration(9, viewModelBasicCbVisibility);

                        viewModelBasicCbVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBasicCbVisibility != null ? viewModelBasicCbVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x1c00L) != 0) {
                        androidx.lifecycle.LiveData<android.text.Spanned> viewModelBasicConsentText = null;
                        if (viewModel != null) {
                            // read viewModel.basicConsentText
                            viewModelBasicConsentText = viewModel.getBasicDescription();
                        }
                        updateLiveDataRegistration(10, viewModelBasicConsentText);

                        if (viewModelBasicConsentText != null) {
                            viewModelBasicConsentTextGetValue = viewModelBasicConsentText.getValue();
                        }
                }
        }

        // Views are written only for bits in the snapshot; for example, a change to loading
        // visibility alone sets 0x100, which matches 0x1900 and none of the other masks, so only
        // the progress bar is touched.
        if ((dirtyFlags & 0x1900L) != 0) {

            this.activityIndicator.setVisibility(viewModelLoadingIndicatorVisibilityGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbMarketingTermsConditions, viewModelMarketingCheckBoxCheckedGetValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            this.cbMarketingTermsConditions.setEnabled(viewModelMarketingCbEnabledGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            this.cbMarketingTermsConditions.setVisibility(viewModelMarketingCbVisibilityGetValue);
        }
        // Only flag 12 opens this block, so listeners are attached on a full rebind and not on
        // value or view-model changes; the inverse listeners and the click callback read
        // mViewModel when the event fires, so they still reach a view model set later.
        if ((dirtyFlags & 0x1000L) != 0) {

            // No user OnCheckedChangeListener is given; the inverse listener alone carries each
            // toggle back to the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbMarketingTermsConditions, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbMarketingTermsConditionsandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbTermsConditions, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbTermsConditionsandroidCheckedAttrChanged);
            com.veldanix.bikeapp.binding.BindingAdapters.setOnClickListener(this.generalConfirmationButton, mCallback29);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cbMarketingText, viewModelMarketingConsentTextGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbTermsConditions, viewModelBasicCheckBoxCheckedGetValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            this.cbTermsConditions.setEnabled(viewModelBasicCbEnabledGetValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            this.cbTermsConditions.setVisibility(viewModelBasicCbVisibilityGetValue);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cbText, viewModelBasicConsentTextGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            this.generalConfirmationButton.setEnabled(viewModelButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoPrivacyPolicyText, viewModelPrivacyPolicyInfoTextGetValue);
        }
    }
    /**
     * Called for mCallback29; sourceId is not checked because id 1 is the only callback, and a
     * click with no view model does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.veldanix.bikeapp.viewmodel.ConsentViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSaveClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.basicCbEnabled
        flag 1 (0x2L): viewModel.privacyPolicyInfoText
        flag 2 (0x4L): viewModel.marketingCbEnabled
        flag 3 (0x8L): viewModel.buttonEnabled
        flag 4 (0x10L): viewModel.marketingCheckBoxChecked
        flag 5 (0x20L): viewModel.basicCheckBoxChecked
        flag 6 (0x40L): viewModel.marketingConsentText
        flag 7 (0x80L): viewModel.marketingCbVisibility
        flag 8 (0x100L): viewModel.loadingIndicatorVisibility
        flag 9 (0x200L): viewModel.basicCbVisibility
        flag 10 (0x400L): viewModel.basicConsentText
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
