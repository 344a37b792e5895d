/*
 * Builds flag resource names: "CZ-A" gives flg_cz_a and flg_cz.
 */
package com.brilabex.navi.utils

fun generateFlagName(iso: String?) = "flg_${iso?.lowercase()?.replace('-', '_')}"
fun generateRegionFlagName(iso: String?) = "flg_${iso?.lowercase()?.split('-')?.first()}"
