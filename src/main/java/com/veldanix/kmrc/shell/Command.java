/*
 * One shell input line split into words: the first word names the node, the rest are the
 * parameters. Words in double quotes may hold blanks.
 */
package com.veldanix.kmrc.shell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The line is trimmed once and split once in the constructor, so name and parameters are fixed
 * views of the same word list.
 */
public class Command {
    private final String line;
    private final List<String> words;

    public Command(String line) {
        this.line = line.trim();
        this.words = split(this.line);
    }

    static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = null;
        boolean quoted = false;
        // A quote only toggles quoting and is never copied. For example, say "a b" c gives say, a
        // b and c, and ab"c d" gives abc d.
        for (char c : line.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
                // Starting a word here makes an empty pair "" yield an empty word rather than
                // nothing.
                if (word == null) word = new StringBuilder();
            } else if (Character.isWhitespace(c) && !quoted) {
                if (word != null) words.add(word.toString());
                word = null;
            } else {
                if (word == null) word = new StringBuilder();
                word.append(c);
            }
        }
        // Flushes the last word. An unclosed quote keeps everything after it, blanks included, in
        // this word.
        if (word != null) words.add(word.toString());
        return words;
    }

    public String line() {
        return line;
    }

    public String name() {
        return words.isEmpty() ? "" : words.get(0);
    }

    public List<String> parameters() {
        // The view is backed by the word list, so callers cannot add or remove parameters.
        return words.size() < 2 ? Collections.emptyList() : Collections.unmodifiableList(words.subList(1, words.size()));
    }

    @Override
    public String toString() {
        return line;
    }
}
