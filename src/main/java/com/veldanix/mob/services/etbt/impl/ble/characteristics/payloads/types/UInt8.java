package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.types;

public class UInt8 {
  public final static int UINT8_SIZE = 1;

  private final int integer;

  public UInt8(int integer) { this.integer = integer & 0x00FF; }
  public UInt8(byte[] buf) {
    if (buf==null || buf.length<1) {
      throw new IndexOutOfBoundsException("UInt8 byte buffer too small");
    }
    this.integer = buf[0] & 0x00FF;
  }

  public static void main(String[] args) {
    UInt8 ui = new UInt8(0x80);
    System.out.println("'" + ui + "'");
    var ui2 = new UInt8(ui.serialize());
    System.out.println("'" + ui2 + "'");
    try {
      ui2 = new UInt8(new byte[]{});
      System.out.println("'" + ui2 + "'");
    } catch (RuntimeException e) {
      System.out.println("Expected error: " + e.getMessage());
    }
    try {
      ui2 = new UInt8(null);
      System.out.println("'" + ui2 + "'");
    } catch (RuntimeException e) {
      System.out.println("Expected error: " + e.getMessage());
    }
  }

  public int getValue() { return this.integer; }

  public byte[] serialize() { return new byte[] { (byte)(this.integer & 0x00FF) }; }
  @Override public String toString() { return String.valueOf(this.integer); }

}
