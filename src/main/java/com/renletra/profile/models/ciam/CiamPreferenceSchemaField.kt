package com.renletra.profile.models.ciam

import com.renletra.profile.models.SchemaConsent
import java.util.Locale

/**
 * A consent of accounts.getSiteConsentDetails, parsed by Gson; the key of the entry is set as its
 * identifier afterwards and the legal statements are added by language.
 */
class CiamPreferenceSchemaField(
    var identifier: String = "",
    var isActive: Boolean = false,
    var isMandatory: Boolean = false,
    var legalStatements: MutableMap<String, CiamLegalStatement> = mutableMapOf()
) : SchemaConsent() {
    override val id: String
        get() = identifier
    override val isRequired: Boolean
        get() = isMandatory
    /**
     * The purpose text in the device language, else in English, else the first one given.
     */
    override val description: String
        get() = legalStatementText(legalStatements)
}

internal fun legalStatementText(legalStatements: Map<String, CiamLegalStatement>?): String {
    val statements = legalStatements ?: return ""
    return (statements[Locale.getDefault().language] ?: statements["en"] ?: statements.values.firstOrNull())
        ?.purpose ?: ""
}
