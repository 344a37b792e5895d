/*
 * A map zoom-control panel with two states, a single menu button when closed and zoom-in, zoom-out
 * and an optional view-mode button when open. The menu button calls back into toggleMenu, and open
 * and close then swap which buttons are shown. Delayed show and hide steps run on timers held in
 * one CompositeDisposable, which each open or close clears first. The isMenuOpened flag guards
 * both methods, so a repeated call does nothing. State changes go to listeners that are held only
 * weakly.
 */
package com.brilabex.navi.views.zoomcontrols

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.brilabex.navi.R
import com.brilabex.navi.databinding.LayoutZoomControlsMenuBinding
import com.brilabex.navi.utils.rx.plusAssign
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * The binding method maps the XML attribute onStateChangedListener to addOnStateChangedListener,
 * so a binding adds a listener instead of replacing the earlier ones.
 */
@BindingMethods(BindingMethod(type = ZoomControlsMenu::class, attribute = "onStateChangedListener", method = "addOnStateChangedListener"))
class ZoomControlsMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), ZoomControlsMenuButton.MenuCallback {

    private lateinit var binding: LayoutZoomControlsMenuBinding

    /**
     * Holds every pending delayed show or hide. Clearing it disposes the timers, so a step queued
     * by an earlier open or close cannot run after a newer one.
     */
    private val animationDisposables = CompositeDisposable()

    /**
     * Listeners are held weakly, so registering one does not keep it alive. Collected ones are
     * pruned during notification.
     */
    private val onStateChangedListeners = mutableListOf<WeakReference<OnStateChangedListener>>()

    var isMenuOpened: Boolean = false
        private set

    /**
     * Read on every open and close to decide whether the view-mode button takes part. It is not
     * applied at the moment it is set.
     */
    var viewModeEnabled: Boolean = true

    init {
        init(context, attrs)
    }

    private fun clearScheduledAnimations() {
        animationDisposables.clear()
    }

    private fun init(context: Context, attrs: AttributeSet) {
        binding = LayoutZoomControlsMenuBinding.inflate(LayoutInflater.from(context), this, true)
        // Values not set in XML come from the ZoomControlsMenu style. Each color also falls back
        // to a color resource, and the same value is applied to all four buttons.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ZoomControlsMenu, 0, R.style.ZoomControlsMenu)

        with(binding) {
            val iconColor = array.getColor(R.styleable.ZoomControlsMenu_iconColor, ContextCompat.getColor(context, R.color.zoomControlsIconColor))
            menuButton.iconColor = iconColor
            zoomOutButton.iconColor = iconColor
            zoomInButton.iconColor = iconColor
            viewModeButton.iconColor = iconColor

            val backgroundColor = array.getColor(R.styleable.ZoomControlsMenu_backgroundColor, ContextCompat.getColor(context, R.color.zoomControlsBackgroundColor))
            menuButton.backgroundColor = backgroundColor
            zoomOutButton.backgroundColor = backgroundColor
            zoomInButton.backgroundColor = backgroundColor
            viewModeButton.backgroundColor = backgroundColor

            val shadowColor = array.getColor(R.styleable.ZoomControlsMenu_shadowColor, ContextCompat.getColor(context, R.color.zoomControlsShadowColor))
            menuButton.shadowColor = shadowColor
            zoomOutButton.shadowColor = shadowColor
            zoomInButton.shadowColor = shadowColor
            viewModeButton.shadowColor = shadowColor

            val rippleColor = array.getColor(R.styleable.ZoomControlsMenu_rippleColor, ContextCompat.getColor(context, R.color.zoomControlsRippleColor))
            menuButton.rippleColor = rippleColor
            zoomOutButton.rippleColor = rippleColor
            zoomInButton.rippleColor = rippleColor
            viewModeButton.rippleColor = rippleColor
        }

        // The TypedArray must be recycled once every attribute has been read. No value is read
        // from it after this line.
        array.recycle()

        // The menu button reports taps through toggleMenu, which links the button to open and
        // close.
        binding.menuButton.callback = this
    }

    private fun notifyStateChangeListeners(action: (OnStateChangedListener) -> Unit) {
        val iterator = onStateChangedListeners.listIterator()
        while (iterator.hasNext()) {
            val listener = iterator.next().get()
            // Removing through the iterator prunes cleared references while the walk goes on,
            // without a concurrent modification error.
            if (listener == null) iterator.remove() else action(listener)
        }
    }

    private fun scheduleAnimation(delay: Int, action: () -> Any) {
        animationDisposables += Observable.timer(delay.toLong(), TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { action() }
    }

    private fun hide(buttons: Array<ZoomControlsBaseButton>, animate: Boolean = false, delay: Int = 0) {
        // A delay of zero or less acts at once and in sequence. A positive delay starts one timer
        // per button, and each button call is delivered on the main thread.
        if (delay > 0) {
            buttons.forEach { button ->
                animationDisposables += Observable.timer(delay.toLong(), TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { button.hide(animate) }
            }
        } else {
            buttons.forEach { it.hide(animate) }
        }
    }

    private fun show(buttons: Array<ZoomControlsBaseButton>, animate: Boolean = true, delay: Int = 0) {
        if (delay > 0) {
            buttons.forEach { button ->
                animationDisposables += Observable.timer(delay.toLong(), TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { button.show(animate) }
            }
        } else {
            buttons.forEach { it.show(animate) }
        }
    }

    fun addOnStateChangedListener(listener: OnStateChangedListener) {
        onStateChangedListeners.add(WeakReference(listener))
    }

    /**
     * Hides the view-mode button at once without animation, hides the zoom buttons after 25 ms and
     * shows the menu button after 50 ms, so the buttons swap in a short stagger.
     */
    fun close(animate: Boolean) {
        if (!isMenuOpened) return

        // Drops any pending show from an unfinished open, so a zoom button cannot reappear after
        // this hide.
        clearScheduledAnimations()

        if (viewModeEnabled) {
            hide(arrayOf(binding.viewModeButton))
        }
        hide(arrayOf(binding.zoomInButton, binding.zoomOutButton), animate, 25)
        show(arrayOf(binding.menuButton), animate, 50)

        notifyStateChangeListeners(OnStateChangedListener::onMenuClosed)

        isMenuOpened = false
    }

    fun open(animate: Boolean) {
        if (isMenuOpened) return

        // Listeners hear onMenuOpened before any button changes, whereas close notifies only after
        // its steps are scheduled.
        notifyStateChangeListeners(OnStateChangedListener::onMenuOpened)

        clearScheduledAnimations()

        // The menu button is hidden at once without animation. The zoom buttons appear at 50 ms
        // and the view-mode button at 100 ms.
        hide(arrayOf(binding.menuButton))
        show(arrayOf(binding.zoomInButton, binding.zoomOutButton), animate, 50)
        if (viewModeEnabled) {
            show(arrayOf(binding.viewModeButton), animate, 100)
        }

        isMenuOpened = true
    }

    fun setOpenState(open: Boolean) {
        if (open) open(true) else close(true)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // Going GONE closes at once without animation, so the menu is closed when it shows again.
        // If the menu is already closed, close returns early.
        if (visibility == GONE) {
            close(false)
        }
    }

    override fun toggleMenu() {
        setOpenState(!isMenuOpened)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposes pending timers so no delayed step touches the buttons after the view leaves the
        // window.
        animationDisposables.clear()
    }

    interface InteractionListener {
        fun onZoomInStart()
        fun onZoomInStop()
        fun onZoomOutStart()
        fun onZoomOutStop()
        fun onCameraProjectionChanged()
    }

    interface OnStateChangedListener {
        fun onMenuOpened()
        fun onMenuClosed()
    }
}
