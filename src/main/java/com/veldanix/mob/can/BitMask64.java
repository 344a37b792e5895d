/*
 * Packs up to 64 bits into one long and reads or writes bit fields of any width inside it. Offsets
 * count from the most significant bit: offset 0 is bit 63 of the long, so a field at offset o of
 * length n occupies long bits 63-o down to 64-o-n. Every access is range-checked against the
 * declared size, not against 64.
 */
package com.veldanix.mob.can;

import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.StringJoiner;

public class BitMask64 {

    private static final int MAX_NR_BITS = 64;

    private final int size;
    private long holder;

    public BitMask64(int size) {
        // Sizes above 64 are rejected; a size of zero or less is accepted, but then every check
        // call fails.
        if (size > MAX_NR_BITS) {
            throw new RuntimeException("BitMask64 can only hold 64 bits");
        }
        this.size = size;
        this.holder = 0;
    }

    public long get(int offset, int length) {
        check(offset, length);
        long mask = 0;
        for (int n = offset; n < offset + length; n++) {
            // Example: offset 4, length 8 builds a mask over long bits 59 to 52, and the result is
            // shifted right by 52 so the field comes back right-aligned; the unsigned shift keeps
            // it non-negative even when offset is 0.
            mask |= 1L << ((MAX_NR_BITS - 1) - n);
        }

        return (holder & mask) >>> MAX_NR_BITS - (offset + length);
    }

    public void set(int offset, int length, long val) {
        check(offset, length);
        long mask = 0;
        // The loop both builds a low mask of length bits and clears the target bits, so only the
        // low length bits of val are stored: set(0, 1, 0b1111101) stores just a 1 at offset 0.
        for (int n = 0; n < length; n++) {
            mask |= 1L << n;
            holder &= ~(1L << (MAX_NR_BITS - offset - length + n));
        }
        holder |= (val & mask) << (MAX_NR_BITS - offset - length);
    }

    public long get(int offset) {
        return get(offset, 1);
    }

    public void set(int offset, long val) {
        set(offset, 1, val);
    }

    public BitMask64() {
        this(MAX_NR_BITS);
    }

    public BitMask64(byte[] value) {
        // A 9-byte array gives size 72 and throws; for an 8-byte array the first byte lands in
        // long bits 63 to 56, so offset 0 reads its top bit.
        this(value.length * 8);

        for(byte val : value) {
            // Masking with 0xFF stops a negative byte's sign extension from overwriting the bits
            // already shifted in.
            holder = holder << 8 | val & 0xFF;
        }
        // Align the bytes read so the first one starts at long bit 63, matching get and set.
        holder <<= MAX_NR_BITS - size;
    }

    private void check(int offset, int length) {
        // Example with size 16: offset 10, length 8 ends at 18 and is rejected, while offset 8,
        // length 8 passes.
        if ((offset < 0) || (offset > size-1) || ((offset + length) > size) || (length < 1)) {
            throw new RuntimeException("BitMask64 index out of range");
        }

    }

    public static void main(String[] args) {
        try {
            BitMask64 bitPattern = new BitMask64();
            long testValue = 0b1111101;
            bitPattern.set(0, testValue);
            PrintStream out = System.out;
            out.println(bitPattern);
            out.println("\nResult: " + bitPattern.get(15));

            bitPattern.set(0,64, 0x0102030405060708L);
            out.println(bitPattern);
            bitPattern.toByteArray();

        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    // Object
    @Override
    public int hashCode() {
        return Long.hashCode(holder);
    }

    public byte[] toByteArray() {
        ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);

        // The absolute putLong writes the eight holder bytes big-endian at index 0 of the buffer.
        buffer.putLong(0, holder);

        return buffer.array();

    }

    @Override
    public String toString() {
        StringJoiner sj = new StringJoiner(" ");
        for (int idx = 0; idx < size; idx++){
            if ((idx % 8) == 0) {
                // A "\n" element starts each group of eight bits, so the output shows one byte per
                // row with spaces between bits.
                sj.add("\n");
            }
            sj.add(this.get(idx) == 1 ? "1" : "0");
        }
        return sj.toString();
    }

    public enum Endianness {
        Little,
        Big
    }
    public enum Signedness {
        Signed,
        Unsigned
    }
}
