/*
 * Holds one Coil ImageLoader whose HTTP client serves image bytes from CacheManager before it goes
 * to the network. It also tracks the persisted map-type preference and tells registered listeners
 * when it is reloaded. getInstance builds the loader on first use, loads the preference without
 * notifying anyone, and requires CacheManager to be initialized first. Every getInstance call also
 * checks LPCache.clearStaticKVCache.
 */
package com.zenribex.litpromx.modules.lpmain.models

import android.content.Context
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import com.zenribex.litpromx.modules.lpmain.api.CacheManager
import com.zenribex.litpromx.modules.lpmain.repository.LPCache
import com.zenribex.litpromx.modules.lpmain.session.LPKeyValueData
import com.zenribex.litpromx.modules.lpmain.session.LPKeys
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

object ImageLoaderSingleton {
    /**
     * Readable anywhere but set only by loadMapTypePreference; it falls back to SATELLITE_TYPE
     * when nothing is persisted.
     */
    var mapTypePreference: Int = SATELLITE_TYPE
        private set
    const val SATELLITE_TYPE = 0
    const val VECTOR_TYPE = 1

    /**
     * Because this is a set, adding the same listener twice registers it once.
     */
    private val listeners = mutableSetOf<PreferenceChangeListener>()

    private var imageLoader: ImageLoader? = null

    fun getInstance(context: Context): ImageLoader {
        // Initialize the singleton instance if it hasn't been set up yet
        if (imageLoader == null) {
            loadMapTypePreference(context, notifyListeners = false)

            Timber.d("VECTOR: initialized singleton ImageLoaderSingleton")
            // This check runs before imageLoader is assigned, so a throw leaves it null and the
            // next call retries the whole setup.
            if (!CacheManager.isInitialized()) {
                throw IllegalStateException("VECTOR: RZCACHE: CacheManager is not initialized. Call CacheManager.initialize() during app startup.")
            }
            val customOkHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request()
                val url = request.url.toString()

                // 1. Check your cache first
                val cachedData = CacheManager.getResponse(url)
                // On a hit the request never reaches the network. The cached bytes are wrapped in
                // a 200 response typed image/svg+xml or image/jpeg, depending on how the entry was
                // saved.
                if (cachedData != null) {
                    val (bytes, isSVG) = cachedData
                    Timber.d("VECTOR: RZCACHE: HIT for isSVG: $isSVG $url")

                    // Build a synthetic OkHttp response that Coil can process
                    return@addInterceptor Response.Builder().request(request)
                        .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(
                            if (isSVG) {
                                bytes!!.toString(Charsets.UTF_8)
                                    .toResponseBody("image/svg+xml".toMediaTypeOrNull())
                            } else {
                                bytes!!.toResponseBody("image/jpeg".toMediaTypeOrNull())
                            }
                        ).build()
                }

                // 2. If it's a MISS, proceed with the actual network call
                val response = chain.proceed(request)

                // 3. If the call was successful, cache it
                if (response.isSuccessful) {
                    Timber.d("VECTOR: RZCACHE: MISS SAVING for $url")
                    // peekBody copies the body without consuming it, so Coil can still read the
                    // response after the bytes are saved; empty bodies are not cached.
                    val bytes = response.peekBody(Long.MAX_VALUE).bytes()
                    if (bytes.isNotEmpty()) {
                        Timber.d("VECTOR: RZCACHE: MISS SAVING for $url")

                        CacheManager.saveResponse(url, bytes)
                    }
                } else {
                    Timber.d("VECTOR: RZCACHE: SKIPPING for $url")
                }

                return@addInterceptor response
            }.build()

            // initialize singleton instance
            imageLoader = ImageLoader.Builder(context.applicationContext)
                .okHttpClient { customOkHttpClient }.components {
                    // Decodes the SVG responses. Coil's own disk and memory caches are disabled
                    // below, so every load passes through the interceptor and CacheManager.
                    add(SvgDecoder.Factory())
                }.diskCachePolicy(
                    CachePolicy.DISABLED
                ).memoryCachePolicy(
                    CachePolicy.DISABLED
                ).build()
        }

        // Runs on every call, not only the first, so setting the flag elsewhere empties
        // CacheManager at the next getInstance; resetting it makes that happen once.
        if (LPCache.clearStaticKVCache) {
            CacheManager.clearCache()
            LPCache.clearStaticKVCache = false
            Timber.d("VECTOR cleared static KV Cache for SVGs")
        }

        return imageLoader!!
    }

    /**
     * getInstance passes false; callers pass true to push the value to listeners, even when it has
     * not changed.
     */
    fun loadMapTypePreference(context: Context, notifyListeners: Boolean) {
        mapTypePreference = LPKeyValueData.getPersistedInt(context, LPKeys.VECTOR_MAP_PREFERENCE_KEY) ?: SATELLITE_TYPE
        Timber.d("VECTOR: reloaded PREFERENCES type: $mapTypePreference notifyListeners: $notifyListeners")
        // Only notify listeners if explicitly requested
        if (notifyListeners) {
            notifyStateChange(mapTypePreference)
        }
    }

    private fun notifyStateChange(newMapTypePreference: Int) {
        Timber.d("VECTOR: notifyStateChange NumListeners: ${listeners.size}")
        // Listeners are called synchronously, in the order they were added.
        listeners.forEach { listener ->
            listener.onMapTypePreferenceChanged(newMapTypePreference)
        }
    }

    interface PreferenceChangeListener {
        fun onMapTypePreferenceChanged(newMapTypePreference: Int)
    }

    fun addListener(listener: PreferenceChangeListener) {
        listeners.add(listener)
        Timber.d("VECTOR: addListener ${listener.javaClass} NumListeners: ${listeners.size}")
    }

    fun removeListener(listener: PreferenceChangeListener) {
        listeners.remove(listener)
        Timber.d("VECTOR: removeListener ${listener.javaClass} NumListeners: ${listeners.size}")
    }
}
