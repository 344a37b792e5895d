/*
 * Defines one GraphQL write, AddGarage, which creates the garage of the rider who bears the
 * request's token; the answer gives the new garage's id. Written in the form of the Apollo 2 Java
 * codegen, like its siblings in this package.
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
 * The mutation has no variables, and its Data type serves as both raw and wrapped result. Requests
 * are built from QUERY_DOCUMENT and OPERATION_ID, and answers are mapped by the nested Mapper
 * classes.
 */
public final class AddGarageMutation implements Mutation<AddGarageMutation.Data, AddGarageMutation.Data, Operation.Variables> {
    /**
     * Returned by operationId(), and the key under which a persisted-query request names this
     * operation.
     */
    public static final String OPERATION_ID = "5eaceca97272654055da1eb6a679dfb687060b60970f4874276a8e1537eb42ae";

    /**
     * Minified once at class load; queryDocument() returns this text, which request bodies carry
     * when the document is included.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation AddGarage {\n" +
            "  addGarage {\n" +
            "    __typename\n" +
            "    _id\n" +
            "  }\n" +
            "}");

    /**
     * A single shared instance returned by name(), and always reports AddGarage.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "AddGarage";
        }
    };

    /**
     * The operation declares no variables, so the shared empty set is used.
     */
    private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

    public AddGarageMutation() {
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
     * Data is already the result type, so it is returned unchanged.
     */
    @Override
    public AddGarageMutation.Data wrapData(AddGarageMutation.Data data) {
        return data;
    }

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    /**
     * A fresh Mapper per call. It reads the top-level addGarage object and delegates the nested
     * fields to AddGarage.Mapper.
     */
    @Override
    public ResponseFieldMapper<AddGarageMutation.Data> responseFieldMapper() {
        return new AddGarageMutation.Data.Mapper();
    }

    /**
     * The main parse path; the other parse overloads all funnel into it.
     */
    @Override
    public @NotNull
    Response<AddGarageMutation.Data> parse(@NotNull BufferedSource source,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<AddGarageMutation.Data> parse(@NotNull ByteString byteString,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an okio Buffer so they can be read as a BufferedSource.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    /**
     * Uses the default scalar adapters, which is enough because the document holds only strings.
     */
    @Override
    public @NotNull
    Response<AddGarageMutation.Data> parse(@NotNull BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    Response<AddGarageMutation.Data> parse(@NotNull ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // The flags choose between sending the full document and the persisted-query form keyed by
        // OPERATION_ID.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Persisted queries off, and the document included: the plain form used by the shorter
        // overloads.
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

    /**
     * The top level of the answer: one object that may be absent.
     */
    public static class Data implements Operation.Data {
        /**
         * Marked optional, which matches the nullable field and the null check in marshaller.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("addGarage", "addGarage", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @Nullable
        AddGarage addGarage;

        /**
         * Caches for toString and hashCode. They are transient, so they are not serialized, and
         * volatile, so a computed value is visible to other threads.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * Needed because 0 is a valid hash and cannot mark the hash as missing.
         */
        private transient volatile boolean $hashCodeMemoized;

        public Data(@Nullable AddGarage addGarage) {
            this.addGarage = addGarage;
        }

        public @Nullable
        AddGarage addGarage() {
            return this.addGarage;
        }

        /**
         * Writes the object under the same field definition used to read it. A missing garage is
         * written as null rather than skipped.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject($responseFields[0], addGarage != null ? addGarage.marshaller() : null);
                }
            };
        }

        /**
         * Built on the first call and reused, which works because the fields are final.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "addGarage=" + addGarage
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AddGarageMutation.Data) {
                AddGarageMutation.Data that = (AddGarageMutation.Data) o;
                // Two Data values with no garage are equal, and otherwise the nested
                // AddGarage.equals decides.
                return ((this.addGarage == null) ? (that.addGarage == null) : this.addGarage.equals(that.addGarage));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // If two threads race here, both compute the same value from final fields and store
            // it.
            if (!$hashCodeMemoized) {
                int h = 1;
                // Starts at 1 times 1000003 = 1000003, then XORs the garage's hash. A null garage
                // therefore gives 1000003.
                h *= 1000003;
                h ^= (addGarage == null) ? 0 : addGarage.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one nested mapper and reuses it for each read.
         */
        public static final class Mapper implements ResponseFieldMapper<AddGarageMutation.Data> {
            final AddGarageMutation.AddGarage.Mapper addGarageFieldMapper = new AddGarageMutation.AddGarage.Mapper();

            @Override
            public AddGarageMutation.Data map(ResponseReader reader) {
                // The reader calls the callback only for the object's contents. Its result, or a
                // null from the reader, goes straight into Data.
                final AddGarage addGarage = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<AddGarage>() {
                    @Override
                    public AddGarage read(ResponseReader reader) {
                        return addGarageFieldMapper.map(reader);
                    }
                });
                return new AddGarageMutation.Data(addGarage);
            }
        }
    }

    /**
     * The created garage as answered: its GraphQL type name and its id, both required.
     */
    public static class AddGarage {
        /**
         * Both fields are declared non-optional, and the order here is the order Mapper reads and
         * marshaller writes them.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("_id", "_id", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        final @NotNull
        String _id;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Each null argument is rejected with its message, so every instance holds both strings.
         */
        public AddGarage(@NotNull String __typename, @NotNull String _id) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this._id = Utils.checkNotNull(_id, "_id == null");
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public @NotNull
        String _id() {
            return this._id;
        }

        /**
         * Writes __typename then _id, at the same indexes Mapper reads.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], _id);
                }
            };
        }

        /**
         * Cached on the first call, like Data's toString.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AddGarage{"
                        + "__typename=" + __typename + ", "
                        + "_id=" + _id
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AddGarageMutation.AddGarage) {
                AddGarageMutation.AddGarage that = (AddGarageMutation.AddGarage) o;
                // Both strings are non-null after the constructor, so no null checks are needed.
                return this.__typename.equals(that.__typename)
                 && this._id.equals(that._id);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same scheme as Data, over two fields: h = (1000003 ^ hash(__typename)) * 1000003 ^
            // hash(_id), with int overflow wrapping around.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= _id.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Stateless, reading the two strings in field order.
         */
        public static final class Mapper implements ResponseFieldMapper<AddGarageMutation.AddGarage> {

            @Override
            public AddGarageMutation.AddGarage map(ResponseReader reader) {
                // A null from the reader here makes the constructor throw, so a missing required
                // field fails the whole parse.
                final String __typename = reader.readString($responseFields[0]);
                final String _id = reader.readString($responseFields[1]);
                return new AddGarageMutation.AddGarage(__typename, _id);
            }
        }
    }

}
