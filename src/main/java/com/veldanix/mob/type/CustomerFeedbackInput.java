/*
 * Wraps customer feedback as a GraphQL input with two optional parts: a nested overall-feedback
 * object and a questionnaire sent as a JSONOBJECT custom scalar. Both are Input wrappers
 * defaulting to absent, so build() needs no checks. A Builder left untouched yields an object that
 * marshals no keys at all.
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

public final class CustomerFeedbackInput implements InputType {
  private final Input<OverallFeedbackInput> overallFeeback;

  private final Input<Object> questionnaire;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private: the Builder never passes a null wrapper, since both default to absent and the
   * *Input setters reject null.
   */
  CustomerFeedbackInput(Input<OverallFeedbackInput> overallFeeback, Input<Object> questionnaire) {
    this.overallFeeback = overallFeeback;
    this.questionnaire = questionnaire;
  }

  /**
   * Returns the unwrapped value, so an absent field and an explicit null both read as null.
   */
  @Nullable
  public OverallFeedbackInput overallFeeback() {
    return this.overallFeeback.value;
  }

  @Nullable
  public Object questionnaire() {
    return this.questionnaire.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Keys are capitalised on the wire and keep the spelling "OverallFeeback". The nested
        // object writes its own fields through its marshaller, and an explicit null is written as
        // null.
        if (CustomerFeedbackInput.this.overallFeeback.defined) {
          writer.writeObject("OverallFeeback", CustomerFeedbackInput.this.overallFeeback.value != null ? CustomerFeedbackInput.this.overallFeeback.value.marshaller() : null);
        }
        if (CustomerFeedbackInput.this.questionnaire.defined) {
          // Passed to the JSONOBJECT adapter as it is, so the Object must be something that
          // adapter can encode.
          writer.writeCustom("Questionnaire", CustomType.JSONOBJECT, CustomerFeedbackInput.this.questionnaire.value !=null ? CustomerFeedbackInput.this.questionnaire.value : null);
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
    if (o instanceof CustomerFeedbackInput) {
      CustomerFeedbackInput that = (CustomerFeedbackInput) o;
      // Compares the wrappers themselves rather than the unwrapped values.
      return this.overallFeeback.equals(that.overallFeeback)
       && this.questionnaire.equals(that.questionnaire);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.overallFeeback.hashCode();
      h *= 1000003;
      h ^= this.questionnaire.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class Builder {
    private Input<OverallFeedbackInput> overallFeeback = Input.absent();

    private Input<Object> questionnaire = Input.absent();

    Builder() {
    }

    /**
     * Null marks the field as defined with a null value, which sends an explicit null instead of
     * leaving the key out.
     */
    public Builder overallFeeback(@Nullable OverallFeedbackInput overallFeeback) {
      this.overallFeeback = Input.fromNullable(overallFeeback);
      return this;
    }

    /**
     * Passing Input.absent() here removes an earlier value from the payload; a null wrapper throws
     * a NullPointerException.
     */
    public Builder overallFeebackInput(@NotNull Input<OverallFeedbackInput> overallFeeback) {
      this.overallFeeback = Utils.checkNotNull(overallFeeback, "overallFeeback == null");
      return this;
    }

    public Builder questionnaire(@Nullable Object questionnaire) {
      this.questionnaire = Input.fromNullable(questionnaire);
      return this;
    }

    public Builder questionnaireInput(@NotNull Input<Object> questionnaire) {
      this.questionnaire = Utils.checkNotNull(questionnaire, "questionnaire == null");
      return this;
    }

    /**
     * Has no required fields, so it never throws, and the wrappers are passed on exactly as they
     * were set.
     */
    public CustomerFeedbackInput build() {
      return new CustomerFeedbackInput(overallFeeback, questionnaire);
    }
  }
}
