/*
 * Dashboard codes of the turn icons written to the TBT turn icon characteristic: the icons are
 * numbered in declaration order, UNDEFINED being 0.
 */
package com.veldanix.mobsdk.bccu.tbt

import com.veldanix.mobsdk.services.TbtService

internal val turnIconToCode: Map<TbtService.TurnIcon, Int> =
    TbtService.TurnIcon.values().associateWith { it.ordinal }
