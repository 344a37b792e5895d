/*
 * Holds a vehicle position as two required doubles and five optional integer readings, and turns
 * them into GraphQL input fields through the Apollo marshaller. Callers get a Builder from
 * builder(), set fields on it, then call build(), and the result cannot be changed afterwards.
 * Latitude and longitude are always written. Each Input-wrapped field is written only when its
 * defined flag is set, so a field that was never set is left out, while a field set to null is
 * sent as an explicit null. equals and hashCode compare the same seven fields, and the hash is
 * cached after it is first computed.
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

public final class VehicleLocationCoordinatesInput implements InputType {
  private final double latitude;

  private final double longitude;

  /**
   * Each optional reading is wrapped in Input so that "not set" (left out of the request) stays
   * distinct from "set to null"; the Builder never stores a null wrapper here.
   */
  private final Input<Integer> accuracy;

  private final Input<Integer> altitude;

  private final Input<Integer> altitudeAccuracy;

  private final Input<Integer> heading;

  private final Input<Integer> speed;

  /**
   * Cache for hashCode(). $hashCodeMemoized is written after $hashCode, so through volatile
   * ordering a thread that sees the flag as true also sees the stored hash. Two threads racing
   * here compute the same value, so the race only repeats work.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  VehicleLocationCoordinatesInput(double latitude, double longitude, Input<Integer> accuracy,
      Input<Integer> altitude, Input<Integer> altitudeAccuracy, Input<Integer> heading,
      Input<Integer> speed) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.accuracy = accuracy;
    this.altitude = altitude;
    this.altitudeAccuracy = altitudeAccuracy;
    this.heading = heading;
    this.speed = speed;
  }

  public double latitude() {
    return this.latitude;
  }

  public double longitude() {
    return this.longitude;
  }

  public @Nullable Integer accuracy() {
    // Returns the wrapped value, which is null both when the field was never set and when it was
    // set to null, so this getter cannot tell an omitted field from an explicit null.
    return this.accuracy.value;
  }

  public @Nullable Integer altitude() {
    return this.altitude.value;
  }

  public @Nullable Integer altitudeAccuracy() {
    return this.altitudeAccuracy.value;
  }

  public @Nullable Integer heading() {
    return this.heading.value;
  }

  public @Nullable Integer speed() {
    return this.speed.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // The coordinates are written unconditionally, so an instance built without calling
        // latitude() or longitude() sends 0.0 for them.
        writer.writeDouble("Latitude", VehicleLocationCoordinatesInput.this.latitude);
        writer.writeDouble("Longitude", VehicleLocationCoordinatesInput.this.longitude);
        // Only defined fields are written; a defined field holding null reaches writeInt as null.
        if (VehicleLocationCoordinatesInput.this.accuracy.defined) {
          writer.writeInt("Accuracy", VehicleLocationCoordinatesInput.this.accuracy.value);
        }
        if (VehicleLocationCoordinatesInput.this.altitude.defined) {
          writer.writeInt("Altitude", VehicleLocationCoordinatesInput.this.altitude.value);
        }
        if (VehicleLocationCoordinatesInput.this.altitudeAccuracy.defined) {
          writer.writeInt("AltitudeAccuracy", VehicleLocationCoordinatesInput.this.altitudeAccuracy.value);
        }
        if (VehicleLocationCoordinatesInput.this.heading.defined) {
          writer.writeInt("Heading", VehicleLocationCoordinatesInput.this.heading.value);
        }
        if (VehicleLocationCoordinatesInput.this.speed.defined) {
          writer.writeInt("Speed", VehicleLocationCoordinatesInput.this.speed.value);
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
    if (o instanceof VehicleLocationCoordinatesInput) {
      VehicleLocationCoordinatesInput that = (VehicleLocationCoordinatesInput) o;
      // Comparing raw bit patterns makes NaN equal to NaN and 0.0 different from -0.0, which
      // matches Double.hashCode below, so equal objects always hash equally.
      return Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude)
       && Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude)
       && this.accuracy.equals(that.accuracy)
       && this.altitude.equals(that.altitude)
       && this.altitudeAccuracy.equals(that.altitudeAccuracy)
       && this.heading.equals(that.heading)
       && this.speed.equals(that.speed);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying the running hash by 1000003 and XOR-ing in the
    // field's hash, so field order changes the result; int overflow simply wraps around.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= Double.valueOf(latitude).hashCode();
      h *= 1000003;
      h ^= Double.valueOf(longitude).hashCode();
      h *= 1000003;
      h ^= accuracy.hashCode();
      h *= 1000003;
      h ^= altitude.hashCode();
      h *= 1000003;
      h ^= altitudeAccuracy.hashCode();
      h *= 1000003;
      h ^= heading.hashCode();
      h *= 1000003;
      h ^= speed.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Builder {
    private double latitude;

    private double longitude;

    /**
     * Optional fields start absent, so anything not set on the builder is left out of the request
     * entirely.
     */
    private Input<Integer> accuracy = Input.absent();

    private Input<Integer> altitude = Input.absent();

    private Input<Integer> altitudeAccuracy = Input.absent();

    private Input<Integer> heading = Input.absent();

    private Input<Integer> speed = Input.absent();

    Builder() {
    }

    public Builder latitude(double latitude) {
      this.latitude = latitude;
      return this;
    }

    public Builder longitude(double longitude) {
      this.longitude = longitude;
      return this;
    }

    /**
     * Input.fromNullable marks the field as defined even when given null, so accuracy(null) sends
     * an explicit null, unlike never calling it.
     */
    public Builder accuracy(@Nullable Integer accuracy) {
      this.accuracy = Input.fromNullable(accuracy);
      return this;
    }

    /**
     * Takes a prepared Input, so a caller can also pass an absent one to unset the field; a null
     * wrapper is rejected by checkNotNull.
     */
    public Builder accuracyInput(@NotNull Input<Integer> accuracy) {
      this.accuracy = Utils.checkNotNull(accuracy, "accuracy == null");
      return this;
    }

    public Builder altitude(@Nullable Integer altitude) {
      this.altitude = Input.fromNullable(altitude);
      return this;
    }

    public Builder altitudeInput(@NotNull Input<Integer> altitude) {
      this.altitude = Utils.checkNotNull(altitude, "altitude == null");
      return this;
    }

    public Builder altitudeAccuracy(@Nullable Integer altitudeAccuracy) {
      this.altitudeAccuracy = Input.fromNullable(altitudeAccuracy);
      return this;
    }

    public Builder altitudeAccuracyInput(@NotNull Input<Integer> altitudeAccuracy) {
      this.altitudeAccuracy = Utils.checkNotNull(altitudeAccuracy, "altitudeAccuracy == null");
      return this;
    }

    public Builder heading(@Nullable Integer heading) {
      this.heading = Input.fromNullable(heading);
      return this;
    }

    public Builder headingInput(@NotNull Input<Integer> heading) {
      this.heading = Utils.checkNotNull(heading, "heading == null");
      return this;
    }

    public Builder speed(@Nullable Integer speed) {
      this.speed = Input.fromNullable(speed);
      return this;
    }

    public Builder speedInput(@NotNull Input<Integer> speed) {
      this.speed = Utils.checkNotNull(speed, "speed == null");
      return this;
    }

    /**
     * No field is validated here. Later setter calls on this builder replace its fields rather
     * than change the wrappers, so an instance already built stays unchanged.
     */
    public VehicleLocationCoordinatesInput build() {
      return new VehicleLocationCoordinatesInput(latitude, longitude, accuracy, altitude, altitudeAccuracy, heading, speed);
    }
  }
}
