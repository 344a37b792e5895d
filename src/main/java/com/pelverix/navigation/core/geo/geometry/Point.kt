/*
 * A point in the plane, as the polygon tests of this package use it (x and y in the same unit).
 */
package com.pelverix.navigation.core.geo.geometry

data class Point(val x: Double, val y: Double)
