/*
 * Defines one GraphQL read, GetServiceExecution, which fetches a serviceExecution record for a
 * single caseId string and turns the reply into immutable Java values. A caller builds the query
 * with the constructor or Builder. The Apollo runtime then asks it for the document, variables and
 * request body. When the reply arrives, parse hands the bytes to SimpleOperationResponseParser,
 * which drives Data.Mapper, and that mapper calls the ServiceExecution, Patrol and
 * RealtimePosition mappers for each nested object. Each value class keeps a static $responseFields
 * table whose positions its mapper and its marshaller share, so reading and writing follow the
 * same field order.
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
 * Implements Apollo's Query with Data as both the raw and the wrapped result type, and Variables
 * carrying the caseId. Every field is final, so an instance does not change after construction.
 */
public final class GetServiceExecutionQuery implements Query<GetServiceExecutionQuery.Data, GetServiceExecutionQuery.Data, GetServiceExecutionQuery.Variables> {
    /**
     * Fixed identifier returned by operationId() and handed to the request composer. Nothing in
     * this class derives it from QUERY_DOCUMENT, so editing the document text leaves this value as
     * it is.
     */
    public static final String OPERATION_ID = "ec74f45833b3163e21ecccf12665c327072aa7cc8f7d32d4f85e95425f6329c3";

    /**
     * Minified once at class load. The selection must list the same fields, with the same nesting,
     * as the $responseFields tables of Data, ServiceExecution, Patrol and RealtimePosition,
     * because each mapper reads only its table's entries. Both Status and status are requested;
     * GraphQL names are case-sensitive, and they map to a required String and a nullable Integer.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query GetServiceExecution($caseId: String!) {\n" +
            "  serviceExecution(caseId: $caseId) {\n" +
            "    __typename\n" +
            "    CaseNumber\n" +
            "    Status\n" +
            "    Patrol {\n" +
            "      __typename\n" +
            "      CompanyName\n" +
            "      CallCenterPhoneNumber\n" +
            "      DriverPhoneNumber\n" +
            "      RealtimePosition {\n" +
            "        __typename\n" +
            "        Latitude\n" +
            "        Longitude\n" +
            "      }\n" +
            "    }\n" +
            "    EstimatedArrivalTime\n" +
            "    LastUpdatedAt\n" +
            "    status\n" +
            "    message\n" +
            "  }\n" +
            "}");

    /**
     * Anonymous constant, so name() always hands back this same instance for the operation.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetServiceExecution";
        }
    };

    /**
     * Holds the single caseId and is final, so every call to variables() returns the same object.
     */
    private final GetServiceExecutionQuery.Variables variables;

    public GetServiceExecutionQuery(@NotNull String caseId) {
        // A null caseId is rejected before Variables is created, so Variables never holds null. An
        // empty string passes this check.
        Utils.checkNotNull(caseId, "caseId == null");
        variables = new GetServiceExecutionQuery.Variables(caseId);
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
     * Data serves as both type parameters of the Query, so the parsed value is returned unchanged.
     */
    @Override
    public GetServiceExecutionQuery.Data wrapData(GetServiceExecutionQuery.Data data) {
        return data;
    }

    @Override
    public GetServiceExecutionQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<GetServiceExecutionQuery.Data> responseFieldMapper() {
        // Returns a new Data.Mapper on each call. Building it also builds the nested
        // ServiceExecution mapper, which builds the Patrol mapper, which builds the
        // RealtimePosition mapper.
        return new GetServiceExecutionQuery.Data.Mapper();
    }

    @Override
    public @NotNull
    Response<GetServiceExecutionQuery.Data> parse(@NotNull BufferedSource source,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // All four parse overloads end here. The parser reads the reply and uses this query's
        // responseFieldMapper() to build Data, with scalarTypeAdapters converting scalar values.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<GetServiceExecutionQuery.Data> parse(@NotNull ByteString byteString,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Wraps the bytes in an okio Buffer, so the ByteString form reuses the BufferedSource path
        // above.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<GetServiceExecutionQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
        // Uses the default adapters. No custom scalar appears in this query; the fields read here
        // are strings, an integer and doubles.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    Response<GetServiceExecutionQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Passes this query and both flags to OperationRequestBodyComposer. The flags decide
        // persisted-query handling and whether QUERY_DOCUMENT is included in the body.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Default body settings: autoPersistQueries is false and withQueryDocument is true, so the
        // full document text goes in the body.
        return composeRequestBody(false, true, scalarTypeAdapters);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody() {
        // The no-argument form chains through the adapter overload with ScalarTypeAdapters.DEFAULT
        // and ends at the same (false, true) settings.
        return composeRequestBody(ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Alternative to the constructor. The returned Builder starts with caseId unset.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable helper. caseId may be set any number of times and the last value wins; it is checked
     * only when build() runs.
     */
    public static final class Builder {
        private @NotNull
        String caseId;

        Builder() {
        }

        public Builder caseId(@NotNull String caseId) {
            // No null check happens here; a null passed in is caught only when build() runs.
            this.caseId = caseId;
            return this;
        }

        public GetServiceExecutionQuery build() {
            // Fails when caseId was never set or was set to null. The constructor then repeats the
            // same check.
            Utils.checkNotNull(caseId, "caseId == null");
            return new GetServiceExecutionQuery(caseId);
        }
    }

    /**
     * Carries the operation input in two forms: the typed caseId field and the ordered valueMap.
     * The marshaller writes the same single value as JSON.
     */
    public static final class Variables extends Operation.Variables {
        private final @NotNull
        String caseId;

        /**
         * Marked transient, so it is left out of Java serialization. It holds exactly one entry,
         * under the key caseId.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(@NotNull String caseId) {
            this.caseId = caseId;
            // The key has the same spelling as $caseId in QUERY_DOCUMENT and as variableName in
            // Data.$responseFields, which ties the field argument to this entry.
            this.valueMap.put("caseId", caseId);
        }

        public @NotNull
        String caseId() {
            return caseId;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over the internal map, so callers cannot add or remove entries.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the variable as a string under the name caseId, matching the String!
                    // declaration. caseId is non-null, because both construction paths check it.
                    writer.writeString("caseId", caseId);
                }
            };
        }
    }

    /**
     * Root of the reply. It holds the one top-level field, serviceExecution, which may be null.
     */
    public static class Data implements Operation.Data {
        /**
         * Single entry describing serviceExecution. The response key and the field name are the
         * same. The argument map says the caseId argument comes from the variable named caseId.
         * The true flag marks the field optional, so a null value in the reply is accepted.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("serviceExecution", "serviceExecution", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("caseId", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "caseId")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        final @Nullable
        ServiceExecution serviceExecution;

        /**
         * $toString, $hashCode and $hashCodeMemoized cache derived values. volatile makes a cached
         * value written by one thread visible to other threads, and transient keeps the caches out
         * of serialized form.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(@Nullable ServiceExecution serviceExecution) {
            this.serviceExecution = serviceExecution;
        }

        public @Nullable
        ServiceExecution serviceExecution() {
            return this.serviceExecution;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // When serviceExecution is null, writeObject receives null instead of a
                    // marshaller; otherwise the nested object writes its own fields.
                    writer.writeObject($responseFields[0], serviceExecution != null ? serviceExecution
                            .marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Built on the first call and reused afterwards. All fields are final, so the cached
            // text stays accurate. Two threads may both build it at once, and they produce equal
            // strings.
            if ($toString == null) {
                $toString = "Data{"
                        + "serviceExecution=" + serviceExecution
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetServiceExecutionQuery.Data) {
                GetServiceExecutionQuery.Data that = (GetServiceExecutionQuery.Data) o;
                // Null-aware comparison: two Data values that both hold a null serviceExecution
                // are equal.
                return ((this.serviceExecution == null) ? (that.serviceExecution == null) : this.serviceExecution.equals(that.serviceExecution));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed once. h starts at 1, is multiplied by 1000003, then XORed with the field's
            // hash. With a null serviceExecution the result is 1000003. The flag is written after
            // $hashCode, so a thread that sees the flag set also sees the stored value.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (serviceExecution == null) ? 0 : serviceExecution.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetServiceExecutionQuery.Data> {
            /**
             * Created once per Data.Mapper and reused for every serviceExecution object that
             * mapper reads.
             */
            final GetServiceExecutionQuery.ServiceExecution.Mapper serviceExecutionFieldMapper = new GetServiceExecutionQuery.ServiceExecution.Mapper();

            @Override
            public GetServiceExecutionQuery.Data map(ResponseReader reader) {
                // readObject calls the inner reader only when the reply holds an object for this
                // field. A null value yields null without calling it, which is why
                // serviceExecution is nullable.
                final ServiceExecution serviceExecution = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ServiceExecution>() {
                    @Override
                    public ServiceExecution read(ResponseReader reader) {
                        return serviceExecutionFieldMapper.map(reader);
                    }
                });
                return new GetServiceExecutionQuery.Data(serviceExecution);
            }
        }
    }

    /**
     * One case's state as returned by the server. Three fields are required (__typename, Status
     * and LastUpdatedAt); the rest, including the nested Patrol, may be null.
     */
    public static class ServiceExecution {
        /**
         * The index order here is shared with marshaller() and Mapper.map(): entry 3 is the Patrol
         * object and entry 6 is the integer status. Inserting or moving a field means updating all
         * three in step. The boolean is the optional flag, which is false only for the three
         * required fields.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("CaseNumber", "CaseNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("Status", "Status", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("Patrol", "Patrol", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("EstimatedArrivalTime", "EstimatedArrivalTime", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("LastUpdatedAt", "LastUpdatedAt", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("message", "message", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        final @Nullable
        String CaseNumber;

        final @NotNull
        String Status;

        final @Nullable
        Patrol Patrol;

        final @Nullable
        String EstimatedArrivalTime;

        final @NotNull
        String LastUpdatedAt;

        final @Nullable
        Integer status;

        final @Nullable
        String message;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public ServiceExecution(@NotNull String __typename, @Nullable String CaseNumber,
                                @NotNull String Status, @Nullable Patrol Patrol,
                                @Nullable String EstimatedArrivalTime, @NotNull String LastUpdatedAt,
                                @Nullable Integer status, @Nullable String message) {
            // Required fields are checked here. A reply without __typename, Status or
            // LastUpdatedAt makes the mapper throw instead of building a partial object.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.CaseNumber = CaseNumber;
            this.Status = Utils.checkNotNull(Status, "Status == null");
            this.Patrol = Patrol;
            this.EstimatedArrivalTime = EstimatedArrivalTime;
            this.LastUpdatedAt = Utils.checkNotNull(LastUpdatedAt, "LastUpdatedAt == null");
            this.status = status;
            this.message = message;
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public @Nullable
        String CaseNumber() {
            return this.CaseNumber;
        }

        public @NotNull
        String Status() {
            return this.Status;
        }

        public @Nullable
        Patrol Patrol() {
            return this.Patrol;
        }

        public @Nullable
        String EstimatedArrivalTime() {
            return this.EstimatedArrivalTime;
        }

        public @NotNull
        String LastUpdatedAt() {
            return this.LastUpdatedAt;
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
                    writer.writeString($responseFields[1], CaseNumber);
                    writer.writeString($responseFields[2], Status);
                    // The nested Patrol writes through its own marshaller. A null Patrol is passed
                    // on as null.
                    writer.writeObject($responseFields[3], Patrol != null ? Patrol.marshaller() : null);
                    writer.writeString($responseFields[4], EstimatedArrivalTime);
                    writer.writeString($responseFields[5], LastUpdatedAt);
                    // status is a boxed Integer, so a null status reaches the writer as null.
                    writer.writeInt($responseFields[6], status);
                    writer.writeString($responseFields[7], message);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "ServiceExecution{"
                        + "__typename=" + __typename + ", "
                        + "CaseNumber=" + CaseNumber + ", "
                        + "Status=" + Status + ", "
                        + "Patrol=" + Patrol + ", "
                        + "EstimatedArrivalTime=" + EstimatedArrivalTime + ", "
                        + "LastUpdatedAt=" + LastUpdatedAt + ", "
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
            if (o instanceof GetServiceExecutionQuery.ServiceExecution) {
                GetServiceExecutionQuery.ServiceExecution that = (GetServiceExecutionQuery.ServiceExecution) o;
                // Required fields are compared directly, because the constructor guarantees they
                // are non-null. The nullable fields use the null-safe form.
                return this.__typename.equals(that.__typename)
                        && ((this.CaseNumber == null) ? (that.CaseNumber == null) : this.CaseNumber.equals(that.CaseNumber))
                        && this.Status.equals(that.Status)
                        && ((this.Patrol == null) ? (that.Patrol == null) : this.Patrol.equals(that.Patrol))
                        && ((this.EstimatedArrivalTime == null) ? (that.EstimatedArrivalTime == null) : this.EstimatedArrivalTime.equals(that.EstimatedArrivalTime))
                        && this.LastUpdatedAt.equals(that.LastUpdatedAt)
                        && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
                        && ((this.message == null) ? (that.message == null) : this.message.equals(that.message));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same scheme as Data, applied to each field in declaration order. Each step
            // multiplies by 1000003 and then XORs the next field's hash, with null counting as 0.
            // Integer overflow simply wraps, which is expected in this mixing.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (CaseNumber == null) ? 0 : CaseNumber.hashCode();
                h *= 1000003;
                h ^= this.Status.hashCode();
                h *= 1000003;
                h ^= (Patrol == null) ? 0 : Patrol.hashCode();
                h *= 1000003;
                h ^= (EstimatedArrivalTime == null) ? 0 : EstimatedArrivalTime.hashCode();
                h *= 1000003;
                h ^= this.LastUpdatedAt.hashCode();
                h *= 1000003;
                h ^= (status == null) ? 0 : status.hashCode();
                h *= 1000003;
                h ^= (message == null) ? 0 : message.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetServiceExecutionQuery.ServiceExecution> {
            /**
             * One Patrol mapper per ServiceExecution mapper, reused for every Patrol object it
             * reads.
             */
            final GetServiceExecutionQuery.Patrol.Mapper patrolFieldMapper = new GetServiceExecutionQuery.Patrol.Mapper();

            @Override
            public GetServiceExecutionQuery.ServiceExecution map(ResponseReader reader) {
                // Reads in $responseFields order. A missing required string reaches the
                // constructor as null and is rejected there.
                final String __typename = reader.readString($responseFields[0]);
                final String CaseNumber = reader.readString($responseFields[1]);
                final String Status = reader.readString($responseFields[2]);
                // Patrol is read only when the reply holds an object for it; a null value skips
                // patrolFieldMapper and leaves Patrol null.
                final Patrol Patrol = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Patrol>() {
                    @Override
                    public Patrol read(ResponseReader reader) {
                        return patrolFieldMapper.map(reader);
                    }
                });
                final String EstimatedArrivalTime = reader.readString($responseFields[4]);
                final String LastUpdatedAt = reader.readString($responseFields[5]);
                // readInt yields a boxed Integer, so an absent or null status stays null here.
                final Integer status = reader.readInt($responseFields[6]);
                final String message = reader.readString($responseFields[7]);
                return new GetServiceExecutionQuery.ServiceExecution(__typename, CaseNumber, Status,
                        Patrol, EstimatedArrivalTime, LastUpdatedAt, status, message);
            }
        }
    }

    /**
     * Object nested inside ServiceExecution. Only __typename is required, and it can carry a
     * nested RealtimePosition.
     */
    public static class Patrol {
        /**
         * Five entries, all optional except __typename. Index 4 is the RealtimePosition object,
         * and marshaller() and Mapper.map() use the same index.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("CompanyName", "CompanyName", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("CallCenterPhoneNumber", "CallCenterPhoneNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("DriverPhoneNumber", "DriverPhoneNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("RealtimePosition", "RealtimePosition", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        final @Nullable
        String CompanyName;

        final @Nullable
        String CallCenterPhoneNumber;

        final @Nullable
        String DriverPhoneNumber;

        final @Nullable
        RealtimePosition RealtimePosition;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Patrol(@NotNull String __typename, @Nullable String CompanyName,
                      @Nullable String CallCenterPhoneNumber, @Nullable String DriverPhoneNumber,
                      @Nullable RealtimePosition RealtimePosition) {
            // Only __typename is checked. The company and phone strings may be null or empty, and
            // they are stored as given.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.CompanyName = CompanyName;
            this.CallCenterPhoneNumber = CallCenterPhoneNumber;
            this.DriverPhoneNumber = DriverPhoneNumber;
            this.RealtimePosition = RealtimePosition;
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public @Nullable
        String CompanyName() {
            return this.CompanyName;
        }

        public @Nullable
        String CallCenterPhoneNumber() {
            return this.CallCenterPhoneNumber;
        }

        public @Nullable
        String DriverPhoneNumber() {
            return this.DriverPhoneNumber;
        }

        public @Nullable
        RealtimePosition RealtimePosition() {
            return this.RealtimePosition;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], CompanyName);
                    writer.writeString($responseFields[2], CallCenterPhoneNumber);
                    writer.writeString($responseFields[3], DriverPhoneNumber);
                    // The nested marshaller is used only when a position exists; otherwise null is
                    // written for the object.
                    writer.writeObject($responseFields[4], RealtimePosition != null ? RealtimePosition.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Patrol{"
                        + "__typename=" + __typename + ", "
                        + "CompanyName=" + CompanyName + ", "
                        + "CallCenterPhoneNumber=" + CallCenterPhoneNumber + ", "
                        + "DriverPhoneNumber=" + DriverPhoneNumber + ", "
                        + "RealtimePosition=" + RealtimePosition
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetServiceExecutionQuery.Patrol) {
                GetServiceExecutionQuery.Patrol that = (GetServiceExecutionQuery.Patrol) o;
                // Same pattern as ServiceExecution: direct comparison for __typename and null-safe
                // comparison for the four optional fields, including the nested position.
                return this.__typename.equals(that.__typename)
                        && ((this.CompanyName == null) ? (that.CompanyName == null) : this.CompanyName.equals(that.CompanyName))
                        && ((this.CallCenterPhoneNumber == null) ? (that.CallCenterPhoneNumber == null) : this.CallCenterPhoneNumber.equals(that.CallCenterPhoneNumber))
                        && ((this.DriverPhoneNumber == null) ? (that.DriverPhoneNumber == null) : this.DriverPhoneNumber.equals(that.DriverPhoneNumber))
                        && ((this.RealtimePosition == null) ? (that.RealtimePosition == null) : this.RealtimePosition.equals(that.RealtimePosition));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Five mixing steps in field order, each multiplying by 1000003 and XORing one field
            // hash, with null counting as 0.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (CompanyName == null) ? 0 : CompanyName.hashCode();
                h *= 1000003;
                h ^= (CallCenterPhoneNumber == null) ? 0 : CallCenterPhoneNumber.hashCode();
                h *= 1000003;
                h ^= (DriverPhoneNumber == null) ? 0 : DriverPhoneNumber.hashCode();
                h *= 1000003;
                h ^= (RealtimePosition == null) ? 0 : RealtimePosition.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GetServiceExecutionQuery.Patrol> {
            /**
             * RealtimePosition mapper, created once per Patrol mapper and reused for each position
             * it reads.
             */
            final GetServiceExecutionQuery.RealtimePosition.Mapper realtimePositionFieldMapper = new GetServiceExecutionQuery.RealtimePosition.Mapper();

            @Override
            public GetServiceExecutionQuery.Patrol map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String CompanyName = reader.readString($responseFields[1]);
                final String CallCenterPhoneNumber = reader.readString($responseFields[2]);
                final String DriverPhoneNumber = reader.readString($responseFields[3]);
                // The inner reader runs only for an object value; a null position leaves
                // RealtimePosition null.
                final RealtimePosition RealtimePosition = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<RealtimePosition>() {
                    @Override
                    public RealtimePosition read(ResponseReader reader) {
                        return realtimePositionFieldMapper.map(reader);
                    }
                });
                return new GetServiceExecutionQuery.Patrol(__typename, CompanyName, CallCenterPhoneNumber,
                        DriverPhoneNumber, RealtimePosition);
            }
        }
    }

    /**
     * Leaf coordinate pair. Latitude and Longitude are primitive doubles and their table entries
     * are not optional, so neither can be null.
     */
    public static class RealtimePosition {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forDouble("Latitude", "Latitude", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forDouble("Longitude", "Longitude", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        /**
         * No range check is applied; any double the reader returns is stored as it is.
         */
        final double Latitude;

        final double Longitude;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public RealtimePosition(@NotNull String __typename, double Latitude, double Longitude) {
            // Only __typename needs a null check, because the coordinates are primitives.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.Latitude = Latitude;
            this.Longitude = Longitude;
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public double Latitude() {
            return this.Latitude;
        }

        public double Longitude() {
            return this.Longitude;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeDouble($responseFields[1], Latitude);
                    writer.writeDouble($responseFields[2], Longitude);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "RealtimePosition{"
                        + "__typename=" + __typename + ", "
                        + "Latitude=" + Latitude + ", "
                        + "Longitude=" + Longitude
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetServiceExecutionQuery.RealtimePosition) {
                GetServiceExecutionQuery.RealtimePosition that = (GetServiceExecutionQuery.RealtimePosition) o;
                // Compares bit patterns rather than using ==. As a result, NaN equals NaN and 0.0
                // differs from -0.0, which keeps equals consistent with hashCode below.
                return this.__typename.equals(that.__typename)
                        && Double.doubleToLongBits(this.Latitude) == Double.doubleToLongBits(that.Latitude)
                        && Double.doubleToLongBits(this.Longitude) == Double.doubleToLongBits(that.Longitude);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Three mixing steps, in the same order as the fields are declared.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                // Double.hashCode is derived from the same bit pattern that doubleToLongBits
                // gives, so values that equals treats as equal hash alike.
                h ^= Double.valueOf(this.Latitude).hashCode();
                h *= 1000003;
                h ^= Double.valueOf(this.Longitude).hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Leaf mapper: it has no nested mappers, so it holds no state and reads the three scalars
         * directly.
         */
        public static final class Mapper implements ResponseFieldMapper<GetServiceExecutionQuery.RealtimePosition> {
            @Override
            public GetServiceExecutionQuery.RealtimePosition map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Both coordinates are read in table order after __typename; their entries are not
                // optional.
                final double Latitude = reader.readDouble($responseFields[1]);
                final double Longitude = reader.readDouble($responseFields[2]);
                return new GetServiceExecutionQuery.RealtimePosition(__typename, Latitude, Longitude);
            }
        }
    }
}
