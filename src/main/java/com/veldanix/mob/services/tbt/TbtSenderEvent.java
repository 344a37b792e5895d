/*
 * Reports of a TbtSender: log text, and the dashboard link coming up or going down.
 */
package com.veldanix.mob.services.tbt;

public interface TbtSenderEvent {
    void onServiceMsg(TbtSender tbtSender, String msg);

    void onServiceOffline(TbtSender tbtSender);

    void onServiceOnline(TbtSender tbtSender);
}
