/*
 * Describes the CAN frame with id 0x12f (303, the number in the class name) and its 8-byte payload
 * as named CanSignal fields. Every signal is built over this message's payload bitmask, each with
 * a start bit, bit length, big-endian byte order, signedness, factor, offset, unit, description
 * and an optional table of raw-value names. The no-argument constructor starts from a zeroed
 * payload for sending. The byte-array constructor parses and validates a received buffer first, so
 * the same signals then read the received bits.
 */
package com.veldanix.mob.can.messages.generated;

import com.veldanix.mob.can.BitMask64;
import com.veldanix.mob.can.CanSignal;
import com.veldanix.mob.can.exceptions.KCanParserException;
import com.veldanix.mob.can.messages.CanMessageBase;

import java.util.StringJoiner;

public class ABS_Angle_Information_303 extends CanMessageBase {

	/**
	 * The constants repeat the values the constructors pass as literals; a change to one must be
	 * made to both.
	 */
	public static final int SEND_INTERVAL = 10;

	public static final String SENDER = "ABS";

	/**
	 * 0x12f is 303 in decimal, matching the class name.
	 */
	public static final long CAN_ID = 0x12f;

	/**
	 * Must equal the 8 passed to super, or the parsing constructor rejects every frame.
	 */
	public static final int PAYLOAD_LENGTH = 8;

	public final CanSignal ABS_Trajectory_Acceler_Rdy;

	/**
	 * The signal has 10 signed bits, so raw counts run from -512 to 511; with the 0.05 factor
	 * passed below, that span corresponds to -25.6 to 25.55.
	 */
	public final CanSignal ABS_Trajectory_Acceler;

	public final CanSignal ABS_Roll_Over_Validity;

	/**
	 * A single bit, named through its value table as Normal or Fall down detected.
	 */
	public final CanSignal ABS_Roll_Over;

	public final CanSignal ABS_Pitch_Info_Validity;

	/**
	 * The signal has 12 signed bits, so raw counts run from -2048 to 2047; with the 0.1 factor
	 * passed below, that span corresponds to -204.8 to 204.7.
	 */
	public final CanSignal ABS_Pitch_Info;

	public final CanSignal ABS_Lean_Angle_Validity;

	/**
	 * Uses the same 12-bit signed layout and 0.1 factor as the pitch signal.
	 */
	public final CanSignal ABS_Lean_Angle;

	/**
	 * The 5 checksum bits and the 3 counter bits together make up the 8 bits of one byte.
	 */
	public final CanSignal ABS_CRC_12F;

	/**
	 * A 3-bit counter holds raw values 0 to 7.
	 */
	public final CanSignal ABS_Alive_Counter_12F;

	/**
	 * Starts from an all-zero payload of 8 bytes, so every signal reads raw 0 until it is set.
	 */
	public ABS_Angle_Information_303() {
		super(0x12f, 8);
		// Each value table is an anonymous HashMap subclass whose initializer block fills the
		// entries; signals without names get null instead.
		this.ABS_Trajectory_Acceler_Rdy = new CanSignal("ABS_Trajectory_Acceler_Rdy", 29, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "Along with the value, the readiness signal shall be sent to show the availability of the value", new java.util.HashMap<Long, String>(){
	{
			put(0L, "Not Ready");
			put(1L, "Ready");
		}
	}
	, payload);
		this.ABS_Trajectory_Acceler = new CanSignal("ABS_Trajectory_Acceler", 39, 10, BitMask64.Endianness.Big, BitMask64.Signedness.Signed, 0.05, 0, "m/s\u00B2", "Display the current vehicle acceleration in the direction of travel", null, payload);
		this.ABS_Roll_Over_Validity = new CanSignal("ABS_Roll_Over_Validity", 31, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "Validity information for the signal ABS_Roll_Over", new java.util.HashMap<Long, String>(){
	{
			put(0L, "Normal");
			put(1L, "Roll over info invalid");
		}
	}
	, payload);
		this.ABS_Roll_Over = new CanSignal("ABS_Roll_Over", 30, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "Signal indicates if the lean angle is higher than 70\u00B0", new java.util.HashMap<Long, String>(){
	{
			put(0L, "Normal");
			put(1L, "Fall down detected");
		}
	}
	, payload);
		this.ABS_Pitch_Info_Validity = new CanSignal("ABS_Pitch_Info_Validity", 24, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "Validty information for the signal ABS_Pitch_Info", new java.util.HashMap<Long, String>(){
	{
			put(0L, "Normal");
			put(1L, "Failure");
		}
	}
	, payload);
		this.ABS_Pitch_Info = new CanSignal("ABS_Pitch_Info", 11, 12, BitMask64.Endianness.Big, BitMask64.Signedness.Signed, 0.1, 0, "deg", "Signal shows current pitch angle", null, payload);
		this.ABS_Lean_Angle_Validity = new CanSignal("ABS_Lean_Angle_Validity", 25, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "Validty information for the signal ABS_Lean_Angle", new java.util.HashMap<Long, String>(){
	{
			put(0L, "Normal");
			put(1L, "Failure");
		}
	}
	, payload);
		this.ABS_Lean_Angle = new CanSignal("ABS_Lean_Angle", 7, 12, BitMask64.Endianness.Big, BitMask64.Signedness.Signed, 0.1, 0, "deg", "Signal shows current lean angle", null, payload);
		this.ABS_CRC_12F = new CanSignal("ABS_CRC_12F", 60, 5, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "CRC-5 Checksum for message 12F", null, payload);
		this.ABS_Alive_Counter_12F = new CanSignal("ABS_Alive_Counter_12F", 63, 3, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "Alive Counter of message 12F", null, payload);
	}
	
	/**
	 * Throws KCanParserException when the header id is not 0x12f, the header length is not 8, or
	 * the buffer is not exactly 16 bytes. The signal definitions below must stay identical to
	 * those in the other constructor, or sent and received frames would be read differently.
	 */
	public ABS_Angle_Information_303(byte[] canPayload) throws KCanParserException {
		super(canPayload, 0x12f, 8);
		this.ABS_Trajectory_Acceler_Rdy = new CanSignal("ABS_Trajectory_Acceler_Rdy", 29, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "Along with the value, the readiness signal shall be sent to show the availability of the value", new java.util.HashMap<Long, String>(){
	{
			put(0L, "Not Ready");
			put(1L, "Ready");
		}
	}
	, payload);
		this.ABS_Trajectory_Acceler = new CanSignal("ABS_Trajectory_Acceler", 39, 10, BitMask64.Endianness.Big, BitMask64.Signedness.Signed, 0.05, 0, "m/s\u00B2", "Display the current vehicle acceleration in the direction of travel", null, payload);
		this.ABS_Roll_Over_Validity = new CanSignal("ABS_Roll_Over_Validity", 31, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "Validity information for the signal ABS_Roll_Over", new java.util.HashMap<Long, String>(){
	{
			put(0L, "Normal");
			put(1L, "Roll over info invalid");
		}
	}
	, payload);
		this.ABS_Roll_Over = new CanSignal("ABS_Roll_Over", 30, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "Signal indicates if the lean angle is higher than 70\u00B0", new java.util.HashMap<Long, String>(){
	{
			put(0L, "Normal");
			put(1L, "Fall down detected");
		}
	}
	, payload);
		this.ABS_Pitch_Info_Validity = new CanSignal("ABS_Pitch_Info_Validity", 24, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "Validty information for the signal ABS_Pitch_Info", new java.util.HashMap<Long, String>(){
	{
			put(0L, "Normal");
			put(1L, "Failure");
		}
	}
	, payload);
		this.ABS_Pitch_Info = new CanSignal("ABS_Pitch_Info", 11, 12, BitMask64.Endianness.Big, BitMask64.Signedness.Signed, 0.1, 0, "deg", "Signal shows current pitch angle", null, payload);
		this.ABS_Lean_Angle_Validity = new CanSignal("ABS_Lean_Angle_Validity", 25, 1, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "Validty information for the signal ABS_Lean_Angle", new java.util.HashMap<Long, String>(){
	{
			put(0L, "Normal");
			put(1L, "Failure");
		}
	}
	, payload);
		this.ABS_Lean_Angle = new CanSignal("ABS_Lean_Angle", 7, 12, BitMask64.Endianness.Big, BitMask64.Signedness.Signed, 0.1, 0, "deg", "Signal shows current lean angle", null, payload);
		this.ABS_CRC_12F = new CanSignal("ABS_CRC_12F", 60, 5, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "CRC-5 Checksum for message 12F", null, payload);
		this.ABS_Alive_Counter_12F = new CanSignal("ABS_Alive_Counter_12F", 63, 3, BitMask64.Endianness.Big, BitMask64.Signedness.Unsigned, 1.0, 0, null, "Alive Counter of message 12F", null, payload);
	}
	
	/**
	 * Replaces the JSON output of the base class with one line per signal, in declaration order.
	 */
	@Override
	public String toString() {
		var signalJoiner = new StringJoiner("\n");
		signalJoiner.add(ABS_Trajectory_Acceler_Rdy.toString());
		signalJoiner.add(ABS_Trajectory_Acceler.toString());
		signalJoiner.add(ABS_Roll_Over_Validity.toString());
		signalJoiner.add(ABS_Roll_Over.toString());
		signalJoiner.add(ABS_Pitch_Info_Validity.toString());
		signalJoiner.add(ABS_Pitch_Info.toString());
		signalJoiner.add(ABS_Lean_Angle_Validity.toString());
		signalJoiner.add(ABS_Lean_Angle.toString());
		signalJoiner.add(ABS_CRC_12F.toString());
		signalJoiner.add(ABS_Alive_Counter_12F.toString());
		return signalJoiner.toString();
	}
}
