/*
 * Fills the simple POI detail row from a PoiDetailItem.Simple. setItem stores the item and sets
 * dirty bit 0x1, invalidateAll sets bit 0x2, and both request a rebind. executeBindings then reads
 * every item property once and pushes it into the root layout, the icon and the two text views.
 * The dirty flags are the only state shared between callers and the binding pass, and every read
 * or write of them happens under the object's lock. Since no fields are observed, only a new item
 * or a full invalidation refreshes the views.
 */
package com.brilabex.navi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilabex.navi.BR;

public class ItemPoiDetailRowSimpleBindingImpl extends ItemPoiDetailRowSimpleBinding {

    /**
     * Both are null because the layout has no included layouts and no views found by id.
     * mapBindings finds all four views through the layout's binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Allocates four slots: 0 is the root ConstraintLayout, 1 the icon, 2 the title and 3 the
     * subtitle.
     */
    public ItemPoiDetailRowSimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPoiDetailRowSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes icon, subtitle and title in that order, so slots 1, 3 and 2
        // are passed. Swapping them would route title text into the subtitle view.
        super(bindingComponent, root, 0
            , (com.brilabex.navi.views.imageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find the views. It then tags the root
        // so the binding can be found from that view.
        this.mboundView0.setTag(null);
        this.poiDetailItemIcon.setTag(null);
        this.poiDetailItemSubtitle.setTag(null);
        this.poiDetailItemTitle.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views get their default state even before setItem is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone is enough because executeBindings tests
                // the combined mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after any setItem or invalidateAll until executeBindings resets the flags
            // to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.item, so a caller setting variables generically
        // can tell this layout lacks that variable. A non-null value of another type fails the
        // cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((com.brilabex.navi.poidetail.PoiDetailItem.Simple) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.brilabex.navi.poidetail.PoiDetailItem.Simple Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs listeners registered on this binding first; requestRebind then defers the actual
        // view update to the next pass.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setItem arriving mid-pass therefore sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int poiDetailItemSubtitleVisibility = 0;
        int poiDetailItemSubtitleMaxLines = 0;
        boolean poiDetailItemSubtitleIsSingleLine = false;
        com.brilabex.navi.utils.FormattedString itemTitle = null;
        boolean itemIsMultiline = false;
        boolean subtitleIsEmpty = false;
        com.brilabex.navi.utils.ColorInfo itemBorderColor = null;
        android.view.View.OnLongClickListener itemLongClickListener = null;
        com.brilabex.navi.utils.FormattedString itemSubtitle = null;
        android.view.View.OnClickListener itemClickListener = null;
        // Read once into a local, so the whole pass works on one item even if setItem replaces it
        // meanwhile.
        com.brilabex.navi.poidetail.PoiDetailItem.Simple item = mItem;
        com.brilabex.navi.utils.ColorInfo itemIconColor = null;
        com.brilabex.navi.utils.ColorInfo backgroundTint = null;
        int itemIcon = 0;
        com.brilabex.navi.utils.ColorInfo itemSubtitleColor = null;
        com.brilabex.navi.utils.ColorInfo itemTitleColor = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local keeps its default: no listeners, no title or
                // subtitle, icon 0 and isMultiline false.
                if (item != null) {
                    // read item.clickListener
                    itemClickListener = item.getClickListener();
                    // read item.isMultiline
                    itemIsMultiline = item.isMultiline();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
                    // read item.titleColor
                    itemTitleColor = item.getTitleColor();
                    // read item.subtitleColor
                    itemSubtitleColor = item.getSubtitleColor();
                    // read item.iconBackgroundColor
                    backgroundTint = item.getIconBackgroundColor();
                    // read item.iconColor
                    itemIconColor = item.getIconColor();
                    // read item.iconBorderColor
                    itemBorderColor = item.getIconBorderColor();
                    // read item.icon
                    itemIcon = item.getIcon();
                    // read item.longClickListener
                    itemLongClickListener = item.getLongClickListener();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                // For example, isMultiline true gives maxLines Integer.MAX_VALUE and singleLine
                // false. False, as with a null item, gives maxLines 1 and singleLine true.
                if (itemIsMultiline) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read !item.isMultiline
                poiDetailItemSubtitleIsSingleLine = !itemIsMultiline;
                // read item.isMultiline ? Integer.MAX_VALUE : 1
                poiDetailItemSubtitleMaxLines = itemIsMultiline ? Integer.MAX_VALUE : 1;


                // read item.subtitle == null
                subtitleIsEmpty = (itemSubtitle) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                // Only null hides the subtitle, with GONE so it takes no space. Any non-null
                // FormattedString stays VISIBLE, even one whose text is empty.
                if (subtitleIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.subtitle == null ? View.GONE : View.VISIBLE
                poiDetailItemSubtitleVisibility = subtitleIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Setting the new item's listeners, including null ones, replaces whatever a previous
            // item had installed on the root.
            this.mboundView0.setOnClickListener(itemClickListener);
            this.mboundView0.setOnLongClickListener(itemLongClickListener);
            com.brilabex.navi.utils.binding.ImageViewBindingAdaptersKt.setBorderColor(this.poiDetailItemIcon, itemBorderColor);
            com.brilabex.navi.utils.binding.ImageViewBindingAdaptersKt.setBackgroundTint(this.poiDetailItemIcon, backgroundTint);
            // The icon resource and its color go into setTint together, so both always come from
            // the same item.
            com.brilabex.navi.utils.binding.ImageViewBindingAdaptersKt.setTint(this.poiDetailItemIcon, itemIcon, itemIconColor);
            this.poiDetailItemSubtitle.setMaxLines(poiDetailItemSubtitleMaxLines);
            this.poiDetailItemSubtitle.setSingleLine(poiDetailItemSubtitleIsSingleLine);
            this.poiDetailItemSubtitle.setVisibility(poiDetailItemSubtitleVisibility);
            com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt.setStringFormatted(this.poiDetailItemSubtitle, itemSubtitle);
            com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt.setTextColorRes(this.poiDetailItemSubtitle, itemSubtitleColor);
            com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt.setStringFormatted(this.poiDetailItemTitle, itemTitle);
            com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt.setTextColorRes(this.poiDetailItemTitle, itemTitleColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
