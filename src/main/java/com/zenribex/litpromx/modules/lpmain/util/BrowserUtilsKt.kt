/*
 * Lifecycle-scoped launchers that run BrowserUtils calls on Dispatchers.IO, so the work is
 * cancelled along with the owning lifecycle; each call creates a new BrowserUtils.
 */
@file:JvmName("BrowserUtilsKt")

package com.zenribex.litpromx.modules.lpmain.util

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun LifecycleCoroutineScope.launchBrowser(
    url: String,
    eventStringResId: Int?,
    context: Context,
    firebaseAnalytics: FirebaseAnalytics?
) {
    launch(context = Dispatchers.IO) {
        BrowserUtils().openBrowserWithLink(
            url = url,
            activityContext = context,
            firebaseAnalytics = firebaseAnalytics,
            linkTag = eventStringResId?.let { context.getString(eventStringResId) }
        )
    }
}

fun LifecycleCoroutineScope.launchHelpdesk(
    keyword: HelpdeskKeywords,
    context: Context,
    firebaseAnalytics: FirebaseAnalytics?
) {
    launch(context = Dispatchers.IO) {
        // BrowserUtils resolves the helpdesk event name from the keyword.
        BrowserUtils().openLPHelpdeskArticle(keyword, context, firebaseAnalytics)
    }
}
