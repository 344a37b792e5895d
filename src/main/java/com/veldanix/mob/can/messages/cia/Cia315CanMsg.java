/*
 * Converts between a CAN frame and a framed packet. The packet has a 4-byte header of 0x55,
 * message length, sequence number and a zero byte. Then come a control byte, whose 0x40 bit marks
 * the type and whose low nibble holds the payload length, a 16-bit id low byte first, the payload,
 * and a two-byte CRC. toBytes writes this layout, and the byte-array constructor reads it back
 * from the same offsets.
 */
package com.veldanix.mob.can.messages.cia;

import com.veldanix.mob.can.messages.linuxcan.LinuxCanMsg;

public class Cia315CanMsg {
	private final long canId;
	private final byte seqNr;
	private final int payloadLength;
	private final byte[] payload;
	
	public Cia315CanMsg(LinuxCanMsg cm, byte seqNr) {
		this.canId = cm.getCanId();
		this.seqNr = seqNr;	
		this.payloadLength = cm.getPayloadLength();
		this.payload = new byte[payloadLength];
		// The bytes are copied, so this object owns its payload array.
		System.arraycopy(cm.getPayload(), 0, payload, 0, payloadLength);
	}

	public Cia315CanMsg(byte[] rawData) {		
		if(rawData[0] != (byte) 0x55) {
			throw new Cia315CanException("Unknown Header Flag '" + (int) rawData[0] + "'");			
		}
		
		
		if((rawData[4] & 0x40) != 0x40) {
			throw new Cia315CanException("Unsupported type");			
		}
		
		// Only 16 bits of the id are kept; bytes 2F 01 give 0x12F.
		this.canId = ((rawData[5] & 0xFF) | (rawData[6] << 8) & 0xFF00);		
		this.seqNr = rawData[2];
		// Only the low nibble is read, so lengths run from 0 to 15.
		this.payloadLength =  (byte) (rawData[4] & 0x0F);
		this.payload =  new byte[payloadLength];
		System.arraycopy(rawData, 7, payload, 0, payloadLength);
	}	
		
	public long getCanId() {
		return canId;
	}
	
	public byte[] getPayload() {
		return payload;
	}
	
	public int getPayloadLength() {
		return payloadLength;
	}

	public byte getSeqNr() {
		return seqNr;
	}
	
	public byte[] toBytes() {
		// payload Length + Control + CAN ID
		final int msgLen = payloadLength + 1 + 4;
		byte[] msg = new byte[msgLen];
		msg[0] |= (byte) (1<<6);
		msg[0] |= (byte) (payloadLength & 0xFF);
		msg[1] |= (byte) (canId & 0xFF);		
		msg[2] |= (byte) ((canId&0xFF00)>>8);
		
		System.arraycopy(payload, 0, msg, 3, payloadLength);
		// The two bytes after the payload stay zero; with a payload length of 2, msgLen is 7 and
		// these are indices 5 and 6.
		msg[msgLen - 2] = 0;
		msg[msgLen - 1] = 0;
	
		// Header + Frame length + Seq nr + Reserved + Msg frame + CRC
		int packetLen = 1 + 1 + 1 + 1 + msgLen + (2);
		// For msgLen 7 the packet is 4 + 7 + 2 = 13 bytes.
		byte[] packet = new byte[packetLen];
		
		packet[0] = (byte) 0x55;
		packet[1] = (byte) (msgLen & 0xFF);
		packet[2] = seqNr;
		packet[3] = 0x00;
		System.arraycopy(msg, 0, packet, 4, msgLen);
		
		// The CRC starts from 0xFFFF and covers every byte but the last two, which then receive it
		// low byte first.
		int ch = Cia315Crc.crc(0xFFFF, packet, packet.length - 2);
		packet[packet.length - 2] = (byte) (ch & (byte)0xFF);
		packet[packet.length - 1] = (byte) ((ch>>8) & (byte)0xFF); // MSB
		
		return packet;
	}
}
