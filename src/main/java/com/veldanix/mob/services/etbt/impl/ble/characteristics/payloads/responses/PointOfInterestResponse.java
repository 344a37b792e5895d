/*
 * Point-of-interest list response for the POINT_OF_INTEREST characteristic, adding nothing to
 * WaypointItem. The value constructor passes the code, phrase, item count, item id, title and
 * description up. The byte constructor lets WaypointItem decode them in that order. The main
 * method prints a sample and its round-tripped copy.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.responses;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.responses.base.WaypointItem;

import org.jetbrains.annotations.Nullable;

/**
 * Ответ на запрос POI
 */
public class PointOfInterestResponse extends WaypointItem implements BlePayload
{
  public PointOfInterestResponse(int responseCode, @Nullable String responsePhrase,
                                 int nrListItems, int itemId,
                                 @Nullable String title, @Nullable String description)
  {
    super(CharacteristicUuid.POINT_OF_INTEREST, responseCode, responsePhrase,
          nrListItems, itemId, title, description);
  }

  public PointOfInterestResponse(byte[] buf)
  {
    // Parsing throws if the buffer is too short for any of the WaypointItem fields.
    super(CharacteristicUuid.POINT_OF_INTEREST, buf);
  }

  public static void main(String[] args)
  {
    WaypointItem p = new PointOfInterestResponse(100, "Trying", 8, 1,
                                                 "Bahnhofstraße 18", "Bäckerei am Markt");
    System.out.println(p);
    System.out.println(new PointOfInterestResponse(p.serialize()));
  }
}
