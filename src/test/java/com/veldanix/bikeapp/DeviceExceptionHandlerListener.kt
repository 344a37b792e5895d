/*
 * Surefire run listener (pom.xml): gives the test JVM the default uncaught exception handler that
 * Android's runtime always installs on a device. Crashlytics, which the app starts, passes an
 * uncaught exception on to the default handler it finds and ends the process with status 1 when
 * there is none, so a test's leftover background thread failing later killed the whole test run.
 * With this handler the exception is printed, as a plain JVM does.
 */
package com.veldanix.bikeapp

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

class DeviceExceptionHandlerListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("Uncaught exception in thread ${thread.name}:")
                e.printStackTrace()
            }
        }
    }
}
