/*
 * Section header row carrying only a string resource id for its title.
 */
package com.brilabex.navi.settings.voice.adapter

import androidx.annotation.StringRes

data class LabelListItem(
    @StringRes val stringRes: Int
) : BaseListItem(LABEL_ITEM_TYPE)
