/*
 * Binds one HotLapRider into a row of TextViews and styles them from KTMThemeHelper and
 * HotLapThemeHelper. Two dirty bits split the work. Bit 0x1, set by setItem, rewrites only the lap
 * time, position and alias texts. Bit 0x2, set only by invalidateAll, rereads the theme and
 * applies sizes, typefaces, colours and all-caps, and it also rewrites the texts. Setting a new
 * item therefore leaves the styling untouched until the next full invalidation.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.BR;
import com.zenribex.litpromx.modules.lpmain.R;
import com.zenribex.litpromx.modules.lpmain.models.HotLapRider;

public class ItemKtmHotlapRiderBindingImpl extends ItemKtmHotlapRiderBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only shadedBackground and hotLapRiderProfileImage are located by id (slots 5 and 6). The
    // TextViews are found by their layout tags at slots 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shadedBackground, 5);
    sViewsWithIds.put(R.id.hotLapRiderProfileImage, 6);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemKtmHotlapRiderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root at 0, four TextViews at 1 to 4, and the two id-mapped views at 5 and 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemKtmHotlapRiderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are passed in the base constructor's parameter order, not by index. Slot 6 is the
    // profile image, 4 is the lap time, 3 the note, 1 the position, 2 the rider name and 5 the
    // background.
    super(bindingComponent, root, 0
        , (com.zenribex.litpromx.modules.lpmain.views.ProfilePicView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[5]
        );
    // Clears the tags on the views that were found by tag. The id-mapped views keep theirs.
    this.lapTimeTextView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.optionalNote.setTag(null);
    this.positionTextView.setTag(null);
    this.riderNameTextView.setTag(null);
    setRootTag(root);
    // Runs after the fields are set, and replaces the all-ones initial flags with 0x2 so that the
    // first pass applies both styling and text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit. It also matches the 0x3 text mask, so one invalidation
        // rewrites both styling and text.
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
    // Casts without a type check, so only a HotLapRider or null should be passed under BR.item.
    if (BR.item == variableId) {
      setItem((com.zenribex.litpromx.modules.lpmain.models.HotLapRider) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable HotLapRider Item) {
    this.mItem = Item;
    synchronized(this) {
      // Sets only the item bit 0x1, so the next pass skips the theme block guarded by 0x2.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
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
        // Flags are taken and reset under the lock, so a setItem call that lands during binding
        // sets a fresh bit for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.zenribex.litpromx.modules.lpmain.models.HotLapRider item = mItem;
    // Locals start as null, false or 0 so that a block whose bit is clear, or a null item, leaves
    // defined values. Only blocks whose bits are set use them.
    android.text.SpannableString itemOrdinalRepresentation = null;
    android.graphics.Typeface viewTypeface = null;
    boolean bodyAllCaps_lpAngularAllCaps = false;
    java.lang.String itemTimeDisplay = null;
    boolean headerAllCaps_lpAngularAllCaps = false;
    int riderNameTextViewCommonWhiteColor = 0;
    int pointerTextViewAndroidColor = 0;
    java.lang.String itemAlias = null;
    android.graphics.Typeface pointerTextViewThemeBoldOrItalicTypeface = null;

    // Mask 0x3 is true for either bit. For example, flags 0x1 after setItem enter here, while 0x1
    // & 0x2 is 0, so the theme reads below are skipped.
    if ((dirtyFlags & 0x3L) != 0) {
        // A null rider skips these reads, and the three texts are then set to null.
        if (item != null) {
            // read item.timeDisplay
            itemTimeDisplay = item.getTimeDisplay();
            // read item.ordinalRepresentation
            itemOrdinalRepresentation = item.getOrdinalRepresentation();
            // read item.alias
            itemAlias = item.getAlias();
        }
    }
    // The theme values are reread only on a full refresh, so a theme change shows up only after
    // invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {

            // read KTMThemeHelper.INSTANCE.boldOrItalicTypeface
            pointerTextViewThemeBoldOrItalicTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBoldOrItalicTypeface();
            // read KTMThemeHelper.INSTANCE.regularTypeface
            viewTypeface = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getRegularTypeface();
            // read KTMThemeHelper.INSTANCE.isAllCapsPerTheme
            bodyAllCaps_lpAngularAllCaps = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.isAllCapsPerTheme();
            // read HotLapThemeHelper.INSTANCE.trackNameColor
            riderNameTextViewCommonWhiteColor = com.zenribex.litpromx.modules.lpmain.util.HotLapThemeHelper.INSTANCE.getTrackNameColor();
            // read KTMThemeHelper.INSTANCE.isAllCapsPerTheme
            headerAllCaps_lpAngularAllCaps = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.isAllCapsPerTheme();
            // read KTMThemeHelper.INSTANCE.bodyTextColor
            pointerTextViewAndroidColor = com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.getBodyTextColor();
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // The base sizes 14, 12, 17 and 16 each go through themeAdjustedSP before reaching
        // setTextSize.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.lapTimeTextView, com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.themeAdjustedSP(14));
        this.lapTimeTextView.setTypeface(viewTypeface);
        this.lapTimeTextView.setTextColor(pointerTextViewAndroidColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.optionalNote, com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.themeAdjustedSP(12));
        this.optionalNote.setTypeface(viewTypeface);
        // optionalNote takes HotLapThemeHelper's track-name colour, while the other TextViews use
        // the body text colour.
        this.optionalNote.setTextColor(riderNameTextViewCommonWhiteColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.positionTextView, com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.themeAdjustedSP(17));
        this.positionTextView.setTextColor(pointerTextViewAndroidColor);
        this.positionTextView.setTypeface(pointerTextViewThemeBoldOrItalicTypeface);
        this.riderNameTextView.setTextColor(pointerTextViewAndroidColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.riderNameTextView, com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper.INSTANCE.themeAdjustedSP(16));
        this.riderNameTextView.setTypeface(pointerTextViewThemeBoldOrItalicTypeface);
        // TextView.setAllCaps exists only from API 14, so the call is guarded by the build SDK
        // level.
        if (getBuildSdkInt() >= 14) {
            this.positionTextView.setAllCaps(bodyAllCaps_lpAngularAllCaps);
            this.riderNameTextView.setAllCaps(headerAllCaps_lpAngularAllCaps);
        }
    }
    // Runs for a new item (0x1) and on a full refresh (0x2), so the texts always follow the latest
    // mItem after any pass.
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lapTimeTextView, itemTimeDisplay);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionTextView, itemOrdinalRepresentation);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.riderNameTextView, itemAlias);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
