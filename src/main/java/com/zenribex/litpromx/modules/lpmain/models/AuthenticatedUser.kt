/*
 * Represents the signed-in user for Gson, with email mapped to the username key, and formats the
 * name for display. Identity rests on token and email alone.
 */
package com.zenribex.litpromx.modules.lpmain.models

import android.content.Context
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zenribex.litpromx.modules.lpmain.R
import java.util.Locale

data class AuthenticatedUser(
        @Expose
        var jwt: String,
        @SerializedName("username")
        @Expose
        var email: String,
        @Expose
        var displayEmail: String? = null,
        @Expose
        var firstName: String,
        @Expose
        var lastName: String,
        @Expose
        var error: String? = null,
    ) {

    /**
     * Names and error are ignored, so users differing only there are equal, matching the hashCode
     * below.
     */
    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false

        other as AuthenticatedUser

        if (jwt != other.jwt) return false
        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        var result = jwt.hashCode()
        result = 31 * result + email.hashCode()
        return result
    }

    /**
     * Each name is lowercased, then its first letter title-cased, before filling the resource,
     * e.g. "aNNA" and "SMITH" give Anna and Smith.
     */
    fun fullName(context: Context) : String {

        val firstName = firstName.lowercase().replaceFirstChar { it.titlecase() }
        val lastName = lastName.lowercase().replaceFirstChar { it.titlecase() }

        return context.getString(R.string.string_double_var_with_space, firstName, lastName)
    }

    /**
     * "aNNA" and "smith" give "Anna S."; an empty last name leaves only " ." after the first name.
     */
    fun getFirstNameWithLastNameInitial() : String {
        val firstName = firstName.lowercase().replaceFirstChar { it.titlecase() }
        val lastNameInitial = lastName.take(1).uppercase(Locale.ROOT)

        return "$firstName $lastNameInitial."
    }
}
