package com.pelverix.navigation.mapbox.curvy

import androidx.annotation.Keep

/** Model data class for KurviGer route provider response */
@Keep
data class KurvigerRoute(
    val paths: List<KurvigerRoutePath>,
)
