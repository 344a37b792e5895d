/*
 * Defines one GraphQL write, UpdateConnectivityUnitOffroad, which updates the connectivity unit offroad
 * (CUO) of one bike at the backend from a CuoInput (firmware version, hardware version, data
 * matrix code); the answer gives the stored unit with its timestamps, a status and a message.
 * Written in the form of the Apollo 2 Java codegen, like its siblings in this package.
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
import com.veldanix.mob.type.CuoInput;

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
 * Builds the GraphQL mutation that sends a bike id and a CuoInput to updateConnectivityUnitOffroad
 * and turns the JSON answer back into typed objects. Callers get an instance from the constructor
 * or from Builder, and both reject null inputs. Variables holds the two inputs and writes them
 * into a request body composed around QUERY_DOCUMENT. On the way back, every parse overload goes
 * through Apollo's parser, which starts at Data.Mapper and descends through
 * UpdateConnectivityUnitOffroad.Mapper to Data1.Mapper, each reading the fields listed in its own
 * $responseFields array. The result objects are immutable and cache their toString and hashCode
 * after first use.
 */
public final class UpdateConnectivityUnitOffroadMutation implements Mutation<UpdateConnectivityUnitOffroadMutation.Data, UpdateConnectivityUnitOffroadMutation.Data, UpdateConnectivityUnitOffroadMutation.Variables> {
    /**
     * Fixed identifier handed out by operationId(); it is kept as a literal and nothing in this
     * class computes it from QUERY_DOCUMENT.
     */
    public static final String OPERATION_ID = "1111eb8d3e86a1279430479c8bff4307bb66f062725cf0b6b66f58efd7805c5b";

    /**
     * Minified once at class load. Both variables are non-null GraphQL types, matching the
     * constructor's null checks. Each object level selects __typename because the mappers below
     * read it as a required field. Every field selected here needs a matching entry in the
     * $responseFields array of Data, UpdateConnectivityUnitOffroad or Data1, at the index that the
     * marshaller and the mapper use.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation UpdateConnectivityUnitOffroad($bikeId: String!, $connectivityUnitOffroad: CuoInput!) {\n" +
            "  updateConnectivityUnitOffroad(bikeId: $bikeId, connectivityUnitOffroad: $connectivityUnitOffroad) {\n" +
            "    __typename\n" +
            "    status\n" +
            "    message\n" +
            "    data {\n" +
            "      __typename\n" +
            "      firmwareVersion\n" +
            "      hardwareVersion\n" +
            "      dataMatrixCode\n" +
            "      createdAt\n" +
            "      updatedAt\n" +
            "    }\n" +
            "  }\n" +
            "}");

    /**
     * One shared instance; name() returns this same object every time, carrying the operation name
     * written in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "UpdateConnectivityUnitOffroad";
        }
    };

    /**
     * Set once in the constructor and never replaced, so variables() returns the same object on
     * every call.
     */
    private final UpdateConnectivityUnitOffroadMutation.Variables variables;

    /**
     * A null bikeId or CuoInput fails here with a message naming the argument, rather than later
     * when the request body is written.
     */
    public UpdateConnectivityUnitOffroadMutation(@NotNull String bikeId, @NotNull CuoInput connectivityUnitOffroad) {
        Utils.checkNotNull(bikeId, "bikeId == null");
        Utils.checkNotNull(connectivityUnitOffroad, "connectivityUnitOffroad == null");
        variables = new UpdateConnectivityUnitOffroadMutation.Variables(bikeId, connectivityUnitOffroad);
    }

    /**
     * Apollo reads the identifier through this method rather than from the constant directly.
     */
    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Data is both the raw and the wrapped type of this operation, so parsed data passes through
     * unchanged.
     */
    @Override
    public UpdateConnectivityUnitOffroadMutation.Data wrapData(UpdateConnectivityUnitOffroadMutation.Data data) {
        return data;
    }

    @Override
    public UpdateConnectivityUnitOffroadMutation.Variables variables() {
        return variables;
    }

    /**
     * Each call creates a new top-level mapper; the parser begins reading the response here and
     * reaches the nested mappers through it.
     */
    @Override
    public ResponseFieldMapper<UpdateConnectivityUnitOffroadMutation.Data> responseFieldMapper() {
        return new UpdateConnectivityUnitOffroadMutation.Data.Mapper();
    }

    /**
     * Every parse overload ends here: Apollo's SimpleOperationResponseParser reads the JSON body
     * and builds Data through the mapper from responseFieldMapper().
     */
    @Override
    public @NotNull
    Response<UpdateConnectivityUnitOffroadMutation.Data> parse(@NotNull BufferedSource source,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<UpdateConnectivityUnitOffroadMutation.Data> parse(@NotNull ByteString byteString,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into a fresh okio Buffer so the overload above can read them as a
        // BufferedSource.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<UpdateConnectivityUnitOffroadMutation.Data> parse(@NotNull BufferedSource source) throws IOException {
        // With no adapters given, the library's default scalar adapters apply; the fields read in
        // this class are only String and Int.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    Response<UpdateConnectivityUnitOffroadMutation.Data> parse(@NotNull ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // The flags pass straight to Apollo's composer: autoPersistQueries asks for the
        // persisted-query form, and withQueryDocument decides whether QUERY_DOCUMENT goes into the
        // body next to the variables.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Default request form: no automatic persisted query, and the full minified document
        // included.
        return composeRequestBody(false, true, scalarTypeAdapters);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody() {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Returns the shared OPERATION_NAME instance rather than a new object.
     */
    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the two inputs one setter at a time. The setters accept anything, including null,
     * and reassigning simply overwrites the earlier value. The checks run only in build(), so an
     * incomplete builder fails there.
     */
    public static final class Builder {
        /**
         * Null until bikeId(...) is called, despite the annotation; build() rejects it if it is
         * still unset.
         */
        private @NotNull
        String bikeId;

        private @NotNull
        CuoInput connectivityUnitOffroad;

        Builder() {
        }

        public Builder bikeId(@NotNull String bikeId) {
            this.bikeId = bikeId;
            return this;
        }

        public Builder connectivityUnitOffroad(@NotNull CuoInput connectivityUnitOffroad) {
            this.connectivityUnitOffroad = connectivityUnitOffroad;
            return this;
        }

        /**
         * If a setter was never called, this throws a NullPointerException naming the field, for
         * example "bikeId == null"; the constructor then checks both values again.
         */
        public UpdateConnectivityUnitOffroadMutation build() {
            Utils.checkNotNull(bikeId, "bikeId == null");
            Utils.checkNotNull(connectivityUnitOffroad, "connectivityUnitOffroad == null");
            return new UpdateConnectivityUnitOffroadMutation(bikeId, connectivityUnitOffroad);
        }
    }

    /**
     * Holds the two input values for one mutation. valueMap() exposes them by variable name, which
     * is how the Variable arguments in Data.$responseFields refer to them. marshaller() writes
     * them into the request body.
     */
    public static final class Variables extends Operation.Variables {
        private final @NotNull
        String bikeId;

        private final @NotNull
        CuoInput connectivityUnitOffroad;

        /**
         * Keeps insertion order, so bikeId always precedes connectivityUnitOffroad. It only
         * repeats the two final fields, and transient leaves it out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * There are no null checks here; the only caller in this file is the outer constructor,
         * which has already checked both values.
         */
        Variables(@NotNull String bikeId, @NotNull CuoInput connectivityUnitOffroad) {
            this.bikeId = bikeId;
            this.valueMap.put("bikeId", bikeId);
            this.connectivityUnitOffroad = connectivityUnitOffroad;
            this.valueMap.put("connectivityUnitOffroad", connectivityUnitOffroad);
        }

        public @NotNull
        String bikeId() {
            return bikeId;
        }

        public @NotNull
        CuoInput connectivityUnitOffroad() {
            return connectivityUnitOffroad;
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view of the live map, so callers cannot add or drop variables.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            // Writes bikeId as a string and nests the CuoInput's own marshaller under
            // connectivityUnitOffroad, so the input's inner fields are written by CuoInput, not
            // here.
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("bikeId", bikeId);
                    writer.writeObject("connectivityUnitOffroad", connectivityUnitOffroad != null ? connectivityUnitOffroad.marshaller() : null);
                }
            };
        }
    }

    /**
     * Root of the answer: the single top-level field updateConnectivityUnitOffroad, which may be
     * null.
     */
    public static class Data implements Operation.Data {
        /**
         * The one field takes both of its arguments as Variable references by name, matching the
         * keys in Variables.valueMap(). The true flag marks the field as optional, so a null
         * result object is accepted instead of rejected.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("updateConnectivityUnitOffroad", "updateConnectivityUnitOffroad", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("bikeId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "bikeId")
                                .build())
                        .put("connectivityUnitOffroad", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "connectivityUnitOffroad")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        final @Nullable
        UpdateConnectivityUnitOffroad updateConnectivityUnitOffroad;

        /**
         * Cached toString text. It is volatile so a value written by one thread is visible to
         * others, and because the field it describes is final the cache never goes stale.
         */
        private transient volatile String $toString;

        /**
         * The hash is cached with its own flag in $hashCodeMemoized, so a hash that happens to be
         * 0 is still remembered; the value is stored before the flag, so a reader that sees the
         * flag set also sees the value.
         */
        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(@Nullable UpdateConnectivityUnitOffroad updateConnectivityUnitOffroad) {
            this.updateConnectivityUnitOffroad = updateConnectivityUnitOffroad;
        }

        /**
         * Null when the backend returned no result object.
         */
        public @Nullable
        UpdateConnectivityUnitOffroad updateConnectivityUnitOffroad() {
            return this.updateConnectivityUnitOffroad;
        }

        /**
         * Builds a new marshaller per call that writes this data back in response form, using the
         * same field definition the mapper reads.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null child is written as a null object without calling any marshaller.
                    writer.writeObject($responseFields[0], updateConnectivityUnitOffroad != null ? updateConnectivityUnitOffroad.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Two threads may both build the string at once; they produce the same text, so
            // whichever write lands last changes nothing.
            if ($toString == null) {
                $toString = "Data{"
                        + "updateConnectivityUnitOffroad=" + updateConnectivityUnitOffroad
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpdateConnectivityUnitOffroadMutation.Data) {
                UpdateConnectivityUnitOffroadMutation.Data that = (UpdateConnectivityUnitOffroadMutation.Data) o;
                // Null-aware comparison: two Data objects that both have a null child are equal.
                return ((this.updateConnectivityUnitOffroad == null) ? (that.updateConnectivityUnitOffroad == null) : this.updateConnectivityUnitOffroad.equals(that.updateConnectivityUnitOffroad));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Seeds with 1 and mixes in the child's hash; with a null child, h = 1 * 1000003 =
                // 1000003, and 1000003 ^ 0 leaves 1000003.
                int h = 1;
                h *= 1000003;
                h ^= (updateConnectivityUnitOffroad == null) ? 0 : updateConnectivityUnitOffroad.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Keeps one child mapper instance for reuse and builds a new Data on each call to map.
         */
        public static final class Mapper implements ResponseFieldMapper<UpdateConnectivityUnitOffroadMutation.Data> {
            final UpdateConnectivityUnitOffroadMutation.UpdateConnectivityUnitOffroad.Mapper updateConnectivityUnitOffroadFieldMapper = new UpdateConnectivityUnitOffroadMutation.UpdateConnectivityUnitOffroad.Mapper();

            @Override
            public UpdateConnectivityUnitOffroadMutation.Data map(ResponseReader reader) {
                // The ObjectReader runs only when the field holds an object; a null field yields a
                // null child without reaching the nested mapper.
                final UpdateConnectivityUnitOffroad updateConnectivityUnitOffroad = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateConnectivityUnitOffroad>() {
                    @Override
                    public UpdateConnectivityUnitOffroad read(ResponseReader reader) {
                        return updateConnectivityUnitOffroadFieldMapper.map(reader);
                    }
                });
                return new UpdateConnectivityUnitOffroadMutation.Data(updateConnectivityUnitOffroad);
            }
        }
    }

    /**
     * One result of the mutation: a required __typename plus an optional status code, message and
     * stored unit in data (Data1).
     */
    public static class UpdateConnectivityUnitOffroad {
        /**
         * The marshaller writes and the mapper reads by these indices: 0 __typename, 1 status, 2
         * message, 3 data. The boolean is the optional flag, and it is false only for __typename.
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
         * Only __typename is checked, because the schema requires it; status, message and data
         * stay null when the backend omits them.
         */
        public UpdateConnectivityUnitOffroad(@NotNull String __typename, @Nullable Integer status, @Nullable String message, @Nullable Data1 data) {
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

        /**
         * Writes the four fields back in index order; a null data object is written as null
         * without a nested marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // writeInt takes the boxed Integer, so a null status is written as null.
                    writer.writeInt($responseFields[1], status);
                    writer.writeString($responseFields[2], message);
                    writer.writeObject($responseFields[3], data != null ? data.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "UpdateConnectivityUnitOffroad{"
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
            if (o instanceof UpdateConnectivityUnitOffroadMutation.UpdateConnectivityUnitOffroad) {
                UpdateConnectivityUnitOffroadMutation.UpdateConnectivityUnitOffroad that = (UpdateConnectivityUnitOffroadMutation.UpdateConnectivityUnitOffroad) o;
                // __typename is compared directly because the constructor guarantees it is
                // non-null; the other three fields use null-aware checks.
                return this.__typename.equals(that.__typename)
                 && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
                 && ((this.message == null) ? (that.message == null) : this.message.equals(that.message))
                 && ((this.data == null) ? (that.data == null) : this.data.equals(that.data));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds the four fields in order: start at 1, then for each field multiply by 1000003
            // and XOR in its hash, using 0 for null. With only __typename set, for example, the
            // last three rounds only multiply, in int arithmetic where overflow wraps.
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

        public static final class Mapper implements ResponseFieldMapper<UpdateConnectivityUnitOffroadMutation.UpdateConnectivityUnitOffroad> {
            /**
             * A single child mapper, reused for every data object this mapper reads.
             */
            final UpdateConnectivityUnitOffroadMutation.Data1.Mapper dataFieldMapper = new UpdateConnectivityUnitOffroadMutation.Data1.Mapper();

            @Override
            public UpdateConnectivityUnitOffroadMutation.UpdateConnectivityUnitOffroad map(ResponseReader reader) {
                // Reads in $responseFields order. A missing __typename comes back as null, and the
                // constructor's check then throws.
                final String __typename = reader.readString($responseFields[0]);
                final Integer status = reader.readInt($responseFields[1]);
                final String message = reader.readString($responseFields[2]);
                final Data1 data = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Data1>() {
                    @Override
                    public Data1 read(ResponseReader reader) {
                        return dataFieldMapper.map(reader);
                    }
                });
                return new UpdateConnectivityUnitOffroadMutation.UpdateConnectivityUnitOffroad(__typename, status, message, data);
            }
        }
    }

    /**
     * The stored unit inside the answer: firmwareVersion, hardwareVersion and dataMatrixCode are
     * required, while createdAt and updatedAt are optional and kept as unparsed strings.
     */
    public static class Data1 {
        /**
         * Indices 0 to 5 tie the marshaller's writes to the mapper's reads. false marks the four
         * required strings, and true marks the two timestamps.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("firmwareVersion", "firmwareVersion", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("hardwareVersion", "hardwareVersion", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("dataMatrixCode", "dataMatrixCode", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("createdAt", "createdAt", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("updatedAt", "updatedAt", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        final @NotNull
        String firmwareVersion;

        final @NotNull
        String hardwareVersion;

        final @NotNull
        String dataMatrixCode;

        final @Nullable
        String createdAt;

        final @Nullable
        String updatedAt;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * A response missing firmwareVersion, hardwareVersion or dataMatrixCode fails here with a
         * message naming that field; the timestamps may stay null.
         */
        public Data1(@NotNull String __typename, @NotNull String firmwareVersion, @NotNull String hardwareVersion, @NotNull String dataMatrixCode, @Nullable String createdAt, @Nullable String updatedAt) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.firmwareVersion = Utils.checkNotNull(firmwareVersion, "firmwareVersion == null");
            this.hardwareVersion = Utils.checkNotNull(hardwareVersion, "hardwareVersion == null");
            this.dataMatrixCode = Utils.checkNotNull(dataMatrixCode, "dataMatrixCode == null");
            this.createdAt = createdAt;
            this.updatedAt = updatedAt;
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public @NotNull
        String firmwareVersion() {
            return this.firmwareVersion;
        }

        public @NotNull
        String hardwareVersion() {
            return this.hardwareVersion;
        }

        public @NotNull
        String dataMatrixCode() {
            return this.dataMatrixCode;
        }

        public @Nullable
        String createdAt() {
            return this.createdAt;
        }

        public @Nullable
        String updatedAt() {
            return this.updatedAt;
        }

        /**
         * Writes all six fields by index, with absent timestamps written as null values.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], firmwareVersion);
                    writer.writeString($responseFields[2], hardwareVersion);
                    writer.writeString($responseFields[3], dataMatrixCode);
                    writer.writeString($responseFields[4], createdAt);
                    writer.writeString($responseFields[5], updatedAt);
                }
            };
        }

        /**
         * Built on first call and cached; the text lists all six fields, with null timestamps
         * printed as "null".
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data1{"
                        + "__typename=" + __typename + ", "
                        + "firmwareVersion=" + firmwareVersion + ", "
                        + "hardwareVersion=" + hardwareVersion + ", "
                        + "dataMatrixCode=" + dataMatrixCode + ", "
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
            if (o instanceof UpdateConnectivityUnitOffroadMutation.Data1) {
                UpdateConnectivityUnitOffroadMutation.Data1 that = (UpdateConnectivityUnitOffroadMutation.Data1) o;
                // Required strings compare directly. The nullable timestamps use null-aware
                // checks, so two units that both lack createdAt still match on that field.
                return this.__typename.equals(that.__typename)
                 && this.firmwareVersion.equals(that.firmwareVersion)
                 && this.hardwareVersion.equals(that.hardwareVersion)
                 && this.dataMatrixCode.equals(that.dataMatrixCode)
                 && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
                 && ((this.updatedAt == null) ? (that.updatedAt == null) : this.updatedAt.equals(that.updatedAt));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The same fold over six fields. Two units that differ only in updatedAt, say null in
            // one and set in the other, share the first five rounds and diverge only at the final
            // XOR.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= firmwareVersion.hashCode();
                h *= 1000003;
                h ^= hardwareVersion.hashCode();
                h *= 1000003;
                h ^= dataMatrixCode.hashCode();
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
         * Has no nested mapper because every field of Data1 is a scalar string.
         */
        public static final class Mapper implements ResponseFieldMapper<UpdateConnectivityUnitOffroadMutation.Data1> {

            @Override
            public UpdateConnectivityUnitOffroadMutation.Data1 map(ResponseReader reader) {
                // Reads the six fields in index order, then leaves it to the constructor to reject
                // any missing required value.
                final String __typename = reader.readString($responseFields[0]);
                final String firmwareVersion = reader.readString($responseFields[1]);
                final String hardwareVersion = reader.readString($responseFields[2]);
                final String dataMatrixCode = reader.readString($responseFields[3]);
                final String createdAt = reader.readString($responseFields[4]);
                final String updatedAt = reader.readString($responseFields[5]);
                return new UpdateConnectivityUnitOffroadMutation.Data1(__typename, firmwareVersion, hardwareVersion, dataMatrixCode, createdAt, updatedAt);
            }
        }
    }

}
