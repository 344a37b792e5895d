/*
 * One riding coach log file (BCL) as it comes from the bike's CUO or from the device: its bytes
 * and its file name, whose timestamp part groups the files of one session.
 */
package com.veldanix.bikeapp

class BclFile(val content: ByteArray, val fileName: String)
