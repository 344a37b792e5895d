/*
 * The riding coach hands this action to the state of the past syncs screen (RidingCoach's pastSyncsStateAction parameter).
 * No screen calls a member of it yet.
 */
package com.veldanix.bikeapp.actions

class PastSyncsStateAction
