/*
 * Binds a SearchResultsListViewModel to a FrameLayout that wraps a SearchToolbar, a progress
 * FrameLayout and a divider View. Six model properties each have their own dirty bit, set in
 * onChangeSearchViewModel when the model reports a change. executeBindings snapshots those bits,
 * reads only the properties they cover and pushes the values to the views. Each property's mask
 * also includes the model-swap bit (0x1) and the full-invalidate bit (0x40), so either of those
 * refreshes everything. The four listener objects are made lazily and reused across rebinds; each
 * holds the current model and forwards a single call to it.
 */
package com.brilabex.navi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.BR;

public class LayoutSearchToolbarInternalBindingImpl extends LayoutSearchToolbarInternalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // reused listener instances, rebound to the current view model
    private ClearSearchClickListener mClearSearchClickListener;
    /**
     * Made at most once each, then re-pointed at the current model by setValue on every model swap
     * or full invalidate.
     */
    private EditorActionListener mEditorActionListener;
    private NavigationClickListener mNavigationClickListener;
    private VoiceSearchClickListener mVoiceSearchClickListener;
    /**
     * Starts all bits set, so a rebind counts as pending until the constructor's invalidateAll
     * narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.view.View mboundView3;

    public LayoutSearchToolbarInternalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, toolbar 1, progress container 2 and divider 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSearchToolbarInternalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the view model, under id 0.
        super(bindingComponent, root, 1
            , (com.brilabex.navi.views.SearchToolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so it alone rebinds every view.
                mDirtyFlags = 0x40L;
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
        if (BR.searchViewModel == variableId) {
            setSearchViewModel((com.brilabex.navi.search.viewmodel.SearchResultsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchViewModel(@Nullable com.brilabex.navi.search.viewmodel.SearchResultsListViewModel SearchViewModel) {
        // Moves the change listener to the new model; with null it only drops the old
        // registration.
        updateRegistration(0, SearchViewModel);
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchViewModel((com.brilabex.navi.search.viewmodel.SearchResultsListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchViewModel(com.brilabex.navi.search.viewmodel.SearchResultsListViewModel SearchViewModel, int fieldId) {
        // Each recognised property sets its own bit, and BR._all sets 0x1, which refreshes
        // everything. Properties not listed here return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.elevateToolbar) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.actionViewIndex) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.showSearchDivider) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock means a change arriving mid-bind sets new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brilabex.navi.search.viewmodel.SearchResultsListViewModel searchViewModel = mSearchViewModel;
        android.view.View.OnClickListener searchViewModelOnToolbarNavigationIconClickANdroidViewViewOnClickListenerNull = null;
        int searchViewModelGetHint = 0;
        boolean searchViewModelElevateToolbar = false;
        int searchViewModelActionViewIndex = 0;
        android.view.View.OnClickListener searchViewModelOpenVoiceSearchANdroidViewViewOnClickListenerNull = null;
        android.widget.TextView.OnEditorActionListener searchViewModelOnEditorActionEventANdroidWidgetTextViewOnEditorActionListenerNull = null;
        android.view.View.OnClickListener searchViewModelClearSearchANdroidViewViewOnClickListenerNull = null;
        java.lang.String searchViewModelText = null;
        com.brilabex.navi.utils.SimpleTextWatcher searchViewModelOnTextChangedListener = null;
        boolean searchViewModelLoading = false;
        int viewVISIBLEViewGONE1 = 0;
        boolean searchViewModelShowSearchDivider = false;
        int viewVISIBLEViewGONE2 = 0;

        // 0x7f is the union of bits 0x1 through 0x40, so any pending change enters this block.
        if ((dirtyFlags & 0x7fL) != 0) {

                // Only a model swap (0x1) or a full invalidate (0x40) re-reads the listeners, the
                // hint and the text watcher; no single-property notification touches them.
                if ((dirtyFlags & 0x41L) != 0) {
                    if (searchViewModel != null) {
                        // read searchViewModel.onToolbarNavigationIconClick(android.view.View)
                        if (mNavigationClickListener == null) {
                            mNavigationClickListener = new NavigationClickListener();
                        }
                        // setValue returns null for a null model, but that branch is guarded here,
                        // so a null model leaves each listener local null and the toolbar gets
                        // null.
                        searchViewModelOnToolbarNavigationIconClickANdroidViewViewOnClickListenerNull = mNavigationClickListener.setValue(searchViewModel);
                        // read searchViewModel.hint
                        searchViewModelGetHint = searchViewModel.getHint();
                        // read searchViewModel.openVoiceSearch(android.view.View)
                        if (mVoiceSearchClickListener == null) {
                            mVoiceSearchClickListener = new VoiceSearchClickListener();
                        }
                        searchViewModelOpenVoiceSearchANdroidViewViewOnClickListenerNull = mVoiceSearchClickListener.setValue(searchViewModel);
                        // read searchViewModel.onEditorActionEvent(android.widget.TextView, int, android.view.KeyEvent)
                        if (mEditorActionListener == null) {
                            mEditorActionListener = new EditorActionListener();
                        }
                        searchViewModelOnEditorActionEventANdroidWidgetTextViewOnEditorActionListenerNull = mEditorActionListener.setValue(searchViewModel);
                        // read searchViewModel.clearSearch(android.view.View)
                        if (mClearSearchClickListener == null) {
                            mClearSearchClickListener = new ClearSearchClickListener();
                        }
                        searchViewModelClearSearchANdroidViewViewOnClickListenerNull = mClearSearchClickListener.setValue(searchViewModel);
                        // read searchViewModel.getOnTextChangedListener()
                        searchViewModelOnTextChangedListener = searchViewModel.getOnTextChangedListener();
                    }
                }
                // 0x43 is model swap, elevateToolbar change or full invalidate; the other masks
                // follow the same pattern with their own bit.
                if ((dirtyFlags & 0x43L) != 0) {
                    if (searchViewModel != null) {
                        // read searchViewModel.elevateToolbar
                        searchViewModelElevateToolbar = searchViewModel.getElevateToolbar();
                    }
                }
                if ((dirtyFlags & 0x45L) != 0) {
                    if (searchViewModel != null) {
                        // read searchViewModel.actionViewIndex
                        searchViewModelActionViewIndex = searchViewModel.getActionViewIndex();
                    }
                }
                if ((dirtyFlags & 0x49L) != 0) {
                    if (searchViewModel != null) {
                        // read searchViewModel.text
                        searchViewModelText = searchViewModel.getText();
                    }
                }
                // For example, a loading notification sets 0x10; 0x10 & 0x51 is nonzero, so
                // loading is re-read, and since it is not covered by 0x41, 0x43, 0x45, 0x49 or
                // 0x61, nothing else is re-read.
                if ((dirtyFlags & 0x51L) != 0) {
                    if (searchViewModel != null) {
                        // read searchViewModel.loading
                        searchViewModelLoading = searchViewModel.isLoading();
                    }
                    if((dirtyFlags & 0x51L) != 0) {
                        if(searchViewModelLoading) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read searchViewModel.loading ? View.VISIBLE : View.GONE
                        viewVISIBLEViewGONE1 = ((searchViewModelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (searchViewModel != null) {
                        // read searchViewModel.showSearchDivider
                        searchViewModelShowSearchDivider = searchViewModel.getShowSearchDivider();
                    }
                    if((dirtyFlags & 0x61L) != 0) {
                        if(searchViewModelShowSearchDivider) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read searchViewModel.showSearchDivider ? View.VISIBLE : View.GONE
                        viewVISIBLEViewGONE2 = ((searchViewModelShowSearchDivider) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x43L) != 0) {

            // The root's selected state follows elevateToolbar.
            this.mboundView0.setSelected(searchViewModelElevateToolbar);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.mboundView2.setVisibility(viewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView3.setVisibility(viewVISIBLEViewGONE2);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // Picks which action child the toolbar shows; a null model gives index 0.
            this.toolbar.setActionViewChild(searchViewModelActionViewIndex);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.toolbar.addTextChangedListener(searchViewModelOnTextChangedListener);
            this.toolbar.setClearClick(searchViewModelClearSearchANdroidViewViewOnClickListenerNull);
            this.toolbar.setHint(searchViewModelGetHint);
            this.toolbar.setNavigationOnClickListener(searchViewModelOnToolbarNavigationIconClickANdroidViewViewOnClickListenerNull);
            this.toolbar.setOnEditorActionListener(searchViewModelOnEditorActionEventANdroidWidgetTextViewOnEditorActionListenerNull);
            this.toolbar.setVoiceClick(searchViewModelOpenVoiceSearchANdroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // Runs on a text notification as well as on a model swap; a null model passes null
            // text.
            this.toolbar.setText(searchViewModelText);
        }
    }
    // callback impls
    public static class ClearSearchClickListener implements android.view.View.OnClickListener{
        private com.brilabex.navi.search.viewmodel.SearchResultsListViewModel value;
        public ClearSearchClickListener setValue(com.brilabex.navi.search.viewmodel.SearchResultsListViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the toolbar's listener instead
            // of installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearSearch(arg0); 
        }
    }
    /**
     * Forwards editor actions from the toolbar's input to onEditorActionEvent; the model's return
     * value tells the TextView whether the action was handled.
     */
    public static class EditorActionListener implements android.widget.TextView.OnEditorActionListener{
        private com.brilabex.navi.search.viewmodel.SearchResultsListViewModel value;
        public EditorActionListener setValue(com.brilabex.navi.search.viewmodel.SearchResultsListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
            return this.value.onEditorActionEvent(arg0,arg1,arg2); 
        }
    }
    /**
     * Forwards the toolbar's navigation icon click to onToolbarNavigationIconClick.
     */
    public static class NavigationClickListener implements android.view.View.OnClickListener{
        private com.brilabex.navi.search.viewmodel.SearchResultsListViewModel value;
        public NavigationClickListener setValue(com.brilabex.navi.search.viewmodel.SearchResultsListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onToolbarNavigationIconClick(arg0); 
        }
    }
    /**
     * Forwards the toolbar's voice button click to openVoiceSearch.
     */
    public static class VoiceSearchClickListener implements android.view.View.OnClickListener{
        private com.brilabex.navi.search.viewmodel.SearchResultsListViewModel value;
        public VoiceSearchClickListener setValue(com.brilabex.navi.search.viewmodel.SearchResultsListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openVoiceSearch(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): searchViewModel
        flag 1 (0x2L): searchViewModel.elevateToolbar
        flag 2 (0x4L): searchViewModel.actionViewIndex
        flag 3 (0x8L): searchViewModel.text
        flag 4 (0x10L): searchViewModel.loading
        flag 5 (0x20L): searchViewModel.showSearchDivider
        flag 6 (0x40L): null
        flag 7 (0x80L): searchViewModel.loading ? View.VISIBLE : View.GONE
        flag 8 (0x100L): searchViewModel.loading ? View.VISIBLE : View.GONE
        flag 9 (0x200L): searchViewModel.showSearchDivider ? View.VISIBLE : View.GONE
        flag 10 (0x400L): searchViewModel.showSearchDivider ? View.VISIBLE : View.GONE
    flag mapping end*/
}
