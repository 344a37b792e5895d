/*
 * Favorite-list response for the FAVORITE characteristic. All layout, parsing and serialization
 * come from WaypointItem; this class only fixes the characteristic. The main method builds a
 * sample, prints it, then serializes it and parses it back so that both printouts can be compared.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.responses;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.responses.base.WaypointItem;

import org.jetbrains.annotations.Nullable;

/**
 * Избранные точки маршрута
 */
public class FavoriteResponse extends WaypointItem implements BlePayload
{
  public FavoriteResponse(int responseCode,
                          @Nullable String responsePhrase,
                          int nrListItems, int itemId, @Nullable String title, @Nullable String description)
  {
    super(CharacteristicUuid.FAVORITE, responseCode, responsePhrase, nrListItems, itemId, title, description);
  }

  public FavoriteResponse(byte[] buf)
  {
    // Parses a received buffer with the WaypointItem layout.
    super(CharacteristicUuid.FAVORITE, buf);
  }

  public static void main(String[] args)
  {
    WaypointItem p =
        new FavoriteResponse(100, "Trying", 8, 1, "Bahnhofstraße 18",
                             "Bäckerei am Markt");
    System.out.println(p);
    System.out.println(new FavoriteResponse(p.serialize()));
  }
}
