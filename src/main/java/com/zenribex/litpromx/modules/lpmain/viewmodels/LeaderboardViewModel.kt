/*
 * State of the leaderboard and athlete summary screens: the board's title and current filter
 * text, the request to change the filter, and the rider's summary stats copied from the shared
 * SessionsViewModel once they are computed.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hadilq.liveevent.LiveEvent
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.models.SmartSessionStats
import com.zenribex.litpromx.modules.lpmain.util.Rounding
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class LeaderboardViewModel : BaseViewModel() {

    /**
     * One row of a leaderboard: place, name, account email hash, picture, lap time in seconds and
     * the gap to the reference rider as text ("0" for none).
     */
    data class Rider(
        val rank: Int,
        val name: String,
        val emailHash: String,
        val profilePicUrl: String?,
        val lapTime: Float,
        val lapDiff: String,
    )

    val leaderboardTitleLD: LiveData<String> = MutableLiveData()
    val filterByLD: LiveData<String> = MutableLiveData()

    /**
     * Fires when the rider taps the filter button; the screen answers with its filter choices.
     */
    val filterChangeRequestedLD: LiveEvent<Unit> = LiveEvent()

    val statsLD: LiveData<SmartSessionStats> = MutableLiveData()
    val seatTimeLD: LiveData<String> = MutableLiveData()
    val trackNameLD: LiveData<String?> = MutableLiveData()

    fun requestFilterChange() {
        filterChangeRequestedLD.value = Unit
    }

    /**
     * Copies the shared view model's summary stats and leaderboard track into this screen's state.
     */
    fun setFromSession(sessionsViewModel: SessionsViewModel, resources: Resources) {
        val stats = sessionsViewModel.smartSessionStats
        statsLD.set(stats)
        seatTimeLD.set(resources.getString(R.string.string_single_var, Rounding.roundToOneDecimalReturnString(stats.seatTime, true)))
        trackNameLD.set(sessionsViewModel.trackNameForLeaderboard)
        leaderboardTitleLD.set(sessionsViewModel.trackNameForLeaderboard ?: "")
    }

    /**
     * The board's riders from a smart summary's pubLeaderboard entries ({type "entry", uhash,
     * alias, partnerProfilePic, rank, lapTime}), by rank; each lap time's gap is given to the
     * reference rider (the account with referenceEmailHash), "0" when that rider is not on it.
     */
    fun ridersFromLeaderboard(summary: JsonObject, referenceEmailHash: String): List<Rider> {
        val entries = (summary["pubLeaderboard"] as? JsonArray).orEmpty()
            .map { it.jsonObject }
            .filter { it["type"]?.jsonPrimitive?.contentOrNull == "entry" }
        val referenceTime = entries.firstOrNull { it.string("uhash") == referenceEmailHash }?.get("lapTime")?.jsonPrimitive?.floatOrNull
        return entries.map { entry ->
            val lapTime = entry["lapTime"]?.jsonPrimitive?.floatOrNull ?: 0f
            Rider(
                rank = entry["rank"]?.jsonPrimitive?.intOrNull ?: 0,
                name = entry.string("alias"),
                emailHash = entry.string("uhash"),
                profilePicUrl = entry["partnerProfilePic"]?.jsonPrimitive?.contentOrNull,
                lapTime = lapTime,
                lapDiff = if (referenceTime == null || entry.string("uhash") == referenceEmailHash) "0"
                    else Rounding.roundToOneDecimalReturnString(lapTime - referenceTime),
            )
        }.sortedBy { it.rank }
    }

    private fun JsonObject.string(key: String) = this[key]?.jsonPrimitive?.contentOrNull ?: ""

    override fun toString(): String =
        "LeaderboardViewModel(stats=${statsLD.value}, track=${trackNameLD.value})"
}
