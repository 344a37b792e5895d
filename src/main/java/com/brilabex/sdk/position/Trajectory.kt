/*
 * Gives step-by-step access to a trajectory held in native code through an integer handle. advance
 * asks native code for the next point and is allowed only while the handle is valid.
 * TrajectoryManager.destroyTrajectory sets the handle to -1 through invalidate, after which
 * advance throws IllegalStateException.
 */
package com.brilabex.sdk.position

import com.brilabex.sdk.NativeMethodsReceiver
import com.brilabex.sdk.position.data.TrajectoryPoint

class Trajectory internal constructor(internal var nativeHandle: Int) : NativeMethodsReceiver() {

    companion object {
        /**
         * Sentinel meaning the native object has been destroyed; isValid compares against it.
         */
        private const val INVALID_HANDLE = -1
    }

    /**
     * Delivered to OnTrajectoryCreated.onError when TrajectoryManager.createTrajectory fails.
     */
    enum class ResultCode {
        Success,
        EndReached,
        InvalidObject,
        Unavailable,
        Error
    }

    /**
     * Get next available trajectory information entry.
     * @return trajectory information entry.
     */
    fun advance(): TrajectoryPoint? {
        checkValidity()
        return Advance(nativeHandle)
    }

    private fun checkValidity() {
        if (!isValid()) {
            throw IllegalStateException("Trajectory object was destroyed already")
        }
    }

    /**
     * Called only after the native object is freed, so later calls fail fast in checkValidity.
     */
    internal fun invalidate() {
        nativeHandle = INVALID_HANDLE
    }

    /**
     *  Check trajectory object is created and valid.
     *  @return validity of trajectory object.
     */
    fun isValid() = nativeHandle != INVALID_HANDLE

    private external fun Advance(nativeHandle: Int): TrajectoryPoint
}
