/*
 * Bundles the GG light and dark colours, measures and typography into one NitroVariant tagged
 * "GG".
 */
package com.pelverix.nitro.gg

import com.pelverix.nitro.common.NitroVariant

const val NITRO_VARIANT_ID_GG = "GG"

val GGNitroVariant = NitroVariant(
    variantId = NITRO_VARIANT_ID_GG,
    lightColors = GGLightNitroColors.instance,
    darkColors = GGDarkNitroColors.instance,
    measures = GGNitroMeasures.instance,
    typography = GGNitroTypography,
)
