/*
 * The riding coach hands this action to the sync state of the riding coach sessions (RidingCoach's syncStateAction parameter).
 * No screen calls a member of it yet.
 */
package com.veldanix.bikeapp.actions

class SyncStateAction
