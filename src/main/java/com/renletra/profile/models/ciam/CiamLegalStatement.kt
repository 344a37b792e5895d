package com.renletra.profile.models.ciam

/**
 * The legal statement of a consent in one language, parsed by Gson.
 */
data class CiamLegalStatement(
    var purpose: String? = null,
    var documentUrl: String? = null,
    var currentDocVersion: Double? = null
)
