/*
 * Binds the layout_toolbar_search layout to its SearchViewModel, Float, Float: bit 0x1 (new variable or a changed
 * property) and 0x2 (full invalidate) rebind every bound view: the title (the search text, or the hint), the
 * menu, the navigation icon's click and the bar's click, which opens the search.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.BR;

/**
 * Three variables feed the toolbar; the view model is watched through observer slot 0, while the
 * two Floats are plain values that change only through their setters.
 */
public class LayoutToolbarSearchBindingImpl extends LayoutToolbarSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the search container and slot 2 the toolbar, matching the casts in the private
        // constructor.
        sViewsWithIds.put(com.brilabex.navi.R.id.searchContainer, 1);
        sViewsWithIds.put(com.brilabex.navi.R.id.toolbar, 2);
    }

    private long mDirtyFlags = -1;

    public LayoutToolbarSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, container and toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (com.brilabex.navi.views.NaviIconToolbar) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each of the three variable ids goes to its own setter; any other id returns false.
        if (BR.searchViewModel == variableId) {
            setSearchViewModel((com.brilabex.navi.map.viewmodel.SearchViewModel) variable);
        }
        else if (BR.shapeAnimationProgress == variableId) {
            setShapeAnimationProgress((java.lang.Float) variable);
        }
        else if (BR.elevation == variableId) {
            setElevation((java.lang.Float) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearchViewModel(@Nullable com.brilabex.navi.map.viewmodel.SearchViewModel SearchViewModel) {
        // Registers the model in observer slot 0, so its property changes then run onFieldChange.
        updateRegistration(0, SearchViewModel);
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    @Override
    public void setShapeAnimationProgress(@Nullable java.lang.Float ShapeAnimationProgress) {
        // No registration here: a Float is not observable, so only this setter records the change.
        this.mShapeAnimationProgress = ShapeAnimationProgress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.shapeAnimationProgress);
        super.requestRebind();
    }

    @Override
    public void setElevation(@Nullable java.lang.Float Elevation) {
        // Same for the elevation: it is a plain value, set only here.
        this.mElevation = Elevation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.elevation);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // any change of the view model's bindable properties rebinds the row
        synchronized(this) {
            // Field changes share bit 0x1 with the three setters, so any of them reruns the whole
            // pass.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are cleared inside the lock, so changes made during the pass queue another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals once, so the lambdas below capture the values of this
        // pass.
        final com.brilabex.navi.map.viewmodel.SearchViewModel searchViewModel = mSearchViewModel; final java.lang.Float shapeAnimationProgress = mShapeAnimationProgress; final java.lang.Float elevation = mElevation; 
        // Example: setElevation(4f) sets 0x1, and 0x1 & 0x3 is nonzero, so the block runs and the
        // container's elevation becomes 4.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model skips the title, menu and listeners, but the elevation is still
                // applied.
                if (searchViewModel != null) {
                    // the search text, or the hint while there is none
                    String searchText = searchViewModel.getSearchText();
                    // getHint returns a string resource id, which is resolved through the root's
                    // context only when the search text is empty.
                    this.toolbar.setTitle(searchText.isEmpty() ? getRoot().getContext().getString(searchViewModel.getHint()) : searchText);
                    // The menu is inflated only when the model names one (nonzero) and the toolbar
                    // has no items yet, so later passes do not add the items again; a different
                    // menu id on a later pass is not applied while items remain.
                    if (searchViewModel.getMenu() != 0 && this.toolbar.getMenu().size() == 0) {
                        com.brilabex.navi.views.NaviIconToolbarKt.inflateMenu(this.toolbar, searchViewModel.getMenu());
                    }
                    // The view model itself handles menu item clicks.
                    this.toolbar.setOnMenuItemClickListener(searchViewModel);
                    // The clicked view is passed on to the model.
                    this.toolbar.setNavigationOnClickListener(v -> searchViewModel.onToolbarNavigationIconClick(v));
                    // a tap on the bar opens the search
                    this.toolbar.setOnClickListener(v -> searchViewModel.onSearchClicked());
                }
                // A null elevation leaves the container's current elevation unchanged.
                if (elevation != null) this.searchContainer.setElevation(elevation);
        }
    }
}
