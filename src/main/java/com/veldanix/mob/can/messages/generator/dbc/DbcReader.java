/*
 * Reads a CAN database in the DBC text format into a NetworkDefinition with one bus: nodes (BU_),
 * messages (BO_) with their signals (SG_: start bit, length, byte order, sign, factor, offset,
 * unit, receivers), comments (CM_ BO_/SG_), named values (VAL_) and the send interval
 * (BA_ "GenMsgCycleTime"). Lines it does not know are skipped; a line it knows but cannot read is
 * reported on the log stream and makes parseFile answer false.
 */
package com.veldanix.mob.can.messages.generator.dbc;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds the NetworkDefinition in one pass over the trimmed lines. A BO_ line becomes the current
 * message, and each later SG_ line is added to it, so signals must follow their message. Messages
 * are also kept in a map keyed by the DBC id as written, which later CM_, VAL_ and BA_ lines use
 * to find their message and, by name, the signal they annotate. The result reaches getNetwork only
 * after the whole file has been read.
 */
public class DbcReader {
    /**
     * For "BO_ 1373 LAS_SHC_Sensor: 8 LAS" the groups are 1373, LAS_SHC_Sensor, 8 and LAS.
     */
    private static final Pattern MESSAGE = Pattern.compile("^BO_\\s+(\\d+)\\s+(\\w+)\\s*:\\s*(\\d+)\\s+(\\w+)");
    /**
     * Groups: name, start bit, length, byte order digit, sign, factor, offset, unit, receivers; a
     * multiplexer mark such as m3 or M after the name is skipped, and the [min|max] range is
     * matched but not kept.
     */
    private static final Pattern SIGNAL = Pattern.compile(
            "^SG_\\s+(\\w+)\\s*(?:[mM]\\d*\\s*)?:\\s*(\\d+)\\|(\\d+)@([01])([+-])\\s*\\(([^,]+),([^)]+)\\)\\s*\\[[^]]*\\]\\s*\"([^\"]*)\"\\s*(.*)$");
    private static final Pattern MESSAGE_COMMENT = Pattern.compile("^CM_\\s+BO_\\s+(\\d+)\\s+\"([^\"]*)\"");
    private static final Pattern SIGNAL_COMMENT = Pattern.compile("^CM_\\s+SG_\\s+(\\d+)\\s+(\\w+)\\s+\"([^\"]*)\"");
    private static final Pattern VALUES = Pattern.compile("^VAL_\\s+(\\d+)\\s+(\\w+)\\s+(.*);");
    private static final Pattern VALUE = Pattern.compile("(-?\\d+)\\s+\"([^\"]*)\"");
    private static final Pattern CYCLE_TIME = Pattern.compile("^BA_\\s+\"GenMsgCycleTime\"\\s+BO_\\s+(\\d+)\\s+(\\d+)");

    private NetworkDefinition network;

    public NetworkDefinition getNetwork() {
        return network;
    }

    public boolean parseFile(File dbcFile, PrintStream log) throws IOException {
        // ISO-8859-1 maps every byte to a character, so no byte of the file causes a decoding
        // error.
        List<String> lines = Files.readAllLines(dbcFile.toPath(), StandardCharsets.ISO_8859_1);
        NetworkDefinition definition = new NetworkDefinition();
        Document document = new Document();
        document.setName(dbcFile.getName());
        definition.setDocument(document);
        Bus bus = new Bus();
        bus.setName(dbcFile.getName());
        definition.getBus().add(bus);
        Map<Long, Message> messages = new HashMap<>();
        Message current = null;
        boolean ok = true;
        int lineNumber = 0;
        for (String rawLine : lines) {
            lineNumber++;
            String line = rawLine.trim();
            Matcher m;
            // The colon right after BU_ keeps lines such as BU_SG_REL_ out; each token after the
            // colon becomes a node whose id and name are the same.
            if (line.matches("BU_\\s*:.*")) {
                for (String id : line.substring(line.indexOf(':') + 1).trim().split("\\s+")) {
                    if (!id.isEmpty()) {
                        Node node = new Node();
                        node.setId(id);
                        node.setName(id);
                        definition.getNode().add(node);
                    }
                }
            } else if ((m = MESSAGE.matcher(line)).find()) {
                // Keeps the low 29 bits, the width of an extended CAN id, so 1373 gives "0x55D";
                // the map below is keyed by the unmasked number, because later lines repeat the id
                // as written.
                long id = Long.parseLong(m.group(1)) & 0x1FFFFFFFL;
                current = new Message();
                current.setId(String.format("0x%X", id));
                current.setName(m.group(2));
                current.setLength(m.group(3));
                Producer producer = new Producer();
                NodeRef sender = new NodeRef();
                sender.setId(m.group(4));
                producer.getNodeRef().add(sender);
                current.setProducer(producer);
                // A repeated id replaces the map entry, so later annotations go to the last such
                // message, while the bus keeps both.
                messages.put(Long.parseLong(m.group(1)), current);
                bus.getMessage().add(current);
            } else if (line.startsWith("SG_")) {
                m = SIGNAL.matcher(line);
                // A signal before any BO_ line, or one the pattern cannot read, is logged and
                // skipped and makes the result false.
                if (current == null || !m.find()) {
                    log.println(dbcFile.getName() + ":" + lineNumber + ": signal not readable: " + line);
                    ok = false;
                    continue;
                }
                Signal signal = new Signal();
                signal.setName(m.group(1));
                signal.setOffset(Integer.parseInt(m.group(2)));
                signal.setLength(Integer.parseInt(m.group(3)));
                // In DBC, @0 is big-endian (Motorola) and @1 little-endian; "7|2@0+ (1,0)" gives
                // offset 7, length 2, big, unsigned, slope 1.0, intercept 0.0.
                signal.setEndianess(m.group(4).equals("0") ? "big" : "little");
                Value value = new Value();
                value.setType(m.group(5).equals("-") ? "signed" : "unsigned");
                value.setSlope(Double.parseDouble(m.group(6).trim()));
                value.setIntercept(Double.parseDouble(m.group(7).trim()));
                value.setUnit(m.group(8));
                signal.setValue(value);
                Consumer consumer = new Consumer();
                // Receivers may be separated by commas or spaces; empty pieces from the split are
                // dropped.
                for (String receiver : m.group(9).trim().split("[,\\s]+")) {
                    if (!receiver.isEmpty()) {
                        NodeRef ref = new NodeRef();
                        ref.setId(receiver);
                        consumer.getNodeRef().add(ref);
                    }
                }
                signal.setConsumer(consumer);
                current.getSignal().add(signal);
            } else if ((m = SIGNAL_COMMENT.matcher(line)).find()) {
                // An annotation for an unknown message or signal is dropped with no log line and
                // no effect on the result.
                Signal signal = findSignal(messages.get(Long.parseLong(m.group(1))), m.group(2));
                if (signal != null) {
                    signal.setNotes(m.group(3));
                }
            } else if ((m = MESSAGE_COMMENT.matcher(line)).find()) {
                Message message = messages.get(Long.parseLong(m.group(1)));
                if (message != null) {
                    message.setNotes(m.group(2));
                }
            } else if ((m = VALUES.matcher(line)).find()) {
                Signal signal = findSignal(messages.get(Long.parseLong(m.group(1))), m.group(2));
                if (signal != null) {
                    LabelSet labelSet = new LabelSet();
                    // For 0 "Off" 1 "On" this adds two labels in that order; a later VAL_ line for
                    // the same signal replaces the whole set.
                    Matcher v = VALUE.matcher(m.group(3));
                    while (v.find()) {
                        BasicLabelType label = new BasicLabelType();
                        label.setValue(Long.parseLong(v.group(1)));
                        label.setName(v.group(2));
                        labelSet.getLabelOrLabelGroup().add(label);
                    }
                    signal.setLabelSet(labelSet);
                }
            } else if ((m = CYCLE_TIME.matcher(line)).find()) {
                Message message = messages.get(Long.parseLong(m.group(1)));
                if (message != null) {
                    message.setInterval(Integer.parseInt(m.group(2)));
                }
            }
        }
        // Reading fails before anything is built, so an IOException leaves the previous network in
        // place.
        network = definition;
        log.println(dbcFile.getName() + ": " + bus.getMessage().size() + " messages, " + definition.getNode().size() + " nodes");
        return ok;
    }

    /**
     * Returns the first signal with exactly that name, or null when the message is null or has
     * none.
     */
    private static Signal findSignal(Message message, String name) {
        if (message == null) {
            return null;
        }
        for (Signal signal : message.getSignal()) {
            if (signal.getName().equals(name)) {
                return signal;
            }
        }
        return null;
    }
}
