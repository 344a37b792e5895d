/*
 * Holds one measurement probe in public fields and converts it to and from a fixed 43-byte
 * big-endian layout: type (2), response flag (1), seqNr (4), offset (8), bufSizeKb (4), then
 * startTime, sentTime and delay (8 each). toByteArray and the stream constructor must keep exactly
 * this field order, since no tags or lengths are written. logResponse uses nsToMs to turn the
 * nanosecond timestamps into milliseconds and prints the timing of one returned probe.
 */
package com.veldanix.mob.services.kperf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A Probe that is sent to the remote control unit. And to send the results back to the
 * controller.
 */
public class Probe {

    public boolean isResponseDesired;

    public int seqNr;
    public long offset;
    public int bufSizeKb;
    /**
     * Left at 0 by the field constructor; only the stream constructor fills it, and logResponse
     * prints it without conversion.
     */
    public long delay = 0;
    /**
     * logResponse passes startTime and sentTime through nsToMs, so they are nanosecond values.
     */
    public long startTime;
    public long sentTime;
    public char type;

    public Probe(char type, boolean isResponseDesired, int seqNr, long offset, int bufSizeKb, long startTime, long sentTime) {
        this.type = type;
        this.isResponseDesired = isResponseDesired;

        this.seqNr = seqNr;
        this.offset = offset;
        this.bufSizeKb = bufSizeKb;
        this.startTime = startTime;
        this.sentTime = sentTime;
    }

    /**
     * Reads the fields in the same order toByteArray writes them, and closes both streams
     * afterwards. Input shorter than 43 bytes ends in an EOFException from DataInputStream.
     */
    public Probe(ByteArrayInputStream bai) throws IOException {
        DataInputStream dis = new DataInputStream(bai);

        this.type = dis.readChar();
        this.isResponseDesired = dis.readBoolean();

        this.seqNr = dis.readInt();
        this.offset = dis.readLong();
        this.bufSizeKb = dis.readInt();
        this.startTime = dis.readLong();
        this.sentTime = dis.readLong();
        this.delay = dis.readLong();

        dis.close();
        bai.close();
    }

    /**
     * Convert a nanosecond value to rounded milliseconds
     */
    public static long nsToMs(long nsTime) {
        // Rounds half up: 1,500,000 ns gives 2 ms and 1,499,999 ns gives 1 ms.
        return Math.round((double)nsTime / 1000000.0);
    }

    /**
     * Create a detailed log string with fixed formatted elements that can then be converted
     * back to a CSV format if needed.
     */
    public String logResponse(long rcvdTime) {
        long rtt = nsToMs(rcvdTime - sentTime);
        long bufSizeMB = bufSizeKb;

        // Example: bufSizeKb 512 and an RTT of 100 ms print 0.50 MB and 41.94 MBit/s. An RTT that
        // rounds to 0 turns the floating-point rate into Infinity.
        return(String.format("%3d, ", seqNr) +
                String.format(" sent %.2f MB, ", (1024.0*bufSizeMB) / (1024.0*1024.0)) +
                String.format("%.2f MBit/s, ", (8192.0 * bufSizeMB) / (1000.0*1000.0) * (1000.0/rtt) ) +
                String.format("RTT %4d ms, ", rtt) +
                String.format("sent %4d ms, ", nsToMs(sentTime-startTime)) +
                String.format("rcvd %4d ms, ", nsToMs(rcvdTime-startTime)) +
                String.format("delay %4d ms, ", delay));
    }

    public byte[] toByteArray() throws IOException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        dos.writeChar(this.type);
        dos.writeBoolean(this.isResponseDesired);
        dos.writeInt(this.seqNr);
        dos.writeLong(this.offset);
        dos.writeInt(this.bufSizeKb);
        dos.writeLong(this.startTime);
        dos.writeLong(this.sentTime);
        dos.writeLong(this.delay);

        dos.close();
        baos.close();
        return(baos.toByteArray());
    }
}
