/*
 * The map screen, opened by the splash screen once the engine is up and by the service
 * notification; BaseMapActivity does the work.
 */
package com.brilabex.navi.map

class MapActivity : BaseMapActivity()
