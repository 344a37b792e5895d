/*
 * Keeps one route page of the route planner bottom sheet in step with its two view models: the
 * content view model gives the list's adapter and scroll listener and the scrolled state (the
 * header is selected while the list is scrolled), the sheet's view model the header offset height.
 * The included divider binding is executed with this one.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.brilabex.navi.BR;
import com.brilabex.navi.R;
import com.brilabex.navi.routescreen.adapter.RoutePlannerBottomSheetContentAdapter;
import com.brilabex.navi.routescreen.data.RouteInfoData;
import com.brilabex.navi.routescreen.viewmodel.RoutePlannerBottomSheetContentViewModel;
import com.brilabex.navi.utils.binding.ViewBindingAdaptersKt;
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel;

/**
 * Every pass reads mDirtyFlags once. Each group of views is refreshed only when its mask has a set
 * bit, and the divider binding is executed last.
 */
public class LayoutBottomsheetRoutePlannerBindingImpl extends LayoutBottomsheetRoutePlannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots. The item_line_divider layout is included under slot 0, the root, and
        // its binding is placed in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"item_line_divider"},
            new int[] {4},
            new int[] {R.layout.item_line_divider});
        // No view is looked up by id alone. All the views used here come from binding slots.
        sViewsWithIds = null;
    }
    /**
     * Not exposed by the base class. Only its height is bound.
     */
    @NonNull
    private final View offsetView;

    public LayoutBottomsheetRoutePlannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutBottomsheetRoutePlannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, matching onFieldChange: slot 0 is the divider, slot 1 the content
        // model, slot 2 the sheet model.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[1]
            , (ItemLineDividerBinding) bindings[4]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[3]
            );
        this.header.setTag(null);
        // Marks the divider as contained in this binding. executeBindings runs it on every pass.
        setContainedBinding(this.lineDivider);
        this.offsetView = (View) bindings[2];
        this.offsetView.setTag(null);
        this.root.setTag(null);
        this.routePlannerRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidate bit. It is part of every mask in executeBindings
                // (0x22, 0x2a and 0x34), so all views refresh.
                mDirtyFlags = 0x20L;
        }
        // The divider keeps its own flags, so it has to be invalidated separately.
        lineDivider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the divider counts as pending work in this binding.
        if (lineDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.contentViewModel == variableId) {
            setContentViewModel((RoutePlannerBottomSheetContentViewModel<RouteInfoData>) variable);
        }
        else if (BR.bottomSheetViewModel == variableId) {
            setBottomSheetViewModel((BrilabexBottomSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContentViewModel(@Nullable RoutePlannerBottomSheetContentViewModel<RouteInfoData> ContentViewModel) {
        // Observes the new content model in slot 1 and stops observing the previous one. A null
        // model is simply no longer observed.
        updateRegistration(1, ContentViewModel);
        this.mContentViewModel = ContentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.contentViewModel);
        super.requestRebind();
    }
    public void setBottomSheetViewModel(@Nullable BrilabexBottomSheetViewModel BottomSheetViewModel) {
        // The same swap for the sheet model, in slot 2.
        updateRegistration(2, BottomSheetViewModel);
        this.mBottomSheetViewModel = BottomSheetViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bottomSheetViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The divider gets the same lifecycle owner, so any LiveData it observes follows this
        // binding's owner.
        lineDivider.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLineDivider((ItemLineDividerBinding) object, fieldId);
            case 1 :
                return onChangeContentViewModel((RoutePlannerBottomSheetContentViewModel) object, fieldId);
            case 2 :
                return onChangeBottomSheetViewModel((BrilabexBottomSheetViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLineDivider(ItemLineDividerBinding LineDivider, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * BR._all sets 0x2 and BR.contentScrolled sets 0x8. Other property ids return false and cause
     * no rebind.
     */
    private boolean onChangeContentViewModel(RoutePlannerBottomSheetContentViewModel ContentViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.contentScrolled) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * BR._all sets 0x4 and BR.bottomSheetHeaderOffsetBottom sets 0x10. Other property ids return
     * false.
     */
    private boolean onChangeBottomSheetViewModel(BrilabexBottomSheetViewModel BottomSheetViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.bottomSheetHeaderOffsetBottom) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        RoutePlannerBottomSheetContentViewModel<RouteInfoData> contentViewModel = mContentViewModel;
        BrilabexBottomSheetViewModel bottomSheetViewModel = mBottomSheetViewModel;
        // These defaults are applied when a model is null: the list adapter and scroll listener
        // are cleared, the header is deselected and the offset height is set to 0. This happens
        // only for views whose mask bits are set.
        RoutePlannerBottomSheetContentAdapter contentViewModelItemAdapter = null;
        RecyclerView.OnScrollListener contentViewModelContentScrollListener = null;
        boolean contentViewModelContentScrolled = false;
        int bottomSheetViewModelBottomSheetHeaderOffsetBottom = 0;

        if (contentViewModel != null) {
            // 0x22 combines a new content model (0x2) with a full invalidate (0x20).
            if ((dirtyFlags & 0x22L) != 0) {
                contentViewModelItemAdapter = contentViewModel.getItemAdapter();
                contentViewModelContentScrollListener = contentViewModel.getContentScrollListener();
            }
            // 0x2a is 0x2, 0x8 and 0x20 combined. For example, a contentScrolled change sets only
            // 0x8. Since 0x8 & 0x2a is nonzero, the header's selection is refreshed. Since 0x8 &
            // 0x22 is 0, the adapter is not set again.
            if ((dirtyFlags & 0x2aL) != 0) {
                contentViewModelContentScrolled = contentViewModel.isContentScrolled();
            }
        }
        // 0x34 is 0x4, 0x10 and 0x20 combined: a new sheet model, an offset change or a full
        // invalidate.
        if ((dirtyFlags & 0x34L) != 0 && bottomSheetViewModel != null) {
            bottomSheetViewModelBottomSheetHeaderOffsetBottom = bottomSheetViewModel.getBottomSheetHeaderOffsetBottom();
        }

        if ((dirtyFlags & 0x2aL) != 0) {
            this.header.setSelected(contentViewModelContentScrolled);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The header offset from the sheet model becomes the offset view's height, through the
            // setHeight adapter.
            ViewBindingAdaptersKt.setHeight(this.offsetView, bottomSheetViewModelBottomSheetHeaderOffsetBottom);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Runs only when the content model is new or everything is invalidated, so a scroll
            // change does not replace the adapter.
            this.routePlannerRecyclerView.setAdapter(contentViewModelItemAdapter);
            this.routePlannerRecyclerView.setOnScrollListener(contentViewModelContentScrollListener);
        }
        // Runs after this binding's own views on every pass, whichever bits were set.
        executeBindingsOn(lineDivider);
    }
    /**
     * Initialized with every bit set before the constructor body runs. invalidateAll then replaces
     * it with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lineDivider
        flag 1 (0x2L): contentViewModel
        flag 2 (0x4L): bottomSheetViewModel
        flag 3 (0x8L): contentViewModel.contentScrolled
        flag 4 (0x10L): bottomSheetViewModel.bottomSheetHeaderOffsetBottom
        flag 5 (0x20L): null
    flag mapping end*/
}
