/*
 * Defines two protobuf message types for traffic between a master and its slaves.
 * MasterSlaveMessage wraps a required MessageType enum and three optional payloads: a
 * SlaveResponse, a MasterCommand and a HeartBeat. HeartBeat carries a required node id, a required
 * channel-connected time, an optional node status and an optional timestamp. Bytes enter through
 * each type's PARSER, whose private stream constructor reads tag after tag into fields and sets
 * presence bits. A Builder collects values that buildPartial copies into an immutable message, and
 * build also rejects missing required fields. writeTo and getSerializedSize emit only fields whose
 * presence bit is set. The outer static block builds the schema descriptors that every
 * getDescriptor and reflection table reads.
 */
package com.ralrerix.bde.multi;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.ralrerix.bde.execution.IDPro;
import com.ralrerix.bde.multi.MasterCommandPro.MasterCommand;
import com.ralrerix.bde.multi.MasterCommandPro.MasterCommandOrBuilder;
import com.ralrerix.bde.multi.SlaveResponsePro.SlaveResponse;
import com.ralrerix.bde.multi.SlaveResponsePro.SlaveResponseOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Static holder for the two message classes and the shared file descriptor; all of its own members
 * are static.
 */
public final class MessageBetweenMasterSlavePro
{
    /**
     * Private so the holder cannot be instantiated; callers use only the static members and nested
     * types.
     */
    private MessageBetweenMasterSlavePro()
    {
    }

    /**
     * The body is empty, so the registry passed in is left unchanged whatever its contents.
     */
    public static void registerAllExtensions(ExtensionRegistry registry)
    {
    }

    /**
     * Read-only view implemented by both the immutable message and its Builder, so code can read
     * either one through one type. Each has method reports the field's presence bit, and each get
     * method returns the stored value or that field's default when absent.
     */
    public interface MasterSlaveMessageOrBuilder extends MessageOrBuilder
    {
        boolean hasMessageType();
        MasterSlaveMessage.MessageType getMessageType();

        boolean hasSlaveToMasterMessage();
        SlaveResponse getSlaveToMasterMessage();
        /**
         * Returns either a finished SlaveResponse or, on a builder that has switched to a nested
         * sub-builder, a live view of that sub-builder's current contents.
         */
        SlaveResponseOrBuilder getSlaveToMasterMessageOrBuilder();

        boolean hasMasterToSlaveMessage();
        MasterCommand getMasterToSlaveMessage();
        MasterCommandOrBuilder getMasterToSlaveMessageOrBuilder();

        boolean hasHeartbeat();
        HeartBeat getHeartbeat();
        HeartBeatOrBuilder getHeartbeatOrBuilder();
    }

    /**
     * Immutable envelope message; the type enum and the three payload presence bits are stored
     * independently of each other, and isInitialized checks only that the type is present and that
     * whichever payloads are present are themselves complete.
     */
    public static final class MasterSlaveMessage extends GeneratedMessage
            implements MasterSlaveMessageOrBuilder
    {
        /**
         * Used by Builder.buildPartial, which assigns the field values and presence bits directly
         * after this returns; only the unknown fields are taken from the builder here.
         */
        private MasterSlaveMessage(GeneratedMessage.Builder<?> builder)
        {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Used only by the static initializer to make the default instance; every field stays null
         * until initFields runs there, so nothing may read this object before that.
         */
        private MasterSlaveMessage(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        /**
         * Assigned once in the static block at the end of the class; returned as the empty message
         * and also compared by identity in Builder.mergeFrom and the merge setters to spot an
         * empty value cheaply.
         */
        private static final MasterSlaveMessage defaultInstance;
        public static MasterSlaveMessage getDefaultInstance()
        {
            return defaultInstance;
        }

        public MasterSlaveMessage getDefaultInstanceForType()
        {
            return defaultInstance;
        }

        /**
         * Holds every field whose tag this type does not recognise, so a message read from newer
         * senders writes those bytes back out unchanged in writeTo.
         */
        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet getUnknownFields()
        {
            return this.unknownFields;
        }
        /**
         * Parses fields from the stream into this instance. Each tag is (field number << 3) | wire
         * type, and the loop runs until readTag returns 0 at end of input or an end-group tag
         * stops parseUnknownField.
         */
        private MasterSlaveMessage(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            // Defaults go in first so any field missing from the input reads as its default
            // instead of null.
            initFields();
            int mutable_bitField0_ = 0;
            // Collected locally and frozen in the finally block, so even a parse that throws
            // leaves a usable unknown-field set on the partial message.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try
            {
                boolean done = false;
                while (!done)
                {
                    int tag = input.readTag();
                    switch (tag)
                    {
                        case 0:
                            done = true;
                            break;
                        // Any tag not matched below, including a known field number sent with an
                        // unexpected wire type, is kept as an unknown field; parseUnknownField
                        // returns false only for an end-group tag, which ends the loop.
                        default:
                        {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag))
                            {
                                done = true;
                            }
                            break;
                        }
                        // Field 1 as a varint: 1 << 3 | 0 gives 8. An enum number outside 1 to 3,
                        // for example 7, makes valueOf return null, so the raw number is kept as
                        // unknown varint field 1 and the presence bit stays clear.
                        case 8:
                        {
                            int rawValue = input.readEnum();
                            MessageType value = MessageType.valueOf(rawValue);
                            if (value == null)
                            {
                                unknownFields.mergeVarintField(1, rawValue);
                            }
                            else
                            {
                                // Only a recognised enum value marks the field present; an earlier
                                // valid value is overwritten by a later one in the same stream.
                                bitField0_ |= 0x00000001;
                                messageType_ = value;
                            }
                            break;
                        }
                        // Field 2, length-delimited: 2 << 3 | 2 gives 18. When the field occurs
                        // more than once in one stream, each later copy is merged into the earlier
                        // one instead of replacing it.
                        case 18:
                        {
                            SlaveResponse.Builder subBuilder = null;
                            // The presence bit tells whether an earlier occurrence was already
                            // read and so must be kept for the merge.
                            if (((bitField0_ & 0x00000002) == 0x00000002))
                            {
                                subBuilder = slaveToMasterMessage_.toBuilder();
                            }
                            slaveToMasterMessage_ =
                                    input.readMessage(SlaveResponse.PARSER, extensionRegistry);
                            if (subBuilder != null)
                            {
                                subBuilder.mergeFrom(slaveToMasterMessage_);
                                // buildPartial keeps a nested message whose own required fields
                                // are missing; such gaps surface only later through isInitialized
                                // or a non-partial parse.
                                slaveToMasterMessage_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        // Field 3, length-delimited: 3 << 3 | 2 gives 26; repeated occurrences
                        // merge the same way as field 2.
                        case 26:
                        {
                            MasterCommand.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000004) == 0x00000004))
                            {
                                subBuilder = masterToSlaveMessage_.toBuilder();
                            }
                            masterToSlaveMessage_ =
                                    input.readMessage(MasterCommand.PARSER, extensionRegistry);
                            if (subBuilder != null)
                            {
                                subBuilder.mergeFrom(masterToSlaveMessage_);
                                masterToSlaveMessage_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        // Field 4, length-delimited: 4 << 3 | 2 gives 34; repeated occurrences
                        // merge the same way as field 2.
                        case 34:
                        {
                            HeartBeat.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000008) == 0x00000008))
                            {
                                subBuilder = heartbeat_.toBuilder();
                            }
                            heartbeat_ =
                                    input.readMessage(HeartBeat.PARSER, extensionRegistry);
                            if (subBuilder != null)
                            {
                                subBuilder.mergeFrom(heartbeat_);
                                heartbeat_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000008;
                            break;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e)
            {
                // Attaching the half-filled message lets Builder.mergeFrom recover the fields that
                // were read before the bad byte.
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e)
            {
                // Any other I/O failure is rewrapped so callers of the parser only have one
                // protobuf exception type to handle, again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            }
            finally
            {
                // Runs on success and on failure alike, so the unknown-field set is always frozen
                // before the instance escapes.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        /**
         * Reads a static field of the outer class; touching it first triggers the outer static
         * initializer that builds the descriptors.
         */
        public static final Descriptors.Descriptor
        getDescriptor()
        {
            return MessageBetweenMasterSlavePro.internal_static_MasterSlaveMessage_descriptor;
        }

        /**
         * The table is built lazily on first use; it binds reflective accessors by the field names
         * listed in the outer static block, which must match the get, set and has method suffixes
         * of this class and its Builder.
         */
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable()
        {
            return MessageBetweenMasterSlavePro.internal_static_MasterSlaveMessage_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            MasterSlaveMessage.class, MasterSlaveMessage.Builder.class);
        }

        /**
         * parsePartialFrom only runs the stream constructor; the parseFrom entry points of
         * AbstractParser then reject the result with InvalidProtocolBufferException when
         * isInitialized is false.
         */
        public static Parser<MasterSlaveMessage> PARSER =
                new AbstractParser<MasterSlaveMessage>()
                {
                    @Override
                    public MasterSlaveMessage parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException
                    {
                        return new MasterSlaveMessage(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<MasterSlaveMessage> getParserForType()
        {
            return PARSER;
        }

        /**
         * Protobuf enum {@code MasterSlaveMessage.MessageType}
         */
        public enum MessageType
                implements ProtocolMessageEnum
        {
            /**
             * <code>MASTER_TO_SLAVE = 1;</code>
             */
            MASTER_TO_SLAVE(0, 1),
            /**
             * <code>SLAVE_TO_MASTER = 2;</code>
             */
            SLAVE_TO_MASTER(1, 2),
            /**
             * <code>HEARTBEAT = 3;</code>
             */
            HEARTBEAT(2, 3),
            /**
             * Each constant pairs its position in the descriptor's value list with its wire
             * number, for example HEARTBEAT is index 2 and number 3.
             */
            ;

            /**
             * <code>MASTER_TO_SLAVE = 1;</code>
             */
            public static final int MASTER_TO_SLAVE_VALUE = 1;
            /**
             * <code>SLAVE_TO_MASTER = 2;</code>
             */
            public static final int SLAVE_TO_MASTER_VALUE = 2;
            /**
             * <code>HEARTBEAT = 3;</code>
             */
            public static final int HEARTBEAT_VALUE = 3;


            /**
             * Returns the wire number, not the ordinal: SLAVE_TO_MASTER gives 2 although its
             * ordinal is 1.
             */
            public final int getNumber() { return value; }

            /**
             * Maps a wire number back to a constant; 1, 2 and 3 match, and any other number, such
             * as 0 or a negative one, returns null rather than throwing, which the parser relies
             * on to route it to unknown fields.
             */
            public static MessageType valueOf(int value)
            {
                switch (value)
                {
                    case 1: return MASTER_TO_SLAVE;
                    case 2: return SLAVE_TO_MASTER;
                    case 3: return HEARTBEAT;
                    default: return null;
                }
            }

            /**
             * Lets library code look constants up by wire number without reflection; the map
             * simply delegates to valueOf(int), so it also yields null for unknown numbers.
             */
            public static Internal.EnumLiteMap<MessageType>
            internalGetValueMap()
            {
                return MessageType.internalValueMap;
            }
            private static Internal.EnumLiteMap<MessageType>
                    internalValueMap =
                    new Internal.EnumLiteMap<MessageType>()
                    {
                        public MessageType findValueByNumber(int number)
                        {
                            return MessageType.valueOf(number);
                        }
                    };

            /**
             * Looks the descriptor up by index, not by wire number, so MASTER_TO_SLAVE maps to
             * entry 0 although its number is 1.
             */
            public final Descriptors.EnumValueDescriptor
            getValueDescriptor()
            {
                return getDescriptor().getValues().get(index);
            }
            public final Descriptors.EnumDescriptor
            getDescriptorForType()
            {
                return getDescriptor();
            }
            /**
             * The enum's descriptor is the first enum type nested in the MasterSlaveMessage
             * descriptor, so that nesting order must not change in the schema.
             */
            public static final Descriptors.EnumDescriptor
            getDescriptor()
            {
                return MasterSlaveMessage.getDescriptor().getEnumTypes().get(0);
            }

            /**
             * Cached because values() returns a fresh copy of the array on every call in Java.
             */
            private static final MessageType[] VALUES = values();

            /**
             * Converts a reflective value descriptor back to a constant by its index; a descriptor
             * from some other enum type throws IllegalArgumentException, and index 1 yields
             * SLAVE_TO_MASTER.
             */
            public static MessageType valueOf(
                    Descriptors.EnumValueDescriptor desc)
            {
                if (desc.getType() != getDescriptor())
                {
                    throw new IllegalArgumentException(
                            "EnumValueDescriptor is not for this type.");
                }
                return VALUES[desc.getIndex()];
            }

            /**
             * index is the position within the descriptor's list, value is the number used on the
             * wire; the two differ by one for every constant here.
             */
            private final int index;
            private final int value;

            private MessageType(int index, int value)
            {
                this.index = index;
                this.value = value;
            }

            // @@protoc_insertion_point(enum_scope:MasterSlaveMessage.MessageType)
        }

        /**
         * Presence bits: 0x1 messageType, 0x2 slaveToMasterMessage, 0x4 masterToSlaveMessage, 0x8
         * heartbeat; set while parsing or copied in by Builder.buildPartial and not changed
         * afterwards.
         */
        private int bitField0_;
        // required .MasterSlaveMessage.MessageType messageType = 1;
        public static final int MESSAGETYPE_FIELD_NUMBER = 1;
        /**
         * Holds MASTER_TO_SLAVE when the field was never set, so getMessageType cannot tell an
         * absent value apart from a real MASTER_TO_SLAVE; call hasMessageType first.
         */
        private MessageType messageType_;
        public boolean hasMessageType()
        {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public MessageType getMessageType()
        {
            return messageType_;
        }

        // optional .SlaveResponse slaveToMasterMessage = 2;
        public static final int SLAVETOMASTERMESSAGE_FIELD_NUMBER = 2;
        private SlaveResponse slaveToMasterMessage_;
        public boolean hasSlaveToMasterMessage()
        {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * Returns the SlaveResponse default instance, not null, when the field is absent.
         */
        public SlaveResponse getSlaveToMasterMessage()
        {
            return slaveToMasterMessage_;
        }
        /**
         * An immutable message serves as its own read-only view, so this returns the same object
         * as the plain getter.
         */
        public SlaveResponseOrBuilder getSlaveToMasterMessageOrBuilder()
        {
            return slaveToMasterMessage_;
        }

        // optional .MasterCommand masterToSlaveMessage = 3;
        public static final int MASTERTOSLAVEMESSAGE_FIELD_NUMBER = 3;
        private MasterCommand masterToSlaveMessage_;
        public boolean hasMasterToSlaveMessage()
        {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public MasterCommand getMasterToSlaveMessage()
        {
            return masterToSlaveMessage_;
        }
        public MasterCommandOrBuilder getMasterToSlaveMessageOrBuilder()
        {
            return masterToSlaveMessage_;
        }

        // optional .HeartBeat heartbeat = 4;
        public static final int HEARTBEAT_FIELD_NUMBER = 4;
        private HeartBeat heartbeat_;
        public boolean hasHeartbeat()
        {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public HeartBeat getHeartbeat()
        {
            return heartbeat_;
        }
        public HeartBeatOrBuilder getHeartbeatOrBuilder()
        {
            return heartbeat_;
        }

        /**
         * Puts every field at its default so no getter ever returns null; called by the stream
         * constructor and for the default instance.
         */
        private void initFields()
        {
            messageType_ = MessageType.MASTER_TO_SLAVE;
            slaveToMasterMessage_ = SlaveResponse.getDefaultInstance();
            masterToSlaveMessage_ = MasterCommand.getDefaultInstance();
            heartbeat_ = HeartBeat.getDefaultInstance();
        }
        /**
         * -1 means not yet computed, 0 false, 1 true; caching is valid because the message cannot
         * change after construction.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * The only required field here is messageType; each payload is checked only when its bit
         * is set. A message with messageType set and a heartbeat lacking nodeId yields false, and
         * that answer is then cached.
         */
        public final boolean isInitialized()
        {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasMessageType())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasSlaveToMasterMessage())
            {
                if (!getSlaveToMasterMessage().isInitialized())
                {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasMasterToSlaveMessage())
            {
                if (!getMasterToSlaveMessage().isInitialized())
                {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            if (hasHeartbeat())
            {
                if (!getHeartbeat().isInitialized())
                {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * getSerializedSize runs first so this message and its nested ones have memoized sizes,
         * which writeMessage uses for each length prefix. Fields go out in ascending field number,
         * followed by the unknown fields.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException
        {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001))
            {
                output.writeEnum(1, messageType_.getNumber());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002))
            {
                output.writeMessage(2, slaveToMasterMessage_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004))
            {
                output.writeMessage(3, masterToSlaveMessage_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008))
            {
                output.writeMessage(4, heartbeat_);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 until first computed; safe to cache because the fields are fixed once the message is
         * built.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Sums the encoded size of each present field, tag plus payload. messageType HEARTBEAT
         * alone takes 2 bytes, a one-byte tag and a one-byte varint 3; a heartbeat of L bytes adds
         * one tag byte, the varint length of L, and L.
         */
        public int getSerializedSize()
        {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001))
            {
                size += CodedOutputStream
                        .computeEnumSize(1, messageType_.getNumber());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002))
            {
                size += CodedOutputStream
                        .computeMessageSize(2, slaveToMasterMessage_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004))
            {
                size += CodedOutputStream
                        .computeMessageSize(3, masterToSlaveMessage_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008))
            {
                size += CodedOutputStream
                        .computeMessageSize(4, heartbeat_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Delegates to the superclass, so Java serialization writes whatever replacement object it
         * supplies instead of these fields directly.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException
        {
            return super.writeReplace();
        }

        /**
         * Every parseFrom overload forwards to PARSER, so each checks required fields after
         * reading and throws InvalidProtocolBufferException when messageType, or a required field
         * of a present payload, is missing.
         */
        public static MasterSlaveMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data);
        }
        public static MasterSlaveMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static MasterSlaveMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data);
        }
        public static MasterSlaveMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static MasterSlaveMessage parseFrom(InputStream input)
                throws IOException
        {
            return PARSER.parseFrom(input);
        }
        public static MasterSlaveMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * share one stream; returns null when the stream is already at its end before the prefix.
         */
        public static MasterSlaveMessage parseDelimitedFrom(InputStream input)
                throws IOException
        {
            return PARSER.parseDelimitedFrom(input);
        }
        public static MasterSlaveMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static MasterSlaveMessage parseFrom(CodedInputStream input)
                throws IOException
        {
            return PARSER.parseFrom(input);
        }
        public static MasterSlaveMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts an empty builder with no presence bits set.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies every present field of the prototype into a fresh builder through mergeFrom; an
         * absent field keeps the builder's default.
         */
        public static Builder newBuilder(MasterSlaveMessage prototype)
        {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Used when this message is a field of another builder; the given parent is told of
         * changes made through the returned builder.
         */
        @Override
        protected Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent)
        {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of MasterSlaveMessage. Each message-typed field is stored either as
         * a plain value or, after its sub-builder is requested, inside a SingleFieldBuilder, and
         * every accessor checks which of the two currently holds the value.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements MasterSlaveMessageOrBuilder
        {
            public static final Descriptors.Descriptor
            getDescriptor()
            {
                return MessageBetweenMasterSlavePro.internal_static_MasterSlaveMessage_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable()
            {
                return MessageBetweenMasterSlavePro.internal_static_MasterSlaveMessage_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                MasterSlaveMessage.class, Builder.class);
            }

            /**
             * A root builder with no parent; the library flag may make it create its nested
             * sub-builders at once.
             */
            private Builder()
            {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessage.BuilderParent parent)
            {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When the library-wide alwaysUseFieldBuilders flag is on, the three sub-builders are
             * created up front instead of on first request, which moves every message field into
             * builder mode.
             */
            private void maybeForceBuilderInitialization()
            {
                if (GeneratedMessage.alwaysUseFieldBuilders)
                {
                    getSlaveToMasterMessageFieldBuilder();
                    getMasterToSlaveMessageFieldBuilder();
                    getHeartbeatFieldBuilder();
                }
            }

            private static Builder create()
            {
                return new Builder();
            }

            /**
             * Resets each field to its default and clears its bit. A sub-builder that already
             * exists is cleared in place instead of being dropped, so references handed out
             * earlier stay attached to this builder.
             */
            public Builder clear()
            {
                super.clear();
                messageType_ = MessageType.MASTER_TO_SLAVE;
                bitField0_ = (bitField0_ & ~0x00000001);
                if (slaveToMasterMessageBuilder_ == null)
                {
                    slaveToMasterMessage_ = SlaveResponse.getDefaultInstance();
                }
                else
                {
                    slaveToMasterMessageBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                if (masterToSlaveMessageBuilder_ == null)
                {
                    masterToSlaveMessage_ = MasterCommand.getDefaultInstance();
                }
                else
                {
                    masterToSlaveMessageBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                if (heartbeatBuilder_ == null)
                {
                    heartbeat_ = HeartBeat.getDefaultInstance();
                }
                else
                {
                    heartbeatBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            /**
             * Snapshots the current contents with buildPartial and loads them into a new builder,
             * so the copy shares no sub-builder with this one.
             */
            public Builder clone()
            {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType()
            {
                return MessageBetweenMasterSlavePro.internal_static_MasterSlaveMessage_descriptor;
            }

            public MasterSlaveMessage getDefaultInstanceForType()
            {
                return MasterSlaveMessage.getDefaultInstance();
            }

            /**
             * Same as buildPartial but throws an UninitializedMessageException when messageType is
             * unset or a present payload is incomplete.
             */
            public MasterSlaveMessage build()
            {
                MasterSlaveMessage result = buildPartial();
                if (!result.isInitialized())
                {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value into a new message whether or not its bit is set, but carries
             * over only the bits that are set, so an unset field becomes the default in the
             * result. A sub-builder in use supplies its current built message instead of the plain
             * field.
             */
            public MasterSlaveMessage buildPartial()
            {
                MasterSlaveMessage result = new MasterSlaveMessage(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001))
                {
                    to_bitField0_ |= 0x00000001;
                }
                result.messageType_ = messageType_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002))
                {
                    to_bitField0_ |= 0x00000002;
                }
                if (slaveToMasterMessageBuilder_ == null)
                {
                    result.slaveToMasterMessage_ = slaveToMasterMessage_;
                }
                else
                {
                    result.slaveToMasterMessage_ = slaveToMasterMessageBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000004) == 0x00000004))
                {
                    to_bitField0_ |= 0x00000004;
                }
                if (masterToSlaveMessageBuilder_ == null)
                {
                    result.masterToSlaveMessage_ = masterToSlaveMessage_;
                }
                else
                {
                    result.masterToSlaveMessage_ = masterToSlaveMessageBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000008) == 0x00000008))
                {
                    to_bitField0_ |= 0x00000008;
                }
                if (heartbeatBuilder_ == null)
                {
                    result.heartbeat_ = heartbeat_;
                }
                else
                {
                    result.heartbeat_ = heartbeatBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                // Marks this builder as clean, so the next change again notifies any parent
                // builder.
                onBuilt();
                return result;
            }

            /**
             * Takes the typed fast path when the argument is a MasterSlaveMessage; any other
             * message goes to the superclass's reflective field-by-field merge.
             */
            public Builder mergeFrom(Message other)
            {
                if (other instanceof MasterSlaveMessage)
                {
                    return mergeFrom((MasterSlaveMessage)other);
                }
                else
                {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merging the default instance changes nothing and returns at once. The enum is
             * overwritten, while present payloads merge field by field: a heartbeat here with
             * timestamp 5 merged with one holding timestamp 9 and a nodeId ends up with timestamp
             * 9 and that nodeId.
             */
            public Builder mergeFrom(MasterSlaveMessage other)
            {
                if (other == MasterSlaveMessage.getDefaultInstance()) return this;
                if (other.hasMessageType())
                {
                    setMessageType(other.getMessageType());
                }
                if (other.hasSlaveToMasterMessage())
                {
                    mergeSlaveToMasterMessage(other.getSlaveToMasterMessage());
                }
                if (other.hasMasterToSlaveMessage())
                {
                    mergeMasterToSlaveMessage(other.getMasterToSlaveMessage());
                }
                if (other.hasHeartbeat())
                {
                    mergeHeartbeat(other.getHeartbeat());
                }
                // Unknown fields from the other message are merged into this builder's
                // unknown-field set rather than dropped.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Same rule as the message's isInitialized, but not memoized, because a builder can
             * still change between calls.
             */
            public final boolean isInitialized()
            {
                if (!hasMessageType())
                {

                    return false;
                }
                if (hasSlaveToMasterMessage())
                {
                    if (!getSlaveToMasterMessage().isInitialized())
                    {

                        return false;
                    }
                }
                if (hasMasterToSlaveMessage())
                {
                    if (!getMasterToSlaveMessage().isInitialized())
                    {

                        return false;
                    }
                }
                if (hasHeartbeat())
                {
                    if (!getHeartbeat().isInitialized())
                    {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Parses into a temporary message and merges it in the finally block, so on a parse
             * error the fields read before the failure are still merged into this builder before
             * the exception propagates.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException
            {
                MasterSlaveMessage parsedMessage = null;
                try
                {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e)
                {
                    parsedMessage = (MasterSlaveMessage) e.getUnfinishedMessage();
                    throw e;
                }
                finally
                {
                    if (parsedMessage != null)
                    {
                        mergeFrom(parsedMessage);
                }
                }
                return this;
            }
            /**
             * Builder's own presence bits, using the same bit assignments as the message;
             * buildPartial translates them into the result's field.
             */
            private int bitField0_;

            // required .MasterSlaveMessage.MessageType messageType = 1;
            private MessageType messageType_ = MessageType.MASTER_TO_SLAVE;
            public boolean hasMessageType()
            {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public MessageType getMessageType()
            {
                return messageType_;
            }
            /**
             * Rejects null with a NullPointerException, then sets the bit and calls onChanged so a
             * parent builder learns of the edit.
             */
            public Builder setMessageType(MessageType value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                messageType_ = value;
                onChanged();
                return this;
            }
            /**
             * Clears the bit and puts back MASTER_TO_SLAVE, which is what the getter returns until
             * the field is set again.
             */
            public Builder clearMessageType()
            {
                bitField0_ = (bitField0_ & ~0x00000001);
                messageType_ = MessageType.MASTER_TO_SLAVE;
                onChanged();
                return this;
            }

            // optional .SlaveResponse slaveToMasterMessage = 2;
            private SlaveResponse slaveToMasterMessage_ = SlaveResponse.getDefaultInstance();
            /**
             * Created lazily by getSlaveToMasterMessageFieldBuilder; once it exists it owns the
             * value and slaveToMasterMessage_ is null, so code must go through the accessors
             * rather than the plain field.
             */
            private SingleFieldBuilder<
                    SlaveResponse, SlaveResponse.Builder, SlaveResponseOrBuilder> slaveToMasterMessageBuilder_;
            public boolean hasSlaveToMasterMessage()
            {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            /**
             * Returns the plain value, or the sub-builder's current message once the builder has
             * switched modes.
             */
            public SlaveResponse getSlaveToMasterMessage()
            {
                if (slaveToMasterMessageBuilder_ == null)
                {
                    return slaveToMasterMessage_;
                }
                else
                {
                    return slaveToMasterMessageBuilder_.getMessage();
                }
            }
            /**
             * The null check happens only on the plain path; in builder mode the value is handed
             * to setMessage. Either way the presence bit is set afterwards.
             */
            public Builder setSlaveToMasterMessage(SlaveResponse value)
            {
                if (slaveToMasterMessageBuilder_ == null)
                {
                    if (value == null)
                    {
                        throw new NullPointerException();
                    }
                    slaveToMasterMessage_ = value;
                    onChanged();
                }
                else
                {
                    slaveToMasterMessageBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * Calls build on the given builder, so that type's own required-field check applies
             * here and can throw before anything in this builder changes.
             */
            public Builder setSlaveToMasterMessage(
                    SlaveResponse.Builder builderForValue)
            {
                if (slaveToMasterMessageBuilder_ == null)
                {
                    slaveToMasterMessage_ = builderForValue.build();
                    onChanged();
                }
                else
                {
                    slaveToMasterMessageBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * If the field is present and not the default instance, the value is merged into the
             * existing copy; otherwise it simply replaces it. On a builder with the field unset,
             * the argument is stored as it is.
             */
            public Builder mergeSlaveToMasterMessage(SlaveResponse value)
            {
                if (slaveToMasterMessageBuilder_ == null)
                {
                    if (((bitField0_ & 0x00000002) == 0x00000002) &&
                            slaveToMasterMessage_ != SlaveResponse.getDefaultInstance())
                    {
                        slaveToMasterMessage_ =
                                SlaveResponse.newBuilder(slaveToMasterMessage_).mergeFrom(value).buildPartial();
                    }
                    else
                    {
                        slaveToMasterMessage_ = value;
                    }
                    onChanged();
                }
                else
                {
                    slaveToMasterMessageBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }
            /**
             * Resets the value and clears bit 0x2; in builder mode the sub-builder is cleared but
             * kept.
             */
            public Builder clearSlaveToMasterMessage()
            {
                if (slaveToMasterMessageBuilder_ == null)
                {
                    slaveToMasterMessage_ = SlaveResponse.getDefaultInstance();
                    onChanged();
                }
                else
                {
                    slaveToMasterMessageBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }
            /**
             * Sets the presence bit before returning, so merely asking for the sub-builder makes
             * the field present, and switches this field to builder mode for the rest of this
             * builder's life.
             */
            public SlaveResponse.Builder getSlaveToMasterMessageBuilder()
            {
                bitField0_ |= 0x00000002;
                onChanged();
                return getSlaveToMasterMessageFieldBuilder().getBuilder();
            }
            /**
             * Prefers the sub-builder's live view when one exists, so readers see edits not yet
             * built into a message.
             */
            public SlaveResponseOrBuilder getSlaveToMasterMessageOrBuilder()
            {
                if (slaveToMasterMessageBuilder_ != null)
                {
                    return slaveToMasterMessageBuilder_.getMessageOrBuilder();
                }
                else
                {
                    return slaveToMasterMessage_;
                }
            }
            /**
             * On first call hands the current value, the parent link for children and the clean
             * state to a new SingleFieldBuilder, then nulls the plain field so only one of the two
             * holds the value.
             */
            private SingleFieldBuilder<
                    SlaveResponse, SlaveResponse.Builder, SlaveResponseOrBuilder>
            getSlaveToMasterMessageFieldBuilder()
            {
                if (slaveToMasterMessageBuilder_ == null)
                {
                    slaveToMasterMessageBuilder_ = new SingleFieldBuilder<SlaveResponse, SlaveResponse.Builder, SlaveResponseOrBuilder>(
                            slaveToMasterMessage_,
                            getParentForChildren(),
                            isClean());
                    slaveToMasterMessage_ = null;
                }
                return slaveToMasterMessageBuilder_;
            }

            // optional .MasterCommand masterToSlaveMessage = 3;
            private MasterCommand masterToSlaveMessage_ = MasterCommand.getDefaultInstance();
            /**
             * Sub-builder for field 3; it follows the same plain-or-builder rules as the
             * slaveToMasterMessage field, using presence bit 0x4.
             */
            private SingleFieldBuilder<
                    MasterCommand, MasterCommand.Builder, MasterCommandOrBuilder> masterToSlaveMessageBuilder_;
            public boolean hasMasterToSlaveMessage()
            {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public MasterCommand getMasterToSlaveMessage()
            {
                if (masterToSlaveMessageBuilder_ == null)
                {
                    return masterToSlaveMessage_;
                }
                else
                {
                    return masterToSlaveMessageBuilder_.getMessage();
                }
            }
            /**
             * As with field 2, null is rejected only on the plain path; the bit 0x4 is set on both
             * paths.
             */
            public Builder setMasterToSlaveMessage(MasterCommand value)
            {
                if (masterToSlaveMessageBuilder_ == null)
                {
                    if (value == null)
                    {
                        throw new NullPointerException();
                    }
                    masterToSlaveMessage_ = value;
                    onChanged();
                }
                else
                {
                    masterToSlaveMessageBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            public Builder setMasterToSlaveMessage(
                    MasterCommand.Builder builderForValue)
            {
                if (masterToSlaveMessageBuilder_ == null)
                {
                    masterToSlaveMessage_ = builderForValue.build();
                    onChanged();
                }
                else
                {
                    masterToSlaveMessageBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * Merges into an existing non-default MasterCommand, otherwise stores the argument;
             * the bit 0x4 is set afterwards in every case.
             */
            public Builder mergeMasterToSlaveMessage(MasterCommand value)
            {
                if (masterToSlaveMessageBuilder_ == null)
                {
                    if (((bitField0_ & 0x00000004) == 0x00000004) &&
                            masterToSlaveMessage_ != MasterCommand.getDefaultInstance())
                    {
                        masterToSlaveMessage_ =
                                MasterCommand.newBuilder(masterToSlaveMessage_).mergeFrom(value).buildPartial();
                    }
                    else
                    {
                        masterToSlaveMessage_ = value;
                    }
                    onChanged();
                }
                else
                {
                    masterToSlaveMessageBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            public Builder clearMasterToSlaveMessage()
            {
                if (masterToSlaveMessageBuilder_ == null)
                {
                    masterToSlaveMessage_ = MasterCommand.getDefaultInstance();
                    onChanged();
                }
                else
                {
                    masterToSlaveMessageBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }
            /**
             * Requesting the MasterCommand sub-builder marks field 3 present even if nothing is
             * then set on it.
             */
            public MasterCommand.Builder getMasterToSlaveMessageBuilder()
            {
                bitField0_ |= 0x00000004;
                onChanged();
                return getMasterToSlaveMessageFieldBuilder().getBuilder();
            }
            public MasterCommandOrBuilder getMasterToSlaveMessageOrBuilder()
            {
                if (masterToSlaveMessageBuilder_ != null)
                {
                    return masterToSlaveMessageBuilder_.getMessageOrBuilder();
                }
                else
                {
                    return masterToSlaveMessage_;
                }
            }
            /**
             * Moves the current MasterCommand into a new SingleFieldBuilder on first call and
             * nulls the plain field.
             */
            private SingleFieldBuilder<
                    MasterCommand, MasterCommand.Builder, MasterCommandOrBuilder>
            getMasterToSlaveMessageFieldBuilder()
            {
                if (masterToSlaveMessageBuilder_ == null)
                {
                    masterToSlaveMessageBuilder_ = new SingleFieldBuilder<MasterCommand, MasterCommand.Builder, MasterCommandOrBuilder>(
                            masterToSlaveMessage_,
                            getParentForChildren(),
                            isClean());
                    masterToSlaveMessage_ = null;
                }
                return masterToSlaveMessageBuilder_;
            }

            // optional .HeartBeat heartbeat = 4;
            private HeartBeat heartbeat_ = HeartBeat.getDefaultInstance();
            /**
             * Sub-builder for the heartbeat field; plain-or-builder rules as above, presence bit
             * 0x8.
             */
            private SingleFieldBuilder<
                    HeartBeat, HeartBeat.Builder, HeartBeatOrBuilder> heartbeatBuilder_;
            public boolean hasHeartbeat()
            {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public HeartBeat getHeartbeat()
            {
                if (heartbeatBuilder_ == null)
                {
                    return heartbeat_;
                }
                else
                {
                    return heartbeatBuilder_.getMessage();
                }
            }
            /**
             * Null is rejected only on the plain path; bit 0x8 is set on both paths.
             */
            public Builder setHeartbeat(HeartBeat value)
            {
                if (heartbeatBuilder_ == null)
                {
                    if (value == null)
                    {
                        throw new NullPointerException();
                    }
                    heartbeat_ = value;
                    onChanged();
                }
                else
                {
                    heartbeatBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000008;
                return this;
            }
            public Builder setHeartbeat(
                    HeartBeat.Builder builderForValue)
            {
                if (heartbeatBuilder_ == null)
                {
                    heartbeat_ = builderForValue.build();
                    onChanged();
                }
                else
                {
                    heartbeatBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000008;
                return this;
            }
            /**
             * Merges into an existing non-default HeartBeat, otherwise stores the argument; a
             * merged heartbeat may still lack its required fields because buildPartial is used.
             */
            public Builder mergeHeartbeat(HeartBeat value)
            {
                if (heartbeatBuilder_ == null)
                {
                    if (((bitField0_ & 0x00000008) == 0x00000008) &&
                            heartbeat_ != HeartBeat.getDefaultInstance())
                    {
                        heartbeat_ =
                                HeartBeat.newBuilder(heartbeat_).mergeFrom(value).buildPartial();
                    }
                    else
                    {
                        heartbeat_ = value;
                    }
                    onChanged();
                }
                else
                {
                    heartbeatBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000008;
                return this;
            }
            public Builder clearHeartbeat()
            {
                if (heartbeatBuilder_ == null)
                {
                    heartbeat_ = HeartBeat.getDefaultInstance();
                    onChanged();
                }
                else
                {
                    heartbeatBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }
            /**
             * Requesting the HeartBeat sub-builder marks the heartbeat present even if nothing is
             * then set on it.
             */
            public HeartBeat.Builder getHeartbeatBuilder()
            {
                bitField0_ |= 0x00000008;
                onChanged();
                return getHeartbeatFieldBuilder().getBuilder();
            }
            public HeartBeatOrBuilder getHeartbeatOrBuilder()
            {
                if (heartbeatBuilder_ != null)
                {
                    return heartbeatBuilder_.getMessageOrBuilder();
                }
                else
                {
                    return heartbeat_;
                }
            }
            /**
             * Moves the current HeartBeat into a new SingleFieldBuilder on first call and nulls
             * the plain field.
             */
            private SingleFieldBuilder<
                    HeartBeat, HeartBeat.Builder, HeartBeatOrBuilder>
            getHeartbeatFieldBuilder()
            {
                if (heartbeatBuilder_ == null)
                {
                    heartbeatBuilder_ = new SingleFieldBuilder<HeartBeat, HeartBeat.Builder, HeartBeatOrBuilder>(
                            heartbeat_,
                            getParentForChildren(),
                            isClean());
                    heartbeat_ = null;
                }
                return heartbeatBuilder_;
            }

            // @@protoc_insertion_point(builder_scope:MasterSlaveMessage)
        }

        /**
         * Builds the shared default instance: the noInit constructor leaves fields null and
         * initFields then fills defaults. Its bitField0_ is 0, so no field is present and its
         * serialized size is 0 bytes.
         */
        static
        {
            defaultInstance = new MasterSlaveMessage(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:MasterSlaveMessage)
    }

    /**
     * Read-only view shared by HeartBeat and its Builder; the two int64 getters return 0 when
     * their field is absent.
     */
    public interface HeartBeatOrBuilder extends MessageOrBuilder
    {
        boolean hasNodeId();
        IDPro.NodeID getNodeId();
        IDPro.NodeIDOrBuilder getNodeIdOrBuilder();

        boolean hasChannelConnectedTime();
        long getChannelConnectedTime();

        boolean hasNodeStatus();
        SlaveResponsePro.NodeStatus getNodeStatus();
        SlaveResponsePro.NodeStatusOrBuilder getNodeStatusOrBuilder();

        boolean hasTimestamp();
        long getTimestamp();
    }

    /**
     * Immutable heartbeat message. nodeId and channelConnectedTime are required and checked by
     * isInitialized; nodeStatus and timestamp are optional.
     */
    public static final class HeartBeat extends GeneratedMessage
            implements HeartBeatOrBuilder
    {
        /**
         * Used by Builder.buildPartial, which fills the fields and presence bits after this
         * returns.
         */
        private HeartBeat(GeneratedMessage.Builder<?> builder)
        {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Used only for the default instance; fields remain unset until initFields runs in the
         * static block.
         */
        private HeartBeat(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

        private static final HeartBeat defaultInstance;
        public static HeartBeat getDefaultInstance()
        {
            return defaultInstance;
        }

        public HeartBeat getDefaultInstanceForType()
        {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet getUnknownFields()
        {
            return this.unknownFields;
        }
        /**
         * Reads tag after tag until end of input: 10 is nodeId, 16 channelConnectedTime, 26
         * nodeStatus, 32 timestamp; anything else becomes an unknown field.
         */
        private HeartBeat(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try
            {
                boolean done = false;
                while (!done)
                {
                    int tag = input.readTag();
                    switch (tag)
                    {
                        case 0:
                            done = true;
                            break;
                        default:
                        {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag))
                            {
                                done = true;
                            }
                            break;
                        }
                        // Field 1, length-delimited: 1 << 3 | 2 gives 10. A second occurrence is
                        // merged into the first NodeID read, not substituted for it.
                        case 10:
                        {
                            IDPro.NodeID.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001))
                            {
                                subBuilder = nodeId_.toBuilder();
                            }
                            nodeId_ =
                                    input.readMessage(IDPro.NodeID.PARSER, extensionRegistry);
                            if (subBuilder != null)
                            {
                                subBuilder.mergeFrom(nodeId_);
                                nodeId_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        // Field 2 as a varint: 2 << 3 | 0 gives 16. Unlike the message fields, a
                        // repeated scalar simply overwrites, so the last value in the stream wins.
                        case 16:
                        {
                            bitField0_ |= 0x00000002;
                            channelConnectedTime_ = input.readInt64();
                            break;
                        }
                        // Field 3, length-delimited: 3 << 3 | 2 gives 26; repeated occurrences
                        // merge into the earlier NodeStatus.
                        case 26:
                        {
                            SlaveResponsePro.NodeStatus.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000004) == 0x00000004))
                            {
                                subBuilder = nodeStatus_.toBuilder();
                            }
                            nodeStatus_ =
                                    input.readMessage(SlaveResponsePro.NodeStatus.PARSER, extensionRegistry);
                            if (subBuilder != null)
                            {
                                subBuilder.mergeFrom(nodeStatus_);
                                nodeStatus_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        // Field 4 as a varint: 4 << 3 | 0 gives 32; the last occurrence wins.
                        case 32:
                        {
                            bitField0_ |= 0x00000008;
                            timestamp_ = input.readInt64();
                            break;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e)
            {
                // The partially filled heartbeat travels with the exception so Builder.mergeFrom
                // can keep what was read.
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e)
            {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            }
            finally
            {
                // Runs whether parsing succeeded or threw, so the unknown-field set is frozen
                // before the instance is handed out.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        /**
         * Reads the outer class's static descriptor, which triggers the outer static initializer
         * on first use.
         */
        public static final Descriptors.Descriptor
        getDescriptor()
        {
            return MessageBetweenMasterSlavePro.internal_static_HeartBeat_descriptor;
        }

        /**
         * Reflective accessors are bound lazily by the names NodeId, ChannelConnectedTime,
         * NodeStatus and Timestamp listed in the outer static block.
         */
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable()
        {
            return MessageBetweenMasterSlavePro.internal_static_HeartBeat_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            HeartBeat.class, Builder.class);
        }

        /**
         * parsePartialFrom only runs the stream constructor; AbstractParser's parseFrom methods
         * then throw when nodeId or channelConnectedTime is missing.
         */
        public static Parser<HeartBeat> PARSER =
                new AbstractParser<HeartBeat>()
                {
                    @Override
                    public HeartBeat parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException
                    {
                        return new HeartBeat(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<HeartBeat> getParserForType()
        {
            return PARSER;
        }

        /**
         * Presence bits: 0x1 nodeId, 0x2 channelConnectedTime, 0x4 nodeStatus, 0x8 timestamp.
         */
        private int bitField0_;
        // required .NodeID nodeId = 1;
        public static final int NODEID_FIELD_NUMBER = 1;
        private IDPro.NodeID nodeId_;
        public boolean hasNodeId()
        {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public IDPro.NodeID getNodeId()
        {
            return nodeId_;
        }
        public IDPro.NodeIDOrBuilder getNodeIdOrBuilder()
        {
            return nodeId_;
        }

        // required int64 channelConnectedTime = 2;
        public static final int CHANNELCONNECTEDTIME_FIELD_NUMBER = 2;
        /**
         * Stays 0 when absent, so a real value of 0 is distinguishable from a missing one only
         * through hasChannelConnectedTime.
         */
        private long channelConnectedTime_;
        public boolean hasChannelConnectedTime()
        {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public long getChannelConnectedTime()
        {
            return channelConnectedTime_;
        }

        // optional .NodeStatus nodeStatus = 3;
        public static final int NODESTATUS_FIELD_NUMBER = 3;
        private SlaveResponsePro.NodeStatus nodeStatus_;
        public boolean hasNodeStatus()
        {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public SlaveResponsePro.NodeStatus getNodeStatus()
        {
            return nodeStatus_;
        }
        public SlaveResponsePro.NodeStatusOrBuilder getNodeStatusOrBuilder()
        {
            return nodeStatus_;
        }

        // optional int64 timestamp = 4;
        public static final int TIMESTAMP_FIELD_NUMBER = 4;
        /**
         * Also 0 when absent; the field is optional, so isInitialized never looks at it.
         */
        private long timestamp_;
        public boolean hasTimestamp()
        {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public long getTimestamp()
        {
            return timestamp_;
        }

        /**
         * Fills defaults so getters return the default NodeID and NodeStatus instances and 0 for
         * the two longs instead of null or garbage.
         */
        private void initFields()
        {
            nodeId_ = IDPro.NodeID.getDefaultInstance();
            channelConnectedTime_ = 0L;
            nodeStatus_ = SlaveResponsePro.NodeStatus.getDefaultInstance();
            timestamp_ = 0L;
        }
        /**
         * -1 unknown, 0 false, 1 true; cached because the message is immutable.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Checks the two required fields' bits first, then the nodeId itself, which is reached
         * only when it is present, and nodeStatus only when present. A heartbeat with nodeId and
         * timestamp but no channelConnectedTime returns false.
         */
        public final boolean isInitialized()
        {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasNodeId())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasChannelConnectedTime())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!getNodeId().isInitialized())
            {
                memoizedIsInitialized = 0;
                return false;
            }
            if (hasNodeStatus())
            {
                if (!getNodeStatus().isInitialized())
                {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Sizes are computed first so nested messages have memoized lengths for their prefixes;
         * fields go out in field-number order, then unknown fields.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException
        {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001))
            {
                output.writeMessage(1, nodeId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002))
            {
                output.writeInt64(2, channelConnectedTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004))
            {
                output.writeMessage(3, nodeStatus_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008))
            {
                output.writeInt64(4, timestamp_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        /**
         * int64 values use plain varints: channelConnectedTime 300 costs 3 bytes, one tag byte
         * plus two varint bytes, while any negative value costs 11, one tag byte plus ten varint
         * bytes.
         */
        public int getSerializedSize()
        {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001))
            {
                size += CodedOutputStream
                        .computeMessageSize(1, nodeId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002))
            {
                size += CodedOutputStream
                        .computeInt64Size(2, channelConnectedTime_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004))
            {
                size += CodedOutputStream
                        .computeMessageSize(3, nodeStatus_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008))
            {
                size += CodedOutputStream
                        .computeInt64Size(4, timestamp_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Delegates to the superclass so Java serialization uses the replacement object it
         * provides.
         */
        @Override
        protected Object writeReplace()
                throws ObjectStreamException
        {
            return super.writeReplace();
        }

        /**
         * Every parse overload forwards to PARSER and so enforces the required nodeId and
         * channelConnectedTime, except that the delimited forms return null at end of stream.
         */
        public static HeartBeat parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data);
        }
        public static HeartBeat parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static HeartBeat parseFrom(byte[] data)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data);
        }
        public static HeartBeat parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static HeartBeat parseFrom(InputStream input)
                throws IOException
        {
            return PARSER.parseFrom(input);
        }
        public static HeartBeat parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static HeartBeat parseDelimitedFrom(InputStream input)
                throws IOException
        {
            return PARSER.parseDelimitedFrom(input);
        }
        public static HeartBeat parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static HeartBeat parseFrom(CodedInputStream input)
                throws IOException
        {
            return PARSER.parseFrom(input);
        }
        public static HeartBeat parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts an empty heartbeat builder with every presence bit clear.
         */
        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * Copies the present fields of the prototype into a new builder through mergeFrom.
         */
        public static Builder newBuilder(HeartBeat prototype)
        {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        /**
         * Creates a builder that reports its changes to the given parent, for a heartbeat being
         * edited inside an enclosing builder.
         */
        @Override
        protected Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent)
        {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of HeartBeat; the two message fields can move into
         * SingleFieldBuilders on demand, while the two longs are stored directly.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements HeartBeatOrBuilder
        {
            public static final Descriptors.Descriptor
            getDescriptor()
            {
                return MessageBetweenMasterSlavePro.internal_static_HeartBeat_descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable()
            {
                return MessageBetweenMasterSlavePro.internal_static_HeartBeat_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                HeartBeat.class, Builder.class);
            }

            private Builder()
            {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessage.BuilderParent parent)
            {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * With the library flag on, both nested sub-builders are created immediately; the long
             * fields need none.
             */
            private void maybeForceBuilderInitialization()
            {
                if (GeneratedMessage.alwaysUseFieldBuilders)
                {
                    getNodeIdFieldBuilder();
                    getNodeStatusFieldBuilder();
                }
            }

            private static Builder create()
            {
                return new Builder();
            }

            /**
             * Resets every field to its default and clears all four bits; existing sub-builders
             * are cleared rather than discarded.
             */
            public Builder clear()
            {
                super.clear();
                if (nodeIdBuilder_ == null)
                {
                    nodeId_ = IDPro.NodeID.getDefaultInstance();
                }
                else
                {
                    nodeIdBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                channelConnectedTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                if (nodeStatusBuilder_ == null)
                {
                    nodeStatus_ = SlaveResponsePro.NodeStatus.getDefaultInstance();
                }
                else
                {
                    nodeStatusBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                timestamp_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            /**
             * Snapshots with buildPartial and merges into a fresh builder, so no sub-builder is
             * shared between the two.
             */
            public Builder clone()
            {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType()
            {
                return MessageBetweenMasterSlavePro.internal_static_HeartBeat_descriptor;
            }

            public HeartBeat getDefaultInstanceForType()
            {
                return HeartBeat.getDefaultInstance();
            }

            /**
             * Throws an UninitializedMessageException unless nodeId and channelConnectedTime are
             * present and the present nested messages are complete.
             */
            public HeartBeat build()
            {
                HeartBeat result = buildPartial();
                if (!result.isInitialized())
                {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies all four values whatever their bits, but carries over only the set bits, so
             * an unset timestamp arrives as 0 with hasTimestamp false.
             */
            public HeartBeat buildPartial()
            {
                HeartBeat result = new HeartBeat(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001))
                {
                    to_bitField0_ |= 0x00000001;
                }
                if (nodeIdBuilder_ == null)
                {
                    result.nodeId_ = nodeId_;
                }
                else
                {
                    result.nodeId_ = nodeIdBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000002) == 0x00000002))
                {
                    to_bitField0_ |= 0x00000002;
                }
                result.channelConnectedTime_ = channelConnectedTime_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004))
                {
                    to_bitField0_ |= 0x00000004;
                }
                if (nodeStatusBuilder_ == null)
                {
                    result.nodeStatus_ = nodeStatus_;
                }
                else
                {
                    result.nodeStatus_ = nodeStatusBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000008) == 0x00000008))
                {
                    to_bitField0_ |= 0x00000008;
                }
                result.timestamp_ = timestamp_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * Typed fast path for another HeartBeat; any other message is merged reflectively by
             * the superclass.
             */
            public Builder mergeFrom(Message other)
            {
                if (other instanceof HeartBeat)
                {
                    return mergeFrom((HeartBeat)other);
                }
                else
                {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * The default instance is skipped by identity. Scalars are copied only when present in
             * the other message, so merging one without a timestamp leaves this builder's
             * timestamp untouched; message fields merge recursively.
             */
            public Builder mergeFrom(HeartBeat other)
            {
                if (other == HeartBeat.getDefaultInstance()) return this;
                if (other.hasNodeId())
                {
                    mergeNodeId(other.getNodeId());
                }
                if (other.hasChannelConnectedTime())
                {
                    setChannelConnectedTime(other.getChannelConnectedTime());
                }
                if (other.hasNodeStatus())
                {
                    mergeNodeStatus(other.getNodeStatus());
                }
                if (other.hasTimestamp())
                {
                    setTimestamp(other.getTimestamp());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Same checks as the message's isInitialized, recomputed on each call because the
             * builder may still change.
             */
            public final boolean isInitialized()
            {
                if (!hasNodeId())
                {

                    return false;
                }
                if (!hasChannelConnectedTime())
                {

                    return false;
                }
                if (!getNodeId().isInitialized())
                {

                    return false;
                }
                if (hasNodeStatus())
                {
                    if (!getNodeStatus().isInitialized())
                    {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Merges whatever was parsed in the finally block, so fields read before a parse error
             * still land in this builder before the exception is rethrown.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException
            {
                HeartBeat parsedMessage = null;
                try
                {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e)
                {
                    parsedMessage = (HeartBeat) e.getUnfinishedMessage();
                    throw e;
                }
                finally
                {
                    if (parsedMessage != null)
                    {
                        mergeFrom(parsedMessage);
                }
                }
                return this;
            }
            /**
             * Builder-side presence bits with the same layout as the message's.
             */
            private int bitField0_;

            // required .NodeID nodeId = 1;
            private IDPro.NodeID nodeId_ = IDPro.NodeID.getDefaultInstance();
            /**
             * Created lazily; once it exists nodeId_ is null and the NodeID lives only in this
             * sub-builder.
             */
            private SingleFieldBuilder<
                    IDPro.NodeID, IDPro.NodeID.Builder, IDPro.NodeIDOrBuilder> nodeIdBuilder_;
            public boolean hasNodeId()
            {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public IDPro.NodeID getNodeId()
            {
                if (nodeIdBuilder_ == null)
                {
                    return nodeId_;
                }
                else
                {
                    return nodeIdBuilder_.getMessage();
                }
            }
            /**
             * Null is rejected only on the plain path; the bit 0x1 is set in both modes.
             */
            public Builder setNodeId(IDPro.NodeID value)
            {
                if (nodeIdBuilder_ == null)
                {
                    if (value == null)
                    {
                        throw new NullPointerException();
                    }
                    nodeId_ = value;
                    onChanged();
                }
                else
                {
                    nodeIdBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            /**
             * Calls build on the given NodeID builder, so that type's own required-field check
             * applies at this point.
             */
            public Builder setNodeId(
                    IDPro.NodeID.Builder builderForValue)
            {
                if (nodeIdBuilder_ == null)
                {
                    nodeId_ = builderForValue.build();
                    onChanged();
                }
                else
                {
                    nodeIdBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            /**
             * Merges into an existing non-default NodeID, otherwise stores the argument as is; the
             * bit 0x1 is set afterwards.
             */
            public Builder mergeNodeId(IDPro.NodeID value)
            {
                if (nodeIdBuilder_ == null)
                {
                    if (((bitField0_ & 0x00000001) == 0x00000001) &&
                            nodeId_ != IDPro.NodeID.getDefaultInstance())
                    {
                        nodeId_ =
                                IDPro.NodeID.newBuilder(nodeId_).mergeFrom(value).buildPartial();
                    }
                    else
                    {
                        nodeId_ = value;
                    }
                    onChanged();
                }
                else
                {
                    nodeIdBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            public Builder clearNodeId()
            {
                if (nodeIdBuilder_ == null)
                {
                    nodeId_ = IDPro.NodeID.getDefaultInstance();
                    onChanged();
                }
                else
                {
                    nodeIdBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }
            /**
             * Marks nodeId present and switches to builder mode, so the required-field check
             * passes even if the returned builder is never filled.
             */
            public IDPro.NodeID.Builder getNodeIdBuilder()
            {
                bitField0_ |= 0x00000001;
                onChanged();
                return getNodeIdFieldBuilder().getBuilder();
            }
            public IDPro.NodeIDOrBuilder getNodeIdOrBuilder()
            {
                if (nodeIdBuilder_ != null)
                {
                    return nodeIdBuilder_.getMessageOrBuilder();
                }
                else
                {
                    return nodeId_;
                }
            }
            /**
             * Hands the current NodeID to a new SingleFieldBuilder on first call and nulls the
             * plain field.
             */
            private SingleFieldBuilder<
                    IDPro.NodeID, IDPro.NodeID.Builder, IDPro.NodeIDOrBuilder>
            getNodeIdFieldBuilder()
            {
                if (nodeIdBuilder_ == null)
                {
                    nodeIdBuilder_ = new SingleFieldBuilder<IDPro.NodeID, IDPro.NodeID.Builder, IDPro.NodeIDOrBuilder>(
                            nodeId_,
                            getParentForChildren(),
                            isClean());
                    nodeId_ = null;
                }
                return nodeIdBuilder_;
            }

            // required int64 channelConnectedTime = 2;
            private long channelConnectedTime_;
            public boolean hasChannelConnectedTime()
            {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public long getChannelConnectedTime()
            {
                return channelConnectedTime_;
            }
            /**
             * Accepts any long, negatives included, without validation; sets the bit and notifies
             * any parent through onChanged.
             */
            public Builder setChannelConnectedTime(long value)
            {
                bitField0_ |= 0x00000002;
                channelConnectedTime_ = value;
                onChanged();
                return this;
            }
            /**
             * Clears the bit and resets to 0, which makes build fail until the required field is
             * set again.
             */
            public Builder clearChannelConnectedTime()
            {
                bitField0_ = (bitField0_ & ~0x00000002);
                channelConnectedTime_ = 0L;
                onChanged();
                return this;
            }

            // optional .NodeStatus nodeStatus = 3;
            private SlaveResponsePro.NodeStatus nodeStatus_ = SlaveResponsePro.NodeStatus.getDefaultInstance();
            /**
             * Sub-builder for nodeStatus, created lazily; while it exists nodeStatus_ is null.
             */
            private SingleFieldBuilder<
                    SlaveResponsePro.NodeStatus, SlaveResponsePro.NodeStatus.Builder, SlaveResponsePro.NodeStatusOrBuilder> nodeStatusBuilder_;
            public boolean hasNodeStatus()
            {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public SlaveResponsePro.NodeStatus getNodeStatus()
            {
                if (nodeStatusBuilder_ == null)
                {
                    return nodeStatus_;
                }
                else
                {
                    return nodeStatusBuilder_.getMessage();
                }
            }
            /**
             * Null is rejected only on the plain path; the bit 0x4 is set in both modes.
             */
            public Builder setNodeStatus(SlaveResponsePro.NodeStatus value)
            {
                if (nodeStatusBuilder_ == null)
                {
                    if (value == null)
                    {
                        throw new NullPointerException();
                    }
                    nodeStatus_ = value;
                    onChanged();
                }
                else
                {
                    nodeStatusBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            public Builder setNodeStatus(
                    SlaveResponsePro.NodeStatus.Builder builderForValue)
            {
                if (nodeStatusBuilder_ == null)
                {
                    nodeStatus_ = builderForValue.build();
                    onChanged();
                }
                else
                {
                    nodeStatusBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            /**
             * Merges into an existing non-default NodeStatus, otherwise stores the argument;
             * buildPartial is used, so an incomplete status is accepted here.
             */
            public Builder mergeNodeStatus(SlaveResponsePro.NodeStatus value)
            {
                if (nodeStatusBuilder_ == null)
                {
                    if (((bitField0_ & 0x00000004) == 0x00000004) &&
                            nodeStatus_ != SlaveResponsePro.NodeStatus.getDefaultInstance())
                    {
                        nodeStatus_ =
                                SlaveResponsePro.NodeStatus.newBuilder(nodeStatus_).mergeFrom(value).buildPartial();
                    }
                    else
                    {
                        nodeStatus_ = value;
                    }
                    onChanged();
                }
                else
                {
                    nodeStatusBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }
            public Builder clearNodeStatus()
            {
                if (nodeStatusBuilder_ == null)
                {
                    nodeStatus_ = SlaveResponsePro.NodeStatus.getDefaultInstance();
                    onChanged();
                }
                else
                {
                    nodeStatusBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }
            /**
             * Marks nodeStatus present as soon as the sub-builder is requested, so isInitialized
             * will then check whatever it holds.
             */
            public SlaveResponsePro.NodeStatus.Builder getNodeStatusBuilder()
            {
                bitField0_ |= 0x00000004;
                onChanged();
                return getNodeStatusFieldBuilder().getBuilder();
            }
            public SlaveResponsePro.NodeStatusOrBuilder getNodeStatusOrBuilder()
            {
                if (nodeStatusBuilder_ != null)
                {
                    return nodeStatusBuilder_.getMessageOrBuilder();
                }
                else
                {
                    return nodeStatus_;
                }
            }
            /**
             * Moves the current NodeStatus into a new SingleFieldBuilder on first call and nulls
             * the plain field.
             */
            private SingleFieldBuilder<
                    SlaveResponsePro.NodeStatus, SlaveResponsePro.NodeStatus.Builder, SlaveResponsePro.NodeStatusOrBuilder>
            getNodeStatusFieldBuilder()
            {
                if (nodeStatusBuilder_ == null)
                {
                    nodeStatusBuilder_ = new SingleFieldBuilder<SlaveResponsePro.NodeStatus, SlaveResponsePro.NodeStatus.Builder, SlaveResponsePro.NodeStatusOrBuilder>(
                            nodeStatus_,
                            getParentForChildren(),
                            isClean());
                    nodeStatus_ = null;
                }
                return nodeStatusBuilder_;
            }

            // optional int64 timestamp = 4;
            private long timestamp_;
            public boolean hasTimestamp()
            {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public long getTimestamp()
            {
                return timestamp_;
            }
            /**
             * Accepts any long and marks the optional timestamp present; no check ties it to
             * channelConnectedTime.
             */
            public Builder setTimestamp(long value)
            {
                bitField0_ |= 0x00000008;
                timestamp_ = value;
                onChanged();
                return this;
            }
            public Builder clearTimestamp()
            {
                bitField0_ = (bitField0_ & ~0x00000008);
                timestamp_ = 0L;
                onChanged();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:HeartBeat)
        }

        /**
         * Creates the shared empty heartbeat; with no bits set it is not initialized, because both
         * required fields are absent.
         */
        static
        {
            defaultInstance = new HeartBeat(true);
            defaultInstance.initFields();
        }

        // @@protoc_insertion_point(class_scope:HeartBeat)
    }

    /**
     * Null until the static block below runs; the assigner callback fills these four fields, and
     * every getDescriptor and accessor-table call reads them.
     */
    private static Descriptors.Descriptor internal_static_MasterSlaveMessage_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable internal_static_MasterSlaveMessage_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_HeartBeat_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable internal_static_HeartBeat_fieldAccessorTable;

    /**
     * Returns the file-level descriptor that the static block built.
     */
    public static Descriptors.FileDescriptor
    getDescriptor()
    {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor;

    /**
     * Builds the file descriptor from the serialized schema text in descriptorData together with
     * the descriptors of the three files it depends on; the callback then fills the static fields
     * above.
     */
    static
    {
        String[] descriptorData =
                {
                        "\n\"MessageBetweenMasterSlavePro.proto\032\026SlaveResponsePro.proto\032\026Mas" +
                                "terCommandPro.proto\032\013IDPro.proto\"\215\002\n\022Master" +
                                "SlaveMessage\0224\n\013messageType\030\001 \002(\0162\037.Master" +
                                "SlaveMessage.MessageType\022,\n\024slaveToMasterM" +
                                "essage\030\002 \001(\0132\016.SlaveResponse\022,\n\024masterToS" +
                                "laveMessage\030\003 \001(\0132\016.MasterCommand\022\035\n\theart" +
                                "beat\030\004 \001(\0132\n.HeartBeat\"F\n\013MessageType\022\023\n\017" +
                                "MASTER_TO_SLAVE\020\001\022\023\n\017SLAVE_TO_MASTER\020\002\022\r\n" +
                                "\tHEARTBEAT\020\003\"v\n\tHeartBeat\022\027\n\006nodeId\030\001 \002(\013" +
                                "2\007.NodeID\022\034\n\024channelConnectedTime\030\002 \002(\003\022\037" +
                                "\n\nnodeStatus\030\003 \001(\0132\013.NodeStatus\022\021\n\ttimest" +
                                "amp\030\004 \001(\003B\030\n\026com.ralrerix.bde.multi"
                };
        // Runs once with the built root; message types are fetched by position, 0 for
        // MasterSlaveMessage and 1 for HeartBeat, so the schema's message order must match these
        // indices.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner()
                {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root)
                    {
                        descriptor = root;
                        internal_static_MasterSlaveMessage_descriptor =
                                getDescriptor().getMessageTypes().get(0);
                        // The names must match the accessor suffixes of MasterSlaveMessage and its
                        // Builder in field-number order, or the reflective table fails to bind.
                        internal_static_MasterSlaveMessage_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_MasterSlaveMessage_descriptor,
                                new String[]{"MessageType", "SlaveToMasterMessage", "MasterToSlaveMessage", "Heartbeat",});
                        internal_static_HeartBeat_descriptor =
                                getDescriptor().getMessageTypes().get(1);
                        // Same rule for HeartBeat: the four names map to the NodeId,
                        // ChannelConnectedTime, NodeStatus and Timestamp accessors.
                        internal_static_HeartBeat_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_HeartBeat_descriptor,
                                new String[]{"NodeId", "ChannelConnectedTime", "NodeStatus", "Timestamp",});
                        // Returning null tells the descriptor builder that there are no extensions
                        // to register.
                        return null;
                    }
                };
        // Each dependency's getDescriptor call initializes that outer class first, so its
        // descriptor exists before this file's types are resolved against it.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]
                                {
                                        SlaveResponsePro.getDescriptor(),
                                        MasterCommandPro.getDescriptor(),
                                        IDPro.getDescriptor(),
                                }, assigner);
    }

    // @@protoc_insertion_point(outer_class_scope)
}
