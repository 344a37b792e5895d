/*
 * Base for CAN messages: holds the identifier, the payload length in bytes and the payload bits in
 * a BitMask64. A message is either built empty for sending from an id and a length, or parsed from
 * a buffer whose first 8 bytes are a header, with the id in bytes 0..3 and the length in byte 4,
 * followed by the payload. The three-argument constructor parses first and then checks that the
 * frame is the one expected.
 */
package com.veldanix.mob.can.messages;

import com.google.gson.GsonBuilder;
import com.veldanix.mob.can.BitMask64;
import com.veldanix.mob.can.exceptions.KCanParserException;

import java.io.Serializable;

public class CanMessageBase implements Serializable {
	public final static int CAN_HEADER_LENGTH = 8;
	
	protected final long canId;
	protected final int payloadLength;
	protected final BitMask64 payload;

	public CanMessageBase(long canId, int payloadLength) {
		this.canId = canId; 
		this.payloadLength = payloadLength;
		// The mask is sized in bits, so an 8-byte payload gives 64 bits.
		this.payload = new BitMask64(payloadLength*8);
	}
	
	public CanMessageBase(byte[] payload) throws KCanParserException {
		this.canId = toCanId(payload);
		if(payload.length < CAN_HEADER_LENGTH) {
			throw new KCanParserException("invalid data length of can message payload");
		}
		// Masking reads the byte as 0..255 instead of a negative number.
		this.payloadLength = payload[4] & 0xFF;
		
		final var tmp = new byte[this.payloadLength];
		// The buffer must hold at least 8 plus the declared length.
		if(payload.length < CAN_HEADER_LENGTH + this.payloadLength) {
			throw new KCanParserException("invalid data length of can message payload");
		}
		System.arraycopy(payload, CAN_HEADER_LENGTH, tmp, 0, this.payloadLength);
		this.payload = new BitMask64(tmp);
	}
	
	public CanMessageBase(byte[] payload, long canId, int lenght) throws KCanParserException {
		this(payload);
		
		if(this.canId != canId) {
			throw new KCanParserException("not a expected can message");
		}
		
		if(this.payloadLength != lenght) {
			throw new KCanParserException("invalid data length of can message payload");
		}
		
		// This also rejects trailing bytes: an 8-byte message needs a buffer of exactly 16.
		if(payload.length != CAN_HEADER_LENGTH + lenght) {
			throw new KCanParserException("invalid data length of can message payload");
		}
	}
	
	public static long toCanId(byte[] data) throws KCanParserException {
		if(data.length < 4) {
			throw new KCanParserException("invalid data length of can message payload");
		}
		
		// Little-endian: bytes 2F 01 00 00 give 0x12F; each mask removes the sign extension a
		// negative byte gets when shifted.
		return (data[3] << 24) & 0xFF000000L |
			   (data[2] << 16) & 0xFF0000L |
			   (data[1] <<  8) & 0xFF00L |
			   (data[0]) & 0xFFL;
	}
	
	public long getCanId() {
		return canId;
	}
	
	public byte[] getPayload() {
		return this.payload.toByteArray();
	}
	
	public int getPayloadLength() {
		return this.payloadLength;
	}

	@Override
	public int hashCode() {
		var hash = 7;
		hash = 29 * hash + this.payload.hashCode();
		hash = 29 * hash + Long.hashCode(this.canId);
		hash = 29 * hash + this.payloadLength;
		return hash;
	}

	@Override
	public String toString() {
		// Serializes the object's fields with Gson as indented JSON; message subclasses replace
		// this with a signal listing.
		var builder = new GsonBuilder();
        builder.setPrettyPrinting();
        var gson = builder.create();
        return gson.toJson(this);
    }

	public String toString2() {
		return this.payload.toString();
	}
}
