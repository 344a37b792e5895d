/*
 * Wraps an LruCache in the KeyValueCache interface so callers can use it like other caches; every
 * call forwards to the same underlying cache, so its size limit and eviction still apply.
 */
package com.veldanix.bikeapp.util.impl

import androidx.collection.LruCache
import com.veldanix.bikeapp.util.KeyValueCache

/**
 * Exposes this [LruCache] as a [KeyValueCache].
 */
fun <K : Any, V : Any> LruCache<K, V>.adapt(): KeyValueCache<K, V> {
    return object : KeyValueCache<K, V> {
        override fun put(key: K, anyObject: V): V {
            with(anyObject) {
                this@adapt.put(key, this)
                return this
            }
        }

        override fun invalidate(key: K) {
            this@adapt.remove(key)
        }

        override fun keys(): Set<K> {
            // snapshot returns a copy, so callers can invalidate entries while iterating these
            // keys.
            return this@adapt.snapshot().keys
        }

        override fun load(key: K): V? {
            return this@adapt.get(key)
        }
    }
}
