/*
 * Login identity and profile fields. Strings default to empty and the mail usage timestamp
 * defaults to null.
 */
package com.veldanix.mobsdk.login

import org.joda.time.DateTime

data class LoginUserData(
        val userId: String = "",
        val givenName: String = "",
        val familyName: String = "",
        val email: String = "",
        val ccuPassword: String = "",
        val allowMailUsageTs: DateTime? = null
)
