/*
 * Turns id-tagged PNG bytes into bitmaps, caching each bitmap by its id and sample size and
 * keeping a content hash per id to detect changed bytes. Each decode first updates the hash, which
 * drops every cached size of an id whose bytes changed. It then computes a sample size from the
 * image bounds when a target size is given, and finally looks up the bitmap or decodes and stores
 * it. A change listener on the garage entries drops hashes and bitmaps of ids that are no longer
 * present.
 */
package com.veldanix.bikeapp.util.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.util.BitmapConverter
import com.veldanix.bikeapp.util.KeyValueCache
import com.veldanix.mob.resolver.ResolverError
import com.veldanix.mob.resolver.exceptions.ResolverException
import io.realm.RealmResults

class ResolvedImageConverter(
    garageEntriesRepository: GarageEntryRepository,
    private val pngHashCache: KeyValueCache<String, Int>,
    private val bitmapCache: KeyValueCache<Pair<String, Int>, Bitmap>,
    private val logger: AppLogger? = null
) : BitmapConverter {

    private var garageEntries: RealmResults<GarageEntry>? = null

    init {
        logger?.let {
            it.tag = "ResolvedImageConverter"
            it.verbose("init")
        }
        // The results are kept in a field and cleaned once right away, then again on every change,
        // so stale ids are removed even before the first decode.
        garageEntries = garageEntriesRepository.getEntriesSortedByCreation()
        garageEntries?.let {
            invalidateMissing(it)
            it.addChangeListener { results -> invalidateMissing(results) }
        }
    }

    // Bytes the decoder cannot read fail as a resolver request does, and their hash is dropped, as
    // no bitmap of them was cached.
    private fun decodeBitmap(id: String, byteArray: ByteArray, options: BitmapFactory.Options): Bitmap {
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
            ?: throw ResolverException(ResolverError("not an image: $id")).also { pngHashCache.invalidate(id) }
    }

    /**
     * Matching on the id half of each key removes every sample size cached for that id; filter
     * builds a separate list first, so invalidating does not change the keys being iterated.
     */
    private fun invalidateBitmaps(idSet: Set<String>) {
        bitmapCache
            .keys()
            .filter {
                idSet.contains(it.first)
            }
            .forEach { bitmapCache.invalidate(it) }
    }

    // Drops cached hashes and bitmaps of ids that are no longer in the garage
    private fun invalidateMissing(entries: RealmResults<GarageEntry>) {
        val ids = entries.map(GarageEntry::articleId).toHashSet()
        // Only ids that have a stored hash are checked: with hashes for {a, b} and entries {a},
        // missing is {b}.
        val missing = pngHashCache.keys() subtract ids

        missing.forEach(pngHashCache::invalidate)
        invalidateBitmaps(missing)

        logger?.verbose("bitmap cache invalidated ids: $missing")
    }

    private fun decodeWithCache(
        resolvedPngImage: Pair<String, ByteArray>,
        requestedSize: Size?
    ): Pair<String, Bitmap> {
        val clock: () -> Long = { System.nanoTime() }
        val elapsed: (Long, () -> Long) -> String = { start, now -> (now() - start).formatDuration() }
        val t = clock()
        val (id, byteArray) = resolvedPngImage
        // A non-null result means the bytes for this id differ from the last decode, so its cached
        // bitmaps are stale.
        val changedId = updateHash(id, byteArray)

        if (changedId != null) {
            invalidateBitmaps(setOf(changedId))
            logger?.verbose("bitmap cache invalidated id: $changedId")
        }

        val options = BitmapFactory.Options()
        if (requestedSize != null) {
            computeSampleSize(byteArray, requestedSize, options)
        }

        // The key pairs the id with inSampleSize, so one image decoded at sample sizes 2 and 4
        // fills two entries; on a miss the decoded bitmap is stored, and put returns it.
        return id to (bitmapCache.load(id to options.inSampleSize)?.also {
            logger?.verbose("bitmap cache hit id: $id, sampleSize: ${options.inSampleSize}, elapsed: ${elapsed(t, clock)}")
        } ?: decodeBitmap(id, byteArray, options).let { miss ->
            bitmapCache.put(id to options.inSampleSize, miss).also {
                logger?.verbose("bitmap cache miss id: $id, sampleSize: ${options.inSampleSize}, elapsed: ${elapsed(t, clock)}")
            }
        })
    }

    private fun computeSampleSize(
        byteArray: ByteArray,
        requestedSize: Size,
        options: BitmapFactory.Options
    ) {
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; the
        // caller's inJustDecodeBounds is restored afterwards.
        val inJustDecodeBounds = options.inJustDecodeBounds
        options.inJustDecodeBounds = true

        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)

        // ignores image rotation
        val reqWidth = requestedSize.width.coerceAtLeast(1)
        // Clamping to 1 keeps the halving loop in calculateInSampleSize finite when a zero or
        // negative size is requested.
        val reqHeight = requestedSize.height.coerceAtLeast(1)

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = inJustDecodeBounds
    }

    // Stores the content hash of the image; returns the id if it replaced a different hash
    private fun updateHash(id: String, byteArray: ByteArray): String? {
        val currentHashCode = pngHashCache.load(id)
        val byteArrayHashCode = byteArray.contentHashCode()

        // The first time an id is seen, its hash is stored and null is returned, so nothing is
        // invalidated; an equal hash changes nothing.
        when {
            (currentHashCode == null)
            ->   pngHashCache.put(id, byteArrayHashCode)

            (currentHashCode != byteArrayHashCode) -> {
                pngHashCache.put(id, byteArrayHashCode)
                return id
            }
        }

        return null
    }

    override fun decodeScaled(
        resolvedPngImage: Pair<String, ByteArray>,
        requestedSize: Size
    ): Pair<String, Bitmap> {
        return decodeWithCache(resolvedPngImage, requestedSize)
    }

    override fun decode(resolvedPngImage: Pair<String, ByteArray>): Pair<String, Bitmap> {
        return decodeWithCache(resolvedPngImage, null)
    }
}
