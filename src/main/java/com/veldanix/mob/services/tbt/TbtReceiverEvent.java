/*
 * Reports of a TbtReceiver: log text, the navigation app coming and going, and each guidance
 * state it sent (UiContext, and under UpdateUI every widget with its value and Visibility).
 */
package com.veldanix.mob.services.tbt;

import com.google.gson.JsonObject;

public interface TbtReceiverEvent {
    void onServiceMsg(TbtReceiver tbtReceiver, String msg);

    void onServiceOffline(TbtReceiver tbtReceiver);

    void onServiceOnline(TbtReceiver tbtReceiver);

    void onGuidanceState(TbtReceiver tbtReceiver, JsonObject guidanceState);
}
