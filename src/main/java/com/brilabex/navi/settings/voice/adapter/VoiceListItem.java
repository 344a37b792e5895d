/*
 * A row of the voices management list: a group header (VoiceGroupListItem) or a voice
 * (VoiceEntryListItem). getListItemType tells the adapter which kind of row it is.
 */
package com.brilabex.navi.settings.voice.adapter;

public interface VoiceListItem {
    int getListItemType();
}
