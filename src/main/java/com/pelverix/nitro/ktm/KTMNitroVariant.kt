/*
 * Builds the KTM NitroVariant from its light colors, dark colors, measures and typography.
 */
package com.pelverix.nitro.ktm

import com.pelverix.nitro.common.NitroVariant

/**
 * Passed as the variant's id, so matching KTM needs this string.
 */
const val NITRO_VARIANT_ID_KTM = "KTM"

/** KTM variant bundling all design token groups. */
val KTMNitroVariant = NitroVariant(
    variantId = NITRO_VARIANT_ID_KTM,
    lightColors = KTMLightNitroColors.instance,
    darkColors = KTMDarkNitroColors.instance,
    measures = KTMNitroMeasures.instance,
    typography = KTMNitroTypography,
)
