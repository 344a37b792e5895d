/*
 * Process-wide facade over CacheDao used by CacheInterceptor. initialize must be called first,
 * because getResponse and saveResponse touch the lateinit cacheDao and throw if it is unset.
 */
package com.zenribex.litpromx.modules.lpmain.api

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CacheManager {
    lateinit var cacheDao: CacheDao

    fun initialize(context: Context) {
        cacheDao = CacheDatabase.getInstance(context).cacheDao()
    }

    fun isInitialized(): Boolean {
        return ::cacheDao.isInitialized
    }

    fun getResponse(url: String): Pair<ByteArray?, Boolean>? {
        val cacheEntity = cacheDao.getResponse(url)
        return cacheEntity?.let { Pair(it.response, it.isSvg) }
    }

    fun saveResponse(url: String, response: Any) {
        // The type of response selects the storage form. A String is re-encoded to bytes with
        // isSvg true, a ByteArray is stored as is, and any other type fails the cast.
        val isSvg = response is String
        val entry = CacheEntity(
            url,
            if (isSvg) (response as String).toByteArray() else response as ByteArray,
            isSvg
        )
        cacheDao.insertResponse(entry)
    }

    fun clearCache() {
        // Returns at once, and the delete runs later on the IO dispatcher in a detached scope.
        CoroutineScope(Dispatchers.IO).launch {
            cacheDao.deleteAll()
        }
    }
}
