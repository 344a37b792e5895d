/*
 * Row showing the current voice, with a formatted title and a plain subtitle.
 */
package com.brilabex.navi.settings.voice.adapter

import com.brilabex.navi.utils.FormattedString

data class SelectedVoiceListItem(
    val title: FormattedString,
    val subtitle: String
) : BaseListItem(SELECTED_VOICE_ITEM_TYPE)
