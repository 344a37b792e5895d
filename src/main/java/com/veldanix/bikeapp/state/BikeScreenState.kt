/*
 * Groups one screen's Compose-observed text and paged item list with plain, unobserved cache and
 * settings objects.
 */
package com.veldanix.bikeapp.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.veldanix.bikeapp.PagedListState

class BikeScreenState {
    var text: String by mutableStateOf("")
    var items by mutableStateOf(PagedListState<BluetoothConnectArgs>())
    var cache = PageCache()
    var settings = SliderChangeListener()

    companion object {
        // Being a var, the shared instance can be replaced wholesale.
        var instance = BikeScreenState()
    }
}
