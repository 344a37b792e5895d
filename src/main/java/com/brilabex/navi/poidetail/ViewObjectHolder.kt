/*
 * Wraps a possibly absent view object, along with whether it stands for the user's own position,
 * and answers simple questions about it.
 */
package com.brilabex.navi.poidetail

import com.brilabex.sdk.map.`object`.ProxyObject
import com.brilabex.sdk.map.`object`.ViewObject

data class ViewObjectHolder(
        val viewObject: ViewObject<*>?,
        val isMyPosition: Boolean = false
) {

    companion object {

        /**
         * Shared holder with no view object, so isEmpty is true.
         */
        val EMPTY = ViewObjectHolder(null)
    }

    val isEmpty get() = viewObject == null

    // proxy object (type 3) holding a proxy place (proxy type 0)
    val isProxyPoi get() = (viewObject != null && viewObject.objectType == 3
            && (viewObject as ProxyObject<*>).proxyObjectType == 0)
}
