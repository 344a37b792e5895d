/*
 * Holds an old password and a new password together as one value.
 */
package app.auth

data class PasswordUpdate(val oldPassword: String, val newPassword: String)
