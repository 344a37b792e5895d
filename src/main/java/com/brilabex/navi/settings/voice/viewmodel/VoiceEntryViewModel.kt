/*
 * One row of the voices list: the voice's name, its download size while it is not installed, the
 * selection mark and the download progress while it installs. updateVoiceEntry refills the row
 * from its list item.
 */
package com.brilabex.navi.settings.voice.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.brilabex.navi.R
import com.brilabex.navi.settings.voice.adapter.VoiceEntryListItem
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.UnitFormatUtils
import com.brilabex.sdk.voice.VoiceEntry

class VoiceEntryViewModel : BaseObservable() {

    @get:Bindable
    var name: String = ""
        private set

    @get:Bindable
    var description: FormattedString = FormattedString.empty()
        private set

    @get:Bindable
    var selected = false
        private set

    @get:Bindable
    var progress = 0
        private set

    @get:Bindable
    var downloading = false
        private set

    fun updateVoiceEntry(item: VoiceEntryListItem) {
        name = item.name
        description = if (item.status == VoiceEntry.VoicePackageStatus.NotInstalled) {
            FormattedString.from(R.string.voice_size_mb, UnitFormatUtils.DataSize.convertBytesToMegaBytes(item.sizeOnDisk))
        } else {
            FormattedString.empty()
        }
        selected = item.selected
        progress = item.progress
        downloading = item.status == VoiceEntry.VoicePackageStatus.Installing
        notifyChange()
    }
}
