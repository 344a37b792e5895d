/*
 * Drives a native breadcrumb layer through a native view handle, which is zero until init and
 * again after destroy. Every public action checks the handle first and throws
 * IllegalStateException while it is zero. On destroy the current data is pulled from native into
 * mData, and init pushes it to the next handle. onSaveInstance and onRestoreInstance carry the
 * same data through a Bundle, so the breadcrumbs outlive surface recreation.
 */
package com.brilabex.sdk.map

import android.os.Bundle
import androidx.annotation.RestrictTo
import com.brilabex.sdk.NativeMethodsReceiver
import com.brilabex.sdk.map.data.BreadCrumbsData

class BreadCrumbs : NativeMethodsReceiver() {
    enum class Visibility(val state: Int) {
        Visible(0),
        Hidden(1)
    }


    private var mNativeViewRef: Long = 0

    private var mData: BreadCrumbsData? = null

    fun isValid(): Boolean = mNativeViewRef != 0L

    private fun checkValidity() {
        if (!isValid())
            throw IllegalStateException("Map surface is not created yet or destroyed already")
    }

    fun clear() {
        checkValidity()
        Clear(mNativeViewRef)
    }

    fun setVisibility(state: Visibility) {
        checkValidity()
        SetVisibility(mNativeViewRef, state.state)
    }

    fun start() {
        checkValidity()
        Start(mNativeViewRef)
    }

    fun stop() {
        checkValidity()
        Stop(mNativeViewRef)
    }

    private external fun Clear(nativeMapView: Long)

    private external fun SetData(nativeMapView: Long, data: BreadCrumbsData)
    private external fun GetData(nativeMapView: Long): BreadCrumbsData

    private external fun SetVisibility(nativeMapView: Long, visibilityState: Int)
    private external fun Start(nativeMapView: Long)
    private external fun Stop(nativeMapView: Long)

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun destroy() {
        if (isValid()) {
            // Data is read before the handle is zeroed, because GetData needs a live handle.
            mData = GetData(mNativeViewRef)
        }

        mNativeViewRef = 0
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun init(nativeRef: Long) {
        mNativeViewRef = nativeRef
        // Data is pushed only if it was saved earlier, so the first init sets none.
        mData?.let { SetData(nativeRef, it) }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun onRestoreInstance(inState: Bundle?) {
        if (inState != null) {
            mData = inState.getParcelable(KEY_BREADCRUMBS_DATA)
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun onSaveInstance(outState: Bundle) {
        mData?.let { outState.putParcelable(KEY_BREADCRUMBS_DATA, it) }
    }

    companion object {
        const val KEY_BREADCRUMBS_DATA = "breadcrumbs_data"
    }
}
