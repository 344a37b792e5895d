/*
 * Parcelable device record whose equality and hash code depend only on deviceUDID and owner, so
 * nickname, access, HRM and username never affect matching.
 */
package com.zenribex.litpromx.modules.lpmain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class Device(
    open var deviceUDID: String,
    open var deviceHRM: String,
    open var deviceNickname: String,
    open var access: String?,
    open var username: String,
    open var owner: String,
) : Parcelable {

    /**
     * Fills HRM, username and owner with empty strings, so two devices built this way are equal
     * whenever their UDIDs match.
     */
    constructor(
        deviceUDID: String,
        deviceNickname: String,
        access: String?,
    ) : this(
        deviceUDID,
        "",
        deviceNickname,
        access,
        "",
        ""
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // Because runtime classes are compared, a subclass instance never equals a plain Device,
        // even with the same UDID and owner.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as Device
        if (deviceUDID != other.deviceUDID) {
            return false
        }
        if (owner != other.owner) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return 31 * deviceUDID.hashCode() + owner.hashCode()
    }

    override fun toString(): String {
        return "deviceUDID: $deviceUDID, owner: $owner, username: $username"
    }
}
