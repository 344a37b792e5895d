package com.renletra.profile.models

/**
 * Represents the account schema rules the forms check input against.
 */
abstract class Schema {
    abstract val mailRegex: String?
}
