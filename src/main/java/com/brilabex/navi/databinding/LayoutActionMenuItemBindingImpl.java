/*
 * Pushes an ActionMenuItemViewModel's state into four views. Enabled and selected go to the root
 * LinearLayout, childIndex picks the ViewSwitcher page, icon and tintColor tint the image, and
 * title sets the text. Each property, the view model itself and an initial pass each own one bit
 * of mDirtyFlags, and property change events set the matching bit. executeBindings takes and
 * clears the bits under the lock, then reads and writes only the properties whose own bit, the
 * view-model bit or the initial bit is set. The switcher is held privately here and the public
 * actionMenuViewSwitcher stays null.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.BR;
import com.brilabex.navi.quickmenu.viewmodel.item.ActionMenuItemViewModel;
import com.brilabex.navi.utils.ColorInfo;
import com.brilabex.navi.utils.binding.ImageViewBindingAdaptersKt;

public class LayoutActionMenuItemBindingImpl extends LayoutActionMenuItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final ViewSwitcher mboundView1;

  @NonNull
  private final AppCompatImageView mboundView2;

  @NonNull
  private final TextView mboundView3;

  public LayoutActionMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings gathers four views, which the private constructor casts as index 0 root, 1
    // switcher, 2 image, 3 text.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutActionMenuItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passing null leaves the inherited actionMenuViewSwitcher null; this class reaches the
    // switcher only through mboundView1.
    super(bindingComponent, root, 1, null);
    this.mboundView0 = ((LinearLayout) bindings[0]) ;
    this.mboundView0.setTag(null);
    this.mboundView1 = ((ViewSwitcher) bindings[1]) ;
    this.mboundView1.setTag(null);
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
        // Only bit 0x80 is set, yet every mask in executeBindings contains it: 0x80 & 0x89 is
        // nonzero, for example, so the first pass writes all five views.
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
    // Stops listening to the old view model and listens to the new one on slot 0, so its property
    // events arrive through onFieldChange.
    updateRegistration(0, QuickMenuItemViewModel);
    this.mQuickMenuItemViewModel = QuickMenuItemViewModel;
    synchronized(this) {
      // Bit 0x1 is in every mask, so a new view model refreshes all five bindings; with null, the
      // defaults false, 0 and null are written.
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
    // Each recognised property sets its own bit and returns true, which triggers a rebind; an
    // unlisted property returns false and changes nothing.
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
    int quickMenuItemViewModelIcon = 0;
    int quickMenuItemViewModelTitle = 0;
    ColorInfo quickMenuItemViewModelTintColor = null;

    // 0xff covers all eight bits, so when nothing is dirty no property is read.
    if ((dirtyFlags & 0xffL) != 0) {


      // Every mask is a property bit plus 0x1 and 0x80; here 0x89 = childIndex 0x8 | 0x1 | 0x80.
      if (((dirtyFlags & 0x89L) != 0)) {
        if (quickMenuItemViewModel != null) {
          // read quickMenuItemViewModel.childIndex
          quickMenuItemViewModelChildIndex = quickMenuItemViewModel.getChildIndex();
        }
      }
      // Icon (0x10) and tintColor (0x20) share mask 0xb1 because both feed the single setTint
      // call, so a change to either re-reads both.
      if (((dirtyFlags & 0xb1L) != 0)) {
        if (quickMenuItemViewModel != null) {
          // read quickMenuItemViewModel.icon
          quickMenuItemViewModelIcon = quickMenuItemViewModel.getIcon();
          // read quickMenuItemViewModel.tintColor
          quickMenuItemViewModelTintColor = quickMenuItemViewModel.getTintColor();
        }
      }
      if (((dirtyFlags & 0x83L) != 0)) {
        if (quickMenuItemViewModel != null) {
          // read quickMenuItemViewModel.enabled
          quickMenuItemViewModelEnabled = quickMenuItemViewModel.isEnabled();
        }
      }
      if (((dirtyFlags & 0xc1L) != 0)) {
        if (quickMenuItemViewModel != null) {
          // read quickMenuItemViewModel.title
          quickMenuItemViewModelTitle = quickMenuItemViewModel.getTitle();
        }
      }
      if (((dirtyFlags & 0x85L) != 0)) {
        if (quickMenuItemViewModel != null) {
          // read quickMenuItemViewModel.selected
          quickMenuItemViewModelSelected = quickMenuItemViewModel.isSelected();
        }
      }
    }
    // Writes use the same masks as the reads. A title-only event leaves flags 0x40, where 0x40 &
    // 0xc1 is nonzero but 0x40 & 0x83, 0x85, 0x89 and 0xb1 are all zero, so only setText runs.
    if ((dirtyFlags & 0x83L) != 0) {
      this.mboundView0.setEnabled(quickMenuItemViewModelEnabled);
    }
    if ((dirtyFlags & 0x85L) != 0) {
      this.mboundView0.setSelected(quickMenuItemViewModelSelected);
    }
    if ((dirtyFlags & 0x89L) != 0) {
      // ViewSwitcher wraps an index at or past the child count to 0 and a negative index to the
      // last child.
      this.mboundView1.setDisplayedChild(quickMenuItemViewModelChildIndex);
    }
    if ((dirtyFlags & 0xb1L) != 0) {
      ImageViewBindingAdaptersKt.setTint(this.mboundView2, quickMenuItemViewModelIcon, quickMenuItemViewModelTintColor);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      // Title is an int, so the TextView overload that takes a string resource id is used.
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
