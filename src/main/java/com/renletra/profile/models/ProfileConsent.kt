package com.renletra.profile.models

/**
 * Represents data class of a ProfileConsent
 */
data class ProfileConsent(
        val id: String,
        val isGranted: Boolean
)
