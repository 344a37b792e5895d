/*
 * CAN message CCU_Status (CAN id 0x6B9), in the form of the project's generated CAN messages: one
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
 * Named access to the CCU_Status payload: five unsigned signals with factor 1.0 and offset 0,
 * built identically in both constructors over the inherited payload.
 */
public class CCU_Status_1721 extends CanMessageBase {
	public static final int SEND_INTERVAL = 100;
	public static final String SENDER = "CCU";
	public static final long CAN_ID = 0x6B9;
	public static final int PAYLOAD_LENGTH = 8;

	public final CanSignal CCU_SHC_Status;
	public final CanSignal CCU_SHC_Warning;
	public final CanSignal CCU_SHC_Indicator_Symbol;
	public final CanSignal CCU_SHC_Dash_Screens;
	public final CanSignal CCU_SHC_Countdown;

	public CCU_Status_1721() {
		// Arguments match CAN_ID and PAYLOAD_LENGTH; the literals must be kept in step with those
		// constants.
		super(0x6B9, 8);
		// In DBC Motorola numbering, status and warning take bits 7 and 6 of byte 0. The 2-bit
		// indicator symbol takes bits 5-4 (raw 0 to 3), and the 3-bit dash screen takes bits 3-1
		// (raw 0 to 7).
		this.CCU_SHC_Status = new CanSignal("CCU_SHC_Status", 7, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "SHC activation status", null, payload);
		this.CCU_SHC_Warning = new CanSignal("CCU_SHC_Warning", 6, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "SHC warning", null, payload);
		this.CCU_SHC_Indicator_Symbol = new CanSignal("CCU_SHC_Indicator_Symbol", 5, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "SHC indicator symbol", null, payload);
		this.CCU_SHC_Dash_Screens = new CanSignal("CCU_SHC_Dash_Screens", 3, 3, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "SHC dashboard screen", null, payload);
		// The countdown's most significant bit is bit 0 of byte 0, and its other seven bits are
		// bits 7-1 of byte 1, raw 0 to 255 with unit string "s". Example: byte 0 = 0xC1 and byte 1
		// = 0x40 give status 1, warning 1, symbol 0, screen 0 and a countdown of binary 10100000 =
		// 160.
		this.CCU_SHC_Countdown = new CanSignal("CCU_SHC_Countdown", 0, 8, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, "s", "SHC prewarning countdown", null, payload);
	}

	public CCU_Status_1721(byte[] canPayload) throws KCanParserException {
		// Same layout as the no-argument constructor. The base constructor runs first, so a
		// KCanParserException from it stops construction before any signal exists.
		super(canPayload, 0x6B9, 8);
		this.CCU_SHC_Status = new CanSignal("CCU_SHC_Status", 7, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "SHC activation status", null, payload);
		this.CCU_SHC_Warning = new CanSignal("CCU_SHC_Warning", 6, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "SHC warning", null, payload);
		this.CCU_SHC_Indicator_Symbol = new CanSignal("CCU_SHC_Indicator_Symbol", 5, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "SHC indicator symbol", null, payload);
		this.CCU_SHC_Dash_Screens = new CanSignal("CCU_SHC_Dash_Screens", 3, 3, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "SHC dashboard screen", null, payload);
		this.CCU_SHC_Countdown = new CanSignal("CCU_SHC_Countdown", 0, 8, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, "s", "SHC prewarning countdown", null, payload);
	}

	@Override
	public String toString() {
		// One line per signal in declaration order, with no trailing newline.
		var signalJoiner = new StringJoiner("\n");
		signalJoiner.add(CCU_SHC_Status.toString());
		signalJoiner.add(CCU_SHC_Warning.toString());
		signalJoiner.add(CCU_SHC_Indicator_Symbol.toString());
		signalJoiner.add(CCU_SHC_Dash_Screens.toString());
		signalJoiner.add(CCU_SHC_Countdown.toString());
		return signalJoiner.toString();
	}
}
