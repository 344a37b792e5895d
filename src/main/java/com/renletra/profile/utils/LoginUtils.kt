package com.renletra.profile.utils

import android.content.Context

// Newsletter consent key of the brand app identified by the package name.
fun getNewsletterKey(context: Context?) = when(context?.packageName) {
    "com.husqvarna.bikeapp" -> "hqv_newsletter"
    "com.veldanix.bikeapp.ktm" -> "ktm_newsletter"
    "com.gasgas.bikeapp" -> "gas_newsletter"
    else -> null
}

// Registration source sent for the brand app identified by the package name.
fun resolveRegSrc(context: Context?) = when(context?.packageName) {
    "com.husqvarna.bikeapp" -> "BikeApp HQV Android"
    "com.veldanix.bikeapp.ktm" -> "BikeApp KTM Android"
    "com.gasgas.bikeapp" -> "BikeApp GG Android"
    else -> ""
}
