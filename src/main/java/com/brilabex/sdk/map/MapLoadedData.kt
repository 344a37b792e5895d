/*
 * Pairs a load result with an optional value; getOrThrow throws NullPointerException whenever
 * value is null, even on Success.
 */
package com.brilabex.sdk.map

import com.brilabex.sdk.map.MapInstaller.LoadResult

data class MapLoadedData<out T>(val result: LoadResult, val value: T? = null) {

    val isSuccess: Boolean
        inline get() = result == LoadResult.Success

    val isFailure: Boolean
        inline get() = result != LoadResult.Success

    fun getOrThrow(): T {
        if (value == null) throw NullPointerException("Value is null")
        return value
    }
}
