/*
 * Answers gatekeeper requests from the CCU side of the shell with locally generated values and
 * logs every event under a "[GTK  CCU]" prefix. For a Wi-Fi access point request it draws a random
 * 32-letter SSID and a 63-character pre-shared key. For a Wi-Fi Direct request it draws a
 * 16-letter device name and a four-digit PIN. Each request is answered at once on the same
 * GateKeeper that delivered it, with status 200 and "OK". The only state is the logger and one
 * shared SecureRandom.
 */
package com.veldanix.mob.services.gatekeeper.shell;

import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.mob.services.ServiceIdentifier;
import com.veldanix.mob.services.gatekeeper.GateKeeper;
import com.veldanix.mob.services.gatekeeper.GateKeeperListener;
import com.veldanix.mob.utils.Formatter;

import java.security.SecureRandom;
import java.util.concurrent.ThreadLocalRandom;

import org.jetbrains.annotations.NotNull;

public class CcuGateKeeper implements GateKeeperListener {

    // secrets (pre shared key, PIN) are drawn from a cryptographically strong source
    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    private final KLogger kLogger;

    public CcuGateKeeper(
            KLogger kLogger
    ) {
        this.kLogger = kLogger;
    }


    @Override
    public void onOpenWifiAccessPointRequest(@NotNull GateKeeper gateKeeper) {

        kLogger.log(
                "[GTK  CCU]" + Formatter.indent("Open Wifi Access point request received"));

        // The SSID is 32 letters. nextInt excludes its upper bound, so each byte is a letter from
        // 'A' through 'Y' and the String constructor yields exactly 32 characters.
        byte[] bytes = new byte[32];
        for (int i = 0; i < 32; i++) {
            bytes[i] = (byte) (ThreadLocalRandom.current().nextInt('A', 'Z') & 0xFF);
        }

        String ssid = new String(bytes);

        // The pre-shared key uses the full 63-character limit of a WPA2 passphrase. It is drawn
        // from SECURE_RANDOM, while the SSID comes from ThreadLocalRandom.
        bytes = new byte[63];
        for (int i = 0; i < 63; i++) {
            // nextInt('}' - '!') returns 0..91, so each byte lies between '!' (33) and '|' (124),
            // all printable ASCII without spaces. For example, a draw of 32 gives 'A'.
            bytes[i] = (byte) (('!' + SECURE_RANDOM.nextInt('}' - '!')) & 0xFF);
        }
        String psk = new String(bytes);

        gateKeeper.openWifiAccessPointResult(200, "OK", ssid, psk);
    }

    @Override
    public void onOpenWifiDirectRequest(@NotNull GateKeeper gateKeeper) {

        kLogger.log(
                "[GTK  CCU]" + Formatter.indent("Open Wifi Direct group request received"));

        byte[] bytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            bytes[i] = (byte) (ThreadLocalRandom.current().nextInt('A', 'Z') & 0xFF);
        }

        String p2p_device = new String(bytes);

        // nextInt(8999) returns 0..8998, so the PIN lies between 1000 and 9998 and always has four
        // digits.
        int p2p_pin = 1000 + SECURE_RANDOM.nextInt(9999 - 1000);

        gateKeeper.openWifiDirectResult(200, "OK", p2p_device, p2p_pin);
    }

    @Override
    public void onServiceErrorMsg(@NotNull GateKeeper gateKeeper, @NotNull String logMsg) {
        kLogger.logErr("[GTK  CCU]" + Formatter.indent(logMsg));
    }

    @Override
    public void onServiceLogMsg(@NotNull GateKeeper gateKeeper, @NotNull String logMsg) {
        kLogger.log("[GTK  CCU]" + Formatter.indent(logMsg));
    }

    @Override
    public void onServiceOffline(@NotNull GateKeeper gateKeeper) {
        onServiceLogMsg(gateKeeper, "service is offline");
    }

    @Override
    public void onServiceOnline(@NotNull GateKeeper gateKeeper) {
        onServiceLogMsg(gateKeeper, "service is online");
    }

    @Override
    public void onSetServiceStateRequest(@NotNull GateKeeper gateKeeper, @NotNull ServiceIdentifier serviceIdentifier, int serviceState) {
        kLogger.log(
                "[GTK  CCU]" + Formatter.indent("Set service state received: " + serviceIdentifier + ":" + serviceState));

        // Every request is acknowledged with 200 "OK". The requested service state is only logged
        // and not applied here.
        gateKeeper.setServiceStateResult(200, "OK");
    }
}
