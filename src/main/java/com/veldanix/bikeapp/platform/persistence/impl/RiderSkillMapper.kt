/*
 * Converts RiderSkill to and from the integer stored in the database.
 */
package com.veldanix.bikeapp.platform.persistence.impl

import com.veldanix.bikeapp.model.impl.RiderSkill

object RiderSkillMapper {

	fun toDbValue(riderSkill: RiderSkill): Int {
		return when (riderSkill) {
			RiderSkill.UNDEFINED -> 0
			RiderSkill.BEGINNER -> 1
			RiderSkill.ADVANCED -> 2
			RiderSkill.PRO -> 3
		}
	}

	/**
	 * Only 1 to 3 map back; 0, null and any other value give null, so a stored UNDEFINED reads
	 * back as null.
	 */
	fun fromDbValue(dbValue: Int?): RiderSkill? {
		return when (dbValue) {
			1 -> RiderSkill.BEGINNER
			2 -> RiderSkill.ADVANCED
			3 -> RiderSkill.PRO
			else -> null
		}
	}
}
