/*
 * A node of the shell's command tree. A node without a listener is a menu (a directory the user
 * enters); a node with a listener is a command, run with the parsed input line.
 */
package com.veldanix.kmrc.shell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A tree node whose children keep insertion order. Having a listener or not decides between
 * command and menu.
 */
public class Node {
    public interface CmdNodeListener {
        void execute(Node node, Command cmd);
    }

    private final Node parent;
    private final String id;
    private final String params;
    private final String help;
    private final CmdNodeListener listener;
    private final List<Node> children = new ArrayList<>();

    public Node(Node parent, String id, String help, CmdNodeListener listener) {
        this(parent, id, "", help, listener);
    }

    /**
     * The node links itself into its parent on construction, so creating it is enough to make it
     * visible in the shell.
     */
    public Node(Node parent, String id, String params, String help, CmdNodeListener listener) {
        this.parent = parent;
        this.id = id;
        this.params = params;
        this.help = help;
        this.listener = listener;
        if (parent != null) {
            // A sibling with the same id is replaced, and the new node goes to the end of the
            // list.
            parent.children.removeIf(n -> n.id.equals(id));
            parent.children.add(this);
        }
    }

    public String id() {
        return id;
    }

    public String params() {
        return params;
    }

    public String help() {
        return help;
    }

    public Node parent() {
        return parent;
    }

    public CmdNodeListener listener() {
        return listener;
    }

    public boolean isMenu() {
        return listener == null;
    }

    public List<Node> children() {
        return Collections.unmodifiableList(children);
    }

    /**
     * Linear search by exact id, returning null when no child matches.
     */
    public Node child(String id) {
        for (Node n : children) {
            if (n.id.equals(id)) return n;
        }
        return null;
    }

    /**
     * The root yields "/", a child of the root yields "/wifi", and its child yields
     * "/wifi/connect"; the endsWith check avoids a double slash under the root.
     */
    public String path() {
        if (parent == null) return "/";
        String p = parent.path();
        return (p.endsWith("/") ? p : p + "/") + id;
    }

    @Override
    public String toString() {
        return path();
    }
}
