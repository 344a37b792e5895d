/*
 * Common part of every response payload here: a two-byte response code and a length-limited
 * phrase, plus checks that sort the code into the 1xx to 5xx classes. Subclasses append their own
 * fields after these. Each one calls super.serialize() first and uses size() to learn where the
 * phrase ends, so size() must match the bytes serialize writes. Both constructors reject codes
 * outside 100 to 599.
 */
package com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.responses.base;

import com.veldanix.mob.services.etbt.impl.ble.characteristics.BlePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.CharacteristicUuid;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.tbt.base.BasePayload;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.types.LengthString;
import com.veldanix.mob.services.etbt.impl.ble.characteristics.payloads.types.UInt16;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Представление обобщённого TBT ответа
 */
public class ResponseBase extends BasePayload implements BlePayload
{
  /**
   * This limit applies to the phrase only when it is built from a String; parsed phrases get no
   * limit.
   */
  private static final int MAX_PHRASE_LENGTH = 32;
  protected final UInt16 responseCode;
  protected final LengthString responsePhrase;

  //region response code ranges
  private static final int RESPONSE_CODE_MIN = 100;
  private static final int PROVISIONAL_CODE_MIN = 100;
  private static final int PROVISIONAL_CODE_MAX = 199;
  private static final int SUCCESS_CODE_MIN = 200;
  private static final int SUCCESS_CODE_MAX = 299;
  private static final int REDIRECT_CODE_MIN = 300;
  private static final int REDIRECT_CODE_MAX = 399;
  private static final int CLIENT_ERROR_CODE_MIN = 400;
  private static final int CLIENT_ERROR_CODE_MAX = 499;
  private static final int SERVER_ERROR_CODE_MIN = 500;
  private static final int SERVER_ERROR_CODE_MAX = 599;

  private static final int RESPONSE_CODE_MAX = 599;
  //endregion

  public ResponseBase(CharacteristicUuid uuid, int responseCode, @Nullable String responsePhrase)
  {
    super(uuid);
    // Codes outside 100..599 are rejected; for example, 99 or 600 throws. As a result, every
    // instance falls into exactly one of the five classes checked below.
    if (responseCode < 100 || responseCode > 599)
      throw new IllegalArgumentException("response code out of range 100 to 699");
    this.responseCode = new UInt16(responseCode);
    this.responsePhrase = new LengthString(responsePhrase, MAX_PHRASE_LENGTH);
  }

  public ResponseBase(@NotNull CharacteristicUuid uuid, byte[] buf)
  {
    super(uuid);
    // The buffer needs two bytes for the code plus at least one byte for the phrase.
    if (buf.length < 3)
      throw new IllegalArgumentException("received buffer protocol err, buffer too small");

    // The code occupies the first two bytes. The phrase is decoded from everything after them,
    // which may include subclass fields, so subclasses use size() rather than buf.length to find
    // where the phrase ends.
    this.responseCode = new UInt16(Arrays.copyOfRange(buf, 0, 2));
    if (this.responseCode.getValue() < 100 || this.responseCode.getValue() > 599)
      throw new IllegalArgumentException("response code out of range 100 to 699");
    this.responsePhrase = new LengthString(Arrays.copyOfRange(buf, 2, buf.length));
  }

  public static void main(String[] args)
  {
    ResponseBase p1 = new ResponseBase(CharacteristicUuid.NAVIGATION_RESPONSE, 200, "OK");
    System.out.println(p1);
    System.out.println(new ResponseBase(CharacteristicUuid.NAVIGATION_RESPONSE, p1.serialize()));
  }

  /**
   * True if the response code indicates an error
   * detected by the client (4xx).
   */
  public boolean isClientError()
  {
    return (responseCode.getValue() >= CLIENT_ERROR_CODE_MIN &&
            responseCode.getValue() <= CLIENT_ERROR_CODE_MAX);
  }

  /**
   * True if the response code indicates a error (4xx, 5xx).
   */
  public boolean isError()
  {
    // For example, 404 satisfies isClientError and 503 satisfies isServerError, so both return
    // true here.
    return (isClientError() || isServerError());
  }

  /**
   * True if the response code indicates a success,
   * redirect or error, eg. a final response (2xx, 3xx, 4xx, 5xx).
   */
  public boolean isFinal()
  {
    // Because the constructors allow only 100..599, this is the negation of isProvisional for
    // every instance. For example, 150 gives false, while 250, 350, 450 and 550 give true.
    return (isSuccess() || isRedirect() || isError());
  }

  /**
   * True if the response code indicates that the
   * request is being processed (1xx).
   */
  public boolean isProvisional()
  {
    return (responseCode.getValue() >= PROVISIONAL_CODE_MIN &&
            responseCode.getValue() <= PROVISIONAL_CODE_MAX);
  }

  /**
   * True if the response code indicates a redirect (3xx).
   */
  public boolean isRedirect()
  {
    return (responseCode.getValue() >= REDIRECT_CODE_MIN &&
            responseCode.getValue() <= REDIRECT_CODE_MAX);
  }

  /**
   * True if the response code indicates an error
   * detected by the server (5xx).
   */
  public boolean isServerError()
  {
    return (responseCode.getValue() >= SERVER_ERROR_CODE_MIN &&
            responseCode.getValue() <= SERVER_ERROR_CODE_MAX);
  }

  /**
   * True if the response code indicates a success (2xx).
   */
  public boolean isSuccess()
  {
    return (responseCode.getValue() >= SUCCESS_CODE_MIN && responseCode.getValue() <= SUCCESS_CODE_MAX);
  }

  public int responseCode()
  {
    return responseCode.getValue();
  }

  @Nullable public String responsePhrase()
  {
    return responsePhrase.getValue();
  }

  @Override
  public byte[] serialize()
  {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    DataOutputStream stream = new DataOutputStream(os);
    try {
      // Writes the code, then the phrase, the order the byte constructor reads them.
      stream.write(responseCode.serialize());
      stream.write(responsePhrase.serialize());
    } catch (IOException e) {
      // DataOutputStream.write declares IOException, so the exception is wrapped as unchecked;
      // writing into a ByteArrayOutputStream does not raise it.
      throw new RuntimeException(e);
    }
    return os.toByteArray();
  }

  protected int size()
  {
    // Returns the two code bytes plus the phrase's encoded size. Subclasses add their own field
    // sizes on top and use this value as the offset of their first field.
    return this.responsePhrase.size() + 2;
  }

  @Override
  public String toString()
  {
    return super.toString() +
           String.format(" %d '%s'", responseCode(), responsePhrase);
  }
}
