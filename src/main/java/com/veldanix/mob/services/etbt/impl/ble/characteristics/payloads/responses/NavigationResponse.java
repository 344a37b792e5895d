/*
 * Plain navigation response for the NAVIGATION_RESPONSE characteristic. It holds only the response
 * code and phrase of ResponseBase, with no extra fields. The main method prints a 200 "OK" sample
 * and its serialize-then-parse copy to show the round-trip.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.responses;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.responses.base.ResponseBase;

import org.jetbrains.annotations.Nullable;

/**
 * Ответ навигации
 */
public class NavigationResponse extends ResponseBase
{
  public NavigationResponse(int responseCode, @Nullable String responsePhrase)
  {
    super(CharacteristicUuid.NAVIGATION_RESPONSE, responseCode, responsePhrase);
  }

  public NavigationResponse(byte[] buf)
  {
    super(CharacteristicUuid.NAVIGATION_RESPONSE, buf);
  }

  public static void main(String[] args)
  {
    ResponseBase p = new NavigationResponse(200, "OK");
    System.out.println(p);
    System.out.println(new NavigationResponse(p.serialize()));
  }
}
