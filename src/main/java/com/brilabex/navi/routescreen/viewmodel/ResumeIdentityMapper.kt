/*
 * Identity function over Int that returns its argument unchanged.
 */
package com.brilabex.navi.routescreen.viewmodel

private object ResumeIdentityMapper : (Int) -> Int {
    override fun invoke(value: Int) = value
}
