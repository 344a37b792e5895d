/*
 * Holds one subscription card's texts; title and button text stay mutable.
 */
package com.zenribex.litpromx.modules.lpmain.views

data class SubscriptionCardModel(
    val cardIdentifier: String,
    var title: String,
    val subTitle: String,
    var buttonTitle: String,
    val price: String
)
