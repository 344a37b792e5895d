/*
 * Describes one GraphQL mutation for the Apollo client: it sends an app id, a mobile device id and
 * a device token, and reads back the stored record's __typename, _id, userId and updatedAt.
 * Callers create it through the constructor or through Builder, and both reject null arguments.
 * Variables holds the three strings in a map and writes them through its marshaller when a request
 * body is composed. Parsing goes through SimpleOperationResponseParser, which uses Data.Mapper,
 * which in turn hands the nested object to AddDeviceToken.Mapper. Both result classes can marshal
 * themselves back and cache their toString and hashCode.
 */
package com.veldanix.mob;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddDeviceTokenMutation implements Mutation<AddDeviceTokenMutation.Data, AddDeviceTokenMutation.Data, AddDeviceTokenMutation.Variables> {
    /**
     * operationId returns this same literal rather than this constant, so changing one means
     * changing the other.
     */
    public static final String OPERATION_ID = "60c99afa0456f2f105308b7e85749c666f1d2af7839b278e7996e53e634441f3";
    /**
     * The variable names declared here must match the keys written by Variables and the argument
     * names in Data.$responseFields, or the server will not bind them.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation AddDeviceToken($appId: String!, $mobileDeviceId: String!, $deviceToken: String!) {\n  addDeviceToken(appId: $appId, mobileDeviceId: $mobileDeviceId, deviceToken: $deviceToken) {\n    __typename\n    _id\n    userId\n    updatedAt\n  }\n}");
    /**
     * Anonymous implementation whose only job is to report the operation's name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override // com.apollographql.apollo.api.OperationName
        public String name() {
            return "AddDeviceToken";
        }
    };
    /**
     * Assigned once in the constructor from already null-checked arguments, so it is never null
     * afterwards.
     */
    private final Variables variables;

    @Override // com.apollographql.apollo.api.Operation
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override // com.apollographql.apollo.api.Operation
    public String operationId() {
        return "60c99afa0456f2f105308b7e85749c666f1d2af7839b278e7996e53e634441f3";
    }

    @Override // com.apollographql.apollo.api.Operation
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    public static final class Variables extends Operation.Variables {
        @NotNull
        private final String appId;
        @NotNull
        private final String deviceToken;
        @NotNull
        private final String mobileDeviceId;
        /**
         * Insertion-ordered, so valueMap yields appId, mobileDeviceId, deviceToken in that order.
         * Transient keeps it out of default Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Called from the outer constructor after its null checks, which is why the fields can be
         * stored without checking again here.
         */
        Variables(@NotNull String appId, @NotNull String mobileDeviceId, @NotNull String deviceToken) {
            this.appId = appId;
            this.mobileDeviceId = mobileDeviceId;
            this.deviceToken = deviceToken;
            this.valueMap.put("appId", appId);
            this.valueMap.put("mobileDeviceId", mobileDeviceId);
            this.valueMap.put("deviceToken", deviceToken);
        }

        @NotNull
        public String appId() {
            return this.appId;
        }

        @NotNull
        public String mobileDeviceId() {
            return this.mobileDeviceId;
        }

        @NotNull
        public String deviceToken() {
            return this.deviceToken;
        }

        @Override // com.apollographql.apollo.api.Operation.Variables
        public Map<String, Object> valueMap() {
            // Returns a read-only view of the live map, so callers cannot change the values that
            // will be sent.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override // com.apollographql.apollo.api.Operation.Variables
        public InputFieldMarshaller marshaller() {
            // Writes the three values as strings under the names declared in the query document; a
            // new marshaller is created per call and reads the final fields directly.
            return new InputFieldMarshaller() {
                @Override // com.apollographql.apollo.api.internal.InputFieldMarshaller
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("appId", Variables.this.appId);
                    writer.writeString("mobileDeviceId", Variables.this.mobileDeviceId);
                    writer.writeString("deviceToken", Variables.this.deviceToken);
                }
            };
        }
    }

    /**
     * Each check fails with its message when the argument is null, so a half-specified mutation is
     * rejected before any request is built.
     */
    public AddDeviceTokenMutation(@NotNull String appId, @NotNull String mobileDeviceId, @NotNull String deviceToken) {
        Utils.checkNotNull(appId, "appId == null");
        Utils.checkNotNull(mobileDeviceId, "mobileDeviceId == null");
        Utils.checkNotNull(deviceToken, "deviceToken == null");
        this.variables = new Variables(appId, mobileDeviceId, deviceToken);
    }

    @Override // com.apollographql.apollo.api.Operation
    public Variables variables() {
        return this.variables;
    }

    @Override // com.apollographql.apollo.api.Operation
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a fresh mapper on each call; the parser uses it to turn the response's data
        // object into Data.
        return new Data.Mapper();
    }

    @Override // com.apollographql.apollo.api.Operation
    @NotNull
    public ByteString composeRequestBody() {
        // Uses the defaults: no automatic persisted query, the query document included in the
        // body, and the built-in scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override // com.apollographql.apollo.api.Operation
    @NotNull
    public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Same defaults as above, but with caller-supplied scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override // com.apollographql.apollo.api.Operation
    @NotNull
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override // com.apollographql.apollo.api.Operation
    @NotNull
    public Response<Data> parse(@NotNull BufferedSource source) throws IOException {
        // Delegates with the default scalar adapters; all parse overloads end in
        // SimpleOperationResponseParser.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override // com.apollographql.apollo.api.Operation
    @NotNull
    public Response<Data> parse(@NotNull BufferedSource source, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override // com.apollographql.apollo.api.Operation
    @NotNull
    public Response<Data> parse(@NotNull ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override // com.apollographql.apollo.api.Operation
    @NotNull
    public Response<Data> parse(@NotNull ByteString byteString, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Wraps the bytes in an okio Buffer so both input forms go through the same BufferedSource
        // parser.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    /**
     * Mutable collector for the three arguments. Its fields stay null until set, whatever their
     * annotations say. build repeats the constructor's null checks, so a missing value fails at
     * build time rather than later.
     */
    public static final class Builder {
        @NotNull
        private String appId;
        @NotNull
        private String deviceToken;
        @NotNull
        private String mobileDeviceId;

        /**
         * Package-private, so code outside the package starts from builder().
         */
        Builder() {
        }

        public Builder appId(@NotNull String appId) {
            this.appId = appId;
            return this;
        }

        public Builder mobileDeviceId(@NotNull String mobileDeviceId) {
            this.mobileDeviceId = mobileDeviceId;
            return this;
        }

        public Builder deviceToken(@NotNull String deviceToken) {
            this.deviceToken = deviceToken;
            return this;
        }

        public AddDeviceTokenMutation build() {
            Utils.checkNotNull(this.appId, "appId == null");
            Utils.checkNotNull(this.mobileDeviceId, "mobileDeviceId == null");
            Utils.checkNotNull(this.deviceToken, "deviceToken == null");
            return new AddDeviceTokenMutation(this.appId, this.mobileDeviceId, this.deviceToken);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override // com.apollographql.apollo.api.Operation
    public Data wrapData(Data data) {
        // Data is both the parsed type and the wrapped type, so it is passed through unchanged.
        return data;
    }

    /**
     * Root of the response: holds the single addDeviceToken object, which may be null.
     */
    public static class Data implements Operation.Data {
        @Nullable
        final AddDeviceToken addDeviceToken;
        /**
         * The single field description. It marks addDeviceToken as an object whose three arguments
         * refer, by variable name, to the operation variables of the same names. It is optional
         * (true) and has no conditions. The mapper and the marshaller both refer to it by index 0.
         */
        static final ResponseField[] $responseFields = {ResponseField.forObject("addDeviceToken", "addDeviceToken", new UnmodifiableMapBuilder<String, Object>(3).put("appId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "appId").build()).put("mobileDeviceId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "mobileDeviceId").build()).put("deviceToken", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "deviceToken").build()).build(), true, Collections.emptyList())};
        /**
         * Lazily filled caches; volatile makes a value written by one thread visible to others.
         */
        private transient volatile String $toString;
        private transient volatile int $hashCode = 0;
        private transient volatile boolean $hashCodeMemoized = false;

        public Data(@Nullable AddDeviceToken addDeviceToken) {
            this.addDeviceToken = addDeviceToken;
        }

        @Nullable
        public AddDeviceToken addDeviceToken() {
            return this.addDeviceToken;
        }

        @Override // com.apollographql.apollo.api.Operation.Data
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override // com.apollographql.apollo.api.internal.ResponseFieldMarshaller
                public void marshal(ResponseWriter writer) {
                    // Writes null when there is no nested object, and otherwise delegates to the
                    // nested object's own marshaller.
                    writer.writeObject(Data.$responseFields[0], Data.this.addDeviceToken != null ? Data.this.addDeviceToken.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Built on the first call and reused; the final field means later calls produce
                // the same text.
                this.$toString = "Data{addDeviceToken=" + this.addDeviceToken + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                AddDeviceToken addDeviceToken = this.addDeviceToken;
                AddDeviceToken thatAddDeviceToken = that.addDeviceToken;
                // Null-aware comparison: two Data with null addDeviceToken are equal.
                return addDeviceToken == null ? thatAddDeviceToken == null : addDeviceToken.equals(thatAddDeviceToken);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed once and cached. A null addDeviceToken gives 0 ^ 1000003 = 1000003.
            if (!this.$hashCodeMemoized) {
                int h = 1000003;
                AddDeviceToken addDeviceToken = this.addDeviceToken;
                this.$hashCode = (addDeviceToken == null ? 0 : addDeviceToken.hashCode()) ^ h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * Kept as a field so one nested mapper serves every map call on this instance.
             */
            final AddDeviceToken.Mapper addDeviceTokenFieldMapper = new AddDeviceToken.Mapper();

            @Override // com.apollographql.apollo.api.internal.ResponseFieldMapper
            public Data map(ResponseReader reader) {
                // readObject passes a reader for the nested object to this ObjectReader, which
                // delegates field reading to AddDeviceToken.Mapper.
                return new Data(reader.readObject(Data.$responseFields[0], new ResponseReader.ObjectReader<AddDeviceToken>() {
                    @Override // com.apollographql.apollo.api.internal.ResponseReader.ObjectReader
                    public AddDeviceToken read(ResponseReader reader2) {
                        return Mapper.this.addDeviceTokenFieldMapper.map(reader2);
                    }
                }));
            }
        }
    }

    /**
     * The returned device-token record. __typename and userId are required, while _id and
     * updatedAt may be null.
     */
    public static class AddDeviceToken {
        @Nullable
        final String _id;
        @Nullable
        final String updatedAt;
        @NotNull
        final String userId;
        /**
         * Position matters: the marshaller and Mapper use indexes 0 to 3 for __typename, _id,
         * userId and updatedAt. The boolean argument marks _id and updatedAt as optional and the
         * other two as required.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("_id", "_id", null, true, Collections.emptyList()), ResponseField.forString("userId", "userId", null, false, Collections.emptyList()), ResponseField.forString("updatedAt", "updatedAt", null, true, Collections.emptyList())};
        @NotNull
        final String __typename;
        private transient volatile String $toString;
        private transient volatile int $hashCode = 0;
        private transient volatile boolean $hashCodeMemoized = false;

        public AddDeviceToken(@NotNull String __typename, @Nullable String _id, @NotNull String userId, @Nullable String updatedAt) {
            // checkNotNull returns its argument, so the required-field check and the assignment
            // happen in one step.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this._id = _id;
            this.userId = Utils.checkNotNull(userId, "userId == null");
            this.updatedAt = updatedAt;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public String _id() {
            return this._id;
        }

        @NotNull
        public String userId() {
            return this.userId;
        }

        @Nullable
        public String updatedAt() {
            return this.updatedAt;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override // com.apollographql.apollo.api.internal.ResponseFieldMarshaller
                public void marshal(ResponseWriter writer) {
                    // Writes the fields in the same positional order as $responseFields, so the
                    // output matches the shape of the parsed response.
                    writer.writeString(AddDeviceToken.$responseFields[0], AddDeviceToken.this.__typename);
                    writer.writeString(AddDeviceToken.$responseFields[1], AddDeviceToken.this._id);
                    writer.writeString(AddDeviceToken.$responseFields[2], AddDeviceToken.this.userId);
                    writer.writeString(AddDeviceToken.$responseFields[3], AddDeviceToken.this.updatedAt);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                // Cached on the first call. Since every field is final, the text never goes out of
                // date.
                this.$toString = "AddDeviceToken{__typename=" + this.__typename + ", _id=" + this._id + ", userId=" + this.userId + ", updatedAt=" + this.updatedAt + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AddDeviceToken) {
                AddDeviceToken that = (AddDeviceToken) o;
                // Compares all four fields, using null-aware checks for the optional _id and
                // updatedAt. Any difference returns false.
                if (this.__typename.equals(that.__typename)) {
                    String thisId = this._id;
                    String thatId = that._id;
                    if ((thisId == null ? thatId == null : thisId.equals(thatId)) && this.userId.equals(that.userId)) {
                        String thisUpdatedAt = this.updatedAt;
                        String thatUpdatedAt = that.updatedAt;
                        return thisUpdatedAt == null ? thatUpdatedAt == null : thisUpdatedAt.equals(thatUpdatedAt);
                    }
                    return false;
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Folds the four fields in the same order equals checks them, multiplying by
                // 1000003 between steps. A null optional field adds 0. The result is cached after
                // the first call.
                int h = (1000003 ^ this.__typename.hashCode()) * 1000003;
                String id = this._id;
                int h2 = (h ^ (id == null ? 0 : id.hashCode())) * 1000003;
                this.$hashCode = ((h2 ^ this.userId.hashCode()) * 1000003) ^ (this.updatedAt != null ? this.updatedAt.hashCode() : 0);
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<AddDeviceToken> {
            @Override // com.apollographql.apollo.api.internal.ResponseFieldMapper
            public AddDeviceToken map(ResponseReader reader) {
                // Reads the four fields in $responseFields order. A null __typename or userId from
                // the response makes the constructor's check fail instead of producing a partial
                // object.
                return new AddDeviceToken(reader.readString(AddDeviceToken.$responseFields[0]), reader.readString(AddDeviceToken.$responseFields[1]), reader.readString(AddDeviceToken.$responseFields[2]), reader.readString(AddDeviceToken.$responseFields[3]));
            }
        }
    }
}
