/*
 * Holds resumed install and resumed update operations as two separate lists.
 */
package com.brilabex.sdk.rx.map

import com.brilabex.sdk.map.data.ResumedMapInstallerOperation

data class ResumeInfoWrapper(
    val resumedInstalls: List<ResumedMapInstallerOperation>,
    val resumedUpdates: List<ResumedMapInstallerOperation>
)
