/*
 * Abstract floating panel that shows a compared rider's profile image, name and speed beside that
 * rider's point on a lap map, kept inside the visible container. configure marks the panel as
 * non-primary and loads the image and name. position and findNewPosition compute a clamped
 * top-left from the rider point, the primary rider point and the zoom scale. They store
 * boundedTopLeftX/Y and riderXY, which getTagLineXY later reads to place the tag line's end at the
 * profile picture. zoomAnimation returns scale and move animators without starting them. The
 * lateinit views and bindingGeneric must be assigned before any of these run.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableString
import android.text.Spanned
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

abstract class DraggableSpeedCompareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbstractDraggableSpeedView(context, attrs, defStyleAttr) {

    /**
     * Extra horizontal offset applied only to the tag line's x in getTagLineXY; it never moves the
     * panel itself.
     */
    private var deltaX = 0f
    lateinit var speedText: TextView
    lateinit var riderName: TextView
    lateinit var accountProfileImage: ImageView
    lateinit var bindingGeneric: ViewBinding
    lateinit var extensionTitle: TextView
    lateinit var extensionPanel: View
    lateinit var extensionCircle: View


    /**
     * Setting isPrimary to false is what lets animateXPos take effect. Non-KTM users get an image
     * URL built from the email hash derived from the device UDID, while KTM users get the stored
     * profile bitmap. The speed text starts at "0".
     */
    override fun configure(requestManager: RequestManager, riderName: String, deviceUDID: String, lapDetailViewModel: LapDetailViewModel) {
        athleteRequestManager = requestManager
        isPrimary = false
        setViewModel(lapDetailViewModel)
        val emailHash = LPConstants.getEmailHashFromDeviceUDID(deviceUDID)
        if (!LPSessionManager.isKTMUser()) {
            setProfileImage(LPConstants.getProfilePicUrlOptimized(emailHash, true))
        } else {
            setProfileImage(null, LPSessionManager.ktmAuthUserProfileBitmap)
        }
        setRiderName(riderName)
        speedText.text = "0"
    }

    /**
     * Applies the clamped position at once, with no animation.
     */
    fun position(primaryRiderXY: XYCoord, riderXY: XYCoord, zoomScaleFactor: Float, zoomContainerCenter: LapDetailFragment.ZoomViewResult?) {
        val data = findNewPosition(primaryRiderXY, riderXY, zoomScaleFactor, zoomContainerCenter)
        x = data.x
        y = data.y
    }

    /**
     * The pivot is placed at the panel's top-right corner so scaling keeps that corner fixed. The
     * desired position puts the panel's right edge primaryOffsetX left of the rider, e.g. rider x
     * 500, offset 20 and width 200 give desiredX 280.
     */
    private fun findNewPosition(primaryRiderXY: XYCoord, dRiderXY: XYCoord, zoomScale: Float, zoomContainer: LapDetailFragment.ZoomViewResult?): XYCoord {
        bindingGeneric.root.pivotX = panelWidth
        bindingGeneric.root.pivotY = 0f
        riderXY = dRiderXY
        val desiredX = riderXY.x - primaryOffsetX - panelWidth
        val desiredY = riderXY.y - primaryOffsetY

        // The bottom 60dp are kept clear, e.g. at density 3 maxY is containerHeight minus 180px.
        val bottomSafeAreaHeight = 60 * scale
        val maxY = containerHeight - bottomSafeAreaHeight

        // Dividing by the zoom scale gives the visible extent in unzoomed coordinates, centred on
        // the primary rider. For example, width 1000 at zoom 2 becomes 500; with primary x 600 and
        // a 200 panel (100 unzoomed), min x is max(0, 600-250-50)=300 and max x is min(1000,
        // 600+250-50)=800, so the top-left is clamped to [300, 700].
        val unzoomedContainerWidth = containerWidth / zoomScale
        val unzoomedContainerHeight = containerHeight / zoomScale
        val unzoomedPanelWidth = panelWidth / zoomScale
        val unzoomedPanelHeight = panelHeight / zoomScale

        val zoomedContainerMinX = max(0f, primaryRiderXY.x - (unzoomedContainerWidth / 2) - (unzoomedPanelWidth / 2))
        val zoomedContainerMaxX = min(containerWidth.toFloat(), primaryRiderXY.x + (unzoomedContainerWidth / 2) - (unzoomedPanelWidth / 2))

        // At zoom 1 the whole panel is kept inside the container: [0, containerWidth -
        // panelWidth].
        boundedTopLeftX = if (zoomScale == 1f)
            desiredX.coerceToBounds(0f, containerWidth - panelWidth)
        else
            desiredX.coerceToBounds(zoomedContainerMinX, zoomedContainerMaxX - unzoomedPanelWidth)

        // At zoom 1 the top is clamped to [0, maxY - panelHeight]. When zoomed, the range comes
        // from the window around the primary rider's y, with the safe area subtracted again and
        // the upper bound capped at maxY.
        boundedTopLeftY = if (zoomScale == 1f)
            desiredY.coerceToBounds(0f, maxY - panelHeight)
        else {
            val zoomedContainerMinY = max(0f, primaryRiderXY.y - (unzoomedContainerHeight / 2) - (unzoomedPanelHeight / 2))
            val zoomedContainerMaxY = min(maxY, primaryRiderXY.y + (unzoomedContainerHeight / 2) - (unzoomedPanelHeight / 2) - bottomSafeAreaHeight)
            desiredY.coerceToBounds(zoomedContainerMinY, zoomedContainerMaxY)
        }
        return XYCoord(boundedTopLeftX, boundedTopLeftY)
    }

    /**
     * The riderXY terms cancel, so x = boundedTopLeftX + panelWidth -
     * yDistanceToCenterOfRiderProfile*zoomScale + deltaX and y = boundedTopLeftY +
     * yDistanceToCenterOfRiderProfile*zoomScale. For example, top-left (280,100), width 200,
     * distance 30 and zoom 1 give (450,130).
     */
    override fun getTagLineXY(): XYCoord {
        //only return center onscreen profile bitmap portion
        val get_position = riderXY
        val diffx = boundedTopLeftX - get_position.x + panelWidth - yDistanceToCenterOfRiderProfile * zoomScale
        val diffy = boundedTopLeftY - get_position.y + yDistanceToCenterOfRiderProfile * zoomScale

        //create the new x,y point
        val x = get_position.x + diffx + deltaX
        val y = get_position.y + diffy
        return XYCoord(x, y)
    }

    override fun setRiderName(text: String) {
        riderName.text = text
    }

    /**
     * The image source is chosen as the URL, then the bitmap, then the blank profile drawable. A
     * demo-data device overrides all of them with the demo image, and the result is loaded through
     * Glide.
     */
    override fun setProfileImage(url: String?, bitmap: Bitmap?) {
        val source: Any = url ?: bitmap ?: R.drawable.blank_profile_icon
        val finalSource = if (LPAccessory.isDeviceDemoDataType(LPSessionManager.selectedDeviceUDID)) {
            KTMThemeHelper.profileDemoData
        } else {
            source
        }
        athleteRequestManager.load(finalSource).into(accountProfileImage)
    }

    /**
     * Formats the speed with one decimal in mph or kph according to the unit setting. Everything
     * from the decimal point to the end is then shown at 70% size, e.g. ".5 mph" in "42.5 mph".
     * Text with no period is left unstyled.
     */
    override fun updateData(lapDataPoint: LapDataPoint) {
        val speedNum = lapDataPoint.speed
        val speed = if (LPSessionManager.unitTypeIsImperial)
            context.getString(R.string.mph_spec, Rounding.roundToOneDecimalReturnString(speedNum, true))
        else
            context.getString(R.string.kph_spec, ImperialMetricConversions.mphToKphOneDecimal(speedNum, true))
        val periodIndex = speed.indexOf(".")
        var finalString: CharSequence = speed // Initialize with the original speed string

        if (periodIndex != -1) {
            val strLen = speed!!.length // Length of the original speed string
            val spannableString = SpannableString(speed) // Create SpannableString from original speed string
            spannableString.setSpan(RelativeSizeSpan(0.7f), periodIndex, strLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // Shrink the decimal part
            finalString = spannableString
        }
        speedText.text = finalString
    }

    /**
     * Ignored for the primary panel. The stored offset only takes effect the next time
     * getTagLineXY is called; nothing is animated here.
     */
    fun animateXPos(deltaX: Float) {
        if (isPrimary) return
        this.deltaX = deltaX
    }

    /**
     * Returns four animators for the caller to start. Scale runs from zoomScale/currentScale to
     * initialScale/currentScale, where currentScale is the larger of the two, e.g. initial 1 and
     * zoom 2 give a scale going from 1.0 to 0.5. findNewPosition updates boundedTopLeftX/Y right
     * away, so getTagLineXY already reports the end position while the move is still running.
     */
    fun zoomAnimation(initialScale: Float, zoomScale: Float, primaryRiderXY: XYCoord, riderXY: XYCoord, zoomContainerCenter: LapDetailFragment.ZoomViewResult?): List<Animator> {
        val currentScale = Math.max(initialScale, zoomScale)
        val scaleFactor = zoomScale / currentScale
        val startScaleX = scaleFactor
        val startScaleY = scaleFactor
        val initialScaleX = initialScale / currentScale
        val initialScaleY = initialScale / currentScale
        this.zoomScale = zoomScale
        val start = XYCoord(boundedTopLeftX, boundedTopLeftY)
        val end = findNewPosition(primaryRiderXY, riderXY, zoomScale, zoomContainerCenter)
        return listOf(
            ObjectAnimator.ofFloat(this, SCALE_X, startScaleX, initialScaleX),
            ObjectAnimator.ofFloat(this, SCALE_Y, startScaleY, initialScaleY),
            ObjectAnimator.ofFloat(this, X, start.x, end.x),
            ObjectAnimator.ofFloat(this, Y, start.y, end.y)
        )
    }
}
