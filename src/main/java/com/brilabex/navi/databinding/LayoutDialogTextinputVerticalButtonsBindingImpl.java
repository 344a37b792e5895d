/*
 * Maps the six views of the dialog layout and keeps a bit mask of dirty flags that records what
 * must be refreshed. On each rebind it copies the view model's title, text, hint, maximum line
 * count and button labels into the views. setViewModel and invalidateAll only set flags and
 * request a rebind; executeBindings later consumes the flags under the object lock before it
 * touches any view. Clicks on the three buttons arrive through one shared callback keyed by a
 * source id and go to the current view model, while text edits reach the model through a reused
 * OnTextChangedImpl.
 */
package com.brilabex.navi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilabex.navi.BR;

public class LayoutDialogTextinputVerticalButtonsBindingImpl extends LayoutDialogTextinputVerticalButtonsBinding implements com.brilabex.navi.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so mapBindings finds every view by
        // its binding index alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private com.brilabex.navi.databinding.LayoutDialogTextinputVerticalButtonsBindingImpl.OnTextChangedImpl mViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    /**
     * Each listener carries a source id that _internalCallbackOnClick switches on: mCallback23 is
     * 1 (positive), mCallback24 is 2 (negative) and mCallback25 is 3 (third).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public LayoutDialogTextinputVerticalButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root LinearLayout, 1 the title, 2 the edit text, 3 the
        // positive, 4 the negative and 5 the third button, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutDialogTextinputVerticalButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because the view model is a plain variable, not an observed
        // field; see onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The mapped views' tags are cleared; setRootTag then tags the root with this binding so
        // the binding can be looked up from the view.
        this.editText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.negativeButton.setTag(null);
        this.positiveButton.setTag(null);
        this.thirdButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new com.brilabex.navi.generated.callback.OnClickListener(this, 3);
        mCallback23 = new com.brilabex.navi.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.brilabex.navi.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped, but nothing is lost:
                // executeBindings treats 0x2 as covering both the view values (mask 0x3) and the
                // click listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is recognised and any other id returns false; a value of the wrong
        // type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 refreshes the view values only; the click listeners are not reattached,
            // because they read mViewModel when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only setViewModel and invalidateAll ever trigger
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the same lock the writers use, so a change made
            // while the views are updated sets a new bit and causes another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextGet = null;
        int viewModelHintGet = 0;
        // mViewModel is read once into a local, so every getter below comes from the same model
        // even if it is replaced meanwhile.
        com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel viewModel = mViewModel;
        int viewModelTextLength = 0;
        int viewModelMaxLines = 0;
        int viewModelTitle = 0;
        int viewModelPositiveButtonName = 0;
        com.brilabex.navi.databinding.LayoutDialogTextinputVerticalButtonsBindingImpl.OnTextChangedImpl viewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        int viewModelNegativeButtonName = 0;

        // Example: after setViewModel on a bound layout the mask is 0x1. 0x1 & 0x3 is nonzero, so
        // the values are refreshed, while 0x1 & 0x2 is zero, so the listeners are left as they
        // are.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.text
                    viewModelTextGet = viewModel.getText();
                    // read viewModel.hint
                    viewModelHintGet = viewModel.getHint();
                    // read viewModel::onTextChanged [0]
                    viewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (mViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new com.brilabex.navi.databinding.LayoutDialogTextinputVerticalButtonsBindingImpl.OnTextChangedImpl()) : mViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
                    // One OnTextChangedImpl is created and then reused, and only its target model
                    // is swapped, so setTextWatcher receives the same watcher object on every
                    // rebind.
                    viewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(viewModel);
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.positiveButtonName
                    viewModelPositiveButtonName = viewModel.getPositiveButtonName();
                    // read viewModel.negativeButtonName
                    viewModelNegativeButtonName = viewModel.getNegativeButtonName();
                    // read viewModel.maxLines
                    viewModelMaxLines = viewModel.getMaxLines();
                }


                // If the text is null, its length stays 0 and the cursor is placed at position 0.
                if (viewModelTextGet != null) {
                    // read viewModel.text.length()
                    viewModelTextLength = viewModelTextGet.length();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.editText.setMaxLines(viewModelMaxLines);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelTextGet);
            com.brilabex.navi.utils.binding.EditTextBindingAdaptersKt.setHint(this.editText, viewModelHintGet);
            // Puts the cursor at the end of the new text, e.g. "Home" has length 4, so the caret
            // lands after the final e. This must follow setText, because a position beyond the
            // current length would make setSelection throw.
            this.editText.setSelection(viewModelTextLength);
            // Only the on-text-changed hook is set; the before and after hooks and the inverse
            // listener are null, so edits are reported to the model but no value is written back
            // automatically.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            this.negativeButton.setText(viewModelNegativeButtonName);
            this.positiveButton.setText(viewModelPositiveButtonName);
            this.title.setText(viewModelTitle);
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers; they
        // do not depend on the model, so a new model needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {

            this.negativeButton.setOnClickListener(mCallback24);
            this.positiveButton.setOnClickListener(mCallback23);
            this.thirdButton.setOnClickListener(mCallback25);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The ids match the listeners built in the constructor: 1 positive, 2 negative, 3 third.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click that arrives while no view model is set is ignored; the same holds in
                // the other two cases.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPositiveButtonClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onNegativeButtonClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onThirdButtonClick();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * The model that receives text changes; executeBindings replaces it on each rebind, and
         * only ever with a non-null model.
         */
        private com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel value;
        public OnTextChangedImpl setValue(com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel value) {
            this.value = value;
            // Returns null for a null model so that no watcher is installed; executeBindings
            // ignores the return value.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            // Passes the platform's text-change arguments on unchanged; setValue must have been
            // called first.
            value.onTextChanged(s, start, before, count);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
