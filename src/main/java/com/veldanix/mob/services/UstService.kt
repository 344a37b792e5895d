/*
 * Engine tuning (UST) of a connected unit: upload a profile's parameters, or reset the ECU
 * profile to factory settings.
 */
package com.veldanix.mob.services

import com.veldanix.mob.services.ust.params.UstParams

interface UstService {
    suspend fun uploadUstParams(ustParams: UstParams): Result<Unit>

    suspend fun factoryReset(): Result<Unit>
}
