/* Stand-in for the map engine's voice store (outside code): the voices the engine offers, their
 * install status and the voice in use, shared by the Rx voice wrappers (each wrapper is a fresh
 * object; the engine's state is one). */
package com.brilabex.sdk.rx.voice

import com.brilabex.sdk.voice.VoiceEntry
import java.util.concurrent.ConcurrentHashMap

internal object VoiceCatalogue {
    private val entries = ConcurrentHashMap<String, VoiceEntry>()

    @Volatile
    var currentVoiceId: String? = null

    fun add(entry: VoiceEntry) {
        entries[entry.id] = entry
    }

    fun all(): List<VoiceEntry> = entries.values.sortedWith(compareBy({ it.language }, { it.name }))

    fun find(id: String): VoiceEntry? = entries[id]

    fun setStatus(id: String, @VoiceEntry.VoicePackageStatus status: Int): VoiceEntry? =
        entries.computeIfPresent(id) { _, e ->
            VoiceEntry(e.id, e.permanentId, e.name, e.language, e.isTts, e.sizeOnDisk, status)
        }
}
