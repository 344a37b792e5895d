/*
 * The examples' KLogger: standard output and error, each line tagged with the logger's name.
 */
package com.veldanix.mob.services.media.exmples;

import com.veldanix.mob.StandardKLogger;

class MyKLogger extends StandardKLogger {
    private final String tag;

    MyKLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(String msg) {
        super.log("[" + tag + "] " + msg);
    }

    @Override
    public void logErr(String msg) {
        super.logErr("[" + tag + "] " + msg);
    }
}
