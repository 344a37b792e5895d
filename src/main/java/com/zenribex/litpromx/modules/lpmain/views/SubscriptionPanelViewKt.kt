/*
 * Top-level helpers for subscription cards: two readers for ISO-8601 period strings and an
 * extension that greys out a card.
 */
@file:JvmName("SubscriptionPanelViewKt")

package com.zenribex.litpromx.modules.lpmain.views

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.databinding.CardSubscriptionBinding
import java.time.Period

/**
 * Period.parse does not normalise its fields. "P1W" gives 7 days, "P1M" gives 0 days and 1 month,
 * and "P1Y" gives 0 months. Malformed text throws DateTimeParseException.
 */
fun getDaysFromISOPeriod(isoPeriod: String): Int = Period.parse(isoPeriod).days

fun getMonthsFromISOPeriod(isoPeriod: String): Int = Period.parse(isoPeriod).months

fun CardSubscriptionBinding.setDisabled(context: Context, overrideTitle: String) {
    val button = button
    // The title goes to the bound model when there is one, and also straight to the button, so the
    // label changes even when model is null.
    model?.buttonTitle = overrideTitle
    button.text = overrideTitle
    button.isEnabled = false
    button.backgroundTintList =
            ColorStateList.valueOf(
                    ContextCompat
                            .getColor(context, R.color.grey)
            )
    pricing.isGone = true
}
