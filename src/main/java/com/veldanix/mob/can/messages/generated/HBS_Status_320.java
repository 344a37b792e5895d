/*
 * CAN message HBS_Status (CAN id 0x140), in the form of the project's generated CAN messages: one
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
 * Named access to the HBS_Status payload: sixteen 1-bit switch signals followed by one 8-bit
 * brightness value. All are unsigned with factor 1.0 and offset 0, and both constructors define
 * them identically over the inherited payload.
 */
public class HBS_Status_320 extends CanMessageBase {
	/**
	 * CAN_ID and PAYLOAD_LENGTH repeat the literals given to super in both constructors, so a
	 * change must touch every place.
	 */
	public static final int SEND_INTERVAL = 20;
	public static final String SENDER = "HBS";
	public static final long CAN_ID = 0x140;
	public static final int PAYLOAD_LENGTH = 8;

	/**
	 * The sixteen switch fields are declared in the same order as the sixteen constants of
	 * HbsSwitchCode, from UP to CUSTOM_RIGHT_2. The nth field and the nth constant therefore line
	 * up by position; reordering either one breaks that pairing.
	 */
	public final CanSignal HBS_Up_Switch;
	public final CanSignal HBS_Down_Switch;
	public final CanSignal HBS_Left_Switch;
	public final CanSignal HBS_Right_Switch;
	public final CanSignal HBS_Center_Switch;
	public final CanSignal HBS_Back_Switch;
	public final CanSignal HBS_CC_On_Off_Switch;
	public final CanSignal HBS_Paddle_UP_Switch;
	public final CanSignal HBS_Paddle_DOWN_Switch;
	public final CanSignal HBS_Horn_Switch;
	public final CanSignal HBS_High_Beam_Switch;
	public final CanSignal HBS_Indicator_Left_Switch;
	public final CanSignal HBS_Indicator_Off_Switch;
	public final CanSignal HBS_Indicator_Right_Switch;
	public final CanSignal HBS_Custom_Right_1_Switch;
	public final CanSignal HBS_Custom_Right_2_Switch;
	/**
	 * The only multi-bit signal here: raw range 0 to 255, unit string "%", and factor 1.0, so no
	 * scaling is applied to the raw byte.
	 */
	public final CanSignal HBS_Brightness_Response;

	public HBS_Status_320() {
		// Builds the message without received data; id 0x140 and length 8 match CAN_ID and
		// PAYLOAD_LENGTH.
		super(0x140, 8);
		// In DBC Motorola numbering, the first eight switches at start bits 7 down to 0 fill byte
		// 0 one bit each: Up is bit 7 and Paddle Up is bit 0. Example: byte 0 = 0x81 reads Up 1
		// and Paddle Up 1, with the other six switches 0.
		this.HBS_Up_Switch = new CanSignal("HBS_Up_Switch", 7, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Down_Switch = new CanSignal("HBS_Down_Switch", 6, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Left_Switch = new CanSignal("HBS_Left_Switch", 5, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Right_Switch = new CanSignal("HBS_Right_Switch", 4, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Center_Switch = new CanSignal("HBS_Center_Switch", 3, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Back_Switch = new CanSignal("HBS_Back_Switch", 2, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_CC_On_Off_Switch = new CanSignal("HBS_CC_On_Off_Switch", 1, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Paddle_UP_Switch = new CanSignal("HBS_Paddle_UP_Switch", 0, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		// Switches nine to sixteen, at start bits 15 down to 8, fill byte 1 the same way: Paddle
		// Down is bit 7 of byte 1 and Custom Right 2 is bit 0. Example: byte 1 = 0x40 reads Horn 1
		// and every other switch in that byte 0.
		this.HBS_Paddle_DOWN_Switch = new CanSignal("HBS_Paddle_DOWN_Switch", 15, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Horn_Switch = new CanSignal("HBS_Horn_Switch", 14, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_High_Beam_Switch = new CanSignal("HBS_High_Beam_Switch", 13, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Indicator_Left_Switch = new CanSignal("HBS_Indicator_Left_Switch", 12, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Indicator_Off_Switch = new CanSignal("HBS_Indicator_Off_Switch", 11, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Indicator_Right_Switch = new CanSignal("HBS_Indicator_Right_Switch", 10, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Custom_Right_1_Switch = new CanSignal("HBS_Custom_Right_1_Switch", 9, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Custom_Right_2_Switch = new CanSignal("HBS_Custom_Right_2_Switch", 8, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		// Start bit 23 with 8 bits covers the whole of byte 2 in Motorola numbering, so bytes 3 to
		// 7 hold no signal. Example: byte 2 = 0x64 reads 100.
		this.HBS_Brightness_Response = new CanSignal("HBS_Brightness_Response", 23, 8, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, "%", "(Keine Beschreibung vorhanden)", null, payload);
	}

	/**
	 * Parses received bytes. The base constructor runs first, so if it throws KCanParserException,
	 * no signal is built.
	 */
	public HBS_Status_320(byte[] canPayload) throws KCanParserException {
		super(canPayload, 0x140, 8);
		// Every definition here must equal its twin in the no-argument constructor; a different
		// start bit would make the same bytes read as a different switch depending on how the
		// message was made.
		this.HBS_Up_Switch = new CanSignal("HBS_Up_Switch", 7, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Down_Switch = new CanSignal("HBS_Down_Switch", 6, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Left_Switch = new CanSignal("HBS_Left_Switch", 5, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Right_Switch = new CanSignal("HBS_Right_Switch", 4, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Center_Switch = new CanSignal("HBS_Center_Switch", 3, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Back_Switch = new CanSignal("HBS_Back_Switch", 2, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_CC_On_Off_Switch = new CanSignal("HBS_CC_On_Off_Switch", 1, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Paddle_UP_Switch = new CanSignal("HBS_Paddle_UP_Switch", 0, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Paddle_DOWN_Switch = new CanSignal("HBS_Paddle_DOWN_Switch", 15, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Horn_Switch = new CanSignal("HBS_Horn_Switch", 14, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_High_Beam_Switch = new CanSignal("HBS_High_Beam_Switch", 13, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Indicator_Left_Switch = new CanSignal("HBS_Indicator_Left_Switch", 12, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Indicator_Off_Switch = new CanSignal("HBS_Indicator_Off_Switch", 11, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Indicator_Right_Switch = new CanSignal("HBS_Indicator_Right_Switch", 10, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Custom_Right_1_Switch = new CanSignal("HBS_Custom_Right_1_Switch", 9, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		this.HBS_Custom_Right_2_Switch = new CanSignal("HBS_Custom_Right_2_Switch", 8, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "(Keine Beschreibung vorhanden)", null, payload);
		// Same full byte 2 as in the no-argument constructor.
		this.HBS_Brightness_Response = new CanSignal("HBS_Brightness_Response", 23, 8, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, "%", "(Keine Beschreibung vorhanden)", null, payload);
	}

	@Override
	public String toString() {
		var signalJoiner = new StringJoiner("\n");
		signalJoiner.add(HBS_Up_Switch.toString());
		signalJoiner.add(HBS_Down_Switch.toString());
		signalJoiner.add(HBS_Left_Switch.toString());
		signalJoiner.add(HBS_Right_Switch.toString());
		signalJoiner.add(HBS_Center_Switch.toString());
		signalJoiner.add(HBS_Back_Switch.toString());
		signalJoiner.add(HBS_CC_On_Off_Switch.toString());
		signalJoiner.add(HBS_Paddle_UP_Switch.toString());
		signalJoiner.add(HBS_Paddle_DOWN_Switch.toString());
		signalJoiner.add(HBS_Horn_Switch.toString());
		signalJoiner.add(HBS_High_Beam_Switch.toString());
		signalJoiner.add(HBS_Indicator_Left_Switch.toString());
		signalJoiner.add(HBS_Indicator_Off_Switch.toString());
		signalJoiner.add(HBS_Indicator_Right_Switch.toString());
		signalJoiner.add(HBS_Custom_Right_1_Switch.toString());
		signalJoiner.add(HBS_Custom_Right_2_Switch.toString());
		signalJoiner.add(HBS_Brightness_Response.toString());
		return signalJoiner.toString();
	}
}
