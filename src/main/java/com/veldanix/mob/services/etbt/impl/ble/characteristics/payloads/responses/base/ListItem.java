/*
 * Base response for one entry of a list. After ResponseBase's code and phrase it adds two one-byte
 * fields: the list length and the entry index. WaypointItem and PoiCategoryResponse extend it, and
 * their parsing relies on size() here to find where their own fields begin. Both the byte
 * constructor and serialize use the order code, phrase, count, index.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.responses.base;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.types.UInt8;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.Nullable;

/**
 * Базовый класс ответа соответствующий [N]th элементу списка из [M] элементов
 */
public class ListItem extends ResponseBase implements BlePayload
{
  //M
  final private UInt8 nrListItems;
  //N
  final private UInt8 itemId;

  public ListItem(CharacteristicUuid uuid,
                  int responseCode, @Nullable String responsePhrase, int nrListItems, int itemId)
  {
    super(uuid, responseCode, responsePhrase);
    this.nrListItems = new UInt8(nrListItems);
    this.itemId = new UInt8(itemId);
  }

  public ListItem(CharacteristicUuid uuid, byte[] buf)
  {
    super(uuid, buf);
    // Here super.size() is ResponseBase's size, so the two list bytes are read just after the
    // phrase, and fewer than two remaining bytes throws. For example, if the phrase occupies 4
    // bytes, super.size() is 6, so the count is buf[6] and the index is buf[7].
    if (buf.length < super.size() + 2)
      throw new IndexOutOfBoundsException("list item buffer too small");
    nrListItems = new UInt8(new byte[] { buf[super.size()] });
    itemId = new UInt8(new byte[] { buf[super.size() + 1] });
  }

  public static void main(String[] args)
  {
    ListItem p = new ListItem(CharacteristicUuid.NAVIGATION_RESPONSE, 100, "Trying", 8, 1);
    System.out.println(p);
    System.out.println(new ListItem(CharacteristicUuid.NAVIGATION_RESPONSE, p.serialize()));
  }

  public int itemId()
  {
    return itemId.getValue();
  }

  public int nrListItems()
  {
    return nrListItems.getValue();
  }

  @Override
  public byte[] serialize()
  {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    DataOutputStream stream = new DataOutputStream(os);
    try {
      stream.write(super.serialize());
      stream.write(nrListItems.serialize());
      stream.write(itemId.serialize());
      return os.toByteArray();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  protected int size()
  {
    // Adds one byte for each UInt8 field, matching the offsets the byte constructor reads.
    return super.size() + 2;
  }

  @Override
  public String toString()
  {
    return super.toString() +
           String.format(" nrItems %d itemId %d", nrListItems(), itemId());
  }
}
