/*
 * Binds one EditTextViewState to an edit-text layout in both directions. setViewState stores the
 * state and marks it dirty. LiveData observers registered during executeBindings mark the enabled
 * flag or the edited text dirty when either changes, and executeBindings then pushes only the
 * dirty values into editTextEditable. Typing flows back through the inverse listener, which writes
 * the text into the state's edited-text LiveData, and that write marks the text dirty again. All
 * dirty bits live in mDirtyFlags and are read and cleared under the instance lock.
 */
package com.veldanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.ui.customviews.EditTextViewState;

public class AppEditTextBindingImpl extends AppEditTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 8 are looked up by view id. Slot 0 (the root) and slot 1 (editTextEditable)
        // have no entry here, so they are not found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editTextLabel, 2);
        sViewsWithIds.put(R.id.editTextSearchIcon, 3);
        sViewsWithIds.put(R.id.editTextSearchMargin, 4);
        sViewsWithIds.put(R.id.editTextHint, 5);
        sViewsWithIds.put(R.id.editTextLine, 6);
        sViewsWithIds.put(R.id.editTextError, 7);
        sViewsWithIds.put(R.id.editTextSuccess, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    // Writes the typed text back into the view state's edited text
    private androidx.databinding.InverseBindingListener editTextEditableandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the widget's current text. If there is no view state, or it has no edited-text
            // LiveData, the text is simply not stored anywhere.
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editTextEditable);
            com.veldanix.bikeapp.ui.customviews.EditTextViewState viewState = mViewState;
            if (viewState != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> editedText = viewState.getEditedText();
                if (editedText != null) {
                    editedText.setValue(textString);
                }
            }
        }
    };

    public AppEditTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, editTextEditable and the seven id-mapped views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AppEditTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observer slots 0 (enabled) and 1 (edited text). These are
        // the same ids used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Space) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag the layout used to mark these views for binding.
        this.editTextEditable.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Starting from full invalidation means the first executeBindings attaches the text
        // watcher and reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 enabled changed, 0x2 edited text changed, 0x4 view state replaced, 0x8
                // everything. Assigning rather than OR-ing is harmless because 0x8 already covers
                // every other bit.
                mDirtyFlags = 0x8L;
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
        // Any other id returns false, so the caller knows this layout has no such variable. A
        // value of the wrong type for 233 throws ClassCastException at the cast.
        if (233 == variableId) {
            setViewState((EditTextViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewState(@Nullable EditTextViewState ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            // 0x4 causes both LiveData properties of the new state to be re-read and
            // re-registered, which moves the observers off the old state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(233);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewStateEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewStateEditedText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewStateEnabled(androidx.lifecycle.LiveData<Boolean> ViewStateEnabled, int fieldId) {
        // Only fieldId 0, the whole-value change reported for LiveData, counts. Returning true
        // tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStateEditedText(androidx.lifecycle.MutableLiveData<String> ViewStateEditedText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change arriving during the
            // rebind sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean ViewStateEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewStateEnabled1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewStateEditedText = null;
        java.lang.String ViewStateEditedTextGetValue = null;
        com.veldanix.bikeapp.ui.customviews.EditTextViewState viewState = mViewState;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd means enabled changed, state replaced, or full invalidation. For example, a
            // change to the edited text alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewState != null) {
                    // read ViewState.enabled
                    ViewStateEnabled1 = viewState.getEnabled();
                }
                // Registering even a null LiveData clears any observer left over from an earlier
                // view state.
                updateLiveDataRegistration(0, ViewStateEnabled1);

                    // read ViewState.enabled.getValue()
                    ViewStateEnabled = (ViewStateEnabled1 != null) ? ViewStateEnabled1.getValue() : null;
            }
            // 0xe means edited text changed, state replaced, or full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewState != null) {
                    // read ViewState.getEditedText()
                    ViewStateEditedText = viewState.getEditedText();
                }
                updateLiveDataRegistration(1, ViewStateEditedText);

                    // read ViewState.getEditedText().getValue()
                    ViewStateEditedTextGetValue = (ViewStateEditedText != null) ? ViewStateEditedText.getValue() : null;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextEditable, ViewStateEditedTextGetValue);
        }
        // The watcher is attached only on full invalidation. It feeds user edits to
        // editTextEditableandroidTextAttrChanged.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextEditable, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , editTextEditableandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // safeUnbox maps a null value, or a missing state, to false. The field therefore stays
            // disabled until enabled holds true.
            this.editTextEditable.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(ViewStateEnabled));
        }
    }
    /**
     * All bits are set at first; the constructor's invalidateAll then narrows them to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
