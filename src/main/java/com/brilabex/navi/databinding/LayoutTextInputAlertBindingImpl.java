/*
 * Copies the view model's text, hint, max lines and text-change callback into the EditText.
 * setViewModel and invalidateAll only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the object lock, reads the getters once
 * and applies the values. The view model is not registered as observable (onFieldChange always
 * returns false), so changes inside it reach the view only after setViewModel or invalidateAll is
 * called again.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brilabex.navi.BR;
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel;
import com.brilabex.navi.utils.binding.EditTextBindingAdaptersKt;

public class LayoutTextInputAlertBindingImpl extends LayoutTextInputAlertBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Created lazily once and then retargeted with setValue on each rebind, not rebuilt.
   */
  private OnTextChangedImpl mViewModelOnTextChanged;
  // dirty flag
  private  long mDirtyFlags = -1;

  public LayoutTextInputAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 1 means one view is mapped, and slot 0 is the EditText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private LayoutTextInputAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[0]
        );
    this.editText.setTag(null);
    setRootTag(root);
    // Makes sure the first executeBindings runs, so the view gets defaults even if no view model
    // is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 falls inside the 0x3 mask of executeBindings, so every attribute is applied again.
      mDirtyFlags = 2;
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
    if (BR.viewModel == variableId) {
      // Any other id returns false; a value of the wrong type throws ClassCastException here.
      setViewModel((BaseTextInputAlertDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BaseTextInputAlertDialogViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing under the lock keeps bits set by another thread during binding for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelHint = 0;
    int viewModelMaxLines = 0;
    String viewModelText = null;
    int viewModelTextInt = 0;
    BaseTextInputAlertDialogViewModel viewModel = mViewModel;
    OnTextChangedImpl viewModelOnTextChanged = null;

    if ((dirtyFlags & 0x3L) != 0) {



      if (viewModel != null) {
        // read viewModel.text
        viewModelText = viewModel.getText();
        // read viewModel.hint
        viewModelHint = viewModel.getHint();
        // read viewModel::onTextChanged
        viewModelOnTextChanged = (mViewModelOnTextChanged == null) ? (mViewModelOnTextChanged = new OnTextChangedImpl()) : mViewModelOnTextChanged;
        // The model is non-null in this branch, so setValue returns the cached listener itself.
        viewModelOnTextChanged = viewModelOnTextChanged.setValue(viewModel);
        // read viewModel.maxLines
        viewModelMaxLines = viewModel.getMaxLines();
      }


      // read viewModel.text.length(), used to place the cursor at the end
      viewModelTextInt = (viewModelText) != null ? viewModelText.length() : 0;


    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.editText.setMaxLines(viewModelMaxLines);
      TextViewBindingAdapter.setText(this.editText, viewModelText);
      EditTextBindingAdaptersKt.setHint(this.editText, viewModelHint);
      // Runs after setText so the index is inside the new text; for "abc" the cursor goes to 3, at
      // the end.
      this.editText.setSelection(viewModelTextInt);
      // Only the on-text-changed slot is filled, and a null callback leaves the field with no such
      // listener.
      TextViewBindingAdapter.setTextWatcher(this.editText, null, viewModelOnTextChanged, null, null);
    }
  }
  // Listener Stub Implementations
  public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged{
    private BaseTextInputAlertDialogViewModel value;
    public OnTextChangedImpl setValue(BaseTextInputAlertDialogViewModel value) {
      this.value = value;
      // Returning null for a null model lets the caller pass no listener instead of one with no
      // target.
      return value == null ? null : this;
    }
    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
      // Forwards all four arguments unchanged to the current model.
      value.onTextChanged(arg0, arg1, arg2, arg3); 
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
