/*
 * Defines one GraphQL read, CheckForCuoFirmwareUpdate, which asks the backend whether a firmware
 * update exists for the CUO of one bike (by bikeId). The answer's data, when present, names the
 * firmware version, the hardware version it is for, the file to download, the language and the
 * changelog. Written in the form of the Apollo 2 Java codegen, like its siblings in this package:
 * each value class keeps a static $responseFields table whose positions its mapper and its
 * marshaller share.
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
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The same Data type serves as both the parsed result and the wrapped result. Variables holds the
 * single bikeId argument, and nothing in an instance changes once it is built.
 */
public final class CheckForCuoFirmwareUpdateQuery implements Query<CheckForCuoFirmwareUpdateQuery.Data, CheckForCuoFirmwareUpdateQuery.Data, CheckForCuoFirmwareUpdateQuery.Variables> {
    /**
     * Returned by operationId(). composeRequestBody passes this operation to
     * OperationRequestBodyComposer, which reads the id from it.
     */
    public static final String OPERATION_ID = "c113ee724818f4d2ff6fbaa6266870c0bc671865dc89da6235b35bd2933576bb";

    /**
     * Minified once, when the class loads. The fields selected here and their nesting must match
     * the ResponseField tables below, because the mappers read the answer by those names.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query CheckForCuoFirmwareUpdate($bikeId: String!) {\n" +
            "  checkForCuoFirmwareUpdate(bikeId: $bikeId) {\n" +
            "    __typename\n" +
            "    data {\n" +
            "      __typename\n" +
            "      firmwareVersion\n" +
            "      hardwareVersion\n" +
            "      filePath\n" +
            "      language\n" +
            "      changelog\n" +
            "    }\n" +
            "  }\n" +
            "}");

    /**
     * Always reports "CheckForCuoFirmwareUpdate", the same name the document gives the operation.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "CheckForCuoFirmwareUpdate";
        }
    };

    /**
     * Built once in the constructor and returned by variables(), so every body composed from this
     * instance carries the same bikeId.
     */
    private final CheckForCuoFirmwareUpdateQuery.Variables variables;

    /**
     * Only null is refused before Variables is built; an empty bikeId passes and is sent as it is.
     */
    public CheckForCuoFirmwareUpdateQuery(@NotNull String bikeId) {
        Utils.checkNotNull(bikeId, "bikeId == null");
        variables = new CheckForCuoFirmwareUpdateQuery.Variables(bikeId);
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
     * No conversion happens: the wrapped type equals the data type, so the parsed Data is returned
     * untouched.
     */
    @Override
    public CheckForCuoFirmwareUpdateQuery.Data wrapData(CheckForCuoFirmwareUpdateQuery.Data data) {
        return data;
    }

    @Override
    public CheckForCuoFirmwareUpdateQuery.Variables variables() {
        return variables;
    }

    /**
     * Returns a fresh root mapper on each call. Its only state is its nested mapper, so separate
     * calls share nothing.
     */
    @Override
    public ResponseFieldMapper<CheckForCuoFirmwareUpdateQuery.Data> responseFieldMapper() {
        return new CheckForCuoFirmwareUpdateQuery.Data.Mapper();
    }

    @Override
    public @NotNull
    Response<CheckForCuoFirmwareUpdateQuery.Data> parse(@NotNull BufferedSource source,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // All parse overloads end here. The parser reads the JSON and runs responseFieldMapper()
        // on its data part.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<CheckForCuoFirmwareUpdateQuery.Data> parse(@NotNull ByteString byteString,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an okio Buffer, so both input forms go through the stream overload
        // above.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<CheckForCuoFirmwareUpdateQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
        // The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT. This query reads
        // only strings and objects.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    Response<CheckForCuoFirmwareUpdateQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Builds the JSON request body from this operation. The two flags choose persisted-query
        // handling and whether the document text goes into the body.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Default body: no automatic persisted query, and the full document included.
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
     * Builder alternative to the constructor; bikeId must be set before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private @NotNull
        String bikeId;

        Builder() {
        }

        /**
         * Stores the value unchecked; a null is caught only in build().
         */
        public Builder bikeId(@NotNull String bikeId) {
            this.bikeId = bikeId;
            return this;
        }

        /**
         * Applies the constructor's null check, so a builder left without bikeId throws here.
         */
        public CheckForCuoFirmwareUpdateQuery build() {
            Utils.checkNotNull(bikeId, "bikeId == null");
            return new CheckForCuoFirmwareUpdateQuery(bikeId);
        }
    }

    /**
     * Holds the one input variable twice: as a typed field and as the name-to-value map that
     * Apollo reads.
     */
    public static final class Variables extends Operation.Variables {
        private final @NotNull
        String bikeId;

        /**
         * Transient, so Java serialization of Variables leaves it out. It is filled once in the
         * constructor and not changed afterwards.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(@NotNull String bikeId) {
            this.bikeId = bikeId;
            // The key "bikeId" ties this value to $bikeId in QUERY_DOCUMENT and to the
            // variableName in Data's argument map.
            this.valueMap.put("bikeId", bikeId);
        }

        public @NotNull
        String bikeId() {
            return bikeId;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over the live map; callers cannot add variables through it.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the variable as a string under the same name the document declares.
                    writer.writeString("bikeId", bikeId);
                }
            };
        }
    }

    /**
     * Root of the answer: one top-level object, which may be null.
     */
    public static class Data implements Operation.Data {
        /**
         * The argument map binds bikeId to the variable named bikeId rather than to a literal
         * value. The true flag marks the field optional, so a null object is accepted.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("checkForCuoFirmwareUpdate", "checkForCuoFirmwareUpdate", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("bikeId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "bikeId")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the answer holds no checkForCuoFirmwareUpdate object, so callers must test it
         * before calling data().
         */
        final @Nullable
        CheckForCuoFirmwareUpdate checkForCuoFirmwareUpdate;

        /**
         * Text built on the first toString() call and kept afterwards; all fields are final, so it
         * cannot go stale.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * A separate flag is needed because 0 is a valid hash and could not otherwise be told from
         * "not yet computed".
         */
        private transient volatile boolean $hashCodeMemoized;

        public Data(@Nullable CheckForCuoFirmwareUpdate checkForCuoFirmwareUpdate) {
            this.checkForCuoFirmwareUpdate = checkForCuoFirmwareUpdate;
        }

        public @Nullable
        CheckForCuoFirmwareUpdate checkForCuoFirmwareUpdate() {
            return this.checkForCuoFirmwareUpdate;
        }

        /**
         * Writes this object back in the shape of the answer. A null child is written as null, and
         * no child marshaller is then created.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Index 0 is the only field; the child's marshaller writes the nested fields
                    // itself.
                    writer.writeObject($responseFields[0], checkForCuoFirmwareUpdate != null ? checkForCuoFirmwareUpdate.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // If two threads race here, they build the same string twice; the result is identical
            // because every input is final.
            if ($toString == null) {
                $toString = "Data{"
                        + "checkForCuoFirmwareUpdate=" + checkForCuoFirmwareUpdate
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CheckForCuoFirmwareUpdateQuery.Data) {
                CheckForCuoFirmwareUpdateQuery.Data that = (CheckForCuoFirmwareUpdateQuery.Data) o;
                // Null-tolerant comparison: two Data with null children are equal.
                return ((this.checkForCuoFirmwareUpdate == null) ? (that.checkForCuoFirmwareUpdate == null) : this.checkForCuoFirmwareUpdate.equals(that.checkForCuoFirmwareUpdate));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each round multiplies, then XORs in a field hash. From h = 1, h becomes 1000003 and
            // then 1000003 ^ child hash, so a Data with a null child hashes to exactly 1000003.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (checkForCuoFirmwareUpdate == null) ? 0 : checkForCuoFirmwareUpdate.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Turns the reader's view of the answer's data part into a Data instance.
         */
        public static final class Mapper implements ResponseFieldMapper<CheckForCuoFirmwareUpdateQuery.Data> {
            /**
             * Held as a field, so one nested mapper serves every read made by this mapper.
             */
            final CheckForCuoFirmwareUpdateQuery.CheckForCuoFirmwareUpdate.Mapper checkForCuoFirmwareUpdateFieldMapper = new CheckForCuoFirmwareUpdateQuery.CheckForCuoFirmwareUpdate.Mapper();

            @Override
            public CheckForCuoFirmwareUpdateQuery.Data map(ResponseReader reader) {
                // readObject hands the nested reader to this callback, which forwards it to the
                // nested mapper. The result, possibly null, becomes the only field of Data.
                final CheckForCuoFirmwareUpdate checkForCuoFirmwareUpdate = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CheckForCuoFirmwareUpdate>() {
                    @Override
                    public CheckForCuoFirmwareUpdate read(ResponseReader reader) {
                        return checkForCuoFirmwareUpdateFieldMapper.map(reader);
                    }
                });
                return new CheckForCuoFirmwareUpdateQuery.Data(checkForCuoFirmwareUpdate);
            }
        }
    }

    /**
     * The checkForCuoFirmwareUpdate object: its GraphQL type name plus an optional payload with
     * the update details.
     */
    public static class CheckForCuoFirmwareUpdate {
        /**
         * Index 0 is the non-optional __typename and index 1 the optional data object; the mapper
         * and marshaller below address fields by these indexes.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("data", "data", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        final @Nullable
        Data1 data;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public CheckForCuoFirmwareUpdate(@NotNull String __typename, @Nullable Data1 data) {
            // __typename is required, so an answer without it makes construction throw instead of
            // producing a half-filled object.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.data = data;
        }

        public @NotNull
        String __typename() {
            return this.__typename;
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
                    // A missing payload is written as null, without asking for a marshaller.
                    writer.writeObject($responseFields[1], data != null ? data.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // The nested payload appears through Data1.toString(), giving one line for the whole
            // tree.
            if ($toString == null) {
                $toString = "CheckForCuoFirmwareUpdate{"
                        + "__typename=" + __typename + ", "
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
            if (o instanceof CheckForCuoFirmwareUpdateQuery.CheckForCuoFirmwareUpdate) {
                CheckForCuoFirmwareUpdateQuery.CheckForCuoFirmwareUpdate that = (CheckForCuoFirmwareUpdateQuery.CheckForCuoFirmwareUpdate) o;
                // __typename is compared directly because the constructor forbids null; data needs
                // the null-tolerant form.
                return this.__typename.equals(that.__typename)
                 && ((this.data == null) ? (that.data == null) : this.data.equals(that.data));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Two rounds in field order: h = ((1 * 1000003) ^ typenameHash) * 1000003 ^ dataHash,
            // with 0 standing in for a null data.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (data == null) ? 0 : data.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<CheckForCuoFirmwareUpdateQuery.CheckForCuoFirmwareUpdate> {
            /**
             * One Data1 mapper, reused for every payload this mapper reads.
             */
            final CheckForCuoFirmwareUpdateQuery.Data1.Mapper dataFieldMapper = new CheckForCuoFirmwareUpdateQuery.Data1.Mapper();

            @Override
            public CheckForCuoFirmwareUpdateQuery.CheckForCuoFirmwareUpdate map(ResponseReader reader) {
                // Reads in table order: __typename first, then the nested data object.
                final String __typename = reader.readString($responseFields[0]);
                final Data1 data = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Data1>() {
                    @Override
                    public Data1 read(ResponseReader reader) {
                        return dataFieldMapper.map(reader);
                    }
                });
                return new CheckForCuoFirmwareUpdateQuery.CheckForCuoFirmwareUpdate(__typename, data);
            }
        }
    }

    /**
     * The update details. Which fields may be null here mirrors the optional flags in
     * $responseFields.
     */
    public static class Data1 {
        /**
         * firmwareVersion and filePath are non-optional (false); hardwareVersion, language and
         * changelog are optional (true). The constructor enforces the same split.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("firmwareVersion", "firmwareVersion", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("hardwareVersion", "hardwareVersion", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("filePath", "filePath", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("language", "language", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("changelog", "changelog", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        final @NotNull
        String firmwareVersion;

        /**
         * One of the three nullable strings; equals, hashCode and toString each handle null for
         * it.
         */
        final @Nullable
        String hardwareVersion;

        final @NotNull
        String filePath;

        final @Nullable
        String language;

        final @Nullable
        String changelog;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Utils.checkNotNull throws on a null __typename, firmwareVersion or filePath. The other
         * three values are stored as given, null included.
         */
        public Data1(@NotNull String __typename, @NotNull String firmwareVersion, @Nullable String hardwareVersion, @NotNull String filePath, @Nullable String language, @Nullable String changelog) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.firmwareVersion = Utils.checkNotNull(firmwareVersion, "firmwareVersion == null");
            this.hardwareVersion = hardwareVersion;
            this.filePath = Utils.checkNotNull(filePath, "filePath == null");
            this.language = language;
            this.changelog = changelog;
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public @NotNull
        String firmwareVersion() {
            return this.firmwareVersion;
        }

        public @Nullable
        String hardwareVersion() {
            return this.hardwareVersion;
        }

        public @NotNull
        String filePath() {
            return this.filePath;
        }

        public @Nullable
        String language() {
            return this.language;
        }

        public @Nullable
        String changelog() {
            return this.changelog;
        }

        /**
         * Writes all six strings at indexes 0 to 5, writing null for optional fields that are
         * absent.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], firmwareVersion);
                    writer.writeString($responseFields[2], hardwareVersion);
                    writer.writeString($responseFields[3], filePath);
                    writer.writeString($responseFields[4], language);
                    writer.writeString($responseFields[5], changelog);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // Every field goes into one cached string, with null fields printed as "null".
                $toString = "Data1{"
                        + "__typename=" + __typename + ", "
                        + "firmwareVersion=" + firmwareVersion + ", "
                        + "hardwareVersion=" + hardwareVersion + ", "
                        + "filePath=" + filePath + ", "
                        + "language=" + language + ", "
                        + "changelog=" + changelog
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CheckForCuoFirmwareUpdateQuery.Data1) {
                CheckForCuoFirmwareUpdateQuery.Data1 that = (CheckForCuoFirmwareUpdateQuery.Data1) o;
                // The three required fields use plain equals because the constructor forbids null;
                // the three optional ones use the null-tolerant form.
                return this.__typename.equals(that.__typename)
                 && this.firmwareVersion.equals(that.firmwareVersion)
                 && ((this.hardwareVersion == null) ? (that.hardwareVersion == null) : this.hardwareVersion.equals(that.hardwareVersion))
                 && this.filePath.equals(that.filePath)
                 && ((this.language == null) ? (that.language == null) : this.language.equals(that.language))
                 && ((this.changelog == null) ? (that.changelog == null) : this.changelog.equals(that.changelog));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Six multiply-then-XOR rounds in field order. A null optional field contributes 0, so
            // its round only multiplies by 1000003.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= firmwareVersion.hashCode();
                h *= 1000003;
                h ^= (hardwareVersion == null) ? 0 : hardwareVersion.hashCode();
                h *= 1000003;
                h ^= filePath.hashCode();
                h *= 1000003;
                h ^= (language == null) ? 0 : language.hashCode();
                h *= 1000003;
                h ^= (changelog == null) ? 0 : changelog.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads the six strings by index. If a required one comes back null, the Data1 constructor
         * throws and the whole mapping fails.
         */
        public static final class Mapper implements ResponseFieldMapper<CheckForCuoFirmwareUpdateQuery.Data1> {
            @Override
            public CheckForCuoFirmwareUpdateQuery.Data1 map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String firmwareVersion = reader.readString($responseFields[1]);
                final String hardwareVersion = reader.readString($responseFields[2]);
                final String filePath = reader.readString($responseFields[3]);
                final String language = reader.readString($responseFields[4]);
                final String changelog = reader.readString($responseFields[5]);
                // Arguments follow the constructor's order: __typename, firmwareVersion,
                // hardwareVersion, filePath, language, changelog.
                return new CheckForCuoFirmwareUpdateQuery.Data1(__typename, firmwareVersion, hardwareVersion, filePath, language, changelog);
            }
        }
    }

}
