/*
 * The riding coach hands this action to the compressed logs screen (RidingCoach's compressedLogsAction parameter).
 * No screen calls a member of it yet.
 */
package com.veldanix.bikeapp.actions

class CompressedLogsAction
