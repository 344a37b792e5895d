/*
 * The turn-by-turn shell's navigation app: prints what its TbtSender reports when the shell is
 * verbose, and whether the dashboard link is up.
 */
package com.veldanix.mob.services.tbt.shell;

import com.veldanix.kmrc.shell.Kshell;
import com.veldanix.mob.services.tbt.TbtSender;
import com.veldanix.mob.services.tbt.TbtSenderEvent;

public class NavApp implements TbtSenderEvent {
    private final Kshell kshell;

    public NavApp(Kshell kshell) {
        this.kshell = kshell;
    }

    private void print(String msg) {
        if (kshell.isVerbose())
            kshell.log("[TBT NAV] " + msg);
    }

    @Override
    public void onServiceMsg(TbtSender tbtSender, String msg) {
        print(msg);
    }

    @Override
    public void onServiceOffline(TbtSender tbtSender) {
        kshell.log("[TBT NAV] dashboard offline");
    }

    @Override
    public void onServiceOnline(TbtSender tbtSender) {
        kshell.log("[TBT NAV] dashboard online");
    }
}
