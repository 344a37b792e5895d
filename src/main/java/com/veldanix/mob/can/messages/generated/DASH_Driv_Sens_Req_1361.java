/*
 * CAN message DASH_Driv_Sens_Req (CAN id 0x551), in the form of the project's generated CAN messages: one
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
 * Named access to the DASH_Driv_Sens_Req payload that DrvSensorReceiver reads: eight 1-bit switch
 * signals and four 2-bit settings. All are unsigned with factor 1.0 and offset 0, so raw and
 * physical values match.
 */
public class DASH_Driv_Sens_Req_1361 extends CanMessageBase {
	/**
	 * Describes the message. CAN_ID and PAYLOAD_LENGTH repeat the literals passed to super in both
	 * constructors, so they must be changed together.
	 */
	public static final int SEND_INTERVAL = 20;
	public static final String SENDER = "DASH";
	public static final long CAN_ID = 0x551;
	public static final int PAYLOAD_LENGTH = 8;

	public final CanSignal DASH_ARA_Switch;
	public final CanSignal DASH_BT_Switch;
	public final CanSignal DASH_Corded_Headset_Switch;
	public final CanSignal DASH_DRL_Switch;
	public final CanSignal DASH_LDD_Switch;
	public final CanSignal DASH_SHC_Suppress_Switch;
	public final CanSignal DASH_SHC_Switch;
	/**
	 * Grip installation is declared after the switches but sits in byte 0 with them, at start bit
	 * 0.
	 */
	public final CanSignal DASH_Grip_Installation;
	/**
	 * These four 2-bit settings reach DrvSensorReceiver as raw codes 0 to 3 each.
	 */
	public final CanSignal DASH_Coming_Home_Light_Req;
	public final CanSignal DASH_Grip_Heat_Level_Req;
	public final CanSignal DASH_HBS_Brightness_Reques;
	public final CanSignal DASH_Warning_Press_Request;

	public DASH_Driv_Sens_Req_1361() {
		// Creates the message with no received data, which is how DrvSensorReceiver builds its
		// cache.
		super(0x551, 8);
		// The eight 1-bit signals at start bits 7 down to 0 fill byte 0 one bit each, so each
		// switch reads 0 or 1. ARA is bit 7 and Grip Installation is bit 0.
		this.DASH_ARA_Switch = new CanSignal("DASH_ARA_Switch", 7, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_BT_Switch = new CanSignal("DASH_BT_Switch", 6, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_Corded_Headset_Switch = new CanSignal("DASH_Corded_Headset_Switch", 5, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_DRL_Switch = new CanSignal("DASH_DRL_Switch", 4, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_LDD_Switch = new CanSignal("DASH_LDD_Switch", 3, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_SHC_Suppress_Switch = new CanSignal("DASH_SHC_Suppress_Switch", 2, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_SHC_Switch = new CanSignal("DASH_SHC_Switch", 1, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_Grip_Installation = new CanSignal("DASH_Grip_Installation", 0, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		// In DBC Motorola numbering, the 2-bit settings at 15, 13, 11 and 9 take bits 7-6, 5-4,
		// 3-2 and 1-0 of byte 1. Example: byte 1 = 0x1B (binary 0001 1011) gives Coming Home Light
		// 0, Grip Heat Level 1, HBS Brightness 2 and Warning Press 3. Bytes 2 to 7 hold no signal.
		this.DASH_Coming_Home_Light_Req = new CanSignal("DASH_Coming_Home_Light_Req", 15, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_Grip_Heat_Level_Req = new CanSignal("DASH_Grip_Heat_Level_Req", 13, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_HBS_Brightness_Reques = new CanSignal("DASH_HBS_Brightness_Reques", 11, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_Warning_Press_Request = new CanSignal("DASH_Warning_Press_Request", 9, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
	}

	/**
	 * Parses received bytes. The base constructor is called first, so a KCanParserException from
	 * it means no signal is built.
	 */
	public DASH_Driv_Sens_Req_1361(byte[] canPayload) throws KCanParserException {
		super(canPayload, 0x551, 8);
		// Must match the no-argument constructor signal for signal. DrvSensorReceiver compares a
		// parsed message against a cache built by that constructor, so a different start bit or
		// length here would read other bits than the cache does.
		this.DASH_ARA_Switch = new CanSignal("DASH_ARA_Switch", 7, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_BT_Switch = new CanSignal("DASH_BT_Switch", 6, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_Corded_Headset_Switch = new CanSignal("DASH_Corded_Headset_Switch", 5, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_DRL_Switch = new CanSignal("DASH_DRL_Switch", 4, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_LDD_Switch = new CanSignal("DASH_LDD_Switch", 3, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_SHC_Suppress_Switch = new CanSignal("DASH_SHC_Suppress_Switch", 2, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_SHC_Switch = new CanSignal("DASH_SHC_Switch", 1, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_Grip_Installation = new CanSignal("DASH_Grip_Installation", 0, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_Coming_Home_Light_Req = new CanSignal("DASH_Coming_Home_Light_Req", 15, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_Grip_Heat_Level_Req = new CanSignal("DASH_Grip_Heat_Level_Req", 13, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_HBS_Brightness_Reques = new CanSignal("DASH_HBS_Brightness_Reques", 11, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.DASH_Warning_Press_Request = new CanSignal("DASH_Warning_Press_Request", 9, 2, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
	}

	@Override
	public String toString() {
		var signalJoiner = new StringJoiner("\n");
		signalJoiner.add(DASH_ARA_Switch.toString());
		signalJoiner.add(DASH_BT_Switch.toString());
		signalJoiner.add(DASH_Corded_Headset_Switch.toString());
		signalJoiner.add(DASH_DRL_Switch.toString());
		signalJoiner.add(DASH_LDD_Switch.toString());
		signalJoiner.add(DASH_SHC_Suppress_Switch.toString());
		signalJoiner.add(DASH_SHC_Switch.toString());
		signalJoiner.add(DASH_Grip_Installation.toString());
		signalJoiner.add(DASH_Coming_Home_Light_Req.toString());
		signalJoiner.add(DASH_Grip_Heat_Level_Req.toString());
		signalJoiner.add(DASH_HBS_Brightness_Reques.toString());
		signalJoiner.add(DASH_Warning_Press_Request.toString());
		return signalJoiner.toString();
	}
}
