/*
 * What an SCA server reports: messages and online/offline.
 */
package com.veldanix.mob.services.sca;

public interface ScaServerEvent {
    void onServiceMsg(ScaServer scaServer, String msg);

    void onServiceOffline(ScaServer scaServer);

    void onServiceOnline(ScaServer scaServer);
}
