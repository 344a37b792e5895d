/* Stand-in for the map engine's lane assistant view (outside code). The engine renders the lanes of the
 * current route with its own GL surface, which cannot run here: this view draws nothing. Subclasses
 * name the GL view type they want and hear when lane data becomes available or unavailable. */
package com.brilabex.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View

abstract class LanesView : View {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** The engine's GL view type this view is drawn with. */
    abstract fun getGlType(): Int

    /** Called when the engine has lane data to show, or has none any more. */
    open fun onDataAvailabilityChanged(available: Boolean) {
    }
}
