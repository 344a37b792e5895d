/*
 * Creates and destroys native trajectories and hands each one out as a Trajectory wrapping its
 * native handle. Creation is asynchronous: native code reports either an Int handle, which becomes
 * a new Trajectory passed to onSuccess, or a Trajectory.ResultCode passed to onError. Destruction
 * frees the native object and then marks the wrapper invalid.
 */
package com.brilabex.sdk.position

import androidx.annotation.RestrictTo
import com.brilabex.sdk.context.BrilabexContext
import com.brilabex.sdk.position.listeners.OnTrajectoryCreated
import com.brilabex.sdk.utils.GenericListenerWrapperWithErrorHandling

/**
 * This class serves for creation and destruction of trajectory objects.
 */
class TrajectoryManager : BrilabexContext.OnContextDestroyListener {

    /**
     * Runs when the provider drops this manager on context destruction; it does nothing, so
     * existing Trajectory objects keep their handles.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    override fun onContextDestroy() { }

    /**
     * Create a trajectory. Result is returned asynchronously as a Trajectory object to OnTrajectoryCreated.onSuccess,
     * or as a result code to OnTrajectoryCreated.onError.
     */
    fun createTrajectory(onCreated: OnTrajectoryCreated) {
        CreateTrajectory(GenericListenerWrapperWithErrorHandling(
                { trajectoryNativeHandle -> onCreated.onSuccess(Trajectory(trajectoryNativeHandle)) },
                { trajectoryResult: Trajectory.ResultCode -> onCreated.onError(trajectoryResult) }))
    }

    /**
     * Destroy existing trajectory.
     * */
    fun destroyTrajectory(trajectory: Trajectory) {
        // A trajectory already destroyed is skipped, so a second call is a no-op. Native
        // destruction comes before invalidate while the handle is still readable.
        if (trajectory.isValid()) {
            DestroyTrajectory(trajectory.nativeHandle)
            trajectory.invalidate()
        }
    }

    private external fun CreateTrajectory(listener: GenericListenerWrapperWithErrorHandling<Int, Trajectory.ResultCode>)

    private external fun DestroyTrajectory(trajectoryNativePointer: Int)
}
