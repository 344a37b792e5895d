/*
 * Pairs the latest values of two LiveData: the result emits (a, b) whenever either source
 * changes, once both have a value.
 */
package com.veldanix.bikeapp.extension.androidx.lifecycle.transformations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <A, B> LiveData<A>.zipLiveData(other: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()
    var first: A? = null
    var second: B? = null
    var hasFirst = false
    var hasSecond = false

    fun update() {
        @Suppress("UNCHECKED_CAST")
        if (hasFirst && hasSecond) result.value = Pair(first as A, second as B)
    }

    result.addSource(this) {
        first = it
        hasFirst = true
        update()
    }
    result.addSource(other) {
        second = it
        hasSecond = true
        update()
    }
    return result
}
