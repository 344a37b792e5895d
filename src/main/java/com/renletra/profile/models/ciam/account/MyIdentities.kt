/*
 * Mutable record of one identity's provider and login flags, all nullable.
 */
package com.renletra.profile.models.ciam.account

data class MyIdentities(
    var provider: String?,
    var isLoginIdentity: Boolean?,
    var allowsLogin: Boolean?
)
