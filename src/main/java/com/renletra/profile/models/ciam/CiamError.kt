package com.renletra.profile.models.ciam

/**
 * One entry of a CIAM validationErrors list, parsed by Gson.
 */
data class CiamError(
    var fieldName: String = "",
    var errorCode: Int = 0,
    var message: String? = null
)
