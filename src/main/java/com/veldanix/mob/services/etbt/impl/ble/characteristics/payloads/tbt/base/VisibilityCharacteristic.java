package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.base;

import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VisibilityCharacteristic extends BasePayload implements BlePayload {
  private final Visibility visibility;

  public VisibilityCharacteristic(@NotNull CharacteristicUuid uuid, @Nullable Visibility visibility) {
    super(uuid);
    if (visibility==null) {
      visibility = Visibility.OFF;
    }
    this.visibility = visibility;
  }

  public VisibilityCharacteristic(CharacteristicUuid uuid, byte[] bin) {
    super(uuid);
    this.visibility = Visibility.findByBinary(bin[0]);
  }

  static public void main(String[] args) {
      VisibilityCharacteristic vis = new VisibilityCharacteristic(CharacteristicUuid.TURN_ICON, Visibility.OFF);
      System.out.println(vis);
      var vis2 = new VisibilityCharacteristic(vis.characteristicUuid(), vis.serialize());
      System.out.println(vis2);
  }

  @Override
  public byte[] serialize() {
    var baos = new ByteArrayOutputStream();
    var dos = new DataOutputStream(baos);
    try {
      dos.write(visibility.binary());
      return baos.toByteArray();
    }catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public String toString() {
    return super.toString() + " " + visibility;
  }

  public Visibility visibility() {
    return visibility;
  }
}
