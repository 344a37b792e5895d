/*
 * Adds the command "rc" to a shell's bin menu: it shows the shell's saved settings (the CCU
 * connected to, the password).
 */
package com.veldanix.mob.kshrc.shell;

import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.kshrc.KshRc;

public class KshRcKshell {
    public KshRcKshell(KshRc kshRc, Node binDir, KLogger kLogger) {
        new Node(binDir, "rc", "show the shell's saved settings", (node, cmd) -> {
            kLogger.log("ccuIdentifier: " + kshRc.getCcuIdentifier());
            kLogger.log("password: " + kshRc.getPassword());
        });
    }
}
