/*
 * Keeps region metadata as Gson JSON strings in a private SharedPreferences file, one entry per
 * region id, and mirrors them in a StateFlow. The constructor loads every entry once; after that,
 * putMetadata writes to preferences and then emits an updated copy of the map, so the two stay in
 * step. Images are JPEG files in the app's files directory, and each is referenced by the URI
 * string that storeImage returns.
 */
package com.pelverix.navigation.core.offline

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.util.fastJoinToString
import androidx.core.content.edit
import androidx.core.net.toUri
import com.google.gson.Gson
import com.pelverix.navigation.core.offline.OfflineTileRegionMetadataRepo.TileRegionMetadata
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

private const val KEY_COVERED_AREA = "_COVERED_AREA"

private const val JPEG_COMPRESSION = 90

internal class OfflineTileRegionMetadataRepoImpl(
    private val applicationContext: Context
) : OfflineTileRegionMetadataRepo {

    /**
     * Starts as null; init replaces it with the loaded map, which may be empty.
     */
    override val tileRegionMetadata: MutableStateFlow<Map<String, TileRegionMetadata>?> =
        MutableStateFlow(null)

    private val sharedPrefs =
        applicationContext
            .getSharedPreferences("OfflineTileRegionMetadata", Context.MODE_PRIVATE)

    init {
        // On a MutableStateFlow, tryEmit always succeeds and sets the value directly.
        tileRegionMetadata.tryEmit(
            buildMap {
                sharedPrefs
                    .all
                    .filterKeys { it != KEY_COVERED_AREA }
                    .forEach {
                        // An entry that fails to parse is dropped instead of failing the whole
                        // load.
                        deserialize(it.value as String)
                            ?.also { trm -> put(it.key, trm) }
                    }
            }.also {
                Timber.d(
                    "loaded tileRegionMetadata: ${
                        it.map { (key, value) -> "$key: ${value.copy(polygons = emptyList())}" }
                            .fastJoinToString(System.lineSeparator())
                    }"
                )
            }
        )
    }

    private fun deserialize(serialized: String): TileRegionMetadata? {
        return try {
            // Any parse exception is logged and turned into null.
            Gson().fromJson(serialized, TileRegionMetadata::class.java)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    private fun serialize(metadata: TileRegionMetadata): String {
        return Gson().toJson(metadata)
    }

    override fun deleteImage(imageUri: String) {
        imageUri.toUri().path?.let { File(it).delete() }
    }

    override fun putMetadata(tileRegionId: String, metadata: TileRegionMetadata?) {

        metadata
            ?.also {
                sharedPrefs.edit {
                    // Preferences are written before the emit, so the flow never shows an entry
                    // that is not stored. If the flow is still null, an empty map is used as the
                    // base.
                    putString(tileRegionId, serialize(it))
                }

                tileRegionMetadata.tryEmit(
                    (tileRegionMetadata.value ?: emptyMap()) + (tileRegionId to it)
                )
            } ?: run {

            // Null metadata removes both the stored entry and the map key.
            sharedPrefs.edit {
                remove(tileRegionId)
            }
            tileRegionMetadata.tryEmit(
                (tileRegionMetadata.value ?: emptyMap()).filterKeys { it != tileRegionId }
            )
        }
    }

    override fun reset() {
        // Deletes the whole preferences file rather than single keys. The held preferences
        // instance and the flow are emptied too, so a later write does not restore old entries.
        sharedPrefs.edit { clear() }
        applicationContext.deleteSharedPreferences("OfflineTileRegionMetadata")
        tileRegionMetadata.tryEmit(emptyMap())
    }

    override fun storeImage(imageId: String, bitmap: Bitmap): String {
        // Reusing an id overwrites its file; for example, id "r1" always maps to r1.jpg in
        // filesDir.
        val imageFile =
            File(
                applicationContext.filesDir,
                "$imageId.jpg"
            )

        val uri = imageFile.toUri()

        imageFile.outputStream().use {
            // Quality is on the 0–100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_COMPRESSION, it)
        }

        return uri.toString()
    }
}
