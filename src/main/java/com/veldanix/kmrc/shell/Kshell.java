/*
 * A line shell over a tree of Nodes. Menus are entered by name ("..", "/" and paths like
 * "wifi/connect" work too); command nodes run their listener with the parsed line. The commands
 * of binDir are found from every menu. Input comes from standard input, or from the file given
 * with "-f <file>"; "-v" makes the shell verbose (echo of every line read). The shell is also a
 * KLogger: log lines go to its output, error lines to its error stream. start returns at the end
 * of the input or on "exit".
 */
package com.veldanix.kmrc.shell;

import com.veldanix.kmrc.Framework;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.List;

public class Kshell implements KLogger {
    public final Node rootNode = new Node(null, "", "root", null);
    public final Node binDir = new Node(rootNode, "bin", "shell commands, found from every menu", null);

    private Node current = rootNode;
    private String promptPrefix = "";
    private boolean verbose = false;
    private boolean running = false;
    private String scriptFile = null;
    protected InputStream inStream = System.in;
    protected PrintStream outStream = System.out;
    protected PrintStream errStream = System.err;

    public Kshell(String[] args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-v")) {
                verbose = true;
            } else if (args[i].equals("-f") && i + 1 < args.length) {
                scriptFile = args[++i];
            }
        }
        new Node(binDir, "cd", "<menu>", "enter a menu (.. parent, / root)", (node, cmd) -> {
            if (cmd.parameters().size() != 1)
                throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());
            Node target = resolve(cmd.parameters().get(0));
            if (target == null || !target.isMenu())
                throw new IllegalArgumentException(cmd.parameters().get(0) + ": no such menu");
            current = target;
        });
        new Node(binDir, "ls", "list the current menu", (node, cmd) -> list(current));
        new Node(binDir, "exit", "leave the shell", (node, cmd) -> running = false);
        new Node(binDir, "sleep", "<ms>", "wait the given milliseconds (scripts: let answers arrive)", (node, cmd) -> {
            if (cmd.parameters().size() != 1)
                throw new IllegalArgumentException("'" + cmd.line() + "' parameter error, usage: " + node.id() + " " + node.params());
            try {
                Thread.sleep(Long.parseLong(cmd.parameters().get(0)));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }

    public static String join(List<String> parameters) {
        return String.join(" ", parameters);
    }

    public Framework getFramework() {
        return Framework.KMRC;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public PrintStream outStream() {
        return outStream;
    }

    public void setPromptPrefix(String promptPrefix) {
        this.promptPrefix = promptPrefix;
    }

    public Node currentNode() {
        return current;
    }

    @Override
    public PrintStream out() {
        return outStream;
    }

    @Override
    public PrintStream err() {
        return errStream;
    }

    @Override
    public void log(String msg) {
        outStream.println(msg);
    }

    @Override
    public void logErr(String msg) {
        errStream.println(msg);
    }

    private String prompt() {
        return promptPrefix + current.path() + "> ";
    }

    /** Lists the children of a menu: id, parameters and help; menus end with "/". */
    public void list(Node menu) {
        for (Node n : menu.children()) {
            outStream.println(String.format("%-18s %-32s %s", n.id() + (n.isMenu() ? "/" : ""), n.params(), n.help()));
        }
    }

    /** Finds a node by path, relative to the current menu; a first word may also name a binDir command. */
    Node resolve(String path) {
        Node node = path.startsWith("/") ? rootNode : current;
        boolean first = true;
        for (String part : path.split("/")) {
            if (part.isEmpty() || part.equals(".")) continue;
            if (part.equals("..")) {
                node = node.parent() != null ? node.parent() : node;
            } else {
                Node next = node.child(part);
                if (next == null && first && !path.startsWith("/")) next = binDir.child(part);
                if (next == null) return null;
                node = next;
            }
            first = false;
        }
        return node;
    }

    /** Runs one input line. */
    public void execute(String line) {
        Command cmd = new Command(line);
        if (cmd.name().isEmpty() || cmd.name().startsWith("#")) return;
        Node node = resolve(cmd.name());
        if (node == null) {
            logErr(cmd.name() + ": unknown command, '?' or 'ls' lists the menu");
            return;
        }
        if (node.isMenu()) {
            current = node;
            return;
        }
        try {
            node.listener().execute(node, cmd);
        } catch (RuntimeException e) {
            logErr(e.getMessage());
        }
    }

    protected void loop(InputStream input) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        running = true;
        while (running) {
            outStream.print(prompt());
            outStream.flush();
            String line = reader.readLine();
            if (line == null) break;
            if (verbose) outStream.println(line);
            execute(line);
        }
        running = false;
    }

    public void start() throws IOException {
        if (scriptFile != null) {
            try (InputStream script = new FileInputStream(scriptFile)) {
                loop(script);
            }
        } else {
            loop(inStream);
        }
    }
}
