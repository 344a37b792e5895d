/*
 * Data-binding callback class: forwards a ToggleImageButton's checked change to the binding that
 * created it, with the source id that tells the binding which expression to run. Written by hand
 * in the form the data-binding compiler gives it.
 */
package com.brilabex.navi.generated.callback;

public final class OnCheckedChangeListener implements com.brilabex.navi.views.ToggleImageButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(com.brilabex.navi.views.ToggleImageButton callbackArg_0, boolean callbackArg_1) {
        mListener._internalCallbackOnCheckedChanged(mSourceId , callbackArg_0, callbackArg_1);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , com.brilabex.navi.views.ToggleImageButton callbackArg_0, boolean callbackArg_1);
    }
}
