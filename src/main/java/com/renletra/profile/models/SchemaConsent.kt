package com.renletra.profile.models

/**
 * Represents one consent the site asks for: its id, whether it must be granted and the text shown
 * to the user.
 */
abstract class SchemaConsent {
    abstract val id: String
    abstract val isRequired: Boolean
    abstract val description: String
}
