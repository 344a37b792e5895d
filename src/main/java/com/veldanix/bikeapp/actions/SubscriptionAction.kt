/*
 * The riding coach hands this action to the riding coach subscription (RidingCoach's subscriptionAction parameter).
 * No screen calls a member of it yet.
 */
package com.veldanix.bikeapp.actions

class SubscriptionAction
