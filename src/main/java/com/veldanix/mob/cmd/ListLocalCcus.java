/*
 * Implements a shell command that prints every virtual CCU known to the manager, one per line, as
 * its identifier followed by its connection states. It takes no parameters and writes through the
 * logger's output stream.
 */
package com.veldanix.mob.cmd;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.CcuIdentifier;
import com.veldanix.mob.NormeZo;
import com.veldanix.mob.NormeZoManager;

import java.util.HashMap;
import java.util.Map;

public class ListLocalCcus implements Node.CmdNodeListener {
  private final NormeZoManager normeZoManager;
  private final KLogger kLogger;

  public ListLocalCcus(NormeZoManager normeZoManager, KLogger kLogger) {
    this.normeZoManager = normeZoManager;
    this.kLogger = kLogger;
  }

  @Override
  public void execute(Node self, Command cmd) {
    // Any argument is a usage error, and the message echoes the typed line along with the node's
    // id and parameter spec.
    if (cmd.parameters().size() != 0) {
      throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, " + "usage: " + self.id() + " " + self.params());
    }

    // Keys are the identifiers' string forms, so two identifiers that print alike keep only the
    // states of the later one.
    Map<String, Object> reversedKeyValue = new HashMap<>();
    for (CcuIdentifier ccuIdentifier : this.normeZoManager.getAllCcuIdentifier()) {
      NormeZo ccu = this.normeZoManager.getNormeZo(ccuIdentifier);
      reversedKeyValue.put(ccuIdentifier.toString(), ccu.connectionStates());
    }
    // do the formatting
    int maxKeyWidth = 0;
    for (String key : reversedKeyValue.keySet()) {
      if (key.length() > maxKeyWidth) {
        maxKeyWidth = key.length();
      }
    }
    // Pads keys to the longest one, so keys of length 2 and 4 give "%-4s %s". With no CCUs the
    // loops never run and nothing is printed. Lines follow HashMap order, not any sorted order.
    String format = "%-" + maxKeyWidth + "s %s";
    for (String key : reversedKeyValue.keySet()) {
      kLogger.out().println(String.format(format, key, reversedKeyValue.get(key)));
    }
  }
}
