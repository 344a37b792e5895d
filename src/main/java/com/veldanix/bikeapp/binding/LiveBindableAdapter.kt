/*
 * Lets a RecyclerView adapter receive the LiveData bound through the "liveData" attribute.
 */
package com.veldanix.bikeapp.binding

import androidx.lifecycle.LiveData

interface LiveBindableAdapter<T> {
    fun bindLiveData(liveData: LiveData<T>)
}
