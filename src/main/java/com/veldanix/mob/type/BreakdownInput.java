/*
 * Represents a GraphQL input made only of required fields, a breakdown category enum paired with a
 * free-text description. It is filled through Builder, null-checked in build() and serialized by
 * marshaller().
 */
package com.veldanix.mob.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public final class BreakdownInput implements InputType {
  private final @NotNull BreakdownCategory category;

  private final @NotNull String description;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private: Builder.build() guarantees both arguments are non-null before calling it.
   */
  BreakdownInput(@NotNull BreakdownCategory category, @NotNull String description) {
    this.category = category;
    this.description = description;
  }

  @NotNull
  public BreakdownCategory category() {
    return this.category;
  }

  @NotNull
  public String description() {
    return this.description;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Wire keys are capitalised, unlike the Java names, and the enum goes out as its
        // rawValue() string. Renaming a key changes what the server receives.
        writer.writeString("Category", category.rawValue());
        writer.writeString("Description", description);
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
    if (o instanceof BreakdownInput) {
      BreakdownInput that = (BreakdownInput) o;
      return this.category.equals(that.category)
       && this.description.equals(that.description);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Uses the same multiply-then-XOR scheme as the other input types: 1 * 1000003, XOR the
      // category hash, * 1000003, XOR the description hash, computed once and cached.
      int h = 1;
      h *= 1000003;
      h ^= this.category.hashCode();
      h *= 1000003;
      h ^= this.description.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Builder {
    private @NotNull BreakdownCategory category;

    private @NotNull String description;

    Builder() {
    }

    /**
     * Setters accept null silently, and the check is left to build().
     */
    public Builder category(@NotNull BreakdownCategory category) {
      this.category = category;
      return this;
    }

    public Builder description(@NotNull String description) {
      this.description = description;
      return this;
    }

    /**
     * Throws a NullPointerException naming the first unset field, checking category before
     * description.
     */
    public BreakdownInput build() {
      Utils.checkNotNull(category, "category == null");
      Utils.checkNotNull(description, "description == null");
      return new BreakdownInput(category, description);
    }
  }
}
