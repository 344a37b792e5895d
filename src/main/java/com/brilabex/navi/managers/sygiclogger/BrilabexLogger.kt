/*
 * Logging contract with one method per severity, each taking a tag and a message.
 */
package com.brilabex.navi.managers.sygiclogger

interface BrilabexLogger {

    fun v(tag: String, msg: String)
    fun d(tag: String, msg: String)
    fun i(tag: String, msg: String)
    fun w(tag: String, msg: String)
    fun e(tag: String, msg: String)
}
