/*
 * Builds, sends the body of, and decodes the GraphQL mutation that deletes a device token,
 * identified by an app id and a mobile device id. The two ids enter through the constructor or the
 * Builder and become a Variables object. Variables supplies them to the request body composed by
 * OperationRequestBodyComposer. A response is parsed by SimpleOperationResponseParser, which
 * drives Data.Mapper and then DeleteDeviceToken.Mapper to turn the JSON into immutable value
 * objects. Data and DeleteDeviceToken can also write themselves back out through their
 * marshallers, using the same $responseFields tables their mappers read.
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

public final class DeleteDeviceTokenMutation implements Mutation<DeleteDeviceTokenMutation.Data, DeleteDeviceTokenMutation.Data, DeleteDeviceTokenMutation.Variables> {
    /**
     * Sent in place of the full document when the body is composed with persisted queries enabled,
     * so it must stay paired with QUERY_DOCUMENT.
     */
    public static final String OPERATION_ID = "3f9670ea5543c82d2a2d3e7146e3cee58f8e2c9177bcb06f996fb34a71e6c052";

    /**
     * Minified once, at class initialisation. The variable names $appId and $mobileDeviceId must
     * match the keys written by Variables, and the selected fields must match
     * DeleteDeviceToken.$responseFields.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation DeleteDeviceToken($appId: String!, $mobileDeviceId: String!) {\n"
                    + "  deleteDeviceToken(appId: $appId, mobileDeviceId: $mobileDeviceId) {\n"
                    + "    __typename\n"
                    + "    _id\n"
                    + "    userId\n"
                    + "    updatedAt\n"
                    + "  }\n"
                    + "}"
    );

    /**
     * Returned by name() and kept as one shared instance, so every mutation object reports the
     * same operation name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "DeleteDeviceToken";
        }
    };

    /**
     * Set once in the constructor and never replaced, so every request body and parse for this
     * object uses the same two ids.
     */
    private final DeleteDeviceTokenMutation.Variables variables;

    /**
     * Both ids are checked before Variables is built, since Variables itself stores whatever it is
     * given without checking.
     */
    public DeleteDeviceTokenMutation(@NotNull String appId, @NotNull String mobileDeviceId) {
        Utils.checkNotNull(appId, "appId == null");
        Utils.checkNotNull(mobileDeviceId, "mobileDeviceId == null");
        this.variables = new DeleteDeviceTokenMutation.Variables(appId, mobileDeviceId);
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
     * Data is both the raw and the wrapped result type here, so the parsed data passes through
     * unchanged.
     */
    @Override
    public DeleteDeviceTokenMutation.Data wrapData(DeleteDeviceTokenMutation.Data data) {
        return data;
    }

    @Override
    public DeleteDeviceTokenMutation.Variables variables() {
        return variables;
    }

    /**
     * A new mapper on each call; parse hands it to the response parser to build Data from the
     * response.
     */
    @Override
    public ResponseFieldMapper<DeleteDeviceTokenMutation.Data> responseFieldMapper() {
        return new DeleteDeviceTokenMutation.Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Defaults to persisted queries off and the query document included, with the default scalar
     * adapters; the next overload differs only in taking the adapters.
     */
    @Override
    public @NotNull ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true,
                ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true,
                scalarTypeAdapters);
    }

    /**
     * The only overload that lets the caller choose both flags; with persisted queries on and
     * withQueryDocument false, the body relies on OPERATION_ID alone.
     */
    @Override
    public @NotNull ByteString composeRequestBody(boolean enablePersistedQueries,
            boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, enablePersistedQueries, withQueryDocument,
                scalarTypeAdapters);
    }

    /**
     * All four parse overloads end in the last one: ByteString input is copied into an okio
     * Buffer, and missing adapters become ScalarTypeAdapters.DEFAULT.
     */
    @Override
    public @NotNull Response<DeleteDeviceTokenMutation.Data> parse(
            @NotNull ByteString byteString) throws IOException {
        return parse(new Buffer().write(byteString), ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull Response<DeleteDeviceTokenMutation.Data> parse(@NotNull ByteString byteString,
                                                                   @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public @NotNull Response<DeleteDeviceTokenMutation.Data> parse(
            @NotNull BufferedSource bufferedSource) throws IOException {
        return parse(bufferedSource, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * The parser reads the body and uses responseFieldMapper() from this operation to produce the
     * typed Response.
     */
    @Override
    public @NotNull Response<DeleteDeviceTokenMutation.Data> parse(
            @NotNull BufferedSource bufferedSource, @NotNull ScalarTypeAdapters scalarTypeAdapters)
            throws IOException {
        return SimpleOperationResponseParser.parse(bufferedSource, this, scalarTypeAdapters);
    }

    public static DeleteDeviceTokenMutation.Builder builder() {
        return new DeleteDeviceTokenMutation.Builder();
    }

    public static final class Builder {
        private @NotNull String appId;

        private @NotNull String mobileDeviceId;

        Builder() {
        }

        public DeleteDeviceTokenMutation.Builder appId(@NotNull String appId) {
            this.appId = appId;
            return this;
        }

        public DeleteDeviceTokenMutation.Builder mobileDeviceId(@NotNull String mobileDeviceId) {
            this.mobileDeviceId = mobileDeviceId;
            return this;
        }

        /**
         * Checks here catch a setter that was never called, before the constructor repeats the
         * same checks.
         */
        public DeleteDeviceTokenMutation build() {
            Utils.checkNotNull(appId, "appId == null");
            Utils.checkNotNull(mobileDeviceId, "mobileDeviceId == null");
            return new DeleteDeviceTokenMutation(appId, mobileDeviceId);
        }
    }

    /**
     * Stores the ids twice: as typed fields for the getters and marshaller, and in valueMap for
     * generic access by variable name.
     */
    public static final class Variables extends Operation.Variables {
        private final @NotNull String appId;

        private final @NotNull String mobileDeviceId;

        /**
         * LinkedHashMap keeps insertion order, so valueMap() lists appId before mobileDeviceId. It
         * is transient, so it is not restored by Java deserialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(@NotNull String appId, @NotNull String mobileDeviceId) {
            this.appId = appId;
            this.mobileDeviceId = mobileDeviceId;
            this.valueMap.put("appId", appId);
            this.valueMap.put("mobileDeviceId", mobileDeviceId);
        }

        public @NotNull String appId() {
            return appId;
        }

        public @NotNull String mobileDeviceId() {
            return mobileDeviceId;
        }

        /**
         * Callers get a read-only view, so the two entries cannot be changed from outside.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        /**
         * Writes the ids as GraphQL String variables under the same names the query document
         * declares; a renamed key here would no longer bind to $appId or $mobileDeviceId.
         */
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("appId", appId);
                    writer.writeString("mobileDeviceId", mobileDeviceId);
                }
            };
        }
    }

    /**
     * Root of the response: holds the single deleteDeviceToken field, which is null when the
     * response carries none.
     */
    public static class Data implements Operation.Data {
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("deleteDeviceToken", "deleteDeviceToken", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("appId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "appId")
                                .build())
                        .put("mobileDeviceId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "mobileDeviceId")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        final @Nullable DeleteDeviceTokenMutation.DeleteDeviceToken deleteDeviceToken;

        /**
         * These caches are safe to fill lazily because every field they derive from is final. Two
         * threads racing compute the same value, and volatile makes a stored value visible.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(@Nullable DeleteDeviceTokenMutation.DeleteDeviceToken deleteDeviceToken) {
            this.deleteDeviceToken = deleteDeviceToken;
        }

        public @Nullable DeleteDeviceTokenMutation.DeleteDeviceToken deleteDeviceToken() {
            return this.deleteDeviceToken;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null object is written as null instead of calling a marshaller on it.
                    writer.writeObject($responseFields[0], deleteDeviceToken != null ? deleteDeviceToken.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Built on first call and reused after; the nested object's own toString is cached the
            // same way.
            if ($toString == null) {
                $toString = "Data{"
                        + "deleteDeviceToken=" + deleteDeviceToken
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof DeleteDeviceTokenMutation.Data) {
                DeleteDeviceTokenMutation.Data that = (DeleteDeviceTokenMutation.Data) o;
                // Null-safe comparison: two Data objects with null tokens are equal.
                return (this.deleteDeviceToken == null) ? (that.deleteDeviceToken == null) : this.deleteDeviceToken.equals(that.deleteDeviceToken);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The flag is stored after $hashCode, so a reader that sees it set also sees the hash.
            if (!$hashCodeMemoized) {
                int h = 1;
                // With deleteDeviceToken null, h becomes 1 * 1000003 ^ 0 = 1000003.
                h *= 1000003;
                h ^= (deleteDeviceToken == null) ? 0 : deleteDeviceToken.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * One DeleteDeviceToken.Mapper is created per Data.Mapper and reused for each read; it has
         * no fields, so sharing it holds no state.
         */
        public static final class Mapper implements ResponseFieldMapper<DeleteDeviceTokenMutation.Data> {
            final DeleteDeviceTokenMutation.DeleteDeviceToken.Mapper deleteDeviceTokenFieldMapper = new DeleteDeviceTokenMutation.DeleteDeviceToken.Mapper();

            @Override
            public DeleteDeviceTokenMutation.Data map(ResponseReader responseReader) {
                // The nested object is read through an ObjectReader callback that hands the nested
                // reader to the field mapper.
                final DeleteDeviceTokenMutation.DeleteDeviceToken deleteDeviceToken = responseReader.readObject($responseFields[0], new ResponseReader.ObjectReader<DeleteDeviceTokenMutation.DeleteDeviceToken>() {
                    @Override
                    public DeleteDeviceTokenMutation.DeleteDeviceToken read(ResponseReader reader) {
                        return deleteDeviceTokenFieldMapper.map(reader);
                    }
                });
                return new DeleteDeviceTokenMutation.Data(deleteDeviceToken);
            }
        }
    }

    public static class DeleteDeviceToken {
        /**
         * The marshaller and the Mapper use these entries by index 0 to 3, so the order must not
         * change. __typename and userId are marked non-optional (false); _id and updatedAt are
         * optional (true).
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("_id", "_id", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("userId", "userId", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("updatedAt", "updatedAt", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull String __typename;

        final @Nullable String _id;

        final @NotNull String userId;

        final @Nullable String updatedAt;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * __typename and userId are checked on construction. A response that leaves either out
         * fails here, inside the Mapper, instead of producing an object with a null required
         * field.
         */
        public DeleteDeviceToken(@NotNull String __typename, @Nullable String _id,
                @NotNull String userId, @Nullable String updatedAt) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this._id = _id;
            this.userId = Utils.checkNotNull(userId, "userId == null");
            this.updatedAt = updatedAt;
        }

        public @NotNull String __typename() {
            return this.__typename;
        }

        public @Nullable String _id() {
            return this._id;
        }

        public @NotNull String userId() {
            return this.userId;
        }

        public @Nullable String updatedAt() {
            return this.updatedAt;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Fields are written in the same order and under the same descriptors the
                    // Mapper reads, so a marshalled object maps back to an equal one.
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], _id);
                    writer.writeString($responseFields[2], userId);
                    writer.writeString($responseFields[3], updatedAt);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "DeleteDeviceToken{"
                        + "__typename=" + __typename + ", "
                        + "_id=" + _id + ", "
                        + "userId=" + userId + ", "
                        + "updatedAt=" + updatedAt
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof DeleteDeviceTokenMutation.DeleteDeviceToken) {
                DeleteDeviceTokenMutation.DeleteDeviceToken that = (DeleteDeviceTokenMutation.DeleteDeviceToken) o;
                // Required fields are compared directly, since the constructor has already checked
                // them; the two optional fields use null-safe comparison.
                return this.__typename.equals(that.__typename)
                        && ((this._id == null) ? (that._id == null) : this._id.equals(that._id))
                        && this.userId.equals(that.userId)
                        && ((this.updatedAt == null) ? (that.updatedAt == null) : this.updatedAt.equals(that.updatedAt));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, with 0
            // for a null optional field. Swapping two fields would change the result, and equal
            // objects still hash equally.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (_id == null) ? 0 : _id.hashCode();
                h *= 1000003;
                h ^= userId.hashCode();
                h *= 1000003;
                h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads the four scalars in table order and passes them to the constructor, which enforces
         * the non-null fields.
         */
        public static final class Mapper implements ResponseFieldMapper<DeleteDeviceTokenMutation.DeleteDeviceToken> {
            @Override
            public DeleteDeviceTokenMutation.DeleteDeviceToken map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String _id = reader.readString($responseFields[1]);
                final String userId = reader.readString($responseFields[2]);
                final String updatedAt = reader.readString($responseFields[3]);
                return new DeleteDeviceTokenMutation.DeleteDeviceToken(__typename, _id, userId, updatedAt);
            }
        }
    }
}
