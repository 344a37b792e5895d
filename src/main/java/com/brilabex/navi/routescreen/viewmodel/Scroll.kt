/*
 * Holds integer x and y scroll values, compared by value.
 */
package com.brilabex.navi.routescreen.viewmodel

data class Scroll(val x: Int, val y: Int)
