/*
 * Stand-in for the polybool-java polygon model (com.menecats.polybool.models): a polygon as its
 * regions, each a list of rings (outer ring first) of [longitude, latitude] points.
 */
package com.menecats.polybool.models

class Polygon(val regions: List<List<List<DoubleArray>>>)
