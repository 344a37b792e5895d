/*
 * Holds one shared string consumer that ignores its argument entirely.
 */
package com.veldanix.bikeapp.ui.compose.engine

private class FirstNoOpStringConsumer : Function1<String, Unit> {override fun invoke(it: String) {}
    companion object { val INSTANCE = FirstNoOpStringConsumer() }}
