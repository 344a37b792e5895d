/*
 * Defines a protocol buffer message with two fields, a text string (field 1) and an unsigned
 * integer visibility (field 2), along with its mutable Builder and static parse entry points.
 * Callers get a Builder from newBuilder or toBuilder, set fields, and call build or buildPartial,
 * which copy the builder's values into a new message. Parsing runs through PARSER, which fills a
 * Builder from a CodedInputStream and returns buildPartial. Both classes hold text_ as either a
 * String or a UTF-8 ByteString, convert it lazily, and cache whichever form was last requested.
 * Descriptors and reflection tables come from ExtendedTbt, and fields at their default value (""
 * or 0) are neither written out nor copied by a merge.
 */
package com.veldanix.mob.services.etbt;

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

public final class TextLabelMessage extends GeneratedMessageV3 implements TextLabelMessageOrBuilder {
    /**
     * Field numbers used in the wire tags below; for example, field 1 as a length-delimited value
     * gives tag (1 << 3) | 2 = 10, and field 2 as a varint gives (2 << 3) | 0 = 16.
     */
    public static final int TEXT_FIELD_NUMBER = 1;
    public static final int VISIBILITY_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    /**
     * Shared empty instance with text "" and visibility 0. newBuilder starts from it, and
     * mergeFrom(TextLabelMessage) compares against it by identity to skip merging.
     */
    private static final TextLabelMessage DEFAULT_INSTANCE = new TextLabelMessage();
    private static final Parser<TextLabelMessage> PARSER = new AbstractParser<TextLabelMessage>() {
        // Parses into a fresh Builder; on any failure the thrown exception carries the fields read
        // so far, via buildPartial.
        public TextLabelMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder builder = TextLabelMessage.newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e2) {
                // Converts a missing-required-fields error into the parser's single exception
                // type.
                throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e3) {
                // Plain I/O errors are wrapped too, so this method only throws
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };
    /**
     * Holds either a String or a ByteString; getText and getTextBytes store the converted form
     * back, and volatile makes that replacement visible to other threads reading the same message.
     */
    private volatile Object text_;
    private int visibility_;
    /**
     * -1 means not yet computed, 1 means true and 0 means false; the shown code only ever stores
     * 1.
     */
    private byte memoizedIsInitialized = (byte) -1;

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TextLabelMessageOrBuilder {
        /**
         * Same String-or-ByteString representation as the message field; buildPartial copies the
         * reference as is, so no conversion happens at build time.
         */
        private Object text_;
        private int visibility_;

        /**
         * There are no required fields, so any builder state can be built.
         */
        public final boolean isInitialized() {
            return true;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ExtendedTbt.internal_static_com_veldanix_grpc_services_TextLabelMessage_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ExtendedTbt.internal_static_com_veldanix_grpc_services_TextLabelMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(TextLabelMessage.class, Builder.class);
        }

        private Builder() {
            this.text_ = "";
        }

        /**
         * Used for builders nested in a parent builder, which onChanged notifies when this builder
         * changes.
         */
        private Builder(BuilderParent parent) {
            super(parent);
            this.text_ = "";
        }

        public Builder clear() {
            super.clear();
            this.text_ = "";
            this.visibility_ = 0;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return ExtendedTbt.internal_static_com_veldanix_grpc_services_TextLabelMessage_descriptor;
        }

        public TextLabelMessage getDefaultInstanceForType() {
            return TextLabelMessage.getDefaultInstance();
        }

        /**
         * The isInitialized check always passes for this message, so build returns the same values
         * as buildPartial.
         */
        public TextLabelMessage build() {
            TextLabelMessage result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw newUninitializedMessageException(result);
        }

        public TextLabelMessage buildPartial() {
            // The message receives the current field references, so later setter calls on this
            // still-usable builder do not affect it.
            TextLabelMessage result = new TextLabelMessage(this);
            result.text_ = this.text_;
            result.visibility_ = this.visibility_;
            onBuilt();
            return result;
        }

        public Builder clone() {
            return super.clone();
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * Messages of this exact type take the typed path; any other message falls back to the
         * descriptor-driven merge in the superclass.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof TextLabelMessage) {
                return mergeFrom((TextLabelMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * A field in other overwrites this builder only when it is not the default. For example,
         * this text "A" merged with other text "" keeps "A", while other visibility 5 replaces any
         * current value. Unknown fields are merged in.
         */
        public Builder mergeFrom(TextLabelMessage other) {
            if (other == TextLabelMessage.getDefaultInstance()) {
                return this;
            }
            if (!other.getText().isEmpty()) {
                // Copies the raw reference, String or ByteString, avoiding a conversion.
                this.text_ = other.text_;
                onChanged();
            }
            if (other.getVisibility() != 0) {
                setVisibility(other.getVisibility());
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * Reads tag/value pairs until the input ends; a null registry throws NullPointerException
         * before any byte is read.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            if (extensionRegistry != null) {
                boolean done = false;
                try {
                    while (!done) {
                        int tag = input.readTag();
                        // Tag 0 means the stream has no more data.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // field 1, length-delimited
                            this.text_ = input.readStringRequireUtf8();
                        } else if (tag == 16) {
                            // field 2, varint
                            this.visibility_ = input.readUInt32();
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            // parseUnknownField keeps unrecognised fields in the builder's unknown
                            // field set and returns false on an end-group tag, which stops the
                            // loop.
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // If the parse error wraps an underlying IOException, that original exception
                    // is rethrown.
                    throw e.unwrapIOException();
                } finally {
                    // Runs even when parsing fails, so fields assigned before the error are still
                    // reported as a change.
                    onChanged();
                }
                return this;
            }
            throw null;
        }

        /**
         * Decodes a ByteString to String on the first request and stores the String back, so
         * repeated calls do not decode again.
         */
        public String getText() {
            Object ref = this.text_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.text_ = s;
            return s;
        }

        /**
         * Mirror of getText: encodes the String as UTF-8 once and caches the bytes.
         */
        public ByteString getTextBytes() {
            Object ref = this.text_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.text_ = b;
            return b;
        }

        /**
         * null throws NullPointerException. An empty string is allowed but equals the default, so
         * it is omitted when serialized.
         */
        public Builder setText(String value) {
            if (value != null) {
                this.text_ = value;
                onChanged();
                return this;
            }
            throw null;
        }

        public Builder clearText() {
            this.text_ = TextLabelMessage.getDefaultInstance().getText();
            onChanged();
            return this;
        }

        /**
         * The bytes are checked for valid UTF-8 before being stored, which keeps text_ decodable
         * by getText.
         */
        public Builder setTextBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.text_ = value;
                onChanged();
                return this;
            }
            throw null;
        }

        public int getVisibility() {
            return this.visibility_;
        }

        /**
         * Any int is accepted. On the wire it is written as uint32, so -1 encodes as a 5-byte
         * varint and reads back as -1.
         */
        public Builder setVisibility(int value) {
            this.visibility_ = value;
            onChanged();
            return this;
        }

        public Builder clearVisibility() {
            this.visibility_ = 0;
            onChanged();
            return this;
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    public static Builder newBuilder() {
        // Starting from the default instance yields a fresh, empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public Builder toBuilder() {
        // The default instance skips the merge because it has nothing to copy.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    public static Builder newBuilder(TextLabelMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    public static TextLabelMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TextLabelMessage> parser() {
        return PARSER;
    }

    /**
     * Used for the default instance and newInstance; text starts as "" and visibility as 0.
     */
    private TextLabelMessage() {
        this.text_ = "";
    }

    protected Object newInstance(UnusedPrivateParameter unused) {
        return new TextLabelMessage();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * buildPartial assigns the field values right after this constructor returns.
     */
    private TextLabelMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Memoizes the result. With no required fields, the first call stores 1 and every later call
     * returns true at once.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) 1) {
            return true;
        }
        if (isInitialized == (byte) 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public static TextLabelMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TextLabelMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes of message data.
     */
    public static TextLabelMessage parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    /**
     * Fields at their default value are skipped. The others are written in field-number order,
     * followed by unknown fields kept from parsing.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // isStringEmpty accepts both the String and ByteString forms, so writing needs no
        // conversion.
        if (!GeneratedMessageV3.isStringEmpty(this.text_)) {
            GeneratedMessageV3.writeString(output, 1, this.text_);
        }
        int i = this.visibility_;
        if (i != 0) {
            output.writeUInt32(2, i);
        }
        getUnknownFields().writeTo(output);
    }

    public TextLabelMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ExtendedTbt.internal_static_com_veldanix_grpc_services_TextLabelMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(TextLabelMessage.class, Builder.class);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ExtendedTbt.internal_static_com_veldanix_grpc_services_TextLabelMessage_descriptor;
    }

    public ByteString getTextBytes() {
        Object ref = this.text_;
        ByteString b;
        if (ref instanceof String) {
            b = ByteString.copyFromUtf8((String) ref);
            this.text_ = b;
            return b;
        }
        b = (ByteString) ref;
        return b;
    }

    /**
     * Text is compared as decoded Strings, so a message holding the ByteString form equals one
     * holding the same String.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextLabelMessage)) {
            return super.equals(obj);
        }
        TextLabelMessage other = (TextLabelMessage) obj;
        if ((!getText().equals(other.getText())) || getVisibility() != other.getVisibility()) {
            return false;
        }
        return getUnknownFields().equals(other.getUnknownFields());
    }

    /**
     * A cached value of 0 counts as not yet computed. The hash mixes the descriptor, each field
     * number with its value, and the unknown fields, so messages that are equal get equal hashes.
     */
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        int hashCode = ((((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getText().hashCode()) * 37) + 2) * 53) + getVisibility()) * 29) + getUnknownFields().hashCode()));
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    /**
     * -1 marks the size as not computed. For example, text "ab" with visibility 3 gives 1 tag
     * byte, 1 length byte and 2 data bytes, plus 1 tag byte and 1 varint byte: 6 bytes before
     * unknown fields.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!GeneratedMessageV3.isStringEmpty(this.text_)) {
            size = 0 + GeneratedMessageV3.computeStringSize(1, this.text_);
        }
        if (!(this.visibility_ == 0)) {
            size += CodedOutputStream.computeUInt32Size(2, this.visibility_);
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    public Parser<TextLabelMessage> getParserForType() {
        return PARSER;
    }

    public int getVisibility() {
        return this.visibility_;
    }

    /**
     * Uses the same lazy decode-and-cache as the builder's getText.
     */
    public String getText() {
        Object ref = this.text_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.text_ = s;
        return s;
    }

    public static TextLabelMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * Returns a fresh, empty builder, not a copy of this message.
     */
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static TextLabelMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static TextLabelMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TextLabelMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TextLabelMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TextLabelMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static TextLabelMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static TextLabelMessage parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static TextLabelMessage parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
}
