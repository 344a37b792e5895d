/*
 * Wraps a vehicle location for a GraphQL request: a required coordinates object plus an optional
 * type, address and comment. It is built through Builder, whose build() rejects a missing
 * coordinates object. It marshals by nesting the marshallers of the coordinates and the address
 * inside its own writer. As with the coordinates, optional fields use Input, so an unset field is
 * left out while one set to null is written as null. equals and hashCode delegate to the same four
 * fields, including the coordinates' own equality.
 */
package com.veldanix.mob.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VehicleLocationInput implements InputType {
  private final Input<VehicleLocationType> type;

  private final @NotNull VehicleLocationCoordinatesInput coordinates;

  private final Input<AddressInput> address;

  private final Input<String> comments;

  /**
   * Cached hash. The flag is set after the value, so a reader never sees the flag without the
   * value.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  VehicleLocationInput(Input<VehicleLocationType> type,
      @NotNull VehicleLocationCoordinatesInput coordinates, Input<AddressInput> address,
      Input<String> comments) {
    this.type = type;
    this.coordinates = coordinates;
    this.address = address;
    this.comments = comments;
  }

  public @Nullable VehicleLocationType type() {
    return this.type.value;
  }

  public @NotNull VehicleLocationCoordinatesInput coordinates() {
    return this.coordinates;
  }

  public @Nullable AddressInput address() {
    return this.address.value;
  }

  public @Nullable String comments() {
    return this.comments.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (VehicleLocationInput.this.type.defined) {
          // The enum is sent as its rawValue string. A type that is defined but null is written as
          // a null string.
          writer.writeString("Type", VehicleLocationInput.this.type.value != null ? VehicleLocationInput.this.type.value.rawValue() : null);
        }
        // Coordinates are always written as a nested object from their own marshaller; the null
        // check in build() is what keeps this call from failing.
        writer.writeObject("Coordinates", VehicleLocationInput.this.coordinates.marshaller());
        if (VehicleLocationInput.this.address.defined) {
          // A defined null address is written as a null object instead of calling marshaller() on
          // null.
          writer.writeObject("Address", VehicleLocationInput.this.address.value != null ? VehicleLocationInput.this.address.value.marshaller() : null);
        }
        if (VehicleLocationInput.this.comments.defined) {
          writer.writeString("Comments", VehicleLocationInput.this.comments.value);
        }
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VehicleLocationInput) {
      VehicleLocationInput that = (VehicleLocationInput) o;
      return this.type.equals(that.type)
       && this.coordinates.equals(that.coordinates)
       && this.address.equals(that.address)
       && this.comments.equals(that.comments);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The same fold as the coordinates class: multiply by 1000003, then XOR in each field's hash
    // in order; the coordinates' hash is itself cached in that object.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= coordinates.hashCode();
      h *= 1000003;
      h ^= address.hashCode();
      h *= 1000003;
      h ^= comments.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Builder {
    private Input<VehicleLocationType> type = Input.absent();

    /**
     * Starts null, unlike the optional fields, so build() fails unless coordinates(...) was
     * called; the setter itself does no null check.
     */
    private @NotNull VehicleLocationCoordinatesInput coordinates;

    private Input<AddressInput> address = Input.absent();

    private Input<String> comments = Input.absent();

    Builder() {
    }

    public Builder type(@Nullable VehicleLocationType type) {
      this.type = Input.fromNullable(type);
      return this;
    }

    public Builder typeInput(@NotNull Input<VehicleLocationType> type) {
      this.type = Utils.checkNotNull(type, "type == null");
      return this;
    }

    public Builder coordinates(@NotNull VehicleLocationCoordinatesInput coordinates) {
      this.coordinates = coordinates;
      return this;
    }

    public Builder address(@Nullable AddressInput address) {
      this.address = Input.fromNullable(address);
      return this;
    }

    public Builder addressInput(@NotNull Input<AddressInput> address) {
      this.address = Utils.checkNotNull(address, "address == null");
      return this;
    }

    public Builder comments(@Nullable String comments) {
      this.comments = Input.fromNullable(comments);
      return this;
    }

    public Builder commentsInput(@NotNull Input<String> comments) {
      this.comments = Utils.checkNotNull(comments, "comments == null");
      return this;
    }

    public VehicleLocationInput build() {
      // Checking here rather than in the setter lets fields be set in any order, with only the
      // final build enforcing the required field.
      Utils.checkNotNull(coordinates, "coordinates == null");
      return new VehicleLocationInput(type, coordinates, address, comments);
    }
  }
}
