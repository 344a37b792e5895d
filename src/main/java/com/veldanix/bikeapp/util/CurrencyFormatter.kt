/*
 * Formats a price in the device's default locale with the given currency code. It shows at most
 * maxFractionDigits decimals, two by default.
 */
package com.veldanix.bikeapp.util

import android.icu.text.NumberFormat
import android.icu.util.Currency
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.N)
fun formatCurrency(price: Double, currencyCode: String, maxFractionDigits: Int = 2): String {
    val format = NumberFormat.getCurrencyInstance().apply {
        maximumFractionDigits = maxFractionDigits
        currency = Currency.getInstance(currencyCode)
    }
    return format.format(price)
}
