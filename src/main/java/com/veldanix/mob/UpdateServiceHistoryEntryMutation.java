/*
 * Defines one GraphQL write, UpdateServiceHistoryEntry, which changes an entry of a bike's service
 * history at the backend (date, action, dealer and its SAP number, comment, operation duration
 * with its unit); the answer gives the stored entry, a status and a message. Written in the form
 * of the Apollo 2 Java codegen, like its siblings in this package.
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
import com.veldanix.mob.type.OperationDurationUnit;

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
 * Sends one GraphQL mutation through the Apollo runtime and reads its answer back into typed
 * objects. A caller creates the operation with the constructor or the Builder, and only bikeId and
 * serviceHistoryEntryId must be non-null. The runtime then calls variables() and
 * composeRequestBody() to send the request, and parse() or responseFieldMapper() to read the
 * reply. Reading runs top-down: Data.Mapper reads updateServiceHistoryEntry,
 * UpdateServiceHistoryEntry.Mapper reads status, message and data, and Data1.Mapper reads the
 * stored entry. Each level keeps a static $responseFields array that its marshaller and mapper
 * index by position, so the document, the arrays and those indexes must change together.
 */
public final class UpdateServiceHistoryEntryMutation implements Mutation<UpdateServiceHistoryEntryMutation.Data, UpdateServiceHistoryEntryMutation.Data, UpdateServiceHistoryEntryMutation.Variables> {
    /**
     * Fixed identifier that operationId() returns unchanged; OperationRequestBodyComposer puts it
     * into the request when composeRequestBody is called with autoPersistQueries true.
     */
    public static final String OPERATION_ID = "9763affabcb2d4d02c08523676a6db2e53f877459bedbc059c83f9b738902a69";

    /**
     * Minified once, when the class loads, which strips the layout whitespace of the text below so
     * the request carries a compact document. Only bikeId and serviceHistoryEntryId are declared
     * non-null (String!), which matches the two checkNotNull calls in the constructor and
     * Builder.build(). Every field in the selection sets needs a ResponseField in the matching
     * $responseFields array (Data, UpdateServiceHistoryEntry or Data1), because the mappers read
     * only what those arrays list.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation UpdateServiceHistoryEntry($bikeId: String!, $serviceHistoryEntryId: String!, $date: String, $action: String, $dealer: String, $dealerSapNumber: String, $comment: String, $operationDuration: Float, $operationDurationUnit: OperationDurationUnit) {\n" +
            "  updateServiceHistoryEntry(bikeId: $bikeId, serviceHistoryEntryId: $serviceHistoryEntryId, date: $date, action: $action, dealer: $dealer, dealerSapNumber: $dealerSapNumber, comment: $comment, operationDuration: $operationDuration, operationDurationUnit: $operationDurationUnit) {\n" +
            "    __typename\n" +
            "    status\n" +
            "    message\n" +
            "    data {\n" +
            "      __typename\n" +
            "      _id\n" +
            "      date\n" +
            "      action\n" +
            "      dealer\n" +
            "      dealerSapNumber\n" +
            "      comment\n" +
            "      operationDuration\n" +
            "      operationDurationUnit\n" +
            "      isManual\n" +
            "      createdAt\n" +
            "      updatedAt\n" +
            "    }\n" +
            "  }\n" +
            "}");

    /**
     * Shared anonymous OperationName whose name() gives the same name the document declares after
     * the mutation keyword; name() below always returns this one instance.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "UpdateServiceHistoryEntry";
        }
    };

    /**
     * Built once in the constructor and never replaced, so every variables() call returns the same
     * object with the same values.
     */
    private final UpdateServiceHistoryEntryMutation.Variables variables;

    /**
     * Only the two ids are checked; the seven optional arguments may be null and are still stored
     * under their names. For example, an operation built with "b1", "e1" and seven nulls is
     * created, while a null bikeId throws a NullPointerException with the message "bikeId == null"
     * before any Variables object exists.
     */
    public UpdateServiceHistoryEntryMutation(@NotNull String bikeId, @NotNull String serviceHistoryEntryId, @Nullable String date, @Nullable String action, @Nullable String dealer, @Nullable String dealerSapNumber, @Nullable String comment, @Nullable Double operationDuration, @Nullable OperationDurationUnit operationDurationUnit) {
        Utils.checkNotNull(bikeId, "bikeId == null");
        Utils.checkNotNull(serviceHistoryEntryId, "serviceHistoryEntryId == null");
        variables = new UpdateServiceHistoryEntryMutation.Variables(bikeId, serviceHistoryEntryId, date, action, dealer, dealerSapNumber, comment, operationDuration, operationDurationUnit);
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
     * The parsed type and the wrapped type are the same class here, so the runtime's wrap step
     * hands the parsed Data back untouched.
     */
    @Override
    public UpdateServiceHistoryEntryMutation.Data wrapData(UpdateServiceHistoryEntryMutation.Data data) {
        return data;
    }

    @Override
    public UpdateServiceHistoryEntryMutation.Variables variables() {
        return variables;
    }

    /**
     * Returns a fresh Data.Mapper on each call, and that mapper builds its own nested mappers for
     * the inner objects, so no mapper state is shared between calls.
     */
    @Override
    public ResponseFieldMapper<UpdateServiceHistoryEntryMutation.Data> responseFieldMapper() {
        return new UpdateServiceHistoryEntryMutation.Data.Mapper();
    }

    /**
     * Hands the body to SimpleOperationResponseParser together with this operation, which supplies
     * the mapper; each of the other three parse overloads ends up in this one.
     */
    @Override
    public @NotNull
    Response<UpdateServiceHistoryEntryMutation.Data> parse(@NotNull BufferedSource source,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<UpdateServiceHistoryEntryMutation.Data> parse(@NotNull ByteString byteString,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Writes the ByteString into a new okio Buffer so the overload above can read it as a
        // BufferedSource.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<UpdateServiceHistoryEntryMutation.Data> parse(@NotNull BufferedSource source) throws IOException {
        // Uses the default scalar adapters. The reply has only strings, numbers, booleans and one
        // enum read through readString, and no field is read as a custom scalar, so no custom
        // adapter is needed.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    Response<UpdateServiceHistoryEntryMutation.Data> parse(@NotNull ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Passes both flags to OperationRequestBodyComposer: autoPersistQueries asks for the operation
     * id, and withQueryDocument decides whether QUERY_DOCUMENT goes into the body.
     */
    @Override
    public @NotNull
    ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Default for callers that pass only adapters: the persisted-query flag is off and the
        // full document is included, so the server gets the complete mutation text.
        return composeRequestBody(false, true, scalarTypeAdapters);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody() {
        // Shortest form. Traced through the two overloads above, it becomes compose(this, false,
        // true, ScalarTypeAdapters.DEFAULT).
        return composeRequestBody(ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Alternative to the nine-argument constructor: the caller sets fields by name in any order
     * and then calls build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter overwrites the earlier value and returns this for chaining. No value is checked
     * until build().
     */
    public static final class Builder {
        /**
         * Null until bikeId(...) is called; build() throws if it is still null then.
         */
        private @NotNull
        String bikeId;

        /**
         * Required as well: build() throws with the message "serviceHistoryEntryId == null" if
         * this was never set.
         */
        private @NotNull
        String serviceHistoryEntryId;

        /**
         * From here on the optional fields stay null unless set. A null is passed on unchanged and
         * reaches the variables writer as null for that argument.
         */
        private @Nullable
        String date;

        private @Nullable
        String action;

        private @Nullable
        String dealer;

        private @Nullable
        String dealerSapNumber;

        private @Nullable
        String comment;

        private @Nullable
        Double operationDuration;

        private @Nullable
        OperationDurationUnit operationDurationUnit;

        Builder() {
        }

        public Builder bikeId(@NotNull String bikeId) {
            this.bikeId = bikeId;
            return this;
        }

        public Builder serviceHistoryEntryId(@NotNull String serviceHistoryEntryId) {
            this.serviceHistoryEntryId = serviceHistoryEntryId;
            return this;
        }

        public Builder date(@Nullable String date) {
            this.date = date;
            return this;
        }

        public Builder action(@Nullable String action) {
            this.action = action;
            return this;
        }

        public Builder dealer(@Nullable String dealer) {
            this.dealer = dealer;
            return this;
        }

        public Builder dealerSapNumber(@Nullable String dealerSapNumber) {
            this.dealerSapNumber = dealerSapNumber;
            return this;
        }

        public Builder comment(@Nullable String comment) {
            this.comment = comment;
            return this;
        }

        public Builder operationDuration(@Nullable Double operationDuration) {
            this.operationDuration = operationDuration;
            return this;
        }

        public Builder operationDurationUnit(@Nullable OperationDurationUnit operationDurationUnit) {
            this.operationDurationUnit = operationDurationUnit;
            return this;
        }

        /**
         * Repeats the constructor's two checks, so a missing id fails here with the same message;
         * the constructor then checks once more. Example: builder().bikeId("b1").build() throws a
         * NullPointerException with "serviceHistoryEntryId == null".
         */
        public UpdateServiceHistoryEntryMutation build() {
            Utils.checkNotNull(bikeId, "bikeId == null");
            Utils.checkNotNull(serviceHistoryEntryId, "serviceHistoryEntryId == null");
            return new UpdateServiceHistoryEntryMutation(bikeId, serviceHistoryEntryId, date, action, dealer, dealerSapNumber, comment, operationDuration, operationDurationUnit);
        }
    }

    /**
     * Immutable holder of the nine arguments in two forms: valueMap() for generic access by the
     * runtime, and marshaller() for writing the JSON variables object. Both forms use the same
     * nine names in the same order.
     */
    public static final class Variables extends Operation.Variables {
        private final @NotNull
        String bikeId;

        private final @NotNull
        String serviceHistoryEntryId;

        private final @Nullable
        String date;

        private final @Nullable
        String action;

        private final @Nullable
        String dealer;

        private final @Nullable
        String dealerSapNumber;

        private final @Nullable
        String comment;

        private final @Nullable
        Double operationDuration;

        private final @Nullable
        OperationDurationUnit operationDurationUnit;

        /**
         * LinkedHashMap keeps insertion order, so keys come out in the constructor's order. Unset
         * optional arguments are stored as null, so all nine keys are always present. The enum is
         * kept as the OperationDurationUnit object here, not as its raw string, and transient
         * keeps the map out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Package-private and unchecked, because the outer constructor has already rejected null
         * ids. Each value is assigned to its field and put into valueMap in the same step, so the
         * getters and the map hold the same values.
         */
        Variables(@NotNull String bikeId, @NotNull String serviceHistoryEntryId, @Nullable String date, @Nullable String action, @Nullable String dealer, @Nullable String dealerSapNumber, @Nullable String comment, @Nullable Double operationDuration, @Nullable OperationDurationUnit operationDurationUnit) {
            this.bikeId = bikeId;
            this.valueMap.put("bikeId", bikeId);
            this.serviceHistoryEntryId = serviceHistoryEntryId;
            this.valueMap.put("serviceHistoryEntryId", serviceHistoryEntryId);
            this.date = date;
            this.valueMap.put("date", date);
            this.action = action;
            this.valueMap.put("action", action);
            this.dealer = dealer;
            this.valueMap.put("dealer", dealer);
            this.dealerSapNumber = dealerSapNumber;
            this.valueMap.put("dealerSapNumber", dealerSapNumber);
            this.comment = comment;
            this.valueMap.put("comment", comment);
            this.operationDuration = operationDuration;
            this.valueMap.put("operationDuration", operationDuration);
            this.operationDurationUnit = operationDurationUnit;
            this.valueMap.put("operationDurationUnit", operationDurationUnit);
        }

        public @NotNull
        String bikeId() {
            return bikeId;
        }

        public @NotNull
        String serviceHistoryEntryId() {
            return serviceHistoryEntryId;
        }

        public @Nullable
        String date() {
            return date;
        }

        public @Nullable
        String action() {
            return action;
        }

        public @Nullable
        String dealer() {
            return dealer;
        }

        public @Nullable
        String dealerSapNumber() {
            return dealerSapNumber;
        }

        public @Nullable
        String comment() {
            return comment;
        }

        public @Nullable
        Double operationDuration() {
            return operationDuration;
        }

        public @Nullable
        OperationDurationUnit operationDurationUnit() {
            return operationDurationUnit;
        }

        /**
         * Returns a read-only view of the live map, not a copy. The map is filled only in the
         * constructor, so the view's contents do not change.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        /**
         * Writes each argument under its GraphQL variable name, in the order the document declares
         * them. Each call makes a new marshaller, but all of them read the same final fields.
         */
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("bikeId", bikeId);
                    writer.writeString("serviceHistoryEntryId", serviceHistoryEntryId);
                    writer.writeString("date", date);
                    writer.writeString("action", action);
                    writer.writeString("dealer", dealer);
                    writer.writeString("dealerSapNumber", dealerSapNumber);
                    writer.writeString("comment", comment);
                    // The duration is written through writeDouble, which matches the Float type
                    // the document declares for it.
                    writer.writeDouble("operationDuration", operationDuration);
                    // The enum goes out as its rawValue string, not its Java name. A null unit is
                    // written as null without calling rawValue(), which avoids a
                    // NullPointerException.
                    writer.writeString("operationDurationUnit", operationDurationUnit != null ? operationDurationUnit.rawValue() : null);
                }
            };
        }
    }

    /**
     * Root of the reply, holding only the updateServiceHistoryEntry field. Immutable, with
     * toString and hashCode cached after first use.
     */
    public static class Data implements Operation.Data {
        /**
         * The single root field is marked optional (true), so the reply may hold null there. Its
         * argument map, sized for nine entries, binds each argument to the variable of the same
         * name through kind "Variable". An argument added to the document needs a matching entry
         * here.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("updateServiceHistoryEntry", "updateServiceHistoryEntry", new UnmodifiableMapBuilder<String, Object>(9)
                        .put("bikeId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "bikeId")
                                .build())
                        .put("serviceHistoryEntryId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "serviceHistoryEntryId")
                                .build())
                        .put("date", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "date")
                                .build())
                        .put("action", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "action")
                                .build())
                        .put("dealer", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "dealer")
                                .build())
                        .put("dealerSapNumber", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "dealerSapNumber")
                                .build())
                        .put("comment", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "comment")
                                .build())
                        .put("operationDuration", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "operationDuration")
                                .build())
                        .put("operationDurationUnit", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "operationDurationUnit")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the server answers null for the field.
         */
        final @Nullable
        UpdateServiceHistoryEntry updateServiceHistoryEntry;

        /**
         * Filled on the first toString() call. It stays correct because every field it prints is
         * final and immutable.
         */
        private transient volatile String $toString;

        /**
         * $hashCode holds the cached value and $hashCodeMemoized says whether it is filled. Both
         * are volatile and hashCode() writes the flag after the value, so a thread that sees the
         * flag true also sees the value. Threads that race on the first call compute the same
         * number.
         */
        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(@Nullable UpdateServiceHistoryEntry updateServiceHistoryEntry) {
            this.updateServiceHistoryEntry = updateServiceHistoryEntry;
        }

        public @Nullable
        UpdateServiceHistoryEntry updateServiceHistoryEntry() {
            return this.updateServiceHistoryEntry;
        }

        /**
         * Writes the object back out in the shape it was read. A null entry is written with a null
         * marshaller, which leaves the field null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject($responseFields[0], updateServiceHistoryEntry != null ? updateServiceHistoryEntry.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Two threads may both build the string on the first call; the text is the same, so
            // keeping either result is fine.
            if ($toString == null) {
                $toString = "Data{"
                        + "updateServiceHistoryEntry=" + updateServiceHistoryEntry
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // The instanceof test also rejects a null o. Two Data objects are equal when both hold
            // null or both hold equal entries.
            if (o instanceof UpdateServiceHistoryEntryMutation.Data) {
                UpdateServiceHistoryEntryMutation.Data that = (UpdateServiceHistoryEntryMutation.Data) o;
                return ((this.updateServiceHistoryEntry == null) ? (that.updateServiceHistoryEntry == null) : this.updateServiceHistoryEntry.equals(that.updateServiceHistoryEntry));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Worked example with updateServiceHistoryEntry null: h = 1 * 1000003 = 1000003, then
            // 1000003 ^ 0 = 1000003. That value is cached and returned on every later call.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (updateServiceHistoryEntry == null) ? 0 : updateServiceHistoryEntry.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads the root object. The nested mapper is created once per Data.Mapper and reused for
         * every read.
         */
        public static final class Mapper implements ResponseFieldMapper<UpdateServiceHistoryEntryMutation.Data> {
            final UpdateServiceHistoryEntryMutation.UpdateServiceHistoryEntry.Mapper updateServiceHistoryEntryFieldMapper = new UpdateServiceHistoryEntryMutation.UpdateServiceHistoryEntry.Mapper();

            @Override
            public UpdateServiceHistoryEntryMutation.Data map(ResponseReader reader) {
                // readObject enters the updateServiceHistoryEntry object and gives the inner
                // ObjectReader a reader over that object's fields, which the nested mapper then
                // consumes.
                final UpdateServiceHistoryEntry updateServiceHistoryEntry = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateServiceHistoryEntry>() {
                    @Override
                    public UpdateServiceHistoryEntry read(ResponseReader reader) {
                        return updateServiceHistoryEntryFieldMapper.map(reader);
                    }
                });
                return new UpdateServiceHistoryEntryMutation.Data(updateServiceHistoryEntry);
            }
        }
    }

    /**
     * The answer's envelope: an integer status and a message, alongside the stored entry.
     * __typename is required; the other three may be null.
     */
    public static class UpdateServiceHistoryEntry {
        /**
         * Order matters: marshaller() and Mapper.map() address these fields by index 0 to 3, so
         * inserting a field shifts every later index in both. Only __typename is non-optional
         * (false).
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("message", "message", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("data", "data", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        final @Nullable
        Integer status;

        final @Nullable
        String message;

        final @Nullable
        Data1 data;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * A null __typename throws a NullPointerException. Status, message and data are kept as
         * given, including null.
         */
        public UpdateServiceHistoryEntry(@NotNull String __typename, @Nullable Integer status, @Nullable String message, @Nullable Data1 data) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.status = status;
            this.message = message;
            this.data = data;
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

        public @Nullable
        Data1 data() {
            return this.data;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeInt($responseFields[1], status);
                    writer.writeString($responseFields[2], message);
                    // The nested entry is written through Data1's own marshaller; null data is
                    // written as null.
                    writer.writeObject($responseFields[3], data != null ? data.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "UpdateServiceHistoryEntry{"
                        + "__typename=" + __typename + ", "
                        + "status=" + status + ", "
                        + "message=" + message + ", "
                        + "data=" + data
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateServiceHistoryEntryMutation.UpdateServiceHistoryEntry) {
                UpdateServiceHistoryEntryMutation.UpdateServiceHistoryEntry that = (UpdateServiceHistoryEntryMutation.UpdateServiceHistoryEntry) o;
                // __typename is compared directly because the constructor makes sure it is
                // non-null. The other three fields use the null-safe form, in which two nulls
                // count as equal.
                return this.__typename.equals(that.__typename)
                 && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
                 && ((this.message == null) ? (that.message == null) : this.message.equals(that.message))
                 && ((this.data == null) ? (that.data == null) : this.data.equals(that.data));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds the four fields in declaration order: h is multiplied by 1000003 before each
            // XOR, and a null field adds 0. Changing the field order changes the result.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (status == null) ? 0 : status.hashCode();
                h *= 1000003;
                h ^= (message == null) ? 0 : message.hashCode();
                h *= 1000003;
                h ^= (data == null) ? 0 : data.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<UpdateServiceHistoryEntryMutation.UpdateServiceHistoryEntry> {
            final UpdateServiceHistoryEntryMutation.Data1.Mapper dataFieldMapper = new UpdateServiceHistoryEntryMutation.Data1.Mapper();

            @Override
            public UpdateServiceHistoryEntryMutation.UpdateServiceHistoryEntry map(ResponseReader reader) {
                // Fields are read in array order. If __typename comes back null, the constructor
                // call at the end throws instead of building an entry.
                final String __typename = reader.readString($responseFields[0]);
                final Integer status = reader.readInt($responseFields[1]);
                final String message = reader.readString($responseFields[2]);
                // data is read the same way the root reads this object, through the Data1 mapper
                // that this Mapper holds.
                final Data1 data = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Data1>() {
                    @Override
                    public Data1 read(ResponseReader reader) {
                        return dataFieldMapper.map(reader);
                    }
                });
                return new UpdateServiceHistoryEntryMutation.UpdateServiceHistoryEntry(__typename, status, message, data);
            }
        }
    }

    /**
     * The stored service history entry as the server returns it, including fields the mutation
     * cannot set: _id, isManual, createdAt and updatedAt.
     */
    public static class Data1 {
        /**
         * Twelve fields, of which only __typename and _id are non-optional. marshaller() and
         * Mapper.map() both use indexes 0 to 11, so this array and those two methods must stay in
         * step. operationDurationUnit is declared with forEnum but is read and written as a
         * string.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("_id", "_id", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("date", "date", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("action", "action", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("dealer", "dealer", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("dealerSapNumber", "dealerSapNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("comment", "comment", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forDouble("operationDuration", "operationDuration", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forEnum("operationDurationUnit", "operationDurationUnit", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("isManual", "isManual", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("createdAt", "createdAt", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("updatedAt", "updatedAt", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        final @NotNull
        String _id;

        final @Nullable
        String date;

        final @Nullable
        String action;

        final @Nullable
        String dealer;

        final @Nullable
        String dealerSapNumber;

        final @Nullable
        String comment;

        final @Nullable
        Double operationDuration;

        final @Nullable
        OperationDurationUnit operationDurationUnit;

        final @Nullable
        Boolean isManual;

        final @Nullable
        String createdAt;

        final @Nullable
        String updatedAt;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data1(@NotNull String __typename, @NotNull String _id, @Nullable String date, @Nullable String action, @Nullable String dealer, @Nullable String dealerSapNumber, @Nullable String comment, @Nullable Double operationDuration, @Nullable OperationDurationUnit operationDurationUnit, @Nullable Boolean isManual, @Nullable String createdAt, @Nullable String updatedAt) {
            // __typename and _id are checked for null. All other values, including isManual, may
            // be null and are stored as given.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this._id = Utils.checkNotNull(_id, "_id == null");
            this.date = date;
            this.action = action;
            this.dealer = dealer;
            this.dealerSapNumber = dealerSapNumber;
            this.comment = comment;
            this.operationDuration = operationDuration;
            this.operationDurationUnit = operationDurationUnit;
            this.isManual = isManual;
            this.createdAt = createdAt;
            this.updatedAt = updatedAt;
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public @NotNull
        String _id() {
            return this._id;
        }

        public @Nullable
        String date() {
            return this.date;
        }

        public @Nullable
        String action() {
            return this.action;
        }

        public @Nullable
        String dealer() {
            return this.dealer;
        }

        public @Nullable
        String dealerSapNumber() {
            return this.dealerSapNumber;
        }

        public @Nullable
        String comment() {
            return this.comment;
        }

        public @Nullable
        Double operationDuration() {
            return this.operationDuration;
        }

        public @Nullable
        OperationDurationUnit operationDurationUnit() {
            return this.operationDurationUnit;
        }

        public @Nullable
        Boolean isManual() {
            return this.isManual;
        }

        public @Nullable
        String createdAt() {
            return this.createdAt;
        }

        public @Nullable
        String updatedAt() {
            return this.updatedAt;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], _id);
                    writer.writeString($responseFields[2], date);
                    writer.writeString($responseFields[3], action);
                    writer.writeString($responseFields[4], dealer);
                    writer.writeString($responseFields[5], dealerSapNumber);
                    writer.writeString($responseFields[6], comment);
                    writer.writeDouble($responseFields[7], operationDuration);
                    // As in the Variables marshaller, the enum is written as its rawValue string,
                    // and null stays null.
                    writer.writeString($responseFields[8], operationDurationUnit != null ? operationDurationUnit.rawValue() : null);
                    writer.writeBoolean($responseFields[9], isManual);
                    writer.writeString($responseFields[10], createdAt);
                    writer.writeString($responseFields[11], updatedAt);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data1{"
                        + "__typename=" + __typename + ", "
                        + "_id=" + _id + ", "
                        + "date=" + date + ", "
                        + "action=" + action + ", "
                        + "dealer=" + dealer + ", "
                        + "dealerSapNumber=" + dealerSapNumber + ", "
                        + "comment=" + comment + ", "
                        + "operationDuration=" + operationDuration + ", "
                        + "operationDurationUnit=" + operationDurationUnit + ", "
                        + "isManual=" + isManual + ", "
                        + "createdAt=" + createdAt + ", "
                        + "updatedAt=" + updatedAt
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateServiceHistoryEntryMutation.Data1) {
                UpdateServiceHistoryEntryMutation.Data1 that = (UpdateServiceHistoryEntryMutation.Data1) o;
                // Compares all twelve fields: __typename and _id directly, since they are never
                // null, and the rest null-safely. operationDuration uses Double.equals, so two NaN
                // values are equal and 0.0 differs from -0.0.
                return this.__typename.equals(that.__typename)
                 && this._id.equals(that._id)
                 && ((this.date == null) ? (that.date == null) : this.date.equals(that.date))
                 && ((this.action == null) ? (that.action == null) : this.action.equals(that.action))
                 && ((this.dealer == null) ? (that.dealer == null) : this.dealer.equals(that.dealer))
                 && ((this.dealerSapNumber == null) ? (that.dealerSapNumber == null) : this.dealerSapNumber.equals(that.dealerSapNumber))
                 && ((this.comment == null) ? (that.comment == null) : this.comment.equals(that.comment))
                 && ((this.operationDuration == null) ? (that.operationDuration == null) : this.operationDuration.equals(that.operationDuration))
                 && ((this.operationDurationUnit == null) ? (that.operationDurationUnit == null) : this.operationDurationUnit.equals(that.operationDurationUnit))
                 && ((this.isManual == null) ? (that.isManual == null) : this.isManual.equals(that.isManual))
                 && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
                 && ((this.updatedAt == null) ? (that.updatedAt == null) : this.updatedAt.equals(that.updatedAt));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The same fold as in the outer classes, over twelve fields in declaration order.
            // Double and Boolean use their own hashCode, so Boolean.TRUE adds 1231, Boolean.FALSE
            // adds 1237 and a null field adds 0.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= _id.hashCode();
                h *= 1000003;
                h ^= (date == null) ? 0 : date.hashCode();
                h *= 1000003;
                h ^= (action == null) ? 0 : action.hashCode();
                h *= 1000003;
                h ^= (dealer == null) ? 0 : dealer.hashCode();
                h *= 1000003;
                h ^= (dealerSapNumber == null) ? 0 : dealerSapNumber.hashCode();
                h *= 1000003;
                h ^= (comment == null) ? 0 : comment.hashCode();
                h *= 1000003;
                h ^= (operationDuration == null) ? 0 : operationDuration.hashCode();
                h *= 1000003;
                h ^= (operationDurationUnit == null) ? 0 : operationDurationUnit.hashCode();
                h *= 1000003;
                h ^= (isManual == null) ? 0 : isManual.hashCode();
                h *= 1000003;
                h ^= (createdAt == null) ? 0 : createdAt.hashCode();
                h *= 1000003;
                h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds no state and no nested mapper, since Data1 has no object-typed fields.
         */
        public static final class Mapper implements ResponseFieldMapper<UpdateServiceHistoryEntryMutation.Data1> {

            @Override
            public UpdateServiceHistoryEntryMutation.Data1 map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String _id = reader.readString($responseFields[1]);
                final String date = reader.readString($responseFields[2]);
                final String action = reader.readString($responseFields[3]);
                final String dealer = reader.readString($responseFields[4]);
                final String dealerSapNumber = reader.readString($responseFields[5]);
                final String comment = reader.readString($responseFields[6]);
                final Double operationDuration = reader.readDouble($responseFields[7]);
                // The unit is read as a plain string and converted only when present. A missing
                // unit skips safeValueOf and stays null.
                final String operationDurationUnitStr = reader.readString($responseFields[8]);
                final OperationDurationUnit operationDurationUnit;
                if (operationDurationUnitStr != null) {
                    operationDurationUnit = OperationDurationUnit.safeValueOf(operationDurationUnitStr);
                } else {
                    operationDurationUnit = null;
                }
                final Boolean isManual = reader.readBoolean($responseFields[9]);
                final String createdAt = reader.readString($responseFields[10]);
                final String updatedAt = reader.readString($responseFields[11]);
                // If _id or __typename came back null, the constructor throws here, after every
                // field has been read.
                return new UpdateServiceHistoryEntryMutation.Data1(__typename, _id, date, action, dealer, dealerSapNumber, comment, operationDuration, operationDurationUnit, isManual, createdAt, updatedAt);
            }
        }
    }

}
