/*
 * Places a floating rider panel over a zoomable track view and fills it with the rider's name,
 * profile picture and current speed. configure must run after the lateinit views are assigned, and
 * it sets up the image loader and view model. position and zoomAnimation both go through
 * findNewPosition, which clamps the panel's top-left corner inside the visible region and stores
 * it in the shared boundedTopLeftX/Y fields. tagLineXY reads those fields, and updateData
 * refreshes the speed text for each lap data point.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.RequestManager
import com.zenribex.litpromx.modules.lpmain.models.LPAccessory
import com.zenribex.litpromx.modules.lpmain.models.LapDataPoint
import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.ImperialMetricConversions
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.LPConstants
import com.zenribex.litpromx.modules.lpmain.util.Rounding
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel
import com.zenribex.litpromx.modules.lpmain.views.AbstractDraggableSpeedView
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.ui.LapDetailFragment
import com.zenribex.litpromx.modules.sharedanalytics.util.coerceToBounds
import kotlin.math.max
import kotlin.math.min

@Suppress("LeakingThis")
abstract class DraggableSpeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractDraggableSpeedView(context, attrs, defStyleAttr) {

    /**
     * These views must be assigned, typically from bindingGeneric, before configure,
     * setProfileImage, updateData or findNewPosition run, or they throw
     * UninitializedPropertyAccessException.
     */
    lateinit var riderName: TextView
    lateinit var bindingGeneric: ViewBinding
    lateinit var speedText: TextView
    lateinit var extensionPanel: View
    lateinit var extensionSecondPanel: View
    lateinit var extensionTitle: TextView
    lateinit var extensionSecondTitle: TextView
    lateinit var extensionValue: TextView
    lateinit var extensionSecondValue: TextView
    lateinit var accountProfileImage: ImageView

    override fun setRiderName(name: String) {
        riderName.text = name
    }

    override fun configure(
        requestManager: RequestManager,
        riderName: String,
        deviceUDID: String,
        lapDetailViewModel: LapDetailViewModel,
    ) {
        athleteRequestManager = requestManager

        isPrimary = true
        setViewModel(lapDetailViewModel)

        // The account ID derived from the device UDID builds the profile picture URL for non-KTM
        // users; KTM users get the session's cached bitmap instead.
        val accountID = LPConstants.getEmailHashFromDeviceUDID(deviceUDID)
        if (!LPSessionManager.isKTMUser()) {
            val newUrl = LPConstants.getProfilePicUrlOptimized(accountID, true)
            setProfileImage(newUrl)
        } else {
            setProfileImage(null, LPSessionManager.ktmAuthUserProfileBitmap)
        }
        setRiderName(riderName)
        speedText.text = "0"
    }

    /**
     * Clamps the panel's top-left corner so it stays within the part of the container visible at
     * the given zoom. It writes the result to boundedTopLeftX/Y, which tagLineXY and
     * zoomAnimation's starting point depend on.
     */
    private fun findNewPosition(
        riderXY: XYCoord,
        zoom: Float,
        zoomContainerCenter: LapDetailFragment.ZoomViewResult?,
    ): XYCoord {

        // A zero pivot makes scaling grow from the top-left corner, so the clamped corner stays
        // where it was placed.
        bindingGeneric.root.pivotX = 0f
        bindingGeneric.root.pivotY = 0f

        this.riderXY = riderXY

        // top left calculations
        val newX = riderXY.x + primaryOffsetX
        val newY = riderXY.y - primaryOffsetY

        // Keeps 60 scaled units free at the bottom edge, so the panel never sits over that strip.
        val maxY = (containerHeight) - (60 * scale)

        // This is the visible viewport size in content units. For example, with containerWidth
        // 1000, zoom 2, panelWidth 100 and rider x 600: vx=500 and px=50, so minX=max(0,325)=325,
        // maxX=min(1000,825)=825, and the x limit range is 325..775.
        val vx = containerWidth / zoom
        val vy = containerHeight / zoom
        val px = panelWidth / zoom
        val py = (panelHeight) / zoom
        val min = 0f
        val max = containerWidth.toFloat()
        val minX = max(min, riderXY.x - vx / 2 - px / 2)
        val maxX = min(max, riderXY.x + vx / 2 - px / 2)

        // At zoom 1 the whole container is visible, so the limits are simply the container edges
        // minus the panel size.
        if (zoom == 1f) {
            val minXLimit = min
            val maxXLimit = max - panelWidth
            boundedTopLeftX = newX.coerceToBounds(minXLimit, maxXLimit)
        } else {
            val minXLimit = minX
            val maxXLimit = maxX - px

            boundedTopLeftX = newX.coerceToBounds(minXLimit, maxXLimit)
        }

        if (zoom == 1f) {
            boundedTopLeftY = newY.coerceToBounds(min, maxY - panelHeight)
        } else {
            val minYLimit = max(min, riderXY.y - vy / 2 - py / 2)
            val maxYLimit = min(maxY, riderXY.y + vy / 2 - py / 2 - 60 * scale)
            boundedTopLeftY = newY.coerceToBounds(minYLimit, maxYLimit)
        }

        return XYCoord(boundedTopLeftX, boundedTopLeftY)
    }

    override fun getTagLineXY(): XYCoord {
            // Offsets the clamped corner by the same distance on both axes, scaled by the current
            // zoomScale.
            val toX = boundedTopLeftX + yDistanceToCenterOfRiderProfile * zoomScale
            val toY = boundedTopLeftY + yDistanceToCenterOfRiderProfile * zoomScale
            return XYCoord(toX, toY)
        }

    /**
     * Moves the panel immediately, without animation, to the clamped position.
     */
    fun position(
        riderXY: XYCoord,
        zoom: Float,
        zoomContainerCenter: LapDetailFragment.ZoomViewResult?,
    ) {
        val coord = findNewPosition(riderXY, zoom, zoomContainerCenter)
        x = coord.x
        y = coord.y
    }

    override fun setProfileImage(url: String?, bm: Bitmap?) {
        // The image source falls back in order: URL, then bitmap, then the blank profile drawable.
        // A demo-data device overrides all three with the demo profile image.
        val image = url ?: bm ?: R.drawable.blank_profile_icon
        val actual = if (LPAccessory.isDeviceDemoDataType(LPSessionManager.selectedDeviceUDID)) {
            KTMThemeHelper.profileDemoData
        } else {
            image
        }

        athleteRequestManager
            .load(actual)
            .into(accountProfileImage)
    }

    override fun updateData(lapDataPoint: LapDataPoint) {
        val rawSpeed = lapDataPoint.speed
        val formattedSpeedStr =
            if (LPSessionManager.unitTypeIsImperial) {
                val speedString = context.getString(
                    R.string.mph_spec,
                    Rounding.roundToOneDecimalReturnString(rawSpeed, true),
                )

                speedString
            } else {
                val speedString = context.getString(
                    R.string.kph_spec,
                    ImperialMetricConversions.mphToKphOneDecimal(rawSpeed, true),
                )

                speedString
            }

        // Everything from the decimal point to the end of the string is drawn at 70% size. That
        // includes any text the format resource adds after the number. For "12.3" the span covers
        // indices 2..4, so ".3" shrinks.
        val decimalIndex = formattedSpeedStr.indexOf(".")

        val span: CharSequence = if (decimalIndex != -1) {
            val len = formattedSpeedStr.length
            SpannableString(formattedSpeedStr).apply {
                setSpan(
                    RelativeSizeSpan(0.7f), // Small relative size for decimal characters
                    decimalIndex,
                    len,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            formattedSpeedStr
        }

        speedText.text = span
    }

    fun zoomAnimation(
        previousZoom: Float,
        newZoom: Float,
        riderXY: XYCoord,
        zoomContainerCenter: LapDetailFragment.ZoomViewResult?,
    ): List<Animator> {
        // zoomScale is set before the positions are computed, so tagLineXY already uses the new
        // zoom.
        zoomScale = newZoom
        // Scales are normalised to the larger zoom. For previousZoom 1 and newZoom 2, maxZoom=2,
        // so the scale animates from 1.0 to 0.5.
        val maxZoom = max(previousZoom, newZoom)
        val fromZoom = newZoom / maxZoom
        val toZoom = previousZoom / maxZoom
        // The starting point must be read before findNewPosition overwrites boundedTopLeftX/Y.
        val from = XYCoord(boundedTopLeftX, boundedTopLeftY)
        val to = findNewPosition(riderXY, newZoom, zoomContainerCenter)

        val animX = ObjectAnimator.ofFloat(this, View.SCALE_X, fromZoom, toZoom)
        val animY = ObjectAnimator.ofFloat(this, View.SCALE_Y, fromZoom, toZoom)
        val animL = ObjectAnimator.ofFloat(this, View.X, from.x, to.x)
        val animT = ObjectAnimator.ofFloat(this, View.Y, from.y, to.y)

        // The animators are returned unstarted, for the caller to play, typically together.
        return listOf(animX, animY, animL, animT)
    }
}
