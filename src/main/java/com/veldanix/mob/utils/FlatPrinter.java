/*
 * Renders a Gson JsonObject as indented text by writing into an in-memory PrintStream and
 * returning what was written. toString is the entry point. printer walks the object members
 * recursively, and for array values printArray works out a continuation indent while
 * printArrayElements builds the bracketed text using widths from maxWidth. One StringBuilder of
 * indentation is shared through the recursion: each object adds two spaces when it starts and
 * removes them when it ends.
 */
package com.veldanix.mob.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.Set;

/*
 * Prints a JSON object with one member per line.  Array elements are padded to equal width,
 * nested arrays go on their own lines, and objects inside arrays are printed on one line.
 */

public class FlatPrinter {

    /**
     * Widest element, measured as JSON text length, across the array and any arrays nested in it.
     * An object counts with its full one-line length, so a single object widens the padding of
     * every scalar.
     */
    private static int maxWidth(JsonArray json) {
        int max = 0;
        for(int i = 0;i < json.size();i++) {
            int len = json.get(i).isJsonArray() ? maxWidth(json.get(i).getAsJsonArray())
                                                : json.get(i).toString().length();

            if (len > max) { max = len; }

        }
        return max;
    }

    private static void printArray(String key, JsonArray json, StringBuilder indent, PrintStream out) {

        StringBuilder whitespace = new StringBuilder();

        // The key is printed as "key": followed by the opening bracket, which takes key.length()+5
        // characters, so continuation lines start under the first element; for the key "ab" that
        // is 7 extra spaces.
        for(int i=0;i<key.length()+5;i++) {
            whitespace.append(" ");
        }

        out.print(printArrayElements(json, maxWidth(json), indent.toString() + whitespace.toString()));
    }

    private static String printArrayElements(JsonArray json, int elementWidth, String indent) {

        String arrayString = "[";

        for(int i=0;i<json.size();i++) {
            if (json.get(i).isJsonArray()) {
                arrayString += printArrayElements(json.get(i).getAsJsonArray(), elementWidth, indent);
                arrayString += (i != json.size() - 1) ? ",\n" + indent : "";
            }
            else if (json.get(i).isJsonObject()){
                arrayString += json.get(i).getAsJsonObject().toString();
                arrayString += (i != json.size() - 1) ? ",\n" + indent : "";
            } else {
                // Scalars are right-aligned to one width shared by the whole array, nested levels
                // included; with width 3, the value 7 becomes "  7". An empty array never reaches
                // this call, so a width of 0 is never formatted.
                arrayString += String.format("%" + elementWidth + "s",json.get(i).toString());
                arrayString += (i != json.size() - 1) ? "," : "";
            }
        }
        arrayString += "]";

        return arrayString;
    }

    private static void printer(JsonObject json, StringBuilder indent, PrintStream myStream) {

        Set<Map.Entry<String,JsonElement>> set = json.entrySet();
        myStream.println("{");

        int i = 0;
        int len = set.size();

        // The indent is shared with the callers; the two characters added here must be removed
        // before returning so the parent's following lines keep their level.
        indent.append("  ");


        for(Map.Entry<String,JsonElement> elem : set) {

            i++;
            String key = elem.getKey();
            JsonElement value = elem.getValue();

            if (value.isJsonObject()) {
                myStream.print(indent.toString() + "\"" + key + "\": ");
                printer(value.getAsJsonObject(), indent, myStream);
                // The nested call ends at its closing brace with no newline, so the comma or
                // newline after it is printed here.
                myStream.print(i != len ? ",\n" : "\n");
            } else if (value.isJsonArray()) {
                myStream.print(indent.toString() + "\"" + key + "\": ");
                printArray(key, value.getAsJsonArray(), indent, myStream);
                myStream.println(i != len ? "," : "");
            } else {
                myStream.println(indent.toString() + "\"" + key + "\": " + value.toString() + (i != len ? "," : ""));
            }
        }
        // remove the two spaces of indent added above
        indent.deleteCharAt(indent.length()-1);
        indent.deleteCharAt(indent.length()-1);

        myStream.print(indent.toString() + "}");
    }

    public static String toString(JsonObject json) {

        // An empty top-level object returns "{}" at once, while an empty nested object goes
        // through printer and takes two lines.
        if (json.entrySet().size() == 0) { return "{}"; }

        ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
        PrintStream printStream = new PrintStream(outBytes);

        printer(json, new StringBuilder(), printStream);

        // The result has no trailing newline after the final brace.
        return outBytes.toString();
    }
}
