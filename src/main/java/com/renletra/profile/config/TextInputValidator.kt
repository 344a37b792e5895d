/*
 * Validates Material TextInputLayout fields and writes the error text onto the layout. Password
 * checks read AuthenticationManager.passwordSchema, so that schema must be loaded before any
 * password can pass.
 */
package com.renletra.profile.config

import com.google.android.material.textfield.TextInputLayout
import com.renletra.profile.manager.AuthenticationManager
import java.util.regex.Pattern

internal fun TextInputLayout.isValidPassword(mandatoryFieldMessage: String, nonCompliantPasswordFieldMessage: String): Boolean {
    // A layout without an EditText is reported invalid without setting any error text.
    val value = editText?.text ?: return false
    return when {
        value.trim().isEmpty() -> {
            this.error = mandatoryFieldMessage
            false
        }
        !isValidPassword(value.toString()) -> {
            this.error = nonCompliantPasswordFieldMessage
            false
        } else -> {
            true
        }
    }
}

private fun isValidPassword(password: String): Boolean {
    // With no schema yet, no password passes, and a null minLength or minGroups throws.
    val passwordSchema = AuthenticationManager.passwordSchema.value ?: return false

    if (password.length < passwordSchema.minLength!!) return false
    var categoriesMet = 0

    // Counts four groups: lowercase, uppercase, digit and the listed symbols. For example,
    // "abc123" meets two groups, which is enough when minGroups is 2 and its length reaches
    // minLength.
    if (Pattern.compile("(?=.*[a-z])").matcher(password).find()) categoriesMet++
    if (Pattern.compile("(?=.*[A-Z])").matcher(password).find()) categoriesMet++
    if (Pattern.compile("(?=.*[0-9])").matcher(password).find()) categoriesMet++
    if (Pattern.compile("(?=.*[!@#\$%&*()_+=|<>?{}\\[\\]~-])").matcher(password).find()) categoriesMet++
    return categoriesMet >= passwordSchema.minGroups!!
}

internal fun TextInputLayout.isValidInput(regex: String = "null", mandatoryFieldMessage: String, noMatch: String = ""): Boolean {
    return editText?.let {
        val value = editText?.text ?: return false
        return when {
            value.trim().isEmpty() -> {
                this.error = mandatoryFieldMessage
                false
            }

            // The string "null" is the default that skips the pattern check; otherwise the trimmed
            // text must match the whole regex.
            regex != "null" && !Pattern.compile(regex).matcher(value.trim()).matches() -> {
                this.error = noMatch
                false
            } else -> {
                true
            }
        }
    } ?: return false
}

internal fun TextInputLayout.resetError() {
    error = null
    isErrorEnabled = false
}
