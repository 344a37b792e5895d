/*
 * A JSON message from the crash monitor to the call manager; each field that is set is one part
 * of it (SHC activation, emergency request, reject request, test alarm response). send puts it on
 * the crash monitor's connection and returns the JSON sent.
 */
package com.veldanix.mob.services.shc.kmrc.messages;

import com.google.gson.Gson;
import com.veldanix.kmrc.io.Server;
import com.veldanix.mob.services.etbt.msg.EmptyProperty;
import com.veldanix.mob.services.shc.kmrc.ShcActivation;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;

public class CrashMonitorMessage {
    public ShcActivation shcActivation;
    public EmergencyRequestMessage emergencyRequestMessage;
    public EmptyProperty rejectEmergencyRequest;
    public ShcResponse emergencyTestResponse;

    public String send(@NotNull Server server) throws IOException {
        String json = new Gson().toJson(this);
        server.sendMsg(json.getBytes(StandardCharsets.UTF_8));
        return json;
    }
}
