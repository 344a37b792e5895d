/*
 * The engine profiles of a bike model, one Profile per profile type, as fetched from the
 * backend (map) and stored with the model.
 */
package com.veldanix.mob.services.ust.params

import com.google.gson.Gson
import com.veldanix.mob.ProfilesQuery

class UstProfiles {
    val profiles: MutableMap<ProfileType, Profile> = linkedMapOf()

    fun profile(type: ProfileType): Profile? = profiles[type]

    /** Takes each fetched profile whose type is known; the fields carry over by name. */
    fun map(fetched: List<ProfilesQuery.Profile>): UstProfiles {
        val gson = Gson()
        fetched.forEach { item ->
            val type = item.profileType()?.let { name -> ProfileType.values().firstOrNull { it.name.equals(name, true) } }
                ?: return@forEach
            profiles[type] = gson.fromJson(gson.toJsonTree(item), Profile::class.java)
        }
        return this
    }

    override fun toString(): String = "UstProfiles(${profiles.keys})"
}
