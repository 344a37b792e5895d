/*
 * Defines one GraphQL read, GetSparxCases, which asks the backend for the rider's roadside
 * assistance cases: each with its id, status and timestamps, with the answer's status and
 * message. Written in the form of the Apollo 2 Java codegen, like its siblings in this package.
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
 * Sends one fixed GraphQL read with no variables and turns its JSON answer into an immutable tree:
 * Data holds one nullable SparxCases, which holds a status, a message and a nullable list of Case.
 * To send it, composeRequestBody hands this operation, with its id, minified document and empty
 * variables, to the library's request composer. On the way back, parse passes the source to
 * SimpleOperationResponseParser, which uses the Data.Mapper from responseFieldMapper();
 * Data.Mapper delegates to SparxCases.Mapper, which calls Case.Mapper for each list element. Each
 * level keeps a $responseFields array whose order its mapper and marshaller both index by
 * position. The marshallers write the tree back out the same way.
 */
public final class GetSparxCasesQuery implements Query<GetSparxCasesQuery.Data, GetSparxCasesQuery.Data, Operation.Variables> {
    /**
     * Fixed constant returned unchanged by operationId(); nothing here computes it from
     * QUERY_DOCUMENT, so editing the query text leaves this value as it is.
     */
    public static final String OPERATION_ID = "2ba7b7c7a3ebaf39ca1be4bf12f626ac766135bf8f28bd251758aaec6feb547c";

    /**
     * Minified once, at class load. Each field named in this text is read only if it also has an
     * entry in the matching $responseFields array and a read in that class's Mapper.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query GetSparxCases {\n" +
            "  sparxCases {\n" +
            "    __typename\n" +
            "    status\n" +
            "    message\n" +
            "    cases {\n" +
            "      __typename\n" +
            "      caseId\n" +
            "      status\n" +
            "      createdAt\n" +
            "      updatedAt\n" +
            "    }\n" +
            "  }\n" +
            "}");

    /**
     * One shared anonymous instance, returned by every call to name().
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetSparxCases";
        }
    };

    /**
     * The query text declares no variables, so the library's shared empty instance is used and
     * never replaced.
     */
    private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

    public GetSparxCasesQuery() {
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
     * Data is both the raw and the wrapped type parameter, so no conversion is needed and the same
     * object is returned.
     */
    @Override
    public GetSparxCasesQuery.Data wrapData(GetSparxCasesQuery.Data data) {
        return data;
    }

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    /**
     * A new mapper is made on each call; each mapper builds its child mappers once and reuses them
     * for every object it reads.
     */
    @Override
    public ResponseFieldMapper<GetSparxCasesQuery.Data> responseFieldMapper() {
        return new GetSparxCasesQuery.Data.Mapper();
    }

    @Override
    public @NotNull
    Response<GetSparxCasesQuery.Data> parse(@NotNull BufferedSource source,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Passes this so the parser can obtain the mapper from responseFieldMapper() and apply it
        // to the answer's data.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<GetSparxCasesQuery.Data> parse(@NotNull ByteString byteString,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an okio Buffer, which is a BufferedSource, so both overloads share
        // a single parsing path.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<GetSparxCasesQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
        // Default adapters are enough, because every field in this query is read as a String or an
        // Int.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    Response<GetSparxCasesQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // The two flags are passed through unchanged; the composer builds the body from this
        // operation's id, document and variables.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Defaults to no automatic persisting and includes the full document, so the body carries
        // the QUERY_DOCUMENT text.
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

    public static class Data implements Operation.Data {
        /**
         * Single top-level field. The true flag marks it nullable, so the mapper may produce a
         * Data whose sparxCases is null.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("sparxCases", "sparxCases", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @Nullable
        SparxCases sparxCases;

        /**
         * Cache for toString(). Transient keeps it out of serialized form; volatile makes a value
         * written by one thread visible to others. If two threads race, they build the same
         * string.
         */
        private transient volatile String $toString;

        /**
         * Holds the cached hash. It is valid only once the flag below is set, because 0 is itself
         * a possible hash.
         */
        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(@Nullable SparxCases sparxCases) {
            this.sparxCases = sparxCases;
        }

        public @Nullable
        SparxCases sparxCases() {
            return this.sparxCases;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null sparxCases is written as a null object rather than calling a
                    // marshaller.
                    writer.writeObject($responseFields[0], sparxCases != null ? sparxCases.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Built lazily once and then reused; this is safe to cache because the field is final.
            if ($toString == null) {
                $toString = "Data{"
                        + "sparxCases=" + sparxCases
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetSparxCasesQuery.Data) {
                GetSparxCasesQuery.Data that = (GetSparxCasesQuery.Data) o;
                // Null-safe comparison: two Data objects whose sparxCases are both null are equal.
                return ((this.sparxCases == null) ? (that.sparxCases == null) : this.sparxCases.equals(that.sparxCases));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Starts at 1, then for each field multiplies by 1000003 and XORs in the field's hash.
            // With sparxCases null this gives 1 * 1000003 ^ 0 = 1000003.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (sparxCases == null) ? 0 : sparxCases.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetSparxCasesQuery.Data> {
            /**
             * Built once per Data.Mapper and reused on every map() call.
             */
            final GetSparxCasesQuery.SparxCases.Mapper sparxCasesFieldMapper = new GetSparxCasesQuery.SparxCases.Mapper();

            @Override
            public GetSparxCasesQuery.Data map(ResponseReader reader) {
                // The reader passes a nested reader for the sparxCases object to this callback,
                // which hands it to the child mapper.
                final SparxCases sparxCases = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SparxCases>() {
                    @Override
                    public SparxCases read(ResponseReader reader) {
                        return sparxCasesFieldMapper.map(reader);
                    }
                });
                return new GetSparxCasesQuery.Data(sparxCases);
            }
        }
    }

    public static class SparxCases {
        /**
         * Order matters: the marshaller and Mapper read and write these entries by index 0 to 3,
         * so reordering the array without changing both would pair values with the wrong field
         * names. Only __typename is non-nullable (false); status is an Int here.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("message", "message", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("cases", "cases", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        final @Nullable
        Integer status;

        final @Nullable
        String message;

        final @Nullable
        List<Case> cases;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public SparxCases(@NotNull String __typename, @Nullable Integer status, @Nullable String message, @Nullable List<Case> cases) {
            // Fails fast on a missing __typename, which equals() and hashCode() then use without a
            // null check. The other three fields may be null.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.status = status;
            this.message = message;
            this.cases = cases;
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
        List<Case> cases() {
            return this.cases;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeInt($responseFields[1], status);
                    writer.writeString($responseFields[2], message);
                    // Writes each element as a nested object through its own marshaller; the cast
                    // is needed because the items arrive typed as Object in the loop.
                    writer.writeList($responseFields[3], cases, new ResponseWriter.ListWriter<Case>() {
                        @Override
                        public void write(List<? extends Case> items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object item : items) {
                                listItemWriter.writeObject(((Case) item).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "SparxCases{"
                        + "__typename=" + __typename + ", "
                        + "status=" + status + ", "
                        + "message=" + message + ", "
                        + "cases=" + cases
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetSparxCasesQuery.SparxCases) {
                GetSparxCasesQuery.SparxCases that = (GetSparxCasesQuery.SparxCases) o;
                // __typename is compared directly because the constructor guarantees it is
                // non-null; the other fields use null-safe checks, and the list is compared
                // element by element through List.equals.
                return this.__typename.equals(that.__typename)
                 && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
                 && ((this.message == null) ? (that.message == null) : this.message.equals(that.message))
                 && ((this.cases == null) ? (that.cases == null) : this.cases.equals(that.cases));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same scheme as in Data, folded over four fields in declaration order. With all three
            // nullable fields null, h = ((((1000003 ^ t) * 1000003) * 1000003) * 1000003), where t
            // is the __typename hash.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (status == null) ? 0 : status.hashCode();
                h *= 1000003;
                h ^= (message == null) ? 0 : message.hashCode();
                h *= 1000003;
                h ^= (cases == null) ? 0 : cases.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetSparxCasesQuery.SparxCases> {
            /**
             * One Case mapper is shared across all elements of the cases list.
             */
            final GetSparxCasesQuery.Case.Mapper casesFieldMapper = new GetSparxCasesQuery.Case.Mapper();

            @Override
            public GetSparxCasesQuery.SparxCases map(ResponseReader reader) {
                // Reads follow the $responseFields order, indexes 0 to 3. A null __typename is not
                // checked here; it makes the constructor below throw.
                final String __typename = reader.readString($responseFields[0]);
                final Integer status = reader.readInt($responseFields[1]);
                final String message = reader.readString($responseFields[2]);
                // The reader calls this ListReader once for each element, and each element is read
                // as an object by the shared Case mapper.
                final List<Case> cases = reader.readList($responseFields[3], new ResponseReader.ListReader<Case>() {
                    @Override
                    public Case read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Case>() {
                            @Override
                            public Case read(ResponseReader reader) {
                                return casesFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // All four values are passed straight through; only __typename is checked for
                // null.
                return new GetSparxCasesQuery.SparxCases(__typename, status, message, cases);
            }
        }
    }

    public static class Case {
        /**
         * __typename and caseId are declared non-nullable (false). Unlike status in SparxCases,
         * status here is read as a String.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("caseId", "caseId", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("createdAt", "createdAt", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("updatedAt", "updatedAt", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        final @NotNull
        String caseId;

        final @Nullable
        String status;

        final @Nullable
        String createdAt;

        final @Nullable
        String updatedAt;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Case(@NotNull String __typename, @NotNull String caseId, @Nullable String status, @Nullable String createdAt, @Nullable String updatedAt) {
            // Both required fields are checked, so a Case always has a non-null __typename and
            // caseId.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.caseId = Utils.checkNotNull(caseId, "caseId == null");
            this.status = status;
            this.createdAt = createdAt;
            this.updatedAt = updatedAt;
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public @NotNull
        String caseId() {
            return this.caseId;
        }

        public @Nullable
        String status() {
            return this.status;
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
         * Writes all five fields as strings in the same index order used by the Mapper, with null
         * passed through for any missing optional value.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], caseId);
                    writer.writeString($responseFields[2], status);
                    writer.writeString($responseFields[3], createdAt);
                    writer.writeString($responseFields[4], updatedAt);
                }
            };
        }

        @Override
        public String toString() {
            // Built once, on first call, from the five final fields.
            if ($toString == null) {
                $toString = "Case{"
                        + "__typename=" + __typename + ", "
                        + "caseId=" + caseId + ", "
                        + "status=" + status + ", "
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
            if (o instanceof GetSparxCasesQuery.Case) {
                GetSparxCasesQuery.Case that = (GetSparxCasesQuery.Case) o;
                // The two required fields are compared directly; the three optional ones use
                // null-safe equality.
                return this.__typename.equals(that.__typename)
                 && this.caseId.equals(that.caseId)
                 && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
                 && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
                 && ((this.updatedAt == null) ? (that.updatedAt == null) : this.updatedAt.equals(that.updatedAt));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The same multiply-and-XOR scheme over five fields. The flag, not a zero check, marks
            // the cache as filled, so a hash that happens to be 0 is still cached.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= caseId.hashCode();
                h *= 1000003;
                h ^= (status == null) ? 0 : status.hashCode();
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
         * Needs no child mapper, because every field of Case is a scalar.
         */
        public static final class Mapper implements ResponseFieldMapper<GetSparxCasesQuery.Case> {

            @Override
            public GetSparxCasesQuery.Case map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The reader may return null even for this required field; the constructor then
                // rejects it with a NullPointerException instead of building a Case.
                final String caseId = reader.readString($responseFields[1]);
                final String status = reader.readString($responseFields[2]);
                final String createdAt = reader.readString($responseFields[3]);
                final String updatedAt = reader.readString($responseFields[4]);
                // Fields are passed in constructor order, which matches the $responseFields
                // indexes 0 to 4.
                return new GetSparxCasesQuery.Case(__typename, caseId, status, createdAt, updatedAt);
            }
        }
    }

}
