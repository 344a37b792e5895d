/*
 * Gives each article brand a numeric id, with several brands sharing the fallback id.
 */
package com.veldanix.bikeapp.model.impl

/**
 * Brand of an article.
 *
 * the [id] is the numeric id of the brand
 */
enum class ArticleBrand {

    HQV, KTM, TESTBRAND, GASGAS, DEVHELPER;

    val id: Int
        get() = when (this) {
            HQV -> 2
            KTM -> 1
            GASGAS -> 5
            else -> 0
        }
}
