/*
 * Holds one shared string consumer that ignores whatever string it receives.
 */
package com.veldanix.bikeapp.ui.compose.engine

private class FourthNoOpStringConsumer : Function1<String, Unit> {override fun invoke(it: String) {}
    companion object {
        val INSTANCE = FourthNoOpStringConsumer()
    }}
