/*
 * Adds a process-wide cache in front of bitmap creation. The cache key combines the subclass name,
 * the factory's parceled fields, the screen density and the UI mode, so that only identical
 * requests share a bitmap. Subclasses supply the actual drawing in createOriginalBitmap, which
 * runs only on a cache miss.
 */
package com.brilabex.navi.utils.bitmapfactory

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.util.Base64
import androidx.collection.LruCache
import com.brilabex.navi.utils.BrilabexStringJoiner
import com.brilabex.sdk.map.`object`.BitmapFactory

/**
 * A [BitmapFactory] that caches bitmaps it creates.
 */
abstract class CacheBitmapFactory : BitmapFactory() {

    override fun createBitmap(context: Context): Bitmap? {
        // A single lock shared by all subclasses guards both the lookup and the creation, so two
        // threads asking for the same key never both build the bitmap.
        return synchronized(BITMAP_CACHE) {
            val bitmapCacheId = getBitmapCacheId(context)
            var bitmap = BITMAP_CACHE[bitmapCacheId]
            if (bitmap == null) {
                bitmap = createOriginalBitmap(context)
                // Null results are not cached, so a failed creation is tried again on the next
                // call.
                if (bitmap != null) {
                    BITMAP_CACHE.put(bitmapCacheId, bitmap)
                }
            }
            // Callers asking for the same key receive the same Bitmap instance.
            bitmap
        }
    }

    /**
     * Gets the ID used to cache bitmap produced for the specified [context].
     *
     * This implementation puts together several parameters that influence the look of the bitmap.
     */
    private fun getBitmapCacheId(context: Context): String {
        val joiner = BrilabexStringJoiner("_")

        // Qualified class name uniquely identifies the bitmap factory.
        joiner.append(javaClass.canonicalName)

        // Serialized bitmap factory params, so that different parameter values cache under a different ID.
        Parcel.obtain().apply {
            // The key reflects only what the subclass writes to the parcel, so every field that
            // affects appearance must be parceled.
            this@CacheBitmapFactory.writeToParcel(this, 0)
            joiner.append(Base64.encode(marshall(), 0).toString(Charsets.UTF_8))
            recycle()
        }

        // Different DPI creates different bitmaps.
        joiner.append(context.resources.displayMetrics.densityDpi.toString())

        // Different UI mode creates different bitmaps.
        joiner.append(context.resources.configuration.uiMode.toString())

        return joiner.toString()
    }

    /**
     * Return an unconfigured bitmap for set [context] instance.
     */
    abstract fun createOriginalBitmap(context: Context): Bitmap?

    companion object {
        // With the default sizeOf, the limit counts entries rather than bytes: at most 10 bitmaps
        // are kept, and the least recently used one is evicted first.
        private val BITMAP_CACHE: LruCache<String, Bitmap> = LruCache(10)
    }
}
