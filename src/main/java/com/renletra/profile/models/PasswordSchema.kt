package com.renletra.profile.models

/**
 * The data class to store password requirements for the user
 */
data class PasswordSchema(
        var minGroups: Int = -1,
        var minLength: Int = -1
)
