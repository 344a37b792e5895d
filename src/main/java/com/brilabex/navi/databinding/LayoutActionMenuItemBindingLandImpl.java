/*
 * Pushes an ActionMenuItemViewModel's state into this item layout variant. Enabled and selected go
 * to the root ConstraintLayout, childIndex selects the page of the public actionMenuViewSwitcher,
 * icon and tintColor tint the image, and title sets the text. Each property, the view model and an
 * initial pass own one bit of mDirtyFlags. Change events raise bits, and executeBindings clears
 * them under the lock and touches only the views whose mask matches. Unlike the other subclass,
 * the ViewSwitcher is handed to the superclass, so callers can reach it through
 * actionMenuViewSwitcher.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.BR;
import com.brilabex.navi.quickmenu.viewmodel.item.ActionMenuItemViewModel;
import com.brilabex.navi.utils.ColorInfo;
import com.brilabex.navi.utils.binding.ImageViewBindingAdaptersKt;

public class LayoutActionMenuItemBindingLandImpl extends LayoutActionMenuItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final AppCompatImageView mboundView2;

  @NonNull
  private final TextView mboundView3;

  public LayoutActionMenuItemBindingLandImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings gathers four views, which the private constructor casts as index 0 root, 1
    // switcher, 2 image, 3 text.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutActionMenuItemBindingLandImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Index 1 goes up as actionMenuViewSwitcher, so here the inherited field is non-null and is
    // the switcher executeBindings updates.
    super(bindingComponent, root, 1
        , (ViewSwitcher) bindings[1]
        );
    // Clears the tags the layout used to locate these views, now that the fields hold them.
    this.actionMenuViewSwitcher.setTag(null);
    this.mboundView0 = ((ConstraintLayout) bindings[0]) ;
    this.mboundView0.setTag(null);
    this.mboundView2 = ((AppCompatImageView) bindings[2]) ;
    this.mboundView2.setTag(null);
    this.mboundView3 = ((TextView) bindings[3]) ;
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x80, which every binding mask contains, makes the first pass write every
        // view.
        mDirtyFlags = 0x80L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.quickMenuItemViewModel == variableId) {
      setQuickMenuItemViewModel((ActionMenuItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setQuickMenuItemViewModel(
      @Nullable ActionMenuItemViewModel QuickMenuItemViewModel) {
    // Re-points observation slot 0 to the new view model, so later property events come through
    // onFieldChange.
    updateRegistration(0, QuickMenuItemViewModel);
    this.mQuickMenuItemViewModel = QuickMenuItemViewModel;
    synchronized(this) {
      // Bit 0x1 appears in every mask, so a new view model, even null, rewrites all views; null
      // writes false, 0 and null.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.quickMenuItemViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeQuickMenuItemViewModel((ActionMenuItemViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeQuickMenuItemViewModel(ActionMenuItemViewModel QuickMenuItemViewModel,
      int fieldId) {
    // A recognised property sets its own bit and returns true so a rebind follows; any other
    // property returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.enabled) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.selected) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.childIndex) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.icon) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == BR.tintColor) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == BR.title) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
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
    boolean quickMenuItemViewModelEnabled = false;
    boolean quickMenuItemViewModelSelected = false;
    int quickMenuItemViewModelChildIndex = 0;
    ActionMenuItemViewModel quickMenuItemViewModel = mQuickMenuItemViewModel;
    int quickMenuItemViewModelTitle = 0;
    ColorInfo quickMenuItemViewModelTintColor = null;
    int quickMenuItemViewModelIcon = 0;

    // With no bit set, this block reads nothing and every write check below fails as well.
    if ((dirtyFlags & 0xffL) != 0) {


      // Enabled's mask 0x83 = its bit 0x2 | view-model bit 0x1 | initial bit 0x80.
      if (((dirtyFlags & 0x83L) != 0)) {
        if (quickMenuItemViewModel != null) {
          // read quickMenuItemViewModel.enabled
          quickMenuItemViewModelEnabled = quickMenuItemViewModel.isEnabled();
        }
      }
      if (((dirtyFlags & 0x85L) != 0)) {
        if (quickMenuItemViewModel != null) {
          // read quickMenuItemViewModel.selected
          quickMenuItemViewModelSelected = quickMenuItemViewModel.isSelected();
        }
      }
      if (((dirtyFlags & 0x89L) != 0)) {
        if (quickMenuItemViewModel != null) {
          // read quickMenuItemViewModel.childIndex
          quickMenuItemViewModelChildIndex = quickMenuItemViewModel.getChildIndex();
        }
      }
      if (((dirtyFlags & 0xc1L) != 0)) {
        if (quickMenuItemViewModel != null) {
          // read quickMenuItemViewModel.title
          quickMenuItemViewModelTitle = quickMenuItemViewModel.getTitle();
        }
      }
      // TintColor and icon share mask 0xb1 (0x20 | 0x10 | 0x81) because setTint needs both
      // together.
      if (((dirtyFlags & 0xb1L) != 0)) {
        if (quickMenuItemViewModel != null) {
          // read quickMenuItemViewModel.tintColor
          quickMenuItemViewModelTintColor = quickMenuItemViewModel.getTintColor();
          // read quickMenuItemViewModel.icon
          quickMenuItemViewModelIcon = quickMenuItemViewModel.getIcon();
        }
      }
    }
    // A childIndex-only event gives flags 0x8, and 0x8 & 0x89 is nonzero, so only this write runs;
    // ViewSwitcher wraps an out-of-range index to the first or last child.
    if ((dirtyFlags & 0x89L) != 0) {
      this.actionMenuViewSwitcher.setDisplayedChild(quickMenuItemViewModelChildIndex);
    }
    if ((dirtyFlags & 0x83L) != 0) {
      this.mboundView0.setEnabled(quickMenuItemViewModelEnabled);
    }
    if ((dirtyFlags & 0x85L) != 0) {
      this.mboundView0.setSelected(quickMenuItemViewModelSelected);
    }
    if ((dirtyFlags & 0xb1L) != 0) {
      ImageViewBindingAdaptersKt.setTint(this.mboundView2, quickMenuItemViewModelIcon, quickMenuItemViewModelTintColor);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      // Title is an int, so this calls the TextView overload taking a string resource id.
      this.mboundView3.setText(quickMenuItemViewModelTitle);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): quickMenuItemViewModel
      flag 1 (0x2L): quickMenuItemViewModel.enabled
      flag 2 (0x4L): quickMenuItemViewModel.selected
      flag 3 (0x8L): quickMenuItemViewModel.childIndex
      flag 4 (0x10L): quickMenuItemViewModel.icon
      flag 5 (0x20L): quickMenuItemViewModel.tintColor
      flag 6 (0x40L): quickMenuItemViewModel.title
      flag 7 (0x80L): null
  flag mapping end*/
}
