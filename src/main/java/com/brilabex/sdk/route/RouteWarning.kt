/*
 * Models the problems a computed route can carry as a sealed hierarchy of immutable value types,
 * so a `when` over RouteWarning can be exhaustive. There are three branches: LocationWarning is
 * tied to a single GeoCoordinates point, SectionWarning is tied to a GeoPolyline stretch of the
 * route, and LowBatteryAtDestination stands on its own. SectionWarning splits further into zone
 * violations, worldwide and per-country avoid violations, and dimensional, weight and amount
 * restrictions. The restriction branches hold their limitValue and realValue pair on the parent
 * sealed class, so code can read both numbers after matching only the parent, such as
 * WeightRestriction. UnavoidableTraffic carries a duration instead.
 */
package com.brilabex.sdk.route

import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.position.GeoPolyline
import com.brilabex.sdk.vehicletraits.HazmatSettings
import com.brilabex.sdk.vehicletraits.HazmatType

/**
 * Warning related to the passed route.
 */
sealed class RouteWarning {
    /**
     * Sealed class LocationWarning
     *
     * @property location - passed location
     *
     * Warning related to the passed location.
     *
     * @see RouteWarning.LocationWarning.EVPreferenceViolation
     * @see RouteWarning.LocationWarning.InsufficientBatteryCharge
     */
    sealed class LocationWarning(val location: GeoCoordinates) : RouteWarning() {
        /**
         * Battery charge spent before vehicle reaches passed [location] is less than defined preference.
         *
         * @property limitValue - customer defined max limit of battery charge
         * @property realValue - actual battery charge spent
         */
        class InsufficientBatteryCharge(location: GeoCoordinates, val limitValue: Float, val realValue: Float) : LocationWarning(location)

        /**
         * Warning of electric vehicle preference violation
         */
        class EVPreferenceViolation(location: GeoCoordinates): LocationWarning(location)
    }

    /**
     * Battery warning tied to no point or section, unlike InsufficientBatteryCharge, which carries
     * the same Float limitValue/realValue pair plus a location. It is a direct subclass of
     * RouteWarning, outside both LocationWarning and SectionWarning, so an exhaustive `when` needs
     * its own branch for it, and matching on LocationWarning will not catch it.
     */
    class LowBatteryAtDestination(val limitValue: Float, val realValue: Float) : RouteWarning()

    /**
     * Sealed class SectionWarning
     *
     * @property section - route warnings always describe selected route section
     *
     * Warns the user that part of the route is in not preferred/allowed area.
     *
     * @see RouteWarning.SectionWarning.AmountRestriction
     * @see RouteWarning.SectionWarning.WeightRestriction
     * @see RouteWarning.SectionWarning.DimensionalRestriction
     * @see RouteWarning.SectionWarning.CountryAvoidViolation
     * @see RouteWarning.SectionWarning.GlobalAvoidViolation
     * @see RouteWarning.SectionWarning.ZoneViolation
     * @see RouteWarning.SectionWarning.UnavoidableTraffic
     */
    sealed class SectionWarning(val section: GeoPolyline) : RouteWarning() {

        /**
         * Route preferences violation related to some of emission zones
         *
         * @see RouteWarning.SectionWarning.ZoneViolation.ViolatedEmissionStandard
         * @see RouteWarning.SectionWarning.ZoneViolation.ViolatedTunnelRestriction
         * @see RouteWarning.SectionWarning.ZoneViolation.ViolatedHazmatRestriction
         * @see RouteWarning.SectionWarning.ZoneViolation.ViolatedProhibitedZone
         * @see RouteWarning.SectionWarning.ZoneViolation.ViolatedPaidZoneRestriction
         * @see RouteWarning.SectionWarning.ZoneViolation.ViolatedDeliveryZoneRestriction
         */
        sealed class ZoneViolation(section: GeoPolyline) : SectionWarning(section) {

            /**
             * Violation of specified European Emission Standard for section with emission zone
             *
             * @property limitValue - limit value of the warning which should not be exceeded
             * @property realValue - current value
            */
            class ViolatedEmissionStandard(section: GeoPolyline, @RoutingOptions.EuropeanEmissionStandard val limitValue: Int, @RoutingOptions.EuropeanEmissionStandard val realValue: Int) : ZoneViolation(section)

            /**
             * Violation of applied Hazmat Tunnel Restriction for section with tunnel zone
             *
             * @property limitValue - limit value of the warning which should not be exceeded
             * @property realValue - current value
             */
            class ViolatedTunnelRestriction(section: GeoPolyline, val limitValue: HazmatSettings.HazmatTunnelCategory, val realValue: HazmatSettings.HazmatTunnelCategory) : ZoneViolation(section)

            /**
             * Violation of applied Hazmat Type Restriction for section with restricted area
             *
             * @property limitValue - limit value of the warning which should not be exceeded
             * @property realValue - current value
             */
            class ViolatedHazmatRestriction(section: GeoPolyline, val limitValue: HazmatType, val realValue: HazmatType) : ZoneViolation(section)

            /**
             * Violation of either Prohibited zone or Allowed access zone
             */
            class ViolatedProhibitedZone(section: GeoPolyline) : ZoneViolation(section)

            /**
             * Violation of traveling by paid section
             */
            class ViolatedPaidZoneRestriction(section: GeoPolyline) : ZoneViolation(section)

            /**
             * Violation of section with delivery zone restriction.
             */
            class ViolatedDeliveryZoneRestriction(section: GeoPolyline) : ZoneViolation(section)
        }

        /**
         * The route through certain avoidable subtype of the section is not avoidable.
         *
         * @see RouteWarning.SectionWarning.GlobalAvoidViolation.UnavoidableBoatFerry
         * @see RouteWarning.SectionWarning.GlobalAvoidViolation.UnavoidableUnpavedRoad
         * @see RouteWarning.SectionWarning.GlobalAvoidViolation.UnavoidableHighway
         * @see RouteWarning.SectionWarning.GlobalAvoidViolation.UnavoidableTollRoad
         * @see RouteWarning.SectionWarning.GlobalAvoidViolation.UnavoidableSpecialArea
         */
        sealed class GlobalAvoidViolation(section: GeoPolyline) : SectionWarning(section) {

            /**
             * The route through boat ferry is not avoidable with worldwide scope.
             */
            class UnavoidableBoatFerry(section: GeoPolyline) : GlobalAvoidViolation(section)

            /**
             * The route through unpaved road is not avoidable with worldwide scope.
             */
            class UnavoidableUnpavedRoad(section: GeoPolyline) : GlobalAvoidViolation(section)

            /**
             * The route through highway is not avoidable with worldwide scope.
             */
            class UnavoidableHighway(section: GeoPolyline) : GlobalAvoidViolation(section)

            /**
             * The route through toll road is not avoidable with worldwide scope.
             */
            class UnavoidableTollRoad(section: GeoPolyline) : GlobalAvoidViolation(section)

            /**
             * The route through certain avoidable subtype of the section is not avoidable.
             */
            class UnavoidableSpecialArea(section: GeoPolyline) : GlobalAvoidViolation(section)
        }

        /**
         * The route within the section with certain avoidable subtype in certain country is not avoidable.
         *
         * @see RouteWarning.SectionWarning.CountryAvoidViolation.UnavoidableCountry
         * @see RouteWarning.SectionWarning.CountryAvoidViolation.UnavoidableBoatFerry
         * @see RouteWarning.SectionWarning.CountryAvoidViolation.UnavoidableUnpavedRoad
         * @see RouteWarning.SectionWarning.CountryAvoidViolation.UnavoidableHighway
         * @see RouteWarning.SectionWarning.CountryAvoidViolation.UnavoidableTollRoad
         * @see RouteWarning.SectionWarning.CountryAvoidViolation.UnavoidableSpecialArea
         */
        sealed class CountryAvoidViolation(val iso: String, section: GeoPolyline) : SectionWarning(section) {

            /**
             * The route within the country is not avoidable.
             */
            class UnavoidableCountry(iso: String, section: GeoPolyline) : CountryAvoidViolation(iso, section)

            /**
             * The route in boat ferry is not avoidable within country.
             */
            class UnavoidableBoatFerry(iso: String, section: GeoPolyline) : CountryAvoidViolation(iso, section)

            /**
             * The route in unpaved road is not avoidable within country.
             */
            class UnavoidableUnpavedRoad(iso: String, section: GeoPolyline) : CountryAvoidViolation(iso, section)

            /**
             * The route in highway is not avoidable within country.
             */
            class UnavoidableHighway(iso: String, section: GeoPolyline) : CountryAvoidViolation(iso, section)

            /**
             * The route through toll road is not avoidable within country.
             */
            class UnavoidableTollRoad(iso: String, section: GeoPolyline) : CountryAvoidViolation(iso, section)

            /**
             * The route through special area is not avoidable within country.
             */
            class UnavoidableSpecialArea(iso: String, section: GeoPolyline) : CountryAvoidViolation(iso, section)
        }


        /**
         * Sealed class DimensionalRestriction
         *
         * @property limitValue - customer defined dimensional restriction
         * @property realValue - actual value of defined dimensional restriction
         *
         * Warning related to the passed dimensional restriction
         *
         * @see RouteWarning.SectionWarning.DimensionalRestriction.ExceededHeight
         * @see RouteWarning.SectionWarning.DimensionalRestriction.ExceededWidth
         * @see RouteWarning.SectionWarning.DimensionalRestriction.ExceededLength
         * @see RouteWarning.SectionWarning.DimensionalRestriction.ExceededMaximalTrailerLength
         */
        sealed class DimensionalRestriction(
            section: GeoPolyline, val limitValue: Float, val realValue: Float
        ) : SectionWarning(section) {
            /**
             * Height of the vehicle exceeded allowed height in passed section.
             */
            class ExceededHeight(section: GeoPolyline, limitValue: Float, realValue: Float) : DimensionalRestriction(section, limitValue, realValue)

            /**
             * Length of the vehicle exceeded allowed length in passed section.
             */
            class ExceededLength(section: GeoPolyline, limitValue: Float, realValue: Float) : DimensionalRestriction(section, limitValue, realValue)

            /**
             * Width of the vehicle exceeded allowed width in passed section.
             */
            class ExceededWidth(section: GeoPolyline, limitValue: Float, realValue: Float) : DimensionalRestriction(section, limitValue, realValue)

            /**
             * Vehicle trailer length exceeded allowed trailer length when driving through passed section.
             */
            class ExceededMaximalTrailerLength(section: GeoPolyline, limitValue: Float, realValue: Float) : DimensionalRestriction(section, limitValue, realValue)
        }

        /**
         * Sealed class WeightRestriction
         *
         * @property limitValue - customer defined weight restriction
         * @property realValue - actual value of defined weight restriction
         *
         * Warning related to the passed weight restriction
         *
         * @see RouteWarning.SectionWarning.WeightRestriction.ExceededAxleWeight
         * @see RouteWarning.SectionWarning.WeightRestriction.ExceededGrossWeight
         * @see RouteWarning.SectionWarning.WeightRestriction.ExceededTandemAxleWeight
         * @see RouteWarning.SectionWarning.WeightRestriction.ExceededTridemAxleWeight
         */
        sealed class WeightRestriction(section: GeoPolyline, val limitValue: Float, val realValue: Float) :
            SectionWarning(section) {
            /**
             * Tandem axle weight of the vehicle exceeded allowed tandem axle weight in passed section.
             */
            class ExceededTandemAxleWeight(section: GeoPolyline, limitValue: Float, realValue: Float) : WeightRestriction(section, limitValue, realValue)

            /**
             * Tridem axle weight of the vehicle exceeded allowed tridem axle weight in passed section.
             */
            class ExceededTridemAxleWeight(section: GeoPolyline, limitValue: Float, realValue: Float) : WeightRestriction(section, limitValue, realValue)

            /**
             * Gross weight of the vehicle exceeded allowed gross weight in passed section.
             */
            class ExceededGrossWeight(section: GeoPolyline, limitValue: Float, realValue: Float) : WeightRestriction(section, limitValue, realValue)

            /**
             * Axle weight of the vehicle exceeded allowed axle weight in passed section.
             */
            class ExceededAxleWeight(section: GeoPolyline, limitValue: Float, realValue: Float) : WeightRestriction(section, limitValue, realValue)
        }

        /**
         * Sealed class AmountRestriction
         *
         * @property limitValue - amount restriction
         * @property realValue - actual value of defined amount restriction
         *
         * Warning related to the passed amount restriction
         *
         * @see RouteWarning.SectionWarning.AmountRestriction.ExceededAxleAmount
         * @see RouteWarning.SectionWarning.AmountRestriction.ExceededTrailerAmount
         */
        sealed class AmountRestriction(section: GeoPolyline, val limitValue: Int, val realValue: Int) :
            SectionWarning(section) {
            /**
             * Amount of the axle exceeded allowed amount of the axles for vehicle in this section.
             */
            class ExceededAxleAmount(section: GeoPolyline, limitValue: Int, realValue: Int) : AmountRestriction(section, limitValue, realValue)
            /**
             * Amount of the trailer exceeded allowed amount of the trailers for vehicle in this section.
             */
            class ExceededTrailerAmount(section: GeoPolyline, limitValue: Int, realValue: Int) : AmountRestriction(section, limitValue, realValue)
        }

        /**
         * Road in the passed section has too high traffic on it.
         *
         * @property duration - estimate of time spent in this section by slow traffic
         */
        class UnavoidableTraffic(section: GeoPolyline, val duration: Int) : SectionWarning(section)
    }
}
