/*
 * Last-destination list response for the LAST_DESTINATION characteristic. Its layout is the same
 * as the other WaypointItem subclasses: response code and phrase, item count and id, then title
 * and description. Only the characteristic differs. The main method round-trips a sample through
 * serialize and the byte constructor and prints both.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.responses;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.responses.base.WaypointItem;

import org.jetbrains.annotations.Nullable;

/**
 * Последние пункты назначения
 */
public class LastDestinationResponse extends WaypointItem implements BlePayload
{

  public LastDestinationResponse(int responseCode, @Nullable String responsePhrase,
                                 int nrListItems, int itemId,
                                 @Nullable String title, @Nullable String description)
  {
    super(CharacteristicUuid.LAST_DESTINATION, responseCode, responsePhrase,
          nrListItems, itemId, title, description);
  }

  public LastDestinationResponse(byte[] buf)
  {
    // A buffer shorter than the WaypointItem layout requires makes the base constructors throw.
    super(CharacteristicUuid.LAST_DESTINATION, buf);
  }

  public static void main(String[] args)
  {
    WaypointItem p = new LastDestinationResponse(100, "Trying", 8, 1,
                                                 "Bahnhofstraße 18", "Bäckerei am Markt");
    System.out.println(p);
    System.out.println(new LastDestinationResponse(p.serialize()));
  }
}
