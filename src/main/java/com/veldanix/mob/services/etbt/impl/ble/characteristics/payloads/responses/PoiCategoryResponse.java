/*
 * POI-category list entry for the POI_CATEGORY characteristic. The payload is the ListItem fields
 * (response code, phrase, item count and id) followed by one category string. The value
 * constructor limits the category through LengthString. The byte constructor reads the category
 * from right after the ListItem fields. serialize and size add that string to what ListItem
 * produces.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.responses;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.responses.base.ListItem;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.types.LengthString;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.jetbrains.annotations.Nullable;

/**
 * Категория POI
 */
public class PoiCategoryResponse extends ListItem implements BlePayload
{
  /**
   * This limit is handed to LengthString only when the category is built from a String; a decoded
   * category is not given it.
   */
  final private int MAX_CATEGORY_LENGTH = 16;

  final private LengthString category;

  public PoiCategoryResponse(int responseCode, @Nullable String responsePhrase,
                             int nrListItems, int itemId, @Nullable String category)
  {
    super(CharacteristicUuid.POI_CATEGORY, responseCode, responsePhrase, nrListItems, itemId);
    this.category = new LengthString(category, MAX_CATEGORY_LENGTH);
  }

  public PoiCategoryResponse(byte[] buf)
  {
    super(CharacteristicUuid.POI_CATEGORY, buf);
    // Here super.size() is ListItem's size: the phrase, the two code bytes and the two list bytes.
    // At least one more byte must remain for the category.
    if (buf.length < super.size() + 1)
      throw new IndexOutOfBoundsException("poi category buffer too small");
    this.category = new LengthString(Arrays.copyOfRange(buf, super.size(), buf.length));
  }

  public static void main(String[] args)
  {
    PoiCategoryResponse p = new PoiCategoryResponse(100, "Trying", 8, 1, "Tankstellen, die in der Nähe sind");
    System.out.println(p);
    System.out.println(new PoiCategoryResponse(p.serialize()));
  }

  public String category()
  {
    return category.getValue();
  }

  @Override
  public byte[] serialize()
  {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    DataOutputStream stream = new DataOutputStream(os);
    try {
      stream.write(super.serialize());
      stream.write(category.serialize());
      return os.toByteArray();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  protected int size()
  {
    // Total encoded length is ListItem's fields plus the category's own size.
    return super.size() + this.category.size();
  }

  @Override
  public String toString()
  {
    return super.toString() +
           String.format(" category '%s'", category());
  }
}
