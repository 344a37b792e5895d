/*
 * Binds a DialogSpec to the success dialog. The title and button label are string resources named
 * by the spec, the root layout is widened to at least the screen width, and a button click calls
 * the spec's triggerAction. Two dirty bits drive this: setViewModel sets 0x1 and invalidateAll
 * sets 0x2. executeBindings re-reads the text when either bit is set, but attaches the click
 * listener and minimum width only on 0x2. Clicks reach _internalCallbackOnClick through an
 * OnClickListener built once in the constructor.
 */
package com.veldanix.databinding;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.dialog.DialogSpec;
import com.veldanix.generated.callback.OnClickListener;

public class DialogSuccessBindingImpl extends DialogSuccessBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only two views need id lookups. The root, the title and the button (slots 0, 1 and 2)
        // are found through their binding tags.
        sViewsWithIds.put(R.id.linearLayout6, 3);
        sViewsWithIds.put(R.id.successImage, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Built once in the constructor with source id 1 and reused on every bind.
     */
    @Nullable
    private final View.OnClickListener mCallback84;

    public DialogSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills an array of 5: slots 0 to 2 come from tags, and slots 3 and 4 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            );
        this.gotItButton.setTag(null);
        // The root gets its own field because the abstract class exposes none for it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnClick. This class has only one
        // callback, so that method never checks the id.
        mCallback84 = new OnClickListener(this, 1);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (232 == variableId) {
            setViewModel((DialogSpec) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DialogSpec ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the view model bit, so the next pass redoes the texts but not the width
            // or the listener.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the @Bindable property of the change before the views rebind.
        notifyPropertyChanged(232);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogSpec viewModel = mViewModel;
        String viewModelGetDismissButtonLabelResGetRootContextResourcesJetpackMigrationAnyViewModelViewModelButtonText = null;
        String viewModelGetTitleResGetRootContextResourcesJetpackMigrationAnyViewModelViewModelTitleText = null;
        int viewModelGetDismissButtonLabelRes = 0;
        int viewModelGetTitleRes = 0;
        int jetpackMigrationAnyViewModelViewModelMaxWidth = 0;

        // The 0x3 mask catches both a new view model and a full invalidate. For example, after
        // setViewModel on a bound dialog the flags are 0x1, so this block runs while both 0x2
        // blocks are skipped.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // The resource ids stay 0 when there is no view model.
                    viewModelGetTitleRes = viewModel.getTitleResId();
                    viewModelGetDismissButtonLabelRes = viewModel.getDismissButtonLabelResId();
                }

                // The strings come from the root view's context, so they follow its configuration
                // and locale. Both lookups run whenever bit 0x1 or 0x2 is set.
                viewModelGetTitleResGetRootContextResourcesJetpackMigrationAnyViewModelViewModelTitleText = getRoot().getContext().getResources().getString(viewModelGetTitleRes);
                viewModelGetDismissButtonLabelResGetRootContextResourcesJetpackMigrationAnyViewModelViewModelButtonText = getRoot().getContext().getResources().getString(viewModelGetDismissButtonLabelRes);
        }
        if ((dirtyFlags & 0x2L) != 0) {
                    // the dialog is at least as wide as the screen
                    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                    if (displayMetrics != null) {
                        // A display 720 pixels wide, for instance, gives a minimum width of 720; a
                        // null result keeps 0.
                        jetpackMigrationAnyViewModelViewModelMaxWidth = displayMetrics.widthPixels;
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.gotItButton, viewModelGetDismissButtonLabelResGetRootContextResourcesJetpackMigrationAnyViewModelViewModelButtonText);
            TextViewBindingAdapter.setText(this.titleText, viewModelGetTitleResGetRootContextResourcesJetpackMigrationAnyViewModelViewModelTitleText);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener does not depend on the view model, because a click reads mViewModel
            // only when it happens. That is why it is set only on a full invalidate.
            this.gotItButton.setOnClickListener(mCallback84);
            this.mboundView0.setMinWidth(jetpackMigrationAnyViewModelViewModelMaxWidth);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads the field at click time, so a view model set after binding still receives the
        // click; with none set, the click does nothing.
        DialogSpec viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.triggerAction();
        }
    }
}
