/*
 * CAN message CCU_Feature_Control (CAN id 0x5A2), in the form of the project's generated CAN messages: one
 * CanSignal a signal over the 8-byte payload. No DBC file is in the tree: the signals are the ones
 * the library's senders and receivers use, laid out one after the other (Motorola order).
 */
package com.veldanix.mob.can.messages.generated;

import com.veldanix.mob.can.BitMask64;
import com.veldanix.mob.can.CanSignal;
import com.veldanix.mob.can.exceptions.KCanParserException;
import com.veldanix.mob.can.messages.CanMessageBase;

import java.util.StringJoiner;

/**
 * Gives named read and write access to the CCU_Feature_Control payload: each public CanSignal is
 * built over the inherited payload. Both constructors must create the same thirteen signals with
 * the same arguments, so that a parsed message and one built without data decode bytes alike.
 */
public class CCU_Feature_Control_1442 extends CanMessageBase {
	/**
	 * These constants describe the message. The super calls repeat the CAN id and payload length
	 * as literals, so CAN_ID or PAYLOAD_LENGTH can only be changed together with them.
	 */
	public static final int SEND_INTERVAL = 100;
	public static final String SENDER = "CCU";
	public static final long CAN_ID = 0x5A2;
	public static final int PAYLOAD_LENGTH = 8;

	/**
	 * Eleven of these signals are 2 bits wide (raw 0 to 3) and the last two are 1 bit wide (0 or
	 * 1). All are unsigned with factor 1.0 and offset 0, so the physical value equals the raw
	 * value.
	 */
	public final CanSignal CCU_6D_Sensor_Feature;
	public final CanSignal CCU_Music_Feature;
	public final CanSignal CCU_RCM_Feature;
	public final CanSignal CCU_Corded_Headset_Feature;
	public final CanSignal CCU_TbT_Navigation_Feature;
	public final CanSignal CCU_TbT_Plus_Navi_Feature;
	public final CanSignal CCU_Map_Navigation_Feature;
	public final CanSignal CCU_Compass_Feature;
	public final CanSignal CCU_Call_In_Feature;
	public final CanSignal CCU_Call_Out_Feature;
	public final CanSignal CCU_2nd_Headset_Feature;
	public final CanSignal CCU_SHC_Feature;
	public final CanSignal CCU_Interface_Feature;

	public CCU_Feature_Control_1442() {
		// Builds the message without received data; id 0x5A2 and length 8 are the same values as
		// CAN_ID and PAYLOAD_LENGTH.
		super(0x5A2, 8);
		// Arguments are name, start bit, bit length, byte order, signedness, factor, offset, unit
		// and description. Reading the start bit as the most significant bit in DBC Motorola
		// numbering, the four 2-bit fields at 7, 5, 3 and 1 fill byte 0 as bits 7-6, 5-4, 3-2 and
		// 1-0.
		this.CCU_6D_Sensor_Feature = new CanSignal("CCU_6D_Sensor_Feature", 7, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_Music_Feature = new CanSignal("CCU_Music_Feature", 5, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_RCM_Feature = new CanSignal("CCU_RCM_Feature", 3, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_Corded_Headset_Feature = new CanSignal("CCU_Corded_Headset_Feature", 1, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		// The next four 2-bit fields, at 15, 13, 11 and 9, fill byte 1 in the same way.
		this.CCU_TbT_Navigation_Feature = new CanSignal("CCU_TbT_Navigation_Feature", 15, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_TbT_Plus_Navi_Feature = new CanSignal("CCU_TbT_Plus_Navi_Feature", 13, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_Map_Navigation_Feature = new CanSignal("CCU_Map_Navigation_Feature", 11, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_Compass_Feature = new CanSignal("CCU_Compass_Feature", 9, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		// Byte 2 holds three 2-bit fields at 23, 21 and 19, covering bits 7 to 2.
		this.CCU_Call_In_Feature = new CanSignal("CCU_Call_In_Feature", 23, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_Call_Out_Feature = new CanSignal("CCU_Call_Out_Feature", 21, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_2nd_Headset_Feature = new CanSignal("CCU_2nd_Headset_Feature", 19, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		// The two flags take the last two bits of byte 2: bit 1 for SHC and bit 0 for Interface.
		// Example: byte 2 equal to 0x03 gives Call In, Call Out and 2nd Headset all 0, with both
		// flags 1; bytes 3 to 7 carry no signal.
		this.CCU_SHC_Feature = new CanSignal("CCU_SHC_Feature", 17, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_Interface_Feature = new CanSignal("CCU_Interface_Feature", 16, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
	}

	/**
	 * Parses a received payload. Java runs the base constructor first, so if it throws
	 * KCanParserException because the payload does not fit, no signal is built.
	 */
	public CCU_Feature_Control_1442(byte[] canPayload) throws KCanParserException {
		super(canPayload, 0x5A2, 8);
		// These definitions must stay identical to those in the no-argument constructor; a
		// different start bit or length would make the same bytes decode differently depending on
		// how the message was made.
		this.CCU_6D_Sensor_Feature = new CanSignal("CCU_6D_Sensor_Feature", 7, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_Music_Feature = new CanSignal("CCU_Music_Feature", 5, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_RCM_Feature = new CanSignal("CCU_RCM_Feature", 3, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_Corded_Headset_Feature = new CanSignal("CCU_Corded_Headset_Feature", 1, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_TbT_Navigation_Feature = new CanSignal("CCU_TbT_Navigation_Feature", 15, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_TbT_Plus_Navi_Feature = new CanSignal("CCU_TbT_Plus_Navi_Feature", 13, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_Map_Navigation_Feature = new CanSignal("CCU_Map_Navigation_Feature", 11, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_Compass_Feature = new CanSignal("CCU_Compass_Feature", 9, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_Call_In_Feature = new CanSignal("CCU_Call_In_Feature", 23, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_Call_Out_Feature = new CanSignal("CCU_Call_Out_Feature", 21, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_2nd_Headset_Feature = new CanSignal("CCU_2nd_Headset_Feature", 19, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_SHC_Feature = new CanSignal("CCU_SHC_Feature", 17, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.CCU_Interface_Feature = new CanSignal("CCU_Interface_Feature", 16, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
	}

	@Override
	public String toString() {
		var signalJoiner = new StringJoiner("\n");
		signalJoiner.add(CCU_6D_Sensor_Feature.toString());
		signalJoiner.add(CCU_Music_Feature.toString());
		signalJoiner.add(CCU_RCM_Feature.toString());
		signalJoiner.add(CCU_Corded_Headset_Feature.toString());
		signalJoiner.add(CCU_TbT_Navigation_Feature.toString());
		signalJoiner.add(CCU_TbT_Plus_Navi_Feature.toString());
		signalJoiner.add(CCU_Map_Navigation_Feature.toString());
		signalJoiner.add(CCU_Compass_Feature.toString());
		signalJoiner.add(CCU_Call_In_Feature.toString());
		signalJoiner.add(CCU_Call_Out_Feature.toString());
		signalJoiner.add(CCU_2nd_Headset_Feature.toString());
		signalJoiner.add(CCU_SHC_Feature.toString());
		signalJoiner.add(CCU_Interface_Feature.toString());
		return signalJoiner.toString();
	}
}
