/*
 * A message for the user, with how to show it (dialog, toast or not at all), its kind, an
 * optional title and, for server errors, the HTTP status code.
 */
package com.zenribex.litpromx.modules.lpmain.util

data class Response(
    var message: String,
    val uIComponentType: UIComponentType,
    val messageType: MessageType,
    val title: String? = null,
    val code: Int? = null,
) {
    val uiComponentType: UIComponentType
        get() = uIComponentType
}
