/*
 * Defines two protocol buffer message types, MasterCommand and QueryInfo, plus the CommandType
 * enum and the descriptor wiring used for reflection. Each message is an immutable class paired
 * with a mutable Builder. A MasterCommand carries a required command type and coordinator id, and
 * may also carry a node task id, a nested QueryInfo, a sequence number and a timestamp. A
 * QueryInfo carries a required node task id and split class name, plus opaque byte payloads and a
 * list of splits. Messages come either from a Builder, whose buildPartial copies values and
 * presence bits into a new instance, or from PARSER, which reads tag by tag from a
 * CodedInputStream. A per-message bitField0_ int records which fields are present, and writeTo,
 * getSerializedSize, isInitialized and the merge methods all consult it; the static initializer at
 * the end must build the file descriptor before any descriptor or reflective accessor is used.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts only as a container for the nested types and the shared descriptors; the private
 * constructor prevents instances, and registerAllExtensions has nothing to register because no
 * extensions are declared here.
 */
public final class MasterCommandPro {
  private MasterCommandPro() {}
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }

  /**
   * Protobuf type {@code MasterCommand}
   */
  @SuppressWarnings("serial")
  public static final class MasterCommand extends
      GeneratedMessage
      implements MasterCommandOrBuilder {
    // Use MasterCommand.newBuilder() to construct.
    private MasterCommand(GeneratedMessage.Builder<?> builder) {
      // Only the unknown fields are taken from the builder here; buildPartial assigns every
      // declared field and the presence bits on the new object after this constructor returns, so
      // a maintainer adding a field must copy it there, not here.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only to create the shared default instance; it skips field setup, so the static block
     * must call initFields right after, or every object field of the default instance would be
     * null.
     */
    private MasterCommand(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty message with every presence bit clear; Builder.mergeFrom compares against it by
     * identity to skip merges that would change nothing.
     */
    private static final MasterCommand defaultInstance;
    public static MasterCommand getDefaultInstance() {
      return defaultInstance;
    }

    public MasterCommand getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Holds fields whose tags this class does not recognise, plus enum numbers it cannot map, so
     * that re-serialising a parsed message writes them back instead of losing them.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    private MasterCommand(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults must be in place before reading starts, because any field missing from the input
      // keeps the value set here while its presence bit stays clear.
      initFields();
      int mutable_bitField0_ = 0;
      // Unrecognised tags and out-of-range enum numbers are collected in this builder and frozen
      // into the message in the finally block, whether parsing succeeds or fails partway.
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag packs field number and wire type as (number << 3) | type, so field 1 as a varint
          // is 8, field 2 as a length-delimited message is 18, field 5 as a varint is 40; readTag
          // returns 0 at the end of input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // parseUnknownField returns false when it meets an end-group tag, which also ends
              // this message; for any other tag it stores the field in unknownFields and reading
              // continues.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              int rawValue = input.readEnum();
              // valueOf returns null for any number outside 0 to 2; such a number, say 7, is kept
              // as an unknown varint under field 1 rather than dropped, and commandType stays
              // unset with its presence bit clear.
              CommandType value = CommandType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                commandType_ = value;
              }
              break;
            }
            case 18: {
              IDPro.CoordinatorID.Builder subBuilder = null;
              // If field 2 occurs more than once in the input, the later occurrence is merged into
              // the earlier one instead of replacing it, which is why an existing value is first
              // turned into a builder and the fresh one merged on top.
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = coordinatorId_.toBuilder();
              }
              coordinatorId_ = input.readMessage(IDPro.CoordinatorID.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(coordinatorId_);
                coordinatorId_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            case 26: {
              IDPro.NodeTaskID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = nodeTaskID_.toBuilder();
              }
              nodeTaskID_ = input.readMessage(IDPro.NodeTaskID.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nodeTaskID_);
                nodeTaskID_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            case 34: {
              QueryInfo.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                subBuilder = queryInfo_.toBuilder();
              }
              queryInfo_ = input.readMessage(QueryInfo.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(queryInfo_);
                queryInfo_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
            case 40: {
              // Scalar fields that occur several times simply overwrite: the last occurrence on
              // the wire wins, e.g. sequenceID 3 followed by sequenceID 9 leaves 9.
              bitField0_ |= 0x00000010;
              sequenceID_ = input.readInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              timestamp_ = input.readInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception so callers such as
        // Builder.mergeFrom can keep whatever was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other I/O failure is rewrapped, so this constructor only ever throws
        // InvalidProtocolBufferException, again carrying the partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so the message handed out through
        // setUnfinishedMessage still has a usable, immutable unknown-field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return MasterCommandPro.internal_static_MasterCommand_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The accessor table is completed lazily on first reflective use; both the message and
      // Builder classes are passed so each field name in the table resolves to the matching has,
      // get and set methods on both.
      return MasterCommandPro.internal_static_MasterCommand_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MasterCommand.class, Builder.class);
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload delegates here; AbstractParser calls
     * parsePartialFrom and, for the non-partial entry points, throws if the result fails
     * isInitialized, so a message missing commandType or coordinatorId is rejected.
     */
    public static Parser<MasterCommand> PARSER =
        new AbstractParser<MasterCommand>() {
      public MasterCommand parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new MasterCommand(input, extensionRegistry);
      }
    };

    @Override
    public Parser<MasterCommand> getParserForType() {
      return PARSER;
    }

    /**
     * Protobuf enum {@code MasterCommand.CommandType}
     */
    public enum CommandType
        implements ProtocolMessageEnum {
      /**
       * <code>NEW_QUERY = 0;</code>
       */
      NEW_QUERY(0, 0),
      /**
       * <code>CANCEL_TASK = 1;</code>
       */
      CANCEL_TASK(1, 1),
      /**
       * <code>QUERY_NODE_TASK_STATUS = 2;</code>
       */
      QUERY_NODE_TASK_STATUS(2, 2),
      ;

      /**
       * <code>NEW_QUERY = 0;</code>
       */
      public static final int NEW_QUERY_VALUE = 0;
      /**
       * <code>CANCEL_TASK = 1;</code>
       */
      public static final int CANCEL_TASK_VALUE = 1;
      /**
       * <code>QUERY_NODE_TASK_STATUS = 2;</code>
       */
      public static final int QUERY_NODE_TASK_STATUS_VALUE = 2;


      /**
       * index is the constant's position among the declared values and value is its wire number;
       * they are equal for all three constants here, but getValueDescriptor uses index while
       * serialisation uses getNumber, which returns value.
       */
      public final int getNumber() { return value; }

      /**
       * Maps a wire number to a constant and returns null rather than throwing for unknown
       * numbers; the parser depends on that null to route such values into the unknown fields.
       */
      public static CommandType valueOf(int value) {
        switch (value) {
          case 0: return NEW_QUERY;
          case 1: return CANCEL_TASK;
          case 2: return QUERY_NODE_TASK_STATUS;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<CommandType>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Lookup object handed to the protobuf runtime for number-to-constant resolution; it defers
       * to valueOf(int), so an unknown number yields null here too.
       */
      private static Internal.EnumLiteMap<CommandType>
          internalValueMap =
            new Internal.EnumLiteMap<CommandType>() {
              public CommandType findValueByNumber(int number) {
                return CommandType.valueOf(number);
              }
            };

      public final Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(index);
      }
      public final Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        // CommandType is the first and only enum nested in MasterCommand, hence position 0 among
        // its enum types.
        return MasterCommand.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached copy of values(), because values() allocates a fresh array on every call and
       * valueOf(descriptor) indexes into it.
       */
      private static final CommandType[] VALUES = values();

      public static CommandType valueOf(
          Descriptors.EnumValueDescriptor desc) {
        // Rejects a descriptor from any other enum type, since desc.getIndex() would otherwise
        // select an unrelated constant from VALUES.
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }

      private final int index;
      private final int value;

      private CommandType(int index, int value) {
        this.index = index;
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:MasterCommand.CommandType)
    }

    /**
     * Presence bits, one per field in declaration order: 0x01 commandType, 0x02 coordinatorId,
     * 0x04 nodeTaskID, 0x08 queryInfo, 0x10 sequenceID, 0x20 timestamp; a field whose bit is clear
     * reads as its default but is neither written nor counted in the size.
     */
    private int bitField0_;
    // required .MasterCommand.CommandType commandType = 1;
    public static final int COMMANDTYPE_FIELD_NUMBER = 1;
    private CommandType commandType_;
    /**
     * <code>required .MasterCommand.CommandType commandType = 1;</code>
     */
    public boolean hasCommandType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required .MasterCommand.CommandType commandType = 1;</code>
     */
    public CommandType getCommandType() {
      // Returns NEW_QUERY when the field is unset, because initFields stores that default;
      // hasCommandType is the only way to tell an explicit NEW_QUERY from an absent value.
      return commandType_;
    }

    // required .CoordinatorID coordinatorId = 2;
    public static final int COORDINATORID_FIELD_NUMBER = 2;
    private IDPro.CoordinatorID coordinatorId_;
    /**
     * <code>required .CoordinatorID coordinatorId = 2;</code>
     */
    public boolean hasCoordinatorId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required .CoordinatorID coordinatorId = 2;</code>
     */
    public IDPro.CoordinatorID getCoordinatorId() {
      return coordinatorId_;
    }
    /**
     * <code>required .CoordinatorID coordinatorId = 2;</code>
     */
    public IDPro.CoordinatorIDOrBuilder getCoordinatorIdOrBuilder() {
      // Returns the same immutable object as getCoordinatorId; the OrBuilder form exists so code
      // can read from a message and a builder through one interface.
      return coordinatorId_;
    }

    // optional .NodeTaskID nodeTaskID = 3;
    public static final int NODETASKID_FIELD_NUMBER = 3;
    private IDPro.NodeTaskID nodeTaskID_;
    /**
     * <code>optional .NodeTaskID nodeTaskID = 3;</code>
     */
    public boolean hasNodeTaskID() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional .NodeTaskID nodeTaskID = 3;</code>
     */
    public IDPro.NodeTaskID getNodeTaskID() {
      return nodeTaskID_;
    }
    /**
     * <code>optional .NodeTaskID nodeTaskID = 3;</code>
     */
    public IDPro.NodeTaskIDOrBuilder getNodeTaskIDOrBuilder() {
      return nodeTaskID_;
    }

    // optional .QueryInfo queryInfo = 4;
    public static final int QUERYINFO_FIELD_NUMBER = 4;
    private QueryInfo queryInfo_;
    /**
     * <code>optional .QueryInfo queryInfo = 4;</code>
     */
    public boolean hasQueryInfo() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional .QueryInfo queryInfo = 4;</code>
     */
    public QueryInfo getQueryInfo() {
      return queryInfo_;
    }
    /**
     * <code>optional .QueryInfo queryInfo = 4;</code>
     */
    public QueryInfoOrBuilder getQueryInfoOrBuilder() {
      return queryInfo_;
    }

    // optional int32 sequenceID = 5;
    public static final int SEQUENCEID_FIELD_NUMBER = 5;
    private int sequenceID_;
    /**
     * <code>optional int32 sequenceID = 5;</code>
     */
    public boolean hasSequenceID() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional int32 sequenceID = 5;</code>
     */
    public int getSequenceID() {
      // Reads 0 when unset; hasSequenceID distinguishes an explicit 0, which is written on the
      // wire, from an absent field, which is not.
      return sequenceID_;
    }

    // optional int64 timestamp = 6;
    public static final int TIMESTAMP_FIELD_NUMBER = 6;
    private long timestamp_;
    /**
     * <code>optional int64 timestamp = 6;</code>
     */
    public boolean hasTimestamp() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional int64 timestamp = 6;</code>
     */
    public long getTimestamp() {
      return timestamp_;
    }

    /**
     * Sets every field to its default; nested messages get their own type's shared default
     * instance rather than null, so getters on a message never return null.
     */
    private void initFields() {
      commandType_ = CommandType.NEW_QUERY;
      coordinatorId_ = IDPro.CoordinatorID.getDefaultInstance();
      nodeTaskID_ = IDPro.NodeTaskID.getDefaultInstance();
      queryInfo_ = QueryInfo.getDefaultInstance();
      sequenceID_ = 0;
      timestamp_ = 0L;
    }
    /**
     * Caches the isInitialized result as -1 for not yet computed, 0 for false and 1 for true;
     * caching is valid because a built message never changes.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // commandType and coordinatorId are required fields, so the absence of either one makes the
      // message incomplete regardless of the others.
      if (!hasCommandType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasCoordinatorId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Required fields are checked recursively: a present coordinatorId must in turn have all of
      // its own required fields.
      if (!getCoordinatorId().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Optional nested messages are only checked when present; an absent nodeTaskID or queryInfo
      // never fails the check, but a present one with a missing required field does.
      if (hasNodeTaskID()) {
        if (!getNodeTaskID().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasQueryInfo()) {
        if (!getQueryInfo().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes and memoises the sizes of this message and, through computeMessageSize, of its
      // nested messages before any bytes go out, so each nested message's length prefix can then
      // be written from its cached size.
      getSerializedSize();
      // Fields are written in ascending field-number order and only when their presence bit is
      // set; the retained unknown fields are appended last, matching what getSerializedSize
      // counts.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, commandType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, coordinatorId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, nodeTaskID_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, queryInfo_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, sequenceID_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(6, timestamp_);
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * Memoised size, -1 until first computed; the cache is only valid because a built message is
     * immutable.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Each computeXSize counts the tag bytes plus the encoded value; commandType CANCEL_TASK,
        // for example, costs one byte for tag 8 and one varint byte for the number 1, so 2 bytes
        // in all.
        size += CodedOutputStream
          .computeEnumSize(1, commandType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, coordinatorId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, nodeTaskID_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeMessageSize(4, queryInfo_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // int32 values are varint encoded and negatives are sign-extended to 64 bits, so
        // sequenceID 300 costs 1 tag byte plus 2 value bytes, while a negative sequenceID costs 1
        // plus 10.
        size += CodedOutputStream
          .computeInt32Size(5, sequenceID_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt64Size(6, timestamp_);
      }
      // Unknown fields kept from parsing count toward the total, so the memoised size equals
      // exactly the number of bytes writeTo emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialisation of this message is delegated to GeneratedMessage, which supplies the
      // replacement object actually written to the stream.
      return super.writeReplace();
    }

    /**
     * All parse overloads delegate to PARSER; overloads without an extension registry parse with
     * none, and each one throws InvalidProtocolBufferException if the bytes are malformed or a
     * required field is missing.
     */
    public static MasterCommand parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MasterCommand parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MasterCommand parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MasterCommand parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MasterCommand parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static MasterCommand parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages written
     * with matching delimiters can be read one after another from the same stream.
     */
    public static MasterCommand parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static MasterCommand parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static MasterCommand parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static MasterCommand parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts from an empty builder; newBuilder(prototype) and toBuilder copy a message by merging
     * it into that empty builder, so only the prototype's present fields end up marked present.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(MasterCommand prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Creates a builder attached to a parent, used when this message is edited as a nested field
      // of another builder so that changes here are reported upward.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code MasterCommand}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements MasterCommandOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return MasterCommandPro.internal_static_MasterCommand_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return MasterCommandPro.internal_static_MasterCommand_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                MasterCommand.class, Builder.class);
      }

      // Construct using MasterCommand.newBuilder()
      private Builder() {
        // With the static alwaysUseFieldBuilders flag set, the nested fields switch to field
        // builders at construction instead of on first demand.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getCoordinatorIdFieldBuilder();
          getNodeTaskIDFieldBuilder();
          getQueryInfoFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field to its default and clears every presence bit; a nested field already
       * backed by a field builder has that builder cleared rather than discarded, so it stays the
       * owner of the field.
       */
      public Builder clear() {
        super.clear();
        commandType_ = CommandType.NEW_QUERY;
        bitField0_ = (bitField0_ & ~0x00000001);
        if (coordinatorIdBuilder_ == null) {
          coordinatorId_ = IDPro.CoordinatorID.getDefaultInstance();
        } else {
          coordinatorIdBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (nodeTaskIDBuilder_ == null) {
          nodeTaskID_ = IDPro.NodeTaskID.getDefaultInstance();
        } else {
          nodeTaskIDBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        if (queryInfoBuilder_ == null) {
          queryInfo_ = QueryInfo.getDefaultInstance();
        } else {
          queryInfoBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        sequenceID_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        timestamp_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      public Builder clone() {
        // Copies through a partial build, so a builder still missing required fields can be
        // cloned; the new builder starts with the same values but later edits to either do not
        // affect the other.
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return MasterCommandPro.internal_static_MasterCommand_descriptor;
      }

      public MasterCommand getDefaultInstanceForType() {
        return MasterCommand.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException when a required field is missing, including one
       * nested inside coordinatorId, nodeTaskID or queryInfo; buildPartial skips that check and
       * returns whatever is set.
       */
      public MasterCommand build() {
        MasterCommand result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public MasterCommand buildPartial() {
        // Presence bits are copied one at a time into to_bitField0_ while values are copied
        // unconditionally, so an unset field carries its default value but still reads as absent
        // on the result.
        MasterCommand result = new MasterCommand(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.commandType_ = commandType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        // A nested field lives either in coordinatorId_ or in coordinatorIdBuilder_, never in
        // both; when the field builder exists, the message it currently holds is taken.
        if (coordinatorIdBuilder_ == null) {
          result.coordinatorId_ = coordinatorId_;
        } else {
          result.coordinatorId_ = coordinatorIdBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        if (nodeTaskIDBuilder_ == null) {
          result.nodeTaskID_ = nodeTaskID_;
        } else {
          result.nodeTaskID_ = nodeTaskIDBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        if (queryInfoBuilder_ == null) {
          result.queryInfo_ = queryInfo_;
        } else {
          result.queryInfo_ = queryInfoBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.sequenceID_ = sequenceID_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.timestamp_ = timestamp_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        // Takes the typed path for MasterCommand; any other message is merged reflectively by the
        // superclass, which throws IllegalArgumentException if its descriptor is not
        // MasterCommand's.
        if (other instanceof MasterCommand) {
          return mergeFrom((MasterCommand)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(MasterCommand other) {
        // Merging the shared default instance would change nothing, so it returns at once; the
        // test is identity, so an equal but separate empty message still goes through the field
        // checks.
        if (other == MasterCommand.getDefaultInstance()) return this;
        // Present scalars and the enum in other overwrite, nested messages merge field by field,
        // and fields absent in other leave this builder untouched; merging other with only
        // sequenceID 5 into a builder holding sequenceID 3 and timestamp 9 gives sequenceID 5 and
        // timestamp 9.
        if (other.hasCommandType()) {
          setCommandType(other.getCommandType());
        }
        if (other.hasCoordinatorId()) {
          mergeCoordinatorId(other.getCoordinatorId());
        }
        if (other.hasNodeTaskID()) {
          mergeNodeTaskID(other.getNodeTaskID());
        }
        if (other.hasQueryInfo()) {
          mergeQueryInfo(other.getQueryInfo());
        }
        if (other.hasSequenceID()) {
          setSequenceID(other.getSequenceID());
        }
        if (other.hasTimestamp()) {
          setTimestamp(other.getTimestamp());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Applies the same required-field rules as the message's isInitialized, but is recomputed on
       * every call because a builder can still change between calls.
       */
      public final boolean isInitialized() {
        if (!hasCommandType()) {
          
          return false;
        }
        if (!hasCoordinatorId()) {
          
          return false;
        }
        if (!getCoordinatorId().isInitialized()) {
          
          return false;
        }
        if (hasNodeTaskID()) {
          if (!getNodeTaskID().isInitialized()) {
            
            return false;
          }
        }
        if (hasQueryInfo()) {
          if (!getQueryInfo().isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        MasterCommand parsedMessage = null;
        try {
          // parsePartialFrom does not check required fields, so a message lacking them is still
          // merged into this builder; a later build call reports what is missing.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error the fields read so far are recovered from the exception and merged in
          // the finally block before the exception is rethrown, so the builder keeps that partial
          // data.
          parsedMessage = (MasterCommand) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits use the same layout as the message: 0x01 through 0x20 for fields 1
       * through 6, and buildPartial copies them across bit for bit.
       */
      private int bitField0_;

      // required .MasterCommand.CommandType commandType = 1;
      private CommandType commandType_ = CommandType.NEW_QUERY;
      /**
       * <code>required .MasterCommand.CommandType commandType = 1;</code>
       */
      public boolean hasCommandType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required .MasterCommand.CommandType commandType = 1;</code>
       */
      public CommandType getCommandType() {
        return commandType_;
      }
      /**
       * <code>required .MasterCommand.CommandType commandType = 1;</code>
       */
      public Builder setCommandType(CommandType value) {
        // Null is rejected because absence is expressed with clearCommandType, which clears bit
        // 0x01 and restores NEW_QUERY.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        commandType_ = value;
        // onChanged reports the edit to a parent builder, if this builder belongs to one, so the
        // parent knows its nested value changed.
        onChanged();
        return this;
      }
      /**
       * <code>required .MasterCommand.CommandType commandType = 1;</code>
       */
      public Builder clearCommandType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        commandType_ = CommandType.NEW_QUERY;
        onChanged();
        return this;
      }

      // required .CoordinatorID coordinatorId = 2;
      private IDPro.CoordinatorID coordinatorId_ = IDPro.CoordinatorID.getDefaultInstance();
      /**
       * Created lazily by getCoordinatorIdFieldBuilder; once non-null it owns the value and
       * coordinatorId_ is set to null, so every accessor below first checks which of the two holds
       * the field.
       */
      private SingleFieldBuilder<
          IDPro.CoordinatorID, IDPro.CoordinatorID.Builder, IDPro.CoordinatorIDOrBuilder> coordinatorIdBuilder_;
      /**
       * <code>required .CoordinatorID coordinatorId = 2;</code>
       */
      public boolean hasCoordinatorId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required .CoordinatorID coordinatorId = 2;</code>
       */
      public IDPro.CoordinatorID getCoordinatorId() {
        if (coordinatorIdBuilder_ == null) {
          return coordinatorId_;
        } else {
          return coordinatorIdBuilder_.getMessage();
        }
      }
      /**
       * <code>required .CoordinatorID coordinatorId = 2;</code>
       */
      public Builder setCoordinatorId(IDPro.CoordinatorID value) {
        // Replaces the whole nested message, discarding every field it held before, unlike
        // mergeCoordinatorId, which keeps existing fields that the new value lacks.
        if (coordinatorIdBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          coordinatorId_ = value;
          onChanged();
        } else {
          coordinatorIdBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>required .CoordinatorID coordinatorId = 2;</code>
       */
      public Builder setCoordinatorId(
          IDPro.CoordinatorID.Builder builderForValue) {
        if (coordinatorIdBuilder_ == null) {
          // The given builder is built immediately, so later changes to builderForValue do not
          // reach this field, and that build throws if the nested message lacks a required field
          // of its own.
          coordinatorId_ = builderForValue.build();
          onChanged();
        } else {
          coordinatorIdBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>required .CoordinatorID coordinatorId = 2;</code>
       */
      public Builder mergeCoordinatorId(IDPro.CoordinatorID value) {
        if (coordinatorIdBuilder_ == null) {
          // A true field merge happens only when the field is already present and is not the
          // shared default; otherwise value is stored as it is, so merging into an unset field
          // adopts value directly while merging into a set one keeps existing fields that value
          // lacks.
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              coordinatorId_ != IDPro.CoordinatorID.getDefaultInstance()) {
            coordinatorId_ =
              IDPro.CoordinatorID.newBuilder(coordinatorId_).mergeFrom(value).buildPartial();
          } else {
            coordinatorId_ = value;
          }
          onChanged();
        } else {
          coordinatorIdBuilder_.mergeFrom(value);
        }
        // The presence bit is set even when value is an empty CoordinatorID, so merging an empty
        // one still marks the required field as present for isInitialized.
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>required .CoordinatorID coordinatorId = 2;</code>
       */
      public Builder clearCoordinatorId() {
        if (coordinatorIdBuilder_ == null) {
          coordinatorId_ = IDPro.CoordinatorID.getDefaultInstance();
          onChanged();
        } else {
          coordinatorIdBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>required .CoordinatorID coordinatorId = 2;</code>
       */
      public IDPro.CoordinatorID.Builder getCoordinatorIdBuilder() {
        // Marks the field present before any edit and moves the field into builder mode for good;
        // a caller who fetches this builder and changes nothing still leaves coordinatorId set, to
        // an empty value.
        bitField0_ |= 0x00000002;
        onChanged();
        return getCoordinatorIdFieldBuilder().getBuilder();
      }
      /**
       * <code>required .CoordinatorID coordinatorId = 2;</code>
       */
      public IDPro.CoordinatorIDOrBuilder getCoordinatorIdOrBuilder() {
        // Returns the live nested builder when one exists, so the object returned can change as
        // that builder is edited; otherwise it returns the immutable message.
        if (coordinatorIdBuilder_ != null) {
          return coordinatorIdBuilder_.getMessageOrBuilder();
        } else {
          return coordinatorId_;
        }
      }
      /**
       * <code>required .CoordinatorID coordinatorId = 2;</code>
       */
      private SingleFieldBuilder<
          IDPro.CoordinatorID, IDPro.CoordinatorID.Builder, IDPro.CoordinatorIDOrBuilder>
          getCoordinatorIdFieldBuilder() {
        if (coordinatorIdBuilder_ == null) {
          // The current value seeds the field builder, which is linked to this builder through
          // getParentForChildren so edits made on the nested builder flag this builder as changed.
          coordinatorIdBuilder_ = new SingleFieldBuilder<
              IDPro.CoordinatorID, IDPro.CoordinatorID.Builder, IDPro.CoordinatorIDOrBuilder>(
                  coordinatorId_,
                  getParentForChildren(),
                  isClean());
          // Nulled so the field builder is the single owner of the value from now on; getters and
          // buildPartial read through it instead.
          coordinatorId_ = null;
        }
        return coordinatorIdBuilder_;
      }

      // optional .NodeTaskID nodeTaskID = 3;
      private IDPro.NodeTaskID nodeTaskID_ = IDPro.NodeTaskID.getDefaultInstance();
      /**
       * Follows the same lazy ownership scheme as coordinatorIdBuilder_: once created it holds the
       * value and nodeTaskID_ is null.
       */
      private SingleFieldBuilder<
          IDPro.NodeTaskID, IDPro.NodeTaskID.Builder, IDPro.NodeTaskIDOrBuilder> nodeTaskIDBuilder_;
      /**
       * <code>optional .NodeTaskID nodeTaskID = 3;</code>
       */
      public boolean hasNodeTaskID() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional .NodeTaskID nodeTaskID = 3;</code>
       */
      public IDPro.NodeTaskID getNodeTaskID() {
        if (nodeTaskIDBuilder_ == null) {
          return nodeTaskID_;
        } else {
          return nodeTaskIDBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .NodeTaskID nodeTaskID = 3;</code>
       */
      public Builder setNodeTaskID(IDPro.NodeTaskID value) {
        if (nodeTaskIDBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          nodeTaskID_ = value;
          onChanged();
        } else {
          nodeTaskIDBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .NodeTaskID nodeTaskID = 3;</code>
       */
      public Builder setNodeTaskID(
          IDPro.NodeTaskID.Builder builderForValue) {
        if (nodeTaskIDBuilder_ == null) {
          nodeTaskID_ = builderForValue.build();
          onChanged();
        } else {
          nodeTaskIDBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .NodeTaskID nodeTaskID = 3;</code>
       */
      public Builder mergeNodeTaskID(IDPro.NodeTaskID value) {
        // Uses the same merge rule as mergeCoordinatorId; because nodeTaskID is optional here,
        // leaving it unset never fails isInitialized, but merging in a value always sets its bit.
        if (nodeTaskIDBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004) &&
              nodeTaskID_ != IDPro.NodeTaskID.getDefaultInstance()) {
            nodeTaskID_ =
              IDPro.NodeTaskID.newBuilder(nodeTaskID_).mergeFrom(value).buildPartial();
          } else {
            nodeTaskID_ = value;
          }
          onChanged();
        } else {
          nodeTaskIDBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .NodeTaskID nodeTaskID = 3;</code>
       */
      public Builder clearNodeTaskID() {
        if (nodeTaskIDBuilder_ == null) {
          nodeTaskID_ = IDPro.NodeTaskID.getDefaultInstance();
          onChanged();
        } else {
          nodeTaskIDBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .NodeTaskID nodeTaskID = 3;</code>
       */
      public IDPro.NodeTaskID.Builder getNodeTaskIDBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getNodeTaskIDFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .NodeTaskID nodeTaskID = 3;</code>
       */
      public IDPro.NodeTaskIDOrBuilder getNodeTaskIDOrBuilder() {
        if (nodeTaskIDBuilder_ != null) {
          return nodeTaskIDBuilder_.getMessageOrBuilder();
        } else {
          return nodeTaskID_;
        }
      }
      /**
       * <code>optional .NodeTaskID nodeTaskID = 3;</code>
       */
      private SingleFieldBuilder<
          IDPro.NodeTaskID, IDPro.NodeTaskID.Builder, IDPro.NodeTaskIDOrBuilder>
          getNodeTaskIDFieldBuilder() {
        if (nodeTaskIDBuilder_ == null) {
          nodeTaskIDBuilder_ = new SingleFieldBuilder<
              IDPro.NodeTaskID, IDPro.NodeTaskID.Builder, IDPro.NodeTaskIDOrBuilder>(
                  nodeTaskID_,
                  getParentForChildren(),
                  isClean());
          nodeTaskID_ = null;
        }
        return nodeTaskIDBuilder_;
      }

      // optional .QueryInfo queryInfo = 4;
      private QueryInfo queryInfo_ = QueryInfo.getDefaultInstance();
      /**
       * Follows the same lazy ownership scheme as the other nested fields: once created it holds
       * the QueryInfo and queryInfo_ is null.
       */
      private SingleFieldBuilder<
          QueryInfo, QueryInfo.Builder, QueryInfoOrBuilder> queryInfoBuilder_;
      /**
       * <code>optional .QueryInfo queryInfo = 4;</code>
       */
      public boolean hasQueryInfo() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional .QueryInfo queryInfo = 4;</code>
       */
      public QueryInfo getQueryInfo() {
        if (queryInfoBuilder_ == null) {
          return queryInfo_;
        } else {
          return queryInfoBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .QueryInfo queryInfo = 4;</code>
       */
      public Builder setQueryInfo(QueryInfo value) {
        if (queryInfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          queryInfo_ = value;
          onChanged();
        } else {
          queryInfoBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .QueryInfo queryInfo = 4;</code>
       */
      public Builder setQueryInfo(
          QueryInfo.Builder builderForValue) {
        if (queryInfoBuilder_ == null) {
          queryInfo_ = builderForValue.build();
          onChanged();
        } else {
          queryInfoBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .QueryInfo queryInfo = 4;</code>
       */
      public Builder mergeQueryInfo(QueryInfo value) {
        // When queryInfo is already set and not the default, QueryInfo.Builder.mergeFrom combines
        // the two: present scalars in value overwrite, its inputSplits are appended after the
        // existing ones, and its nodeTaskID is merged recursively.
        if (queryInfoBuilder_ == null) {
          if (((bitField0_ & 0x00000008) == 0x00000008) &&
              queryInfo_ != QueryInfo.getDefaultInstance()) {
            queryInfo_ =
              QueryInfo.newBuilder(queryInfo_).mergeFrom(value).buildPartial();
          } else {
            queryInfo_ = value;
          }
          onChanged();
        } else {
          queryInfoBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .QueryInfo queryInfo = 4;</code>
       */
      public Builder clearQueryInfo() {
        if (queryInfoBuilder_ == null) {
          queryInfo_ = QueryInfo.getDefaultInstance();
          onChanged();
        } else {
          queryInfoBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      /**
       * <code>optional .QueryInfo queryInfo = 4;</code>
       */
      public QueryInfo.Builder getQueryInfoBuilder() {
        bitField0_ |= 0x00000008;
        onChanged();
        return getQueryInfoFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .QueryInfo queryInfo = 4;</code>
       */
      public QueryInfoOrBuilder getQueryInfoOrBuilder() {
        if (queryInfoBuilder_ != null) {
          return queryInfoBuilder_.getMessageOrBuilder();
        } else {
          return queryInfo_;
        }
      }
      /**
       * <code>optional .QueryInfo queryInfo = 4;</code>
       */
      private SingleFieldBuilder<
          QueryInfo, QueryInfo.Builder, QueryInfoOrBuilder>
          getQueryInfoFieldBuilder() {
        if (queryInfoBuilder_ == null) {
          queryInfoBuilder_ = new SingleFieldBuilder<
              QueryInfo, QueryInfo.Builder, QueryInfoOrBuilder>(
                  queryInfo_,
                  getParentForChildren(),
                  isClean());
          queryInfo_ = null;
        }
        return queryInfoBuilder_;
      }

      // optional int32 sequenceID = 5;
      private int sequenceID_ ;
      /**
       * <code>optional int32 sequenceID = 5;</code>
       */
      public boolean hasSequenceID() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional int32 sequenceID = 5;</code>
       */
      public int getSequenceID() {
        return sequenceID_;
      }
      /**
       * <code>optional int32 sequenceID = 5;</code>
       */
      public Builder setSequenceID(int value) {
        // Any int is accepted, including 0 and negatives; setting 0 still marks the field present,
        // so it is written on the wire.
        bitField0_ |= 0x00000010;
        sequenceID_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 sequenceID = 5;</code>
       */
      public Builder clearSequenceID() {
        bitField0_ = (bitField0_ & ~0x00000010);
        sequenceID_ = 0;
        onChanged();
        return this;
      }

      // optional int64 timestamp = 6;
      private long timestamp_ ;
      /**
       * <code>optional int64 timestamp = 6;</code>
       */
      public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional int64 timestamp = 6;</code>
       */
      public long getTimestamp() {
        return timestamp_;
      }
      /**
       * <code>optional int64 timestamp = 6;</code>
       */
      public Builder setTimestamp(long value) {
        bitField0_ |= 0x00000020;
        timestamp_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 timestamp = 6;</code>
       */
      public Builder clearTimestamp() {
        bitField0_ = (bitField0_ & ~0x00000020);
        timestamp_ = 0L;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:MasterCommand)
    }

    static {
      // Runs after the class's static fields are set up; the default instance ends with every
      // presence bit clear and an empty unknown-field set, so it serialises to zero bytes.
      defaultInstance = new MasterCommand(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:MasterCommand)
  }

  /**
   * Read-only view shared by MasterCommand and its Builder, so code that only inspects fields can
   * accept either; on a Builder the OrBuilder getters for nested fields may return a live nested
   * builder instead of a fixed message.
   */
  public interface MasterCommandOrBuilder
      extends MessageOrBuilder {

    // required .MasterCommand.CommandType commandType = 1;
    /**
     * <code>required .MasterCommand.CommandType commandType = 1;</code>
     */
    boolean hasCommandType();
    /**
     * <code>required .MasterCommand.CommandType commandType = 1;</code>
     */
    MasterCommand.CommandType getCommandType();

    // required .CoordinatorID coordinatorId = 2;
    /**
     * <code>required .CoordinatorID coordinatorId = 2;</code>
     */
    boolean hasCoordinatorId();
    /**
     * <code>required .CoordinatorID coordinatorId = 2;</code>
     */
    IDPro.CoordinatorID getCoordinatorId();
    /**
     * <code>required .CoordinatorID coordinatorId = 2;</code>
     */
    IDPro.CoordinatorIDOrBuilder getCoordinatorIdOrBuilder();

    // optional .NodeTaskID nodeTaskID = 3;
    /**
     * <code>optional .NodeTaskID nodeTaskID = 3;</code>
     */
    boolean hasNodeTaskID();
    /**
     * <code>optional .NodeTaskID nodeTaskID = 3;</code>
     */
    IDPro.NodeTaskID getNodeTaskID();
    /**
     * <code>optional .NodeTaskID nodeTaskID = 3;</code>
     */
    IDPro.NodeTaskIDOrBuilder getNodeTaskIDOrBuilder();

    // optional .QueryInfo queryInfo = 4;
    /**
     * <code>optional .QueryInfo queryInfo = 4;</code>
     */
    boolean hasQueryInfo();
    /**
     * <code>optional .QueryInfo queryInfo = 4;</code>
     */
    QueryInfo getQueryInfo();
    /**
     * <code>optional .QueryInfo queryInfo = 4;</code>
     */
    QueryInfoOrBuilder getQueryInfoOrBuilder();

    // optional int32 sequenceID = 5;
    /**
     * <code>optional int32 sequenceID = 5;</code>
     */
    boolean hasSequenceID();
    /**
     * <code>optional int32 sequenceID = 5;</code>
     */
    int getSequenceID();

    // optional int64 timestamp = 6;
    /**
     * <code>optional int64 timestamp = 6;</code>
     */
    boolean hasTimestamp();
    /**
     * <code>optional int64 timestamp = 6;</code>
     */
    long getTimestamp();
  }
  /**
   * Protobuf type {@code QueryInfo}
   */
  @SuppressWarnings("serial")
  public static final class QueryInfo extends
      GeneratedMessage
      implements QueryInfoOrBuilder {
    // Use QueryInfo.newBuilder() to construct.
    private QueryInfo(GeneratedMessage.Builder<?> builder) {
      // As with MasterCommand, only unknown fields are taken here; buildPartial fills every
      // declared field and the presence bits afterwards.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance; initFields must follow, or the list and byte fields
     * would stay null.
     */
    private QueryInfo(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final QueryInfo defaultInstance;
    public static QueryInfo getDefaultInstance() {
      return defaultInstance;
    }

    public QueryInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    private QueryInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      // Local flag, separate from bitField0_, that records whether inputSplits_ has been replaced
      // by a growable list during this parse; its bit 0x10 has nothing to do with configuration's
      // bit 0x10 in bitField0_.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Field 1 as a length-delimited message has tag 10; if it occurs again, the later
            // value is merged into the earlier one rather than replacing it.
            case 10: {
              IDPro.NodeTaskID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = nodeTaskID_.toBuilder();
              }
              nodeTaskID_ = input.readMessage(IDPro.NodeTaskID.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nodeTaskID_);
                nodeTaskID_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              // readBytes keeps field 2 as raw bytes; this class never interprets their contents,
              // it only stores and re-emits them.
              queryProto_ = input.readBytes();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              nodeCount_ = input.readInt32();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              // The string arrives as raw bytes and is stored as a ByteString;
              // getInputSplitClassName decodes it as UTF-8 only when first asked.
              inputSplitClassName_ = input.readBytes();
              break;
            }
            case 42: {
              // initFields left an immutable empty list, so the first occurrence of field 5 swaps
              // in an ArrayList and each further occurrence appends, keeping wire order; three
              // entries tagged 42 yield a list of three.
              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                inputSplits_ = new ArrayList<ByteString>();
                mutable_bitField0_ |= 0x00000010;
              }
              inputSplits_.add(input.readBytes());
              break;
            }
            case 50: {
              bitField0_ |= 0x00000010;
              configuration_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // The list is wrapped read-only once parsing ends, on failure too, so neither a complete
        // nor a partial message exposes a list that can be changed.
        if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
          inputSplits_ = Collections.unmodifiableList(inputSplits_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return MasterCommandPro.internal_static_QueryInfo_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return MasterCommandPro.internal_static_QueryInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              QueryInfo.class, Builder.class);
    }

    public static Parser<QueryInfo> PARSER =
        new AbstractParser<QueryInfo>() {
      public QueryInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new QueryInfo(input, extensionRegistry);
      }
    };

    @Override
    public Parser<QueryInfo> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x01 nodeTaskID, 0x02 queryProto, 0x04 nodeCount, 0x08 inputSplitClassName,
     * 0x10 configuration; inputSplits has no bit because a repeated field's presence is simply its
     * size.
     */
    private int bitField0_;
    // required .NodeTaskID nodeTaskID = 1;
    public static final int NODETASKID_FIELD_NUMBER = 1;
    private IDPro.NodeTaskID nodeTaskID_;
    /**
     * <code>required .NodeTaskID nodeTaskID = 1;</code>
     */
    public boolean hasNodeTaskID() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required .NodeTaskID nodeTaskID = 1;</code>
     */
    public IDPro.NodeTaskID getNodeTaskID() {
      return nodeTaskID_;
    }
    /**
     * <code>required .NodeTaskID nodeTaskID = 1;</code>
     */
    public IDPro.NodeTaskIDOrBuilder getNodeTaskIDOrBuilder() {
      return nodeTaskID_;
    }

    // optional bytes queryProto = 2;
    public static final int QUERYPROTO_FIELD_NUMBER = 2;
    private ByteString queryProto_;
    /**
     * <code>optional bytes queryProto = 2;</code>
     */
    public boolean hasQueryProto() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional bytes queryProto = 2;</code>
     */
    public ByteString getQueryProto() {
      return queryProto_;
    }

    // optional int32 nodeCount = 3 [default = 0];
    public static final int NODECOUNT_FIELD_NUMBER = 3;
    private int nodeCount_;
    /**
     * <code>optional int32 nodeCount = 3 [default = 0];</code>
     */
    public boolean hasNodeCount() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional int32 nodeCount = 3 [default = 0];</code>
     */
    public int getNodeCount() {
      return nodeCount_;
    }

    // required string inputSplitClassName = 4;
    public static final int INPUTSPLITCLASSNAME_FIELD_NUMBER = 4;
    /**
     * Holds either a String or a ByteString; each getter converts on demand and stores its own
     * form back into this field so the next call of the same kind is cheap.
     */
    private Object inputSplitClassName_;
    /**
     * <code>required string inputSplitClassName = 4;</code>
     */
    public boolean hasInputSplitClassName() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>required string inputSplitClassName = 4;</code>
     */
    public String getInputSplitClassName() {
      // A ByteString is decoded on every call until the String is cached, and the String is cached
      // only when the bytes are valid UTF-8, so invalid bytes keep their original form for
      // getInputSplitClassNameBytes and for re-serialisation.
      Object ref = inputSplitClassName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          inputSplitClassName_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string inputSplitClassName = 4;</code>
     */
    public ByteString
        getInputSplitClassNameBytes() {
      // Caches the UTF-8 encoding in place of the String, so writeTo and getSerializedSize, which
      // both call this, encode the name only once.
      Object ref = inputSplitClassName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        inputSplitClassName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // repeated bytes inputSplits = 5;
    public static final int INPUTSPLITS_FIELD_NUMBER = 5;
    private List<ByteString> inputSplits_;
    /**
     * <code>repeated bytes inputSplits = 5;</code>
     */
    public List<ByteString>
        getInputSplitsList() {
      // Returns the stored list itself; it is read-only after parsing, after buildPartial and as
      // the empty default, so callers cannot change the message through it.
      return inputSplits_;
    }
    /**
     * <code>repeated bytes inputSplits = 5;</code>
     */
    public int getInputSplitsCount() {
      return inputSplits_.size();
    }
    /**
     * <code>repeated bytes inputSplits = 5;</code>
     */
    public ByteString getInputSplits(int index) {
      // Delegates to List.get, so an index outside 0 to getInputSplitsCount() minus one throws
      // IndexOutOfBoundsException.
      return inputSplits_.get(index);
    }

    // optional bytes configuration = 6;
    public static final int CONFIGURATION_FIELD_NUMBER = 6;
    private ByteString configuration_;
    /**
     * <code>optional bytes configuration = 6;</code>
     */
    public boolean hasConfiguration() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional bytes configuration = 6;</code>
     */
    public ByteString getConfiguration() {
      return configuration_;
    }

    /**
     * Sets defaults: the shared NodeTaskID default, empty byte strings, 0, an empty name and the
     * immutable empty list, so no getter on a message returns null.
     */
    private void initFields() {
      nodeTaskID_ = IDPro.NodeTaskID.getDefaultInstance();
      queryProto_ = ByteString.EMPTY;
      nodeCount_ = 0;
      inputSplitClassName_ = "";
      inputSplits_ = Collections.emptyList();
      configuration_ = ByteString.EMPTY;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // Only nodeTaskID and inputSplitClassName are required; an empty inputSplits list, or
      // missing queryProto, nodeCount or configuration, still passes.
      if (!hasNodeTaskID()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasInputSplitClassName()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getNodeTaskID().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, nodeTaskID_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, queryProto_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, nodeCount_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getInputSplitClassNameBytes());
      }
      // Each split is written as its own field-5 entry with tag and length prefix, in list order;
      // an empty list writes nothing at all.
      for (int i = 0; i < inputSplits_.size(); i++) {
        output.writeBytes(5, inputSplits_.get(i));
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(6, configuration_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, nodeTaskID_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, queryProto_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, nodeCount_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getInputSplitClassNameBytes());
      }
      {
        // computeBytesSizeNoTag counts each element's varint length prefix plus its data, so
        // splits of 3 and 200 bytes give 1 + 3 and 2 + 200, a dataSize of 206.
        int dataSize = 0;
        for (int i = 0; i < inputSplits_.size(); i++) {
          dataSize += CodedOutputStream
            .computeBytesSizeNoTag(inputSplits_.get(i));
        }
        size += dataSize;
        // Tag 42 fits in one varint byte, so each element adds exactly one tag byte; the two
        // splits above total 206 + 2 = 208 bytes.
        size += 1 * getInputSplitsList().size();
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(6, configuration_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static QueryInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static QueryInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static QueryInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static QueryInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static QueryInfo parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static QueryInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static QueryInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static QueryInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static QueryInfo parseFrom(CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static QueryInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Builders for QueryInfo work like those for MasterCommand: newBuilder(prototype) and
     * toBuilder merge the prototype into an empty builder.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(QueryInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code QueryInfo}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements QueryInfoOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return MasterCommandPro.internal_static_QueryInfo_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return MasterCommandPro.internal_static_QueryInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                QueryInfo.class, Builder.class);
      }

      // Construct using QueryInfo.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Only nodeTaskID is a nested message here, so it is the only field that can be switched to
       * a field builder up front.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getNodeTaskIDFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * In the builder, bit 0x10 marks inputSplits_ as a private mutable list and bit 0x20 is
       * configuration's presence; clearing 0x10 together with swapping in the empty list means the
       * next add copies first.
       */
      public Builder clear() {
        super.clear();
        if (nodeTaskIDBuilder_ == null) {
          nodeTaskID_ = IDPro.NodeTaskID.getDefaultInstance();
        } else {
          nodeTaskIDBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        queryProto_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        nodeCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        inputSplitClassName_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        inputSplits_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        configuration_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return MasterCommandPro.internal_static_QueryInfo_descriptor;
      }

      public QueryInfo getDefaultInstanceForType() {
        return QueryInfo.getDefaultInstance();
      }

      public QueryInfo build() {
        QueryInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public QueryInfo buildPartial() {
        // Builder and message bit layouts differ for the last field: builder bit 0x20 for
        // configuration becomes message bit 0x10, because the builder spends its bit 0x10 on list
        // mutability.
        QueryInfo result = new QueryInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (nodeTaskIDBuilder_ == null) {
          result.nodeTaskID_ = nodeTaskID_;
        } else {
          result.nodeTaskID_ = nodeTaskIDBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.queryProto_ = queryProto_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.nodeCount_ = nodeCount_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.inputSplitClassName_ = inputSplitClassName_;
        // Freezes the list and clears the mutable flag, so the built message and this builder
        // share one read-only list and the next builder edit copies it before changing anything.
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          inputSplits_ = Collections.unmodifiableList(inputSplits_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.inputSplits_ = inputSplits_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000010;
        }
        result.configuration_ = configuration_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof QueryInfo) {
          return mergeFrom((QueryInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(QueryInfo other) {
        if (other == QueryInfo.getDefaultInstance()) return this;
        if (other.hasNodeTaskID()) {
          mergeNodeTaskID(other.getNodeTaskID());
        }
        if (other.hasQueryProto()) {
          setQueryProto(other.getQueryProto());
        }
        if (other.hasNodeCount()) {
          setNodeCount(other.getNodeCount());
        }
        // Copies the raw String-or-ByteString reference directly, so the merge does no UTF-8
        // conversion in either direction.
        if (other.hasInputSplitClassName()) {
          bitField0_ |= 0x00000008;
          inputSplitClassName_ = other.inputSplitClassName_;
          onChanged();
        }
        // When this builder's list is empty it adopts other's read-only list without copying and
        // marks it as not mutable; otherwise it copies into its own ArrayList and appends, so
        // merging [a] into [b, c] gives [b, c, a].
        if (!other.inputSplits_.isEmpty()) {
          if (inputSplits_.isEmpty()) {
            inputSplits_ = other.inputSplits_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureInputSplitsIsMutable();
            inputSplits_.addAll(other.inputSplits_);
          }
          onChanged();
        }
        if (other.hasConfiguration()) {
          setConfiguration(other.getConfiguration());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasNodeTaskID()) {
          
          return false;
        }
        if (!hasInputSplitClassName()) {
          
          return false;
        }
        if (!getNodeTaskID().isInitialized()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        QueryInfo parsedMessage = null;
        try {
          // As in MasterCommand.Builder, fields are read without checking required ones, and on
          // failure the partial message is merged before the exception is rethrown.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (QueryInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits: 0x01 to 0x08 match the message, 0x10 marks inputSplits_ as mutable,
       * and 0x20 is configuration's presence.
       */
      private int bitField0_;

      // required .NodeTaskID nodeTaskID = 1;
      private IDPro.NodeTaskID nodeTaskID_ = IDPro.NodeTaskID.getDefaultInstance();
      private SingleFieldBuilder<
          IDPro.NodeTaskID, IDPro.NodeTaskID.Builder, IDPro.NodeTaskIDOrBuilder> nodeTaskIDBuilder_;
      /**
       * <code>required .NodeTaskID nodeTaskID = 1;</code>
       */
      public boolean hasNodeTaskID() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required .NodeTaskID nodeTaskID = 1;</code>
       */
      public IDPro.NodeTaskID getNodeTaskID() {
        if (nodeTaskIDBuilder_ == null) {
          return nodeTaskID_;
        } else {
          return nodeTaskIDBuilder_.getMessage();
        }
      }
      /**
       * <code>required .NodeTaskID nodeTaskID = 1;</code>
       */
      public Builder setNodeTaskID(IDPro.NodeTaskID value) {
        if (nodeTaskIDBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          nodeTaskID_ = value;
          onChanged();
        } else {
          nodeTaskIDBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .NodeTaskID nodeTaskID = 1;</code>
       */
      public Builder setNodeTaskID(
          IDPro.NodeTaskID.Builder builderForValue) {
        if (nodeTaskIDBuilder_ == null) {
          nodeTaskID_ = builderForValue.build();
          onChanged();
        } else {
          nodeTaskIDBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .NodeTaskID nodeTaskID = 1;</code>
       */
      public Builder mergeNodeTaskID(IDPro.NodeTaskID value) {
        if (nodeTaskIDBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              nodeTaskID_ != IDPro.NodeTaskID.getDefaultInstance()) {
            nodeTaskID_ =
              IDPro.NodeTaskID.newBuilder(nodeTaskID_).mergeFrom(value).buildPartial();
          } else {
            nodeTaskID_ = value;
          }
          onChanged();
        } else {
          nodeTaskIDBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .NodeTaskID nodeTaskID = 1;</code>
       */
      public Builder clearNodeTaskID() {
        if (nodeTaskIDBuilder_ == null) {
          nodeTaskID_ = IDPro.NodeTaskID.getDefaultInstance();
          onChanged();
        } else {
          nodeTaskIDBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>required .NodeTaskID nodeTaskID = 1;</code>
       */
      public IDPro.NodeTaskID.Builder getNodeTaskIDBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getNodeTaskIDFieldBuilder().getBuilder();
      }
      /**
       * <code>required .NodeTaskID nodeTaskID = 1;</code>
       */
      public IDPro.NodeTaskIDOrBuilder getNodeTaskIDOrBuilder() {
        if (nodeTaskIDBuilder_ != null) {
          return nodeTaskIDBuilder_.getMessageOrBuilder();
        } else {
          return nodeTaskID_;
        }
      }
      /**
       * <code>required .NodeTaskID nodeTaskID = 1;</code>
       */
      private SingleFieldBuilder<
          IDPro.NodeTaskID, IDPro.NodeTaskID.Builder, IDPro.NodeTaskIDOrBuilder>
          getNodeTaskIDFieldBuilder() {
        if (nodeTaskIDBuilder_ == null) {
          nodeTaskIDBuilder_ = new SingleFieldBuilder<
              IDPro.NodeTaskID, IDPro.NodeTaskID.Builder, IDPro.NodeTaskIDOrBuilder>(
                  nodeTaskID_,
                  getParentForChildren(),
                  isClean());
          nodeTaskID_ = null;
        }
        return nodeTaskIDBuilder_;
      }

      // optional bytes queryProto = 2;
      private ByteString queryProto_ = ByteString.EMPTY;
      /**
       * <code>optional bytes queryProto = 2;</code>
       */
      public boolean hasQueryProto() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional bytes queryProto = 2;</code>
       */
      public ByteString getQueryProto() {
        return queryProto_;
      }
      /**
       * <code>optional bytes queryProto = 2;</code>
       */
      public Builder setQueryProto(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        queryProto_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bytes queryProto = 2;</code>
       */
      public Builder clearQueryProto() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Restores the default by reading it from the default instance, where initFields set it to
        // ByteString.EMPTY.
        queryProto_ = getDefaultInstance().getQueryProto();
        onChanged();
        return this;
      }

      // optional int32 nodeCount = 3 [default = 0];
      private int nodeCount_ ;
      /**
       * <code>optional int32 nodeCount = 3 [default = 0];</code>
       */
      public boolean hasNodeCount() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional int32 nodeCount = 3 [default = 0];</code>
       */
      public int getNodeCount() {
        return nodeCount_;
      }
      /**
       * <code>optional int32 nodeCount = 3 [default = 0];</code>
       */
      public Builder setNodeCount(int value) {
        bitField0_ |= 0x00000004;
        nodeCount_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 nodeCount = 3 [default = 0];</code>
       */
      public Builder clearNodeCount() {
        bitField0_ = (bitField0_ & ~0x00000004);
        nodeCount_ = 0;
        onChanged();
        return this;
      }

      // required string inputSplitClassName = 4;
      private Object inputSplitClassName_ = "";
      /**
       * <code>required string inputSplitClassName = 4;</code>
       */
      public boolean hasInputSplitClassName() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>required string inputSplitClassName = 4;</code>
       */
      public String getInputSplitClassName() {
        Object ref = inputSplitClassName_;
        if (!(ref instanceof String)) {
          // Decodes a ByteString value to a String and keeps the String in its place, so later
          // calls return it without decoding again.
          String s = ((ByteString) ref).toStringUtf8();
          inputSplitClassName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string inputSplitClassName = 4;</code>
       */
      public ByteString
          getInputSplitClassNameBytes() {
        // Encodes a String value to UTF-8 and keeps the bytes in its place, so writing the field
        // later needs no second encoding.
        Object ref = inputSplitClassName_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          inputSplitClassName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string inputSplitClassName = 4;</code>
       */
      public Builder setInputSplitClassName(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        inputSplitClassName_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string inputSplitClassName = 4;</code>
       */
      public Builder clearInputSplitClassName() {
        bitField0_ = (bitField0_ & ~0x00000008);
        inputSplitClassName_ = getDefaultInstance().getInputSplitClassName();
        onChanged();
        return this;
      }
      /**
       * <code>required string inputSplitClassName = 4;</code>
       */
      public Builder setInputSplitClassNameBytes(
          ByteString value) {
        // Stores the bytes as given without checking their encoding; they are written back
        // unchanged, and the message getter decodes them only when asked.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        inputSplitClassName_ = value;
        onChanged();
        return this;
      }

      // repeated bytes inputSplits = 5;
      private List<ByteString> inputSplits_ = Collections.emptyList();
      /**
       * Copies the current list into a new ArrayList the first time an edit is needed, then sets
       * bit 0x10 so later edits skip the copy; lists shared with built or merged messages are
       * therefore never changed.
       */
      private void ensureInputSplitsIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          inputSplits_ = new ArrayList<ByteString>(inputSplits_);
          bitField0_ |= 0x00000010;
         }
      }
      /**
       * <code>repeated bytes inputSplits = 5;</code>
       */
      public List<ByteString>
          getInputSplitsList() {
        // Wraps the live list, so the view cannot be changed through but still reflects later
        // additions made through this builder.
        return Collections.unmodifiableList(inputSplits_);
      }
      /**
       * <code>repeated bytes inputSplits = 5;</code>
       */
      public int getInputSplitsCount() {
        return inputSplits_.size();
      }
      /**
       * <code>repeated bytes inputSplits = 5;</code>
       */
      public ByteString getInputSplits(int index) {
        return inputSplits_.get(index);
      }
      /**
       * <code>repeated bytes inputSplits = 5;</code>
       */
      public Builder setInputSplits(
          int index, ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureInputSplitsIsMutable();
        // Delegates to ArrayList.set, so an index outside the current size throws
        // IndexOutOfBoundsException instead of extending the list.
        inputSplits_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated bytes inputSplits = 5;</code>
       */
      public Builder addInputSplits(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureInputSplitsIsMutable();
        inputSplits_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated bytes inputSplits = 5;</code>
       */
      public Builder addAllInputSplits(
          Iterable<? extends ByteString> values) {
        ensureInputSplitsIsMutable();
        // Appends each value from the iterable onto the now private list, in iteration order,
        // after any entries already present.
        com.google.protobuf.GeneratedMessage.Builder.addAll(
            values, inputSplits_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated bytes inputSplits = 5;</code>
       */
      public Builder clearInputSplits() {
        // Replaces the list with the shared immutable empty list and clears the mutable flag, so
        // the next add starts from a fresh copy.
        inputSplits_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }

      // optional bytes configuration = 6;
      private ByteString configuration_ = ByteString.EMPTY;
      /**
       * <code>optional bytes configuration = 6;</code>
       */
      public boolean hasConfiguration() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional bytes configuration = 6;</code>
       */
      public ByteString getConfiguration() {
        return configuration_;
      }
      /**
       * <code>optional bytes configuration = 6;</code>
       */
      public Builder setConfiguration(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000020;
        configuration_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bytes configuration = 6;</code>
       */
      public Builder clearConfiguration() {
        bitField0_ = (bitField0_ & ~0x00000020);
        configuration_ = getDefaultInstance().getConfiguration();
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:QueryInfo)
    }

    static {
      // Created after the class's static fields exist; the default QueryInfo has every presence
      // bit clear, an empty split list and no unknown fields.
      defaultInstance = new QueryInfo(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:QueryInfo)
  }

  /**
   * Read-only view shared by QueryInfo and its Builder; getInputSplitClassName and
   * getInputSplitClassNameBytes return the same name in String and UTF-8 byte form.
   */
  public interface QueryInfoOrBuilder
      extends MessageOrBuilder {

    // required .NodeTaskID nodeTaskID = 1;
    /**
     * <code>required .NodeTaskID nodeTaskID = 1;</code>
     */
    boolean hasNodeTaskID();
    /**
     * <code>required .NodeTaskID nodeTaskID = 1;</code>
     */
    IDPro.NodeTaskID getNodeTaskID();
    /**
     * <code>required .NodeTaskID nodeTaskID = 1;</code>
     */
    IDPro.NodeTaskIDOrBuilder getNodeTaskIDOrBuilder();

    // optional bytes queryProto = 2;
    /**
     * <code>optional bytes queryProto = 2;</code>
     */
    boolean hasQueryProto();
    /**
     * <code>optional bytes queryProto = 2;</code>
     */
    ByteString getQueryProto();

    // optional int32 nodeCount = 3 [default = 0];
    /**
     * <code>optional int32 nodeCount = 3 [default = 0];</code>
     */
    boolean hasNodeCount();
    /**
     * <code>optional int32 nodeCount = 3 [default = 0];</code>
     */
    int getNodeCount();

    // required string inputSplitClassName = 4;
    /**
     * <code>required string inputSplitClassName = 4;</code>
     */
    boolean hasInputSplitClassName();
    /**
     * <code>required string inputSplitClassName = 4;</code>
     */
    String getInputSplitClassName();
    /**
     * <code>required string inputSplitClassName = 4;</code>
     */
    ByteString
        getInputSplitClassNameBytes();

    // repeated bytes inputSplits = 5;
    /**
     * <code>repeated bytes inputSplits = 5;</code>
     */
    List<ByteString> getInputSplitsList();
    /**
     * <code>repeated bytes inputSplits = 5;</code>
     */
    int getInputSplitsCount();
    /**
     * <code>repeated bytes inputSplits = 5;</code>
     */
    ByteString getInputSplits(int index);

    // optional bytes configuration = 6;
    /**
     * <code>optional bytes configuration = 6;</code>
     */
    boolean hasConfiguration();
    /**
     * <code>optional bytes configuration = 6;</code>
     */
    ByteString getConfiguration();
  }

  /**
   * Filled once by the assigner in the static block below; getDescriptor and
   * internalGetFieldAccessorTable in both message classes and their builders read them.
   */
  private static Descriptors.Descriptor
    internal_static_MasterCommand_descriptor;
  private static 
    GeneratedMessage.FieldAccessorTable
      internal_static_MasterCommand_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_QueryInfo_descriptor;
  private static 
    GeneratedMessage.FieldAccessorTable
      internal_static_QueryInfo_fieldAccessorTable;

  /**
   * Returns the file descriptor set by the assigner; the nested enum and message descriptors are
   * all looked up from it.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialised descriptor of the schema, split into string pieces that are concatenated at load
    // time; the protobuf runtime parses it and this class never reads it directly.
    java.lang.String[] descriptorData = {
      "\n\026MasterCommandPro.proto\032\013IDPro.proto\"\231\002" +
      "\n\rMasterCommand\022/\n\013commandType\030\001 \002(\0162\032.M" +
      "asterCommand.CommandType\022%\n\rcoordinatorI" +
      "d\030\002 \002(\0132\016.CoordinatorID\022\037\n\nnodeTaskID\030\003 " +
      "\001(\0132\013.NodeTaskID\022\035\n\tqueryInfo\030\004 \001(\0132\n.Qu" +
      "eryInfo\022\022\n\nsequenceID\030\005 \001(\005\022\021\n\ttimestamp" +
      "\030\006 \001(\003\"I\n\013CommandType\022\r\n\tNEW_QUERY\020\000\022\017\n\013C" +
      "ANCEL_TASK\020\001\022\032\n\026QUERY_NODE_TASK_STATUS\020\002" +
      "\"\237\001\n\tQueryInfo\022\037\n\nnodeTaskID\030\001 \002(\0132\013.No" +
      "deTaskID\022\022\n\nqueryProto\030\002 \001(\014\022\024\n\tnodeCoun",
      "t\030\003 \001(\005:\0010\022\033\n\023inputSplitClassName\030\004 \002(\t\022" +
      "\023\n\013inputSplits\030\005 \003(\014\022\025\n\rconfiguration\030\006 " +
      "\001(\014B\030\n\026com.ralrerix.bde.multi"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          // Message types are looked up by position, 0 for MasterCommand and 1 for QueryInfo;
          // these indices must match the order in which the types appear in the descriptor.
          descriptor = root;
          internal_static_MasterCommand_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The names are the camel-case stems of the accessor methods, in field-number order;
          // reflection forms getX, setX, hasX and clearX method names from them.
          internal_static_MasterCommand_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_MasterCommand_descriptor,
              new String[] { "CommandType", "CoordinatorId", "NodeTaskID", "QueryInfo", "SequenceID", "Timestamp", });
          internal_static_QueryInfo_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_QueryInfo_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_QueryInfo_descriptor,
              new String[] { "NodeTaskID", "QueryProto", "NodeCount", "InputSplitClassName", "InputSplits", "Configuration", });
          // Returning null tells the runtime that no extensions need to be registered for this
          // file.
          return null;
        }
      };
    // IDPro's file descriptor is passed as a dependency because both messages use its
    // CoordinatorID and NodeTaskID types; calling its getDescriptor also makes that class finish
    // its own static setup first.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          com.ralrerix.bde.execution.IDPro.getDescriptor(),
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
