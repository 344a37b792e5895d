/*
 * Reads and writes single values in one private SharedPreferences file, using key.name as the
 * preference key. Writes go through apply, which updates memory at once and saves to disk in the
 * background. Null ints and longs are stored as -1 and read back as null, so a stored -1 looks
 * like a missing key. A null Boolean is stored as false.
 */
package com.zenribex.litpromx.modules.lpmain.session

import android.content.Context

class LPKeyValueData {

    companion object {

        private const val LP_SHARED_PREFS_FILENAME = "lp_shared_prefs_file"

        /**
         * Extension on Context declared in the companion, so callers need the companion in scope.
         * It erases every key in this file, not just the ones written by this class.
         */
        fun Context.clearPrefs() {
            val preference = this.getSharedPreferences(LP_SHARED_PREFS_FILENAME, Context.MODE_PRIVATE)
            val editor = preference.edit().clear()
            editor.apply()
        }

        fun putLPValue(context: Context, key: LPKeys, value: String?) {
            val preference = context.getSharedPreferences(
               LP_SHARED_PREFS_FILENAME,
                Context.MODE_PRIVATE
            )
            val editor = preference.edit()
            editor.putString(key.name, value)
            editor.apply()
        }

        fun putLPValue(context: Context, key: LPKeys, intValue: Int?) {
            val preference = context.getSharedPreferences(
                LP_SHARED_PREFS_FILENAME,
                Context.MODE_PRIVATE
            )
            val editor = preference.edit()
            // A null intValue is written as -1. getPersistedInt then returns null for it, the same
            // as for a key that was never set.
            editor.putInt(key.name, intValue ?: -1)
            editor.apply()
        }

        fun putLPValue(context: Context, key: LPKeys, longValue: Long?) {
            val preference = context.getSharedPreferences(
                LP_SHARED_PREFS_FILENAME,
                Context.MODE_PRIVATE
            )
            val editor = preference.edit()
            // A null longValue is written as -1L, which getPersistedLong reads back as null.
            editor.putLong(key.name, longValue ?: -1L)
            editor.apply()
        }

        fun putLPValue(context: Context, key: LPKeys, booleanValue: Boolean?) {
            val preference = context.getSharedPreferences(
                LP_SHARED_PREFS_FILENAME,
                Context.MODE_PRIVATE
            )
            val editor = preference.edit()
            // Null becomes false, so a later read cannot tell it from an explicit false or a
            // missing key.
            editor.putBoolean(key.name, booleanValue ?: false)
            editor.apply()
        }

        fun removeLPValue(context: Context, key: LPKeys) {
            val preference = context.getSharedPreferences(
                LP_SHARED_PREFS_FILENAME,
                Context.MODE_PRIVATE
            )
            val editor = preference.edit()
            // After removal, getters return their defaults: null for Int, Long and String, and
            // false for Boolean.
            editor.remove(key.name)
            editor.apply()
        }

        fun getPersistedBoolean(context: Context, key: LPKeys): Boolean {
            val preference = context.getSharedPreferences(
                LP_SHARED_PREFS_FILENAME,
                Context.MODE_PRIVATE
            )
            // Returns false both for a missing key and for a stored false.
            return preference.getBoolean(key.name, false)
        }

        fun getPersistedInt(context: Context, key: LPKeys): Int? {
            val preference = context.getSharedPreferences(
                LP_SHARED_PREFS_FILENAME,
                Context.MODE_PRIVATE
            )
            val result = preference.getInt(key.name, -1)
            // Example: a stored 5 returns 5, and a stored -1 or a missing key returns null.
            return if (result == -1) null else result
        }

        fun getPersistedLong(context: Context, key: LPKeys): Long? {
            val preference = context.getSharedPreferences(
                LP_SHARED_PREFS_FILENAME,
                Context.MODE_PRIVATE
            )
            val result = preference.getLong(key.name, -1L)
            // Same -1L sentinel as the write side, so a real value of -1 cannot be read back.
            return if (result == -1L) null else result
        }

        fun getPersistedString(context: Context, key: LPKeys): String? {
            val preference = context.getSharedPreferences(
                LP_SHARED_PREFS_FILENAME,
                Context.MODE_PRIVATE
            )
            // Returns null only when the key is absent or was written with a null value.
            return preference.getString(key.name, null)
        }
    }
}
