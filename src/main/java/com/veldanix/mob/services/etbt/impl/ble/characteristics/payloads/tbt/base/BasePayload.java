package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.base;

import com.veldanix.kmrc.io.ConnectiveEndpoint;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class BasePayload implements BlePayload {
  private final CharacteristicUuid characteristicUuid;

  public BasePayload(CharacteristicUuid characteristicUuid) {
    this.characteristicUuid = characteristicUuid;
  }

  static public String parseUTF8String(byte[] buf) {
    ByteArrayInputStream bais = new ByteArrayInputStream(buf);
    DataInputStream dis = new DataInputStream(bais);
    try {
      int len = dis.read() & 0x00FF;
      byte[] nameBuf = new byte[len];
      if (len==0) {
        return "";
      }
      if (dis.read(nameBuf)!=len) {
        throw new RuntimeException("name length missmatch");
      }
      String name = new String(nameBuf, StandardCharsets.UTF_8);
      return name;
    }
    catch(IOException ioexc) {
      throw new RuntimeException(ioexc);
    }
  }

  @Override
  public CharacteristicUuid characteristicUuid() {
    return characteristicUuid;
  }

  static public void sendCharacteristic(BlePayload payload, ConnectiveEndpoint endpoint) throws IOException {
    var baos = new ByteArrayOutputStream();
    baos.write(payload.characteristicUuid().toByteArray());
    baos.write(payload.serialize());
    endpoint.sendMsg(baos.toByteArray());
  }

  static public byte[] strToCharacteristic(String string) throws  IOException {
    var baos = new ByteArrayOutputStream();
    var dos = new DataOutputStream(baos);
    dos.write((byte)(string.getBytes(StandardCharsets.UTF_8).length&0xFF));
    if (string.length()>0) {
      dos.write(string.getBytes(StandardCharsets.UTF_8));
    }
    return baos.toByteArray();
  }

  @Override
  public byte[] serialize() {
    return new byte[0];
  }

  @Override
  public String toString() {
    return characteristicUuid.toString();
  }
}
