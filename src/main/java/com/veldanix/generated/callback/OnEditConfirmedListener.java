/*
 * Data-binding callback class: forwards AppEditTextLayout's edit-confirmed event to the binding
 * that created it, with the source id of the bound expression. Written by hand in the form the
 * data-binding compiler gives it.
 */
package com.veldanix.generated.callback;

public final class OnEditConfirmedListener implements com.veldanix.bikeapp.ui.customviews.AppEditTextLayout.EditConfirmedListener {
    final Listener mListener;
    final int mSourceId;

    public OnEditConfirmedListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onEditConfirmed() {
        mListener._internalCallbackOnEditConfirmed(mSourceId );
    }

    public interface Listener {
        void _internalCallbackOnEditConfirmed(int sourceId );
    }
}
