/*
 * Models an input object of three required strings: a firmware version, a hardware version and a
 * data matrix code. They are collected by Builder, null-checked in build() and written by
 * marshaller() under keys that match the Java field names. Instances are immutable and compare by
 * all three strings.
 */
package com.veldanix.mob.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class CuoInput implements InputType {
  private final @NotNull String firmwareVersion;

  private final @NotNull String hardwareVersion;

  private final @NotNull String dataMatrixCode;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Only reached through Builder.build(), so all three strings are non-null here.
   */
  CuoInput(@NotNull String firmwareVersion, @NotNull String hardwareVersion,
      @NotNull String dataMatrixCode) {
    this.firmwareVersion = firmwareVersion;
    this.hardwareVersion = hardwareVersion;
    this.dataMatrixCode = dataMatrixCode;
  }

  @NotNull
  public String firmwareVersion() {
    return this.firmwareVersion;
  }

  @NotNull
  public String hardwareVersion() {
    return this.hardwareVersion;
  }

  @NotNull
  public String dataMatrixCode() {
    return this.dataMatrixCode;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // All three keys are always written, in this order, since there are no optional fields to
        // skip.
        writer.writeString("firmwareVersion", firmwareVersion);
        writer.writeString("hardwareVersion", hardwareVersion);
        writer.writeString("dataMatrixCode", dataMatrixCode);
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
    if (o instanceof CuoInput) {
      CuoInput that = (CuoInput) o;
      // Uses exact, case-sensitive String equality on each of the three fields.
      return this.firmwareVersion.equals(that.firmwareVersion)
       && this.hardwareVersion.equals(that.hardwareVersion)
       && this.dataMatrixCode.equals(that.dataMatrixCode);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed once and cached: starting from h = 1, each field multiplies h by 1000003 and then
    // XORs in its String hash, in declaration order.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.firmwareVersion.hashCode();
      h *= 1000003;
      h ^= this.hardwareVersion.hashCode();
      h *= 1000003;
      h ^= this.dataMatrixCode.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Builder {
    private @NotNull String firmwareVersion;

    private @NotNull String hardwareVersion;

    private @NotNull String dataMatrixCode;

    Builder() {
    }

    /**
     * Setters accept null silently, and the checks in build() catch it.
     */
    public Builder firmwareVersion(@NotNull String firmwareVersion) {
      this.firmwareVersion = firmwareVersion;
      return this;
    }

    public Builder hardwareVersion(@NotNull String hardwareVersion) {
      this.hardwareVersion = hardwareVersion;
      return this;
    }

    public Builder dataMatrixCode(@NotNull String dataMatrixCode) {
      this.dataMatrixCode = dataMatrixCode;
      return this;
    }

    /**
     * Checks run in declaration order, so a Builder with nothing set fails with "firmwareVersion
     * == null".
     */
    public CuoInput build() {
      Utils.checkNotNull(firmwareVersion, "firmwareVersion == null");
      Utils.checkNotNull(hardwareVersion, "hardwareVersion == null");
      Utils.checkNotNull(dataMatrixCode, "dataMatrixCode == null");
      return new CuoInput(firmwareVersion, hardwareVersion, dataMatrixCode);
    }
  }
}
