/*
 * Wraps a VoiceEntry as a list item and adds local selection and download state. Its fields are
 * read live through getters, so assigning a new voiceEntry updates them at once.
 */
package com.brilabex.navi.settings.voice.adapter

import com.brilabex.sdk.voice.VoiceEntry

class VoiceEntryListItem(var voiceEntry: VoiceEntry) : VoiceListItem {

    val name: String
        get() = voiceEntry.name

    val permanentId: String?
        get() = voiceEntry.permanentId

    val sizeOnDisk: Long
        get() = voiceEntry.sizeOnDisk

    val languageIso: String
        get() = voiceEntry.language

    val status: @VoiceEntry.VoicePackageStatus Int
        get() = voiceEntry.status

    var selected = false

    var downloadedSize: Long = 0L

    /**
     * Percent of sizeOnDisk downloaded, multiplied before dividing in Long; for example, 2500 of
     * 10000 gives 2500 * 100 / 10000 = 25.
     */
    val progress: Int
        get() = if (downloadedSize == 0L) {
            0
        } else {
            (downloadedSize * 100 / sizeOnDisk).toInt()
        }

    override fun getListItemType(): Int = 0

    /**
     * Built from the same three values that equals compares, so equal items always hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + voiceEntry.language.hashCode()
        result = 31 * result + voiceEntry.isTts.hashCode()
        return result
    }

    /**
     * Matches a bare VoiceEntry as well as another item, comparing name, language and the TTS
     * flag.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            (other === this) -> true
            (other is VoiceEntry) -> name == other.name && voiceEntry.language == other.language && voiceEntry.isTts == other.isTts
            (other is VoiceEntryListItem) -> name == other.name && voiceEntry.language == other.voiceEntry.language && voiceEntry.isTts == other.voiceEntry.isTts
            else -> super.equals(other)
        }
    }
}
