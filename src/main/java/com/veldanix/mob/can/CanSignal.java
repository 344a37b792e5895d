/*
 * Describes one scaled signal inside a CAN payload and converts between its raw bits and a
 * physical value. Each signal reads and writes a field of the BitMask64 object passed in, not a
 * copy, so writes through set show in that object and anywhere else it is read. get applies raw *
 * scaling + offset and set applies the inverse, both truncating to a long; getNamedValue and
 * toString build on get to show a value name or number with its unit.
 */
package com.veldanix.mob.can;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * CAN signal definition
 */
public class CanSignal {
    private final BitMask64.Endianness endianness;
    private final BitMask64.Signedness signedness;
    private final double scaling;
    private final int offset;
    @Nullable
    private final HashMap<Long, String> namedValue;
    @Nullable
    private final String unit;
    @Nullable
    private final String note;
    private final int dbcLength;
    private final BitMask64 payload;
    private final String metricName;
    private int bitPosition;


    public CanSignal(String metricName,
                     int bitPosition,
                     int length,
                     BitMask64.Endianness endianness,
                     BitMask64.Signedness signedness,
                     double scaling,
                     int offset,
                     @Nullable String unit,
                     @Nullable String note,
                     @Nullable HashMap<Long, String> namedValue,
                     @NotNull BitMask64 payload) {
        this.metricName = metricName;
        this.dbcLength = length;
        this.endianness = endianness;
        this.signedness = signedness;
        this.scaling = scaling;
        this.offset = offset;
        this.unit = unit;
        this.note = note;
        this.namedValue = namedValue;
        this.payload = payload;

        // Converts the start bit into a BitMask64 offset. For big-endian the bit index within its
        // byte is mirrored and the byte is kept: 7 becomes 0, and 12 becomes 7 - 4 + 8 = 11.
        // Little-endian positions are used unchanged.
        if (endianness.equals(BitMask64.Endianness.Big)) {
            // Start bit is given as Most Significant Bit (Motorola format)
            this.bitPosition = 7 - (bitPosition % 8) + ((bitPosition / 8) * 8);
        } else {
            // Start bit is given as Least Significant Bit (Intel format)
            this.bitPosition = bitPosition;
        }
    }

    public CanSignal(String metricName,
                     int bitPosition,
                     int length,
                     BitMask64.Endianness endianness,
                     BitMask64.Signedness signedness,
                     double scaling,
                     int offset,
                     String unit,
                     String note,
                     BitMask64 payload) {
        this(metricName, bitPosition, length, endianness, signedness,
                scaling, offset, unit, note, null, payload);
    }

    public CanSignal(String metricName,
                     int bitPosition,
                     int length,
                     BitMask64.Endianness endianness,
                     BitMask64.Signedness signedness,
                     double scaling,
                     int offset,
                     BitMask64 payload) {
        // Delegates with no unit, note or named values.
        this(metricName, bitPosition, length, endianness, signedness,
                scaling, offset, null, null, null, payload);
    }

    public static void main(String[] args) {
        BitMask64 payload = new BitMask64();

        CanSignal c = new CanSignal("Test",0, 8,
                BitMask64.Endianness.Little, BitMask64.Signedness.Unsigned,
                1.0, 0, "", null, null, payload);

        c.set(0xFF);

        c.get();
    }

    public long get() {
        // Example with scaling 0.5 and offset -40: a raw field of 100 gives 100 * 0.5 - 40 = 10.
        // The cast truncates toward zero, so fractional results lose their fraction.
        long raw = payload.get(bitPosition, dbcLength);
        if (signedness != BitMask64.Signedness.Unsigned) {
            raw = (raw << (64 - dbcLength)) >> (64 - dbcLength);
        }
        return (long) (raw * scaling + offset);
    }

    public String getMetricName() {
        return metricName;
    }

    public String getNamedValue() {
        long value = get();
        // The lookup uses the scaled value from get, not the raw bits, so map keys must be
        // physical values.
        if ((namedValue != null) && namedValue.containsKey(value)) {
            return namedValue.get(value);
        }
        // Without a match the number is shown in decimal.
        return "" + value;
    }

    public String getUnit() {
        return unit;
    }

    public void set(long value) {
        // Reverses get: with the same scaling and offset, 10 becomes (10 + 40) / 0.5 = 100.
        // Truncation means a value of 10 with scaling 3 stores raw 3 and reads back as 9, and bits
        // beyond the field width are dropped by BitMask64.set.
        long dbcValue = (long) ((value - offset) / scaling);
        payload.set(bitPosition, dbcLength, dbcValue);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getNamedValue());
        if (unit != null) {
            sb.append(" ");
            sb.append(unit);
        }
        // Underscores in the metric name print as dots, and the name is padded to 32 columns so
        // the values line up.
        return String.format("%-32s %s", this.getMetricName().replace("_", "."), sb.toString());
    }
}
