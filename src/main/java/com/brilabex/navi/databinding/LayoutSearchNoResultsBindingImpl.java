/*
 * Binds a SearchResultsListViewModel to a no-results layout. A ViewAnimator shows the child chosen
 * by the model's noSearchResultsViewIndex. Two AdvanceInfoViews forward clicks to the model, and a
 * third shows a fixed suggestion string. Setting the model, or a change notification from it, sets
 * bits in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits
 * under the lock and applies only the view updates they cover. The two click listeners are made
 * once, with source ids 1 and 2, and both route through _internalCallbackOnClick, which reads the
 * current model at click time, so replacing the model needs no new listeners.
 */
package com.brilabex.navi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.BR;
import com.brilabex.navi.R;

public class LayoutSearchNoResultsBindingImpl extends LayoutSearchNoResultsBinding implements com.brilabex.navi.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guidelineTop, 5);
    }

    /**
     * All bits start set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the mask to 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ViewAnimator mboundView1;
    @NonNull
    private final com.brilabex.navi.views.AdvanceInfoView mboundView2;
    @NonNull
    private final com.brilabex.navi.views.AdvanceInfoView mboundView3;
    @NonNull
    private final com.brilabex.navi.views.AdvanceInfoView mboundView4;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public LayoutSearchNoResultsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 4 hold the tagged views and 5 holds the guideline taken from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutSearchNoResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the view model is the only one, under id 0,
        // which matches updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ViewAnimator) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.brilabex.navi.views.AdvanceInfoView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.brilabex.navi.views.AdvanceInfoView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.brilabex.navi.views.AdvanceInfoView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new com.brilabex.navi.generated.callback.OnClickListener(this, 1);
        mCallback31 = new com.brilabex.navi.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x4 alone makes executeBindings redo
                // everything, because both its 0x7 and 0x4 tests pass.
                mDirtyFlags = 0x4L;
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
        if (BR.resultViewModel == variableId) {
            setResultViewModel((com.brilabex.navi.search.viewmodel.SearchResultsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResultViewModel(@Nullable com.brilabex.navi.search.viewmodel.SearchResultsListViewModel ResultViewModel) {
        // Registers a change listener on this model under local id 0 and drops the one on any
        // earlier model, so later notifications reach onFieldChange; passing null only
        // unregisters.
        updateRegistration(0, ResultViewModel);
        this.mResultViewModel = ResultViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.resultViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResultViewModel((com.brilabex.navi.search.viewmodel.SearchResultsListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultViewModel(com.brilabex.navi.search.viewmodel.SearchResultsListViewModel ResultViewModel, int fieldId) {
        // BR._all counts as a whole-model change (0x1). Only noSearchResultsViewIndex has its own
        // bit (0x2); any other property returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.noSearchResultsViewIndex) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while binding runs sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int resultViewModelNoSearchResultsViewIndex = 0;
        com.brilabex.navi.search.viewmodel.SearchResultsListViewModel resultViewModel = mResultViewModel;

        // 0x7 covers a model swap, an index change or a full invalidate. For example, an index
        // notification sets 0x2: 0x2 & 0x7 is nonzero, so the animator updates, but 0x2 & 0x4 is
        // zero, so the listeners and the text are left alone.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model the index stays 0, so the animator shows its first child.
                if (resultViewModel != null) {
                    // read resultViewModel.noSearchResultsViewIndex
                    resultViewModelNoSearchResultsViewIndex = resultViewModel.getNoSearchResultsViewIndex();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setDisplayedChild(resultViewModelNoSearchResultsViewIndex);
        }
        // Only a full invalidate reaches this block. The listeners and the string resource never
        // depend on the model, so binding them once is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback30);
            this.mboundView3.setOnClickListener(mCallback31);
            this.mboundView4.setSuggestionText(this.mboundView4.getResources().getString(R.string.try_again_later));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // resultViewModel
                com.brilabex.navi.search.viewmodel.SearchResultsListViewModel resultViewModel = mResultViewModel;
                // resultViewModel != null
                boolean resultViewModelJavaLangObjectNull = false;
                // resultViewModel.onGoToContinentsClick()
                
                
                resultViewModelJavaLangObjectNull = (resultViewModel) != (null);
                if (resultViewModelJavaLangObjectNull) {
                    resultViewModel.onGoToContinentsClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // resultViewModel
                com.brilabex.navi.search.viewmodel.SearchResultsListViewModel resultViewModel = mResultViewModel;
                // resultViewModel != null
                boolean resultViewModelJavaLangObjectNull = false;
                // resultViewModel.onGoToMapsClick()
                
                
                resultViewModelJavaLangObjectNull = (resultViewModel) != (null);
                if (resultViewModelJavaLangObjectNull) {
                    resultViewModel.onGoToMapsClick();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): resultViewModel
        flag 1 (0x2L): resultViewModel.noSearchResultsViewIndex
        flag 2 (0x4L): null
    flag mapping end*/
}
