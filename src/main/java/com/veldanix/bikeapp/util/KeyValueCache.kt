/*
 * A cache of values by key: put stores and returns the value, load reads it (null when absent),
 * invalidate drops one key, keys lists the keys held. LinkedMapCache and LruCache.adapt() give it.
 */
package com.veldanix.bikeapp.util

interface KeyValueCache<K, V> {
    fun put(key: K, anyObject: V): V

    fun invalidate(key: K)

    fun keys(): Set<K>

    fun load(key: K): V?
}
