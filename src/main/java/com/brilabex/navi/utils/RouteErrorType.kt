/*
 * A closed set of singleton route error kinds, each tied to one road or area type, so a when over
 * them can be exhaustive.
 */
package com.brilabex.navi.utils

sealed class RouteErrorType {
    object BoatFerryAvoidKeepError : RouteErrorType()
    object HighwayAvoidKeepError : RouteErrorType()
    object SpecialAreaAvoidKeepError : RouteErrorType()
    object TollRoadAvoidKeepError : RouteErrorType()
    object UnpavedRoadAvoidKeepError : RouteErrorType()
}
