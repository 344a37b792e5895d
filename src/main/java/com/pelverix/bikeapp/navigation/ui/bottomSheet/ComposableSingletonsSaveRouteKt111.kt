package com.pelverix.bikeapp.navigation.ui.bottomSheet

// No-op callback used by the save route preview.
internal val lambda11: () -> Unit = {
}
