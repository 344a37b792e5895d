/*
 * Shows the ToolbarViewModel's title on the NaviIconToolbar and routes navigation-icon clicks to
 * the model's onBackPressed. The model is registered as observable field 0, so a change to its
 * title reaches onFieldChange, sets bit 0x2 and leads to a rebind. executeBindings takes and
 * clears the dirty bits, installs the click listener only on a full invalidate (0x4), and sets the
 * title again whenever any bit is set.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.BR;
import com.brilabex.navi.generated.callback.OnClickListener;
import com.brilabex.navi.places.ToolbarViewModel;
import com.brilabex.navi.views.NaviIconToolbar;

public class LayoutToolbarPlacesBindingImpl extends LayoutToolbarPlacesBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * The root LinearLayout, mapped to slot 0.
   */
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Built once with source id 1 and kept for the life of the binding; clicks come back through
   * _internalCallbackOnClick.
   */
  @Nullable
  private final View.OnClickListener mCallback1;
  // dirty flag
  private  long mDirtyFlags = -1;

  public LayoutToolbarPlacesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two views are mapped: the root in slot 0 and the toolbar in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private LayoutToolbarPlacesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (NaviIconToolbar) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only this bit (0x4) makes executeBindings install the navigation listener, so
      // invalidateAll must run at least once, as the constructor does.
      mDirtyFlags = 4;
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
    if (BR.toolbarViewModel == variableId) {
      setToolbarViewModel((ToolbarViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setToolbarViewModel(@Nullable ToolbarViewModel ToolbarViewModel) {
    // Observation of field 0 moves to the new object, so only that object's property changes reach
    // onFieldChange.
    updateRegistration(0, ToolbarViewModel);
    this.mToolbarViewModel = ToolbarViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.toolbarViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeToolbarViewModel((ToolbarViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbarViewModel(ToolbarViewModel ToolbarViewModel, int fieldId) {
    // BR._all means the whole object changed, which is treated the same as setting a new model.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.title) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int toolbarViewModelTitle = 0;
    ToolbarViewModel toolbarViewModel = mToolbarViewModel;

    if ((dirtyFlags & 0x7L) != 0) {



        // With no model the title stays 0, and that 0 is still passed to setTitle.
        if (toolbarViewModel != null) {
            // read toolbarViewModel.title
            toolbarViewModelTitle = toolbarViewModel.getTitle();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // The listener never changes, and it reads mToolbarViewModel at click time, so it does not
        // need to be installed again when the model changes.
        this.toolbar.setNavigationOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        this.toolbar.setTitle(toolbarViewModelTitle);
    }
  }
  // callback functions
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // toolbarViewModel
    ToolbarViewModel toolbarViewModel = mToolbarViewModel;
    // toolbarViewModel != null
    boolean toolbarViewModelJavaLangObjectNull = false;



    // The field is read once into a local, so the null check and the call use the same object; a
    // click while no model is set does nothing.
    toolbarViewModelJavaLangObjectNull = (toolbarViewModel) != (null);
    if (toolbarViewModelJavaLangObjectNull) {



      toolbarViewModel.onBackPressed();
    }
  }
  /* flag mapping
      flag 0 (0x1L): toolbarViewModel
      flag 1 (0x2L): toolbarViewModel.title
      flag 2 (0x4L): null
    flag mapping end*/
}
