/*
 * A predicate that accepts everything: the default of consumeClicks, which then consumes every click.
 */
package com.brilabex.navi.gesture

object AlwaysTrue : (Any?) -> Boolean {

    override fun invoke(value: Any?): Boolean = true
}
