/*
 * Holds two optional option groups, matching and interpolation, plus mutable builders that
 * assemble them. The outer Builder keeps at most one builder per group, creating it on first
 * access, and its build() calls each group's build() to produce immutable values. Seeding a
 * Builder from an existing PositionSettings copies only the non-null groups, so untouched values
 * survive an edit and rebuild.
 */
package com.brilabex.sdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PositionSettings(
  @Json(name = "Matching") val matching: Matching? = null,
  @Json(name = "Interpolation") val interpolation: Interpolation? = null
) {

  @JsonClass(generateAdapter = true)
  data class Matching(
    @Json(name = "max_diff_distance_meters") val maxDiffDistanceMeters: Int? = null
  ) {

    @BrilabexJsonConfigDsl
    class Builder {

      /**
       * Stays null until the setter runs, so build() then yields Matching(null); the setter takes
       * a non-null Int, so a copied value cannot be cleared back to null here.
       */
      private var maxDiffDistanceMeters: Int? = null

      constructor()

      constructor(matching: Matching) : this() {
        maxDiffDistanceMeters = matching.maxDiffDistanceMeters
      }

      fun maxDiffDistanceMeters(maxDiffDistanceMeters: Int) = apply {
        this.maxDiffDistanceMeters = maxDiffDistanceMeters
      }

      fun build() = Matching(
        maxDiffDistanceMeters = maxDiffDistanceMeters
      )
    }
  }

  @JsonClass(generateAdapter = true)
  data class Interpolation(
    @Json(name = "use_only_gps_heading") val useOnlyGpsHeading: Boolean? = null
  ) {

    @BrilabexJsonConfigDsl
    class Builder {

      private var useOnlyGpsHeading: Boolean? = null

      constructor()

      constructor(interpolation: Interpolation) : this() {
        useOnlyGpsHeading = interpolation.useOnlyGpsHeading
      }

      fun useOnlyGpsHeading(useOnlyGpsHeading: Boolean) = apply {
        this.useOnlyGpsHeading = useOnlyGpsHeading
      }

      fun build() = Interpolation(
        useOnlyGpsHeading = useOnlyGpsHeading
      )
    }
  }

  @BrilabexJsonConfigDsl
  class Builder {

    private var matching: Matching.Builder? = null
    private var interpolation: Interpolation.Builder? = null

    constructor()

    constructor(position: PositionSettings) : this() {
      position.matching?.let { matching = Matching.Builder(it) }
      position.interpolation?.let { interpolation = Interpolation.Builder(it) }
    }

    /**
     * Returns the stored builder, creating and storing one on the first call, so repeated calls
     * and the lambda form all edit the same instance.
     */
    fun interpolation(): Interpolation.Builder = interpolation ?: Interpolation.Builder().also { interpolation = it }

    fun matching(): Matching.Builder = matching ?: Matching.Builder().also { matching = it }

    /**
     * Runs the block on that shared builder and returns Unit, so unlike the setter form it cannot
     * be chained. Example: matching { maxDiffDistanceMeters(50) } followed by build() gives
     * Matching(50) and Interpolation(null).
     */
    fun interpolation(interpolationBuild: Interpolation.Builder.() -> Unit) {
      interpolation().apply(interpolationBuild)
    }

    /**
     * Stores the given builder by reference and replaces any earlier one, so later changes to it
     * still reach build().
     */
    fun interpolation(interpolation: Interpolation.Builder) = apply { this.interpolation = interpolation }

    fun matching(matchingBuild: Matching.Builder.() -> Unit) {
      matching().apply(matchingBuild)
    }

    fun matching(matching: Matching.Builder) = apply { this.matching = matching }

    // Sections that were never configured are built as empty objects rather than null
    fun build() = PositionSettings(
      matching = matching?.build() ?: Matching(null),
      interpolation = interpolation?.build() ?: Interpolation(null)
    )
  }
}
