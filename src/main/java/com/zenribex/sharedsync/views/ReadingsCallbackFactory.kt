/*
 * Produces, on each invocation, a new readings-upload callback (UploadingLabelUpdate) bound to the
 * same fragment.
 */
package com.zenribex.sharedsync.views

class ReadingsCallbackFactory(
    private val fragment: AbstractQuickSyncFragment
) : () -> () -> Unit {
    override fun invoke(): () -> Unit = UploadingLabelUpdate(fragment)
}
