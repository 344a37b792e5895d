/*
 * The event doneMoves emits when a map move gesture has ended; it carries no data.
 */
package com.brilabex.navi.gesture

object MoveDoneEvent
