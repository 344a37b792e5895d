package com.renletra.profile.models

/**
 * Represents the required and optional data to update the user customer
 */
data class UpdateProfileParams(
        val firstname: Param<String>? = null,
        val lastname: Param<String>? = null,
        val nickname: Param<String>? = null,
        val email: Param<String>? = null,
        val gender: Param<String>? = null,
        val country: Param<String>? = null,
        val language: Param<String>? = null,
        val photoUrl: Param<String>? = null
)
