/*
 * Describes one notification button; type defaults to LINK, and isDisabled can still be changed
 * after creation.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class NotificationButtonInfo(
    val type: NotificationButtonInfoType = NotificationButtonInfoType.LINK,
    val text: String,
    val url: String? = null,
    val invitationSharingKey: String? = null,
    var isDisabled: Boolean = false,
)
