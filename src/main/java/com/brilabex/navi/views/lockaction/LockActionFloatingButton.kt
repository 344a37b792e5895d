/*
 * Floating button of the map's lock action: it holds the lock state and the transport mode the
 * lock action view model binds to it; subclasses react to state changes.
 */
package com.brilabex.navi.views.lockaction

import android.content.Context
import android.util.AttributeSet
import com.brilabex.navi.managers.transport.TransportModeManager
import com.google.android.material.floatingactionbutton.FloatingActionButton

open class LockActionFloatingButton : FloatingActionButton {

    open var state: Int = 0

    var transportMode: TransportModeManager.Mode = TransportModeManager.Mode.PEDESTRIAN

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
