/*
 * Pushes two strings into the title and value TextViews, and uses one dirty bit per string so a
 * change to one does not rewrite the other view. Setters store the string, set their bit, notify
 * observers and request a rebind. executeBindings then takes and clears the flags under the lock
 * and updates only the views whose bits are set. A third bit marks a full refresh and covers both
 * views.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.BR;

public class IncludeTitleValuePairBindingImpl extends IncludeTitleValuePairBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Every view here carries a tag from the layout, so no id map is needed; mapBindings places
    // them at fixed slots 0 to 2.
    sViewsWithIds = null;
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public IncludeTitleValuePairBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root ConstraintLayout at 0, tvTitle at 1, tvValue at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private IncludeTitleValuePairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tags used to locate the views, once they are stored in fields.
    this.tvTitle.setTag(null);
    this.tvValue.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-refresh bit. It matches both masks in executeBindings, so both TextViews
        // are rewritten, with null text until the setters run.
        mDirtyFlags = 0x4L;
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
    // Routes a variable by its BR id and casts it to String. It returns false for an unknown id,
    // so a generic caller can tell that the variable was not taken.
    if (BR.boundValueString == variableId) {
      setBoundValueString((String) variable);
    }
    else if (BR.boundTitle == variableId) {
      setBoundTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBoundValueString(@Nullable String BoundValueString) {
    this.mBoundValueString = BoundValueString;
    synchronized(this) {
      // Bit 0x1 marks the value string, and it is ORed in so a pending title change is kept.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.boundValueString);
    // Only schedules the rebind. The TextView shows the new string once executeBindings runs.
    super.requestRebind();
  }


  @Override
  public void setBoundTitle(@Nullable String BoundTitle) {
    this.mBoundTitle = BoundTitle;
    synchronized(this) {
      // Bit 0x2 marks the title.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.boundTitle);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are read and reset together under the lock, so a setter that runs during binding
        // sets a fresh bit for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String boundValueString = mBoundValueString;
    java.lang.String boundTitle = mBoundTitle;
    // Mask 0x6 covers the title bit and the full-refresh bit. For example, after setBoundTitle
    // alone the flags are 0x2, so 0x2 & 0x6 is non-zero and tvTitle updates.
    if ((dirtyFlags & 0x6L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, boundTitle);
    }
    // Mask 0x5 covers the value bit and the full-refresh bit. With flags 0x2 from a title-only
    // change, 0x2 & 0x5 is 0 and tvValue is left alone.
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, boundValueString);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): boundValueString
      flag 1 (0x2L): boundTitle
      flag 2 (0x4L): null
    flag mapping end*/
}
