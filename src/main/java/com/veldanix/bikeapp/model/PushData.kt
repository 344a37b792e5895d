/*
 * The JSON "data" of a roadside assistance push: the case's status and id.
 */
package com.veldanix.bikeapp.model

data class PushData(
    val status: String? = null,
    val caseId: String? = null,
)
