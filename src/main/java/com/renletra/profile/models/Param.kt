package com.renletra.profile.models

/**
 * Wraps one value of a profile update, so that a field left out (null Param) differs from a field
 * set to a value.
 */
data class Param<T>(
        val value: T
)
