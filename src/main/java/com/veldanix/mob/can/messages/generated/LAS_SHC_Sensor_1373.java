/*
 * CAN message LAS_SHC_Sensor (CAN id 0x55D), in the form of the project's generated CAN messages: one
 * CanSignal a signal over the 8-byte payload. No DBC file is in the tree: the signals are the ones
 * the library's senders and receivers use, laid out one after the other (Motorola order).
 */
package com.veldanix.mob.can.messages.generated;

import com.veldanix.mob.can.BitMask64;
import com.veldanix.mob.can.CanSignal;
import com.veldanix.mob.can.exceptions.KCanParserException;
import com.veldanix.mob.can.messages.CanMessageBase;

import java.util.StringJoiner;

public class LAS_SHC_Sensor_1373 extends CanMessageBase {
	public static final int SEND_INTERVAL = 500;
	public static final String SENDER = "LAS";
	public static final long CAN_ID = 0x55D;
	public static final int PAYLOAD_LENGTH = 8;

	public final CanSignal LAS_SHC_Event;
	public final CanSignal LAS_SHC_Failure;

	public LAS_SHC_Sensor_1373() {
		super(0x55D, 8);
		this.LAS_SHC_Event = new CanSignal("LAS_SHC_Event", 7, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "SHC accident event", null, payload);
		this.LAS_SHC_Failure = new CanSignal("LAS_SHC_Failure", 5, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "SHC sensor failure", null, payload);
	}

	public LAS_SHC_Sensor_1373(byte[] canPayload) throws KCanParserException {
		super(canPayload, 0x55D, 8);
		this.LAS_SHC_Event = new CanSignal("LAS_SHC_Event", 7, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "SHC accident event", null, payload);
		this.LAS_SHC_Failure = new CanSignal("LAS_SHC_Failure", 5, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "SHC sensor failure", null, payload);
	}

	@Override
	public String toString() {
		var signalJoiner = new StringJoiner("\n");
		signalJoiner.add(LAS_SHC_Event.toString());
		signalJoiner.add(LAS_SHC_Failure.toString());
		return signalJoiner.toString();
	}
}
