/*
 * Stores values in an unbounded in-memory map, so entries stay until invalidate removes them; put
 * returns the stored value, and keys is a live view of the map.
 */
package com.veldanix.bikeapp.util.impl

import com.veldanix.bikeapp.util.KeyValueCache

class LinkedMapCache<K, V> : KeyValueCache<K, V> {

    private val map: MutableMap<K, V> = mutableMapOf()

    override fun put(key: K, anyObject: V): V {
        with(anyObject) {
            map.put(key, this)
            return this
        }
    }

    override fun invalidate(key: K) {
        map.remove(key)
    }

    override fun keys(): Set<K> {
        return map.keys
    }

    override fun load(key: K): V? {
        return map[key]
    }
}
