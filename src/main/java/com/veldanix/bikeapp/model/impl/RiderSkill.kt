/*
 * The rider's skill level, stored as an Int (RiderSkillMapper).
 */
package com.veldanix.bikeapp.model.impl

enum class RiderSkill {
    UNDEFINED, BEGINNER, ADVANCED, PRO
}
