/*
 * Saves and loads one BCcuAuth.State per device address as JSON in a plain, unencrypted
 * preferences file. Storing null removes the entry, so getState then returns null. commit() blocks
 * until the write finishes and returns whether it succeeded.
 */
package com.veldanix.mobsdk.bccu

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class BCcuStateManager(
    private val context: Context,
    private val deviceAddress: String,
) : BCcuAuth.StateManager {

    private fun getSharedPrefs(): SharedPreferences {
        return context.getSharedPreferences("bCcuAuthState", Context.MODE_PRIVATE)
    }

    override fun getState(): BCcuAuth.State? {
        val json = getSharedPrefs().getString(deviceAddress, null)
        return json?.run {
            Gson().fromJson<BCcuAuth.State>(this, object : TypeToken<BCcuAuth.State>() {}.type)
        }
    }

    override fun storeState(state: BCcuAuth.State?): Boolean {
        return if (state == null) {
            getSharedPrefs().edit().remove(deviceAddress).commit()
        } else {
            getSharedPrefs().edit().putString(deviceAddress, Gson().toJson(state)).commit()
        }
    }
}
