/*
 * The riding coach hands this action to the riding coach loading screen (RidingCoach's loadRidingCoachAction parameter).
 * No screen calls a member of it yet.
 */
package com.veldanix.bikeapp.actions

class LoadRidingCoachAction
