/*
 * Describes one GraphQL mutation for the Apollo client: it holds the SparxCaseInput variable,
 * supplies the query text and its id, and converts between wire JSON and immutable result objects.
 * A request is built through the constructor or the Builder, both of which wrap the input in
 * Variables, and composeRequestBody serializes those variables through their marshaller along with
 * the document. A reply goes through SimpleOperationResponseParser, which uses
 * responseFieldMapper, so Data.Mapper reads the createSparxCase object and hands its four scalar
 * fields to CreateSparxCase.Mapper. Data and CreateSparxCase are immutable values with cached
 * toString and hashCode, and each responseFields array fixes the index order that the marshallers
 * and mappers rely on.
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
import com.veldanix.mob.type.SparxCaseInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CreateSparxCaseMutation implements Mutation<CreateSparxCaseMutation.Data, CreateSparxCaseMutation.Data, CreateSparxCaseMutation.Variables> {
  /**
   * Returned by operationId(); when automatic persisted queries are requested the composer sends
   * this id to name the document, so it has to change together with QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "d613596ed7b95eae9ec3921cc77deda533790445038f42b09588f8b16af31025";

  /**
   * The multi-line text is collapsed once at class load; the selected fields must match
   * CreateSparxCase.responseFields, and the variable name must match the key written in Variables.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation CreateSparxCase($sparxCaseInput: SparxCaseInput!) {\n"
        + "  createSparxCase(sparxCase: $sparxCaseInput) {\n"
        + "    __typename\n"
        + "    caseId\n"
        + "    status\n"
        + "    message\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CreateSparxCase";
    }
  };

  private final CreateSparxCaseMutation.Variables variables;

  /**
   * Rejects a null input at construction, so Variables and its marshaller never hold null.
   */
  public CreateSparxCaseMutation(@NotNull SparxCaseInput sparxCaseInput) {
    Utils.checkNotNull(sparxCaseInput, "sparxCaseInput == null");
    variables = new CreateSparxCaseMutation.Variables(sparxCaseInput);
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
   * Data serves as both the parsed and the wrapped type, so the parsed value is passed through
   * unchanged.
   */
  @Override
  public CreateSparxCaseMutation.Data wrapData(CreateSparxCaseMutation.Data data) {
    return data;
  }

  @Override
  public CreateSparxCaseMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CreateSparxCaseMutation.Data> responseFieldMapper() {
    // A new mapper on each call; each Data.Mapper carries its own CreateSparxCase.Mapper, and
    // neither keeps state between reads.
    return new CreateSparxCaseMutation.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  @NotNull
  public ByteString composeRequestBody() {
    // Defaults are no automatic persisted query, query text included and default scalar adapters;
    // the other two overloads vary only these three inputs.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<CreateSparxCaseMutation.Data> parse(@NotNull BufferedSource source) throws
      IOException {
    return SimpleOperationResponseParser.parse(source, this, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<CreateSparxCaseMutation.Data> parse(@NotNull ByteString byteString) throws
      IOException {
    // The bytes are copied into an okio Buffer so the source-based overload can read them; every
    // parse path ends in SimpleOperationResponseParser.
    return parse(new Buffer().write(byteString), ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<CreateSparxCaseMutation.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<CreateSparxCaseMutation.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Alternative to the constructor; build() repeats the null check because the field stays null
   * when sparxCaseInput was never called.
   */
  public static final class Builder {
    @NotNull
    private SparxCaseInput sparxCaseInput;

    Builder() {
    }

    public Builder sparxCaseInput(@NotNull SparxCaseInput sparxCaseInput) {
      this.sparxCaseInput = sparxCaseInput;
      return this;
    }

    public CreateSparxCaseMutation build() {
      Utils.checkNotNull(sparxCaseInput, "sparxCaseInput == null");
      return new CreateSparxCaseMutation(sparxCaseInput);
    }
  }

  /**
   * Keeps the single variable in two forms: the typed field used by marshaller() and a name-keyed
   * map returned by valueMap().
   */
  public static final class Variables extends Operation.Variables {
    @NotNull
    private final SparxCaseInput sparxCaseInput;

    /**
     * Insertion-ordered and transient, so Java serialization skips it; it is filled once in the
     * constructor and only handed out as a read-only view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull SparxCaseInput sparxCaseInput) {
      this.sparxCaseInput = sparxCaseInput;
      this.valueMap.put("sparxCaseInput", sparxCaseInput);
    }

    @NotNull
    public SparxCaseInput sparxCaseInput() {
      return sparxCaseInput;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The name written here must equal $sparxCaseInput in QUERY_DOCUMENT; the nested fields
          // come from the input's own marshaller.
          writer.writeObject("sparxCaseInput", sparxCaseInput.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map tells the reader that the sparxCase argument takes the variable
     * sparxCaseInput, and true marks the object as optional, so a null result is accepted.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forObject("createSparxCase", "createSparxCase", new UnmodifiableMapBuilder<String, Object>(1)
        .put("sparxCase", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "sparxCaseInput")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final CreateSparxCase createSparxCase;

    /**
     * Lazy caches for toString and hashCode; volatile makes a stored value visible to other
     * threads, and a race only recomputes the same result from final fields.
     */
    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeMemoized;

    public Data(@Nullable CreateSparxCase createSparxCase) {
      this.createSparxCase = createSparxCase;
    }

    @Nullable
    public CreateSparxCase createSparxCase() {
      return this.createSparxCase;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null createSparxCase is written as null instead of calling marshaller() on it.
          writer.writeObject(responseFields[0], createSparxCase != null ? createSparxCase.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Data{"
          + "createSparxCase=" + createSparxCase
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateSparxCaseMutation.Data) {
        CreateSparxCaseMutation.Data that = (CreateSparxCaseMutation.Data) o;
        // Two Data objects match when both results are null or their CreateSparxCase values are
        // equal.
        return (this.createSparxCase == null) ? (that.createSparxCase == null) : this.createSparxCase.equals(that.createSparxCase);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        // Same multiply-and-xor scheme as CreateSparxCase.hashCode with a single field; for a null
        // createSparxCase the result is 1 * 1000003 ^ 0 = 1000003.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (createSparxCase == null) ? 0 : createSparxCase.hashCode();
        hashCodeCache = h$;
        // The flag is written after the cached value, so a thread that sees it true through the
        // volatile read also sees the stored hash.
        hashCodeMemoized = true;
      }
      return hashCodeCache;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateSparxCaseMutation.Data> {
      final CreateSparxCaseMutation.CreateSparxCase.Mapper createSparxCaseFieldMapper = new CreateSparxCaseMutation.CreateSparxCase.Mapper();

      @Override
      public CreateSparxCaseMutation.Data map(ResponseReader reader) {
        // The inner reader runs only when the object is present; a null object yields a null
        // createSparxCase, which the Data constructor accepts.
        final CreateSparxCaseMutation.CreateSparxCase createSparxCase = reader.readObject(responseFields[0], new ResponseReader.ObjectReader<CreateSparxCaseMutation.CreateSparxCase>() {
          @Override
          public CreateSparxCaseMutation.CreateSparxCase read(ResponseReader reader) {
            return createSparxCaseFieldMapper.map(reader);
          }
        });
        return new CreateSparxCaseMutation.Data(createSparxCase);
      }
    }
  }

  public static class CreateSparxCase {
    /**
     * Index order is the contract for the marshaller and Mapper: 0 __typename, 1 caseId, 2 status,
     * 3 message. Only __typename is declared non-optional (false); the other three may be absent
     * or null.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("caseId", "caseId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message", "message", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final String caseId;

    @Nullable
    final Integer status;

    @Nullable
    final String message;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeMemoized;

    public CreateSparxCase(@NotNull String __typename, @Nullable String caseId,
        @Nullable Integer status, @Nullable String message) {
      // __typename is the only required field, so a reply lacking it fails here instead of
      // producing an object with a null type name.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.caseId = caseId;
      this.status = status;
      this.message = message;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String caseId() {
      return this.caseId;
    }

    @Nullable
    public Integer status() {
      return this.status;
    }

    @Nullable
    public String message() {
      return this.message;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], __typename);
          writer.writeString(responseFields[1], caseId);
          // status is a boxed Integer and may be null, like the two string fields around it.
          writer.writeInt(responseFields[2], status);
          writer.writeString(responseFields[3], message);
        }
      };
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "CreateSparxCase{"
          + "__typename=" + __typename + ", "
          + "caseId=" + caseId + ", "
          + "status=" + status + ", "
          + "message=" + message
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateSparxCaseMutation.CreateSparxCase) {
        CreateSparxCaseMutation.CreateSparxCase that = (CreateSparxCaseMutation.CreateSparxCase) o;
        // __typename needs no null check because the constructor forbids null; for the other three
        // fields two nulls count as equal.
        return this.__typename.equals(that.__typename)
         && ((this.caseId == null) ? (that.caseId == null) : this.caseId.equals(that.caseId))
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.message == null) ? (that.message == null) : this.message.equals(that.message));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        // Each field in declaration order multiplies by 1000003 and then xors in its hash, with
        // int overflow wrapping; with all three optional fields null the result is ((1 * 1000003 ^
        // t) * 1000003) * 1000003 * 1000003 wrapped to 32 bits, where t is the hash of __typename.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= __typename.hashCode();
        h$ *= 1000003;
        h$ ^= (caseId == null) ? 0 : caseId.hashCode();
        h$ *= 1000003;
        h$ ^= (status == null) ? 0 : status.hashCode();
        h$ *= 1000003;
        h$ ^= (message == null) ? 0 : message.hashCode();
        hashCodeCache = h$;
        hashCodeMemoized = true;
      }
      return hashCodeCache;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateSparxCaseMutation.CreateSparxCase> {
      @Override
      public CreateSparxCaseMutation.CreateSparxCase map(ResponseReader reader) {
        // Reads follow the index order of responseFields; a missing optional field comes back as
        // null, while a null __typename makes the constructor throw.
        final String __typename = reader.readString(responseFields[0]);
        final String caseId = reader.readString(responseFields[1]);
        final Integer status = reader.readInt(responseFields[2]);
        final String message = reader.readString(responseFields[3]);
        return new CreateSparxCaseMutation.CreateSparxCase(__typename, caseId, status, message);
      }
    }
  }
}
