/*
 * Defines one GraphQL write, CreateCustomerFeedback, which sends the rider's feedback on a roadside
 * assistance case (by caseId) to the backend; the answer gives a status and a message. Written in
 * the form of the Apollo 2 Java codegen, like its siblings in this package.
 */
package com.veldanix.mob;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.veldanix.mob.type.CustomerFeedbackInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Builds the CreateCustomerFeedback GraphQL mutation request from a feedback input object and a
 * case id, and turns the server's JSON answer into immutable Data that holds a
 * CreateCustomerFeedback payload with type name, status and message. The constructor, or the
 * Builder that calls it, rejects null arguments and stores them once in Variables. The ordered map
 * and marshaller of Variables feed OperationRequestBodyComposer when composeRequestBody runs.
 * Every parse overload ends in SimpleOperationResponseParser, which takes Data.Mapper from
 * responseFieldMapper; that mapper hands the nested object to CreateCustomerFeedback.Mapper. Each
 * response class keeps a static $responseFields array that its mapper and its marshaller both
 * index by position, so the array order, the read order, the write order and the selection in
 * QUERY_DOCUMENT must agree.
 */
public final class CreateCustomerFeedbackMutation implements Mutation<CreateCustomerFeedbackMutation.Data, CreateCustomerFeedbackMutation.Data, CreateCustomerFeedbackMutation.Variables> {
    /**
     * Returned by operationId(). With automatic persisted queries the composed request carries
     * this identifier instead of, or beside, the query text, so it is paired with QUERY_DOCUMENT
     * below.
     */
    public static final String OPERATION_ID = "a337d07c790f968174d4f8e73105cd57f7167839fd0ebd12a23dacb1d66e757a";

    /**
     * Minified once when the class loads. Both variables are non-null (!) in the document, which
     * is why the constructor and build() reject null. The selected fields __typename, status and
     * message are exactly the three entries of CreateCustomerFeedback.$responseFields.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation CreateCustomerFeedback($customerFeedbackInput: CustomerFeedbackInput!, $caseId: String!) {\n" +
            "  createCustomerFeedback(customerFeedback: $customerFeedbackInput, caseId: $caseId) {\n" +
            "    __typename\n" +
            "    status\n" +
            "    message\n" +
            "  }\n" +
            "}");

    /**
     * name() matches the operation name inside QUERY_DOCUMENT, and the composer sends it as the
     * request's operationName, so the two must change together.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "CreateCustomerFeedback";
        }
    };

    /**
     * Set once in the constructor and shared by variables() and the request composer. Variables
     * has only final fields and no setters, so the arguments cannot be swapped after construction.
     */
    private final CreateCustomerFeedbackMutation.Variables variables;

    /**
     * Utils.checkNotNull throws NullPointerException with the given message. A null argument
     * therefore fails here, before any Variables exist, rather than later when the request body is
     * written.
     */
    public CreateCustomerFeedbackMutation(@NotNull CustomerFeedbackInput customerFeedbackInput, @NotNull String caseId) {
        Utils.checkNotNull(customerFeedbackInput, "customerFeedbackInput == null");
        Utils.checkNotNull(caseId, "caseId == null");
        variables = new CreateCustomerFeedbackMutation.Variables(customerFeedbackInput, caseId);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * The mutation's Data and its wrapped result are the same type here, so wrapping is the
     * identity.
     */
    @Override
    public CreateCustomerFeedbackMutation.Data wrapData(CreateCustomerFeedbackMutation.Data data) {
        return data;
    }

    @Override
    public CreateCustomerFeedbackMutation.Variables variables() {
        return variables;
    }

    /**
     * Creates a fresh Data.Mapper per call. It carries its own nested
     * CreateCustomerFeedback.Mapper, so no mapper instance is shared between separate calls.
     */
    @Override
    public ResponseFieldMapper<CreateCustomerFeedbackMutation.Data> responseFieldMapper() {
        return new CreateCustomerFeedbackMutation.Data.Mapper();
    }

    @Override
    public @NotNull
    Response<CreateCustomerFeedbackMutation.Data> parse(@NotNull BufferedSource source,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // All four parse overloads end here. The parser reads the JSON answer and builds Data
        // through responseFieldMapper(), using the given adapters for scalar values.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<CreateCustomerFeedbackMutation.Data> parse(@NotNull ByteString byteString,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The ByteString is written into a new okio Buffer so it can be read as the BufferedSource
        // that the main overload expects.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<CreateCustomerFeedbackMutation.Data> parse(@NotNull BufferedSource source) throws IOException {
        // ScalarTypeAdapters.DEFAULT is enough for the answer, because its selected fields are
        // only String and Int.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    Response<CreateCustomerFeedbackMutation.Data> parse(@NotNull ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // autoPersistQueries adds the persisted-query extension built from operationId(), and
        // withQueryDocument decides whether the QUERY_DOCUMENT text is included. With both false
        // the body carries neither query text nor identifier.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Sends the full query text with no persisted-query extension. For example,
        // composeRequestBody() ends here with false, true and ScalarTypeAdapters.DEFAULT.
        return composeRequestBody(false, true, scalarTypeAdapters);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody() {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private @NotNull
        CustomerFeedbackInput customerFeedbackInput;

        private @NotNull
        String caseId;

        Builder() {
        }

        public Builder customerFeedbackInput(@NotNull CustomerFeedbackInput customerFeedbackInput) {
            this.customerFeedbackInput = customerFeedbackInput;
            return this;
        }

        public Builder caseId(@NotNull String caseId) {
            this.caseId = caseId;
            return this;
        }

        /**
         * Checks both fields, so an unset caseId reports "caseId == null" from here. The
         * constructor then repeats the same checks.
         */
        public CreateCustomerFeedbackMutation build() {
            Utils.checkNotNull(customerFeedbackInput, "customerFeedbackInput == null");
            Utils.checkNotNull(caseId, "caseId == null");
            return new CreateCustomerFeedbackMutation(customerFeedbackInput, caseId);
        }
    }

    public static final class Variables extends Operation.Variables {
        private final @NotNull
        CustomerFeedbackInput customerFeedbackInput;

        private final @NotNull
        String caseId;

        /**
         * The LinkedHashMap keeps the keys in the order of the puts below, customerFeedbackInput
         * then caseId. Being transient keeps this map out of Java serialization, while the two
         * typed fields stay in.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(@NotNull CustomerFeedbackInput customerFeedbackInput, @NotNull String caseId) {
            this.customerFeedbackInput = customerFeedbackInput;
            this.valueMap.put("customerFeedbackInput", customerFeedbackInput);
            this.caseId = caseId;
            this.valueMap.put("caseId", caseId);
        }

        public @NotNull
        CustomerFeedbackInput customerFeedbackInput() {
            return customerFeedbackInput;
        }

        public @NotNull
        String caseId() {
            return caseId;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view, so the map filled once in the constructor cannot be
            // changed from outside.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The input object is written through its own marshaller rather than as a
                    // scalar. The keys here must equal the $-variable names in QUERY_DOCUMENT, or
                    // the server cannot bind the two required variables.
                    writer.writeObject("customerFeedbackInput", customerFeedbackInput != null ? customerFeedbackInput.marshaller() : null);
                    writer.writeString("caseId", caseId);
                }
            };
        }
    }

    /**
     * Root of the answer: one nullable createCustomerFeedback object, read by Data.Mapper and
     * written back by marshaller().
     */
    public static class Data implements Operation.Data {
        /**
         * Index 0 is the only entry, shared by marshaller() and Mapper.map. Each argument entry
         * has kind Variable and names the variable that supplies its value, so the arguments
         * resolve from Variables by name. The true flag marks the field nullable.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("createCustomerFeedback", "createCustomerFeedback", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("customerFeedback", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "customerFeedbackInput")
                                .build())
                        .put("caseId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "caseId")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the answer carries null for the field, which the nullable $responseFields
         * entry allows.
         */
        final @Nullable
        CreateCustomerFeedback createCustomerFeedback;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * A separate flag is needed because a computed hash may be 0, and testing $hashCode alone
         * would recompute in that case. Racing threads may fill these volatile fields twice, but
         * they store the same value because every field read is final.
         */
        private transient volatile boolean $hashCodeMemoized;

        public Data(@Nullable CreateCustomerFeedback createCustomerFeedback) {
            this.createCustomerFeedback = createCustomerFeedback;
        }

        public @Nullable
        CreateCustomerFeedback createCustomerFeedback() {
            return this.createCustomerFeedback;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null payload is written as null. Otherwise the nested marshaller writes
                    // its three fields under index 0.
                    writer.writeObject($responseFields[0], createCustomerFeedback != null ? createCustomerFeedback.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Built on the first call and reused afterwards. The text cannot go stale because the
            // payload field, and the fields inside it, are final.
            if ($toString == null) {
                $toString = "Data{"
                        + "createCustomerFeedback=" + createCustomerFeedback
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CreateCustomerFeedbackMutation.Data) {
                CreateCustomerFeedbackMutation.Data that = (CreateCustomerFeedbackMutation.Data) o;
                // Null-safe comparison, so two Data objects whose payloads are both null are
                // equal.
                return ((this.createCustomerFeedback == null) ? (that.createCustomerFeedback == null) : this.createCustomerFeedback.equals(that.createCustomerFeedback));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Starts from 1, multiplies by 1000003 and XORs in the field's hash. With a null
            // payload the result is 1 * 1000003 ^ 0 = 1000003. The int arithmetic wraps on
            // overflow without error.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (createCustomerFeedback == null) ? 0 : createCustomerFeedback.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<CreateCustomerFeedbackMutation.Data> {
            /**
             * Created once per Data.Mapper and reused for every map call made through that mapper.
             */
            final CreateCustomerFeedbackMutation.CreateCustomerFeedback.Mapper createCustomerFeedbackFieldMapper = new CreateCustomerFeedbackMutation.CreateCustomerFeedback.Mapper();

            @Override
            public CreateCustomerFeedbackMutation.Data map(ResponseReader reader) {
                // The ObjectReader callback runs only for a non-null object value. A null field
                // yields a null payload without touching the nested mapper.
                final CreateCustomerFeedback createCustomerFeedback = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreateCustomerFeedback>() {
                    @Override
                    public CreateCustomerFeedback read(ResponseReader reader) {
                        return createCustomerFeedbackFieldMapper.map(reader);
                    }
                });
                return new CreateCustomerFeedbackMutation.Data(createCustomerFeedback);
            }
        }
    }

    public static class CreateCustomerFeedback {
        /**
         * Positions fix both the read order and the write order: 0 is __typename (false, so
         * non-null), 1 is status as Int and 2 is message as String, both nullable. The marshaller
         * and Mapper index this array by these positions.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("message", "message", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        final @Nullable
        Integer status;

        final @Nullable
        String message;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public CreateCustomerFeedback(@NotNull String __typename, @Nullable Integer status, @Nullable String message) {
            // The mapper passes whatever the reader returned, so an answer missing __typename
            // fails here with NullPointerException. status and message may stay null.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.status = status;
            this.message = message;
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public @Nullable
        Integer status() {
            return this.status;
        }

        public @Nullable
        String message() {
            return this.message;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeInt($responseFields[1], status);
                    writer.writeString($responseFields[2], message);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "CreateCustomerFeedback{"
                        + "__typename=" + __typename + ", "
                        + "status=" + status + ", "
                        + "message=" + message
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CreateCustomerFeedbackMutation.CreateCustomerFeedback) {
                CreateCustomerFeedbackMutation.CreateCustomerFeedback that = (CreateCustomerFeedbackMutation.CreateCustomerFeedback) o;
                // __typename is compared directly because the constructor guarantees it is
                // non-null. status and message use null-safe checks.
                return this.__typename.equals(that.__typename)
                 && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
                 && ((this.message == null) ? (that.message == null) : this.message.equals(that.message));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Runs the same multiply-then-XOR chain over __typename, status and message in that
            // order, and a null field contributes 0. Integer.hashCode is the value itself, so a
            // status of 3 XORs 3 into the second step.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (status == null) ? 0 : status.hashCode();
                h *= 1000003;
                h ^= (message == null) ? 0 : message.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<CreateCustomerFeedbackMutation.CreateCustomerFeedback> {

            @Override
            public CreateCustomerFeedbackMutation.CreateCustomerFeedback map(ResponseReader reader) {
                // Reads follow the $responseFields order and pass the values unchanged to the
                // constructor, which enforces the non-null __typename.
                final String __typename = reader.readString($responseFields[0]);
                final Integer status = reader.readInt($responseFields[1]);
                final String message = reader.readString($responseFields[2]);
                return new CreateCustomerFeedbackMutation.CreateCustomerFeedback(__typename, status, message);
            }
        }
    }

}
