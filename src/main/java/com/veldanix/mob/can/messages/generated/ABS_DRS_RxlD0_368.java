/*
 * Describes the CAN frame with id 0x170 (368, the number in the class name) and its 8-byte payload
 * as seven named CanSignal fields over the shared payload bitmask. None of them has a value table,
 * and all have factor 1 and offset 0, so physical values equal raw counts. As in the other message
 * classes, one constructor builds a zeroed payload for sending, and the other validates and parses
 * a received buffer before defining the same signals over it.
 */
package com.veldanix.mob.can.messages.generated;

import com.veldanix.mob.can.BitMask64;
import com.veldanix.mob.can.CanSignal;
import com.veldanix.mob.can.exceptions.KCanParserException;
import com.veldanix.mob.can.messages.CanMessageBase;

import java.util.StringJoiner;

public class ABS_DRS_RxlD0_368 extends CanMessageBase {

	/**
	 * These constants repeat the literals passed to super in both constructors and must be kept in
	 * step with them.
	 */
	public static final int SEND_INTERVAL = 10;

	public static final String SENDER = "ABS";

	/**
	 * 0x170 is 368 in decimal, matching the class name.
	 */
	public static final long CAN_ID = 0x170;

	public static final int PAYLOAD_LENGTH = 8;

	/**
	 * Each of these 8-bit unsigned requests reads raw 0 to 255.
	 */
	public final CanSignal ABS_Request_4;

	public final CanSignal ABS_Request_3;

	/**
	 * Only 4 bits wide, so it reads raw 0 to 15.
	 */
	public final CanSignal ABS_Request_2;

	public final CanSignal ABS_Request_1;

	public final CanSignal ABS_Ptr_Diag;

	/**
	 * A 4-bit counter reads raw 0 to 15.
	 */
	public final CanSignal ABS_Msg_Cnt;

	/**
	 * 8 bits wide, reading raw 0 to 255.
	 */
	public final CanSignal ABS_CRC_170;

	/**
	 * Starts from an all-zero 8-byte payload, so each request, counter and checksum reads 0 until
	 * it is set.
	 */
	public ABS_DRS_RxlD0_368() {
		super(0x170, 8);
		this.ABS_Request_4 = new CanSignal("ABS_Request_4", 31, 8, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.ABS_Request_3 = new CanSignal("ABS_Request_3", 23, 8, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.ABS_Request_2 = new CanSignal("ABS_Request_2", 11, 4, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.ABS_Request_1 = new CanSignal("ABS_Request_1", 7, 8, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.ABS_Ptr_Diag = new CanSignal("ABS_Ptr_Diag", 47, 8, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.ABS_Msg_Cnt = new CanSignal("ABS_Msg_Cnt", 51, 4, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.ABS_CRC_170 = new CanSignal("ABS_CRC_170", 63, 8, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "CRC-5 Ckecksum for message 170", null, payload);
	}
	
	/**
	 * Throws KCanParserException unless the header id is 0x170, the header length is 8 and the
	 * buffer is exactly 16 bytes. The signal definitions must match the other constructor's start
	 * bits and lengths exactly.
	 */
	public ABS_DRS_RxlD0_368(byte[] canPayload) throws KCanParserException {
		super(canPayload, 0x170, 8);
		this.ABS_Request_4 = new CanSignal("ABS_Request_4", 31, 8, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.ABS_Request_3 = new CanSignal("ABS_Request_3", 23, 8, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.ABS_Request_2 = new CanSignal("ABS_Request_2", 11, 4, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.ABS_Request_1 = new CanSignal("ABS_Request_1", 7, 8, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.ABS_Ptr_Diag = new CanSignal("ABS_Ptr_Diag", 47, 8, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.ABS_Msg_Cnt = new CanSignal("ABS_Msg_Cnt", 51, 4, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.ABS_CRC_170 = new CanSignal("ABS_CRC_170", 63, 8, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "CRC-5 Ckecksum for message 170", null, payload);
	}
	
	/**
	 * Lists each signal's own string on its own line, in field order, instead of the JSON dump of
	 * the base class.
	 */
	@Override
	public String toString() {
		var signalJoiner = new StringJoiner("\n");
		signalJoiner.add(ABS_Request_4.toString());
		signalJoiner.add(ABS_Request_3.toString());
		signalJoiner.add(ABS_Request_2.toString());
		signalJoiner.add(ABS_Request_1.toString());
		signalJoiner.add(ABS_Ptr_Diag.toString());
		signalJoiner.add(ABS_Msg_Cnt.toString());
		signalJoiner.add(ABS_CRC_170.toString());
		return signalJoiner.toString();
	}
}
