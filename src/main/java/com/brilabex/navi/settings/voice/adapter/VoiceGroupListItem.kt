/*
 * Group header row with a title and a description, both string resource ids.
 */
package com.brilabex.navi.settings.voice.adapter

import androidx.annotation.StringRes

data class VoiceGroupListItem(
    @StringRes val title: Int,
    @StringRes val description: Int
) : VoiceListItem {

    override fun getListItemType(): Int = 1
}
