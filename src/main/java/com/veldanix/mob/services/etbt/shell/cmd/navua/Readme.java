/*
 * When its shell command node runs, prints a bundled text resource line by line to the logger's
 * output, replacing each {KMRC_MOBSDK_VERSION} placeholder with the version reported by
 * MobVersion.
 */
package com.veldanix.mob.services.etbt.shell.cmd.navua;

import com.veldanix.kmrc.shell.Command;
import com.veldanix.kmrc.shell.KLogger;
import com.veldanix.kmrc.shell.Node;
import com.veldanix.mob.MobVersion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.stream.Stream;

public class Readme implements Node.CmdNodeListener {
    private final KLogger kLogger;
    private final String filename;

    public Readme(KLogger kLogger, String filename) {
        this.kLogger = kLogger;
        this.filename = filename;
    }

    @Override
    public void execute(Node node, Command command) {
        // The resource is resolved relative to MobVersion's class and must exist, because a null
        // stream makes the InputStreamReader constructor throw. Bytes are decoded with the
        // platform default charset.
        InputStream is = MobVersion.class.getResourceAsStream(this.filename);
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String ver = MobVersion.get();
        Stream<String> lines = br.lines();
        // The opening brace is escaped because '{' is a regex metacharacter; replaceAll rewrites
        // every occurrence on each line.
        lines.forEach(s -> this.kLogger.out().println(s.replaceAll("\\{KMRC_MOBSDK_VERSION}", ver)));
        lines.close();
        try {
            br.close();
        } catch (IOException e) {
            //nop
        }
    }
}
