package com.renletra.profile.models.ciam

import com.renletra.profile.models.SchemaConsent

/**
 * A consent field of the preferencesSchema of accounts.getSchema, parsed by Gson; the key of the
 * field is set as its identifier afterwards.
 */
class CiamPreferenceSchemaFieldDeprecated(
    var identifier: String = "",
    var required: Boolean = false,
    var legalStatements: MutableMap<String, CiamLegalStatement> = mutableMapOf()
) : SchemaConsent() {
    override val id: String
        get() = identifier
    override val isRequired: Boolean
        get() = required
    override val description: String
        get() = legalStatementText(legalStatements)
}
