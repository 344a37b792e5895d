/*
 * Concrete binding of user_welcome. The layout binds no expressions.
 */
package com.veldanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

/**
 * Binds the user_welcome layout: a root LinearLayout holding a TextView whose text follows the
 * LiveData set through setWelcomeName. Changes mark bits in mDirtyFlags, and executeBindings
 * consumes those bits and writes the text.
 */
public class UserWelcomeBindingImpl extends UserWelcomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array that mapBindings fills; the root takes
        // slot 0, so the TextView takes slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.welcomeUserText, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings is given 2 slots, one for the root and one for welcomeUserText, and returns them
     * as the Object[] the private constructor unpacks.
     */
    public UserWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private UserWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields. There is a single one, id 0, which holds
        // the welcome-name LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read from the root view, so the view is no longer
        // treated as unbound.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so the first executeBindings writes the
        // text even if setWelcomeName is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the whole-binding flag in the mapping below. It replaces, rather than
                // adds to, whatever bits were pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has work to do. Before the first bind this
            // is true because mDirtyFlags starts with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 31 is the only one this binding accepts, and it routes to setWelcomeName.
        // For any other id the method returns false and changes nothing. The cast is unchecked, so
        // a value that is not a LiveData throws ClassCastException.
        if (31 == variableId) {
            setWelcomeName((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWelcomeName(@Nullable androidx.lifecycle.LiveData<java.lang.String> WelcomeName) {
        // Moves observation for local field 0 to the new LiveData, so later value changes reach
        // onFieldChange. Passing null stops observing, and the next bind then shows null text.
        updateLiveDataRegistration(0, WelcomeName);
        this.mWelcomeName = WelcomeName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under the same id 31 that setVariable accepts.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeWelcomeName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWelcomeName(androidx.lifecycle.LiveData<java.lang.String> WelcomeName, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which lets the binding base schedule a
        // rebind. Other field ids leave the flags unchanged.
        if (fieldId == 0) {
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
            // The flags are read and cleared together under the lock. A change that arrives while
            // the bind runs sets its bit again and is picked up by the next bind.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> welcomeName = mWelcomeName;
        java.lang.String welcomeNameGetValue = null;
        // Mask 0x3 covers both flags. After setWelcomeName alone, dirtyFlags is 0x1, and 0x1 & 0x3
        // is nonzero, so the text is rewritten. After invalidateAll, dirtyFlags is 0x2, which also
        // passes the test.
        if ((dirtyFlags & 0x3L) != 0) {
            // Re-registers the LiveData the binding holds at bind time, so observation follows the
            // current mWelcomeName.
            updateLiveDataRegistration(0, welcomeName);
            if (welcomeName != null) {
                welcomeNameGetValue = welcomeName.getValue();
            }
            this.welcomeUserText.setText(welcomeNameGetValue);
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): welcomeName
        flag 1 (0x2L): null
    flag mapping end*/
}
