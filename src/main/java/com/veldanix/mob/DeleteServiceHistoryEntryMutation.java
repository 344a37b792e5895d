/*
 * Defines one GraphQL write, DeleteServiceHistoryEntry, which removes one entry of a bike's service
 * history at the backend; the answer gives a status and a message. Written in the form of the
 * Apollo 2 Java codegen, like its siblings in this package.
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
 * Bundles one delete request for a bike's service history entry. The constructor fixes the two ids
 * into Variables. The composeRequestBody methods hand this object to OperationRequestBodyComposer,
 * which takes the ids from Variables.marshaller. The parse methods pass the reply to
 * SimpleOperationResponseParser, which builds a Data through the Mapper returned by
 * responseFieldMapper. Data serves as both the raw and the wrapped result type, so no conversion
 * step sits between parsing and the caller.
 */
public final class DeleteServiceHistoryEntryMutation implements Mutation<DeleteServiceHistoryEntryMutation.Data, DeleteServiceHistoryEntryMutation.Data, DeleteServiceHistoryEntryMutation.Variables> {
    /**
     * Fixed identifier for this operation, returned by operationId() and read from there by the
     * request composer. Leave the string as it is; nothing in this class computes or checks it.
     */
    public static final String OPERATION_ID = "becd68a37763f4098e50d0e6d491f39c1e2f5abb389f13ac0503eae6c8879966";

    /**
     * The text is minified once, when the class loads. The field names in the selection must stay
     * equal to the response names in the $responseFields arrays below, because the readers look up
     * each value by those names.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation DeleteServiceHistoryEntry($bikeId: String!, $serviceHistoryEntryId: String!) {\n" +
            "  deleteServiceHistoryEntry(bikeId: $bikeId, serviceHistoryEntryId: $serviceHistoryEntryId) {\n" +
            "    __typename\n" +
            "    status\n" +
            "    message\n" +
            "  }\n" +
            "}");

    /**
     * A single shared instance, since the name never varies.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "DeleteServiceHistoryEntry";
        }
    };

    private final DeleteServiceHistoryEntryMutation.Variables variables;

    /**
     * Both ids are checked here, so a null fails at construction with the given message rather
     * than later, when the request is written.
     */
    public DeleteServiceHistoryEntryMutation(@NotNull String bikeId, @NotNull String serviceHistoryEntryId) {
        Utils.checkNotNull(bikeId, "bikeId == null");
        Utils.checkNotNull(serviceHistoryEntryId, "serviceHistoryEntryId == null");
        variables = new DeleteServiceHistoryEntryMutation.Variables(bikeId, serviceHistoryEntryId);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public DeleteServiceHistoryEntryMutation.Data wrapData(DeleteServiceHistoryEntryMutation.Data data) {
        return data;
    }

    @Override
    public DeleteServiceHistoryEntryMutation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<DeleteServiceHistoryEntryMutation.Data> responseFieldMapper() {
        // Returns a new Mapper on each call. That Mapper builds and holds its own nested
        // DeleteServiceHistoryEntry mapper.
        return new DeleteServiceHistoryEntryMutation.Data.Mapper();
    }

    @Override
    public @NotNull
    Response<DeleteServiceHistoryEntryMutation.Data> parse(@NotNull BufferedSource source,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Every parse overload ends here. The parser reads the JSON reply and applies the Mapper
        // from responseFieldMapper() to the data part.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<DeleteServiceHistoryEntryMutation.Data> parse(@NotNull ByteString byteString,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an okio Buffer, so byte input takes the same BufferedSource path
        // as stream input.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<DeleteServiceHistoryEntryMutation.Data> parse(@NotNull BufferedSource source) throws IOException {
        // DEFAULT adapters are enough here, because the operation uses only the built-in String
        // and Int types.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    Response<DeleteServiceHistoryEntryMutation.Data> parse(@NotNull ByteString byteString) throws IOException {
        // Delegates to the ByteString overload above, which wraps the bytes and parses them with
        // DEFAULT adapters.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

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
        // False and true ask the composer for a plain request that includes the full query text,
        // not the persisted-query form.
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

    /**
     * Both fields start as null and the setters accept any value. The null checks run only in
     * build(), so forgetting a setter fails there, not earlier.
     */
    public static final class Builder {
        private @NotNull
        String bikeId;

        private @NotNull
        String serviceHistoryEntryId;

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

        /**
         * The checks repeat those in the constructor, so a failure names the missing field before
         * any object is made.
         */
        public DeleteServiceHistoryEntryMutation build() {
            Utils.checkNotNull(bikeId, "bikeId == null");
            Utils.checkNotNull(serviceHistoryEntryId, "serviceHistoryEntryId == null");
            return new DeleteServiceHistoryEntryMutation(bikeId, serviceHistoryEntryId);
        }
    }

    /**
     * Holds the ids in two forms: the fields feed marshaller(), and valueMap feeds valueMap().
     * Both use the keys bikeId and serviceHistoryEntryId, which must match the $-variables in
     * QUERY_DOCUMENT.
     */
    public static final class Variables extends Operation.Variables {
        private final @NotNull
        String bikeId;

        private final @NotNull
        String serviceHistoryEntryId;

        /**
         * LinkedHashMap keeps insertion order, so bikeId always comes before
         * serviceHistoryEntryId. The map is transient and skipped by Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(@NotNull String bikeId, @NotNull String serviceHistoryEntryId) {
            this.bikeId = bikeId;
            this.valueMap.put("bikeId", bikeId);
            this.serviceHistoryEntryId = serviceHistoryEntryId;
            this.valueMap.put("serviceHistoryEntryId", serviceHistoryEntryId);
        }

        public @NotNull
        String bikeId() {
            return bikeId;
        }

        public @NotNull
        String serviceHistoryEntryId() {
            return serviceHistoryEntryId;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view, so they cannot change the variables after
            // construction.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the variables in the same order as valueMap. Renaming a key here
                    // without changing the query would leave its variable unset.
                    writer.writeString("bikeId", bikeId);
                    writer.writeString("serviceHistoryEntryId", serviceHistoryEntryId);
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * One entry for the single top-level field. Each argument maps to a reference of kind
         * Variable, so its value comes from the operation's variables by name, not from a literal.
         * The true flag marks the field nullable.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("deleteServiceHistoryEntry", "deleteServiceHistoryEntry", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("bikeId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "bikeId")
                                .build())
                        .put("serviceHistoryEntryId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "serviceHistoryEntryId")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the reply carries null for this field. The Mapper then passes null straight to
         * the constructor.
         */
        final @Nullable
        DeleteServiceHistoryEntry deleteServiceHistoryEntry;

        /**
         * Filled on the first toString() call. Since every field is final, the cached text never
         * goes stale.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * Needed apart from $hashCode because a computed hash can itself be 0, which could not be
         * told apart from "not yet computed".
         */
        private transient volatile boolean $hashCodeMemoized;

        public Data(@Nullable DeleteServiceHistoryEntry deleteServiceHistoryEntry) {
            this.deleteServiceHistoryEntry = deleteServiceHistoryEntry;
        }

        public @Nullable
        DeleteServiceHistoryEntry deleteServiceHistoryEntry() {
            return this.deleteServiceHistoryEntry;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null entry makes the writer emit null for the field instead of calling a
                    // nested marshaller.
                    writer.writeObject($responseFields[0], deleteServiceHistoryEntry != null ? deleteServiceHistoryEntry.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "deleteServiceHistoryEntry=" + deleteServiceHistoryEntry
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof DeleteServiceHistoryEntryMutation.Data) {
                DeleteServiceHistoryEntryMutation.Data that = (DeleteServiceHistoryEntryMutation.Data) o;
                // Null-safe comparison: two Data objects that both hold no entry count as equal.
                return ((this.deleteServiceHistoryEntry == null) ? (that.deleteServiceHistoryEntry == null) : this.deleteServiceHistoryEntry.equals(that.deleteServiceHistoryEntry));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Worked case for a null entry: 1 times 1000003 gives 1000003, and XOR with 0
                // leaves 1000003.
                int h = 1;
                h *= 1000003;
                h ^= (deleteServiceHistoryEntry == null) ? 0 : deleteServiceHistoryEntry.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * One nested mapper is created per Mapper and reused for every read made through it.
         */
        public static final class Mapper implements ResponseFieldMapper<DeleteServiceHistoryEntryMutation.Data> {
            final DeleteServiceHistoryEntryMutation.DeleteServiceHistoryEntry.Mapper deleteServiceHistoryEntryFieldMapper = new DeleteServiceHistoryEntryMutation.DeleteServiceHistoryEntry.Mapper();

            @Override
            public DeleteServiceHistoryEntryMutation.Data map(ResponseReader reader) {
                // The nested ObjectReader is given a reader scoped to the object, and hands it to
                // the nested mapper to read __typename, status and message.
                final DeleteServiceHistoryEntry deleteServiceHistoryEntry = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<DeleteServiceHistoryEntry>() {
                    @Override
                    public DeleteServiceHistoryEntry read(ResponseReader reader) {
                        return deleteServiceHistoryEntryFieldMapper.map(reader);
                    }
                });
                return new DeleteServiceHistoryEntryMutation.Data(deleteServiceHistoryEntry);
            }
        }
    }

    public static class DeleteServiceHistoryEntry {
        /**
         * The array positions 0, 1 and 2 are used by both the marshaller and the Mapper.
         * Reordering the entries would swap the values those two read and write. Only __typename
         * is declared non-nullable (false); status and message may be null.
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

        public DeleteServiceHistoryEntry(@NotNull String __typename, @Nullable Integer status, @Nullable String message) {
            // __typename is the one required value. If the reader returns null for it,
            // construction fails here and the whole mapping fails with it.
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
                    // A null status is written as null. The Integer is never unboxed, so a null
                    // here does not throw.
                    writer.writeInt($responseFields[1], status);
                    writer.writeString($responseFields[2], message);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "DeleteServiceHistoryEntry{"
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
            if (o instanceof DeleteServiceHistoryEntryMutation.DeleteServiceHistoryEntry) {
                DeleteServiceHistoryEntryMutation.DeleteServiceHistoryEntry that = (DeleteServiceHistoryEntryMutation.DeleteServiceHistoryEntry) o;
                // __typename is compared directly because the constructor guarantees it is
                // non-null. status and message need the null-safe form.
                return this.__typename.equals(that.__typename)
                 && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
                 && ((this.message == null) ? (that.message == null) : this.message.equals(that.message));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Each field in turn multiplies the running value by 1000003 and XORs in its own
                // hash, with 0 standing in for a null. For example, status null and message null
                // leave h equal to ((1000003 ^ t) * 1000003) * 1000003, where t is the hash of
                // __typename.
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

        public static final class Mapper implements ResponseFieldMapper<DeleteServiceHistoryEntryMutation.DeleteServiceHistoryEntry> {

            @Override
            public DeleteServiceHistoryEntryMutation.DeleteServiceHistoryEntry map(ResponseReader reader) {
                // Reads the fields in declaration order and passes them unchanged to the
                // constructor. Its __typename null check is the only validation made.
                final String __typename = reader.readString($responseFields[0]);
                final Integer status = reader.readInt($responseFields[1]);
                final String message = reader.readString($responseFields[2]);
                return new DeleteServiceHistoryEntryMutation.DeleteServiceHistoryEntry(__typename, status, message);
            }
        }
    }

}
