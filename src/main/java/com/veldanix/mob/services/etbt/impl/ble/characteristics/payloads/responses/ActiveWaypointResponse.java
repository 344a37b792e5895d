/*
 * Builds and parses the active-waypoint response for the ACTIVE_WAYPOINT characteristic. The
 * payload is the response code and phrase from ResponseBase, then a one-byte item id, a title and
 * a description. It carries no item count, unlike the list responses, so it extends ResponseBase
 * directly. The value constructor wraps the fields for sending. The byte constructor decodes a
 * received buffer field by field, and serialize writes the same fields in the same order, so the
 * two round-trip.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.responses;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.responses.base.ResponseBase;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.types.LengthString;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.types.UInt8;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.jetbrains.annotations.Nullable;

/**
 * Активная точка маршрута
 */
public class ActiveWaypointResponse extends ResponseBase implements BlePayload
{
  final private UInt8 itemId;
  final private LengthString title;
  final private LengthString description;

  public ActiveWaypointResponse(int responseCode, @Nullable String responsePhrase, int itemId,
                                @Nullable String title, @Nullable String description)
  {
    super(CharacteristicUuid.ACTIVE_WAYPOINT, responseCode, responsePhrase);
    this.itemId = new UInt8(itemId);
    this.title = new LengthString(title);
    this.description = new LengthString(description);
  }

  public ActiveWaypointResponse(byte[] buf)
  {
    super(CharacteristicUuid.ACTIVE_WAYPOINT, buf);
    // After the header there must be one byte for the item id and at least one byte each for the
    // title and the description. Here super.size() is ResponseBase's size: the phrase's size plus
    // the two code bytes.
    if (buf.length < super.size() + 3)
      throw new IndexOutOfBoundsException("active waypoint buffer too small");
    itemId = new UInt8(new byte[] { buf[super.size()] });
    title = new LengthString(Arrays.copyOfRange(buf, super.size() + 1, buf.length));
    // The description starts right after the title, so its offset depends on the size of the title
    // just decoded. The title must therefore be parsed first.
    this.description = new LengthString(Arrays.copyOfRange(buf,
                                                           super.size() + 1 + this.title.size(), buf.length));
  }

  public static void main(String[] args)
  {
    ActiveWaypointResponse p = new ActiveWaypointResponse(100, null, 8, "hui", null);
    System.out.println(p);
    System.out.println(new ActiveWaypointResponse(p.serialize()));
  }

  public LengthString getDescription()
  {
    return description;
  }

  public LengthString getTitle()
  {
    return title;
  }

  public int itemId()
  {
    return itemId.getValue();
  }

  @Override
  public byte[] serialize()
  {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    DataOutputStream stream = new DataOutputStream(os);
    try {
      stream.write(super.serialize());
      stream.write(itemId.serialize());
      stream.write(title.serialize());
      stream.write(this.description.serialize());
      return os.toByteArray();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  protected int size()
  {
    return super.size() + 1 + title.size() + description.size();
  }

  @Override
  public String toString()
  {
    return super.toString() +
           String.format(" itemId %d '%s' '%s'", itemId(), title, description);
  }
}
