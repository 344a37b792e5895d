/*
 * GraphQL input type PropertiesInput (a bike property). Apollo form: an InputType whose marshaller writes its fields.
 */
package com.veldanix.mob.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Has no fields: the builder takes no values and the marshaller writes nothing, so all instances
 * are interchangeable.
 */
public final class PropertiesInput implements InputType {
  /**
   * The constructor is package-private, so code outside this package gets instances only through
   * builder().build().
   */
  PropertiesInput() {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public @NotNull InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
      }
    };
  }

  public static final class Builder {
    Builder() {
    }

    public PropertiesInput build() {
      return new PropertiesInput();
    }
  }
}
