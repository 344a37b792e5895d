/*
 * The parts of the notifications list that NotificationUtils builds from the server's items: a
 * list row (section header or notification), the notification with its text, picture, button and
 * like state, and the data the notifications screen is drawn from.
 */
package com.zenribex.litpromx.modules.lpmain.models

import android.graphics.drawable.Drawable
import android.text.SpannableString
import androidx.annotation.DrawableRes
import kotlinx.serialization.json.JsonObject

/**
 * What a notification's button does.
 */
enum class NotificationButtonInfoType {
    LINK
}

data class NotificationHeader(val title: String)

/**
 * The hot lap a notification is about, and whether the signed-in rider liked it.
 */
data class NotificationLikeInfo(
    var isLiked: Boolean,
    val hotlapKey: String,
)

/**
 * The profile picture shown with a notification, its pro badges, and an optional icon drawn over
 * it (the hot lap star when staticHotlapIcon).
 */
data class NotificiationProfileImageInfo(
    val url: String,
    val hasProRing: Boolean?,
    val hasThumbsUp: Boolean?,
    val staticHotlapIcon: Boolean = false,
    @DrawableRes val iconResource: Int? = null,
)

data class Notification(
    val _dict: JsonObject,
    val key: String,
    val email: String,
    val sentTimestamp: Long,
    val attributedNotificationString: SpannableString,
    val profileImageInfo: NotificiationProfileImageInfo?,
    val image: Drawable?,
    val buttonInfo: NotificationButtonInfo?,
    val likeInfo: NotificationLikeInfo?,
)

/**
 * One row of the notifications list: a section header (headerObj) or a notification.
 */
data class NotificationListItem(
    val key: String,
    val notificationObj: Notification?,
    val headerObj: NotificationHeader?,
    val listItemType: NotificationListItemType,
)

/**
 * The unread count, the message templates and raw items from the server, and the rows made of
 * them.
 */
data class NotificationDisplayData(
    val count: Int,
    val messageTemplates: JsonObject,
    val items: List<JsonObject>,
    val notificationListItems: List<NotificationListItem>,
)
