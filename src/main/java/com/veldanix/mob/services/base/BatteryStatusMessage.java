/*
 * Holds a battery status reply made of a nested ResultMessage, a double voltage and a UTF-8
 * warning string, and converts it to and from the protobuf wire format. Parsing goes through the
 * static PARSER, which runs Builder.mergeFrom over a CodedInputStream and returns buildPartial,
 * attaching the partial message to any exception. Builders collect field values and buildPartial
 * copies them into a new message; toBuilder and newBuilder go the other way by merging only fields
 * that differ from their defaults. The warning is stored as either a String or a ByteString, and
 * each getter converts it and caches the form it returns. Serialization skips fields at their
 * default values, and size and hash are memoized on the message.
 */
package com.veldanix.mob.services.base;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;
import com.veldanix.mob.services.ResultMessage;
import com.veldanix.mob.services.ResultMessageOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf message with a result, a voltage and a battery warning text.
 */
public final class BatteryStatusMessage extends GeneratedMessageV3 implements
        BatteryStatusMessageOrBuilder {
    /**
     * Shared empty message; newBuilder, toBuilder and Builder.mergeFrom compare against it by
     * identity to skip copying.
     */
    private static final BatteryStatusMessage DEFAULT_INSTANCE;
    public static final int BATTERYWARNING_FIELD_NUMBER = 3;
    public static final int RESULT_FIELD_NUMBER = 1;
    public static final int VOLTAGE_FIELD_NUMBER = 2;
    /**
     * Single parser behind every static parseFrom and parseDelimitedFrom overload, as well as
     * parser() and getParserForType.
     */
    private static final Parser<BatteryStatusMessage> PARSER;
    private static final long serialVersionUID = 0;
    /**
     * Holds either a String or a UTF-8 ByteString; the two getters overwrite it with the converted
     * form after first use, which is why it is volatile.
     */
    private volatile Object batteryWarning_;
    /**
     * -1 means not yet computed, 1 means initialized, 0 means not initialized; see isInitialized.
     */
    private byte memoizedIsInitialized;
    /**
     * Null means the field is absent; getResult substitutes the ResultMessage default instance
     * instead of returning null.
     */
    private ResultMessage result_;
    /**
     * A value whose raw bits are all zero (positive 0.0) counts as unset and is never written.
     */
    private double voltage_;

    static {
        DEFAULT_INSTANCE = new BatteryStatusMessage();
        PARSER = new AbstractParser<BatteryStatusMessage>() {

            // Every failure path attaches buildPartial so a caller catching the exception can
            // still see the fields read before the error.
            @Override
            public BatteryStatusMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws
                    InvalidProtocolBufferException {
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    // A missing required field inside the nested message is reported as an
                    // InvalidProtocolBufferException, so callers handle one exception type.
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e3) {
                    // Plain I/O failures from the stream are wrapped the same way.
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
                }
                // Returns without the isInitialized check that Builder.build performs.
                return builder.buildPartial();
            }
        };
    }

    /**
     * Used for DEFAULT_INSTANCE and newInstance: result_ stays null, voltage_ stays 0.0 and the
     * warning is empty.
     */
    private BatteryStatusMessage() {
        this.memoizedIsInitialized = (byte) -1;
        this.batteryWarning_ = "";
    }

    /**
     * Field values are assigned afterwards by Builder.buildPartial; the superclass constructor
     * takes the builder's unknown fields.
     */
    private BatteryStatusMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
    }

    public static BatteryStatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return BaseServiceOuterClass.internal_static_com_veldanix_grpc_services_BatteryStatusMessage_descriptor;
    }

    public static Builder newBuilder() {
        // The builder starts empty, because toBuilder on DEFAULT_INSTANCE returns a fresh Builder
        // without merging.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(BatteryStatusMessage message) {
        // Only fields of message that are set or non-default are copied; see Builder.mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(message);
    }

    public static BatteryStatusMessage parseDelimitedFrom(InputStream input) throws IOException {
        // Delimited variants read a varint length prefix first, so several messages can follow
        // each other in one stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static BatteryStatusMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static BatteryStatusMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BatteryStatusMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws
            InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BatteryStatusMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BatteryStatusMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws
            InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BatteryStatusMessage parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static BatteryStatusMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static BatteryStatusMessage parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static BatteryStatusMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static BatteryStatusMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BatteryStatusMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws
            InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Parser<BatteryStatusMessage> parser() {
        return PARSER;
    }

    /**
     * Compares result presence, then the result itself, then voltage bits, warning text and
     * unknown fields; an object of another type is handed to the superclass comparison.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BatteryStatusMessage)) {
            return super.equals(obj);
        }
        BatteryStatusMessage other = (BatteryStatusMessage) obj;
        boolean result = true;
        result = hasResult() == other.hasResult();
        if (!result) {
            return false;
        }
        if (hasResult()) {
            if (!(getResult().equals(other.getResult()))) {
                return false;
            }
        }
        // Comparing bit patterns makes two NaNs with equal bits equal, while 0.0 (bits 0) and -0.0
        // (bits 0x8000000000000000) differ.
        if (Double.doubleToLongBits(getVoltage()) != Double.doubleToLongBits(other.getVoltage())) {
            result = false;
        } else if (!getBatteryWarning().equals(other.getBatteryWarning())) {
            result = false;
        } else if (!this.unknownFields.equals(other.unknownFields)) {
            result = false;
        }
        return result;
    }

    /**
     * A ByteString read from the wire is decoded on the first call and stored back, so later calls
     * return the String directly.
     */
    public String getBatteryWarning() {
        Object ref = this.batteryWarning_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.batteryWarning_ = s;
        return s;
    }

    /**
     * The reverse conversion: a String is UTF-8 encoded once and the ByteString is cached for
     * later calls and for serialization.
     */
    public ByteString getBatteryWarningBytes() {
        Object ref = this.batteryWarning_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.batteryWarning_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public BatteryStatusMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public Parser<BatteryStatusMessage> getParserForType() {
        return PARSER;
    }

    public ResultMessage getResult() {
        if (this.result_ == null) {
            return ResultMessage.getDefaultInstance();
        }
        return this.result_;
    }

    public ResultMessageOrBuilder getResultOrBuilder() {
        return getResult();
    }

    /**
     * memoizedSize is -1 until first computed; after buildPartial only the string getters touch a
     * field, and they keep the same text, so the cached size stays valid.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.result_ != null) {
            // The size for field 1 covers its tag, its length prefix and the nested message bytes.
            size2 = 0 + CodedOutputStream.computeMessageSize(1, getResult());
        }
        // Raw bits are tested, so -0.0 is written while 0.0 is skipped; writeTo uses the same test
        // so size and output agree.
        if (Double.doubleToRawLongBits(this.voltage_) != 0) {
            // A double field here costs 9 bytes: one tag byte for field 2 plus 8 fixed bytes.
            size2 += CodedOutputStream.computeDoubleSize(2, this.voltage_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.batteryWarning_)) {
            size2 += GeneratedMessageV3.computeStringSize(3, this.batteryWarning_);
        }
        // Unknown fields kept from parsing are counted and written too, so they survive a
        // parse-and-reserialize round trip.
        int size3 = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public double getVoltage() {
        return this.voltage_;
    }

    public boolean hasResult() {
        return this.result_ != null;
    }

    /**
     * The hash is memoized in memoizedHashCode with 0 meaning not computed, so a hash that really
     * is 0 is recomputed on every call.
     */
    public int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // The seed 19 * 41 = 779 is mixed with the descriptor's hash so messages of different
        // types rarely collide.
        int hash = (19 * 41) + getDescriptor().hashCode();
        if (hasResult()) {
            // Each present field adds its field number times 37 and its value hash times 53.
            hash = ((hash * 37) + 1) * 53 + getResult().hashCode();
        }
        // Voltage and warning always contribute, even at default values, while result only
        // contributes when present.
        hash = (((((((hash * 37) + 2) * 53) + Internal.hashLong(Double.doubleToLongBits(getVoltage()))) * 37) + 3) * 53) + getBatteryWarning().hashCode();
        hash = (hash * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return BaseServiceOuterClass.internal_static_com_veldanix_grpc_services_BatteryStatusMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(BatteryStatusMessage.class, Builder.class);
    }

    /**
     * The message has no required fields, so the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    /**
     * Returns a fresh empty message; the marker argument is ignored.
     */
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new BatteryStatusMessage();
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * The default instance has nothing to copy, so a plain new Builder is enough.
     */
    public Builder toBuilder() {
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    /**
     * Writes fields in order 1, 2, 3 and then unknown fields, using the same skip rules as
     * getSerializedSize; the two must stay in step, since the size is used as the length prefix
     * when this message is nested.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.result_ != null) {
            output.writeMessage(1, getResult());
        }
        if (Double.doubleToRawLongBits(this.voltage_) != 0) {
            output.writeDouble(2, this.voltage_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.batteryWarning_)) {
            GeneratedMessageV3.writeString(output, 3, this.batteryWarning_);
        }
        this.unknownFields.writeTo(output);
    }

    /**
     * Builder for {@link BatteryStatusMessage}.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            BatteryStatusMessageOrBuilder {
        /**
         * Same String or ByteString storage as the message field, converted the same way by the
         * getters.
         */
        private Object batteryWarning_;
        /**
         * Created lazily by getResultFieldBuilder; once it exists it owns the result and result_
         * stays null, so every result method checks this field first.
         */
        private SingleFieldBuilderV3<ResultMessage, ResultMessage.Builder, ResultMessageOrBuilder> resultBuilder_;
        private ResultMessage result_;
        private double voltage_;

        private Builder() {
            this.batteryWarning_ = "";
        }

        private Builder(BuilderParent parent) {
            super(parent);
            this.batteryWarning_ = "";
        }

        /**
         * On first call the current result moves into a nested builder and result_ is cleared,
         * leaving the nested builder as the only holder.
         */
        private SingleFieldBuilderV3<ResultMessage, ResultMessage.Builder, ResultMessageOrBuilder> getResultFieldBuilder() {
            if (this.resultBuilder_ == null) {
                this.resultBuilder_ = new SingleFieldBuilderV3<>(getResult(), getParentForChildren(), isClean());
                this.result_ = null;
            }
            return this.resultBuilder_;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return BaseServiceOuterClass.internal_static_com_veldanix_grpc_services_BatteryStatusMessage_descriptor;
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * Because isInitialized always returns true for this type, the exception branch is not
         * reached by any message built here.
         */
        public BatteryStatusMessage build() {
            BatteryStatusMessage result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw newUninitializedMessageException(result);
        }

        /**
         * Copies each field into a new message; a nested builder is built at this point, so later
         * edits to it do not change the returned message.
         */
        public BatteryStatusMessage buildPartial() {
            BatteryStatusMessage result = new BatteryStatusMessage(this);
            if (this.resultBuilder_ == null) {
                result.result_ = this.result_;
            } else {
                result.result_ = this.resultBuilder_.build();
            }
            result.voltage_ = this.voltage_;
            result.batteryWarning_ = this.batteryWarning_;
            // onBuilt lets the base builder record that a message was produced from its current
            // state.
            onBuilt();
            return result;
        }

        /**
         * Dropping resultBuilder_ as well means a later getResultBuilder starts again from the
         * default ResultMessage.
         */
        public Builder clear() {
            super.clear();
            if (this.resultBuilder_ == null) {
                this.result_ = null;
            } else {
                this.result_ = null;
                this.resultBuilder_ = null;
            }
            this.voltage_ = 0.0d;
            this.batteryWarning_ = "";
            return this;
        }

        public Builder clearBatteryWarning() {
            // The default instance's warning is empty, so this resets the field to unset.
            this.batteryWarning_ = BatteryStatusMessage.getDefaultInstance().getBatteryWarning();
            onChanged();
            return this;
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        /**
         * In nested mode the nested builder is discarded together with result_; this branch does
         * not call onChanged.
         */
        public Builder clearResult() {
            if (this.resultBuilder_ == null) {
                this.result_ = null;
                onChanged();
            } else {
                this.result_ = null;
                this.resultBuilder_ = null;
            }
            return this;
        }

        public Builder clearVoltage() {
            this.voltage_ = 0.0d;
            onChanged();
            return this;
        }

        public Builder clone() {
            return super.clone();
        }

        public String getBatteryWarning() {
            Object ref = this.batteryWarning_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.batteryWarning_ = s;
            return s;
        }

        public ByteString getBatteryWarningBytes() {
            Object ref = this.batteryWarning_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.batteryWarning_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public BatteryStatusMessage getDefaultInstanceForType() {
            return BatteryStatusMessage.getDefaultInstance();
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return BaseServiceOuterClass.internal_static_com_veldanix_grpc_services_BatteryStatusMessage_descriptor;
        }

        public ResultMessage getResult() {
            if (this.resultBuilder_ == null) {
                if (this.result_ == null) {
                    return ResultMessage.getDefaultInstance();
                }
                return this.result_;
            }
            // In nested mode the nested builder produces a message from its current state.
            return this.resultBuilder_.getMessage();
        }

        /**
         * Switches the builder to nested mode; edits made on the returned builder flow into this
         * builder and into the next buildPartial.
         */
        public ResultMessage.Builder getResultBuilder() {
            onChanged();
            return (ResultMessage.Builder) getResultFieldBuilder().getBuilder();
        }

        public ResultMessageOrBuilder getResultOrBuilder() {
            if (this.resultBuilder_ != null) {
                return this.resultBuilder_.getMessageOrBuilder();
            }
            if (this.result_ == null) {
                return ResultMessage.getDefaultInstance();
            }
            return this.result_;
        }

        public double getVoltage() {
            return this.voltage_;
        }

        public boolean hasResult() {
            // Present if either storage form holds a value.
            return (this.resultBuilder_ == null && this.result_ == null) ? false : true;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return BaseServiceOuterClass.internal_static_com_veldanix_grpc_services_BatteryStatusMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(BatteryStatusMessage.class, Builder.class);
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Only non-default fields of other overwrite this builder. Example: if this builder holds
         * voltage 12.6 and other has 0.0, voltage stays 12.6; a non-empty warning in other
         * replaces the current one.
         */
        public Builder mergeFrom(BatteryStatusMessage other) {
            if (other == BatteryStatusMessage.getDefaultInstance()) {
                return this;
            }
            if (other.hasResult()) {
                // The result is merged field by field into any existing result rather than
                // replaced.
                mergeResult(other.getResult());
            }
            if (other.getVoltage() != 0.0d) {
                setVoltage(other.getVoltage());
            }
            if (!other.getBatteryWarning().isEmpty()) {
                // Copies the stored form, possibly a ByteString, so no decoding happens during the
                // merge.
                this.batteryWarning_ = other.batteryWarning_;
                onChanged();
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * Messages of other types go through the descriptor-based merge of the superclass.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof BatteryStatusMessage) {
                return mergeFrom((BatteryStatusMessage) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Reads one tag at a time until input ends or parseUnknownField reports a stop; fields
         * already present in the builder are overwritten or merged as each tag arrives.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Throws NullPointerException for a null registry before any input is read.
            extensionRegistry.getClass();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        // A tag is field number shifted left by 3 OR wire type: 10 = field 1
                        // length-delimited, 17 = field 2 fixed 64-bit, 26 = field 3
                        // length-delimited; 0 means the input has ended.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // Reading into the nested builder merges a repeated occurrence of
                            // field 1 into the earlier one instead of replacing it.
                            input.readMessage(getResultFieldBuilder().getBuilder(), extensionRegistry);
                        } else if (tag == 17) {
                            this.voltage_ = input.readDouble();
                        } else if (tag == 26) {
                            // Invalid UTF-8 in the warning makes parsing fail here.
                            this.batteryWarning_ = input.readStringRequireUtf8();
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // If the protocol exception wraps an underlying IOException, that
                        // IOException is thrown instead.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // Fields merged before the failure stay in the builder, and onChanged still
                    // reports them before the exception is rethrown.
                    onChanged();
                    throw th;
                }
            }
            onChanged();
            return this;
        }

        /**
         * With an existing result, value's set fields are merged over it; with none, value is
         * taken as is.
         */
        public Builder mergeResult(ResultMessage value) {
            if (this.resultBuilder_ == null) {
                if (this.result_ != null) {
                    // buildPartial skips the initialization check for the merged nested message.
                    this.result_ = ResultMessage.newBuilder(this.result_).mergeFrom(value).buildPartial();
                } else {
                    this.result_ = value;
                }
                onChanged();
            } else {
                this.resultBuilder_.mergeFrom(value);
            }
            return this;
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * Null is rejected; an empty string means the field is unset and will not be serialized.
         */
        public Builder setBatteryWarning(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.batteryWarning_ = value;
            onChanged();
            return this;
        }

        public Builder setBatteryWarningBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected here rather than when the message is
            // written.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.batteryWarning_ = value;
            onChanged();
            return this;
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        /**
         * In nested mode the value is handed to the nested builder instead of being stored in
         * result_.
         */
        public Builder setResult(ResultMessage value) {
            if (this.resultBuilder_ != null) {
                this.resultBuilder_.setMessage(value);
            } else if (value == null) {
                throw new NullPointerException();
            } else {
                this.result_ = value;
                onChanged();
            }
            return this;
        }

        /**
         * The given builder is built immediately, so later edits to builderForValue do not reach
         * this builder.
         */
        public Builder setResult(ResultMessage.Builder builderForValue) {
            if (this.resultBuilder_ == null) {
                this.result_ = builderForValue.build();
                onChanged();
            } else {
                this.resultBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        /**
         * Any double is accepted, including NaN; positive 0.0 is treated as unset on the wire.
         */
        public Builder setVoltage(double value) {
            this.voltage_ = value;
            onChanged();
            return this;
        }
    }
}
