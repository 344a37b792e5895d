/*
 * Mutable wrapper around one nullable type string, compared by value.
 */
package com.renletra.profile.models.ciam.account

data class MyPreferences(
    var type: String?
)
