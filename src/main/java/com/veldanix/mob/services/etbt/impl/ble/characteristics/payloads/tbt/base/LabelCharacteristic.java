package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.base;

import com.veldanix.mob.services.etbt.Visibility;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;
import com.veldanix.mob.utils.StrElipsed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LabelCharacteristic extends VisibilityCharacteristic implements BlePayload {
  private final String label;

  public LabelCharacteristic(@NotNull CharacteristicUuid characteristicUuid, @Nullable String label, int maxLabelLen, @Nullable Visibility visibility) {
    super(characteristicUuid, visibility);
    if (label==null) {
      label = "";
    }
    this.label = StrElipsed.elipse(label, maxLabelLen);
  }

  public LabelCharacteristic(CharacteristicUuid characteristicUuid, byte[] bin) {
    super(characteristicUuid, bin);
    this.label = new String(Arrays.copyOfRange(bin, 1, bin.length), StandardCharsets.UTF_8);
  }

  static public void main(String[] args) {
    LabelCharacteristic lbl = new LabelCharacteristic(CharacteristicUuid.DIST2TARGET, "9120 Meters", 10, Visibility.FULL);
    System.out.println(lbl);
    LabelCharacteristic lbl2 = new LabelCharacteristic(lbl.characteristicUuid(), lbl.serialize());
    System.out.println(lbl2);
  }

  public String label() {
    return label;
  }

  @Override
  public byte[] serialize() {
    var baos = new ByteArrayOutputStream();
    var dos = new DataOutputStream(baos);
    try {
      dos.write(super.serialize());
      dos.write(label.getBytes(StandardCharsets.UTF_8));
      return baos.toByteArray();
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public String toString() {
    return super.toString() + " '" + label + "'";
  }
}
