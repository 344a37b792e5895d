package com.renletra.profile.models.ciam

import com.renletra.profile.models.Schema

/**
 * The CIAM account schema; the mail rule is the one the registration form checks the login id
 * against.
 */
class CiamAccountSchema(
    override var mailRegex: String? = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$"
) : Schema()
