/*
 * Maps the five views of the empty-state layout and fills them from a
 * FavoriteEmptyStateViewComponent whenever the dirty-flag mask says a rebind is due. The component
 * supplies the image resource, the formatted title and subtitle, and the label and visibility of
 * an action button that has no public field. setComponent and invalidateAll set flags and request
 * a rebind; executeBindings consumes them under the lock. The single button click is forwarded to
 * the current component.
 */
package com.brilabex.navi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilabex.navi.BR;

public class LayoutFavoritesEmptyStateBindingImpl extends LayoutFavoritesEmptyStateBinding implements com.brilabex.navi.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views; every view is found by its binding
        // index.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The action button is kept private, so its label, visibility and click handling are all
     * driven from here.
     */
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    public LayoutFavoritesEmptyStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root ConstraintLayout, 1 the image, 2 the title, 3 the description
        // and 4 the action button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutFavoritesEmptyStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.descriptionTextView.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.google.android.material.button.MaterialButton) bindings[4];
        this.mboundView4.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new com.brilabex.navi.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 covers both the view values (mask 0x3) and the click listener, so
                // replacing a pending 0x1 here loses nothing.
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
        // Only the component id is recognised; other ids return false, and a wrong type fails the
        // cast.
        if (BR.component == variableId) {
            setComponent((com.brilabex.navi.favorites.data.FavoriteEmptyStateViewComponent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComponent(@Nullable com.brilabex.navi.favorites.data.FavoriteEmptyStateViewComponent Component) {
        this.mComponent = Component;
        synchronized(this) {
            // Bit 0x1 refreshes the content only; the listener stays as it was, because it reads
            // mComponent at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.component);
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
            // The flags are taken and cleared under the lock, so a setComponent during the update
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brilabex.navi.favorites.data.FavoriteEmptyStateViewComponent component = mComponent;
        int componentButtonVisibility = 0;
        com.brilabex.navi.utils.FormattedString componentSubtitle = null;
        com.brilabex.navi.utils.FormattedString componentButtonTitle = null;
        int componentImage = 0;
        com.brilabex.navi.utils.FormattedString componentTitle = null;

        // Example: after invalidateAll the mask is 0x2. 0x2 & 0x3 is nonzero, so the content is
        // refreshed, and 0x2 & 0x2 is nonzero, so the listener is attached too.
        if ((dirtyFlags & 0x3L) != 0) {



                if (component != null) {
                    // read component.subtitle
                    componentSubtitle = component.getSubtitle();
                    // read component.image
                    componentImage = component.getImage();
                    // read component.buttonTitle
                    componentButtonTitle = component.getButtonTitle();
                    // read component.buttonVisibility
                    componentButtonVisibility = component.getButtonVisibility();
                    // read component.title
                    componentTitle = component.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt.setStringFormatted(this.descriptionTextView, componentSubtitle);
            // componentImage is a drawable resource value read from the component.
            com.brilabex.navi.utils.binding.ImageViewBindingAdaptersKt.setCompatDrawable(this.imageView, componentImage, false);
            // The component's value goes straight to setVisibility, e.g. View.GONE removes the
            // button from layout.
            this.mboundView4.setVisibility(componentButtonVisibility);
            com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt.setStringFormatted(this.mboundView4, componentButtonTitle);
            com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt.setStringFormatted(this.titleTextView, componentTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached once per full invalidation; the constructor's invalidateAll makes the first
            // pass do it.
            this.mboundView4.setOnClickListener(mCallback33);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // component
        com.brilabex.navi.favorites.data.FavoriteEmptyStateViewComponent component = mComponent;
        // component != null
        boolean componentJavaLangObjectNull = false;



        // sourceId is not checked because there is only one listener; a click while no component
        // is set does nothing.
        componentJavaLangObjectNull = (component) != (null);
        if (componentJavaLangObjectNull) {


            component.onButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
