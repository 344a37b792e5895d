/*
 * Builds and runs one GraphQL query that fetches a list of profiles for a single motorType string,
 * and turns the JSON reply into immutable value objects. ProfilesQuery holds the query text, its
 * id and name, and a Variables holder; the Apollo runtime calls composeRequestBody to serialize it
 * and parse to read a reply. Parsing goes through Data.Mapper, which reads the root list and
 * passes each element to Profile.Mapper, which in turn passes each lcParamsLevels element to
 * LcParamsLevel.Mapper. Each value class also has a marshaller that writes its fields back out in
 * the same order its mapper reads them, both indexed by that class's static $responseFields array.
 * Value objects cache toString and hashCode after the first call.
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
 * Implements Query with Data as both the raw and the wrapped result type, so callers get exactly
 * what Data.Mapper produces. An instance holds only its Variables; the static document, id and
 * name are shared by all instances.
 */
public final class ProfilesQuery implements Query<ProfilesQuery.Data, ProfilesQuery.Data, ProfilesQuery.Variables> {
  /**
   * Returned unchanged by operationId(). It is a fixed opaque identifier and does not depend on
   * motorType, so every instance reports the same value.
   */
  public static final String OPERATION_ID = "41291af23718ebfafcee6ee25156f64a05c7f849071fe49f8ab3f5c6aad2aa1d";

  /**
   * Minified once when the class loads, so every request body reuses the same compacted text. Each
   * field selected here has a matching entry in Profile.$responseFields or
   * LcParamsLevel.$responseFields. A selection added here without its entry, constructor argument
   * and read and write steps is never read into the objects.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query Profiles($motorType: String!) {\n"
        + "  profiles(motorType: $motorType) {\n"
        + "    __typename\n"
        + "    _id\n"
        + "    profileType\n"
        + "    motorType\n"
        + "    fcParamsAcceleration\n"
        + "    fcParamsAdjustPoints\n"
        + "    mapPointsFcIcRpmSuppPoints\n"
        + "    PointsFcIcThSuppPoints\n"
        + "    tcParamIgnitionTimingDefaultLevel\n"
        + "    tcParamIgnitionTimingLevels\n"
        + "    lcParamsDefaultLevel\n"
        + "    lcParamsLevels {\n"
        + "      __typename\n"
        + "      SpeedHold\n"
        + "      RetTreatDNE\n"
        + "      RetTreatIntTim\n"
        + "    }\n"
        + "    icParamsAccelerationLevels\n"
        + "    icParamsAdjustPointsLevels\n"
        + "    icParamsAccelerationDefaultLevel\n"
        + "    icParamsAdjustPointsDefaultLevel\n"
        + "    qsIgCut\n"
        + "    qsGPADJudgementWidthDefault\n"
        + "    qsGPADJudgementWidth\n"
        + "    createdAt\n"
        + "    updatedAt\n"
        + "  }\n"
        + "}"
  );

  /**
   * Reports the name used in the query text, Profiles. It is one shared anonymous instance, so
   * name() allocates nothing.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Profiles";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() always returns the same object
   * for a given query.
   */
  private final ProfilesQuery.Variables variables;

  public ProfilesQuery(@NotNull String motorType) {
    // Rejects a null motorType before Variables is built, since the query text declares the
    // variable as a non-null String!.
    Utils.checkNotNull(motorType, "motorType == null");
    variables = new ProfilesQuery.Variables(motorType);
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
  public ProfilesQuery.Data wrapData(ProfilesQuery.Data data) {
    return data;
  }

  @Override
  public ProfilesQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ProfilesQuery.Data> responseFieldMapper() {
    // Creates a new mapper on each call. Each one makes its own Profile.Mapper, which owns one
    // LcParamsLevel.Mapper, so mappers are never shared between parses.
    return new ProfilesQuery.Data.Mapper();
  }

  @Override
  @NotNull
  public ByteString composeRequestBody() {
    // Same as the three-argument form with persisted-query mode off, the full query text included
    // and the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Keeps the defaults above but lets the caller supply scalar adapters for custom scalar types.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // General form. Every overload passes this same query to the composer, so the body always
    // reflects this query's variables and document.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<ProfilesQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
    // Fixes the scalar adapters to the default set and delegates to the two-argument source
    // overload.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<ProfilesQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here. The parser is given this operation, whose
    // responseFieldMapper supplies Data.Mapper to build the result. An IOException from reading
    // the source reaches the caller.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<ProfilesQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
    // Delegates with the default adapters to the ByteString overload below.
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<ProfilesQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a new okio Buffer, so the ByteString path reuses the BufferedSource
    // parser instead of having its own.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    // Returns an empty builder; motorType must be set before build().
    return new Builder();
  }

  public static final class Builder {
    /**
     * Null until motorType(String) is called, despite the annotation. Absence is caught in
     * build().
     */
    private @NotNull String motorType;

    Builder() {
    }

    public Builder motorType(@NotNull String motorType) {
      // Stores the value without checking it, so a null passed here fails only later, at build().
      this.motorType = motorType;
      return this;
    }

    public ProfilesQuery build() {
      // Fails with the message motorType == null if the setter was never called or was given null.
      // The constructor repeats the same check.
      Utils.checkNotNull(motorType, "motorType == null");
      return new ProfilesQuery(motorType);
    }
  }

  /**
   * Holds the single query variable twice: as a typed field and in a map keyed by name. The
   * runtime reads these forms when it serializes the request.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered and transient. It only ever holds the one motorType entry put by the
     * constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @NotNull String motorType;

    /**
     * Package-private, so Variables is created only through the ProfilesQuery constructor, which
     * has already rejected null.
     */
    Variables(@NotNull String motorType) {
      this.motorType = motorType;
      this.valueMap.put("motorType", motorType);
    }

    public @NotNull String motorType() {
      return motorType;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view: callers cannot add or remove entries, though the view still
      // reads the underlying map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes motorType from the final field, not from valueMap. The key must match the
          // $motorType variable name in the query text.
          writer.writeString("motorType", motorType);
        }
      };
    }
  }

  /**
   * Root of the reply: one nullable list of Profile objects read from the profiles field. Its only
   * field is final, which lets toString and hashCode cache their results.
   */
  public static class Data implements Operation.Data {
    /**
     * Describes the root field, whose responseName and fieldName are both profiles. Its motorType
     * argument is a map marking it as a reference to the variable named motorType, so the runtime
     * takes the value from Variables rather than from a literal. The true flag marks the field
     * optional, so a null list is accepted.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("profiles", "profiles", new UnmodifiableMapBuilder<String, Object>(1)
        .put("motorType", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "motorType")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Stored exactly as given by the mapper or a caller; it may be null when the reply has no
     * list.
     */
    @Deprecated
    final @Nullable List<Profile> profiles;

    /**
     * Lazily built description; volatile, so a value written by one thread is seen by the others.
     */
    private transient volatile String $toString;

    /**
     * Cached hash, valid only once $hashCodeMemoized is true.
     */
    private transient volatile int $hashCode;

    /**
     * Set after $hashCode is written. Both are volatile, so a thread that sees true here also sees
     * the finished hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Deprecated @Nullable List<Profile> profiles) {
      this.profiles = profiles;
    }

    @Deprecated
    public @Nullable List<Profile> profiles() {
      return this.profiles;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      // Writes the root list under $responseFields[0]. Each element gets its own Profile
      // marshaller, so nested objects are written by the classes that own their fields.
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList($responseFields[0], profiles, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Unchecked cast: the items passed back are the profiles list given to writeList
              // just above.
              for (Profile $item : (List<Profile>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call. If two threads race, both compute the same text from the final
      // field and either result may be kept. The cache is never cleared, so later changes to the
      // list's contents do not show up.
      if ($toString == null) {
        $toString = "Data{"
          + "profiles=" + profiles
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Any Data, including a subclass, is equal when both profiles lists are null or when
      // List.equals holds. List.equals compares element by element using Profile.equals.
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.profiles == null) ? (that.profiles == null) : this.profiles.equals(that.profiles));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same fold as in the other classes, here over one field. With profiles null the result is 1
      // * 1000003 ^ 0 = 1000003. Equal Data objects therefore get equal hashes, as equals
      // requires.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (profiles == null) ? 0 : profiles.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every element of the list.
       */
      final Profile.Mapper profileFieldMapper = new Profile.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the profiles list, reading each item as an object and mapping it with
        // profileFieldMapper. The result is passed unchanged to the Data constructor, which
        // accepts null.
        final List<Profile> profiles = reader.readList($responseFields[0], new ResponseReader.ListReader<Profile>() {
          @Override
          public Profile read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Profile>() {
              @Override
              public Profile read(ResponseReader reader) {
                return profileFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(profiles);
      }
    }
  }

  /**
   * One profile entry with two required string identifiers and nineteen optional values. The
   * optional values are flat double lists, three-level nested double lists, single doubles, one
   * integer, strings and a list of LcParamsLevel objects.
   */
  public static class Profile {
    /**
     * Field layout indexed by position: the marshaller writes entry i and the mapper reads entry i
     * for the same value. Inserting an entry therefore shifts every later index in both places.
     * Only __typename and _id have the optional flag false. forList records no element type; that
     * shape lives in the nested reader and writer callbacks.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("_id", "_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("profileType", "profileType", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("motorType", "motorType", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("fcParamsAcceleration", "fcParamsAcceleration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("fcParamsAdjustPoints", "fcParamsAdjustPoints", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("mapPointsFcIcRpmSuppPoints", "mapPointsFcIcRpmSuppPoints", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("PointsFcIcThSuppPoints", "PointsFcIcThSuppPoints", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("tcParamIgnitionTimingDefaultLevel", "tcParamIgnitionTimingDefaultLevel", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("tcParamIgnitionTimingLevels", "tcParamIgnitionTimingLevels", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("lcParamsDefaultLevel", "lcParamsDefaultLevel", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("lcParamsLevels", "lcParamsLevels", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("icParamsAccelerationLevels", "icParamsAccelerationLevels", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("icParamsAdjustPointsLevels", "icParamsAdjustPointsLevels", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("icParamsAccelerationDefaultLevel", "icParamsAccelerationDefaultLevel", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("icParamsAdjustPointsDefaultLevel", "icParamsAdjustPointsDefaultLevel", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("qsIgCut", "qsIgCut", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("qsGPADJudgementWidthDefault", "qsGPADJudgementWidthDefault", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("qsGPADJudgementWidth", "qsGPADJudgementWidth", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("createdAt", "createdAt", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("updatedAt", "updatedAt", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required. The constructor rejects null, so equals and hashCode call methods on it directly.
     */
    final @NotNull String __typename;

    /**
     * Required, like __typename, and checked the same way.
     */
    final @NotNull String _id;

    final @Nullable String profileType;

    final @Nullable String motorType;

    final @Nullable List<Double> fcParamsAcceleration;

    /**
     * Three nesting levels from outer to inner, with doubles at the innermost. It is read and
     * written by three nested callbacks.
     */
    final @Nullable List<List<List<Double>>> fcParamsAdjustPoints;

    final @Nullable List<Double> mapPointsFcIcRpmSuppPoints;

    final @Nullable List<Double> PointsFcIcThSuppPoints;

    final @Nullable Double tcParamIgnitionTimingDefaultLevel;

    final @Nullable List<Double> tcParamIgnitionTimingLevels;

    final @Nullable Double lcParamsDefaultLevel;

    final @Nullable List<LcParamsLevel> lcParamsLevels;

    final @Nullable List<Double> icParamsAccelerationLevels;

    final @Nullable List<List<List<Double>>> icParamsAdjustPointsLevels;

    final @Nullable Double icParamsAccelerationDefaultLevel;

    final @Nullable Double icParamsAdjustPointsDefaultLevel;

    final @Nullable List<Double> qsIgCut;

    /**
     * The only integer in Profile, read with readInt and written with writeInt. The other numeric
     * scalars are doubles.
     */
    final @Nullable Integer qsGPADJudgementWidthDefault;

    final @Nullable List<List<List<Double>>> qsGPADJudgementWidth;

    final @Nullable String createdAt;

    final @Nullable String updatedAt;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Stores every list reference as given, with nothing copied. A caller that keeps a list and
     * changes it also changes this object, and any cached toString or hash then no longer matches.
     */
    public Profile(@NotNull String __typename, @NotNull String _id, @Nullable String profileType,
        @Nullable String motorType, @Nullable List<Double> fcParamsAcceleration,
        @Nullable List<List<List<Double>>> fcParamsAdjustPoints,
        @Nullable List<Double> mapPointsFcIcRpmSuppPoints,
        @Nullable List<Double> PointsFcIcThSuppPoints,
        @Nullable Double tcParamIgnitionTimingDefaultLevel,
        @Nullable List<Double> tcParamIgnitionTimingLevels, @Nullable Double lcParamsDefaultLevel,
        @Nullable List<LcParamsLevel> lcParamsLevels,
        @Nullable List<Double> icParamsAccelerationLevels,
        @Nullable List<List<List<Double>>> icParamsAdjustPointsLevels,
        @Nullable Double icParamsAccelerationDefaultLevel,
        @Nullable Double icParamsAdjustPointsDefaultLevel, @Nullable List<Double> qsIgCut,
        @Nullable Integer qsGPADJudgementWidthDefault,
        @Nullable List<List<List<Double>>> qsGPADJudgementWidth, @Nullable String createdAt,
        @Nullable String updatedAt) {
      // Only __typename and _id are checked. A null in either fails with the given message; null
      // is kept as-is for every other field.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.profileType = profileType;
      this.motorType = motorType;
      this.fcParamsAcceleration = fcParamsAcceleration;
      this.fcParamsAdjustPoints = fcParamsAdjustPoints;
      this.mapPointsFcIcRpmSuppPoints = mapPointsFcIcRpmSuppPoints;
      this.PointsFcIcThSuppPoints = PointsFcIcThSuppPoints;
      this.tcParamIgnitionTimingDefaultLevel = tcParamIgnitionTimingDefaultLevel;
      this.tcParamIgnitionTimingLevels = tcParamIgnitionTimingLevels;
      this.lcParamsDefaultLevel = lcParamsDefaultLevel;
      this.lcParamsLevels = lcParamsLevels;
      this.icParamsAccelerationLevels = icParamsAccelerationLevels;
      this.icParamsAdjustPointsLevels = icParamsAdjustPointsLevels;
      this.icParamsAccelerationDefaultLevel = icParamsAccelerationDefaultLevel;
      this.icParamsAdjustPointsDefaultLevel = icParamsAdjustPointsDefaultLevel;
      this.qsIgCut = qsIgCut;
      this.qsGPADJudgementWidthDefault = qsGPADJudgementWidthDefault;
      this.qsGPADJudgementWidth = qsGPADJudgementWidth;
      this.createdAt = createdAt;
      this.updatedAt = updatedAt;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String _id() {
      return this._id;
    }

    public @Nullable String profileType() {
      return this.profileType;
    }

    public @Nullable String motorType() {
      return this.motorType;
    }

    public @Nullable List<Double> fcParamsAcceleration() {
      return this.fcParamsAcceleration;
    }

    public @Nullable List<List<List<Double>>> fcParamsAdjustPoints() {
      return this.fcParamsAdjustPoints;
    }

    public @Nullable List<Double> mapPointsFcIcRpmSuppPoints() {
      return this.mapPointsFcIcRpmSuppPoints;
    }

    public @Nullable List<Double> PointsFcIcThSuppPoints() {
      return this.PointsFcIcThSuppPoints;
    }

    public @Nullable Double tcParamIgnitionTimingDefaultLevel() {
      return this.tcParamIgnitionTimingDefaultLevel;
    }

    public @Nullable List<Double> tcParamIgnitionTimingLevels() {
      return this.tcParamIgnitionTimingLevels;
    }

    public @Nullable Double lcParamsDefaultLevel() {
      return this.lcParamsDefaultLevel;
    }

    public @Nullable List<LcParamsLevel> lcParamsLevels() {
      return this.lcParamsLevels;
    }

    public @Nullable List<Double> icParamsAccelerationLevels() {
      return this.icParamsAccelerationLevels;
    }

    public @Nullable List<List<List<Double>>> icParamsAdjustPointsLevels() {
      return this.icParamsAdjustPointsLevels;
    }

    public @Nullable Double icParamsAccelerationDefaultLevel() {
      return this.icParamsAccelerationDefaultLevel;
    }

    public @Nullable Double icParamsAdjustPointsDefaultLevel() {
      return this.icParamsAdjustPointsDefaultLevel;
    }

    public @Nullable List<Double> qsIgCut() {
      return this.qsIgCut;
    }

    public @Nullable Integer qsGPADJudgementWidthDefault() {
      return this.qsGPADJudgementWidthDefault;
    }

    public @Nullable List<List<List<Double>>> qsGPADJudgementWidth() {
      return this.qsGPADJudgementWidth;
    }

    public @Nullable String createdAt() {
      return this.createdAt;
    }

    public @Nullable String updatedAt() {
      return this.updatedAt;
    }

    /**
     * Returns a writer that emits all twenty-one fields in index order, 0 to 20, mirroring the
     * read order in Mapper.map.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], _id);
          writer.writeString($responseFields[2], profileType);
          writer.writeString($responseFields[3], motorType);
          // Flat double lists are written element by element with writeDouble.
          writer.writeList($responseFields[4], fcParamsAcceleration, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Double $item : (List<Double>) items) {
                listItemWriter.writeDouble($item);
              }
            }
          });
          // Each nesting level gets its own ListWriter: the outer loop writes each middle list,
          // which writes each inner list, which writes the doubles. For example, [[[1.0, 2.0]]]
          // yields one outer item, one middle item and two doubles.
          writer.writeList($responseFields[5], fcParamsAdjustPoints, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (List<List<Double>> $item : (List<List<List<Double>>>) items) {
                listItemWriter.writeList($item, new ResponseWriter.ListWriter() {
                  @Override
                  public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                    for (List<Double> $item : (List<List<Double>>) items) {
                      listItemWriter.writeList($item, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                          for (Double $item : (List<Double>) items) {
                            listItemWriter.writeDouble($item);
                          }
                        }
                      });
                    }
                  }
                });
              }
            }
          });
          writer.writeList($responseFields[6], mapPointsFcIcRpmSuppPoints, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Double $item : (List<Double>) items) {
                listItemWriter.writeDouble($item);
              }
            }
          });
          writer.writeList($responseFields[7], PointsFcIcThSuppPoints, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Double $item : (List<Double>) items) {
                listItemWriter.writeDouble($item);
              }
            }
          });
          // Single nullable double, written directly with no list callback.
          writer.writeDouble($responseFields[8], tcParamIgnitionTimingDefaultLevel);
          writer.writeList($responseFields[9], tcParamIgnitionTimingLevels, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Double $item : (List<Double>) items) {
                listItemWriter.writeDouble($item);
              }
            }
          });
          writer.writeDouble($responseFields[10], lcParamsDefaultLevel);
          // Elements are objects, so each one is written through its own LcParamsLevel marshaller.
          writer.writeList($responseFields[11], lcParamsLevels, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (LcParamsLevel $item : (List<LcParamsLevel>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[12], icParamsAccelerationLevels, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Double $item : (List<Double>) items) {
                listItemWriter.writeDouble($item);
              }
            }
          });
          // Same three-level pattern as fcParamsAdjustPoints.
          writer.writeList($responseFields[13], icParamsAdjustPointsLevels, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (List<List<Double>> $item : (List<List<List<Double>>>) items) {
                listItemWriter.writeList($item, new ResponseWriter.ListWriter() {
                  @Override
                  public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                    for (List<Double> $item : (List<List<Double>>) items) {
                      listItemWriter.writeList($item, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                          for (Double $item : (List<Double>) items) {
                            listItemWriter.writeDouble($item);
                          }
                        }
                      });
                    }
                  }
                });
              }
            }
          });
          writer.writeDouble($responseFields[14], icParamsAccelerationDefaultLevel);
          writer.writeDouble($responseFields[15], icParamsAdjustPointsDefaultLevel);
          writer.writeList($responseFields[16], qsIgCut, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Double $item : (List<Double>) items) {
                listItemWriter.writeDouble($item);
              }
            }
          });
          // Integer field, so it uses writeInt rather than writeDouble to keep the value's type.
          writer.writeInt($responseFields[17], qsGPADJudgementWidthDefault);
          // Same three-level pattern as the other nested fields.
          writer.writeList($responseFields[18], qsGPADJudgementWidth, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (List<List<Double>> $item : (List<List<List<Double>>>) items) {
                listItemWriter.writeList($item, new ResponseWriter.ListWriter() {
                  @Override
                  public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                    for (List<Double> $item : (List<List<Double>>) items) {
                      listItemWriter.writeList($item, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                          for (Double $item : (List<Double>) items) {
                            listItemWriter.writeDouble($item);
                          }
                        }
                      });
                    }
                  }
                });
              }
            }
          });
          // createdAt and updatedAt are plain strings here; no date parsing takes place.
          writer.writeString($responseFields[19], createdAt);
          writer.writeString($responseFields[20], updatedAt);
        }
      };
    }

    @Override
    public String toString() {
      // Built once from all twenty-one fields. Lists print through their own toString, so nested
      // lists appear in brackets.
      if ($toString == null) {
        $toString = "Profile{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "profileType=" + profileType + ", "
          + "motorType=" + motorType + ", "
          + "fcParamsAcceleration=" + fcParamsAcceleration + ", "
          + "fcParamsAdjustPoints=" + fcParamsAdjustPoints + ", "
          + "mapPointsFcIcRpmSuppPoints=" + mapPointsFcIcRpmSuppPoints + ", "
          + "PointsFcIcThSuppPoints=" + PointsFcIcThSuppPoints + ", "
          + "tcParamIgnitionTimingDefaultLevel=" + tcParamIgnitionTimingDefaultLevel + ", "
          + "tcParamIgnitionTimingLevels=" + tcParamIgnitionTimingLevels + ", "
          + "lcParamsDefaultLevel=" + lcParamsDefaultLevel + ", "
          + "lcParamsLevels=" + lcParamsLevels + ", "
          + "icParamsAccelerationLevels=" + icParamsAccelerationLevels + ", "
          + "icParamsAdjustPointsLevels=" + icParamsAdjustPointsLevels + ", "
          + "icParamsAccelerationDefaultLevel=" + icParamsAccelerationDefaultLevel + ", "
          + "icParamsAdjustPointsDefaultLevel=" + icParamsAdjustPointsDefaultLevel + ", "
          + "qsIgCut=" + qsIgCut + ", "
          + "qsGPADJudgementWidthDefault=" + qsGPADJudgementWidthDefault + ", "
          + "qsGPADJudgementWidth=" + qsGPADJudgementWidth + ", "
          + "createdAt=" + createdAt + ", "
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
      if (o instanceof Profile) {
        Profile that = (Profile) o;
        // __typename and _id are compared directly because they are never null. Every other field
        // is equal when both sides are null or equals holds, and the chain stops at the first
        // mismatch. Double.equals treats NaN as equal to NaN and 0.0 as different from -0.0.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.profileType == null) ? (that.profileType == null) : this.profileType.equals(that.profileType))
         && ((this.motorType == null) ? (that.motorType == null) : this.motorType.equals(that.motorType))
         && ((this.fcParamsAcceleration == null) ? (that.fcParamsAcceleration == null) : this.fcParamsAcceleration.equals(that.fcParamsAcceleration))
         && ((this.fcParamsAdjustPoints == null) ? (that.fcParamsAdjustPoints == null) : this.fcParamsAdjustPoints.equals(that.fcParamsAdjustPoints))
         && ((this.mapPointsFcIcRpmSuppPoints == null) ? (that.mapPointsFcIcRpmSuppPoints == null) : this.mapPointsFcIcRpmSuppPoints.equals(that.mapPointsFcIcRpmSuppPoints))
         && ((this.PointsFcIcThSuppPoints == null) ? (that.PointsFcIcThSuppPoints == null) : this.PointsFcIcThSuppPoints.equals(that.PointsFcIcThSuppPoints))
         && ((this.tcParamIgnitionTimingDefaultLevel == null) ? (that.tcParamIgnitionTimingDefaultLevel == null) : this.tcParamIgnitionTimingDefaultLevel.equals(that.tcParamIgnitionTimingDefaultLevel))
         && ((this.tcParamIgnitionTimingLevels == null) ? (that.tcParamIgnitionTimingLevels == null) : this.tcParamIgnitionTimingLevels.equals(that.tcParamIgnitionTimingLevels))
         && ((this.lcParamsDefaultLevel == null) ? (that.lcParamsDefaultLevel == null) : this.lcParamsDefaultLevel.equals(that.lcParamsDefaultLevel))
         && ((this.lcParamsLevels == null) ? (that.lcParamsLevels == null) : this.lcParamsLevels.equals(that.lcParamsLevels))
         && ((this.icParamsAccelerationLevels == null) ? (that.icParamsAccelerationLevels == null) : this.icParamsAccelerationLevels.equals(that.icParamsAccelerationLevels))
         && ((this.icParamsAdjustPointsLevels == null) ? (that.icParamsAdjustPointsLevels == null) : this.icParamsAdjustPointsLevels.equals(that.icParamsAdjustPointsLevels))
         && ((this.icParamsAccelerationDefaultLevel == null) ? (that.icParamsAccelerationDefaultLevel == null) : this.icParamsAccelerationDefaultLevel.equals(that.icParamsAccelerationDefaultLevel))
         && ((this.icParamsAdjustPointsDefaultLevel == null) ? (that.icParamsAdjustPointsDefaultLevel == null) : this.icParamsAdjustPointsDefaultLevel.equals(that.icParamsAdjustPointsDefaultLevel))
         && ((this.qsIgCut == null) ? (that.qsIgCut == null) : this.qsIgCut.equals(that.qsIgCut))
         && ((this.qsGPADJudgementWidthDefault == null) ? (that.qsGPADJudgementWidthDefault == null) : this.qsGPADJudgementWidthDefault.equals(that.qsGPADJudgementWidthDefault))
         && ((this.qsGPADJudgementWidth == null) ? (that.qsGPADJudgementWidth == null) : this.qsGPADJudgementWidth.equals(that.qsGPADJudgementWidth))
         && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
         && ((this.updatedAt == null) ? (that.updatedAt == null) : this.updatedAt.equals(that.updatedAt));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds each field in declaration order: multiply the running value by 1000003, then XOR in
      // the field's hash, or 0 for null. Integer overflow wraps silently, which does no harm in a
      // hash. Because the order is fixed, swapping the values of two fields generally changes the
      // result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this._id.hashCode();
        h *= 1000003;
        h ^= (profileType == null) ? 0 : profileType.hashCode();
        h *= 1000003;
        h ^= (motorType == null) ? 0 : motorType.hashCode();
        h *= 1000003;
        h ^= (fcParamsAcceleration == null) ? 0 : fcParamsAcceleration.hashCode();
        h *= 1000003;
        h ^= (fcParamsAdjustPoints == null) ? 0 : fcParamsAdjustPoints.hashCode();
        h *= 1000003;
        h ^= (mapPointsFcIcRpmSuppPoints == null) ? 0 : mapPointsFcIcRpmSuppPoints.hashCode();
        h *= 1000003;
        h ^= (PointsFcIcThSuppPoints == null) ? 0 : PointsFcIcThSuppPoints.hashCode();
        h *= 1000003;
        h ^= (tcParamIgnitionTimingDefaultLevel == null) ? 0 : tcParamIgnitionTimingDefaultLevel.hashCode();
        h *= 1000003;
        h ^= (tcParamIgnitionTimingLevels == null) ? 0 : tcParamIgnitionTimingLevels.hashCode();
        h *= 1000003;
        h ^= (lcParamsDefaultLevel == null) ? 0 : lcParamsDefaultLevel.hashCode();
        h *= 1000003;
        h ^= (lcParamsLevels == null) ? 0 : lcParamsLevels.hashCode();
        h *= 1000003;
        h ^= (icParamsAccelerationLevels == null) ? 0 : icParamsAccelerationLevels.hashCode();
        h *= 1000003;
        h ^= (icParamsAdjustPointsLevels == null) ? 0 : icParamsAdjustPointsLevels.hashCode();
        h *= 1000003;
        h ^= (icParamsAccelerationDefaultLevel == null) ? 0 : icParamsAccelerationDefaultLevel.hashCode();
        h *= 1000003;
        h ^= (icParamsAdjustPointsDefaultLevel == null) ? 0 : icParamsAdjustPointsDefaultLevel.hashCode();
        h *= 1000003;
        h ^= (qsIgCut == null) ? 0 : qsIgCut.hashCode();
        h *= 1000003;
        h ^= (qsGPADJudgementWidthDefault == null) ? 0 : qsGPADJudgementWidthDefault.hashCode();
        h *= 1000003;
        h ^= (qsGPADJudgementWidth == null) ? 0 : qsGPADJudgementWidth.hashCode();
        h *= 1000003;
        h ^= (createdAt == null) ? 0 : createdAt.hashCode();
        h *= 1000003;
        h ^= (updatedAt == null) ? 0 : updatedAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Profile> {
      /**
       * One LcParamsLevel.Mapper, shared by every lcParamsLevels element this mapper reads.
       */
      final LcParamsLevel.Mapper lcParamsLevelFieldMapper = new LcParamsLevel.Mapper();

      @Override
      public Profile map(ResponseReader reader) {
        // Reads run in index order, 0 to 20, matching the marshaller. The values stay in locals
        // until the constructor runs.
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readString($responseFields[1]);
        final String profileType = reader.readString($responseFields[2]);
        final String motorType = reader.readString($responseFields[3]);
        // Flat list; each element is read as a double.
        final List<Double> fcParamsAcceleration = reader.readList($responseFields[4], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        // Three nested ListReaders build the List<List<List<Double>>>. The outermost reads middle
        // lists, each middle reader reads inner lists, and the innermost reads doubles.
        final List<List<List<Double>>> fcParamsAdjustPoints = reader.readList($responseFields[5], new ResponseReader.ListReader<List<List<Double>>>() {
          @Override
          public List<List<Double>> read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readList(new ResponseReader.ListReader<List<Double>>() {
              @Override
              public List<Double> read(ResponseReader.ListItemReader listItemReader) {
                return listItemReader.readList(new ResponseReader.ListReader<Double>() {
                  @Override
                  public Double read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readDouble();
                  }
                });
              }
            });
          }
        });
        final List<Double> mapPointsFcIcRpmSuppPoints = reader.readList($responseFields[6], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        final List<Double> PointsFcIcThSuppPoints = reader.readList($responseFields[7], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        // Single nullable scalar, held as Double so that a missing value can be null.
        final Double tcParamIgnitionTimingDefaultLevel = reader.readDouble($responseFields[8]);
        final List<Double> tcParamIgnitionTimingLevels = reader.readList($responseFields[9], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        final Double lcParamsDefaultLevel = reader.readDouble($responseFields[10]);
        // Each element is an object, read through lcParamsLevelFieldMapper.
        final List<LcParamsLevel> lcParamsLevels = reader.readList($responseFields[11], new ResponseReader.ListReader<LcParamsLevel>() {
          @Override
          public LcParamsLevel read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<LcParamsLevel>() {
              @Override
              public LcParamsLevel read(ResponseReader reader) {
                return lcParamsLevelFieldMapper.map(reader);
              }
            });
          }
        });
        final List<Double> icParamsAccelerationLevels = reader.readList($responseFields[12], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        final List<List<List<Double>>> icParamsAdjustPointsLevels = reader.readList($responseFields[13], new ResponseReader.ListReader<List<List<Double>>>() {
          @Override
          public List<List<Double>> read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readList(new ResponseReader.ListReader<List<Double>>() {
              @Override
              public List<Double> read(ResponseReader.ListItemReader listItemReader) {
                return listItemReader.readList(new ResponseReader.ListReader<Double>() {
                  @Override
                  public Double read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readDouble();
                  }
                });
              }
            });
          }
        });
        final Double icParamsAccelerationDefaultLevel = reader.readDouble($responseFields[14]);
        final Double icParamsAdjustPointsDefaultLevel = reader.readDouble($responseFields[15]);
        final List<Double> qsIgCut = reader.readList($responseFields[16], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        // Read as Integer, matching forInt in $responseFields[17].
        final Integer qsGPADJudgementWidthDefault = reader.readInt($responseFields[17]);
        final List<List<List<Double>>> qsGPADJudgementWidth = reader.readList($responseFields[18], new ResponseReader.ListReader<List<List<Double>>>() {
          @Override
          public List<List<Double>> read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readList(new ResponseReader.ListReader<List<Double>>() {
              @Override
              public List<Double> read(ResponseReader.ListItemReader listItemReader) {
                return listItemReader.readList(new ResponseReader.ListReader<Double>() {
                  @Override
                  public Double read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readDouble();
                  }
                });
              }
            });
          }
        });
        final String createdAt = reader.readString($responseFields[19]);
        final String updatedAt = reader.readString($responseFields[20]);
        // All reads finish before construction, so a null __typename or _id fails here, only after
        // the whole profile has been read.
        return new Profile(__typename, _id, profileType, motorType, fcParamsAcceleration, fcParamsAdjustPoints, mapPointsFcIcRpmSuppPoints, PointsFcIcThSuppPoints, tcParamIgnitionTimingDefaultLevel, tcParamIgnitionTimingLevels, lcParamsDefaultLevel, lcParamsLevels, icParamsAccelerationLevels, icParamsAdjustPointsLevels, icParamsAccelerationDefaultLevel, icParamsAdjustPointsDefaultLevel, qsIgCut, qsGPADJudgementWidthDefault, qsGPADJudgementWidth, createdAt, updatedAt);
      }
    }
  }

  /**
   * Nested object inside lcParamsLevels: a required __typename and three optional strings.
   */
  public static class LcParamsLevel {
    /**
     * Same positional rule as in Profile: the marshaller and the mapper both use indices 0 to 3.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("SpeedHold", "SpeedHold", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("RetTreatDNE", "RetTreatDNE", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("RetTreatIntTim", "RetTreatIntTim", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String SpeedHold;

    final @Nullable String RetTreatDNE;

    final @Nullable String RetTreatIntTim;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public LcParamsLevel(@NotNull String __typename, @Nullable String SpeedHold,
        @Nullable String RetTreatDNE, @Nullable String RetTreatIntTim) {
      // Only __typename is checked; the three other strings may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.SpeedHold = SpeedHold;
      this.RetTreatDNE = RetTreatDNE;
      this.RetTreatIntTim = RetTreatIntTim;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String SpeedHold() {
      return this.SpeedHold;
    }

    public @Nullable String RetTreatDNE() {
      return this.RetTreatDNE;
    }

    public @Nullable String RetTreatIntTim() {
      return this.RetTreatIntTim;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the four strings in index order, matching Mapper.map.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], SpeedHold);
          writer.writeString($responseFields[2], RetTreatDNE);
          writer.writeString($responseFields[3], RetTreatIntTim);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LcParamsLevel{"
          + "__typename=" + __typename + ", "
          + "SpeedHold=" + SpeedHold + ", "
          + "RetTreatDNE=" + RetTreatDNE + ", "
          + "RetTreatIntTim=" + RetTreatIntTim
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LcParamsLevel) {
        LcParamsLevel that = (LcParamsLevel) o;
        // Compares __typename directly and each optional string null-safely, stopping at the first
        // mismatch.
        return this.__typename.equals(that.__typename)
         && ((this.SpeedHold == null) ? (that.SpeedHold == null) : this.SpeedHold.equals(that.SpeedHold))
         && ((this.RetTreatDNE == null) ? (that.RetTreatDNE == null) : this.RetTreatDNE.equals(that.RetTreatDNE))
         && ((this.RetTreatIntTim == null) ? (that.RetTreatIntTim == null) : this.RetTreatIntTim.equals(that.RetTreatIntTim));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four-step fold: h starts at 1, and each field adds one multiply by 1000003 and one XOR,
      // with 0 for a null field. After the first step h is 1000003 ^ __typename.hashCode().
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (SpeedHold == null) ? 0 : SpeedHold.hashCode();
        h *= 1000003;
        h ^= (RetTreatDNE == null) ? 0 : RetTreatDNE.hashCode();
        h *= 1000003;
        h ^= (RetTreatIntTim == null) ? 0 : RetTreatIntTim.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<LcParamsLevel> {
      @Override
      public LcParamsLevel map(ResponseReader reader) {
        // Reads the four strings in index order before building the object. A missing __typename
        // makes the constructor fail only after all four reads.
        final String __typename = reader.readString($responseFields[0]);
        final String SpeedHold = reader.readString($responseFields[1]);
        final String RetTreatDNE = reader.readString($responseFields[2]);
        final String RetTreatIntTim = reader.readString($responseFields[3]);
        return new LcParamsLevel(__typename, SpeedHold, RetTreatDNE, RetTreatIntTim);
      }
    }
  }
}
