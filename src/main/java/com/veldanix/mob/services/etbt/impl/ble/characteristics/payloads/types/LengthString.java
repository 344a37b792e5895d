package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.types;

import com.veldanix.mob.utils.StrElipsed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.jetbrains.annotations.Nullable;

public class LengthString {

  private final String string;

  public LengthString(@Nullable String string) {
    this.string = string;
  }

  public LengthString(@Nullable String string, int maxLengthLen) {
    if (string!=null) {
      string = StrElipsed.elipse(string, maxLengthLen);
    }
    this.string = string;
  }

  public LengthString(byte[] buf) {
    if (buf==null || buf.length==0) {
      throw new IndexOutOfBoundsException("string buffer length is missing");
    }
    int strLen = buf[0] & 0x00FF;
    if (strLen==0x00FF) {
      this.string = null;
      return;
    }
    if (buf.length<strLen+1) {
      throw new IllegalArgumentException("buffer for length string too small");
    }
    this.string = new String(Arrays.copyOfRange(buf, 1, strLen+1), StandardCharsets.UTF_8);
  }

  public static void main(String[] args) {
    LengthString lenStr = new LengthString("");

    System.out.println("LengthString: '" + lenStr + "'");
    System.out.println("LengthString: '" + new LengthString(lenStr.serialize()) + "'");

     // Test one byte only with 0xFF
    var lenStrRead = new LengthString(new byte[] { (byte)0xFF });
    System.out.println("'" + lenStrRead + "'");

    lenStrRead = new LengthString(new byte[] { (byte)0xFF, 0x42 });
    System.out.println("'" + lenStrRead + "'");

    // Test with empty byte array
    lenStrRead = new LengthString( new byte[] { });
    System.out.println("'" + lenStrRead + "'");

    // Test with null value
    lenStrRead = new LengthString((String) null);
    System.out.println("'" + lenStrRead + "'");

    // Test for invalid byte array
    lenStrRead = new LengthString(new byte[] { });
    System.out.println("'" + lenStrRead + "'");

    lenStrRead = new LengthString((String) null);
    System.out.println("'" + lenStrRead + "'");

    // testing capping with long string and different limits
    lenStrRead = new LengthString("Hello World", 32);
    System.out.println("'" + lenStrRead + "'");

    lenStrRead = new LengthString("Hello World", 10);
    System.out.println("'" + lenStrRead + "'");

    lenStrRead = new LengthString("Hello World", 3);
    System.out.println("'" + lenStrRead + "'");

    lenStrRead = new LengthString("Hello World", 1);
    System.out.println("'" + lenStrRead + "'");

    // Testing capping with empty string
    lenStrRead = new LengthString("", 12);
    System.out.println("LengthString: '" + lenStrRead + "'");
    System.out.println("LengthString: '" + new LengthString(lenStrRead.serialize()) + "'");

    lenStrRead = new LengthString("", 32);
    System.out.println("LengthString: '" + lenStrRead + "'");
    System.out.println("LengthString: '" + new LengthString(lenStrRead.serialize()) + "'");

    lenStrRead = new LengthString("", 11);
    System.out.println("LengthString: '" + lenStrRead + "'");
    System.out.println("LengthString: '" + new LengthString(lenStrRead.serialize()) + "'");

    lenStrRead = new LengthString("", 5);
    System.out.println("LengthString: '" + lenStrRead + "'");
    System.out.println("LengthString: '" + new LengthString(lenStrRead.serialize()) + "'");

    try {
      lenStrRead = new LengthString((byte[]) null);
      System.out.println("'" + lenStrRead + "'");
    } catch (RuntimeException exc) {
      System.out.println("Error: " + exc.getMessage());
    }
    try {
      lenStrRead = new LengthString(new byte[] {});
      System.out.println("'" + lenStrRead + "'");
    } catch (RuntimeException exc) {
      System.out.println("Error: " + exc.getMessage());
    }
    try {
      lenStrRead = new LengthString(new byte[] { 0x10, 0x42 });
      System.out.println("'" + lenStrRead + "'");
    } catch (RuntimeException exc) {
      System.out.println("Error: " + exc.getMessage());
    }

  }

  @Nullable
  public String getValue() {
    return string;
  }

  public byte[] serialize()  {
    if (string==null) {
      return new byte[]{(byte)(0xFF)};
    }
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);
    try {
      dos.write((byte)(string.getBytes(StandardCharsets.UTF_8).length & 0xFF));
      dos.write(string.getBytes(StandardCharsets.UTF_8));
      return baos.toByteArray();
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  public int size() {
    if (string==null)
      return 1;
    else
      return 1 + string.getBytes(StandardCharsets.UTF_8).length;
  }

  @Override
  public String toString() {
    return this.string;
  }

}
