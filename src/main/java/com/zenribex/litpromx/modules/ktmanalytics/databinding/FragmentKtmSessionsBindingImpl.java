/*
 * Implementation of the fragment_ktm_sessions binding, written by hand in the form the data-binding compiler gives it.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete sessions binding. It connects the leaderboard button to the view model through one
 * OnClickListener callback, and otherwise only hands the views it finds to the parent. Dirty bit
 * 0x1 marks a new view model and 0x2 marks a full invalidation. Only a full invalidation attaches
 * the click listener again, because the callback reads mViewModel when the button is clicked, not
 * when the views are bound.
 */
public class FragmentKtmSessionsBindingImpl extends FragmentKtmSessionsBinding implements com.zenribex.litpromx.modules.lpmain.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 through 13 must line up with the casts in the private constructor, and slot 0
        // holds the root LinearLayout.
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.filtersLabel, 1);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.leaderboardButton, 2);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.noFilterLabel, 3);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.seatTimeClickArea, 4);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.seatTimeGraph, 5);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.sessionsDaysLabel, 6);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.sessionsDaysValue, 7);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.sessionsEditFilterClickArea, 8);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.sessionsProfileImage, 9);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.sessionsRecycler, 10);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.sessionsSeatTimeInfoIcon, 11);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.sessionsTrackLabel, 12);
        sViewsWithIds.put(com.zenribex.litpromx.modules.ktmanalytics.R.id.sessionsTrackValue, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers

    public FragmentKtmSessionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 14 slots: the root plus the thirteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentKtmSessionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (com.zenribex.litpromx.modules.ktmanalytics.views.KTMAthleteSeatTimeGraphView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (com.zenribex.litpromx.modules.lpmain.views.ProfilePicView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenribex.litpromx.modules.lpmain.generated.callback.OnClickListener(this, 1);
        // mCallback1 is created before this call because the full rebind it schedules attaches
        // that callback to leaderboardButton.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It replaces any pending 0x1 bit, since a full
                // pass covers a model change as well.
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
        // Only the viewModel id is recognised. Any other id stores nothing and makes the method
        // return false.
        if (com.zenribex.litpromx.modules.ktmanalytics.BR.viewModel == variableId) {
            setViewModel((com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel viewModel) {
        // The field is written before the dirty bit is set, so a rebind triggered by this call
        // sees the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR keeps a pending 0x2 full invalidation intact.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered on this binding that its viewModel property changed.
        notifyPropertyChanged(com.zenribex.litpromx.modules.ktmanalytics.BR.viewModel);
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
            // The flags are copied and reset under the lock. A setter that runs during the bind
            // then sets a fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel viewModel = mViewModel;
        // A new view model alone (0x1) needs no work, because the listener is already attached and
        // the callback fetches the current model at click time. For example, setViewModel after
        // the first bind leaves dirtyFlags at 0x1, and 0x1 & 0x2 is zero, so this branch is
        // skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            // viewModel.onClickLeaderBoard()
            this.leaderboardButton.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel viewModel = mViewModel;
        // sourceId is never checked because 1 is the only callback id this binding creates. A
        // click before any model is set, or after it is set to null, does nothing.
        if (viewModel != null) {
            viewModel.onClickLeaderBoard();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
