/*
 * Turns raw notification JSON into a flat, sectioned list of rows for a notifications screen.
 * parseNotifications is the only public entry point. It sorts notifications into date buckets,
 * then for each one calls attributedStringForTemplate and then appendTimeAgoToAttributedString,
 * and decides the row type and extras from the template key. Header rows and notification rows
 * share one list of NotificationListItem, in display order. Athlete details are read from LPCache
 * and the signed-in email from LPSessionManager, so those must be loaded before parsing or linked
 * users are left unresolved.
 */
package com.zenribex.litpromx.modules.lpmain.models

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.appcompat.content.res.AppCompatResources
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.repository.LPCache
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.CustomTypefaceSpan
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.LPConstants
import com.zenribex.litpromx.modules.lpmain.util.ShaOne
import java.util.Calendar
import java.util.Date
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

class NotificationUtils {
    companion object {
        /**
         * Appends a short relative age such as " 3d" to the builder in place and returns the same
         * builder, so the caller's string and the returned one are one object.
         */
        private fun appendTimeAgoToAttributedString(
            attributedString: SpannableStringBuilder,
            sentTimestamp: Long
        ): SpannableStringBuilder {
            // sentTimestamp is in seconds, while Date expects milliseconds.
            val date = Date(sentTimestamp * 1000)
            val dateNow = Date()

            val calNotification = Calendar.getInstance()
            calNotification.time = date
            val dayNotification = calNotification.get(Calendar.DAY_OF_YEAR)
            val yearNotification = calNotification.get(Calendar.YEAR)

            val calNow = Calendar.getInstance()
            calNow.time = dateNow
            val dayNow = calNow.get(Calendar.DAY_OF_YEAR)
            val yearNow = calNow.get(Calendar.YEAR)

            var textToAppend = ""

            // Checks run from coarsest to finest: any earlier calendar year wins first and counts
            // whole calendar years, so a notification from the previous year shows 1y no matter
            // how many days apart they are.
            if (yearNotification < yearNow) {
                textToAppend = (yearNow - yearNotification).toString() + "y"
            } else if (dayNotification < dayNow) {
                val diff = dayNow - dayNotification
                // Weeks use integer division, so a 10-day gap gives 10 / 7 = 1w and a 6-day gap
                // stays 6d.
                textToAppend = if (diff >= 7) {
                    (diff / 7).toString() + "w"
                } else {
                    diff.toString() + "d"
                }
            } else {
                calNotification.time = date
                val hourNotification = calNotification.get(Calendar.HOUR_OF_DAY)
                calNow.time = dateNow
                val hourNow = calNow.get(Calendar.HOUR_OF_DAY)
                // Hours are compared by hour of day only, with a minimum of 1h. Sent at 14:50 and
                // viewed at 15:05 gives 15 - 14 = 1h, and sent and viewed in the same hour also
                // gives 1h.
                textToAppend = if (hourNow > hourNotification) {
                    (hourNow - hourNotification).toString() + "h"
                } else {
                    "1h"
                }
            }

            // The leading space keeps the age from running into the last word of the message.
            textToAppend = " $textToAppend"
            val spannableString = SpannableString(textToAppend)
            // Both spans cover only the appended text, so the message styling set earlier is not
            // changed.
            spannableString.setSpan(
                CustomTypefaceSpan("", KTMThemeHelper.typeface400),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.LTGRAY),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            attributedString.append(spannableString)
            return attributedString
        }

        /**
         * Builds a styled message from a template. Each {{KEY}} placeholder is filled from the
         * notification's "tokens" object, then every **text** run is made bold and its asterisks
         * are removed. Throws if the notification has no "tokens" entry.
         */
        private fun attributedStringForTemplate(
            templateString: String,
            notification: JsonObject,
            context: Context
        ): SpannableStringBuilder {
            val boldRegex = Regex("\\*\\*(.*?)\\*\\*")
            val attributedString = SpannableStringBuilder(templateString)

            val tokens = notification["tokens"]!!
            tokens.jsonObject.entries.forEach { entry ->
                val tokenKey = entry.key
                val tokenValue = entry.value
                // Only the first occurrence of each placeholder is replaced. A token whose
                // placeholder is absent from the template is skipped.
                val locationOfToken =
                    attributedString.indexOf("{{${tokenKey}}}", 0)

                if (locationOfToken == -1) return@forEach

                if (tokenKey == "LINKEDUSER") {
                    // LINKEDUSER holds an email that is matched against cached athletes. If no
                    // athlete matches, the placeholder text stays in the message as is.
                    val linkedUser = LPCache.athletes.firstOrNull {
                                it.email == tokenValue.jsonPrimitive.content
                            } ?: return@forEach
                    var linkedUserName = linkedUser.firstName + " " + linkedUser.lastName
                    // When the linked user is the signed-in user, the localized "you" string is
                    // shown instead of a name.
                    if (LPSessionManager.authEmail == linkedUser.email) {
                        linkedUserName = context.getString(R.string.you)
                    }
                    // The replaced span is the key plus four characters for the braces: for
                    // LINKEDUSER at index 0 that is 0 until 10 + 4 = 14, covering {{LINKEDUSER}}.
                    attributedString.replace(
                        locationOfToken,
                        locationOfToken + tokenKey.length + 4,
                        linkedUserName
                    )
                } else {
                    attributedString.replace(
                        locationOfToken,
                        locationOfToken + tokenKey.length + 4,
                        tokenValue.jsonPrimitive.content
                    )
                }
            }

            // Bold runs are found only after all substitutions, so token values that contain **
            // markers are also turned bold.
            val matches = boldRegex.findAll(attributedString)
            // Matches are handled last to first so that deleting markers never shifts the ranges
            // of matches not yet handled.
            matches.toList().reversed().forEach { match ->
                val group = match.groups[1] ?: return@forEach
                val range = group.range ?: return@forEach
                // Spans go on the inner text before the markers are removed, and the builder moves
                // the spans as the surrounding characters are deleted.
                attributedString.setSpan(
                    CustomTypefaceSpan("", KTMThemeHelper.heavyOrItalicTypeface),
                    range.first,
                    range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                attributedString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    range.first,
                    range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The closing marker is deleted before the opening one because removing the
                // opening two characters first would shift range.last.
                attributedString.delete(range.last + 1, range.last + 3)  // remove closing **
                attributedString.delete(range.first - 2, range.first)  // remove opening **
            }

            return attributedString
        }

        /**
         * Groups notifications into New (all unread, whatever their age), Today, Yesterday, Last 7
         * Days and Older. Each non-empty group is emitted as a header row followed by its
         * notification rows, newest first. Throws if any notification lacks sentTimestamp, email
         * or templateKey.
         */
        fun parseNotifications(
            notifications: List<JsonObject>,
            messageTemplates: JsonObject,
            context: Context
        ): List<NotificationListItem>  {
            val unreadList = mutableListOf<JsonObject>()
            val todayList = mutableListOf<JsonObject>()
            val yesterdayList = mutableListOf<JsonObject>()
            val lastWeekList = mutableListOf<JsonObject>()
            val olderList = mutableListOf<JsonObject>()

            // The boundaries are local midnights: today is midnight this morning, and yesterday is
            // the midnight before it.
            val calendar = Calendar.getInstance()
            val now = Date()
            calendar.time = now
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val today = calendar.time

            calendar.add(Calendar.DAY_OF_YEAR, -1)
            val yesterday = calendar.time

            // This steps seven more days back from yesterday, so lastWeek is eight midnights
            // before today.
            calendar.add(Calendar.DAY_OF_YEAR, -7)
            val lastWeek = calendar.time

            notifications
                .sortedByDescending { it["sentTimestamp"]?.jsonPrimitive?.long }
                .forEach {
                    val sentTimestamp = it["sentTimestamp"]!!.jsonPrimitive.long
                    val notificationDate = Date(sentTimestamp * 1000)
                    // A missing or non-boolean isRead counts as unread, so the notification goes
                    // to New.
                    val isRead = it["isRead"]?.jsonPrimitive?.booleanOrNull ?: false
                    if (!isRead) {
                        unreadList.add(it)
                        return@forEach
                    }

                    // The checks run in order, and each notification lands in the first bucket it
                    // fits, so later checks can rely on earlier ones having failed.
                    if (notificationDate.after(today)) {
                        todayList.add(it)
                        return@forEach
                    }

                    if (notificationDate.after(yesterday) && notificationDate.before(today)) {
                        yesterdayList.add(it)
                        return@forEach
                    }

                    if (notificationDate.after(lastWeek)) {
                        lastWeekList.add(it)
                        return@forEach
                    }

                    olderList.add(it)
                }

            val result = mutableListOf<NotificationListItem>()

            // A local function so that it can append straight to result. Sections are added in
            // call order, which fixes the on-screen order.
            fun addSection(
                templates: JsonObject,
                context: Context,
                title: String,
                notifications: List<JsonObject>
            ) {
                if (notifications.isEmpty()) {
                    return
                }
                // The header row reuses the title as its list key.
                result.add(
                    NotificationListItem(
                        title,
                        notificationObj = null,
                        headerObj = NotificationHeader(title),
                        listItemType = NotificationListItemType.HEADER
                    )
                )

                notifications.forEach {
                    val email = it["email"]!!.jsonPrimitive.content
                    val sentTimestamp = it["sentTimestamp"]!!.jsonPrimitive.long
                    val templateKey = it["templateKey"]!!.jsonPrimitive.content
                    // a missing template skips only this notification
                    val templateString = templates[templateKey] ?: return@forEach
                    val attributedString = attributedStringForTemplate(
                        templateString.jsonPrimitive.content,
                        it,
                        context
                    )
                    val attributedStringWithDate = appendTimeAgoToAttributedString(
                        attributedString,
                        sentTimestamp
                    )

                    var notificationImageInfo: NotificiationProfileImageInfo? = null
                    var buttonInfo: NotificationButtonInfo? = null
                    var likeInfo: NotificationLikeInfo? = null
                    var image: Drawable? = null

                    // Row type is chosen by template key. Liked keys get an icon image. Other
                    // challenge_ keys get a crown image and an optional button. Anything else with
                    // a LINKEDUSER token gets that user's profile picture. Everything remaining is
                    // a plain message.
                    val listItemType: NotificationListItemType = when (templateKey) {
                        "hotlap_liked", "challenge_entry_liked" -> {
                            // NICKNAME_IMG is required for liked templates and is used directly as
                            // the profile image value.
                            val nicknameImageString =
                                it["tokens"]!!.jsonObject["NICKNAME_IMG"]!!.jsonPrimitive.content
                            val isHotlap = templateKey == "hotlap_liked"
                            notificationImageInfo = NotificiationProfileImageInfo(
                                nicknameImageString,
                                null,
                                null,
                                staticHotlapIcon = isHotlap,
                                iconResource = if (isHotlap) R.drawable.hotlap_star else R.drawable.crownicon_red
                            )

                            NotificationListItemType.ENTRY_IMAGE_WITH_ICON
                        }

                        else -> if (templateKey.startsWith("challenge_")) {
                            image = AppCompatResources.getDrawable(context, R.drawable.crownicon_red)

                            val challengeButtonUrl =
                                it["tokens"]!!.jsonObject["CHALLENGE_BTN_ACT"]?.jsonPrimitive?.contentOrNull
                            // The Go button appears only when CHALLENGE_BTN_ACT is present. When
                            // it is, CHALLENGE_BTN_EXP is then required.
                            if (challengeButtonUrl != null) {
                                buttonInfo = NotificationButtonInfo(
                                    text = context.getString(R.string.go),
                                    url = challengeButtonUrl,
                                )

                                val expTime =
                                    it["tokens"]!!.jsonObject["CHALLENGE_BTN_EXP"]!!.jsonPrimitive.double
                                val sentTs =
                                    it["sentTimestamp"]!!.jsonPrimitive.double
                                val currentTs = System.currentTimeMillis() / 1000
                                // The button is disabled once sent time plus expiry, both in
                                // seconds, is earlier than now. For example, sent 1000 with expiry
                                // 3600 against now 5000 gives 4600 < 5000, so it is disabled.
                                buttonInfo.isDisabled = (sentTs + expTime) < currentTs
                            }

                            NotificationListItemType.ENTRY_DEFAULT_IMAGE
                        } else {
                            val linkedUserToken = it["tokens"]?.jsonObject?.get("LINKEDUSER")

                            if (linkedUserToken != null) {
                                val userHash =
                                    it["tokens"]!!.jsonObject["LINKEDUSER"]!!.jsonPrimitive.content
                                // The activity cache is keyed by the ShaOne.hash of the LINKEDUSER
                                // value, while the picture URL is built from the unhashed value.
                                val athleteHash = ShaOne.hash(userHash)
                                val athleteActivity =
                                    LPCache.athleteActivityMap[athleteHash]
                                val profilepic = LPConstants.getProfilePicURL(userHash)
                                // Missing activity data leaves both pro-status flags null.
                                notificationImageInfo = NotificiationProfileImageInfo(
                                    profilepic,
                                    athleteActivity?.hasProStatusRing,
                                    athleteActivity?.hasProStatusThumb
                                )

                                val hotlapKeyToken = it["tokens"]?.jsonObject?.get("HOTLAP_KEY")
                                if (hotlapKeyToken != null) {
                                    val linkUserToken = it["tokens"]?.jsonObject?.get("LINKEDUSER")
                                    if (linkUserToken != null) {
                                        val notificationEmail: String? =
                                            it["tokens"]?.jsonObject?.get("LINKEDUSER")?.jsonPrimitive?.content
                                        val currentUserEmail: String? =
                                            it["email"]?.jsonPrimitive?.content
                                        // like info only when the linked user is not the notification's recipient
                                        if (notificationEmail != currentUserEmail) {
                                            // likedByAsker counts as liked only when it is exactly
                                            // 1. A missing or non-integer value becomes 0, which
                                            // means not liked.
                                            val likedByAskerInt =
                                                it["tokens"]!!.jsonObject["likedByAsker"]?.jsonPrimitive?.intOrNull
                                                    ?: 0
                                            val likedByAsker = (likedByAskerInt == 1)
                                            likeInfo = NotificationLikeInfo(
                                                likedByAsker,
                                                hotlapKey = it["tokens"]!!.jsonObject["HOTLAP_KEY"]!!.jsonPrimitive.content
                                            )
                                        }
                                    }
                                }
                                NotificationListItemType.ENTRY_LINKED_USER
                            } else {
                                NotificationListItemType.ENTRY_DEFAULT_MESSAGE
                            }
                        }
                    }

                    val key = "${email}___${sentTimestamp}"
                    // SpannableString.valueOf copies the builder's text and spans into an
                    // immutable Spannable for the row.
                    val notificationObj = Notification(
                        _dict = it,
                        key = key,
                        email = email,
                        sentTimestamp = sentTimestamp,
                        attributedNotificationString = SpannableString.valueOf(
                            attributedStringWithDate
                        ),
                        profileImageInfo = notificationImageInfo,
                        image = image,
                        buttonInfo = buttonInfo,
                        likeInfo = likeInfo,
                    )

                    result.add(
                        NotificationListItem(
                            key = notificationObj.key,
                            notificationObj = notificationObj,
                            headerObj = null,
                            listItemType = listItemType
                        ),
                    )
                }
            }

            addSection(messageTemplates, context, "New", unreadList)
            addSection(messageTemplates, context, "Today", todayList)
            addSection(messageTemplates, context, "Yesterday", yesterdayList)
            addSection(messageTemplates, context, "Last 7 Days", lastWeekList)
            addSection(messageTemplates, context, "Older", olderList)

            // With no rows at all, a single "No Notifications" header is returned so the list is
            // never empty.
            if (result.isEmpty()) {
                result.add(
                    NotificationListItem(
                        key = "No notifications",
                        notificationObj = null,
                        headerObj = NotificationHeader("No Notifications"),
                        listItemType = NotificationListItemType.HEADER
                    )
                )
            }

            return result
        }
    }
}
