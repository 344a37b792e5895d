/*
 * Binds a RestoreRouteFragmentViewModel to a layout of two views: the root coordinator and a
 * PeekHole. When the view model is set or reports a change to all its properties, flag 0 is
 * raised. executeBindings then hands the PeekHole a listener that forwards its four margin values
 * to the view model's onMapMarginChanged. The listener object is cached in a field and pointed at
 * the current view model on each pass instead of being re-created.
 */
package com.brilabex.navi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.BR;

public class FragmentRestoreRouteBindingImpl extends FragmentRestoreRouteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No views are located by id; both bound views are found by binding tags.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final com.brilabex.navi.views.PeekHole mboundView1;
  // listeners
  private com.brilabex.navi.databinding.FragmentRestoreRouteBindingImpl.OnPeekHoleSizeChangedListenerImpl mViewModelOnMapMarginChangedComBrilabexNaviViewsPeekHoleOnPeekHoleSizeChangedListener;

  public FragmentRestoreRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two views: index 0 is the root container and index 1 is the PeekHole.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentRestoreRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.coordinatorlayout.widget.MarginEnabledCoordinatorLayout) bindings[0]
        );
    this.mainContainer.setTag(null);
    this.mboundView1 = (com.brilabex.navi.views.PeekHole) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Sets only flag 1. The 0x3 mask in executeBindings includes it, so the first pass
            // reaches the PeekHole even before a view model is set.
            mDirtyFlags = 0x2L;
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
        setViewModel((com.brilabex.navi.map.viewmodel.RestoreRouteFragmentViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable com.brilabex.navi.map.viewmodel.RestoreRouteFragmentViewModel ViewModel) {
    // Slot 0 is the only observed field, matching the 1 passed to the super constructor.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.brilabex.navi.map.viewmodel.RestoreRouteFragmentViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.brilabex.navi.map.viewmodel.RestoreRouteFragmentViewModel ViewModel,
      int fieldId) {
    // Only a change reported for all properties is acted on; individual property ids return false
    // because no bound value reads a property.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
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
    com.brilabex.navi.map.viewmodel.RestoreRouteFragmentViewModel viewModel = mViewModel;
    com.brilabex.navi.views.PeekHole.OnPeekHoleSizeChangedListener viewModelOnMapMarginChangedComBrilabexNaviViewsPeekHoleOnPeekHoleSizeChangedListener = null;

    // 0x3 matches either a new view model (flag 0) or a full invalidation (flag 1).
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null view model this branch is skipped and the local stays null, and that null is
        // what gets passed to the PeekHole below.
        if (viewModel != null) {
          // read viewModel::onMapMarginChanged
          viewModelOnMapMarginChangedComBrilabexNaviViewsPeekHoleOnPeekHoleSizeChangedListener = (((mViewModelOnMapMarginChangedComBrilabexNaviViewsPeekHoleOnPeekHoleSizeChangedListener == null) ? (mViewModelOnMapMarginChangedComBrilabexNaviViewsPeekHoleOnPeekHoleSizeChangedListener = new OnPeekHoleSizeChangedListenerImpl()) : mViewModelOnMapMarginChangedComBrilabexNaviViewsPeekHoleOnPeekHoleSizeChangedListener).setValue(viewModel));
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Runs on every matching pass with the same cached listener instance.
      this.mboundView1.addOnPeekHoleSizeChangedListener(viewModelOnMapMarginChangedComBrilabexNaviViewsPeekHoleOnPeekHoleSizeChangedListener);
    }
  }
  // Forwards peek hole margin changes to the view model
  public static class OnPeekHoleSizeChangedListenerImpl implements com.brilabex.navi.views.PeekHole.OnPeekHoleSizeChangedListener{
    /**
     * The view model that receives forwarded margin changes; it is assigned by setValue.
     */
    private com.brilabex.navi.map.viewmodel.RestoreRouteFragmentViewModel value;
    @Override
    public void onPeekHoleMarginChanged(int arg0, int arg1, int arg2, int arg3) {
      // Passes the four values through unchanged and in the same order.
      value.onMapMarginChanged(arg0, arg1, arg2, arg3);
    }

    public com.brilabex.navi.databinding.FragmentRestoreRouteBindingImpl.OnPeekHoleSizeChangedListenerImpl setValue(
        com.brilabex.navi.map.viewmodel.RestoreRouteFragmentViewModel value) {
      this.value = value;
      // Returns null for a null view model, so the caller binds no listener; the field is
      // overwritten either way.
      return value == null ? null : this;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
