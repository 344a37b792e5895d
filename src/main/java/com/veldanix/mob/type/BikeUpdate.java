/*
 * Holds the input object for a GraphQL bike update and serializes it for Apollo. It has two
 * required identifiers and fourteen optional fields, each optional one wrapped in Input so that
 * "not set" and "set to null" stay distinct. A caller fills a Builder, and build() checks the two
 * identifiers and hands every wrapper to the package-private constructor. The resulting immutable
 * object has marshaller() invoked when the operation variables are written. The marshaller always
 * emits _id and garageId and emits an optional field only when its wrapper is defined. equals and
 * hashCode cover all sixteen fields, and the hash is cached after first use.
 */
package com.veldanix.mob.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BikeUpdate implements InputType {
  /**
   * Required identifier: build() rejects null, and marshal writes it through the UUID
   * custom-scalar adapter on every call.
   */
  private final @NotNull Object _id;

  /**
   * Required like _id, and also written as a UUID custom scalar, so it is always present in the
   * payload.
   */
  private final @NotNull Object garageId;

  /**
   * From here on the optional fields are Input wrappers. Input.absent(), the Builder default,
   * keeps the key out of the payload, while a defined wrapper writes its value, which may be null.
   */
  private final Input<Object> nickname;

  private final Input<String> articleId;

  private final Input<String> vin;

  private final Input<Double> deliveryCertificateNumber;

  private final Input<String> bluetoothDeviceId;

  private final Input<Boolean> isFavorite;

  private final Input<Boolean> bikeStatus;

  /**
   * Each element is marshalled as a nested object through its own marshaller(), and null elements
   * are written as null items.
   */
  private final Input<List<PropertiesInput>> properties;

  private final Input<Boolean> existing;

  /**
   * Serialized as the enum's rawValue() string, not its Java constant name.
   */
  private final Input<ConnectivityUnit> connectivityUnit;

  private final Input<Boolean> suspensionSensors;

  private final Input<String> lastConnection;

  private final Input<Integer> batteryLevel;

  /**
   * Sent through the LICENSEPLATE custom-scalar adapter, so its runtime type must suit the adapter
   * registered for that custom type.
   */
  private final Input<Object> licensePlate;

  /**
   * Cached result of hashCode(), meaningful only once $hashCodeMemoized is true; transient keeps
   * it out of Java serialization.
   */
  private transient volatile int $hashCode;

  /**
   * Set after $hashCode is stored, and since both are volatile, a thread that reads true also sees
   * the stored hash. Racing threads may each compute it, but each derives it from the same final
   * fields.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private so instances come from Builder.build(), which has already null-checked _id and
   * garageId. The wrappers are never null when they come from the Builder, because it defaults
   * them to absent and null-checks the *Input setters.
   */
  BikeUpdate(@NotNull Object _id, @NotNull Object garageId, Input<Object> nickname,
      Input<String> articleId, Input<String> vin, Input<Double> deliveryCertificateNumber,
      Input<String> bluetoothDeviceId, Input<Boolean> isFavorite, Input<Boolean> bikeStatus,
      Input<List<PropertiesInput>> properties, Input<Boolean> existing,
      Input<ConnectivityUnit> connectivityUnit, Input<Boolean> suspensionSensors,
      Input<String> lastConnection, Input<Integer> batteryLevel, Input<Object> licensePlate) {
    this._id = _id;
    this.garageId = garageId;
    this.nickname = nickname;
    this.articleId = articleId;
    this.vin = vin;
    this.deliveryCertificateNumber = deliveryCertificateNumber;
    this.bluetoothDeviceId = bluetoothDeviceId;
    this.isFavorite = isFavorite;
    this.bikeStatus = bikeStatus;
    this.properties = properties;
    this.existing = existing;
    this.connectivityUnit = connectivityUnit;
    this.suspensionSensors = suspensionSensors;
    this.lastConnection = lastConnection;
    this.batteryLevel = batteryLevel;
    this.licensePlate = licensePlate;
  }

  @NotNull
  public Object _id() {
    return this._id;
  }

  @NotNull
  public Object garageId() {
    return this.garageId;
  }

  /**
   * Unwraps the Input, so an absent field and one set explicitly to null both return null here;
   * only marshal sees the difference.
   */
  @Nullable
  public Object nickname() {
    return this.nickname.value;
  }

  @Nullable
  public String articleId() {
    return this.articleId.value;
  }

  @Nullable
  public String vin() {
    return this.vin.value;
  }

  @Nullable
  public Double deliveryCertificateNumber() {
    return this.deliveryCertificateNumber.value;
  }

  @Nullable
  public String bluetoothDeviceId() {
    return this.bluetoothDeviceId.value;
  }

  @Nullable
  public Boolean isFavorite() {
    return this.isFavorite.value;
  }

  @Nullable
  public Boolean bikeStatus() {
    return this.bikeStatus.value;
  }

  @Nullable
  public List<PropertiesInput> properties() {
    return this.properties.value;
  }

  @Nullable
  public Boolean existing() {
    return this.existing.value;
  }

  @Nullable
  public ConnectivityUnit connectivityUnit() {
    return this.connectivityUnit.value;
  }

  @Nullable
  public Boolean suspensionSensors() {
    return this.suspensionSensors.value;
  }

  @Nullable
  public String lastConnection() {
    return this.lastConnection.value;
  }

  @Nullable
  public Integer batteryLevel() {
    return this.batteryLevel.value;
  }

  @Nullable
  public Object licensePlate() {
    return this.licensePlate.value;
  }

  /**
   * Returns a fresh marshaller that reads this object's fields at the moment marshal runs.
   */
  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Required fields are written unconditionally, and the UUID adapter turns each Object into
        // its wire form.
        writer.writeCustom("_id", CustomType.UUID, BikeUpdate.this._id);
        writer.writeCustom("garageId", CustomType.UUID, BikeUpdate.this.garageId);
        // Every optional field follows this pattern: skip the key when the wrapper is absent,
        // otherwise write the value, null included. Example: the Builder default leaves nickname
        // absent and nothing is written, while nickname(null) makes it defined and writes an
        // explicit null.
        if (BikeUpdate.this.nickname.defined) {
          writer.writeCustom("nickname", CustomType.CUSTOMNAME, BikeUpdate.this.nickname.value !=null ? BikeUpdate.this.nickname.value : null);
        }
        if (BikeUpdate.this.articleId.defined) {
          writer.writeString("articleId", BikeUpdate.this.articleId.value);
        }
        if (BikeUpdate.this.vin.defined) {
          writer.writeString("vin", BikeUpdate.this.vin.value);
        }
        if (BikeUpdate.this.deliveryCertificateNumber.defined) {
          writer.writeDouble("deliveryCertificateNumber", BikeUpdate.this.deliveryCertificateNumber.value);
        }
        if (BikeUpdate.this.bluetoothDeviceId.defined) {
          writer.writeString("bluetoothDeviceId", BikeUpdate.this.bluetoothDeviceId.value);
        }
        if (BikeUpdate.this.isFavorite.defined) {
          writer.writeBoolean("isFavorite", BikeUpdate.this.isFavorite.value);
        }
        if (BikeUpdate.this.bikeStatus.defined) {
          writer.writeBoolean("bikeStatus", BikeUpdate.this.bikeStatus.value);
        }
        if (BikeUpdate.this.properties.defined) {
          // A null list is written as a null field. Otherwise the ListWriter iterates the list
          // only when the writer invokes it, so the list's contents at marshal time are what gets
          // sent.
          writer.writeList("properties", BikeUpdate.this.properties.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (PropertiesInput $item : BikeUpdate.this.properties.value) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        if (BikeUpdate.this.existing.defined) {
          writer.writeBoolean("existing", BikeUpdate.this.existing.value);
        }
        if (BikeUpdate.this.connectivityUnit.defined) {
          // Converted to the enum's rawValue() string, while a null value is passed on as null.
          writer.writeString("connectivityUnit", BikeUpdate.this.connectivityUnit.value != null ? BikeUpdate.this.connectivityUnit.value.rawValue() : null);
        }
        if (BikeUpdate.this.suspensionSensors.defined) {
          writer.writeBoolean("suspensionSensors", BikeUpdate.this.suspensionSensors.value);
        }
        if (BikeUpdate.this.lastConnection.defined) {
          writer.writeString("lastConnection", BikeUpdate.this.lastConnection.value);
        }
        if (BikeUpdate.this.batteryLevel.defined) {
          writer.writeInt("batteryLevel", BikeUpdate.this.batteryLevel.value);
        }
        if (BikeUpdate.this.licensePlate.defined) {
          writer.writeCustom("licensePlate", CustomType.LICENSEPLATE, BikeUpdate.this.licensePlate.value !=null ? BikeUpdate.this.licensePlate.value : null);
        }
      }
    };
  }

  /**
   * Starts with _id and garageId unset and every optional field absent.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BikeUpdate) {
      BikeUpdate that = (BikeUpdate) o;
      // Compares the Input wrappers rather than their unwrapped values, field by field in
      // declaration order, and any difference makes the objects unequal. _id is dereferenced
      // directly and is never null for built instances.
      return this._id.equals(that._id)
       && this.garageId.equals(that.garageId)
       && this.nickname.equals(that.nickname)
       && this.articleId.equals(that.articleId)
       && this.vin.equals(that.vin)
       && this.deliveryCertificateNumber.equals(that.deliveryCertificateNumber)
       && this.bluetoothDeviceId.equals(that.bluetoothDeviceId)
       && this.isFavorite.equals(that.isFavorite)
       && this.bikeStatus.equals(that.bikeStatus)
       && this.properties.equals(that.properties)
       && this.existing.equals(that.existing)
       && this.connectivityUnit.equals(that.connectivityUnit)
       && this.suspensionSensors.equals(that.suspensionSensors)
       && this.lastConnection.equals(that.lastConnection)
       && this.batteryLevel.equals(that.batteryLevel)
       && this.licensePlate.equals(that.licensePlate);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in field order with multiply-by-1000003 then XOR. Example: h = 1, times
    // 1000003 gives 1000003, which is XORed with _id's hash and multiplied again before garageId
    // is mixed in.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this._id.hashCode();
      h *= 1000003;
      h ^= this.garageId.hashCode();
      h *= 1000003;
      h ^= this.nickname.hashCode();
      h *= 1000003;
      h ^= this.articleId.hashCode();
      h *= 1000003;
      h ^= this.vin.hashCode();
      h *= 1000003;
      h ^= this.deliveryCertificateNumber.hashCode();
      h *= 1000003;
      h ^= this.bluetoothDeviceId.hashCode();
      h *= 1000003;
      h ^= this.isFavorite.hashCode();
      h *= 1000003;
      h ^= this.bikeStatus.hashCode();
      h *= 1000003;
      h ^= this.properties.hashCode();
      h *= 1000003;
      h ^= this.existing.hashCode();
      h *= 1000003;
      h ^= this.connectivityUnit.hashCode();
      h *= 1000003;
      h ^= this.suspensionSensors.hashCode();
      h *= 1000003;
      h ^= this.lastConnection.hashCode();
      h *= 1000003;
      h ^= this.batteryLevel.hashCode();
      h *= 1000003;
      h ^= this.licensePlate.hashCode();
      // The value is stored before the flag, so a reader that sees the flag set never returns the
      // unset default of 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Mutable collector whose setters return this for chaining. build() may be called repeatedly,
   * and the objects produced share the same wrapper instances.
   */
  public static final class Builder {
    /**
     * Has no default: it stays null until _id() is called, and build() throws if it is still null.
     */
    private @NotNull Object _id;

    private @NotNull Object garageId;

    /**
     * Absent by default, so an optional field that is never set is left out of the payload rather
     * than sent as null.
     */
    private Input<Object> nickname = Input.absent();

    private Input<String> articleId = Input.absent();

    private Input<String> vin = Input.absent();

    private Input<Double> deliveryCertificateNumber = Input.absent();

    private Input<String> bluetoothDeviceId = Input.absent();

    private Input<Boolean> isFavorite = Input.absent();

    private Input<Boolean> bikeStatus = Input.absent();

    private Input<List<PropertiesInput>> properties = Input.absent();

    private Input<Boolean> existing = Input.absent();

    private Input<ConnectivityUnit> connectivityUnit = Input.absent();

    private Input<Boolean> suspensionSensors = Input.absent();

    private Input<String> lastConnection = Input.absent();

    private Input<Integer> batteryLevel = Input.absent();

    private Input<Object> licensePlate = Input.absent();

    Builder() {
    }

    /**
     * Accepts null without complaint; the null check happens only in build().
     */
    public Builder _id(@NotNull Object _id) {
      this._id = _id;
      return this;
    }

    public Builder garageId(@NotNull Object garageId) {
      this.garageId = garageId;
      return this;
    }

    /**
     * Plain setter that wraps with Input.fromNullable. Passing null marks the field as defined
     * with a null value, which marshal writes as an explicit null.
     */
    public Builder nickname(@Nullable Object nickname) {
      this.nickname = Input.fromNullable(nickname);
      return this;
    }

    /**
     * Wrapper setter that lets the caller pass Input.absent() to clear an earlier value. A null
     * wrapper is rejected at once by checkNotNull with a NullPointerException.
     */
    public Builder nicknameInput(@NotNull Input<Object> nickname) {
      this.nickname = Utils.checkNotNull(nickname, "nickname == null");
      return this;
    }

    public Builder articleId(@Nullable String articleId) {
      this.articleId = Input.fromNullable(articleId);
      return this;
    }

    public Builder articleIdInput(@NotNull Input<String> articleId) {
      this.articleId = Utils.checkNotNull(articleId, "articleId == null");
      return this;
    }

    public Builder vin(@Nullable String vin) {
      this.vin = Input.fromNullable(vin);
      return this;
    }

    public Builder vinInput(@NotNull Input<String> vin) {
      this.vin = Utils.checkNotNull(vin, "vin == null");
      return this;
    }

    public Builder deliveryCertificateNumber(@Nullable Double deliveryCertificateNumber) {
      this.deliveryCertificateNumber = Input.fromNullable(deliveryCertificateNumber);
      return this;
    }

    public Builder deliveryCertificateNumberInput(@NotNull Input<Double> deliveryCertificateNumber) {
      this.deliveryCertificateNumber = Utils.checkNotNull(deliveryCertificateNumber, "deliveryCertificateNumber == null");
      return this;
    }

    public Builder bluetoothDeviceId(@Nullable String bluetoothDeviceId) {
      this.bluetoothDeviceId = Input.fromNullable(bluetoothDeviceId);
      return this;
    }

    public Builder bluetoothDeviceIdInput(@NotNull Input<String> bluetoothDeviceId) {
      this.bluetoothDeviceId = Utils.checkNotNull(bluetoothDeviceId, "bluetoothDeviceId == null");
      return this;
    }

    public Builder isFavorite(@Nullable Boolean isFavorite) {
      this.isFavorite = Input.fromNullable(isFavorite);
      return this;
    }

    public Builder isFavoriteInput(@NotNull Input<Boolean> isFavorite) {
      this.isFavorite = Utils.checkNotNull(isFavorite, "isFavorite == null");
      return this;
    }

    public Builder bikeStatus(@Nullable Boolean bikeStatus) {
      this.bikeStatus = Input.fromNullable(bikeStatus);
      return this;
    }

    public Builder bikeStatusInput(@NotNull Input<Boolean> bikeStatus) {
      this.bikeStatus = Utils.checkNotNull(bikeStatus, "bikeStatus == null");
      return this;
    }

    public Builder properties(@Nullable List<PropertiesInput> properties) {
      this.properties = Input.fromNullable(properties);
      return this;
    }

    public Builder propertiesInput(@NotNull Input<List<PropertiesInput>> properties) {
      this.properties = Utils.checkNotNull(properties, "properties == null");
      return this;
    }

    public Builder existing(@Nullable Boolean existing) {
      this.existing = Input.fromNullable(existing);
      return this;
    }

    public Builder existingInput(@NotNull Input<Boolean> existing) {
      this.existing = Utils.checkNotNull(existing, "existing == null");
      return this;
    }

    /**
     * Null here marks the field as defined with a null value, so marshal writes null rather than a
     * rawValue.
     */
    public Builder connectivityUnit(@Nullable ConnectivityUnit connectivityUnit) {
      this.connectivityUnit = Input.fromNullable(connectivityUnit);
      return this;
    }

    public Builder connectivityUnitInput(@NotNull Input<ConnectivityUnit> connectivityUnit) {
      this.connectivityUnit = Utils.checkNotNull(connectivityUnit, "connectivityUnit == null");
      return this;
    }

    public Builder suspensionSensors(@Nullable Boolean suspensionSensors) {
      this.suspensionSensors = Input.fromNullable(suspensionSensors);
      return this;
    }

    public Builder suspensionSensorsInput(@NotNull Input<Boolean> suspensionSensors) {
      this.suspensionSensors = Utils.checkNotNull(suspensionSensors, "suspensionSensors == null");
      return this;
    }

    public Builder lastConnection(@Nullable String lastConnection) {
      this.lastConnection = Input.fromNullable(lastConnection);
      return this;
    }

    public Builder lastConnectionInput(@NotNull Input<String> lastConnection) {
      this.lastConnection = Utils.checkNotNull(lastConnection, "lastConnection == null");
      return this;
    }

    public Builder batteryLevel(@Nullable Integer batteryLevel) {
      this.batteryLevel = Input.fromNullable(batteryLevel);
      return this;
    }

    public Builder batteryLevelInput(@NotNull Input<Integer> batteryLevel) {
      this.batteryLevel = Utils.checkNotNull(batteryLevel, "batteryLevel == null");
      return this;
    }

    public Builder licensePlate(@Nullable Object licensePlate) {
      this.licensePlate = Input.fromNullable(licensePlate);
      return this;
    }

    public Builder licensePlateInput(@NotNull Input<Object> licensePlate) {
      this.licensePlate = Utils.checkNotNull(licensePlate, "licensePlate == null");
      return this;
    }

    /**
     * Validates the two required identifiers, then passes all sixteen values to the constructor.
     * checkNotNull throws with the given message, for example "garageId == null" when only _id was
     * set.
     */
    public BikeUpdate build() {
      Utils.checkNotNull(_id, "_id == null");
      Utils.checkNotNull(garageId, "garageId == null");
      return new BikeUpdate(_id, garageId, nickname, articleId, vin, deliveryCertificateNumber, bluetoothDeviceId, isFavorite, bikeStatus, properties, existing, connectivityUnit, suspensionSensors, lastConnection, batteryLevel, licensePlate);
    }
  }
}
