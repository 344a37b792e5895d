/*
 * Defines an immutable protocol buffer message that carries a single string field, the route plan
 * id (field 1), together with the Builder that creates and changes it. A Builder collects the
 * value through setters, merges or stream parsing, and buildPartial copies that state into a new
 * message. PARSER feeds wire bytes through a fresh Builder, and every static parseFrom overload
 * delegates to PARSER. Both classes store the id as either a String or a UTF-8 ByteString and
 * convert lazily between the two. The message caches its serialized size and hash code after the
 * first computation.
 */
package com.veldanix.mob.services.etbt;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StartGuidanceMessage extends GeneratedMessageV3 implements StartGuidanceMessageOrBuilder {
    private static final StartGuidanceMessage DEFAULT_INSTANCE = new StartGuidanceMessage();
    /**
     * Any parse failure still builds whatever fields were read so far and attaches that partial
     * message to the thrown InvalidProtocolBufferException. IO and uninitialized-message errors
     * are first converted to that exception type, so callers deal with only one kind.
     */
    private static final Parser<StartGuidanceMessage> PARSER = new AbstractParser<StartGuidanceMessage>() {
        @Override
        public StartGuidanceMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            // parsePartialFrom skips the initialization check; parseFrom in the protobuf base
            // parser performs that check afterwards.
            return builder.buildPartial();
        }
    };
    public static final int ROUTEPLANID_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Holds -1 while unknown, 1 once checked and 0 for not initialized; only -1 and 1 are ever
     * assigned here.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds either a String or a ByteString of the same UTF-8 text. The getters replace one form
     * with the other on demand. It is volatile so a converted value written by one thread becomes
     * visible to others.
     */
    private volatile Object routePlanId_;

    private StartGuidanceMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private StartGuidanceMessage() {
        // An empty id is the field default; writeTo and getSerializedSize treat it as absent.
        this.routePlanId_ = "";
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ExtendedTbt.internal_static_com_veldanix_grpc_services_StartGuidanceMessage_descriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ExtendedTbt.internal_static_com_veldanix_grpc_services_StartGuidanceMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(StartGuidanceMessage.class, Builder.class);
    }

    /**
     * When the field holds bytes, they are decoded once and the String replaces them, so later
     * calls return that cached String directly.
     */
    @Override
    public String getRoutePlanId() {
        Object obj = this.routePlanId_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.routePlanId_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * This is the reverse of getRoutePlanId: a String is encoded to UTF-8 once, and the ByteString
     * is cached for serialization and later calls.
     */
    @Override
    public ByteString getRoutePlanIdBytes() {
        Object obj = this.routePlanId_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.routePlanId_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so the first call records 1 and every later call
        // returns true straight away.
        byte b = this.memoizedIsInitialized;
        if (b != 1) {
            if (b == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // An empty id writes nothing, so a default message serializes to just its unknown fields,
        // often zero bytes. This skip must match the one in getSerializedSize.
        if (!GeneratedMessageV3.isStringEmpty(this.routePlanId_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 1, this.routePlanId_);
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the size is first computed. For the id "abc", computeStringSize
        // gives 1 tag byte + 1 length byte + 3 data bytes = 5.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int computeStringSize = !GeneratedMessageV3.isStringEmpty(this.routePlanId_) ? GeneratedMessageV3.computeStringSize(1, this.routePlanId_) + 0 : 0;
        int serializedSize = computeStringSize + getUnknownFields().getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StartGuidanceMessage)) {
            // Objects of other types go to the descriptor-based comparison in the superclass, not
            // straight to false.
            return super.equals(obj);
        }
        StartGuidanceMessage startGuidanceMessage = (StartGuidanceMessage) obj;
        // The id is compared as a String, so a String-held and a ByteString-held copy of the same
        // text are equal.
        return (getRoutePlanId().equals(startGuidanceMessage.getRoutePlanId())) && getUnknownFields().equals(startGuidanceMessage.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed. A hash that really comes out as 0 is therefore recomputed
        // on each call, but it stays correct.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // The descriptor, then the field number 1 times 37, then the id's hash times 53, then the
        // unknown fields times 29, are folded in that order. Equal messages give equal results
        // because equals compares the same id and unknown fields.
        int hashCode = ((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getRoutePlanId().hashCode()) * 29) + getUnknownFields().hashCode()));
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    public static StartGuidanceMessage parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static StartGuidanceMessage parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static StartGuidanceMessage parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static StartGuidanceMessage parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static StartGuidanceMessage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes);
    }

    public static StartGuidanceMessage parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static StartGuidanceMessage parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static StartGuidanceMessage parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix first and then only that many bytes. This allows several
     * messages to be read one after another from one stream.
     */
    public static StartGuidanceMessage parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static StartGuidanceMessage parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static StartGuidanceMessage parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static StartGuidanceMessage parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new StartGuidanceMessage();
    }

    public static Builder newBuilder() {
        // Creating the builder through the default instance takes the empty-builder path in
        // toBuilder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(StartGuidanceMessage startGuidanceMessage) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(startGuidanceMessage);
    }

    public static StartGuidanceMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<StartGuidanceMessage> parser() {
        return PARSER;
    }

    @Override
    public StartGuidanceMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The mutable counterpart of the message. Setters change routePlanId_ and call onChanged so a
     * parent builder, if any, is told about the change. build and buildPartial turn the current
     * state into a new message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements StartGuidanceMessageOrBuilder {
        /**
         * Same String-or-ByteString scheme as the message field. The builder is not volatile and
         * is meant for one thread at a time.
         */
        private Object routePlanId_;

        public static final Descriptors.Descriptor getDescriptor() {
            return ExtendedTbt.internal_static_com_veldanix_grpc_services_StartGuidanceMessage_descriptor;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        private Builder() {
            this.routePlanId_ = "";
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.routePlanId_ = "";
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ExtendedTbt.internal_static_com_veldanix_grpc_services_StartGuidanceMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(StartGuidanceMessage.class, Builder.class);
        }

        @Override
        public String getRoutePlanId() {
            Object obj = this.routePlanId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.routePlanId_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getRoutePlanIdBytes() {
            Object obj = this.routePlanId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.routePlanId_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public Builder setRoutePlanId(String str) {
            if (str != null) {
                this.routePlanId_ = str;
                onChanged();
                return this;
            }
            // Null is rejected; clearRoutePlanId is the way to reset the field.
            throw new NullPointerException();
        }

        public Builder clearRoutePlanId() {
            // Resets to the default instance's id, which is the empty string.
            this.routePlanId_ = StartGuidanceMessage.getDefaultInstance().getRoutePlanId();
            onChanged();
            return this;
        }

        public Builder setRoutePlanIdBytes(ByteString byteString) {
            if (byteString != null) {
                // Rejects bytes that are not valid UTF-8, so getRoutePlanId can always decode what
                // was stored.
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.routePlanId_ = byteString;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        @Override
        public Builder clear() {
            // super.clear drops unknown fields and notifies the parent; the id field is then reset
            // here.
            super.clear();
            this.routePlanId_ = "";
            return this;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return ExtendedTbt.internal_static_com_veldanix_grpc_services_StartGuidanceMessage_descriptor;
        }

        @Override
        public StartGuidanceMessage getDefaultInstanceForType() {
            return StartGuidanceMessage.getDefaultInstance();
        }

        @Override
        public StartGuidanceMessage build() {
            // Throws only when isInitialized reports false on the built message; this message has
            // no required fields.
            StartGuidanceMessage buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        @Override
        public StartGuidanceMessage buildPartial() {
            StartGuidanceMessage startGuidanceMessage = new StartGuidanceMessage(this);
            // Strings and ByteStrings are immutable, so the message can share the builder's
            // reference, and later builder edits never reach the built message.
            startGuidanceMessage.routePlanId_ = this.routePlanId_;
            // Marks the builder as built so the parent-notification machinery knows its state was
            // taken.
            onBuilt();
            return startGuidanceMessage;
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return super.setField(fieldDescriptor, obj);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return super.clearField(fieldDescriptor);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return super.clearOneof(oneofDescriptor);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            return super.setRepeatedField(fieldDescriptor, i, obj);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return super.addRepeatedField(fieldDescriptor, obj);
        }

        @Override
        public Builder mergeFrom(Message message) {
            // Same-type messages take the field-by-field merge below; any other Message goes
            // through the descriptor-based merge in the superclass.
            if (message instanceof StartGuidanceMessage) {
                return mergeFrom((StartGuidanceMessage) message);
            }
            super.mergeFrom(message);
            return this;
        }

        public Builder mergeFrom(StartGuidanceMessage startGuidanceMessage) {
            // Merging the shared default instance cannot change anything, so it returns at once.
            if (startGuidanceMessage == StartGuidanceMessage.getDefaultInstance()) {
                return this;
            }
            // Only a non-empty id overwrites, because empty means unset. Merging a message with no
            // id keeps the builder's current id. The raw field is copied, so its String or
            // ByteString form is kept.
            if (!startGuidanceMessage.getRoutePlanId().isEmpty()) {
                this.routePlanId_ = startGuidanceMessage.routePlanId_;
                onChanged();
            }
            // Unknown fields from the source are added to this builder's set, not substituted for
            // it.
            mergeUnknownFields(startGuidanceMessage.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            // Fails with NullPointerException right away if no extension registry is given, even
            // though this message has no extensions.
            extensionRegistryLite.getClass();
            boolean done = false;
            try {
                while (!done) {
                    int readTag = codedInputStream.readTag();
                    // readTag returns 0 at the end of input or at a limit set by the caller, and
                    // that ends the loop normally.
                    if (readTag == 0) {
                        done = true;
                    } else if (readTag != 10) {
                        // Stop at an end-group tag or any field the unknown-field set does not take.
                        if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } else {
                        // A repeated occurrence of field 1 replaces the earlier value, so the last
                        // one on the wire wins. Bytes that are not valid UTF-8 make this call
                        // throw.
                        this.routePlanId_ = codedInputStream.readStringRequireUtf8();
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Unwraps an IOException carried inside the protobuf exception, so callers see the
                // original IO failure.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so a parent builder still learns about fields
                // already merged.
                onChanged();
            }
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return super.setUnknownFields(unknownFieldSet);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return super.mergeUnknownFields(unknownFieldSet);
        }
    }

    @Override
    public Parser<StartGuidanceMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        // The default instance holds nothing to copy, so it gets a plain new builder; any other
        // message is merged into a fresh builder.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        // Used when this message is a field of another message's builder; changes here then notify
        // that parent.
        return new Builder(builderParent);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
}
