/*
 * Who asks for a route demonstration simulator: each navigation screen keeps its own.
 */
package com.brilabex.navi.navigation

enum class Requestor {
    DriveRouteDemonstrate,
    WalkRouteDemonstrate
}
