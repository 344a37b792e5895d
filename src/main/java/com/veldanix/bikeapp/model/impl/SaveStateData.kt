/*
 * Carries two save options as flags, both false unless set.
 */
package com.veldanix.bikeapp.model.impl

data class SaveStateData(val skipDuplicateCheck: Boolean = false, val isUploadFlow: Boolean = false)
