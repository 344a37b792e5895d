/*
 * Defines one GraphQL read, Garage, which asks the backend for the rider's garage (the rider is the
 * bearer of the request's token): its id and its bikes, each with the rider's nickname, favourite
 * and existing flags and the bike itself (ids, VIN, product, bike model, settings with the
 * connectivity unit offroad, properties as key/value pairs, roadside assistance and timestamps).
 * Written in the form of the Apollo 2 Java codegen, like its siblings in this package.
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
import com.veldanix.mob.type.ConnectivityUnit;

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
 * Sends a Garage query that takes no variables and turns the JSON reply into a tree of immutable
 * value objects. Data holds one optional Garage, whose bikes list holds Bike entries; each entry
 * wraps a Bike1, which in turn holds BikeSettings (with a ConnectivityUnitOffroad), Product,
 * BikeModel and a list of Property pairs. Requests go out through composeRequestBody, which hands
 * this object, with its minified QUERY_DOCUMENT and OPERATION_ID, to Apollo's
 * OperationRequestBodyComposer. Replies come back through parse, where
 * SimpleOperationResponseParser drives Data.Mapper, and each Mapper reads its class's
 * $responseFields by index and hands nested objects to a child Mapper it owns. Each marshaller
 * writes the same fields back by the same indices, so the document, field arrays, constructors,
 * mappers and marshallers have to stay aligned position by position.
 */
public final class GarageQuery implements Query<GarageQuery.Data, GarageQuery.Data, Operation.Variables> {
    /**
     * Opaque constant that operationId() hands out unchanged, and through it the request-body
     * composer. It is a literal, not computed from QUERY_DOCUMENT, so editing the document below
     * leaves this value exactly as it is.
     */
    public static final String OPERATION_ID = "5e1fcb1fad702c000a2fa6b74787ff9ff582ad6f23a4dc71676d0354cea23940";

    /**
     * Minified once, when the class is initialised, and shared by every instance through
     * queryDocument(). Every selection set starts with __typename, which is why each nested class
     * carries a required __typename at descriptor index 0. The selections map one-to-one onto
     * $responseFields entries: garage in Data, bikes in Garage, the entry fields in Bike, the
     * bike's own fields in Bike1, and so on down the tree. Adding or dropping a selection means
     * changing the matching array entry, constructor parameter, accessor, mapper read and
     * marshaller write together, each at the same position.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query Garage {\n" +
            "  garage {\n" +
            "    __typename\n" +
            "    _id\n" +
            "    bikes {\n" +
            "      __typename\n" +
            "      bike {\n" +
            "        __typename\n" +
            "        _id\n" +
            "        bikeSettings {\n" +
            "          __typename\n" +
            "          connectivityUnitOffroad {\n" +
            "            __typename\n" +
            "            firmwareVersion\n" +
            "            hardwareVersion\n" +
            "            dataMatrixCode\n" +
            "            createdAt\n" +
            "            updatedAt\n" +
            "          }\n" +
            "        }\n" +
            "        garageId\n" +
            "        vin\n" +
            "        product {\n" +
            "          __typename\n" +
            "          appEnabled\n" +
            "          appCCUs\n" +
            "        }\n" +
            "        roadsideAssistanceCountryCode\n" +
            "        typeOfRoadSideAssistance\n" +
            "        roadsideAssistanceServiceEndDate\n" +
            "        bikeModel {\n" +
            "          __typename\n" +
            "          _id\n" +
            "          brandName\n" +
            "          articleId\n" +
            "        }\n" +
            "        deliveryCertificateNumber\n" +
            "        bluetoothDeviceId\n" +
            "        properties {\n" +
            "          __typename\n" +
            "          key\n" +
            "          value\n" +
            "        }\n" +
            "        connectivityUnit\n" +
            "        createdAt\n" +
            "        updatedAt\n" +
            "      }\n" +
            "      existing\n" +
            "      nickname\n" +
            "      isFavorite\n" +
            "      createdAt\n" +
            "      updatedAt\n" +
            "    }\n" +
            "  }\n" +
            "}");

    /**
     * A single anonymous instance, so name() returns the same object on every call; the string it
     * yields matches the operation name written in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "Garage";
        }
    };

    /**
     * The query declares no variables, so every GarageQuery carries the shared
     * Operation.EMPTY_VARIABLES and no constructor argument is needed to build them.
     */
    private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

    /**
     * Holds no per-instance state beyond the shared empty variables, so any two instances produce
     * the same request body and parse replies the same way.
     */
    public GarageQuery() {
    }

    @Override
    public String operationId() {
        // Returns the class constant, so every instance reports the same id regardless of how it
        // was built.
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        // Hands out the minified text built at class load; there is no per-call minification.
        return QUERY_DOCUMENT;
    }

    @Override
    public GarageQuery.Data wrapData(GarageQuery.Data data) {
        // Data stands in as both the raw and the wrapped type in the Query type parameters, so
        // wrapping is the identity and parsed Data reaches callers as the mapper built it.
        return data;
    }

    @Override
    public Operation.Variables variables() {
        // Always the empty set assigned in the field initialiser, since nothing reassigns it.
        return variables;
    }

    @Override
    public ResponseFieldMapper<GarageQuery.Data> responseFieldMapper() {
        // A fresh Data.Mapper on each call; it creates its own Garage.Mapper and so on down the
        // tree, so no mapper instance is shared between separate calls to this method.
        return new GarageQuery.Data.Mapper();
    }

    @Override
    public @NotNull
    Response<GarageQuery.Data> parse(@NotNull BufferedSource source,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Every parse overload ends here. Apollo's simple response parser reads the JSON body from
        // source, uses this query's responseFieldMapper() to build Data, and applies the given
        // scalar adapters; an IOException from reading the source is not caught and reaches the
        // caller.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<GarageQuery.Data> parse(@NotNull ByteString byteString,
                                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into a new okio Buffer so the BufferedSource overload can do the
        // parsing; the ByteString passed in is immutable and stays as it was.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<GarageQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
        // Supplies ScalarTypeAdapters.DEFAULT. None of the field descriptors in this file use a
        // custom scalar type: the timestamps are declared as plain strings, so the default set
        // covers every read made here.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    Response<GarageQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
        // Same default adapters as the BufferedSource overload, reached through the ByteString
        // path so the bytes are buffered first.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Builds the JSON request body in Apollo's composer, which receives this whole object;
        // what it has to work with are the values from name(), operationId(), queryDocument() and
        // variables(), plus the caller's two flags for the persisted-query form and for including
        // the document text.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Passes false for automatic persisting and true for including the document, so a body
        // built through this overload or the no-argument one carries QUERY_DOCUMENT.
        return composeRequestBody(false, true, scalarTypeAdapters);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody() {
        // Same body as the overload above, with the default scalar adapters filled in.
        return composeRequestBody(ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public OperationName name() {
        // Returns the shared OPERATION_NAME instance rather than a new object per call.
        return OPERATION_NAME;
    }

    /**
     * Root of the reply, holding only the nullable garage field. Data.Mapper builds it during
     * parsing and marshaller() turns it back into response form; its one field is final, so an
     * instance never changes after construction.
     */
    public static class Data implements Operation.Data {
        /**
         * Descriptor array shared by the mapper and the marshaller; index 0 is garage. The fourth
         * argument of each ResponseField factory marks the field as optional. Across this file it
         * is false exactly where the constructor runs Utils.checkNotNull, and here it is true
         * because the constructor stores garage as given.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("garage", "garage", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @Nullable
        Garage garage;

        /**
         * Filled lazily by toString(). It is transient, so Java serialization leaves it out, and
         * volatile, so text written by one thread is seen by the others; the field it is built
         * from is final, so the cached text is reused after the first call.
         */
        private transient volatile String $toString;

        /**
         * $hashCode holds the memoized result and $hashCodeMemoized says whether it is set. A
         * separate flag is needed because 0 is a valid hash and so cannot mark "not yet computed".
         */
        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Accepts null; Data.Mapper passes in whatever readObject produced for the garage key.
         */
        public Data(@Nullable Garage garage) {
            this.garage = garage;
        }

        public @Nullable
        Garage garage() {
            return this.garage;
        }

        /**
         * Writes this object back in response shape. A null garage is written as a null object
         * instead of calling marshaller() on it, which on a null reference would throw
         * NullPointerException.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject($responseFields[0], garage != null ? garage.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Check-then-set without a lock: two threads may both build the string, but each
            // builds the same text from the same final field, so whichever write lands last gives
            // the same result. With no garage the result is Data{garage=null}, because string
            // concatenation renders null as "null".
            if ($toString == null) {
                $toString = "Data{"
                        + "garage=" + garage
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GarageQuery.Data) {
                GarageQuery.Data that = (GarageQuery.Data) o;
                // Null-aware comparison: two Data values with null garages are equal; otherwise
                // Garage.equals decides, and it walks the whole nested tree below the garage.
                return ((this.garage == null) ? (that.garage == null) : this.garage.equals(that.garage));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // The same scheme is used in every class here: start at 1, then for each field in
                // descriptor order multiply by 1000003 and XOR in that field's hash, using 0 for
                // null, and let int overflow wrap. Example: with a null garage, h = 1 × 1000003 =
                // 1000003, and XOR with 0 leaves 1000003.
                int h = 1;
                h *= 1000003;
                h ^= (garage == null) ? 0 : garage.hashCode();
                // The value is stored before the flag is raised. Both fields are volatile, so a
                // thread that sees $hashCodeMemoized as true also sees the stored hash; swapping
                // these two lines could let another thread return the default 0.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Turns the reader's view of the top-level JSON object into Data; the parser reaches it
         * through responseFieldMapper().
         */
        public static final class Mapper implements ResponseFieldMapper<GarageQuery.Data> {
            /**
             * Created once per Data.Mapper and reused for every read. Garage.Mapper holds nothing
             * but its own child mapper, so reuse carries no state from one read to the next.
             */
            final GarageQuery.Garage.Mapper garageFieldMapper = new GarageQuery.Garage.Mapper();

            @Override
            public GarageQuery.Data map(ResponseReader reader) {
                // readObject hands the nested garage object to the callback, which delegates to
                // Garage.Mapper; descriptor 0 ties this read to the garage key, and the result
                // goes straight into the constructor below.
                final Garage garage = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Garage>() {
                    @Override
                    public Garage read(ResponseReader reader) {
                        return garageFieldMapper.map(reader);
                    }
                });
                return new GarageQuery.Data(garage);
            }
        }
    }

    /**
     * Garage node with a required __typename and _id and an optional bikes list. Garage.Mapper
     * builds it from the garage object, and marshaller() writes it back.
     */
    public static class Garage {
        /**
         * The order is __typename, _id, bikes. Both the mapper reads and the marshaller writes use
         * these indices, so inserting an entry in the middle shifts every later index in both
         * places.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("_id", "_id", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("bikes", "bikes", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        final @NotNull
        String _id;

        final @Nullable
        List<Bike> bikes;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Utils.checkNotNull rejects a null __typename or _id and throws with the given message,
         * so a garage object that lacks either fails here while the tree is being built. bikes is
         * stored as given, null included, and the list is kept by reference rather than copied.
         */
        public Garage(@NotNull String __typename, @NotNull String _id, @Nullable List<Bike> bikes) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this._id = Utils.checkNotNull(_id, "_id == null");
            this.bikes = bikes;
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
        List<Bike> bikes() {
            return this.bikes;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Index 1 matches the mapper's read of _id; the required value is written
                    // directly, since the constructor has already ruled out null.
                    writer.writeString($responseFields[1], _id);
                    // Each list element is written as an object through that Bike's own
                    // marshaller, in list order, so writing keeps the order in which the mapper
                    // built the list.
                    writer.writeList($responseFields[2], bikes, new ResponseWriter.ListWriter<Bike>() {
                        @Override
                        public void write(List<? extends Bike> items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object item : items) {
                                listItemWriter.writeObject(((Bike) item).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // The first call also runs the nested toString of each Bike, so this text includes
                // each entry's cached text and, through it, the whole bike subtree.
                $toString = "Garage{"
                        + "__typename=" + __typename + ", "
                        + "_id=" + _id + ", "
                        + "bikes=" + bikes
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GarageQuery.Garage) {
                GarageQuery.Garage that = (GarageQuery.Garage) o;
                // The required fields compare directly. bikes uses List.equals, which compares
                // element by element in order, so the same entries in a different order make two
                // Garage values unequal.
                return this.__typename.equals(that.__typename)
                 && this._id.equals(that._id)
                 && ((this.bikes == null) ? (that.bikes == null) : this.bikes.equals(that.bikes));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // A three-step fold over __typename, _id and bikes. bikes.hashCode is List's
            // order-sensitive element hash, which keeps it consistent with the equals above.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= _id.hashCode();
                h *= 1000003;
                h ^= (bikes == null) ? 0 : bikes.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GarageQuery.Garage> {
            /**
             * One Bike.Mapper serves every element of the bikes list that this mapper reads.
             */
            final GarageQuery.Bike.Mapper bikesFieldMapper = new GarageQuery.Bike.Mapper();

            @Override
            public GarageQuery.Garage map(ResponseReader reader) {
                // Reads run in descriptor order 0, 1, 2, and the results go to the constructor in
                // the same order.
                final String __typename = reader.readString($responseFields[0]);
                final String _id = reader.readString($responseFields[1]);
                // readList calls the read callback once per JSON array element. Each element is
                // read as an object and mapped by bikesFieldMapper, so the resulting list keeps
                // the reply's order.
                final List<Bike> bikes = reader.readList($responseFields[2], new ResponseReader.ListReader<Bike>() {
                    @Override
                    public Bike read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Bike>() {
                            @Override
                            public Bike read(ResponseReader reader) {
                                return bikesFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new GarageQuery.Garage(__typename, _id, bikes);
            }
        }
    }

    /**
     * One entry in the garage's bikes list: the per-rider data (nickname, isFavorite, existing and
     * timestamps) around the nested bike object, which is a Bike1. Only __typename is required.
     */
    public static class Bike {
        /**
         * Seven descriptors: __typename, bike, existing, nickname, isFavorite, createdAt,
         * updatedAt. existing and isFavorite use the boolean factory, so they pair with
         * readBoolean and writeBoolean. The timestamps are string fields with no date parsing
         * anywhere in this file.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("bike", "bike", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("existing", "existing", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("nickname", "nickname", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("isFavorite", "isFavorite", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("createdAt", "createdAt", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("updatedAt", "updatedAt", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        final @Nullable
        Bike1 bike;

        /**
         * Boxed Boolean, so a missing or null flag stays null instead of turning into false;
         * unboxing it while null throws NullPointerException, so callers check first.
         */
        final @Nullable
        Boolean existing;

        final @Nullable
        String nickname;

        final @Nullable
        Boolean isFavorite;

        /**
         * Timestamp kept as the raw string from the reply; nothing here parses or validates it.
         */
        final @Nullable
        String createdAt;

        final @Nullable
        String updatedAt;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename goes through checkNotNull; every other argument may be null and is
         * stored as given.
         */
        public Bike(@NotNull String __typename, @Nullable Bike1 bike, @Nullable Boolean existing, @Nullable String nickname, @Nullable Boolean isFavorite, @Nullable String createdAt, @Nullable String updatedAt) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.bike = bike;
            this.existing = existing;
            this.nickname = nickname;
            this.isFavorite = isFavorite;
            this.createdAt = createdAt;
            this.updatedAt = updatedAt;
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public @Nullable
        Bike1 bike() {
            return this.bike;
        }

        public @Nullable
        Boolean existing() {
            return this.existing;
        }

        public @Nullable
        String nickname() {
            return this.nickname;
        }

        public @Nullable
        Boolean isFavorite() {
            return this.isFavorite;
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
                    // A null bike is written as a null object; otherwise the nested Bike1
                    // marshaller writes its sixteen fields.
                    writer.writeObject($responseFields[1], bike != null ? bike.marshaller() : null);
                    // Passes the boxed flag, null included, to writeBoolean at the same index the
                    // mapper reads with readBoolean.
                    writer.writeBoolean($responseFields[2], existing);
                    writer.writeString($responseFields[3], nickname);
                    writer.writeBoolean($responseFields[4], isFavorite);
                    writer.writeString($responseFields[5], createdAt);
                    writer.writeString($responseFields[6], updatedAt);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // The bike part of this text comes from Bike1.toString, so the first call here can
                // also build and cache the text of the entire nested bike.
                $toString = "Bike{"
                        + "__typename=" + __typename + ", "
                        + "bike=" + bike + ", "
                        + "existing=" + existing + ", "
                        + "nickname=" + nickname + ", "
                        + "isFavorite=" + isFavorite + ", "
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
            if (o instanceof GarageQuery.Bike) {
                GarageQuery.Bike that = (GarageQuery.Bike) o;
                // Null-aware comparison over all seven fields, bike included, so two entries
                // around equal Bike1 values but with different nicknames or flags are unequal.
                return this.__typename.equals(that.__typename)
                 && ((this.bike == null) ? (that.bike == null) : this.bike.equals(that.bike))
                 && ((this.existing == null) ? (that.existing == null) : this.existing.equals(that.existing))
                 && ((this.nickname == null) ? (that.nickname == null) : this.nickname.equals(that.nickname))
                 && ((this.isFavorite == null) ? (that.isFavorite == null) : this.isFavorite.equals(that.isFavorite))
                 && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
                 && ((this.updatedAt == null) ? (that.updatedAt == null) : this.updatedAt.equals(that.updatedAt));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Seven-step fold in descriptor order. Boolean.hashCode gives 1231 for true and 1237
            // for false, so flipping isFavorite or existing changes the result, while a null flag
            // adds 0.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (bike == null) ? 0 : bike.hashCode();
                h *= 1000003;
                h ^= (existing == null) ? 0 : existing.hashCode();
                h *= 1000003;
                h ^= (nickname == null) ? 0 : nickname.hashCode();
                h *= 1000003;
                h ^= (isFavorite == null) ? 0 : isFavorite.hashCode();
                h *= 1000003;
                h ^= (createdAt == null) ? 0 : createdAt.hashCode();
                h *= 1000003;
                h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GarageQuery.Bike> {
            /**
             * A single Bike1.Mapper, reused for the bike object of every entry this mapper reads.
             */
            final GarageQuery.Bike1.Mapper bikeFieldMapper = new GarageQuery.Bike1.Mapper();

            @Override
            public GarageQuery.Bike map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The nested bike object is handed to bikeFieldMapper; its result becomes the
                // second constructor argument, matching descriptor index 1.
                final Bike1 bike = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Bike1>() {
                    @Override
                    public Bike1 read(ResponseReader reader) {
                        return bikeFieldMapper.map(reader);
                    }
                });
                // existing and isFavorite are read as boxed Booleans, so a null in the reply stays
                // null in the built Bike.
                final Boolean existing = reader.readBoolean($responseFields[2]);
                final String nickname = reader.readString($responseFields[3]);
                final Boolean isFavorite = reader.readBoolean($responseFields[4]);
                final String createdAt = reader.readString($responseFields[5]);
                final String updatedAt = reader.readString($responseFields[6]);
                // The constructor arguments follow descriptor order 0 to 6, not the order of keys
                // in the JSON, so reordering the array means reordering these reads and this call
                // as well.
                return new GarageQuery.Bike(__typename, bike, existing, nickname, isFavorite, createdAt, updatedAt);
            }
        }
    }

    /**
     * The bike record itself: a required __typename and _id, three nested objects (bikeSettings,
     * product, bikeModel), a properties list, a connectivityUnit enum and a set of nullable
     * scalars. Bike1.Mapper builds it from the bike object inside each Bike entry.
     */
    public static class Bike1 {
        /**
         * Sixteen descriptors, indices 0 to 15, in the order of the bike selection in
         * QUERY_DOCUMENT. Index 10 uses the double factory and index 13 the enum factory; the rest
         * are string, object or list entries.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("_id", "_id", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("bikeSettings", "bikeSettings", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("garageId", "garageId", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("vin", "vin", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("product", "product", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("roadsideAssistanceCountryCode", "roadsideAssistanceCountryCode", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("typeOfRoadSideAssistance", "typeOfRoadSideAssistance", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("roadsideAssistanceServiceEndDate", "roadsideAssistanceServiceEndDate", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("bikeModel", "bikeModel", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forDouble("deliveryCertificateNumber", "deliveryCertificateNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("bluetoothDeviceId", "bluetoothDeviceId", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("properties", "properties", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forEnum("connectivityUnit", "connectivityUnit", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("createdAt", "createdAt", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("updatedAt", "updatedAt", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        final @NotNull
        String _id;

        final @Nullable
        BikeSettings bikeSettings;

        final @Nullable
        String garageId;

        final @Nullable
        String vin;

        final @Nullable
        Product product;

        final @Nullable
        String roadsideAssistanceCountryCode;

        final @Nullable
        String typeOfRoadSideAssistance;

        final @Nullable
        String roadsideAssistanceServiceEndDate;

        final @Nullable
        BikeModel bikeModel;

        /**
         * Held as a Double. Double.equals compares bit patterns, so NaN equals NaN while 0.0 and
         * -0.0 are unequal, and that carries into equals and hashCode below.
         */
        final @Nullable
        Double deliveryCertificateNumber;

        final @Nullable
        String bluetoothDeviceId;

        /**
         * Key/value pairs kept in reply order. Nothing here merges entries, so repeated keys stay
         * as separate Property elements.
         */
        final @Nullable
        List<Property> properties;

        /**
         * Enum built from the reply's string in the mapper and turned back into a string through
         * rawValue() in the marshaller.
         */
        final @Nullable
        ConnectivityUnit connectivityUnit;

        final @Nullable
        String createdAt;

        final @Nullable
        String updatedAt;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename and _id go through checkNotNull. The lists and nested objects are stored
         * by reference, and every other argument may be null.
         */
        public Bike1(@NotNull String __typename, @NotNull String _id, @Nullable BikeSettings bikeSettings, @Nullable String garageId, @Nullable String vin, @Nullable Product product, @Nullable String roadsideAssistanceCountryCode, @Nullable String typeOfRoadSideAssistance, @Nullable String roadsideAssistanceServiceEndDate, @Nullable BikeModel bikeModel, @Nullable Double deliveryCertificateNumber, @Nullable String bluetoothDeviceId, @Nullable List<Property> properties, @Nullable ConnectivityUnit connectivityUnit, @Nullable String createdAt, @Nullable String updatedAt) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this._id = Utils.checkNotNull(_id, "_id == null");
            this.bikeSettings = bikeSettings;
            this.garageId = garageId;
            this.vin = vin;
            this.product = product;
            this.roadsideAssistanceCountryCode = roadsideAssistanceCountryCode;
            this.typeOfRoadSideAssistance = typeOfRoadSideAssistance;
            this.roadsideAssistanceServiceEndDate = roadsideAssistanceServiceEndDate;
            this.bikeModel = bikeModel;
            this.deliveryCertificateNumber = deliveryCertificateNumber;
            this.bluetoothDeviceId = bluetoothDeviceId;
            this.properties = properties;
            this.connectivityUnit = connectivityUnit;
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
        BikeSettings bikeSettings() {
            return this.bikeSettings;
        }

        public @Nullable
        String garageId() {
            return this.garageId;
        }

        public @Nullable
        String vin() {
            return this.vin;
        }

        public @Nullable
        Product product() {
            return this.product;
        }

        public @Nullable
        String roadsideAssistanceCountryCode() {
            return this.roadsideAssistanceCountryCode;
        }

        public @Nullable
        String typeOfRoadSideAssistance() {
            return this.typeOfRoadSideAssistance;
        }

        public @Nullable
        String roadsideAssistanceServiceEndDate() {
            return this.roadsideAssistanceServiceEndDate;
        }

        public @Nullable
        BikeModel bikeModel() {
            return this.bikeModel;
        }

        public @Nullable
        Double deliveryCertificateNumber() {
            return this.deliveryCertificateNumber;
        }

        public @Nullable
        String bluetoothDeviceId() {
            return this.bluetoothDeviceId;
        }

        public @Nullable
        List<Property> properties() {
            return this.properties;
        }

        public @Nullable
        ConnectivityUnit connectivityUnit() {
            return this.connectivityUnit;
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
                    // Each nested object is written through its own marshaller, or as null when
                    // absent; the same pattern repeats at indices 5 and 9.
                    writer.writeObject($responseFields[2], bikeSettings != null ? bikeSettings.marshaller() : null);
                    writer.writeString($responseFields[3], garageId);
                    writer.writeString($responseFields[4], vin);
                    writer.writeObject($responseFields[5], product != null ? product.marshaller() : null);
                    writer.writeString($responseFields[6], roadsideAssistanceCountryCode);
                    writer.writeString($responseFields[7], typeOfRoadSideAssistance);
                    writer.writeString($responseFields[8], roadsideAssistanceServiceEndDate);
                    writer.writeObject($responseFields[9], bikeModel != null ? bikeModel.marshaller() : null);
                    // Passes the boxed Double, null included, to writeDouble at index 10, the same
                    // index the mapper reads with readDouble.
                    writer.writeDouble($responseFields[10], deliveryCertificateNumber);
                    writer.writeString($responseFields[11], bluetoothDeviceId);
                    // Writes one object per element through each Property's marshaller, keeping
                    // list order.
                    writer.writeList($responseFields[12], properties, new ResponseWriter.ListWriter<Property>() {
                        @Override
                        public void write(List<? extends Property> items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object item : items) {
                                listItemWriter.writeObject(((Property) item).marshaller());
                            }
                        }
                    });
                    // The enum goes through the string writer as rawValue(), which pairs with the
                    // safeValueOf conversion in the mapper; a null enum is written as null without
                    // touching the enum type.
                    writer.writeString($responseFields[13], connectivityUnit != null ? connectivityUnit.rawValue() : null);
                    writer.writeString($responseFields[14], createdAt);
                    writer.writeString($responseFields[15], updatedAt);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // Sixteen fields, so the first call walks every nested object and list below this
                // bike; later calls return the cached string.
                $toString = "Bike1{"
                        + "__typename=" + __typename + ", "
                        + "_id=" + _id + ", "
                        + "bikeSettings=" + bikeSettings + ", "
                        + "garageId=" + garageId + ", "
                        + "vin=" + vin + ", "
                        + "product=" + product + ", "
                        + "roadsideAssistanceCountryCode=" + roadsideAssistanceCountryCode + ", "
                        + "typeOfRoadSideAssistance=" + typeOfRoadSideAssistance + ", "
                        + "roadsideAssistanceServiceEndDate=" + roadsideAssistanceServiceEndDate + ", "
                        + "bikeModel=" + bikeModel + ", "
                        + "deliveryCertificateNumber=" + deliveryCertificateNumber + ", "
                        + "bluetoothDeviceId=" + bluetoothDeviceId + ", "
                        + "properties=" + properties + ", "
                        + "connectivityUnit=" + connectivityUnit + ", "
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
            if (o instanceof GarageQuery.Bike1) {
                GarageQuery.Bike1 that = (GarageQuery.Bike1) o;
                // All sixteen fields take part. Nested objects and the properties list compare
                // through their own equals, so two Bike1 values are equal only when their whole
                // subtrees match, including property order.
                return this.__typename.equals(that.__typename)
                 && this._id.equals(that._id)
                 && ((this.bikeSettings == null) ? (that.bikeSettings == null) : this.bikeSettings.equals(that.bikeSettings))
                 && ((this.garageId == null) ? (that.garageId == null) : this.garageId.equals(that.garageId))
                 && ((this.vin == null) ? (that.vin == null) : this.vin.equals(that.vin))
                 && ((this.product == null) ? (that.product == null) : this.product.equals(that.product))
                 && ((this.roadsideAssistanceCountryCode == null) ? (that.roadsideAssistanceCountryCode == null) : this.roadsideAssistanceCountryCode.equals(that.roadsideAssistanceCountryCode))
                 && ((this.typeOfRoadSideAssistance == null) ? (that.typeOfRoadSideAssistance == null) : this.typeOfRoadSideAssistance.equals(that.typeOfRoadSideAssistance))
                 && ((this.roadsideAssistanceServiceEndDate == null) ? (that.roadsideAssistanceServiceEndDate == null) : this.roadsideAssistanceServiceEndDate.equals(that.roadsideAssistanceServiceEndDate))
                 && ((this.bikeModel == null) ? (that.bikeModel == null) : this.bikeModel.equals(that.bikeModel))
                 && ((this.deliveryCertificateNumber == null) ? (that.deliveryCertificateNumber == null) : this.deliveryCertificateNumber.equals(that.deliveryCertificateNumber))
                 && ((this.bluetoothDeviceId == null) ? (that.bluetoothDeviceId == null) : this.bluetoothDeviceId.equals(that.bluetoothDeviceId))
                 && ((this.properties == null) ? (that.properties == null) : this.properties.equals(that.properties))
                 && ((this.connectivityUnit == null) ? (that.connectivityUnit == null) : this.connectivityUnit.equals(that.connectivityUnit))
                 && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
                 && ((this.updatedAt == null) ? (that.updatedAt == null) : this.updatedAt.equals(that.updatedAt));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= _id.hashCode();
                h *= 1000003;
                h ^= (bikeSettings == null) ? 0 : bikeSettings.hashCode();
                h *= 1000003;
                h ^= (garageId == null) ? 0 : garageId.hashCode();
                h *= 1000003;
                h ^= (vin == null) ? 0 : vin.hashCode();
                h *= 1000003;
                h ^= (product == null) ? 0 : product.hashCode();
                h *= 1000003;
                h ^= (roadsideAssistanceCountryCode == null) ? 0 : roadsideAssistanceCountryCode.hashCode();
                h *= 1000003;
                h ^= (typeOfRoadSideAssistance == null) ? 0 : typeOfRoadSideAssistance.hashCode();
                h *= 1000003;
                h ^= (roadsideAssistanceServiceEndDate == null) ? 0 : roadsideAssistanceServiceEndDate.hashCode();
                h *= 1000003;
                h ^= (bikeModel == null) ? 0 : bikeModel.hashCode();
                h *= 1000003;
                // Double.hashCode folds the 64-bit pattern into 32 bits, so it agrees with
                // Double.equals: NaN hashes alike, and 0.0 and -0.0 hash differently.
                h ^= (deliveryCertificateNumber == null) ? 0 : deliveryCertificateNumber.hashCode();
                h *= 1000003;
                h ^= (bluetoothDeviceId == null) ? 0 : bluetoothDeviceId.hashCode();
                h *= 1000003;
                h ^= (properties == null) ? 0 : properties.hashCode();
                h *= 1000003;
                h ^= (connectivityUnit == null) ? 0 : connectivityUnit.hashCode();
                h *= 1000003;
                h ^= (createdAt == null) ? 0 : createdAt.hashCode();
                h *= 1000003;
                h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GarageQuery.Bike1> {
            /**
             * Four child mappers, one per nested type, created with this mapper and reused for
             * every bike object it reads.
             */
            final GarageQuery.BikeSettings.Mapper bikeSettingsFieldMapper = new GarageQuery.BikeSettings.Mapper();
            final GarageQuery.Product.Mapper productFieldMapper = new GarageQuery.Product.Mapper();
            final GarageQuery.BikeModel.Mapper bikeModelFieldMapper = new GarageQuery.BikeModel.Mapper();
            final GarageQuery.Property.Mapper propertiesFieldMapper = new GarageQuery.Property.Mapper();

            @Override
            public GarageQuery.Bike1 map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String _id = reader.readString($responseFields[1]);
                // Nested objects are read in place, between the scalar reads, so the read sequence
                // follows descriptor order 0 to 15 without skipping ahead.
                final BikeSettings bikeSettings = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<BikeSettings>() {
                    @Override
                    public BikeSettings read(ResponseReader reader) {
                        return bikeSettingsFieldMapper.map(reader);
                    }
                });
                final String garageId = reader.readString($responseFields[3]);
                final String vin = reader.readString($responseFields[4]);
                final Product product = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Product>() {
                    @Override
                    public Product read(ResponseReader reader) {
                        return productFieldMapper.map(reader);
                    }
                });
                final String roadsideAssistanceCountryCode = reader.readString($responseFields[6]);
                final String typeOfRoadSideAssistance = reader.readString($responseFields[7]);
                final String roadsideAssistanceServiceEndDate = reader.readString($responseFields[8]);
                final BikeModel bikeModel = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<BikeModel>() {
                    @Override
                    public BikeModel read(ResponseReader reader) {
                        return bikeModelFieldMapper.map(reader);
                    }
                });
                // Index 10 is the only numeric read in this mapper; it yields the boxed Double
                // stored in deliveryCertificateNumber.
                final Double deliveryCertificateNumber = reader.readDouble($responseFields[10]);
                final String bluetoothDeviceId = reader.readString($responseFields[11]);
                // One Property per JSON array element, each mapped by the shared
                // propertiesFieldMapper, so the list keeps the reply's order.
                final List<Property> properties = reader.readList($responseFields[12], new ResponseReader.ListReader<Property>() {
                    @Override
                    public Property read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Property>() {
                            @Override
                            public Property read(ResponseReader reader) {
                                return propertiesFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // The enum arrives as a string. A null string stays null without calling
                // safeValueOf; any other string goes to ConnectivityUnit.safeValueOf, which
                // decides what an unrecognised value turns into.
                final String connectivityUnitStr = reader.readString($responseFields[13]);
                final ConnectivityUnit connectivityUnit;
                if (connectivityUnitStr != null) {
                    connectivityUnit = ConnectivityUnit.safeValueOf(connectivityUnitStr);
                } else {
                    connectivityUnit = null;
                }
                final String createdAt = reader.readString($responseFields[14]);
                final String updatedAt = reader.readString($responseFields[15]);
                // The argument order follows the constructor, which follows descriptor order.
                // Several neighbouring parameters are Strings, so a swapped pair, such as garageId
                // and vin, would still compile and mix the two fields.
                return new GarageQuery.Bike1(__typename, _id, bikeSettings, garageId, vin, product, roadsideAssistanceCountryCode, typeOfRoadSideAssistance, roadsideAssistanceServiceEndDate, bikeModel, deliveryCertificateNumber, bluetoothDeviceId, properties, connectivityUnit, createdAt, updatedAt);
            }
        }
    }

    /**
     * Settings wrapper whose only payload is the optional connectivityUnitOffroad object.
     */
    public static class BikeSettings {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("connectivityUnitOffroad", "connectivityUnitOffroad", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        final @Nullable
        ConnectivityUnitOffroad connectivityUnitOffroad;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public BikeSettings(@NotNull String __typename, @Nullable ConnectivityUnitOffroad connectivityUnitOffroad) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.connectivityUnitOffroad = connectivityUnitOffroad;
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public @Nullable
        ConnectivityUnitOffroad connectivityUnitOffroad() {
            return this.connectivityUnitOffroad;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // A null nested object is written as null; otherwise ConnectivityUnitOffroad
                    // writes its six fields.
                    writer.writeObject($responseFields[1], connectivityUnitOffroad != null ? connectivityUnitOffroad.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "BikeSettings{"
                        + "__typename=" + __typename + ", "
                        + "connectivityUnitOffroad=" + connectivityUnitOffroad
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GarageQuery.BikeSettings) {
                GarageQuery.BikeSettings that = (GarageQuery.BikeSettings) o;
                // Equal when __typename matches and both nested objects are null or equal field by
                // field.
                return this.__typename.equals(that.__typename)
                 && ((this.connectivityUnitOffroad == null) ? (that.connectivityUnitOffroad == null) : this.connectivityUnitOffroad.equals(that.connectivityUnitOffroad));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Two-step fold: h = (1000003 ^ hash of __typename) × 1000003, then XOR in the nested
            // hash, or 0 when connectivityUnitOffroad is null.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (connectivityUnitOffroad == null) ? 0 : connectivityUnitOffroad.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GarageQuery.BikeSettings> {
            /**
             * The only child mapper, reused for each BikeSettings this mapper reads.
             */
            final GarageQuery.ConnectivityUnitOffroad.Mapper connectivityUnitOffroadFieldMapper = new GarageQuery.ConnectivityUnitOffroad.Mapper();

            @Override
            public GarageQuery.BikeSettings map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Delegates the nested object to the child mapper; its result, or whatever
                // readObject yields for a null field, becomes the second constructor argument.
                final ConnectivityUnitOffroad connectivityUnitOffroad = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<ConnectivityUnitOffroad>() {
                    @Override
                    public ConnectivityUnitOffroad read(ResponseReader reader) {
                        return connectivityUnitOffroadFieldMapper.map(reader);
                    }
                });
                return new GarageQuery.BikeSettings(__typename, connectivityUnitOffroad);
            }
        }
    }

    /**
     * Connectivity-unit details with three required strings (firmwareVersion, hardwareVersion,
     * dataMatrixCode) and two optional timestamps; it has no nested objects.
     */
    public static class ConnectivityUnitOffroad {
        /**
         * Indices 1 to 3 are marked non-optional, matching the checkNotNull calls in the
         * constructor; 4 and 5 are optional.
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
         * If any of the four required strings is null, the constructor throws with the matching
         * "== null" message. Neither this mapper nor the mappers above it catch the exception, so
         * none of them finish building their objects either.
         */
        public ConnectivityUnitOffroad(@NotNull String __typename, @NotNull String firmwareVersion, @NotNull String hardwareVersion, @NotNull String dataMatrixCode, @Nullable String createdAt, @Nullable String updatedAt) {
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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Six plain string writes in descriptor order. The required ones are never
                    // null here because the constructor has already checked them.
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], firmwareVersion);
                    writer.writeString($responseFields[2], hardwareVersion);
                    writer.writeString($responseFields[3], dataMatrixCode);
                    writer.writeString($responseFields[4], createdAt);
                    writer.writeString($responseFields[5], updatedAt);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "ConnectivityUnitOffroad{"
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
            if (o instanceof GarageQuery.ConnectivityUnitOffroad) {
                GarageQuery.ConnectivityUnitOffroad that = (GarageQuery.ConnectivityUnitOffroad) o;
                // The three required strings compare with equals directly; only the timestamps
                // need the null-aware form.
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
         * Leaf mapper: six string reads in descriptor order and no child mappers.
         */
        public static final class Mapper implements ResponseFieldMapper<GarageQuery.ConnectivityUnitOffroad> {

            @Override
            public GarageQuery.ConnectivityUnitOffroad map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String firmwareVersion = reader.readString($responseFields[1]);
                final String hardwareVersion = reader.readString($responseFields[2]);
                final String dataMatrixCode = reader.readString($responseFields[3]);
                final String createdAt = reader.readString($responseFields[4]);
                final String updatedAt = reader.readString($responseFields[5]);
                return new GarageQuery.ConnectivityUnitOffroad(__typename, firmwareVersion, hardwareVersion, dataMatrixCode, createdAt, updatedAt);
            }
        }
    }

    /**
     * Product data for a bike: an optional appEnabled flag and an optional list of strings in
     * appCCUs.
     */
    public static class Product {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("appEnabled", "appEnabled", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("appCCUs", "appCCUs", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        final @Nullable
        Boolean appEnabled;

        /**
         * A list of plain strings rather than objects; elements are read with readString and
         * written with writeString, one per array slot.
         */
        final @Nullable
        List<String> appCCUs;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Product(@NotNull String __typename, @Nullable Boolean appEnabled, @Nullable List<String> appCCUs) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.appEnabled = appEnabled;
            this.appCCUs = appCCUs;
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public @Nullable
        Boolean appEnabled() {
            return this.appEnabled;
        }

        public @Nullable
        List<String> appCCUs() {
            return this.appCCUs;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeBoolean($responseFields[1], appEnabled);
                    writer.writeList($responseFields[2], appCCUs, new ResponseWriter.ListWriter<String>() {
                        @Override
                        public void write(List<? extends String> items, ResponseWriter.ListItemWriter listItemWriter) {
                            // Each element is written as a string in list order.
                            for (Object item : items) {
                                listItemWriter.writeString((String) item);
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Product{"
                        + "__typename=" + __typename + ", "
                        + "appEnabled=" + appEnabled + ", "
                        + "appCCUs=" + appCCUs
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GarageQuery.Product) {
                GarageQuery.Product that = (GarageQuery.Product) o;
                // appCCUs compares with List.equals, so the same strings in a different order make
                // two Product values unequal.
                return this.__typename.equals(that.__typename)
                 && ((this.appEnabled == null) ? (that.appEnabled == null) : this.appEnabled.equals(that.appEnabled))
                 && ((this.appCCUs == null) ? (that.appCCUs == null) : this.appCCUs.equals(that.appCCUs));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (appEnabled == null) ? 0 : appEnabled.hashCode();
                h *= 1000003;
                // List.hashCode depends on element order, consistent with the equals above; a null
                // list adds 0.
                h ^= (appCCUs == null) ? 0 : appCCUs.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GarageQuery.Product> {

            @Override
            public GarageQuery.Product map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final Boolean appEnabled = reader.readBoolean($responseFields[1]);
                // For each array element the callback reads one string, so the list holds the
                // values in reply order.
                final List<String> appCCUs = reader.readList($responseFields[2], new ResponseReader.ListReader<String>() {
                    @Override
                    public String read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readString();
                    }
                });
                return new GarageQuery.Product(__typename, appEnabled, appCCUs);
            }
        }
    }

    /**
     * Model reference for a bike. Unlike Garage and Bike1, its _id is optional, so only __typename
     * is required.
     */
    public static class BikeModel {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("_id", "_id", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("brandName", "brandName", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("articleId", "articleId", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        /**
         * Nullable here, while the _id fields of Garage and Bike1 are required; descriptor index 1
         * is marked optional to match.
         */
        final @Nullable
        String _id;

        final @Nullable
        String brandName;

        final @Nullable
        String articleId;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public BikeModel(@NotNull String __typename, @Nullable String _id, @Nullable String brandName, @Nullable String articleId) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this._id = _id;
            this.brandName = brandName;
            this.articleId = articleId;
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public @Nullable
        String _id() {
            return this._id;
        }

        public @Nullable
        String brandName() {
            return this.brandName;
        }

        public @Nullable
        String articleId() {
            return this.articleId;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Four string writes at indices 0 to 3; the three optional values are passed
                    // as they are, null included.
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], _id);
                    writer.writeString($responseFields[2], brandName);
                    writer.writeString($responseFields[3], articleId);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "BikeModel{"
                        + "__typename=" + __typename + ", "
                        + "_id=" + _id + ", "
                        + "brandName=" + brandName + ", "
                        + "articleId=" + articleId
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GarageQuery.BikeModel) {
                GarageQuery.BikeModel that = (GarageQuery.BikeModel) o;
                return this.__typename.equals(that.__typename)
                 && ((this._id == null) ? (that._id == null) : this._id.equals(that._id))
                 && ((this.brandName == null) ? (that.brandName == null) : this.brandName.equals(that.brandName))
                 && ((this.articleId == null) ? (that.articleId == null) : this.articleId.equals(that.articleId));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Four-step fold. With all three optional fields null, only the __typename hash t
            // contributes: h = (1000003 ^ t) × 1000003³ in wrapping int arithmetic, since each
            // later step XORs in 0.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (_id == null) ? 0 : _id.hashCode();
                h *= 1000003;
                h ^= (brandName == null) ? 0 : brandName.hashCode();
                h *= 1000003;
                h ^= (articleId == null) ? 0 : articleId.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GarageQuery.BikeModel> {

            @Override
            public GarageQuery.BikeModel map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String _id = reader.readString($responseFields[1]);
                final String brandName = reader.readString($responseFields[2]);
                final String articleId = reader.readString($responseFields[3]);
                return new GarageQuery.BikeModel(__typename, _id, brandName, articleId);
            }
        }
    }

    /**
     * One key/value pair from a bike's properties list; key is required and value is optional.
     */
    public static class Property {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("key", "key", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("value", "value", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        String __typename;

        final @NotNull
        String key;

        final @Nullable
        String value;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * A null key is rejected, so a properties element without a key makes Bike1.Mapper fail
         * for the whole bike; a null value is kept as it is.
         */
        public Property(@NotNull String __typename, @NotNull String key, @Nullable String value) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.key = Utils.checkNotNull(key, "key == null");
            this.value = value;
        }

        public @NotNull
        String __typename() {
            return this.__typename;
        }

        public @NotNull
        String key() {
            return this.key;
        }

        public @Nullable
        String value() {
            return this.value;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Three string writes in descriptor order, matching the three reads in
                    // Property.Mapper.
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], key);
                    writer.writeString($responseFields[2], value);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Property{"
                        + "__typename=" + __typename + ", "
                        + "key=" + key + ", "
                        + "value=" + value
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GarageQuery.Property) {
                GarageQuery.Property that = (GarageQuery.Property) o;
                // Compares __typename, key and value. Two pairs with the same key but different
                // values are unequal, and identical pairs in one list still count as two elements.
                return this.__typename.equals(that.__typename)
                 && this.key.equals(that.key)
                 && ((this.value == null) ? (that.value == null) : this.value.equals(that.value));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= key.hashCode();
                h *= 1000003;
                // A null value adds 0 in the last step, so a pair with a null value and one with a
                // value whose hash is 0 get the same hash; equals still tells them apart.
                h ^= (value == null) ? 0 : value.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<GarageQuery.Property> {

            /**
             * Leaf mapper that Bike1.Mapper calls once per properties element.
             */
            @Override
            public GarageQuery.Property map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String key = reader.readString($responseFields[1]);
                final String value = reader.readString($responseFields[2]);
                return new GarageQuery.Property(__typename, key, value);
            }
        }
    }

}
