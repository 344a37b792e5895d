/*
 * Turns one parsed DBC message into the source text of a Java class and writes it to a .java file
 * in the DBC file's directory. The constructor derives the numeric CAN id and the class name once.
 * generate() fills a single StringBuilder by calling header() and then classDefinition(), so the
 * package and imports come before the class body, and then writes the whole text in one go. main()
 * parses a DBC file and runs one generator for each message of the first bus.
 */
package com.veldanix.mob.can.messages.generator;

import com.veldanix.mob.can.BitMask64;
import com.veldanix.mob.can.messages.generator.dbc.BasicLabelType;
import com.veldanix.mob.can.messages.generator.dbc.DbcReader;
import com.veldanix.mob.can.messages.generator.dbc.Message;
import com.veldanix.mob.can.messages.generator.dbc.Signal;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringJoiner;

public class CanMessageCodeGenerator {

    private final Message message;
    private final File dbcFile;
    private final int canId;
    private final String className;

    public CanMessageCodeGenerator(Message message, File dbcFile) {
        this.message = message;
        this.dbcFile = dbcFile;
        // The id string must be hexadecimal with an optional "0x" prefix; "0x1A0" becomes "1A0"
        // and parses to 416, while a non-hex id throws NumberFormatException.
        this.canId = Integer.parseInt(message.getId().replace("0x", ""), 16);
        // The decimal id is appended to the message name, so a message named Brake with id 0x1A0
        // yields class Brake_416 and file Brake_416.java.
        this.className = message.getName() + "_" + canId;
    }

    /**
     * Emits the constants, one CanSignal field per signal, two constructors and toString. Each
     * "%4s", "%8s" or "%50s" applied to a single space pads it to that width, which gives an
     * indentation of 4, 8 or 50 spaces in the output.
     */
    private void classDefinition(StringBuilder sb) {

        sb.append(String.format("public class %s extends CanMessageBase {\n\n", className));
        sb.append(String.format("%4spublic final static long CAN_ID = 0x%X;\n", " ", canId));
        sb.append(String.format("%4spublic final static int SEND_INTERVAL = %d;  // ms\n", " ", message.getInterval()));
        if (message.getNotes() != null && !message.getNotes().isEmpty())
            sb.append(String.format("%4spublic final static String NOTES = \"%s\";\n", " ", escapeJava(message.getNotes())));
        // SENDER is the id of the producer's first node reference; a message whose producer has no
        // node reference makes get(0) throw.
        sb.append(String.format("%4spublic final static String SENDER = \"%s\";\n", " ", message.getProducer().getNodeRef().get(0).getId()));
        sb.append(String.format("%4spublic final static int PAYLOAD_LENGTH = %s;\n\n", " ", message.getLength()));

        for(Signal signal: message.getSignal()) {
            // The arguments below are written in a fixed order (name, offset, length, endianness,
            // signedness, slope, intercept, unit, notes, labels, payload) and must keep matching
            // the CanSignal constructor that the generated class calls.
            sb.append(String.format("%4spublic final CanSignal %s = new CanSignal(\n", " ", signal.getName()));
            sb.append(String.format("%50s\"%s\",\n", " ", signal.getName()));
            sb.append(String.format("%50s%d,\n", " ", signal.getOffset()));
            sb.append(String.format("%50s%d,\n", " ", signal.getLength()));
            sb.append(String.format("%50sEndianness.%s,\n", " ", translateEndianess(signal.getEndianess())));
            // Only the exact type string "unsigned" gives Signedness.Unsigned; every other value
            // is emitted as Signed.
            sb.append(String.format("%50sSignedness.%s,\n", " ", 
                    signal.getValue().getType().equals("unsigned") ? BitMask64.Signedness.Unsigned : BitMask64.Signedness.Signed));
            sb.append(String.format("%50s%s,\n", " ", signal.getValue().getSlope()));
            // The cast to int drops the fraction, so an intercept of 2.7 is written as 2.
            sb.append(String.format("%50s%s,\n", " ", (int)signal.getValue().getIntercept()));
            // A non-empty unit becomes a quoted string literal, and a null or empty unit becomes
            // the literal null; notes on the next line follow the same rule.
            sb.append(String.format("%50s%s,\n", " ", signal.getValue().getUnit() != null && ! signal.getValue().getUnit().isEmpty() ? "\"" + escapeJava(signal.getValue().getUnit()) + "\"" : "null"));
            sb.append(String.format("%50s%s,\n", " ", signal.getNotes() != null && !signal.getNotes().isEmpty() ? "\"" + escapeJava(signal.getNotes()) + "\"" : "null"));
            // Labels become an anonymous HashMap subclass filled in an initializer block. The keys
            // are the raw values stored on the labels, so a table giving 3 "high" and 1 "low"
            // maps 3L and 1L to those names.
            if (signal.getLabelSet() != null) {
                sb.append(String.format("%50snew HashMap<Long, String>(){{\n", " "));
                for (BasicLabelType blt: signal.getLabelSet().getLabelOrLabelGroup())
                    sb.append(String.format("%54sput(%sL, \"%s\");\n", " ", blt.getValue(), escapeJava(blt.getName())));
                sb.append(String.format("%50s}},\n", " "));
            } else {
                sb.append(String.format("%50snull,\n", " "));
            }
            // The last argument is the identifier payload, which the generated class must inherit
            // from CanMessageBase because it is not declared here.
            sb.append(String.format("%50spayload);\n\n", " "));
        }
        sb.append("\n");
        // The no-argument constructor builds a message with only this id and length. The byte[]
        // constructor hands the raw bytes to the superclass, which may throw KCanParserException.
        sb.append(String.format("%4spublic %s() {\n", " ", className));
        sb.append(String.format("%8ssuper(CAN_ID, PAYLOAD_LENGTH);\n", " "));
        sb.append(String.format("%4s}\n\n", " "));
        sb.append(String.format("%4spublic %s(byte[] byteArray) throws KCanParserException {\n", " ", className));
        sb.append(String.format("%8ssuper(byteArray, CAN_ID, PAYLOAD_LENGTH);\n", " "));
        sb.append(String.format("%4s}\n\n", " "));
        sb.append(String.format("%4spublic String toString() {\n", " "));
        sb.append(String.format("%8sStringJoiner sj = new StringJoiner(\"\\n\");\n\n", " "));
        sb.append(String.format("%8sfor (CanSignal cs: new CanSignal[]{\n", " "));
        // Joining the names with ",\n" puts a comma between entries but none after the last one,
        // which keeps the generated array literal valid; with no signals the array is empty.
        StringJoiner innerSj = new StringJoiner(",\n");
        for (Signal signal: message.getSignal()) {
            innerSj.add(String.format("%16s%s", " ", signal.getName()));  
        }
        sb.append(innerSj);
        sb.append(String.format("%12s}) {\n", " "));    
        sb.append(String.format("%12s", " "));
        sb.append("sj.add(cs.toString());\n");
        sb.append(String.format("%8s}\n", " "));
        sb.append(String.format("%8sreturn sj.toString();\n", " "));
        sb.append(String.format("%4s}\n", " "));
        sb.append("}\n");
    }

    /**
     * Writes a comment block naming the message, id and DBC file, then the package statement and
     * imports. It must run before classDefinition() because a package declaration has to lead the
     * file. HashMap is always imported, even when no signal has labels.
     */
    private void header(StringBuilder sb) {
        sb.append("/**\n");
        sb.append("*\n");
        sb.append("* CAN Message Parser and Serializer for Signals based on ");
        sb.append(message.getName());
        sb.append(" (Can Id ");
        sb.append(canId);
        sb.append(")");
        sb.append(" DBC specification\n");
        sb.append("*\n");
        sb.append("* Generated by DBbcParser, DBC file ");
        sb.append(dbcFile.getName());
        sb.append("\n");
        sb.append("*\n");
        sb.append("* Do not modify this class, it will be overriden by next code genartion by DbcParser\n");
        sb.append("*\n");
        sb.append("*/\n");
        sb.append("package com.veldanix.mob.can.messages.generated;\n\n");
        sb.append("import com.veldanix.mob.can.BitMask64.Endianness;\n");
        sb.append("import com.veldanix.mob.can.BitMask64.Signedness;\n");
        sb.append("import com.veldanix.mob.can.CanSignal;\n");
        sb.append("import com.veldanix.mob.can.exceptions.KCanParserException;\n");
        sb.append("import com.veldanix.mob.can.messages.CanMessageBase;\n");
        sb.append("\n");

        sb.append("import java.util.StringJoiner;\n");
        sb.append("import java.util.HashMap;\n");

        sb.append("\n");

    }
    
    /**
     * Only the messages of the first bus are generated. A failed parse prints FAILED, and any
     * exception ends the loop, so messages after a failing one get no file.
     */
    public static void main(String ... args) {

        DbcReader reader;
        reader = new DbcReader();
        
        try {
            File dbcFile = new File("/Users/developer/tmp/dbc/CAN_MATRIX_1_9.dbc");
            
            if (reader.parseFile(dbcFile, System.out)) {

                // get(0) throws when the parsed network has no bus, and the catch below reports
                // it.
                for (Message message: reader.getNetwork().getBus().get(0).getMessage()) {
                    CanMessageCodeGenerator generator = new CanMessageCodeGenerator(message, dbcFile);
                    generator.generate();
                }
            } else {
                System.err.println("FAILED");
            }
        } catch (Exception exc) {
            exc.printStackTrace();
            
        }
    }

    /**
     * Unknown strings fall back to Big, including a different case such as "Big". A null argument
     * makes the switch throw NullPointerException, though BasicSignalType.getEndianess()
     * substitutes "little" for null.
     */
    private BitMask64.Endianness translateEndianess(String endianess) {
        switch (endianess) {
        case "big": return BitMask64.Endianness.Big;
        case "little": return BitMask64.Endianness.Little;
        }
        return BitMask64.Endianness.Big;
    }

    private String escapeJava(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * The file is named after className, placed in the DBC file's parent directory and overwritten
     * if it exists. For a DBC path with no parent, File(null, name) resolves against the working
     * directory.
     */
    void generate() throws IOException {

        StringBuilder sb = new StringBuilder();
        
        header(sb);        
        classDefinition(sb);

        File classFile = new File(dbcFile.getParentFile(), className + ".java");
        FileWriter writer = new FileWriter(classFile);
        writer.write(sb.toString());
        writer.close();
    }

}
