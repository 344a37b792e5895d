package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.types;

public class UInt16 {
  public final static int UINT16_SIZE = 2;

  private final int integer;

  public UInt16(int integer) { this.integer = integer & 0xFFFF; }
  public UInt16(byte[] buf) {
    if (buf==null || buf.length<2) {
      throw new IndexOutOfBoundsException("UInt16 byte buffer too small");
    }
    int v = (buf[0] << 8) & 0xFF00;
    this.integer = v | (buf[1] & 0xFF);
  }

  public static void main(String[] args) {
    UInt16 ui = new UInt16(0xFFFF);
    System.out.println("'" + ui + "'");
    var ui2 = new UInt16(ui.serialize());
    System.out.println("'" + ui2 + "'");
  }

  public int getValue() { return this.integer; }

  public byte[] serialize() { return new byte[] { (byte)((this.integer & 0xFF00) >> 8 ), (byte)(this.integer & 0x00FF) }; }
  @Override public String toString() { return String.valueOf(this.integer); }

}
