/*
 * The turn-by-turn shell's dashboard: prints each guidance state its TbtReceiver is sent, one
 * line a widget that shows (OFF widgets are left out), and whether the navigation app is linked.
 */
package com.veldanix.mob.services.tbt.shell;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.veldanix.kmrc.shell.Kshell;
import com.veldanix.mob.services.tbt.TbtReceiver;
import com.veldanix.mob.services.tbt.TbtReceiverEvent;

import java.util.Map;

/**
 * Turns each TbtReceiver callback into a shell log line; no callback uses its tbtReceiver
 * argument, so the output does not say which receiver sent it.
 */
public class DashBoard implements TbtReceiverEvent {
    private final Kshell kshell;

    public DashBoard(Kshell kshell) {
        this.kshell = kshell;
    }

    @Override
    public void onServiceMsg(TbtReceiver tbtReceiver, String msg) {
        // Service messages appear only in verbose mode, while the online and offline events below
        // are logged every time.
        if (kshell.isVerbose())
            kshell.log("[TBT DASH] " + msg);
    }

    @Override
    public void onServiceOffline(TbtReceiver tbtReceiver) {
        kshell.log("[TBT DASH] navigation app offline");
    }

    @Override
    public void onServiceOnline(TbtReceiver tbtReceiver) {
        kshell.log("[TBT DASH] navigation app online");
    }

    @Override
    public void onGuidanceState(TbtReceiver tbtReceiver, JsonObject guidanceState) {
        StringBuilder screen = new StringBuilder("[TBT DASH] ");
        // A state without UiContext still gets its header line, with ? in its place.
        screen.append(guidanceState.has("UiContext") ? guidanceState.get("UiContext").getAsString() : "?");
        // Gson's getAsJsonObject gives null when UpdateUI is absent, and the check below then
        // leaves a header-only line.
        JsonObject updateUi = guidanceState.getAsJsonObject("UpdateUI");
        if (updateUi != null) {
            for (Map.Entry<String, JsonElement> widget : updateUi.entrySet()) {
                JsonObject w = widget.getValue().getAsJsonObject();
                String visibility = w.has("Visibility") ? w.get("Visibility").getAsString() : "";
                // The match is case-sensitive, so only the exact value OFF hides a widget; a
                // missing Visibility becomes empty and the widget is still listed.
                if (visibility.equals("OFF")) continue;
                // Text wins over Image when both are present; with neither, the value column stays
                // blank.
                String value = w.has("Text") ? w.get("Text").getAsString() : w.has("Image") ? w.get("Image").getAsString() : "";
                // The key is padded to 16 characters and the value to 20, so Dist, 1.2, ON becomes
                // Dist plus 12 spaces, a space, 1.2 plus 17 spaces, a space, ON; longer values are
                // not cut, they push the next column right.
                screen.append("\n  ").append(String.format("%-16s %-20s %s", widget.getKey(), value, visibility));
            }
        }
        kshell.log(screen.toString());
    }
}
