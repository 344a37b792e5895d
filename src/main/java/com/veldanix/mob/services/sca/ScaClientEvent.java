/*
 * What an SCA client reports: messages, online/offline, and each handlebar key pressed.
 */
package com.veldanix.mob.services.sca;

public interface ScaClientEvent {
    void onServiceMsg(ScaClient scaClient, String msg);

    void onServiceOffline(ScaClient scaClient);

    void onServiceOnline(ScaClient scaClient);

    void onHandlebarKeyPressed(ScaClient scaClient, KeyEvent keyEvent);
}
