/*
 * Binds the rider's display name and seat time on the athlete leaderboard screen from two LiveData
 * values. The setters and LiveData changes set dirty bits and request a rebind. executeBindings
 * then reads both view models, registers their LiveData in local slots 0 and 1, and writes both
 * texts. onFieldChange turns a change in either registered LiveData back into a dirty bit, while
 * mapBindings finds the views once in the constructor.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.ktmanalytics.R;
import com.zenribex.litpromx.modules.ktmanalytics.BR;

public class FragmentKtmLeaderboardAthleteBindingImpl extends FragmentKtmLeaderboardAthleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers for mapBindings. Slot 0 is the root LinearLayout, so the array has 6
        // entries, and the super call below passes the slots in the order of the superclass
        // fields.
        sViewsWithIds.put(R.id.leaderboardProfileImage, 1);
        sViewsWithIds.put(R.id.athleteName, 2);
        sViewsWithIds.put(R.id.seatTime, 3);
        sViewsWithIds.put(R.id.allLeaderboardsHeader, 4);
        sViewsWithIds.put(R.id.allLeaderboardsRecycler, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentKtmLeaderboardAthleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentKtmLeaderboardAthleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots, matching the two updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.zenribex.litpromx.modules.lpmain.views.ProfilePicView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything. 0x1 comes from the setters and 0x2 from a
                // LiveData change, and executeBindings tests all three with the mask 0x7.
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
        // Unknown ids return false. A value of the wrong type for a known id fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel) variable);
        }
        else if (BR.sessionsViewModel == variableId) {
            setSessionsViewModel((com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Both setters set the same bit 0x1, so changing either view model rebinds both texts.
            // Example: 0x1 & 0x7 is 1, which is non-zero, so the next pass runs the block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setSessionsViewModel(@Nullable com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel SessionsViewModel) {
        this.mSessionsViewModel = SessionsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sessionsViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Only delegates. The framework observes the registered LiveData only once a lifecycle
        // owner is set, so without one the texts do not follow later value changes.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
            case 1 :
                // the seat time (viewModel.seatTimeLD) or the rider's name (sessionsViewModel.displayNameLD) changed
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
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
        String seatTime = null;
        String displayName = null;
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData<String> seatTimeLD = mViewModel != null ? mViewModel.getSeatTimeLD() : null;
            // Registering a null LiveData, as when mViewModel is null, drops any earlier
            // registration in slot 0.
            updateLiveDataRegistration(0, seatTimeLD);
            if (seatTimeLD != null) {
                // The current value is read directly. With a null view model or a null LiveData,
                // the text passed on stays null.
                seatTime = seatTimeLD.getValue();
            }
            androidx.lifecycle.LiveData<String> displayNameLD = mSessionsViewModel != null ? mSessionsViewModel.getDisplayNameLD() : null;
            updateLiveDataRegistration(1, displayNameLD);
            if (displayNameLD != null) {
                displayName = displayNameLD.getValue();
            }
            // Both texts are written on every pass, even if only one source changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seatTime, seatTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.athleteName, displayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
