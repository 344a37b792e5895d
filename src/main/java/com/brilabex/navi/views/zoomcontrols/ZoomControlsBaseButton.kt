/*
 * Base of the round buttons of ZoomControlsMenu: it shows the icon a subclass names, tinted with
 * iconColor on a round background of backgroundColor with a ripple of rippleColor and a shadow of
 * shadowColor. A touch down calls onActionDown, lifting or cancelling calls onActionUpOrCancel.
 * hide and show change the visibility, with a short scale animation when asked to animate.
 */
package com.brilabex.navi.views.zoomcontrols

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView

abstract class ZoomControlsBaseButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    var interactionListener: ZoomControlsMenu.InteractionListener? = null

    var iconColor: Int = 0
        set(value) {
            field = value
            imageTintList = ColorStateList.valueOf(value)
        }

    /**
     * The JVM names stop Kotlin from generating a setBackgroundColor(int), which would collide
     * with View's method of that signature.
     */
    @get:JvmName("getButtonBackgroundColor")
    @set:JvmName("setButtonBackgroundColor")
    var backgroundColor: Int = 0
        set(value) {
            field = value
            // The initial zeros are stored without running the setters, so shape, declared further
            // down, is first used only after it exists.
            shape.setColor(value)
        }

    var rippleColor: Int = 0
        set(value) {
            field = value
            // With no mask layer, the ripple is clipped to the oval shape. Until this is first
            // set, the background is the plain shape from init.
            background = RippleDrawable(ColorStateList.valueOf(value), shape, null)
        }

    var shadowColor: Int = 0
        set(value) {
            field = value
            // Outline shadow colours exist only from Android P. On earlier versions the value is
            // stored but the default shadows are drawn.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                outlineAmbientShadowColor = value
                outlineSpotShadowColor = value
            }
        }

    private val shape = GradientDrawable().apply { shape = GradientDrawable.OVAL }

    init {
        isClickable = true
        background = shape
        // This calls the abstract iconDrawableRes while the superclass is being built, before
        // subclass fields are initialised, so an override must not rely on its own fields.
        setIconImage(iconDrawableRes())
    }

    @DrawableRes
    abstract fun iconDrawableRes(): Int

    protected abstract fun onActionUpOrCancel()

    protected open fun onActionDown() {
        // This sets the pressed look. An override should call super or set the pressed state
        // itself.
        isPressed = true
    }

    fun setIconImage(@DrawableRes iconRes: Int) {
        setImageResource(iconRes)
    }

    fun hide(animate: Boolean) {
        // Cancelling first stops a running show or hide. A cancelled hide never runs its end
        // action, so the view stays visible until the new call takes over.
        animate().cancel()
        if (animate) {
            animate().scaleX(0f).scaleY(0f).setDuration(ANIMATION_DURATION).withEndAction { visibility = GONE }
        } else {
            visibility = GONE
        }
    }

    fun show(animate: Boolean) {
        animate().cancel()
        visibility = VISIBLE
        if (animate) {
            // Scale starts from zero, so the button grows in even if it was already shown.
            scaleX = 0f
            scaleY = 0f
            animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_DURATION)
        } else {
            scaleX = 1f
            scaleY = 1f
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true for every event keeps the whole gesture with this view. super is not
        // called, so touches here do not fire click listeners.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onActionDown()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isPressed = false
                onActionUpOrCancel()
            }
        }
        return true
    }

    private companion object {
        const val ANIMATION_DURATION = 150L
    }
}
