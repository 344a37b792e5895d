/*
 * Connects a ContactsFragmentViewModel to a view tree made of a ViewAnimator root, a RecyclerView
 * and three ScrollViews, each holding an included empty-state layout binding. Setting the view
 * model, or a change reported by it, ORs bits into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes only the affected
 * values to the views. The animator's displayed child follows childIndex, the list gets the view
 * model's adapter, and each included binding gets one of three empty-state components.
 * Invalidation, pending checks, lifecycle owner and binding execution are forwarded to the three
 * included bindings so they stay in step with this one.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.navi.BR;
import com.brilabex.navi.R;
import com.brilabex.navi.favorites.adapter.ContactsAdapter;
import com.brilabex.navi.favorites.data.FavoriteEmptyStateViewComponent;
import com.brilabex.navi.favorites.viewmodel.ContactsFragmentViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;


public class FragmentContactsBindingImpl extends FragmentContactsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in total. The five views take indices 0-4, and the three included layouts
        // take slots 5, 6 and 7, nested in the ScrollViews at index 2, 3 and 4 respectively.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, 
            new String[] {"layout_favorites_empty_state"},
            new int[] {5},
            new int[] {R.layout.layout_favorites_empty_state});
        sIncludes.setIncludes(3, 
            new String[] {"layout_favorites_empty_state"},
            new int[] {6},
            new int[] {R.layout.layout_favorites_empty_state});
        sIncludes.setIncludes(4, 
            new String[] {"layout_favorites_empty_state"},
            new int[] {7},
            new int[] {R.layout.layout_favorites_empty_state});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ViewAnimator mboundView0;
    @NonNull
    private final RecyclerView mboundView1;
    @NonNull
    private final ScrollView mboundView2;
    @Nullable
    private final LayoutFavoritesEmptyStateBinding mboundView21;
    @NonNull
    private final ScrollView mboundView3;
    @Nullable
    private final LayoutFavoritesEmptyStateBinding mboundView31;
    @NonNull
    private final ScrollView mboundView4;
    @Nullable
    private final LayoutFavoritesEmptyStateBinding mboundView41;
    // observable fields
    private static final int INDEX_VIEWMODEL = 0;

    /**
     * Starts at -1, with every bit set, so all bindings count as pending until the constructor's
     * invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1;

    public FragmentContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and returns the eight-slot array that the
        // private constructor casts into fields. The count 8 must match the slots declared in
        // sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields. Only the view model, at INDEX_VIEWMODEL,
        // is registered for change callbacks.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (ViewAnimator) bindings[0];
        // Clears the tag that marked this view for mapping, now that the reference is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (LayoutFavoritesEmptyStateBinding) bindings[5];
        // Registers the included binding as contained in this one, so it is tied to this binding
        // rather than standing alone.
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (ScrollView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (LayoutFavoritesEmptyStateBinding) bindings[6];
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (ScrollView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (LayoutFavoritesEmptyStateBinding) bindings[7];
        setContainedBinding(this.mboundView41);
        // Tags the root with this binding, so a later lookup of the binding from the root view
        // returns this instance.
        setRootTag(root);
        // invalidate all the observables
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the setup bit 0x4. Because the masks 0x5
                // and 0x7 in executeBindings both include 0x4, the next pass re-reads every
                // view-model value and also installs the layout manager.
                mDirtyFlags = 0x4L;
        }
        // The included bindings are invalidated too, so a full refresh redraws their content as
        // well as this layout's.
        mboundView21.invalidateAll();
        mboundView31.invalidateAll();
        mboundView41.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if any bit of this binding is dirty or any included binding
            // still has pending work. The included ones are checked only after this binding's lock
            // is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any variable id other than viewModel, telling generic callers the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((ContactsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContactsFragmentViewModel ViewModel) {
        // Moves the change listener from the previous view model to the new one before storing it,
        // so later property changes on the new object reach onFieldChange.
        updateRegistration(INDEX_VIEWMODEL, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 means the whole view model changed. Every mask in executeBindings includes
            // it, so all derived values are re-read.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding receives the same owner, so any lifecycle-aware work inside them
        // follows this binding's lifecycle.
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed. Any other id returns false and marks nothing dirty.
        switch (localFieldId) {
            case INDEX_VIEWMODEL :
                return onChangeViewModel((ContactsFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ContactsFragmentViewModel ViewModel, int fieldId) {
        // BR._all signals that any property may have changed, so it is treated like a new view
        // model and sets 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A childIndex change sets only 0x2. That bit reaches the animator through mask 0x7 but
        // misses the 0x5 block, so the adapter and components are not re-read.
        if (fieldId == BR.childIndex) {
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
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a change arriving during this
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model is null: child 0 is shown, and the adapter and
        // all three components are set to null.
        int viewModelChildIndex = 0;
        FavoriteEmptyStateViewComponent viewModelEmptyStateComponent = null;
        FavoriteEmptyStateViewComponent viewModelMissingPermissionSettingsComponent = null;
        ContactsAdapter viewModelContactsAdapter = null;
        FavoriteEmptyStateViewComponent viewModelMissingPermissionAllowAccessComponent = null;
        ContactsFragmentViewModel viewModel = mViewModel;

        // Mask 0x7 covers a new view model, a childIndex change or setup. For example, flags 0x2
        // alone read only the child index.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.childIndex
                    viewModelChildIndex = viewModel.getChildIndex();
                }
        }
        // Mask 0x5 leaves out 0x2, so a childIndex change on its own does not touch the adapter or
        // the three components.
        if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emptyStateComponent
                    viewModelEmptyStateComponent = viewModel.getEmptyStateComponent();
                    // read viewModel.missingPermissionSettingsComponent
                    viewModelMissingPermissionSettingsComponent = viewModel.getMissingPermissionSettingsComponent();
                    // read viewModel.contactsAdapter
                    viewModelContactsAdapter = viewModel.getContactsAdapter();
                    // read viewModel.missingPermissionAllowAccessComponent
                    viewModelMissingPermissionAllowAccessComponent = viewModel.getMissingPermissionAllowAccessComponent();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView0.setDisplayedChild(viewModelChildIndex);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on the setup bit, so the linear layout manager is installed once per
            // invalidateAll rather than on every view-model change.
            this.mboundView1.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.mboundView1.getContext()));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setAdapter(viewModelContactsAdapter);
            // Each ScrollView's included binding gets a different component: emptyStateComponent
            // for index 2, missingPermissionSettingsComponent for index 3, and
            // missingPermissionAllowAccessComponent for index 4.
            this.mboundView21.setComponent(viewModelEmptyStateComponent);
            this.mboundView31.setComponent(viewModelMissingPermissionSettingsComponent);
            this.mboundView41.setComponent(viewModelMissingPermissionAllowAccessComponent);
        }
        // The included bindings run their own pending work here, after receiving their components,
        // so their views show the new values in this same pass.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView41);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.childIndex
        flag 2 (0x4L): null
    flag mapping end*/
}
