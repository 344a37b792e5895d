/*
 * Turns rider inputs and a bike model's suspension table into recommended settings: fork and shock
 * low-speed clicks, fork air pressure, fork height rings and shock high-speed compression turns.
 * recommend first builds a small model-data object per setting from the bike model. It then passes
 * each one, with the inputs, to a calculator. Each calculator adds a base value to offsets picked
 * by rider skill, by rider weight interpolated over three points, by track type and by enduro
 * style or terrain. It then clamps or rounds the sum. Any missing value gives a zero result
 * flagged false, and the class holds no state besides the optional logger.
 */
package com.veldanix.bikeapp.util.impl

import com.veldanix.bikeapp.model.impl.EnduroStyle
import com.veldanix.bikeapp.model.impl.RiderSkill
import com.veldanix.bikeapp.model.impl.SuspensionSettingsTrackType
import com.veldanix.bikeapp.model.impl.TerrainType
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.util.CalculatedValue
import com.veldanix.bikeapp.util.SuspensionHintsResult
import com.veldanix.bikeapp.util.SuspensionRecommender
import com.veldanix.bikeapp.util.SuspensionRecommender.SuspensionRecommendationInputs
import com.veldanix.mob.resolver.datamodel.BikeModel
import java.math.RoundingMode
import kotlin.math.roundToInt

/**
 * Implements SuspensionRecommender. The calculation is deterministic: the same inputs and bike
 * model always give the same result, and only the optional logger has side effects.
 */
class SuspensionHintsCalculatorImpl(
    val logger: AppLogger? = null,
) : SuspensionRecommender {

    init {
        // Assigns the tag on the injected logger object itself, so any other holder of that same
        // instance also sees this tag.
        logger?.tag = "SuspensionHintsCalculatorImpl"
    }

    /**
     * Builds each setting independently, so a bike model without fork pressure data still gets LSP
     * clicks and high-speed turns if those tables are complete. Never throws for missing data:
     * every gap becomes a zero result with the false flag.
     */
    override fun recommend(
        inputs: SuspensionRecommendationInputs,
        bikeModel: BikeModel,
    ): SuspensionHintsResult {
        val forkPressureModelData = buildForkPressureData(bikeModel)
        val resultForkPressure = calculateForkPressure(inputs, forkPressureModelData)
        val forkHeightModelData = buildForkHeightData(bikeModel)
        val resultForkHeight = calculateForkHeight(inputs, forkHeightModelData)
        // Fork preload is never calculated here; it is always the 0.0, false default.
        val resultForkPreload = defaultDoubleResult()
        val hspModelData = buildHspData(bikeModel)
        val resultShockHsTurns = calculateShockCompressionHs(inputs, hspModelData)
        val lspModelData = buildLspData(bikeModel)

        val resultForkCompClicks: CalculatedValue<Int>
        val resultForkRejClicks: CalculatedValue<Int>
        val resultShockCompClicks: CalculatedValue<Int>
        val resultShockRejClicks: CalculatedValue<Int>

        // buildLspData returns null when the suspension block is absent or any LSP weight point
        // has fewer than two elements. All four click results then fall back together, because
        // they share those weight points.
        if (lspModelData != null) {
            resultForkCompClicks = calculateLsp(inputs, lspModelData.frontCompression)
            resultForkRejClicks = calculateLsp(inputs, lspModelData.frontRebound)
            resultShockCompClicks = calculateLsp(inputs, lspModelData.rearCompression)
            resultShockRejClicks = calculateLsp(inputs, lspModelData.rearRebound)
        } else {
            resultForkCompClicks = defaultIntResult()
            resultForkRejClicks = defaultIntResult()
            resultShockCompClicks = defaultIntResult()
            resultShockRejClicks = defaultIntResult()
        }

        val result = SuspensionHintsResult(
            forkCompressionClicks = resultForkCompClicks,
            forkReboundClicks = resultForkRejClicks,
            forkPressure = resultForkPressure,
            forkHeightRings = resultForkHeight,
            forkPreload = resultForkPreload,
            shockCompressionClicks = resultShockCompClicks,
            shockCompressionHsTurns = resultShockHsTurns,
            shockReboundClicks = resultShockRejClicks,
        )

        logger?.info("calculate suspensionHintsResult: $result")
        return result
    }

    /**
     * Sums default, skill, weight, track-type and terrain-or-enduro-style offsets for one click
     * channel, then clamps the sum to the channel's min and max. Unlike the other calculators, it
     * takes a non-null model, because recommend has already checked the LSP data.
     */
    private fun calculateLsp(
        inputs: SuspensionRecommendationInputs,
        modelData: ModelData<Int>,
    ): CalculatedValue<Int> {
        val modelDefault = modelData.default

        val riderSkillOffset = modelData.pickByRiderSkill(inputs.riderSkill)

        var weightOffset: Int? = null
        val weight = inputs.weight
        // A null weight leaves weightOffset null, which makes the whole channel fall back to the
        // default result below.
        if (weight != null) {
            val w1 = modelData.weightP1
            val w2 = modelData.weightP2
            val w3 = modelData.weightP3
            // Weights at or below P1 and at or above P3 take the end offsets unchanged, with no
            // extrapolation. A weight exactly equal to P2's weight falls through to the else
            // branch and gets P2's offset. Example with P1=(60,-2) and P2=(80,0): weight 75
            // interpolates to -0.5, and roundToInt rounds ties toward positive infinity, giving 0.
            weightOffset = when {
                weight <= w1.weight -> w1.offset
                weight >= w3.weight -> w3.offset
                weight > w1.weight && weight < w2.weight -> interpolateInt(w1, w2, weight).roundToInt()
                weight > w2.weight && weight < w3.weight -> interpolateInt(w2, w3, weight).roundToInt()
                else -> w2.offset
            }
        }

        val trackTypeOffset = modelData.pickByTrackType(inputs.trackType)
        val terrainEnduroStyleOffset =
            modelData.pickByTrackSettings(inputs)

        logger?.debug(
            "calculateLsp modelDefault: $modelDefault, riderSkillOffset: $riderSkillOffset, " +
                "weightOffset: $weightOffset," +
                "trackTypeOffset: $trackTypeOffset, terrainEnduroStyleOffset: " +
                "$terrainEnduroStyleOffset",
        )

        // Every part must be present, including min and max. A single missing skill, track or
        // terrain value discards the whole channel, instead of treating that part as zero.
        if (
            modelDefault != null &&
            riderSkillOffset != null &&
            weightOffset != null &&
            trackTypeOffset != null &&
            terrainEnduroStyleOffset != null &&
            modelData.min != null &&
            modelData.max != null
        ) {
            // Integer addition of the base value and the offsets. For example, 12 + 2 + (-1) + 3 +
            // 0 gives 15 clicks before the bounds check.
            var result = modelDefault + riderSkillOffset + weightOffset +
                trackTypeOffset + terrainEnduroStyleOffset
            // Clamps to [min, max]. For example, a sum of 22 with max 20 becomes 20, and a sum of
            // -3 with min 0 becomes 0.
            if (!(result <= modelData.max && modelData.min <= result)) {
                result = when {
                    result < modelData.min -> modelData.min
                    result > modelData.max -> modelData.max
                    else -> result
                }
            }
            return CalculatedValue(result)
        }
        return defaultIntResult()
    }

    // Linear interpolation of the offset between two weight points at weight x.
    private fun interpolateInt(
        p1: WeightPoint<Int>,
        p2: WeightPoint<Int>,
        x: Double,
    ): Double {
        // Rewrites p1.offset + slope * (x - p1.weight) as one fraction over the weight span.
        // Multiplying the span by 1f makes the division floating-point. The callers only reach
        // this with x strictly between the two weights, so the span is never zero there. Example:
        // P2=(80,0), P3=(100,2), x=90 gives (2*10 + 0*20)/20 = 1.0.
        val clicksDeviation = p2.offset - p1.offset
        val weightDeviation = p2.weight - p1.weight
        val weightToP1Deviation = x - p1.weight
        return (clicksDeviation * weightToP1Deviation + p1.offset * weightDeviation) /
            (weightDeviation * 1f)
    }

    /**
     * Fork height has no base value and no weight or skill terms. The value picked by track
     * settings is the whole recommendation. It passes true explicitly as the second
     * CalculatedValue argument, whereas the fallbacks pass false.
     */
    private fun calculateForkHeight(
        inputs: SuspensionRecommendationInputs,
        modelData: ForkHeightModelData,
    ): CalculatedValue<Int> {
        val terrainEnduroStyleOffset = modelData.pickByTrackSettings(inputs)
        logger?.debug("calculateForkHeight terrainEnduroStyleOffset: $terrainEnduroStyleOffset")
        return terrainEnduroStyleOffset?.let {
            CalculatedValue(it, true)
        } ?: defaultIntResult()
    }

    /**
     * Same pipeline as calculateLsp, but on Double turns. The interpolated weight offset is kept
     * unrounded, and only the final clamped sum is rounded. A null model, from a missing
     * suspension block or a short HSP weight point, returns the default at once.
     */
    private fun calculateShockCompressionHs(
        inputs: SuspensionRecommendationInputs,
        modelData: ModelData<Double>?,
    ): CalculatedValue<Double> {
        if (modelData == null) return defaultDoubleResult()
        val modelDefault = modelData.default

        val riderSkillOffset = modelData.pickByRiderSkill(inputs.riderSkill)

        var weightOffset: Double? = null
        val weight = inputs.weight
        if (weight != null) {
            val w1 = modelData.weightP1
            val w2 = modelData.weightP2
            val w3 = modelData.weightP3
            // Uses the same branch rules as the click calculation. The interpolated value stays
            // fractional here, for example -0.5 rather than 0.
            weightOffset = when {
                weight <= w1.weight -> w1.offset
                weight >= w3.weight -> w3.offset
                weight > w1.weight && weight < w2.weight -> interpolateDouble(w1, w2, weight)
                weight > w2.weight && weight < w3.weight -> interpolateDouble(w2, w3, weight)
                else -> w2.offset
            }
        }

        val trackTypeOffset = modelData.pickByTrackType(inputs.trackType)
        val terrainEnduroStyleOffset =
            modelData.pickByTrackSettings(inputs)

        logger?.debug(
            "calculateShockCompressionHs modelDefault: $modelDefault, riderSkillOffset: " +
                "$riderSkillOffset, weightOffset: $weightOffset," +
                "trackTypeOffset: $trackTypeOffset, terrainEnduroStyleOffset: " +
                "$terrainEnduroStyleOffset",
        )

        if (
            modelDefault != null &&
            riderSkillOffset != null &&
            weightOffset != null &&
            trackTypeOffset != null &&
            terrainEnduroStyleOffset != null &&
            modelData.min != null &&
            modelData.max != null
        ) {
            var result = modelDefault + riderSkillOffset + weightOffset +
                trackTypeOffset + terrainEnduroStyleOffset
            // Clamps to the HSP turn bounds before rounding. A sum of 3.7 with max 3.5 becomes
            // 3.5.
            if (!(result <= modelData.max && modelData.min <= result)) {
                result = when {
                    result < modelData.min -> modelData.min
                    result > modelData.max -> modelData.max
                    else -> result
                }
            }
            // Rounds half-up to two decimals through BigDecimal. Kotlin's Double.toBigDecimal uses
            // the double's decimal string, so a value printing as 1.235 becomes 1.24 rather than
            // being affected by binary representation.
            val finalResult = result.toBigDecimal()
                .setScale(2, RoundingMode.HALF_UP)
                .toDouble()
            return CalculatedValue(finalResult)
        }
        return defaultDoubleResult()
    }

    /**
     * Fork pressure uses base value, skill, weight and track type only; terrain and enduro style
     * do not affect it. There are no min or max bounds, so the sum is returned unclamped.
     */
    private fun calculateForkPressure(
        inputs: SuspensionRecommendationInputs,
        modelData: ForkPressureModelData?,
    ): CalculatedValue<Double> {
        if (modelData == null) return defaultDoubleResult()
        val modelDefault = modelData.default

        val riderSkillOffset = modelData.pickByRiderSkill(inputs.riderSkill)

        var weightOffset: Double? = null
        val weight = inputs.weight
        if (weight != null) {
            val w1 = modelData.weightP1
            val w2 = modelData.weightP2
            val w3 = modelData.weightP3
            weightOffset = when {
                weight <= w1.weight -> w1.offset
                weight >= w3.weight -> w3.offset
                weight > w1.weight && weight < w2.weight -> interpolateDouble(w1, w2, weight)
                weight > w2.weight && weight < w3.weight -> interpolateDouble(w2, w3, weight)
                else -> w2.offset
            }
        }

        val trackTypeOffset = modelData.pickByTrackType(inputs.trackType)

        logger?.debug(
            "calculateForkPressure modelDefault: $modelDefault," +
                " riderSkillOffset: $riderSkillOffset, weightOffset: $weightOffset," +
                " trackTypeOffset: $trackTypeOffset",
        )

        // Requires the same non-null parts as the other calculators, but without min, max or
        // track-settings values.
        if (
            modelDefault != null &&
            riderSkillOffset != null &&
            weightOffset != null &&
            trackTypeOffset != null
        ) {
            val result = modelDefault + riderSkillOffset + weightOffset + trackTypeOffset
            // Rounds half-up to one decimal. For example, a sum of 10.25 becomes 10.3 and 10.24
            // becomes 10.2.
            val finalResult = result.toBigDecimal()
                .setScale(1, RoundingMode.HALF_UP)
                .toDouble()
            return CalculatedValue(finalResult)
        }
        return defaultDoubleResult()
    }

    // Linear interpolation of the offset between two weight points at weight x.
    private fun interpolateDouble(
        p1: WeightPoint<Double>,
        p2: WeightPoint<Double>,
        x: Double,
    ): Double {
        // Same formula as interpolateInt, on Double offsets. The Float divisor is widened, so the
        // result stays Double.
        val clicksDeviation = p2.offset - p1.offset
        val weightDeviation = p2.weight - p1.weight
        val weightToP1Deviation = x - p1.weight
        return (clicksDeviation * weightToP1Deviation + p1.offset * weightDeviation) /
            (weightDeviation * 1f)
    }

    /**
     * Never returns null. A missing suspension block yields an object whose fields are all null,
     * and calculateForkHeight then returns the default.
     */
    private fun buildForkHeightData(bikeModel: BikeModel): ForkHeightModelData {
        val suspension = bikeModel.plugins.suspensionRecommendation.suspension
        return ForkHeightModelData(
            crossCountry = suspension?.forkHeightCrossCountry,
            classic = suspension?.forkHeightClassic,
            hardEnduro = suspension?.forkHeightHardEnduro,
            sand = suspension?.forkHeightSand,
            soft = suspension?.forkHeightSoft,
            medium = suspension?.forkHeightMedium,
            hard = suspension?.forkHeightHard,
        )
    }

    private fun buildLspData(bikeModel: BikeModel): LspModelData? {
        // A missing suspension block is treated like incomplete weight data: no LSP results at
        // all.
        val suspension = bikeModel.plugins.suspensionRecommendation.suspension ?: return null
        val p1 = suspension.lspWeightP1
        val p2 = suspension.lspWeightP2
        val p3 = suspension.lspWeightP3
        // Each weight point is read as [weight, offset]. Elements past the second are ignored, and
        // a point with fewer than two elements disables all four channels.
        if (
            p1 == null || p1.size < 2 ||
            p2 == null || p2.size < 2 ||
            p3 == null || p3.size < 2
        ) {
            return null
        }
        // The four channels share one set of weight points and one min/max range; only their base
        // values and offset tables differ.
        return LspModelData(
            frontCompression = ModelData(
                default = suspension.lspFcClicks,
                min = suspension.lspClicksMin,
                max = suspension.lspClicksMax,
                weightP1 = WeightPoint(p1[0], p1[1]),
                weightP2 = WeightPoint(p2[0], p2[1]),
                weightP3 = WeightPoint(p3[0], p3[1]),
                skillBasic = suspension.lspFcSkillBasic,
                skillAdvanced = suspension.lspFcSkillAdvanced,
                skillPro = suspension.lspFcSkillPro,
                trackEnduro = suspension.lspFcTrackEnduro,
                trackMx = suspension.lspFcTrackMx,
                crossCountry = suspension.lspFcCrossCountry,
                classic = suspension.lspFcClassic,
                hardEnduro = suspension.lspFcHardEnduro,
                sand = suspension.lspFcSand,
                soft = suspension.lspFcSoft,
                medium = suspension.lspFcMedium,
                hard = suspension.lspFcHard,
            ),
            frontRebound = ModelData(
                default = suspension.lspFrClicks,
                min = suspension.lspClicksMin,
                max = suspension.lspClicksMax,
                weightP1 = WeightPoint(p1[0], p1[1]),
                weightP2 = WeightPoint(p2[0], p2[1]),
                weightP3 = WeightPoint(p3[0], p3[1]),
                skillBasic = suspension.lspFrSkillBasic,
                skillAdvanced = suspension.lspFrSkillAdvanced,
                skillPro = suspension.lspFrSkillPro,
                trackEnduro = suspension.lspFrTrackEnduro,
                trackMx = suspension.lspFrTrackMx,
                crossCountry = suspension.lspFrCrossCountry,
                classic = suspension.lspFrClassic,
                hardEnduro = suspension.lspFrHardEnduro,
                sand = suspension.lspFrSand,
                soft = suspension.lspFrSoft,
                medium = suspension.lspFrMedium,
                hard = suspension.lspFrHard,
            ),
            rearCompression = ModelData(
                default = suspension.lspRcClicks,
                min = suspension.lspClicksMin,
                max = suspension.lspClicksMax,
                weightP1 = WeightPoint(p1[0], p1[1]),
                weightP2 = WeightPoint(p2[0], p2[1]),
                weightP3 = WeightPoint(p3[0], p3[1]),
                skillBasic = suspension.lspRcSkillBasic,
                skillAdvanced = suspension.lspRcSkillAdvanced,
                skillPro = suspension.lspRcSkillPro,
                trackEnduro = suspension.lspRcTrackEnduro,
                trackMx = suspension.lspRcTrackMx,
                crossCountry = suspension.lspRcCrossCountry,
                classic = suspension.lspRcClassic,
                hardEnduro = suspension.lspRcHardEnduro,
                sand = suspension.lspRcSand,
                soft = suspension.lspRcSoft,
                medium = suspension.lspRcMedium,
                hard = suspension.lspRcHard,
            ),
            rearRebound = ModelData(
                default = suspension.lspRrClicks,
                min = suspension.lspClicksMin,
                max = suspension.lspClicksMax,
                weightP1 = WeightPoint(p1[0], p1[1]),
                weightP2 = WeightPoint(p2[0], p2[1]),
                weightP3 = WeightPoint(p3[0], p3[1]),
                skillBasic = suspension.lspRrSkillBasic,
                skillAdvanced = suspension.lspRrSkillAdvanced,
                skillPro = suspension.lspRrSkillPro,
                trackEnduro = suspension.lspRrTrackEnduro,
                trackMx = suspension.lspRrTrackMx,
                crossCountry = suspension.lspRrCrossCountry,
                classic = suspension.lspRrClassic,
                hardEnduro = suspension.lspRrHardEnduro,
                sand = suspension.lspRrSand,
                soft = suspension.lspRrSoft,
                medium = suspension.lspRrMedium,
                hard = suspension.lspRrHard,
            ),
        )
    }

    /**
     * Builds the single high-speed compression model. It uses the same [weight, offset] layout and
     * size check as the LSP points.
     */
    private fun buildHspData(bikeModel: BikeModel): ModelData<Double>? {
        val suspension = bikeModel.plugins.suspensionRecommendation.suspension ?: return null
        val p1 = suspension.hspWeightP1
        val p2 = suspension.hspWeightP2
        val p3 = suspension.hspWeightP3
        if (
            p1 == null || p1.size < 2 ||
            p2 == null || p2.size < 2 ||
            p3 == null || p3.size < 2
        ) {
            return null
        }
        return ModelData(
            default = suspension.hspRhcTurns,
            min = suspension.hspTurnsMin,
            max = suspension.hspTurnsMax,
            weightP1 = WeightPoint(p1[0].toInt(), p1[1]),
            weightP2 = WeightPoint(p2[0].toInt(), p2[1]),
            weightP3 = WeightPoint(p3[0].toInt(), p3[1]),
            skillBasic = suspension.hspRhcSkillBasic,
            skillAdvanced = suspension.hspRhcSkillAdvanced,
            skillPro = suspension.hspRhcSkillPro,
            trackEnduro = suspension.hspRhcTrackEnduro,
            trackMx = suspension.hspRhcTrackMx,
            crossCountry = suspension.hspRhcCrossCountry,
            classic = suspension.hspRhcClassic,
            hardEnduro = suspension.hspRhcHardEnduro,
            sand = suspension.hspRhcSand,
            soft = suspension.hspRhcSoft,
            medium = suspension.hspRhcMedium,
            hard = suspension.hspRhcHard,
        )
    }

    /**
     * Same weight-point layout and size check as the other builders. Only the fields used by
     * calculateForkPressure are mapped, so this model has no bounds and no terrain or enduro-style
     * values.
     */
    private fun buildForkPressureData(bikeModel: BikeModel): ForkPressureModelData? {
        val suspension = bikeModel.plugins.suspensionRecommendation.suspension ?: return null

        val p1 = suspension.forkPressureWeightP1
        val p2 = suspension.forkPressureWeightP2
        val p3 = suspension.forkPressureWeightP3

        if (
            p1 == null || p1.size < 2 ||
            p2 == null || p2.size < 2 ||
            p3 == null || p3.size < 2
        ) {
            return null
        }

        return ForkPressureModelData(
            default = suspension.forkPressureDefault,
            weightP1 = WeightPoint(p1[0].toInt(), p1[1]),
            weightP2 = WeightPoint(p2[0].toInt(), p2[1]),
            weightP3 = WeightPoint(p3[0].toInt(), p3[1]),
            skillBasic = suspension.forkPressureSkillBasic,
            skillAdvanced = suspension.forkPressureSkillAdvanced,
            skillPro = suspension.forkPressureSkillPro,
            trackEnduro = suspension.forkPressureTrackEnduro,
            trackMx = suspension.forkPressureTrackMx,
        )
    }

    // -------------------------------------------------------------------------
    // Model data types
    // -------------------------------------------------------------------------

    private interface TrackTypeModelData<T> {
        /**
         * Offsets per track type, read only through pickByTrackType.
         */
        val trackEnduro: T?
        val trackMx: T?
    }

    private interface RiderSkillModelData<T> {
        /**
         * Offsets per rider skill, read only through pickByRiderSkill.
         */
        val skillBasic: T?
        val skillAdvanced: T?
        val skillPro: T?
    }

    private interface EnduroStyleModelData<T> {
        /**
         * Offsets used when the track type is ENDURO, chosen by enduro style.
         */
        val crossCountry: T?
        val classic: T?
        val hardEnduro: T?
    }

    private interface TerrainModelData<T> {
        /**
         * Offsets used when the track type is MX, chosen by terrain type.
         */
        val sand: T?
        val soft: T?
        val medium: T?
        val hard: T?
    }

    /**
     * Combines both tables so pickByTrackSettings can pick from one or the other based on track
     * type.
     */
    private interface TerrainAndEnduroModelData<T> :
        EnduroStyleModelData<T>,
        TerrainModelData<T>

    private interface WeightModelData<T> {
        /**
         * The calculators treat P1 to P3 as ordered by weight: they compare the rider's weight
         * against P1 first, then P3, then the two inner segments.
         */
        val weightP1: WeightPoint<T>
        val weightP2: WeightPoint<T>
        val weightP3: WeightPoint<T>
    }

    /**
     * The weight is always Int, whatever the offset type T is.
     */
    private data class WeightPoint<T>(val weight: Int, val offset: T)

    /**
     * Shared shape for the LSP click channels (Int) and high-speed compression turns (Double). It
     * holds the base value, bounds and every offset table; any of the nullable ones may be missing
     * and cause a fallback.
     */
    private data class ModelData<T>(
        val default: T?,
        val min: T?,
        val max: T?,
        override val weightP1: WeightPoint<T>,
        override val weightP2: WeightPoint<T>,
        override val weightP3: WeightPoint<T>,
        override val skillBasic: T?,
        override val skillAdvanced: T?,
        override val skillPro: T?,
        override val trackEnduro: T?,
        override val trackMx: T?,
        override val crossCountry: T?,
        override val classic: T?,
        override val hardEnduro: T?,
        override val sand: T?,
        override val soft: T?,
        override val medium: T?,
        override val hard: T?,
    ) : TerrainAndEnduroModelData<T>, WeightModelData<T>, RiderSkillModelData<T>,
        TrackTypeModelData<T>

    /**
     * Holds only the track-settings tables, because fork height is looked up directly rather than
     * built from a base value plus offsets.
     */
    private data class ForkHeightModelData(
        override val crossCountry: Int?,
        override val classic: Int?,
        override val hardEnduro: Int?,
        override val sand: Int?,
        override val soft: Int?,
        override val medium: Int?,
        override val hard: Int?,
    ) : TerrainAndEnduroModelData<Int>

    /**
     * Has no bounds and no terrain or enduro-style tables, matching the terms
     * calculateForkPressure uses.
     */
    private data class ForkPressureModelData(
        val default: Double?,
        override val weightP1: WeightPoint<Double>,
        override val weightP2: WeightPoint<Double>,
        override val weightP3: WeightPoint<Double>,
        override val skillBasic: Double?,
        override val skillAdvanced: Double?,
        override val skillPro: Double?,
        override val trackEnduro: Double?,
        override val trackMx: Double?,
    ) : WeightModelData<Double>, RiderSkillModelData<Double>, TrackTypeModelData<Double>

    /**
     * Groups the four click channels so that one null check in recommend covers them all.
     */
    private data class LspModelData(
        val frontCompression: ModelData<Int>,
        val frontRebound: ModelData<Int>,
        val rearCompression: ModelData<Int>,
        val rearRebound: ModelData<Int>,
    )

    // -------------------------------------------------------------------------
    // Default results
    // -------------------------------------------------------------------------

    private fun defaultIntResult() = CalculatedValue(0, false)
    /**
     * Zero values with the false flag are the uniform "could not calculate" result; callers cannot
     * tell which input was missing.
     */
    private fun defaultDoubleResult() = CalculatedValue(0.0, false)

    /**
     * BEGINNER reads skillBasic. A null skill, or any other enum value, gives null, which makes
     * the calling calculator fall back.
     */
    private fun <T> RiderSkillModelData<T>.pickByRiderSkill(riderSkill: RiderSkill?): T? {
        return when (riderSkill) {
            RiderSkill.BEGINNER -> skillBasic
            RiderSkill.ADVANCED -> skillAdvanced
            RiderSkill.PRO -> skillPro
            else -> null
        }
    }

    /**
     * Written as an exhaustive when without else, so adding an EnduroStyle constant stops
     * compilation until it is mapped here.
     */
    private fun <T> EnduroStyleModelData<T>.pickByEnduroStyle(enduroStyle: EnduroStyle?): T? {
        return when (enduroStyle) {
            EnduroStyle.CROSS_COUNTRY -> crossCountry
            EnduroStyle.CLASSIC -> classic
            EnduroStyle.HARD_ENDURO -> hardEnduro
            EnduroStyle.UNDEFINED, null -> null
        }
    }

    /**
     * Exhaustive like pickByEnduroStyle; UNDEFINED and null both give null.
     */
    private fun <T> TerrainModelData<T>.pickByTerrain(terrainType: TerrainType?): T? {
        return when (terrainType) {
            TerrainType.SAND -> sand
            TerrainType.SOFT -> soft
            TerrainType.MEDIUM -> medium
            TerrainType.HARD -> hard
            TerrainType.UNDEFINED, null -> null
        }
    }

    /**
     * Only ENDURO uses enduro style and only MX uses terrain. Terrain is ignored on an enduro
     * track and enduro style on MX, and any other track type yields null.
     */
    private fun <T> TerrainAndEnduroModelData<T>.pickByTrackSettings(
        inputs: SuspensionRecommendationInputs,
    ): T? {
        return when (inputs.trackType) {
            SuspensionSettingsTrackType.ENDURO -> pickByEnduroStyle(inputs.enduroStyle)
            SuspensionSettingsTrackType.MX -> pickByTerrain(inputs.terrainType)
            else -> null
        }
    }

    /**
     * Exhaustive over the track types; UNDEFINED or a null track type gives null, which
     * invalidates every calculator that needs a track-type offset.
     */
    private fun <T> TrackTypeModelData<T>.pickByTrackType(
        trackType: SuspensionSettingsTrackType?,
    ): T? {
        return when (trackType) {
            SuspensionSettingsTrackType.ENDURO -> trackEnduro
            SuspensionSettingsTrackType.MX -> trackMx
            SuspensionSettingsTrackType.UNDEFINED, null -> null
        }
    }
}
