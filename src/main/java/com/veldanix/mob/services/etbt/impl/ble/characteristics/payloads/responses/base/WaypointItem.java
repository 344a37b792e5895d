/*
 * Base for list responses that describe a waypoint: the ListItem fields followed by a title and a
 * description, each a LengthString. The favorite, last-destination and point-of-interest responses
 * differ from it only in characteristic. Parsing and serialize both use the order code, phrase,
 * count, index, title, description. size() adds the two strings to ListItem's size.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.responses.base;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.types.LengthString;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.jetbrains.annotations.Nullable;

/**
 * Базовый класс ответа на запрос элемента списка точек маршрута
 */
public class WaypointItem extends ListItem implements BlePayload
{
  /**
   * These limits are used only when the strings are built from values; the byte constructor does
   * not pass them.
   */
  private final static int MAX_TITLE_LENGTH = 32;
  private final static int MAX_DESCRIPTION_LENGTH = 32;

  final private LengthString title;
  final private LengthString description;

  public WaypointItem(CharacteristicUuid uuid, int responseCode,
                      @Nullable String responsePhrase, int nrListItems, int itemId,
                      @Nullable String title, @Nullable String description)
  {
    super(uuid, responseCode, responsePhrase, nrListItems, itemId);
    this.title = new LengthString(title, MAX_TITLE_LENGTH);
    this.description = new LengthString(description, MAX_DESCRIPTION_LENGTH);
  }

  public WaypointItem(CharacteristicUuid uuid, byte[] buf)
  {
    super(uuid, buf);
    // Here super.size() is ListItem's size, so the title starts right after the item index. At
    // least one byte each must remain for the title and the description.
    if (buf.length < super.size() + 2)
      throw new IndexOutOfBoundsException("waypoint item buffer too small");
    this.title = new LengthString(Arrays.copyOfRange(buf, super.size(), buf.length));
    // The description's offset depends on the title's decoded size, so the title must be read
    // first. For example, with super.size() of 10 and a title of size 5, the description starts at
    // 15.
    this.description = new LengthString(Arrays.copyOfRange(buf,
                                                           super.size() + this.title.size(), buf.length));
  }

  public static void main(String[] args)
  {
    WaypointItem p = new WaypointItem(CharacteristicUuid.FAVORITE, 100, "Trying", 8, 1,
                                      "Bahnhofstraße 18", "Bäckerei am Markt");
    System.out.println(p);
    System.out.println(new WaypointItem(CharacteristicUuid.FAVORITE, p.serialize()));
  }

  public String description()
  {
    return description.getValue();
  }

  @Override
  public byte[] serialize()
  {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    DataOutputStream stream = new DataOutputStream(os);
    try {
      stream.write(super.serialize());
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
    return super.size() + this.title.size() + this.description.size();
  }

  public String title()
  {
    return title.getValue();
  }

  @Override
  public String toString()
  {
    return super.toString() +
           String.format(" title '%s' description '%s'",
                         title(), description());
  }
}
