/*
 * Row for one language, keyed by languageCode and shown by displayName.
 */
package com.brilabex.navi.settings.voice.adapter

import com.brilabex.navi.utils.FormattedString

data class LanguageListItem(
    val languageCode: String,
    val displayName: FormattedString
) : BaseListItem(LANGUAGE_ITEM_TYPE)
