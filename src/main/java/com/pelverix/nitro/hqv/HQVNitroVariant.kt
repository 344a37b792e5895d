/*
 * Assembles the HQV variant under id "HQV", pairing light and dark color sets with shared measures
 * and typography.
 */
package com.pelverix.nitro.hqv

import com.pelverix.nitro.common.NitroVariant

const val NITRO_VARIANT_ID_HQV = "HQV"

val HQVNitroVariant: NitroVariant = NitroVariant(
    variantId = NITRO_VARIANT_ID_HQV,
    lightColors = HQVLightNitroColors.instance,
    darkColors = HQVDarkNitroColors.instance,
    measures = HQVNitroMeasures.instance,
    typography = HQVNitroTypography,
)
