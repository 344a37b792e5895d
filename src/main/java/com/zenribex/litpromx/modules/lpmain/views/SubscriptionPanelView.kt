/*
 * A panel, usually hosted as a bottom sheet, that shows a limited and an unlimited subscription
 * card and a hidden bypass link. Construction inflates the layout, tints the cards and starts
 * recording the bottom system-bar inset. Attaching tells an enclosing BottomSheetBehavior to
 * ignore the gesture inset. offscreenCollapseOffset combines that recorded inset with the bottom
 * navigation height and the parent's padding. updateViewWithSubLevel fills both cards from
 * BillingHelper's loaded product details, so it only has an effect once both products are present.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.databinding.CardSubscriptionBinding
import com.zenribex.litpromx.modules.lpmain.databinding.ViewSubscriptionPanelBinding
import com.zenribex.litpromx.modules.lpmain.util.BillingHelper
import com.zenribex.litpromx.modules.lpmain.util.BillingHelper.ProductIDs
import com.zenribex.litpromx.modules.lpmain.util.BillingHelper.SubLevel
import org.koin.core.component.KoinComponent

class SubscriptionPanelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    private val limitedCard: CardSubscriptionBinding
    private val unlimitedCard: CardSubscriptionBinding
    /**
     * Largest positive bottom offset seen so far. Both the insets listener and
     * offscreenCollapseOffset raise it, and neither ever lowers it.
     */
    private var lastKnownOffscreenOffset: Int = 0
    val limitedButton: Button
    val unlimitedButton: Button
    private var binding: ViewSubscriptionPanelBinding
    val bypassButton: TextView

    private fun resolveBottomNavHeight(): Int {
        // The navigation view is looked up by resource name at runtime, so 0 comes back when no
        // such id exists or the view is not in this window's tree.
        val id = resources.getIdentifier("bottom_navigation_view", "id", context.packageName)
        if (id == 0) return 0
        val nav = rootView?.findViewById<View>(id) ?: return 0
        // Before the first layout, height is still 0, so the measured height is used instead.
        return if (nav.height > 0) nav.height else nav.measuredHeight
    }


    init {
        // The context must be an Activity; any other context makes this cast throw.
        binding  = ViewSubscriptionPanelBinding.inflate((context as Activity).layoutInflater, this, true)

        binding.limitedCard.vertBanner.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.subscription_limited)
        )

        binding.unlimitedCard.vertBanner.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.subscription_unlimited)
        )

        binding.limitedCard.button.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.subscription_limited_button)
        )

        binding.unlimitedCard.button.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.subscription_unlimited_button)
        )

        binding.bypassButton.visibility = View.GONE

        // Remember the largest bottom system bar inset seen so far
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom.let {
                // Zero insets are ignored and smaller ones never lower the stored value, so a
                // later report without a system bar cannot erase it. The insets are returned
                // unconsumed for child views.
                if (it > 0) lastKnownOffscreenOffset = maxOf(lastKnownOffscreenOffset, it)
            }
            insets
        }
        // Asks for a fresh dispatch so the listener receives the current insets.
        ViewCompat.requestApplyInsets(this)

        limitedCard = binding.limitedCard
        unlimitedCard = binding.unlimitedCard

        limitedButton = limitedCard.button
        unlimitedButton = unlimitedCard.button

        bypassButton = binding.bypassButton
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            (it.behavior as? BottomSheetBehavior<*>)?.apply {
                setGestureInsetBottomIgnored(true)
            }
        }
    }

    val offscreenCollapseOffset: Int
        get() {
            val navHeight = resolveBottomNavHeight()
            val rootParent = parent as? ViewGroup
            val rootPadding = rootParent?.paddingBottom ?: 0
            // The largest of the three wins. For example, navigation 56, padding 0 and stored
            // offset 48 give 56, which is then stored, so later reads never return less.
            val candidate = maxOf(navHeight, rootPadding, lastKnownOffscreenOffset)
            if (candidate > 0) {
                lastKnownOffscreenOffset = candidate
            }
            return candidate
        }

    fun updateViewWithSubLevel(subLevel: SubLevel) {
        val limited = BillingHelper.productDetails.firstOrNull {
            it.productId == ProductIDs.LIMITED_MONTHLY.productID
        }
        val unlimited = BillingHelper.productDetails.firstOrNull {
            it.productId == ProductIDs.UNLIMITED_MONTHLY.productID
        }


        // Without details for both products, the cards keep whatever they showed before.
        if (limited == null || unlimited == null) return

        // Each card's price uses the formatted price of the last pricing phase of the offer found
        // for that product.
        val limitedModel = SubscriptionCardModel(
                cardIdentifier = context.getString(R.string.limited),
                title = context.getString(R.string.limited_header),
                subTitle = context.getString(R.string.limited_sub_desc),
                buttonTitle = context.getString(R.string.activate),
                price = context.getString(
                        R.string.limited_pricing,
                        7,
                        BillingHelper.findSubscriptionOfferWithProductDetails(limited).pricingPhases.pricingPhaseList.last().formattedPrice

                )
        )

        val unlimitedModel = SubscriptionCardModel(
                cardIdentifier = context.getString(R.string.unlimited),
                title = context.getString(R.string.unlimited_header),
                subTitle = context.getString(R.string.unlimited_sub_desc),
                buttonTitle = context.getString(R.string.activate),
                price = context.getString(
                        R.string.unlimited_pricing,
                        30,
                        BillingHelper.findSubscriptionOfferWithProductDetails(unlimited).pricingPhases.pricingPhaseList.last().formattedPrice

                )
        )

        // Both buttons are reset first because a previous call may have hidden one. For any level
        // other than LIMITED or UNLIMITED, both stay visible with their default titles.
        limitedButton.visibility = View.VISIBLE
        unlimitedButton.visibility = View.VISIBLE
        when (subLevel) {
            SubLevel.LIMITED -> {
                limitedButton.visibility = View.GONE
                unlimitedModel.buttonTitle = context.getString(R.string.switch_now)
                limitedModel.title = context.getString(R.string.limited_active)
            }
            SubLevel.UNLIMITED -> {
                unlimitedButton.visibility = View.GONE
                limitedModel.buttonTitle = context.getString(R.string.switch_now)
                unlimitedModel.title = context.getString(R.string.unlimited_active)
            }
            else -> {}
        }

        // Assigning the models lets the card layouts bind their texts from them.
        limitedCard.model = limitedModel
        unlimitedCard.model = unlimitedModel
    }


}
