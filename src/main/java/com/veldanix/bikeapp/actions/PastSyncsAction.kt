/*
 * The riding coach hands this action to the past syncs screen (RidingCoach's pastSyncsAction parameter).
 * No screen calls a member of it yet.
 */
package com.veldanix.bikeapp.actions

class PastSyncsAction
