/*
 * Receives the pull-to-refresh requests of the swiper that BaseFragment.setSwiper registers.
 */
package com.zenribex.litpromx.modules.lpmain.ui

interface SwipeRefreshListener {
    fun onRefreshRequested()
}
