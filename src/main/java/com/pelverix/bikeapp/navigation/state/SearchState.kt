/*
 * Holds the last search text in Compose state, so readers recompose on change.
 */
package com.pelverix.bikeapp.navigation.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class SearchState() {
    var lastSearchInput by mutableStateOf("")
}
