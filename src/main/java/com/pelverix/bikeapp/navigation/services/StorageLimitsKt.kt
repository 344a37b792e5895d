package com.pelverix.bikeapp.navigation.services

// storage kept free when computing the space available for offline maps
internal const val MIN_FREE_STORAGE = 1_000_000_000L
