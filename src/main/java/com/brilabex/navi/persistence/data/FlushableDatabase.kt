/*
 * A database that can write its pending log into the main file on request.
 */
package com.brilabex.navi.persistence.data

interface FlushableDatabase {

    fun flush()
}
