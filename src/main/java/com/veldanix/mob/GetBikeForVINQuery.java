/*
 * Defines one GraphQL read, GetBikeForVIN, which asks the backend which vehicle a VIN belongs to:
 * the answer's vehicle info names the VIN and the vehicle's article number. Written in the form of
 * the Apollo 2 Java codegen, like its siblings in this package.
 */
package com.veldanix.mob;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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
 * Ties the GetBikeForVIN document to its one variable and to its response model. Callers build it
 * with a VIN, the Apollo runtime sends composeRequestBody(), and parse runs the reply through
 * Data.Mapper and then VehicleInfo.Mapper. Data is both the raw and the wrapped result type, so
 * wrapData returns its argument unchanged.
 */
public final class GetBikeForVINQuery implements Query<GetBikeForVINQuery.Data, GetBikeForVINQuery.Data, GetBikeForVINQuery.Variables> {
    public static final String OPERATION_ID = "cd27c3292cfd08efa494dd6372a26c11cb91ea80d4d5c3a9f310e82176d9becd";

    /**
     * Minified once, at class load. The selected fields must stay in step with
     * Data.$responseFields and VehicleInfo.$responseFields, because the mappers read the reply by
     * those descriptors and not by this text. A field added only here would be fetched but never
     * read.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query GetBikeForVIN($vin: String!) {\n" +
            "  vehicleInfo(vin: $vin) {\n" +
            "    __typename\n" +
            "    vin\n" +
            "    articleNumber\n" +
            "  }\n" +
            "}");

    /**
     * One shared instance, handed out by name() for every query object of this type.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetBikeForVIN";
        }
    };

    private final GetBikeForVINQuery.Variables variables;

    /**
     * The null check runs before anything else, so a query never exists without its required $vin.
     * After this the VIN lives only inside Variables.
     */
    public GetBikeForVINQuery(@NotNull String vin) {
        Utils.checkNotNull(vin, "vin == null");
        variables = new GetBikeForVINQuery.Variables(vin);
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
    public GetBikeForVINQuery.Data wrapData(GetBikeForVINQuery.Data data) {
        return data;
    }

    @Override
    public GetBikeForVINQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<GetBikeForVINQuery.Data> responseFieldMapper() {
        // Returns a new mapper on each call. The mapper holds its own nested VehicleInfo mapper,
        // so separate parses share no mapper state.
        return new GetBikeForVINQuery.Data.Mapper();
    }

    @Override
    public @NotNull
    Response<GetBikeForVINQuery.Data> parse(@NotNull BufferedSource source,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Every parse overload ends here. The ByteString forms wrap their bytes in an okio Buffer,
        // and the forms without adapters pass ScalarTypeAdapters.DEFAULT.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<GetBikeForVINQuery.Data> parse(@NotNull ByteString byteString,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<GetBikeForVINQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    Response<GetBikeForVINQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // The two flags tell the composer which parts of this operation (document text, id,
        // variables) go into the body it builds.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Defaults to no automatic persisted queries and includes the document text, so the full
        // query text goes into the body.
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
     * A fluent way to call the constructor. vin stays null until vin(...) is called, and build()
     * throws if it is still null. The constructor then checks it a second time.
     */
    public static final class Builder {
        private @NotNull
        String vin;

        Builder() {
        }

        public Builder vin(@NotNull String vin) {
            this.vin = vin;
            return this;
        }

        public GetBikeForVINQuery build() {
            Utils.checkNotNull(vin, "vin == null");
            return new GetBikeForVINQuery(vin);
        }
    }

    /**
     * Holds the operation's input. The VIN is stored twice: in the vin field, which the marshaller
     * writes, and in valueMap, which valueMap() exposes. Both are set only in the constructor, so
     * the two always hold the same value.
     */
    public static final class Variables extends Operation.Variables {
        private final @NotNull
        String vin;

        /**
         * Insertion-ordered, so valueMap() lists its keys in the order the constructor put them.
         * It is transient, so Java serialization leaves it out.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(@NotNull String vin) {
            this.vin = vin;
            this.valueMap.put("vin", vin);
        }

        public @NotNull
        String vin() {
            return vin;
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view over the internal map, not a copy. Callers cannot add or remove
            // entries through it.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The key must match $vin in QUERY_DOCUMENT and the variableName bound in
                    // Data.$responseFields.
                    writer.writeString("vin", vin);
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * Describes the single root field for both reading and writing. vehicleInfo is an object
         * whose vin argument is bound to the variable named vin, not to a literal. It is declared
         * nullable (true) and has no conditions.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("vehicleInfo", "vehicleInfo", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("vin", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "vin")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        final @Nullable
        VehicleInfo vehicleInfo;

        /**
         * These three fields cache toString and hashCode. All data fields are final, so threads
         * that race on first use compute equal values. $hashCodeMemoized is a volatile written
         * after $hashCode, so a reader that sees true also sees the stored hash.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(@Nullable VehicleInfo vehicleInfo) {
            this.vehicleInfo = vehicleInfo;
        }

        public @Nullable
        VehicleInfo vehicleInfo() {
            return this.vehicleInfo;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject($responseFields[0], vehicleInfo != null ? vehicleInfo.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "vehicleInfo=" + vehicleInfo
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetBikeForVINQuery.Data) {
                GetBikeForVINQuery.Data that = (GetBikeForVINQuery.Data) o;
                // Null-aware: two Data with no vehicleInfo are equal. Otherwise VehicleInfo.equals
                // decides.
                return ((this.vehicleInfo == null) ? (that.vehicleInfo == null) : this.vehicleInfo.equals(that.vehicleInfo));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed once. With vehicleInfo null the result is 1 * 1000003 ^ 0 = 1000003.
            // Otherwise the VehicleInfo hash is XORed into 1000003.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (vehicleInfo == null) ? 0 : vehicleInfo.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetBikeForVINQuery.Data> {
            final GetBikeForVINQuery.VehicleInfo.Mapper vehicleInfoFieldMapper = new GetBikeForVINQuery.VehicleInfo.Mapper();

            @Override
            public GetBikeForVINQuery.Data map(ResponseReader reader) {
                // The reader finds vehicleInfo by $responseFields[0] and passes the nested
                // object's reader to vehicleInfoFieldMapper. The result may be null, since the
                // field is declared nullable.
                final VehicleInfo vehicleInfo = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<VehicleInfo>() {
                    @Override
                    public VehicleInfo read(ResponseReader reader) {
                        return vehicleInfoFieldMapper.map(reader);
                    }
                });
                return new GetBikeForVINQuery.Data(vehicleInfo);
            }
        }
    }

    public static class VehicleInfo {
        /**
         * The marshaller and the mapper below both use this index order. The false flag on
         * __typename and articleNumber marks them as required, while vin may be null.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("vin", "vin", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("articleNumber", "articleNumber", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        final @Nullable
        String vin;

        final @NotNull
        String articleNumber;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * A reply that lacks __typename or articleNumber fails here, so every VehicleInfo holds
         * both. vin is stored as given.
         */
        public VehicleInfo(@NotNull String __typename, @Nullable String vin, @NotNull String articleNumber) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.vin = vin;
            this.articleNumber = Utils.checkNotNull(articleNumber, "articleNumber == null");
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public @Nullable
        String vin() {
            return this.vin;
        }

        public @NotNull
        String articleNumber() {
            return this.articleNumber;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes in the same index order the mapper reads.
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], vin);
                    writer.writeString($responseFields[2], articleNumber);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "VehicleInfo{"
                        + "__typename=" + __typename + ", "
                        + "vin=" + vin + ", "
                        + "articleNumber=" + articleNumber
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetBikeForVINQuery.VehicleInfo) {
                GetBikeForVINQuery.VehicleInfo that = (GetBikeForVINQuery.VehicleInfo) o;
                // __typename and articleNumber are compared directly, because the constructor has
                // ruled out null for them. Only vin needs the null-aware form.
                return this.__typename.equals(that.__typename)
                 && ((this.vin == null) ? (that.vin == null) : this.vin.equals(that.vin))
                 && this.articleNumber.equals(that.articleNumber);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Folds the three fields in declaration order: multiply by 1000003, then XOR in
                // each field's hash. A null vin contributes 0 after its multiply. Int overflow
                // simply wraps.
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (vin == null) ? 0 : vin.hashCode();
                h *= 1000003;
                h ^= articleNumber.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetBikeForVINQuery.VehicleInfo> {

            @Override
            public GetBikeForVINQuery.VehicleInfo map(ResponseReader reader) {
                // Reads the three strings by their descriptors. If the reader returns null for
                // __typename or articleNumber, the constructor throws NullPointerException.
                final String __typename = reader.readString($responseFields[0]);
                final String vin = reader.readString($responseFields[1]);
                final String articleNumber = reader.readString($responseFields[2]);
                return new GetBikeForVINQuery.VehicleInfo(__typename, vin, articleNumber);
            }
        }
    }

}
