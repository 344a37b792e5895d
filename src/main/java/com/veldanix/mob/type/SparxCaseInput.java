/*
 * GraphQL input type SparxCaseInput: a roadside assistance case the rider opens for a bike (by
 * VIN), with the breakdown (category and description), where the vehicle stands and an optional
 * phone number to call back. Apollo form: an InputType whose marshaller writes its fields; the
 * nested inputs write themselves through their own marshallers.
 */
package com.veldanix.mob.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Immutable once built. The constructor is package-private, so outside the package instances come
 * only from Builder.build, which checks the three required fields.
 */
public final class SparxCaseInput implements InputType {
  private final @NotNull String vin;

  private final @NotNull BreakdownInput breakdown;

  private final @NotNull VehicleLocationInput vehicleLocation;

  private final @Nullable String phoneNumber;

  /**
   * Together with $hashCodeMemoized, this caches hashCode. Because all fields are final, two
   * threads computing it at once arrive at the same value, so a race only repeats the work.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Makes no null checks itself; it relies on Builder.build having checked vin, breakdown and
   * vehicleLocation.
   */
  SparxCaseInput(@NotNull String vin, @NotNull BreakdownInput breakdown, @NotNull VehicleLocationInput vehicleLocation,
      @Nullable String phoneNumber) {
    this.vin = vin;
    this.breakdown = breakdown;
    this.vehicleLocation = vehicleLocation;
    this.phoneNumber = phoneNumber;
  }

  @NotNull
  public String vin() {
    return this.vin;
  }

  @NotNull
  public BreakdownInput breakdown() {
    return this.breakdown;
  }

  @NotNull
  public VehicleLocationInput vehicleLocation() {
    return this.vehicleLocation;
  }

  @Nullable
  public String phoneNumber() {
    return this.phoneNumber;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // The keys are the schema's capitalised field names, not the Java names. A null
        // phoneNumber is passed to writeString unchanged.
        writer.writeString("VIN", vin);
        // Each nested input is written as a child object through its own marshaller, so its fields
        // are not repeated here.
        writer.writeObject("Breakdown", breakdown.marshaller());
        writer.writeObject("VehicleLocation", vehicleLocation.marshaller());
        writer.writeString("PhoneNumber", phoneNumber);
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
    if (o instanceof SparxCaseInput) {
      SparxCaseInput that = (SparxCaseInput) o;
      // The three required fields are dereferenced directly because build guarantees they are
      // non-null; only phoneNumber is compared null-safely, and two nulls count as equal.
      return this.vin.equals(that.vin)
       && this.breakdown.equals(that.breakdown)
       && this.vehicleLocation.equals(that.vehicleLocation)
       && ((this.phoneNumber == null) ? (that.phoneNumber == null) : this.phoneNumber.equals(that.phoneNumber));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Starting from 1, each field is folded in by multiplying by 1000003 and then XOR-ing its
      // hash. int overflow simply wraps, and a null phoneNumber adds 0.
      int h = 1;
      h *= 1000003;
      h ^= this.vin.hashCode();
      h *= 1000003;
      h ^= this.breakdown.hashCode();
      h *= 1000003;
      h ^= this.vehicleLocation.hashCode();
      h *= 1000003;
      h ^= (this.phoneNumber == null) ? 0 : this.phoneNumber.hashCode();
      $hashCode = h;
      // The flag is written after $hashCode; because both fields are volatile, a thread that sees
      // the flag as true also sees the stored hash.
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Builder {
    private @NotNull String vin;

    private @NotNull BreakdownInput breakdown;

    private @NotNull VehicleLocationInput vehicleLocation;

    private @Nullable String phoneNumber;

    Builder() {
    }

    public Builder vin(@NotNull String vin) {
      this.vin = vin;
      return this;
    }

    public Builder breakdown(@NotNull BreakdownInput breakdown) {
      this.breakdown = breakdown;
      return this;
    }

    public Builder vehicleLocation(@NotNull VehicleLocationInput vehicleLocation) {
      this.vehicleLocation = vehicleLocation;
      return this;
    }

    /**
     * This one is optional: leaving it out or passing null leaves the phone number unset, and
     * build still succeeds.
     */
    public Builder phoneNumber(@Nullable String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    public SparxCaseInput build() {
      // A missing required field fails here, before any SparxCaseInput exists.
      Utils.checkNotNull(vin, "vin == null");
      Utils.checkNotNull(breakdown, "breakdown == null");
      Utils.checkNotNull(vehicleLocation, "vehicleLocation == null");
      return new SparxCaseInput(vin, breakdown, vehicleLocation, phoneNumber);
    }
  }
}
