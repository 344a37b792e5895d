/*
 * Finds the profile-picture layout's views by id once, hands them to the base class, and tracks a
 * single dirty flag. The layout binds no variables, so setVariable stores nothing and
 * executeBindings only clears the flag. The constructor still marks the binding dirty, so one
 * rebind pass runs after creation.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.R;

public class IncludeProfilePicWithIconBindingImpl extends IncludeProfilePicWithIconBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array filled by mapBindings. Slot 0 is the root
    // ConstraintLayout, and slots 1 to 7 go to the base constructor in its parameter order, so
    // slot 4 becomes guideline66Horizontal and slot 1 becomes guideline87Vertical.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline87Vertical, 1);
    sViewsWithIds.put(R.id.guideline87Horizontal, 2);
    sViewsWithIds.put(R.id.guideline66Vertical, 3);
    sViewsWithIds.put(R.id.guideline66Horizontal, 4);
    sViewsWithIds.put(R.id.profilePicView, 5);
    sViewsWithIds.put(R.id.icon, 6);
    sViewsWithIds.put(R.id.iconCircular, 7);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public IncludeProfilePicWithIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the array size: the root in slot 0 plus the seven id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private IncludeProfilePicWithIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
        , (com.zenribex.litpromx.modules.lpmain.views.ProfilePicView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag the root carried after inflation. setRootTag then associates this binding
    // with root, which bind relies on to find it later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones field initializer with 0x1 and schedules the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag and stands for a full rebind.
        mDirtyFlags = 0x1L;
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
    // Accepts every id even though no variable exists, so a caller setting any variable here is
    // never rejected.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count is 0), so no change ever needs
    // handling.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There is nothing to push to the views. Clearing the flags is what makes
        // hasPendingBindings return false afterwards.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
