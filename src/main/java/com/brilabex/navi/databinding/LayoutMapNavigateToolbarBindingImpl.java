/*
 * Connects the search toolbar layout to a SearchViewModel. The model's hint goes to the edit text,
 * and toolbar navigation-icon clicks pass through a reusable OnClickListenerImpl. The model itself
 * is set as the toolbar's menu-item listener, and clicks on the edit text call onSearchClicked
 * through a callback that reads the current model. The menu resource is inflated only on a full
 * invalidate, while model-dependent values are reapplied whenever the model is replaced or sends a
 * whole-object notification.
 */
package com.brilabex.navi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.BR;
import com.brilabex.navi.R;
import com.brilabex.navi.generated.callback.OnClickListener;
import com.brilabex.navi.map.viewmodel.SearchViewModel;
import com.brilabex.navi.views.NaviIconToolbarKt;

public class LayoutMapNavigateToolbarBindingImpl extends LayoutMapNavigateToolbarBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText searchEditText;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    // variables
    private OnClickListenerImpl mSearchViewModelOnToolbarNavigationIconClickAndroidViewViewOnClickListener;

    public LayoutMapNavigateToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are gathered: the LinearLayout root at 0, the toolbar at 1 and the search
        // edit text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutMapNavigateToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.brilabex.navi.views.NaviIconToolbar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchEditText = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.searchEditText.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, so the menu is inflated and the edit-text listener attached; 0x2
                // is also inside the 0x3 mask, so model-dependent values are applied as well.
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
        if (BR.searchViewModel == variableId) {
            setSearchViewModel((com.brilabex.navi.map.viewmodel.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchViewModel(@Nullable com.brilabex.navi.map.viewmodel.SearchViewModel SearchViewModel) {
        // Observing the model in slot 0 routes its notifications to onChangeSearchViewModel.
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
                return onChangeSearchViewModel((com.brilabex.navi.map.viewmodel.SearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchViewModel(com.brilabex.navi.map.viewmodel.SearchViewModel SearchViewModel, int fieldId) {
        // Only a whole-object notification marks the binding dirty; any other property id returns
        // false, so the hint is reapplied only on that notification or when the model is replaced.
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
        int searchViewModelHint = 0;
        SearchViewModel searchViewModel = mSearchViewModel;
        int toolbarMenuRes = 0;
        OnClickListenerImpl searchViewModelOnToolbarNavigationIconClickAndroidViewViewOnClickListener = null;

        // 0x3 means model change or full invalidate; with a null model the hint stays 0 and the
        // navigation listener stays null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (searchViewModel != null) {
                    // read searchViewModel.hint
                    searchViewModelHint = searchViewModel.getHint();
                    // read searchViewModel::onToolbarNavigationIconClick
                    searchViewModelOnToolbarNavigationIconClickAndroidViewViewOnClickListener = (((mSearchViewModelOnToolbarNavigationIconClickAndroidViewViewOnClickListener == null) ? (mSearchViewModelOnToolbarNavigationIconClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSearchViewModelOnToolbarNavigationIconClickAndroidViewViewOnClickListener).setValue(searchViewModel));
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The menu resource is fixed, so inflating it only on the 0x2 pass keeps a model
            // change from inflating the menu a second time.
            toolbarMenuRes = R.menu.menu_map_menu;
        }
        if ((dirtyFlags & 0x2L) != 0) {

                NaviIconToolbarKt.inflateMenu(this.toolbar, toolbarMenuRes);
            this.searchEditText.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.searchEditText.setHint(searchViewModelHint);
            this.toolbar.setNavigationOnClickListener(searchViewModelOnToolbarNavigationIconClickAndroidViewViewOnClickListener);
            // The model itself acts as the menu-item listener, and a null model clears it.
            this.toolbar.setOnMenuItemClickListener(searchViewModel);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.brilabex.navi.map.viewmodel.SearchViewModel value;
        /**
         * Returns this only when the model is non-null, which lets the caller install or clear the
         * navigation listener in a single expression.
         */
        public OnClickListenerImpl setValue(com.brilabex.navi.map.viewmodel.SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the stored model.
            this.value.onToolbarNavigationIconClick(arg0);
        }
    }
    // callback impls

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // searchViewModel
        com.brilabex.navi.map.viewmodel.SearchViewModel searchViewModel = mSearchViewModel;
        // searchViewModel != null
        boolean searchViewModelJavaLangObjectNull = false;



        // A tap on the search field with no model set does nothing.
        searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
        if (searchViewModelJavaLangObjectNull) {


            searchViewModel.onSearchClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchViewModel
        flag 1 (0x2L): searchViewModel.onSearchClicked() {...}
    flag mapping end*/
}
