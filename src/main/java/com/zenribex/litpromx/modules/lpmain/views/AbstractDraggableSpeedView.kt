/*
 * Provides the shared base for the draggable speed panels that are overlaid on a lap comparison
 * view. Subclasses supply the rider name, photo, data updates and tag-line geometry. This class
 * holds the position, zoom and offset state and reads panel and container sizes from a
 * LapDetailViewModel. setViewModel must run before any size getter is used. The panel's x/y is
 * copied into the bounded corner fields on request, and visibility changes only when the requested
 * state differs.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.RequestManager
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.models.LapDataPoint
import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel

import org.koin.core.component.KoinComponent

import timber.log.Timber

abstract class AbstractDraggableSpeedView : ConstraintLayout, KoinComponent {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    protected lateinit var athleteRequestManager: RequestManager
    /**
     * Starts at the origin until a subclass positions the rider.
     */
    protected var riderXY: XYCoord = XYCoord(0f, 0f)
    /**
     * Neutral zoom of 1 until a subclass changes it.
     */
    protected var zoomScale: Float = 1f
    protected var boundedTopLeftX = 0f
    protected var boundedTopLeftY = 0f
    /**
     * Chooses between the primary and compare panel sizes in getPanelWidth and getPanelHeight, and
     * is included in the visibility log line.
     */
    protected var isPrimary: Boolean = false

    /**
     * Display density, so dp values can be multiplied into pixels, for example 2.0 on an xhdpi
     * screen.
     */
    protected var scale = resources.displayMetrics.density
    // Holds the customized x/y offset for the primary panel
    protected var primaryOffsetX =
        resources.getDimensionPixelSize(R.dimen.primary_rider_offset_x).toFloat()
    /**
     * Both offsets start as pixel sizes taken from dimension resources, and updatePrimaryOffset
     * replaces them later.
     */
    protected var primaryOffsetY =
        resources.getDimensionPixelSize(R.dimen.primary_rider_offset_y).toFloat()


    protected abstract fun setRiderName(name: String)

    abstract fun setProfileImage(photoURL: String? = null, photoBitmap: Bitmap? = null)
    /**
     * This method is called upon video taglining
     *
     * @param lapDataPoint
     */
    abstract fun updateData(lapDataPoint: LapDataPoint)

    /**
     * Stores the view's current x/y position as the bounded top-left corner used when taglining.
     */
    fun updateTagLineXY() {
        boundedTopLeftX = x
        boundedTopLeftY = y
    }

    abstract fun configure(
        requestManager: RequestManager,
        riderName: String,
        deviceUDID: String,
        lapDetailViewModel: LapDetailViewModel
    )

    /**
     * Because this is lateinit, reading containerWidth, containerHeight or either panel size
     * before setViewModel throws UninitializedPropertyAccessException.
     */
    private lateinit var lapDetailViewModel: LapDetailViewModel

    /**
     * Sets the view model the panel and container sizes are read from
     *
     * @param vm
     */
    protected fun setViewModel(vm: LapDetailViewModel) {
        lapDetailViewModel = vm
    }

    /**
     * @return int width of the container this view is drawn within
     */
    val containerWidth: Int
        get() = lapDetailViewModel.compareLapContainerWidth

    /**
     * @return int height of the container this view is drawn within
     */
    val containerHeight: Int
        get() = lapDetailViewModel.compareLapContainerHeight

    /**
     * @return -yOffset: distance upwards to center of profile image
     */
    abstract val yDistanceToCenterOfRiderProfile: Int

    /**
     * @return the point, relative to the top left of this view's container, from which the
     * tag line should be drawn.
     */
    abstract fun getTagLineXY(): XYCoord

    /**
     * Converts the view model's Int size to Float so it can be used directly in position
     * arithmetic alongside x and y.
     */
    val panelWidth: Float get() {
        return if (isPrimary)
        {
            lapDetailViewModel.primarySpeedPanelWidth.toFloat()
        } else {
            lapDetailViewModel.compareSpeedPanelWidth.toFloat()
        }
    }

    val panelHeight: Float get() {
        return if (isPrimary)
        {
            lapDetailViewModel.primarySpeedPanelHeight.toFloat()
        } else {
            lapDetailViewModel.compareSpeedPanelHeight.toFloat()
        }
    }

    /**
     * Hiding uses INVISIBLE, not GONE, so the panel keeps its layout space. A GONE panel asked to
     * hide stays GONE, because it already counts as not visible.
     */
    fun showOrHide(usage: String, flag: Boolean) {
        // Only touch the visibility when it actually changes
        if (flag != (visibility == View.VISIBLE)) {
            visibility = if (!flag) View.INVISIBLE else View.VISIBLE
            Timber.d("NZN_PANEL_VIS: isPrimary: $isPrimary flag: $flag from $usage")
        }
    }

    /**
     * Overwrites the resource defaults, and nothing here restores them.
     */
    fun updatePrimaryOffset(offsetX: Float, offsetY: Float) {
        primaryOffsetX = offsetX
        primaryOffsetY = offsetY
    }
}
