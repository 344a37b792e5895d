/*
 * The engine profiles of a bike model, one Profile per profile type, as fetched from the
 * backend (map) and stored with the model.
 */
package com.veldanix.mob.services.ust.params

import com.google.gson.Gson
import com.veldanix.mob.ProfilesQuery
import com.veldanix.mob.services.ust.exceptions.UstProfileException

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

    /**
     * The UST parameters of an engine map from the profile of its type. Each adjustable function
     * takes the values of its level (DEFAULT: the profile's default level): engine brake the IC
     * adjust points, traction control the ignition timing, throttle response the IC acceleration,
     * launch control the LC parameters. The FC values and the map points are the profile's own.
     * With a quick shifter, gears 2 to 5 take the judgement widths of their levels ([gear][level]),
     * gear 1 those of the default level. Track type and condition are the ones the profile type
     * stands for (EngineMapUtils.getReverseProfileMap): the profile holds no values of its own for
     * them, nor for the transmission. A missing or inconsistent profile throws UstProfileException.
     */
    @Throws(UstProfileException::class)
    fun getUstParamsByProfile(
        profileType: ProfileType,
        trackType: TrackType,
        trackCondition: TrackCondition,
        engineBrake: UstLevel,
        tractionControl: UstLevel,
        throttleResponse: UstLevel,
        launchControl: UstLevel,
        isQuickShifterAvailable: Boolean,
        transmission: String,
        quickShiftGear2: UstLevel,
        quickShiftGear3: UstLevel,
        quickShiftGear4: UstLevel,
        quickShiftGear5: UstLevel,
    ): UstParams {
        val profile = profile(profileType) ?: throw UstProfileException("No $profileType profile")
        profile.verify()
        fun index(level: UstLevel, default: Int) = (if (level == UstLevel.DEFAULT) default else level.position()) - 1
        val quickShift = if (isQuickShifterAvailable) {
            fun widths(gear: Int, level: UstLevel) =
                profile.qsGPADJudgementWidth.getOrNull(gear - 1)?.getOrNull(index(level, profile.qsGPADJudgementWidthDefault))
                    ?: throw UstProfileException("No quick shift judgement width for gear $gear at $level in mapping profile")
            QuickShift().apply {
                qsIGCut = profile.qsIGCut
                gear1 = widths(1, UstLevel.DEFAULT)
                gear2 = widths(2, quickShiftGear2)
                gear3 = widths(3, quickShiftGear3)
                gear4 = widths(4, quickShiftGear4)
                gear5 = widths(5, quickShiftGear5)
            }
        } else null
        return UstParams(
            FcParams()
                .setAcceleration(profile.fcParamsAcceleration)
                .setAdjustPoints(profile.fcParamsAdjustPoints.firstOrNull() ?: emptyArray()),
            IcParams(profile.icParamsAdjustPointsLevels[index(engineBrake, profile.icParamsAdjustPointsDefaultLevel)])
                .setAcceleration(profile.icParamsAccelerationLevels[index(throttleResponse, profile.icParamsAccelerationDefaultLevel)]),
            LcParams(profile.lcParamsLevels[index(launchControl, profile.lcParamsDefaultLevel)]),
            TcParam(profile.tcParamIgnitionTimingLevels[index(tractionControl, profile.tcParamIgnitionTimingDefaultLevel)]),
            MapPoints()
                .setFcIcRpmSuppPoints(profile.mapPointsFcIcRpmSuppPoints)
                .setFcIcThSuppPoints(profile.mapPointsFcIcThSuppPoints),
            quickShift,
        )
    }

    override fun toString(): String = "UstProfiles(${profiles.keys})"
}
