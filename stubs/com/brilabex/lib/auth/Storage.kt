/* Stand-in for the auth library's key-value storage interface (outside code of the map engine). */
package com.brilabex.lib.auth

interface Storage {
    fun getInt(key: String, defaultValue: Int? = null): Int?
    fun getLong(key: String, defaultValue: Long? = null): Long?
    fun getString(key: String, defaultValue: String? = null): String?
    fun setInt(key: String, value: Int)
    fun setLong(key: String, value: Long)
    fun setString(key: String, value: String)
}
