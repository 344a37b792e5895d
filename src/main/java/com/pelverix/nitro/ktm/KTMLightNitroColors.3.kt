/*
 * Supplies one fixed light palette through the NitroColors contract. Every property is a read-only
 * Compose Color built from a packed 0xAARRGGBB literal, and isLight reports true. Nothing is
 * computed and no member reads another, so members can be read in any order and an instance never
 * changes after construction. Most tokens reuse a few values: near-black 0x121212, opaque white
 * and the brand RGB 0xFF6600. Changing a shared value by hand therefore means finding every
 * property that repeats it. Graded families such as the opacity ramps keep one RGB and vary only
 * the alpha byte.
 */
package com.pelverix.nitro.ktm

import androidx.compose.ui.graphics.Color
import com.pelverix.nitro.common.NitroColors

/**
 * Each instance holds its own copy of every value, and Color equality compares the packed value,
 * so two instances are equal member for member. Any abstract property that NitroColors declares
 * must be overridden here, or the class does not compile.
 */
class KTMLightNitroColors : NitroColors {
    /**
     * Fixed at true for every instance. No color below is derived from it, so changing this flag
     * alone changes no color value.
     */
    override val isLight: Boolean = true
    /**
     * An alpha byte of 0x00 makes this fully transparent whatever the RGB bytes hold. Equality
     * compares all packed channels, so 0x00FFFFFF is not equal to Color.Transparent (0x00000000)
     * even though both draw nothing.
     */
    override val inputFieldBackgroundBrandActive = Color(0x00FFFFFF)
    /**
     * 0x1A is 26 of 255, about 10% alpha. Drawn source-over, it moves whatever lies beneath about
     * a tenth of the way toward white.
     */
    override val inputFieldBackgroundBrandHover = Color(0x1AFFFFFF)
    override val inputFieldBackgroundBrandInactive = Color(0x08FFFFFF)
    override val inputFieldBackgroundBrandPressed = Color(0x4DFFFFFF)
    /**
     * The regular row mixes bases. Active is transparent, hover and pressed are translucent
     * 0x121212, and inactive is opaque 0xF4F4F4. Only inactive hides what lies behind the field.
     */
    override val inputFieldBackgroundRegularActive = Color(0x00FFFFFF)
    /**
     * Over opaque white, 0x1A121212 composites to about 255 − (255 − 18) × 26/255 ≈ 231, roughly
     * 0xE7E7E7. Pressed at 0x4D (77/255 ≈ 30%) gives 255 − 237 × 0.302 ≈ 183, roughly 0xB7B7B7.
     */
    override val inputFieldBackgroundRegularHover = Color(0x1A121212)
    /**
     * Literals above 0x7FFFFFFF, like this one, are Long and take the Color(Long) overload.
     * Smaller ones such as 0x1A121212 are Int and take Color(Int). Both read the value as
     * 0xAARRGGBB, so an edit that crosses that boundary keeps its meaning.
     */
    override val inputFieldBackgroundRegularInactive = Color(0xFFF4F4F4)
    override val inputFieldBackgroundRegularPressed = Color(0x4D121212)
    /**
     * Brand border alphas run 0x0D, 0x33, 0x66 and 0x99 (about 5%, 20%, 40% and 60%) for inactive,
     * default, hover and pressed. The regular row below uses the same four alphas over 0x121212.
     * The brandBorder* properties hold exactly these brand values.
     */
    override val inputFieldBorderBrandDefault = Color(0x33FFFFFF)
    override val inputFieldBorderBrandHover = Color(0x66FFFFFF)
    override val inputFieldBorderBrandInactive = Color(0x0DFFFFFF)
    override val inputFieldBorderBrandPressed = Color(0x99FFFFFF)
    override val inputFieldBorderRegularDefault = Color(0x33121212)
    override val inputFieldBorderRegularHover = Color(0x66121212)
    override val inputFieldBorderRegularInactive = Color(0x0D121212)
    override val inputFieldBorderRegularPressed = Color(0x99121212)
    override val inputFieldContentOnBrand = Color(0xFFFFFFFF)
    /**
     * 0x80 is 128 of 255, just over 50% alpha. It is the same value as onBrandPlaceholder and
     * opacitiesWhite50.
     */
    override val inputFieldPlaceholderBrandDefault = Color(0x80FFFFFF)
    /**
     * Regular placeholders are opaque grays ordered by lightness: pressed 0x68 is darkest, then
     * hover 0x88, default 0x93 and inactive 0xB4.
     */
    override val inputFieldPlaceholderRegularDefault = Color(0xFF939393)
    override val inputFieldPlaceholderRegularHover = Color(0xFF888888)
    override val inputFieldPlaceholderRegularInactive = Color(0xFFB4B4B4)
    override val inputFieldPlaceholderRegularPressed = Color(0xFF686868)
    /**
     * Labels and content share three opaque values: 0x121212 for normal, 0xB4B4B4 for inactive and
     * the brand RGB for the active label and border. 0xB4B4B4 recurs as inactive content for
     * nearly every button and chip below.
     */
    override val inputLabelDefault = Color(0xFF121212)
    override val inputLabelActive = Color(0xFFFF6600)
    override val inputLabelOnBrand = Color(0xFFFFFFFF)
    override val inputLabelInactive = Color(0xFFB4B4B4)
    override val inputFieldBorderActive = Color(0xFFFF6600)
    override val inputFieldContentDefault = Color(0xFF121212)
    override val inputFieldContentInactive = Color(0xFFB4B4B4)
    /**
     * These borders copy feedback values: 0xFF8B0000 equals feedbackDangerContentMedium, and
     * 0xFFCAA800 equals feedbackWarningContentMedium.
     */
    override val inputFieldBorderDanger = Color(0xFF8B0000)
    override val inputFieldBorderWarning = Color(0xFFCAA800)
    /**
     * 0xFF3958F2 also appears in markerDepartureBackground, markerPoiCommercialBackground,
     * waypointDepartureBackground and colorsSurfaceEmphasisCobalt.
     */
    override val assistFocus = Color(0xFF3958F2)
    override val assistRequired = Color(0xFFCB0C0C)
    /**
     * The active tile is 0xF2 (242/255 ≈ 95%) over 0x121212, nearly opaque. The default tile is
     * 0x0D (≈5%), so most of the surface shows through it.
     */
    override val touchtileBackgroundActive = Color(0xF2121212)
    override val touchtileBackgroundDefault = Color(0x0D121212)
    override val touchtileContentActive = Color(0xFFFFFFFF)
    override val touchtileContentDefault = Color(0xFF121212)
    /**
     * The numeric suffix is not the alpha percentage. Brand20/15/10 hold 0x26, 0x1A and 0x0D
     * (≈15%, 10%, 5%). OnTonal holds 0x1A, 0x0D and 0x08. OnPrimary holds 0x40, 0x33 and 0x26
     * (≈25%, 20%, 15%). Match ramp steps by the alpha byte.
     */
    override val statelayerBrand20 = Color(0x26FF6600)
    override val statelayerBrand15 = Color(0x1AFF6600)
    override val statelayerBrand10 = Color(0x0DFF6600)
    override val statelayerOnTonal20 = Color(0x1A121212)
    override val statelayerOnTonal15 = Color(0x0D121212)
    override val statelayerOnTonal10 = Color(0x08121212)
    override val statelayerOnPrimary20 = Color(0x40FFFFFF)
    override val statelayerOnPrimary15 = Color(0x33FFFFFF)
    override val statelayerOnPrimary10 = Color(0x26FFFFFF)
    /**
     * Inactive secondary content is 0x40 alpha (≈25%): over 0x121212 for selected tiles and over
     * white for unselected ones. Active secondary content is opaque 0x939393 in both cases.
     */
    override val selecttileOnSurfaceSelectedPrimaryActive = Color(0xFFFFFFFF)
    override val selecttileOnSurfaceSelectedSecondaryActive = Color(0xFF939393)
    override val selecttileOnSurfaceUnselectedPrimaryActive = Color(0xFF121212)
    override val selecttileOnSurfaceUnselectedSecondaryActive = Color(0xFF939393)
    override val selecttileOnSurfaceSelectedPrimaryInactive = Color(0xFFB4B4B4)
    override val selecttileOnSurfaceSelectedSecondaryInactive = Color(0x40121212)
    override val selecttileOnSurfaceUnselectedPrimaryInactive = Color(0xFFB4B4B4)
    override val selecttileOnSurfaceUnselectedSecondaryInactive = Color(0x40FFFFFF)
    /**
     * Selected surfaces are dark grays that differ between active (0x323232) and inactive
     * (0x1D1D1D). Both unselected surfaces are opaque white, so an unselected tile's inactive
     * state comes only from its content colors.
     */
    override val selecttileSurfaceSelectedActive = Color(0xFF323232)
    override val selecttileSurfaceSelectedInactive = Color(0xFF1D1D1D)
    override val selecttileSurfaceUnselectedActive = Color(0xFFFFFFFF)
    override val selecttileSurfaceUnselectedInactive = Color(0xFFFFFFFF)
    /**
     * Both focus tokens are translucent. The first is 0x33 (20%) over 0x121212. The second is 0x26
     * (≈15%) over the brand RGB, the same value as statelayerBrand20 and opacityBrand15.
     */
    override val accessibilityFocusOnSurface = Color(0x33121212)
    override val accessibilityFocusSurface = Color(0x26FF6600)
    /**
     * Interactive surfaces step down from white: default 0xFF, hover 0xF8 and pressed 0xF3 per
     * channel. Inactive 0xFD sits between default and hover. The unnumbered set below holds the
     * same four values.
     */
    override val surfaceInteractiveLevel1Default = Color(0xFFFFFFFF)
    override val surfaceInteractiveLevel1Hover = Color(0xFFF8F8F8)
    override val surfaceInteractiveLevel1Pressed = Color(0xFFF3F3F3)
    override val surfaceInteractiveLevel1Inactive = Color(0xFFFDFDFD)
    override val surfaceInteractiveLevelDefault = Color(0xFFFFFFFF)
    override val surfaceInteractiveLevelHover = Color(0xFFF8F8F8)
    override val surfaceInteractiveLevelPressed = Color(0xFFF3F3F3)
    override val surfaceInteractiveLevelInactive = Color(0xFFFDFDFD)
    /**
     * Regular elevation does not vary with level. Levels 0 to 4 all give 0xFFFFFF, 0xF4F4F4 and
     * 0xE9E9E9 for Option1, Option2 and Option3, which step down by 11 per channel.
     */
    override val surfaceElevationRegularLevel0Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel0Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationRegularLevel0Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationRegularLevel1Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel1Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationRegularLevel1Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationRegularLevel2Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel2Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationRegularLevel2Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationRegularLevel3Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel3Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationRegularLevel3Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationRegularLevel4Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationRegularLevel4Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationRegularLevel4Option3 = Color(0xFFE9E9E9)
    /**
     * Minus1 shifts each option one step darker, to 0xF4, 0xE9 and 0xDF; the last step is 10. So
     * Minus1 Option1 equals Option2 at every other level.
     */
    override val surfaceElevationRegularLevelMinus1Option1 = Color(0xFFF4F4F4)
    override val surfaceElevationRegularLevelMinus1Option2 = Color(0xFFE9E9E9)
    override val surfaceElevationRegularLevelMinus1Option3 = Color(0xFFDFDFDF)
    /**
     * Black elevation does vary by level. Option1 climbs 0x1D, 0x27, 0x32, 0x3D and 0x48 from
     * level 0 to 4. Option2 is always the step below Option1, and Option3 the step above. For
     * example, Level2 is 0x323232 with 0x272727 and 0x3D3D3D, and Level4 Option3 reaches 0x535353.
     */
    override val surfaceElevationBlackLevel0Option1 = Color(0xFF1D1D1D)
    override val surfaceElevationBlackLevel0Option2 = Color(0xFF121212)
    override val surfaceElevationBlackLevel0Option3 = Color(0xFF272727)
    override val surfaceElevationBlackLevel1Option1 = Color(0xFF272727)
    override val surfaceElevationBlackLevel1Option2 = Color(0xFF1D1D1D)
    override val surfaceElevationBlackLevel1Option3 = Color(0xFF323232)
    override val surfaceElevationBlackLevel2Option1 = Color(0xFF323232)
    override val surfaceElevationBlackLevel2Option2 = Color(0xFF272727)
    override val surfaceElevationBlackLevel2Option3 = Color(0xFF3D3D3D)
    override val surfaceElevationBlackLevel3Option1 = Color(0xFF3D3D3D)
    override val surfaceElevationBlackLevel3Option2 = Color(0xFF323232)
    override val surfaceElevationBlackLevel3Option3 = Color(0xFF484848)
    override val surfaceElevationBlackLevel4Option1 = Color(0xFF484848)
    override val surfaceElevationBlackLevel4Option2 = Color(0xFF3D3D3D)
    override val surfaceElevationBlackLevel4Option3 = Color(0xFF535353)
    /**
     * All three Minus1 options collapse to the same 0x121212, unlike every other level.
     */
    override val surfaceElevationBlackLevelMinus1Option1 = Color(0xFF121212)
    override val surfaceElevationBlackLevelMinus1Option2 = Color(0xFF121212)
    override val surfaceElevationBlackLevelMinus1Option3 = Color(0xFF121212)
    /**
     * White elevation repeats the regular set level for level and option for option, so in this
     * palette the two families are interchangeable.
     */
    override val surfaceElevationWhiteLevel0Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationWhiteLevel0Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationWhiteLevel0Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationWhiteLevel1Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationWhiteLevel1Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationWhiteLevel1Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationWhiteLevel2Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationWhiteLevel2Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationWhiteLevel2Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationWhiteLevel3Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationWhiteLevel3Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationWhiteLevel3Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationWhiteLevel4Option1 = Color(0xFFFFFFFF)
    override val surfaceElevationWhiteLevel4Option2 = Color(0xFFF4F4F4)
    override val surfaceElevationWhiteLevel4Option3 = Color(0xFFE9E9E9)
    override val surfaceElevationWhiteLevelMinus1Option1 = Color(0xFFF4F4F4)
    override val surfaceElevationWhiteLevelMinus1Option2 = Color(0xFFE9E9E9)
    override val surfaceElevationWhiteLevelMinus1Option3 = Color(0xFFDFDFDF)
    /**
     * Inverse elevation repeats the black set exactly, including the collapsed Minus1 level.
     */
    override val surfaceElevationInverseLevel0Option1 = Color(0xFF1D1D1D)
    override val surfaceElevationInverseLevel0Option2 = Color(0xFF121212)
    override val surfaceElevationInverseLevel0Option3 = Color(0xFF272727)
    override val surfaceElevationInverseLevel1Option1 = Color(0xFF272727)
    override val surfaceElevationInverseLevel1Option2 = Color(0xFF1D1D1D)
    override val surfaceElevationInverseLevel1Option3 = Color(0xFF323232)
    override val surfaceElevationInverseLevel2Option1 = Color(0xFF323232)
    override val surfaceElevationInverseLevel2Option2 = Color(0xFF272727)
    override val surfaceElevationInverseLevel2Option3 = Color(0xFF3D3D3D)
    override val surfaceElevationInverseLevel3Option1 = Color(0xFF3D3D3D)
    override val surfaceElevationInverseLevel3Option2 = Color(0xFF323232)
    override val surfaceElevationInverseLevel3Option3 = Color(0xFF484848)
    override val surfaceElevationInverseLevel4Option1 = Color(0xFF484848)
    override val surfaceElevationInverseLevel4Option2 = Color(0xFF3D3D3D)
    override val surfaceElevationInverseLevel4Option3 = Color(0xFF535353)
    override val surfaceElevationInverseLevelMinus1Option1 = Color(0xFF121212)
    override val surfaceElevationInverseLevelMinus1Option2 = Color(0xFF121212)
    override val surfaceElevationInverseLevelMinus1Option3 = Color(0xFF121212)
    /**
     * The departure, arrival and intermediate markers hold the same values as the waypoint tokens
     * near the end of the class. Editing one set without the other makes markers and waypoints
     * differ.
     */
    override val markerDepartureBackground = Color(0xFF3958F2)
    override val markerDepartureContent = Color(0xFFFFFFFF)
    override val markerArrivalBackground = Color(0xFF89B82C)
    override val markerArrivalContent = Color(0xFFFFFFFF)
    override val markerPoiEntertainmentBackground = Color(0xFFF85F9F)
    override val markerPoiEntertainmentContent = Color(0xFFFFFFFF)
    override val markerPoiEducationBackground = Color(0xFF2898F0)
    override val markerPoiEducationContent = Color(0xFFFFFFFF)
    override val markerPoiMedicalBackground = Color(0xFFEA8796)
    override val markerPoiMedicalContent = Color(0xFFFFFFFF)
    override val markerPoiCommercialBackground = Color(0xFF3958F2)
    override val markerPoiCommercialContent = Color(0xFFFFFFFF)
    override val markerPoiStoresBackground = Color(0xFFB368CC)
    override val markerPoiStoresContent = Color(0xFFFFFFFF)
    override val markerPoiOfficialBackground = Color(0xFFBEBEBE)
    override val markerPoiOfficialContent = Color(0xFFFFFFFF)
    /**
     * From food through parking, and for the fallback, content is 0x121212. The POI kinds above
     * and parks use white content. Parks shares 0xFF89B82C with the arrival marker and
     * colorsSurfaceEmphasisGrass.
     */
    override val markerPoiFoodBackground = Color(0xFFFFA061)
    override val markerPoiFoodContent = Color(0xFF121212)
    override val markerPoiGasBackground = Color(0xFFF24D4D)
    override val markerPoiGasContent = Color(0xFF121212)
    override val markerPoiSportBackground = Color(0xFFFFDD22)
    override val markerPoiSportContent = Color(0xFF121212)
    override val markerPoiHomeBackground = Color(0xFFD9B8E6)
    override val markerPoiHomeContent = Color(0xFF121212)
    override val markerPoiWorkBackground = Color(0xFF65D04F)
    override val markerPoiWorkContent = Color(0xFF121212)
    override val markerPoiParkingBackground = Color(0xFFE9BD7A)
    override val markerPoiParkingContent = Color(0xFF121212)
    override val markerPoiParksBackground = Color(0xFF89B82C)
    override val markerPoiParksContent = Color(0xFFFFFFFF)
    override val markerPoiFallbackBackground = Color(0xFFD4D4D4)
    override val markerPoiFallbackContent = Color(0xFF121212)
    /**
     * This is the only marker with an opaque white background, paired with 0x121212 content.
     */
    override val markerIntermediateBackground = Color(0xFFFFFFFF)
    override val markerIntermediateContent = Color(0xFF121212)
    /**
     * Hovered 0xE55C00 scales each brand channel to about 90% (229/255 and 92/102). Pressed
     * 0x963C00 scales it to about 59% (150/255 and 60/102). Inactive 0xFF9249 is lighter. Hovered
     * and pressed equal buttonPrimaryBackgroundHover and buttonPrimaryBackgroundPressed.
     */
    override val brandPrimaryModedDefault = Color(0xFFFF6600)
    override val brandPrimaryModedHovered = Color(0xFFE55C00)
    override val brandPrimaryModedPressed = Color(0xFF963C00)
    override val brandPrimaryModedInactive = Color(0xFFFF9249)
    /**
     * 0xFFCCAA recurs in the tonal unselected toggle containers, the selected toggable chip and
     * the active segmented control. 0xFFF7F2 recurs as colorsSurfaceMutedOrange and as the filled
     * unselected toggle container.
     */
    override val brandPrimaryTonalDefault = Color(0xFFFFCCAA)
    override val brandPrimaryTonalInactive = Color(0xFFFFF7F2)
    override val brandPrimaryDefault = Color(0xFFFF6600)
    /**
     * Although isLight is true, the brand backgrounds other than White and Branded are dark:
     * 0x121212 or 0x1D1D1D. The Adapted and Contrast variants all have alpha 0xFF, so their
     * Transparent and Opaque forms draw identically.
     */
    override val brandBackgroundDefault = Color(0xFF121212)
    override val brandBackgroundWhite = Color(0xFFFFFFFF)
    override val brandBackgroundBranded = Color(0xFFFF6600)
    override val brandBackgroundSecondary = Color(0xFF1D1D1D)
    override val brandBackgroundAdaptedTransparent = Color(0xFF121212)
    override val brandBackgroundAdaptedOpaque = Color(0xFF121212)
    override val brandBackgroundContrastTransparent = Color(0xFF121212)
    override val brandBackgroundContrastOpaque = Color(0xFF121212)
    override val brandBorderDefault = Color(0x33FFFFFF)
    override val brandBorderInactive = Color(0x0DFFFFFF)
    override val brandBorderHover = Color(0x66FFFFFF)
    override val brandBorderPressed = Color(0x99FFFFFF)
    /**
     * The alphas 0x26, 0x1A and 0x0D (38, 26 and 13 of 255) match opacitiesWhite15,
     * opacitiesWhite10 and opacitiesWhite5.
     */
    override val brandBackgroundContrastOpacity15 = Color(0x26FFFFFF)
    override val brandBackgroundContrastOpacity10 = Color(0x1AFFFFFF)
    override val brandBackgroundContrastOpacity5 = Color(0x0DFFFFFF)
    /**
     * These values equal inputFieldBackgroundBrand*, with Default matching Active: transparent,
     * then white at 0x1A, 0x4D and 0x08 for hover, pressed and inactive.
     */
    override val brandSurfaceDefault = Color(0x00FFFFFF)
    override val brandSurfaceHover = Color(0x1AFFFFFF)
    override val brandSurfacePressed = Color(0x4DFFFFFF)
    override val brandSurfaceInactive = Color(0x08FFFFFF)
    /**
     * Opaque 0xF4F4F4 is also the inactive background of the primary, secondary and danger buttons
     * and of the regular input field.
     */
    override val backgroundInactive = Color(0xFFF4F4F4)
    override val contentBlackDefault = Color(0xFF121212)
    override val contentBlackInactive = Color(0xFFB4B4B4)
    override val contentWhiteDefault = Color(0xFFFFFFFF)
    override val contentWhiteInactive = Color(0xFFB4B4B4)
    /**
     * Regular and Inverse swap their defaults (0x121212 versus white) but share inactive 0xB4B4B4.
     * The Black and White content tokens above hold the same pairs.
     */
    override val contentPrimaryRegularDefault = Color(0xFF121212)
    override val contentPrimaryRegularInactive = Color(0xFFB4B4B4)
    override val contentPrimaryInverseDefault = Color(0xFFFFFFFF)
    override val contentPrimaryInverseInactive = Color(0xFFB4B4B4)
    /**
     * Secondary content keeps opaque 0x939393 as its default in both modes. Only the inactive
     * value differs: 0x40 alpha over 0x121212, or over white.
     */
    override val contentSecondaryRegularDefault = Color(0xFF939393)
    override val contentSecondaryRegularInactive = Color(0x40121212)
    override val contentSecondaryInverseDefault = Color(0xFF939393)
    override val contentSecondaryInverseInactive = Color(0x40FFFFFF)
    /**
     * onBrandDefault is 0x121212. The other on-brand tokens are opaque white, apart from the
     * half-transparent placeholder.
     */
    override val onBrandDefault = Color(0xFF121212)
    override val onBrandPlaceholder = Color(0x80FFFFFF)
    override val onBrandContrast = Color(0xFFFFFFFF)
    override val onBrandAdapted = Color(0xFFFFFFFF)
    override val onBrandContent = Color(0xFFFFFFFF)
    /**
     * The primary button puts 0x121212 content on a brand-RGB background. Its hover and pressed
     * backgrounds copy the brandPrimaryModed states, and inactive drops to 0xF4F4F4 with 0xB4B4B4
     * content.
     */
    override val buttonPrimaryContentDefault = Color(0xFF121212)
    override val buttonPrimaryContentInactive = Color(0xFFB4B4B4)
    override val buttonPrimaryBackgroundDefault = Color(0xFFFF6600)
    override val buttonPrimaryBackgroundHover = Color(0xFFE55C00)
    override val buttonPrimaryBackgroundPressed = Color(0xFF963C00)
    override val buttonPrimaryBackgroundInactive = Color(0xFFF4F4F4)
    override val buttonSecondaryContentDefault = Color(0xFF121212)
    override val buttonSecondaryContentInactive = Color(0xFFB4B4B4)
    /**
     * The secondary states are not ordered by lightness. Hover 0xA9A9A9 is darker than pressed
     * 0xBEBEBE, and both are darker than default 0xE9E9E9.
     */
    override val buttonSecondaryBackgroundDefault = Color(0xFFE9E9E9)
    override val buttonSecondaryBackgroundHover = Color(0xFFA9A9A9)
    override val buttonSecondaryBackgroundPressed = Color(0xFFBEBEBE)
    override val buttonSecondaryBackgroundInactive = Color(0xFFF4F4F4)
    override val buttonTertiaryContentDefault = Color(0xFF121212)
    override val buttonTertiaryContentInactive = Color(0xFFB4B4B4)
    /**
     * Tertiary buttons are transparent at rest and when inactive. They tint with 0x121212 at 0x0D
     * (≈5%) on hover and 0x26 (≈15%) on pressed, so their look depends on the surface beneath.
     */
    override val buttonTertiaryBackgroundDefault = Color(0x00FFFFFF)
    override val buttonTertiaryBackgroundHover = Color(0x0D121212)
    override val buttonTertiaryBackgroundPressed = Color(0x26121212)
    override val buttonTertiaryBackgroundInactive = Color(0x00FFFFFF)
    override val buttonDangerContentDefault = Color(0xFFFFFFFF)
    override val buttonDangerContentInactive = Color(0xFFB4B4B4)
    /**
     * These values equal feedbackDangerSurfaceDefault, Hover and Pressed as separate literals, so
     * editing one set leaves the other unchanged.
     */
    override val buttonDangerBackgroundDefault = Color(0xFFAB0303)
    override val buttonDangerBackgroundHover = Color(0xFF9B0000)
    override val buttonDangerBackgroundPressed = Color(0xFF6B0000)
    override val buttonDangerBackgroundInactive = Color(0xFFF4F4F4)
    /**
     * Filled selected and unselected content are both 0x121212, so in the filled style only the
     * container changes on selection: brand RGB, 0xFFF7F2, or 0x0D121212 when inactive.
     */
    override val buttonToggableContentFilledSelected = Color(0xFF121212)
    override val buttonToggableContentFilledUnselected = Color(0xFF121212)
    override val buttonToggableContentFilledInactive = Color(0xFFB4B4B4)
    override val buttonToggableContainerFilledSelected = Color(0xFFFF6600)
    override val buttonToggableContainerFilledUnselected = Color(0xFFFFF7F2)
    override val buttonToggableContainerFilledInactive = Color(0x0D121212)
    override val buttonToggableContentOutlineSelected = Color(0xFFFFFFFF)
    override val buttonToggableContentOutlineUnselected = Color(0xFF121212)
    override val buttonToggableContentOutlineInactive = Color(0xFFB4B4B4)
    override val buttonToggableContainerOutlineSelected = Color(0xFF1D1D1D)
    override val buttonToggableContainerOutlineUnselected = Color(0x00FFFFFF)
    override val buttonToggableContainerOutlineBorder = Color(0x1A121212)
    override val buttonToggableContainerTonalInactive = Color(0x08121212)
    /**
     * Tonal selection switches to a 0x1D1D1D container with white content. Unselected is 0xFFCCAA
     * with 0x121212 content.
     */
    override val buttonToggableContainerTonalSelected = Color(0xFF1D1D1D)
    override val buttonToggableContainerTonalUnselected = Color(0xFFFFCCAA)
    override val buttonToggableContainerStandardInactive = Color(0x08121212)
    override val buttonToggableContainerStandardSelected = Color(0xFFFF6600)
    override val buttonToggableContainerStandardUnselected = Color(0x00FFFFFF)
    override val buttonToggableContentTonalInactive = Color(0xFFB4B4B4)
    override val buttonToggableContentTonalSelected = Color(0xFFFFFFFF)
    override val buttonToggableContentTonalUnselected = Color(0xFF121212)
    override val buttonToggableContentStandardInactive = Color(0xFFB4B4B4)
    /**
     * The standard style moves the brand color between parts. Selected puts 0x121212 content on a
     * brand-RGB container. Unselected puts brand-RGB content on a transparent container.
     */
    override val buttonToggableContentStandardSelected = Color(0xFF121212)
    override val buttonToggableContentStandardUnselected = Color(0xFFFF6600)
    /**
     * Selected selectable chips use an ≈95% 0x121212 background with white content. When inactive,
     * the background drops to 0x4D (≈30%) and the content to 0x80121212. Unselected backgrounds
     * are faint 0x0D and 0x08 tints.
     */
    override val chipSelectableContentSelectedDefault = Color(0xFFFFFFFF)
    override val chipSelectableContentSelectedInactive = Color(0x80121212)
    override val chipSelectableContentUnselectedDefault = Color(0xFF939393)
    override val chipSelectableContentUnselectedInactive = Color(0x40121212)
    override val chipSelectableBackgroundSelectedDefault = Color(0xF2121212)
    override val chipSelectableBackgroundSelectedInactive = Color(0x4D121212)
    override val chipSelectableBackgroundUnselectedDefault = Color(0x0D121212)
    override val chipSelectableBackgroundUnselectedInactive = Color(0x08121212)
    /**
     * The toggable chip takes its selected backgrounds from the tonal brand pair, 0xFFCCAA and
     * 0xFFF7F2.
     */
    override val chipToggableContentSelectedDefault = Color(0xFF121212)
    override val chipToggableContentSelectedInactive = Color(0xFFB4B4B4)
    override val chipToggableContentUnselectedDefault = Color(0xFF939393)
    override val chipToggableContentUnselectedInactive = Color(0x40121212)
    override val chipToggableBackgroundSelectedDefault = Color(0xFFFFCCAA)
    override val chipToggableBackgroundSelectedInactive = Color(0xFFFFF7F2)
    override val chipToggableBackgroundUnselectedDefault = Color(0x0D121212)
    override val chipToggableBackgroundUnselectedInactive = Color(0x08121212)
    /**
     * Every active content value is 0x121212 except the text style, which uses the brand RGB.
     * Every inactive content value is 0xB4B4B4.
     */
    override val buttonStandardContentFilledActive = Color(0xFF121212)
    override val buttonStandardContentFilledInactive = Color(0xFFB4B4B4)
    override val buttonStandardContentOutlineActive = Color(0xFF121212)
    override val buttonStandardContentOutlineInactive = Color(0xFFB4B4B4)
    override val buttonStandardContentTonalActive = Color(0xFF121212)
    override val buttonStandardContentTonalInactive = Color(0xFFB4B4B4)
    override val buttonStandardContentTextActive = Color(0xFFFF6600)
    override val buttonStandardContentTextInactive = Color(0xFFB4B4B4)
    override val buttonStandardContentBrandedActive = Color(0xFF121212)
    override val buttonStandardContentBrandedInactive = Color(0xFFB4B4B4)
    /**
     * Inactive containers are translucent 0x121212 tints (0x0D or 0x08). The elevation entries are
     * opaque white, the branded entry is the brand RGB, and the outline and text backgrounds are
     * transparent.
     */
    override val buttonStandardContainerFilledInactive = Color(0x0D121212)
    override val buttonStandardContainerFilledElevation = Color(0xFFFFFFFF)
    override val buttonStandardContainerOutlineBorder = Color(0x1A121212)
    override val buttonStandardContainerOutlineBackground = Color(0x00FFFFFF)
    override val buttonStandardContainerTonalInactive = Color(0x08121212)
    override val buttonStandardContainerTonalActive = Color(0xFFFFCCAA)
    override val buttonStandardContainerBrandedInactive = Color(0x0D121212)
    override val buttonStandardContainerBrandedBranded = Color(0xFFFF6600)
    override val buttonStandardContainerBrandedElevation = Color(0xFFFFFFFF)
    override val buttonStandardContainerTextBackground = Color(0x00FFFFFF)
    /**
     * For the shared styles these repeat the button-standard values. The extra standard style has
     * 0x121212 active content on a transparent container.
     */
    override val iconButtonStandardContentFilledActive = Color(0xFF121212)
    override val iconButtonStandardContentFilledInactive = Color(0xFFB4B4B4)
    override val iconButtonStandardContentOutlineActive = Color(0xFF121212)
    override val iconButtonStandardContentOutlineInactive = Color(0xFFB4B4B4)
    override val iconButtonStandardContentTonalActive = Color(0xFF121212)
    override val iconButtonStandardContentTonalInactive = Color(0xFFB4B4B4)
    override val iconButtonStandardContentBrandedActive = Color(0xFF121212)
    override val iconButtonStandardContentBrandedInactive = Color(0xFFB4B4B4)
    override val iconButtonStandardContentStandardActive = Color(0xFF121212)
    override val iconButtonStandardContentStandardInactive = Color(0xFFB4B4B4)
    override val iconButtonStandardContainerFilledInactive = Color(0x0D121212)
    override val iconButtonStandardContainerFilledElevation = Color(0xFFFFFFFF)
    override val iconButtonStandardContainerOutlineBorder = Color(0x1A121212)
    override val iconButtonStandardContainerOutlineBackground = Color(0x00FFFFFF)
    override val iconButtonStandardContainerBrandedBranded = Color(0xFFFF6600)
    override val iconButtonStandardContainerBrandedInactive = Color(0x0D121212)
    override val iconButtonStandardContainerTonalBackground = Color(0xFFFFCCAA)
    override val iconButtonStandardContainerTonalInactive = Color(0x08121212)
    override val iconButtonStandardContainerStandardBackground = Color(0x00FFFFFF)
    /**
     * Filled, outline and tonal values match the button toggable tokens exactly. In the standard
     * style, selected content is the brand RGB and unselected content is 0x121212, the reverse of
     * buttonToggableContentStandard*.
     */
    override val iconButtonToggableContentFilledSelected = Color(0xFF121212)
    override val iconButtonToggableContentFilledUnselected = Color(0xFF121212)
    override val iconButtonToggableContentFilledInactive = Color(0xFFB4B4B4)
    override val iconButtonToggableContainerFilledSelected = Color(0xFFFF6600)
    override val iconButtonToggableContainerFilledUnselected = Color(0xFFFFF7F2)
    override val iconButtonToggableContainerFilledInactive = Color(0x0D121212)
    override val iconButtonToggableContentOutlineSelected = Color(0xFFFFFFFF)
    override val iconButtonToggableContentOutlineUnselected = Color(0xFF121212)
    override val iconButtonToggableContentOutlineInactive = Color(0xFFB4B4B4)
    override val iconButtonToggableContainerOutlineSelected = Color(0xFF1D1D1D)
    override val iconButtonToggableContainerOutlineUnselected = Color(0x00FFFFFF)
    override val iconButtonToggableContainerOutlineBorder = Color(0x1A121212)
    override val iconButtonToggableContainerTonalInactive = Color(0x08121212)
    override val iconButtonToggableContainerTonalSelected = Color(0xFF1D1D1D)
    override val iconButtonToggableContainerTonalUnselected = Color(0xFFFFCCAA)
    override val iconButtonToggableContentTonalInactive = Color(0xFFB4B4B4)
    override val iconButtonToggableContentTonalSelected = Color(0xFFFFFFFF)
    override val iconButtonToggableContentTonalUnselected = Color(0xFF121212)
    override val iconButtonToggableContentStandardInactive = Color(0xFFB4B4B4)
    override val iconButtonToggableContentStandardSelected = Color(0xFFFF6600)
    override val iconButtonToggableContentStandardUnselected = Color(0xFF121212)
    override val iconButtonToggableContainerStandardBackground = Color(0x00FFFFFF)
    /**
     * Each muted pair puts a pale opaque surface under a darker color of the same family. The nine
     * pairs reappear as tagCustomBackground/Content, where Cobalt is named Indigo.
     */
    override val colorsSurfaceMutedRed = Color(0xFFFFD9D9)
    override val colorsOnSurfaceMutedRed = Color(0xFF8B0000)
    override val colorsSurfaceMutedGreen = Color(0xFFE1FFDB)
    override val colorsOnSurfaceMutedGreen = Color(0xFF177204)
    override val colorsSurfaceMutedYellow = Color(0xFFFFF9D9)
    override val colorsOnSurfaceMutedYellow = Color(0xFF9F8400)
    override val colorsSurfaceMutedBlue = Color(0xFFD9F2FF)
    override val colorsOnSurfaceMutedBlue = Color(0xFF01578E)
    override val colorsSurfaceMutedCobalt = Color(0xFFD9DFFF)
    override val colorsOnSurfaceMutedCobalt = Color(0xFF0726BC)
    override val colorsSurfaceMutedPurple = Color(0xFFFCF2FF)
    override val colorsOnSurfaceMutedPurple = Color(0xFF701291)
    override val colorsSurfaceMutedPink = Color(0xFFFFD9E9)
    override val colorsOnSurfaceMutedPink = Color(0xFFBC0753)
    override val colorsSurfaceMutedOrange = Color(0xFFFFF7F2)
    override val colorsOnSurfaceMutedOrange = Color(0xFFCB5100)
    override val colorsSurfaceMutedGrass = Color(0xFFF2FFD9)
    override val colorsOnSurfaceMutedGrass = Color(0xFF4D7204)
    /**
     * Emphasis surfaces are opaque. Their on-surface color is white, except for yellow and orange,
     * which use 0x121212.
     */
    override val colorsSurfaceEmphasisRed = Color(0xFFEB2121)
    override val colorsOnSurfaceEmphasisRed = Color(0xFFFFFFFF)
    override val colorsSurfaceEmphasisGreen = Color(0xFF43B82C)
    override val colorsOnSurfaceEmphasisGreen = Color(0xFFFFFFFF)
    override val colorsSurfaceEmphasisYellow = Color(0xFFFFDD22)
    override val colorsOnSurfaceEmphasisYellow = Color(0xFF121212)
    override val colorsSurfaceEmphasisBlue = Color(0xFF2898F0)
    override val colorsOnSurfaceEmphasisBlue = Color(0xFFFFFFFF)
    override val colorsSurfaceEmphasisCobalt = Color(0xFF3958F2)
    override val colorsOnSurfaceEmphasisCobalt = Color(0xFFFFFFFF)
    override val colorsSurfaceEmphasisPurple = Color(0xFFB368CC)
    override val colorsOnSurfaceEmphasisPurple = Color(0xFFFFFFFF)
    override val colorsSurfaceEmphasisPink = Color(0xFFF23986)
    override val colorsOnSurfaceEmphasisPink = Color(0xFFFFFFFF)
    override val colorsSurfaceEmphasisOrange = Color(0xFFFFA061)
    override val colorsOnSurfaceEmphasisOrange = Color(0xFF121212)
    override val colorsSurfaceEmphasisGrass = Color(0xFF89B82C)
    override val colorsOnSurfaceEmphasisGrass = Color(0xFFFFFFFF)
    /**
     * Dropdown items tint 0x121212 at 0x0D on hover and 0x1A on pressed. Active content switches
     * to the brand RGB.
     */
    override val dropdownItemBackgroundDefault = Color(0x00FFFFFF)
    override val dropdownItemBackgroundHover = Color(0x0D121212)
    override val dropdownItemBackgroundPressed = Color(0x1A121212)
    override val dropdownItemContentDefault = Color(0xFF121212)
    override val dropdownItemContentActive = Color(0xFFFF6600)
    /**
     * Default and inactive backgrounds are both transparent. Those two states differ only in
     * border alpha (0x80 versus 0x1A) and content (0x121212 versus 0xB4B4B4).
     */
    override val segmentedcontrolBackgroundActive = Color(0xFFFFCCAA)
    override val segmentedcontrolBackgroundDefault = Color(0x00FFFFFF)
    override val segmentedcontrolBackgroundInactive = Color(0x00FFFFFF)
    override val segmentedcontrolBorderDefault = Color(0x80121212)
    override val segmentedcontrolBorderInactive = Color(0x1A121212)
    override val segmentedcontrolContentActive = Color(0xFF121212)
    override val segmentedcontrolContentDefault = Color(0xFF121212)
    override val segmentedcontrolContentInactive = Color(0xFFB4B4B4)
    /**
     * Every feedback family uses the same layout: three surface states, dark/medium/subtle content
     * and three link states. The hover and pressed surfaces are darker than the default, as in
     * 0xAB0303, 0x9B0000 and 0x6B0000.
     */
    override val feedbackDangerSurfaceDefault = Color(0xFFAB0303)
    override val feedbackDangerSurfaceHover = Color(0xFF9B0000)
    override val feedbackDangerSurfacePressed = Color(0xFF6B0000)
    override val feedbackDangerContentDark = Color(0xFF2B0000)
    override val feedbackDangerContentMedium = Color(0xFF8B0000)
    override val feedbackDangerContentSubtle = Color(0xFFFFD9D9)
    /**
     * Links copy other members of the family: default equals ContentDark, hover equals
     * SurfacePressed and pressed equals SurfaceDefault. Every family below follows this rule, so
     * recoloring a family means changing those copies together.
     */
    override val feedbackDangerLinkDefault = Color(0xFF2B0000)
    override val feedbackDangerLinkHover = Color(0xFF6B0000)
    override val feedbackDangerLinkPressed = Color(0xFFAB0303)
    override val feedbackWarningSurfaceDefault = Color(0xFFEAC200)
    override val feedbackWarningSurfaceHover = Color(0xFFDAB500)
    override val feedbackWarningSurfacePressed = Color(0xFF9F8400)
    override val feedbackWarningContentDark = Color(0xFF2B2400)
    override val feedbackWarningContentMedium = Color(0xFFCAA800)
    override val feedbackWarningContentSubtle = Color(0xFFFFF9D9)
    override val feedbackWarningLinkDefault = Color(0xFF2B2400)
    override val feedbackWarningLinkHover = Color(0xFF9F8400)
    override val feedbackWarningLinkPressed = Color(0xFFEAC200)
    override val feedbackSuccessSurfaceDefault = Color(0xFF20890B)
    override val feedbackSuccessSurfaceHover = Color(0xFF1B7E07)
    override val feedbackSuccessSurfacePressed = Color(0xFF105A01)
    override val feedbackSuccessContentDark = Color(0xFF072B00)
    override val feedbackSuccessContentMedium = Color(0xFF177204)
    override val feedbackSuccessContentSubtle = Color(0xFFE1FFDB)
    override val feedbackSuccessLinkDefault = Color(0xFF072B00)
    override val feedbackSuccessLinkHover = Color(0xFF105A01)
    override val feedbackSuccessLinkPressed = Color(0xFF20890B)
    override val feedbackInformationSurfaceDefault = Color(0xFF066AAE)
    override val feedbackInformationSurfaceHover = Color(0xFF03619E)
    override val feedbackInformationSurfacePressed = Color(0xFF00456D)
    override val feedbackInformationContentDark = Color(0xFF001D2B)
    override val feedbackInformationContentMedium = Color(0xFF01578E)
    override val feedbackInformationContentSubtle = Color(0xFFD9F2FF)
    override val feedbackInformationLinkDefault = Color(0xFF001D2B)
    override val feedbackInformationLinkHover = Color(0xFF00456D)
    override val feedbackInformationLinkPressed = Color(0xFF066AAE)
    /**
     * Neutral subtle content is the only translucent subtle value, 0x1A (≈10%) over 0x121212. The
     * other families use opaque pale colors here.
     */
    override val feedbackNeutralSurfaceDefault = Color(0xFF939393)
    override val feedbackNeutralSurfaceHover = Color(0xFF888888)
    override val feedbackNeutralSurfacePressed = Color(0xFF686868)
    override val feedbackNeutralContentDark = Color(0xFF3D3D3D)
    override val feedbackNeutralContentMedium = Color(0xFF7E7E7E)
    override val feedbackNeutralContentSubtle = Color(0x1A121212)
    override val feedbackNeutralLinkDefault = Color(0xFF3D3D3D)
    override val feedbackNeutralLinkHover = Color(0xFF686868)
    override val feedbackNeutralLinkPressed = Color(0xFF939393)
    override val feedbackPromotionSurfaceDefault = Color(0xFF8825AA)
    override val feedbackPromotionSurfaceHover = Color(0xFF7E17A1)
    override val feedbackPromotionSurfacePressed = Color(0xFF560970)
    override val feedbackPromotionContentDark = Color(0xFF22002E)
    override val feedbackPromotionContentMedium = Color(0xFF701291)
    override val feedbackPromotionContentSubtle = Color(0xFFFCF2FF)
    override val feedbackPromotionLinkDefault = Color(0xFF22002E)
    override val feedbackPromotionLinkHover = Color(0xFF560970)
    override val feedbackPromotionLinkPressed = Color(0xFF8825AA)
    /**
     * Each callout background equals its family's ContentSubtle, and the callout content equals
     * its ContentDark; danger, for example, is 0xFFD9D9 with 0x2B0000.
     */
    override val calloutDangerBackground = Color(0xFFFFD9D9)
    override val calloutDangerContent = Color(0xFF2B0000)
    override val calloutInformationBackground = Color(0xFFD9F2FF)
    override val calloutInformationContent = Color(0xFF001D2B)
    override val calloutNeutralBackground = Color(0x1A121212)
    override val calloutNeutralContent = Color(0xFF3D3D3D)
    override val calloutPromotionBackground = Color(0xFFFCF2FF)
    override val calloutPromotionContent = Color(0xFF22002E)
    override val calloutSuccessBackground = Color(0xFFE1FFDB)
    override val calloutSuccessContent = Color(0xFF072B00)
    override val calloutWarningBackground = Color(0xFFFFF9D9)
    override val calloutWarningContent = Color(0xFF2B2400)
    /**
     * Status tags repeat the callout values state for state.
     */
    override val tagStatusBackgroundDanger = Color(0xFFFFD9D9)
    override val tagStatusContentDanger = Color(0xFF2B0000)
    override val tagStatusBackgroundInformation = Color(0xFFD9F2FF)
    override val tagStatusContentInformation = Color(0xFF001D2B)
    override val tagStatusBackgroundNeutral = Color(0x1A121212)
    override val tagStatusContentNeutral = Color(0xFF3D3D3D)
    override val tagStatusBackgroundPromotion = Color(0xFFFCF2FF)
    override val tagStatusContentPromotion = Color(0xFF22002E)
    override val tagStatusBackgroundSuccess = Color(0xFFE1FFDB)
    override val tagStatusContentSuccess = Color(0xFF072B00)
    override val tagStatusBackgroundWarning = Color(0xFFFFF9D9)
    override val tagStatusContentWarning = Color(0xFF2B2400)
    /**
     * The red content value 0x8B0000 is also inputFieldBorderDanger,
     * controlsActiveBackgroundDanger and controlsActiveBorderDanger.
     */
    override val tagCustomBackgroundRed = Color(0xFFFFD9D9)
    override val tagCustomContentRed = Color(0xFF8B0000)
    override val tagCustomBackgroundGreen = Color(0xFFE1FFDB)
    override val tagCustomContentGreen = Color(0xFF177204)
    override val tagCustomBackgroundYellow = Color(0xFFFFF9D9)
    override val tagCustomContentYellow = Color(0xFF9F8400)
    override val tagCustomBackgroundBlue = Color(0xFFD9F2FF)
    override val tagCustomContentBlue = Color(0xFF01578E)
    override val tagCustomBackgroundIndigo = Color(0xFFD9DFFF)
    override val tagCustomContentIndigo = Color(0xFF0726BC)
    override val tagCustomBackgroundPurple = Color(0xFFFCF2FF)
    override val tagCustomContentPurple = Color(0xFF701291)
    override val tagCustomBackgroundPink = Color(0xFFFFD9E9)
    override val tagCustomContentPink = Color(0xFFBC0753)
    override val tagCustomBackgroundOrange = Color(0xFFFFF7F2)
    override val tagCustomContentOrange = Color(0xFFCB5100)
    override val tagCustomBackgroundGrass = Color(0xFFF2FFD9)
    override val tagCustomContentGrass = Color(0xFF4D7204)
    /**
     * The active container goes from 0x33121212 (20%) to opaque 0xFF20890B, the same value as
     * feedbackSuccessSurfaceDefault.
     */
    override val toggleActiveContainerBackgroundDefault = Color(0x33121212)
    override val toggleActiveContainerBackgroundActive = Color(0xFF20890B)
    override val toggleActiveHandleBackgroundDefault = Color(0xFFFFFFFF)
    override val toggleActiveLabelsDefault = Color(0x99121212)
    override val toggleActiveLabelsActive = Color(0xFFFFFFFF)
    override val toggleInactiveContainerBackground = Color(0x33121212)
    /**
     * The inactive handle uses the container's own 0x33121212. Stacked on that container, two 20%
     * layers give about 1 − 0.8 × 0.8 = 36% coverage.
     */
    override val toggleInactiveHandleBackgroundDefault = Color(0x33121212)
    override val toggleInactiveLabels = Color(0xFFB4B4B4)
    /**
     * Selected controls use opaque 0x121212 for both background and border. Inactive selected
     * background and inactive border are both 0xF4F4F4.
     */
    override val controlsActiveBackgroundSelected = Color(0xFF121212)
    override val controlsActiveBackgroundUnselected = Color(0x00FFFFFF)
    override val controlsActiveBackgroundDanger = Color(0xFF8B0000)
    override val controlsActiveIndicatorCheckbox = Color(0xFFFFFFFF)
    override val controlsActiveIndicatorRadio = Color(0xFF121212)
    override val controlsActiveBorderSelected = Color(0xFF121212)
    override val controlsActiveBorderUnselected = Color(0x33121212)
    override val controlsActiveBorderDanger = Color(0xFF8B0000)
    override val controlsInactiveBackgroundSelected = Color(0xFFF4F4F4)
    override val controlsInactiveBackgroundUnselected = Color(0x00FFFFFF)
    override val controlsInactiveIndicator = Color(0xFFB4B4B4)
    override val controlsInactiveBorderDefault = Color(0xFFF4F4F4)
    /**
     * Both shadow tokens are 0x0D121212, about 5% alpha, so either one gives the same tint.
     */
    override val shadowColorConstant = Color(0x0D121212)
    override val shadowColorRegular = Color(0x0D121212)
    override val progressindicatorContainer = Color(0x0D121212)
    override val progressindicatorIndicator = Color(0xFFFF6600)
    override val waypointDepartureBackground = Color(0xFF3958F2)
    override val waypointDepartureContent = Color(0xFFFFFFFF)
    override val waypointArrivalBackground = Color(0xFF89B82C)
    override val waypointArrivalContent = Color(0xFFFFFFFF)
    override val waypointIntermediateBackground = Color(0xFFFFFFFF)
    override val waypointIntermediateContent = Color(0xFF121212)
    /**
     * This matches the 0x0D121212 shadow value. The bottom-sheet handle below is one step
     * stronger, at 0x1A.
     */
    override val surfaceBorder = Color(0x0D121212)
    override val bottomsheetBackground = Color(0xFFFFFFFF)
    override val bottomsheetHandle = Color(0x1A121212)
    override val bottomsheetContent = Color(0xFF121212)
    /**
     * Track colors are opaque except tracksColorTransparent. Several dark variants copy feedback
     * hover surfaces: darkred 0x9B0000 (danger), darkgreen 0x1B7E07 (success), darkyellow 0xDAB500
     * (warning) and darkcyan 0x03619E (information).
     */
    override val tracksColorMagenta = Color(0xFFDC87B6)
    override val tracksColorDarkmagenta = Color(0xFF9B2E68)
    override val tracksColorRed = Color(0xFFEE3737)
    override val tracksColorDarkred = Color(0xFF9B0000)
    override val tracksColorGreen = Color(0xFF53C43D)
    override val tracksColorDarkgreen = Color(0xFF1B7E07)
    override val tracksColorYellow = Color(0xFFFFE239)
    override val tracksColorDarkyellow = Color(0xFFDAB500)
    override val tracksColorBlue = Color(0xFF4C68F5)
    override val tracksColorDarkblue = Color(0xFF0C2CCA)
    override val tracksColorDarkcyan = Color(0xFF03619E)
    override val tracksColorCyan = Color(0xFF3DA6F3)
    override val tracksColorGray = Color(0xFFC9C9C9)
    override val tracksColorDarkgray = Color(0xFF888888)
    override val tracksColorBlack = Color(0xFF121212)
    override val tracksColorWhite = Color(0xFFFFFFFF)
    override val tracksColorTransparent = Color(0x00FFFFFF)
    /**
     * Each ramp keeps one RGB and sets alpha to round(percent × 255 / 100): 1 → 2.55 → 0x03, 10 →
     * 25.5 → 0x1A, 50 → 127.5 → 0x80, 95 → 242.25 → 0xF2. W2B is white at these alphas and equals
     * opacitiesWhite* one for one.
     */
    override val opacitiesW2B1 = Color(0x03FFFFFF)
    override val opacitiesW2B3 = Color(0x08FFFFFF)
    override val opacitiesW2B5 = Color(0x0DFFFFFF)
    override val opacitiesW2B10 = Color(0x1AFFFFFF)
    override val opacitiesW2B15 = Color(0x26FFFFFF)
    override val opacitiesW2B20 = Color(0x33FFFFFF)
    override val opacitiesW2B25 = Color(0x40FFFFFF)
    override val opacitiesW2B30 = Color(0x4DFFFFFF)
    override val opacitiesW2B35 = Color(0x59FFFFFF)
    override val opacitiesW2B40 = Color(0x66FFFFFF)
    override val opacitiesW2B45 = Color(0x73FFFFFF)
    override val opacitiesW2B50 = Color(0x80FFFFFF)
    override val opacitiesW2B55 = Color(0x8CFFFFFF)
    override val opacitiesW2B60 = Color(0x99FFFFFF)
    override val opacitiesW2B65 = Color(0xA6FFFFFF)
    override val opacitiesW2B70 = Color(0xB3FFFFFF)
    override val opacitiesW2B75 = Color(0xBFFFFFFF)
    override val opacitiesW2B80 = Color(0xCCFFFFFF)
    override val opacitiesW2B85 = Color(0xD9FFFFFF)
    override val opacitiesW2B90 = Color(0xE6FFFFFF)
    override val opacitiesW2B95 = Color(0xF2FFFFFF)
    /**
     * B2W uses 0x121212 and equals opacitiesBlack* one for one. Over opaque white, the 50 step
     * composites to about 255 − 237 × 128/255 ≈ 136, roughly 0x888888.
     */
    override val opacitiesB2W1 = Color(0x03121212)
    override val opacitiesB2W3 = Color(0x08121212)
    override val opacitiesB2W5 = Color(0x0D121212)
    override val opacitiesB2W10 = Color(0x1A121212)
    override val opacitiesB2W15 = Color(0x26121212)
    override val opacitiesB2W20 = Color(0x33121212)
    override val opacitiesB2W25 = Color(0x40121212)
    override val opacitiesB2W30 = Color(0x4D121212)
    override val opacitiesB2W35 = Color(0x59121212)
    override val opacitiesB2W40 = Color(0x66121212)
    override val opacitiesB2W45 = Color(0x73121212)
    override val opacitiesB2W50 = Color(0x80121212)
    override val opacitiesB2W55 = Color(0x8C121212)
    override val opacitiesB2W60 = Color(0x99121212)
    override val opacitiesB2W65 = Color(0xA6121212)
    override val opacitiesB2W70 = Color(0xB3121212)
    override val opacitiesB2W75 = Color(0xBF121212)
    override val opacitiesB2W80 = Color(0xCC121212)
    override val opacitiesB2W85 = Color(0xD9121212)
    override val opacitiesB2W90 = Color(0xE6121212)
    override val opacitiesB2W95 = Color(0xF2121212)
    override val opacitiesWhite1 = Color(0x03FFFFFF)
    override val opacitiesWhite3 = Color(0x08FFFFFF)
    override val opacitiesWhite5 = Color(0x0DFFFFFF)
    override val opacitiesWhite10 = Color(0x1AFFFFFF)
    override val opacitiesWhite15 = Color(0x26FFFFFF)
    override val opacitiesWhite20 = Color(0x33FFFFFF)
    override val opacitiesWhite25 = Color(0x40FFFFFF)
    override val opacitiesWhite30 = Color(0x4DFFFFFF)
    override val opacitiesWhite35 = Color(0x59FFFFFF)
    override val opacitiesWhite40 = Color(0x66FFFFFF)
    override val opacitiesWhite45 = Color(0x73FFFFFF)
    override val opacitiesWhite50 = Color(0x80FFFFFF)
    override val opacitiesWhite55 = Color(0x8CFFFFFF)
    override val opacitiesWhite60 = Color(0x99FFFFFF)
    override val opacitiesWhite65 = Color(0xA6FFFFFF)
    override val opacitiesWhite70 = Color(0xB3FFFFFF)
    override val opacitiesWhite75 = Color(0xBFFFFFFF)
    override val opacitiesWhite80 = Color(0xCCFFFFFF)
    override val opacitiesWhite85 = Color(0xD9FFFFFF)
    override val opacitiesWhite90 = Color(0xE6FFFFFF)
    override val opacitiesWhite95 = Color(0xF2FFFFFF)
    /**
     * This ramp stops at 95 (0xF2), so an opaque 0x121212 comes from tokens such as
     * contentBlackDefault rather than from here.
     */
    override val opacitiesBlack1 = Color(0x03121212)
    override val opacitiesBlack3 = Color(0x08121212)
    override val opacitiesBlack5 = Color(0x0D121212)
    override val opacitiesBlack10 = Color(0x1A121212)
    override val opacitiesBlack15 = Color(0x26121212)
    override val opacitiesBlack20 = Color(0x33121212)
    override val opacitiesBlack25 = Color(0x40121212)
    override val opacitiesBlack30 = Color(0x4D121212)
    override val opacitiesBlack35 = Color(0x59121212)
    override val opacitiesBlack40 = Color(0x66121212)
    override val opacitiesBlack45 = Color(0x73121212)
    override val opacitiesBlack50 = Color(0x80121212)
    override val opacitiesBlack55 = Color(0x8C121212)
    override val opacitiesBlack60 = Color(0x99121212)
    override val opacitiesBlack65 = Color(0xA6121212)
    override val opacitiesBlack70 = Color(0xB3121212)
    override val opacitiesBlack75 = Color(0xBF121212)
    override val opacitiesBlack80 = Color(0xCC121212)
    override val opacitiesBlack85 = Color(0xD9121212)
    override val opacitiesBlack90 = Color(0xE6121212)
    override val opacitiesBlack95 = Color(0xF2121212)
    /**
     * The brand ramp starts at alpha 0x00, so opacityBrand0 draws nothing. It steps every 5% and
     * omits the 1 and 3 steps of the other ramps. Its 10 step equals statelayerBrand15, and its 15
     * step equals statelayerBrand20.
     */
    override val opacityBrand0 = Color(0x00FF6600)
    override val opacityBrand5 = Color(0x0DFF6600)
    override val opacityBrand10 = Color(0x1AFF6600)
    override val opacityBrand15 = Color(0x26FF6600)
    override val opacityBrand20 = Color(0x33FF6600)
    override val opacityBrand25 = Color(0x40FF6600)
    override val opacityBrand30 = Color(0x4DFF6600)
    override val opacityBrand35 = Color(0x59FF6600)
    override val opacityBrand40 = Color(0x66FF6600)
    override val opacityBrand45 = Color(0x73FF6600)
    override val opacityBrand50 = Color(0x80FF6600)
    override val opacityBrand55 = Color(0x8CFF6600)
    override val opacityBrand60 = Color(0x99FF6600)
    override val opacityBrand65 = Color(0xA6FF6600)
    override val opacityBrand70 = Color(0xB3FF6600)
    override val opacityBrand75 = Color(0xBFFF6600)
    override val opacityBrand80 = Color(0xCCFF6600)
    override val opacityBrand85 = Color(0xD9FF6600)
    override val opacityBrand90 = Color(0xE6FF6600)
    /**
     * The top step is 0xF2 (≈95%), still slightly translucent. The opaque brand color is
     * brandPrimaryDefault.
     */
    override val opacityBrand95 = Color(0xF2FF6600)
}
