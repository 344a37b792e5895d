/*
 * Splits outgoing payloads into numbered DGRAM blocks and joins incoming blocks back into
 * payloads. chop keeps no state and hands each serialized block to a PacketizerChopper. joinUpdate
 * collects the blocks of one payload at a time and reports to a PacketizerJoiner, either when all
 * blocks are in or when a newer packet number replaces an unfinished one. On the receiving side
 * packet numbers only move forward, so late or repeated blocks of older payloads are dropped.
 */
package com.veldanix.kmrc.io.connection.impl;

import com.veldanix.kmrc.exceptions.KTransportException;
import com.veldanix.kmrc.io.connection.UdpConnection;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Packetizer
 *  - a packet carries at most BLOCK_SIZE payload bytes
 *  - if necessary data is divided over multiple packets
 *  - in the header <type><packet number><block number><last block number>
 *  - receiver collects all necessary packets for a certain received packet and join a payload
 *
 * A lost packet means that a complete payload is lost
 */
public class Packetizer {
    /**
     * Packetizer related constants:
     */
    public final static int BLOCK_SIZE = 64512; // should be small enough for UDP data gram
    /**
     * One type byte plus three 4-byte big-endian ints: 1 + 3 * 4 = 13.
     */
    public final static int HEADER_SIZE = 13;

    private final HashMap<Integer, byte[]> toJoinHashMap = new HashMap<>();
    /**
     * Both start at Integer.MIN_VALUE, so the first packet number received always counts as newer.
     */
    private int currentPacketNr = Integer.MIN_VALUE;
    private int lastJoinedPacketNr = Integer.MIN_VALUE;
    /**
     * The last block number announced by the first block stored for the current payload; every
     * later block must agree with it.
     */
    private int currentLastBlockNr = 0;

    public static void chop(int packetNumber, byte[] payload, PacketizerChopper chopper) throws KTransportException {
        // Ceiling division: 130000 bytes gives (130000 + 64511) / 64512 = 3 blocks, while 129024
        // bytes gives exactly 2.
        int blockCount = (payload.length + BLOCK_SIZE - 1) / BLOCK_SIZE;
        // An empty payload still sends one header-only packet, block 1 of 1, which the receiver
        // joins as an empty payload.
        if (blockCount == 0) {
            // payload is 0 size
            chopper.chopped(
                    serialize(payload, packetNumber, 1, 1)
            );
            return;
        }

        for (int blockId = 1; blockId < blockCount; blockId++) {
            chopper.chopped(
                    serialize(Arrays.copyOfRange(
                            payload, (blockId-1)*BLOCK_SIZE, (blockId-1)*BLOCK_SIZE+BLOCK_SIZE), packetNumber, blockId, blockCount)
            );
        }
        // The last block ends at the remainder plus its start offset: 130000 % 64512 = 976, plus
        // 129024, gives 130000. When the length is a multiple of BLOCK_SIZE the remainder is 0, so
        // the payload length is used as the end instead.
        chopper.chopped(
                serialize(Arrays.copyOfRange(
                        payload, (blockCount-1)*BLOCK_SIZE, payload.length % BLOCK_SIZE == 0 ? payload.length : payload.length % BLOCK_SIZE + (blockCount-1)*BLOCK_SIZE), packetNumber, blockCount, blockCount)
        );
    }

    private static byte[] serialize(byte[] data, int packetNumber, int blockNumber, int lastBlockNumber) throws KTransportException {
        var header =  ByteBuffer.allocate(Packetizer.HEADER_SIZE)
                .order(ByteOrder.BIG_ENDIAN)
                .put(UdpConnection.DGRAM)
                .putInt(packetNumber)
                .putInt(blockNumber)
                .putInt(lastBlockNumber);

        var concatStream = new ByteArrayOutputStream();
        try {
            concatStream.write(header.array());
            concatStream.write(data);
        } catch (IOException e) {
            throw new KTransportException(e.getMessage());
        }
        return concatStream.toByteArray();
    }

    public void joinUpdate(byte[] rawData, PacketizerJoiner joiner) throws KTransportException {
        var dataInputStream = new DataInputStream(new ByteArrayInputStream(rawData));
        try {
            dataInputStream.readByte();
            var readPacketNumber = dataInputStream.readInt();
            // Blocks of an older payload, or of a payload that was already joined, are dropped
            // silently.
            if (readPacketNumber < currentPacketNr) return;
            if (readPacketNumber <= lastJoinedPacketNr) return;

            if (readPacketNumber > currentPacketNr) {
                // new packet received, flush current
                if (toJoinHashMap.size() != 0) {
                    joiner.packetLoss();
                }
                toJoinHashMap.clear();
                currentPacketNr = readPacketNumber;
            }

            var readBlockNumber = dataInputStream.readInt();
            var readLastBlockNumber = dataInputStream.readInt();
            // Block numbers outside 1..last are ignored, and so are blocks whose last block number
            // differs from the one already recorded.
            if (readLastBlockNumber < 1 || readBlockNumber < 1 || readBlockNumber > readLastBlockNumber) return;
            if (toJoinHashMap.isEmpty()) {
                currentLastBlockNr = readLastBlockNumber;
            } else if (readLastBlockNumber != currentLastBlockNr) {
                return;
            }

            byte[] readPayload = new byte[dataInputStream.available()];
            dataInputStream.read(readPayload);

            // A repeated block overwrites its earlier copy, so the map size counts distinct blocks
            // only.
            toJoinHashMap.put(readBlockNumber, readPayload);

            var concatStream = new ByteArrayOutputStream();
            // The payload is complete once the number of distinct blocks equals the last block
            // number; the TreeSet rebuilds it in block order even when blocks arrived out of
            // order.
            if (toJoinHashMap.size() == readLastBlockNumber) {
                var sortedBlockNumbers = new TreeSet<>(toJoinHashMap.keySet());
                for (var key: sortedBlockNumbers) {
                    concatStream.write(toJoinHashMap.get(key));
                }
                joiner.joined(concatStream.toByteArray());
                toJoinHashMap.clear();
                // Recording the joined number means late duplicates of this payload are dropped by
                // the check above.
                lastJoinedPacketNr = currentPacketNr;
            }
        } catch (IOException e) {
            throw new KTransportException(e.getMessage());
        }
    }
}
