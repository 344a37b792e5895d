/*
 * Base of the shell commands whose parameters are options and arguments (args4j annotations on
 * the subclass's fields). A parameter error is thrown as IllegalArgumentException with the node's
 * usage, which the shell prints.
 */
package com.veldanix.mob.cmd;

import com.veldanix.kmrc.shell.Node;

import org.kohsuke.args4j.CmdLineException;
import org.kohsuke.args4j.CmdLineParser;

import java.util.List;

public abstract class CmdParser {
    protected void parseArgs(List<String> parameters, Node node) {
        try {
            new CmdLineParser(this).parseArgument(parameters);
        } catch (CmdLineException e) {
            throw new IllegalArgumentException(e.getMessage() + ", usage: " + node.id() + " " + node.params());
        }
    }
}
