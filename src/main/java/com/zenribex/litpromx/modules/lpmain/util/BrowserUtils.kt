/*
 * Opens URLs in an external viewer and can log an analytics event first. openLPHelpdeskArticle
 * builds a helpdesk forwarding link and an event name, then hands both to openBrowserWithLink.
 * openBrowserWithLink logs the event, builds the intent through getBrowserIntentForLpUrl and
 * starts the activity on the main thread. Authenticated intents come from the injected repository.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.repository.AthleteManagerRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class BrowserUtils : LPKoinComponent {

    /**
     * Injected lazily through LPKoinComponent and used only when an authenticated intent is
     * needed.
     */
    private val athleteManagerRepository: AthleteManagerRepositoryImpl by inject()

    suspend fun openBrowserWithLink(
        url: String,
        activityContext: Context,
        firebaseAnalytics: FirebaseAnalytics?,
        linkTag: String?
    ) {
        // An event is logged only when a key is given and analytics is non-null; the key is both
        // the event name and the bundle key, with the URL as its value.
        linkTag?.let { key ->
            val data = Bundle().apply {
                putString(key, url)
            }
            firebaseAnalytics?.logEvent(key, data)
        }

        // Only URLs that contain this marker can get an authenticated intent.
        val isAppUrl = url.contains("//app.example")
        val browserIntent = getBrowserIntentForLpUrl(url, isAppUrl)

        // Callers run this on Dispatchers.IO, so starting the activity is switched to Main.
        withContext(Dispatchers.Main) {
            ContextCompat.startActivity(
                activityContext,
                browserIntent,
                null
            )
        }
    }

    suspend fun openLPHelpdeskArticle(
        keyword: HelpdeskKeywords,
        context: Context,
        firebaseAnalytics: FirebaseAnalytics?
    ) {
        // The query carries the app origin and the enum constant's name, so constant X gives
        // keyword=X.
        val helpdeskLink = "https://api.example/sdk/apiGetForwardToZendesk.php"
            .plus("?app=${LPConstants.appOriginString}")
            .plus("&keyword=${keyword.name}")

        // Keywords without their own event string fall back to the generic help-click event.
        val eventStringKey = keyword.eventKey ?: R.string.link_click_help

        openBrowserWithLink(
            helpdeskLink, context, firebaseAnalytics,
            context.getString(eventStringKey)
        )
    }

    private suspend fun getBrowserIntentForLpUrl(
        url: String, shouldAddAuthentication: Boolean
    ): Intent {
        val defaultIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // A plain ACTION_VIEW intent is used for non-app URLs or when there is no session email.
        if (shouldAddAuthentication.not() || LPSessionManager.safeAuthEmail == null) {
            return defaultIntent
        }
        // The repository result's data holds the intent to start.
        return athleteManagerRepository.getBrowserIntentForLpUrl(
            url, shouldAddAuthentication, LPSessionManager.authEmail
        ).data!!
    }
}
