/*
 * The sessions endpoint's answer: sessions, athletes and devices as JSON objects, plus the
 * account's sharing settings. The to*List functions turn the objects into models.
 */
package com.zenribex.litpromx.modules.lpmain.response

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.zenribex.litpromx.modules.lpmain.models.Athlete
import com.zenribex.litpromx.modules.lpmain.models.Device
import com.zenribex.litpromx.modules.lpmain.models.Session

data class SessionsAndDevicesResponse(
    @Expose val sessions: List<JsonObject> = emptyList(),
    @Expose val athletes: List<JsonObject> = emptyList(),
    @Expose val devices: List<JsonObject> = emptyList(),
    @Expose val sharingInfo: JsonObject = JsonObject(),
) {
    fun toSessionList(): MutableList<Session> =
        sessions.map { gson.fromJson(it, Session::class.java) }.sortedByDescending { it.startTime }.toMutableList()

    fun toAthleteList(): List<Athlete> = athletes.map { gson.fromJson(it, Athlete::class.java) }

    /**
     * The devices, with the owner filled in as the given account when the server left it out.
     */
    fun toDeviceList(ownerEmail: String): List<Device> = devices.map {
        Device(
            deviceUDID = it.string("deviceUDID"),
            deviceHRM = it.string("deviceHRM"),
            deviceNickname = it.string("deviceNickname"),
            access = it.get("access")?.takeIf { a -> !a.isJsonNull }?.asString,
            username = it.string("username").ifEmpty { ownerEmail },
            owner = it.string("owner").ifEmpty { ownerEmail },
        )
    }

    private fun JsonObject.string(key: String): String =
        get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""

    private companion object {
        val gson = Gson()
    }
}
