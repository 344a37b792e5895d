/*
 * The riding coach hands this action to the ride summary (leaderboard) screen (RidingCoach's rideSummaryAction parameter).
 * No screen calls a member of it yet.
 */
package com.veldanix.bikeapp.actions

class RideSummaryAction
