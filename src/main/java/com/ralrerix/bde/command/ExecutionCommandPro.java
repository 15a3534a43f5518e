/*
 * Defines two protocol-buffer message types, Command and QueryInfo, each as an immutable message
 * with a mutable Builder, and ties them to a file descriptor built in the outer static block. A
 * Command carries a required CommandType and an optional session ID, task id and nested QueryInfo.
 * A QueryInfo carries a required task id, session ID and split class name, plus optional byte
 * payloads and a repeated list of split blobs. Data arrives either through PARSER, whose private
 * constructor reads tagged fields from a CodedInputStream, or through a Builder, whose
 * buildPartial copies its values and presence bits into a new message. Output goes through
 * getSerializedSize and then writeTo. Each type records which fields were set in a private
 * bitField0_, build() rejects a message whose isInitialized check fails, and every descriptor and
 * accessor-table lookup depends on the outer static initializer having run.
 */
package com.ralrerix.bde.command;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.ralrerix.bde.execution.IDPro;

/**
 * Non-instantiable holder for both message types, their read interfaces and the file-level
 * descriptor state that the nested classes read through the internal_static_ fields.
 */
public final class ExecutionCommandPro {
  private ExecutionCommandPro() {}
  /**
   * Adds nothing to the registry and is kept so callers can treat this holder like any other
   * message file.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Immutable command message. Values are fixed either by the parsing constructor or by
   * Builder.buildPartial, and presence of each of the four fields is tracked by one bit in
   * bitField0_.
   */
  public static final class Command extends
      GeneratedMessage
      implements CommandOrBuilder {
    
    /**
     * Only copies the builder's unknown fields. Builder.buildPartial assigns the real field values
     * and presence bits right after this returns, so the object is incomplete until that method
     * finishes.
     */
    private Command(
            com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static initializer to make the default instance. It skips initFields, so
     * fields stay null until the static block calls initFields on the result.
     */
    private Command(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * Shared empty instance set once in the static block. Builder.mergeFrom compares against it by
     * identity and skips work when handed this exact object.
     */
    private static final Command defaultInstance;
    public static Command getDefaultInstance() {
      return defaultInstance;
    }
    
    public Command getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Holds tags this type does not recognise and enum numbers outside CommandType, so writeTo can
     * emit them again and a round trip keeps data that newer senders added.
     */
    private final UnknownFieldSet unknownFields;
    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one Command from the stream. initFields runs first so that any field absent from the
     * input still holds its default, and each recognised tag then sets its value and its presence
     * bit.
     */
    private Command(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            // A tag is (field number << 3) | wire type, so 8 is field 1 as a varint, 18 is field 2
            // length-delimited, 24 is field 3 as a varint and 34 is field 4 length-delimited. A
            // tag of 0 means the input ended.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unrecognised tags are copied into the unknown-field builder. A false result,
                // which protobuf gives for an end-group tag, stops the loop just like tag 0.
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              case 8: {
                int rawValue = input.readEnum();
                // valueOf returns null for a number outside 0..5. For example, a raw 9 is kept as
                // unknown varint field 1, hasCommandType stays false, and isInitialized then
                // reports the message as incomplete.
                Command.CommandType value = Command.CommandType.valueOf(rawValue);
                if (value == null) {
                  unknownFields.mergeVarintField(1, rawValue);
                } else {
                  bitField0_ |= 0x00000001;
                  commandType_ = value;
                }
                break;
              }
              case 18: {
                IDPro.SessionID.Builder subBuilder = null;
                // If sessionID already appeared earlier in the same input, the new occurrence is
                // merged into the old one instead of replacing it, which is the protobuf rule for
                // a repeated singular message field.
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                  subBuilder = sessionID_.toBuilder();
                }
                // readMessage reads the length prefix and parses the nested SessionID within
                // exactly that many bytes.
                sessionID_ = input.readMessage(IDPro.SessionID.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(sessionID_);
                  sessionID_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000002;
                break;
              }
              case 24: {
                bitField0_ |= 0x00000004;
                taskId_ = input.readInt32();
                break;
              }
              case 34: {
                QueryInfo.Builder subBuilder = null;
                // Same merge-on-repeat handling as sessionID. Two queryInfo entries in one input
                // combine field by field, with later scalar values winning.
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
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Attaching the partly filled message lets Builder.mergeFrom(CodedInputStream, ...)
          // recover whatever fields were read before the error.
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          // Any other I/O failure is rewrapped as a protocol-buffer exception, so callers of
          // parsePartialFrom deal with one exception type that still carries the partial message.
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Runs on success and on failure alike, so even a partial message ends up with a frozen
          // unknown-field set and never a null one.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
    }
    /**
     * Resolves to the descriptor that the outer static block extracts as message type 0.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return ExecutionCommandPro.internal_static_Command_descriptor;
    }
    
    /**
     * The table maps the names listed in the outer static block to this class's and its Builder's
     * accessors. ensureFieldAccessorsInitialized fills it in lazily the first time reflection asks
     * for it.
     */
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ExecutionCommandPro.internal_static_Command_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Command.class, Command.Builder.class);
    }
    
    /**
     * Every static parseFrom and parseDelimitedFrom overload routes through this object.
     * parsePartialFrom does not check required fields; the AbstractParser entry points check them
     * after parsing.
     */
    public static Parser<Command> PARSER =
        new com.google.protobuf.AbstractParser<Command>() {
      public Command parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Command(input, extensionRegistry);
      }
    };
    
    @java.lang.Override
    public Parser<Command> getParserForType() {
      return PARSER;
    }
    /**
     * Each constant keeps two numbers: index is its position in the descriptor's value list, used
     * by getValueDescriptor, and value is the number written on the wire. The two happen to match
     * for every constant here.
     */
    public enum CommandType
        implements com.google.protobuf.ProtocolMessageEnum {
      REQUEST_QUERY(0, 0),
      REQUEST_CANCEL_TASK(1, 1),
      REQUEST_TASK_STATUS(2, 2),
      REQUEST_HEART_BEAT(3, 3),
      ALLOCATE_SESSION_ID(4, 4),
      NOTIFY_SHUTDOWN(5, 5),
      ;
      
      public static final int REQUEST_QUERY_VALUE = 0;
      public static final int REQUEST_CANCEL_TASK_VALUE = 1;
      public static final int REQUEST_TASK_STATUS_VALUE = 2;
      public static final int REQUEST_HEART_BEAT_VALUE = 3;
      public static final int ALLOCATE_SESSION_ID_VALUE = 4;
      public static final int NOTIFY_SHUTDOWN_VALUE = 5;
      
      
      public final int getNumber() { return value; }
      
      /**
       * Maps a wire number to a constant and returns null, not an exception, for anything outside
       * 0..5. The parsing constructor depends on that null to send unknown numbers to the unknown
       * fields.
       */
      public static CommandType valueOf(int value) {
        switch (value) {
          case 0: return REQUEST_QUERY;
          case 1: return REQUEST_CANCEL_TASK;
          case 2: return REQUEST_TASK_STATUS;
          case 3: return REQUEST_HEART_BEAT;
          case 4: return ALLOCATE_SESSION_ID;
          case 5: return NOTIFY_SHUTDOWN;
          default: return null;
        }
      }
      
      public static com.google.protobuf.Internal.EnumLiteMap<CommandType>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Lookup object handed to the protobuf runtime. It simply defers to valueOf(int), so it also
       * yields null for unknown numbers.
       */
      private static com.google.protobuf.Internal.EnumLiteMap<CommandType>
          internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<CommandType>() {
              public CommandType findValueByNumber(int number) {
                return CommandType.valueOf(number);
              }
            };
      
      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        // Uses index, not the wire number, to pick the matching entry in the descriptor's value
        // list.
        return getDescriptor().getValues().get(index);
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // CommandType is the first and only enum nested in Command, so position 0 of its enum
        // types is this enum's descriptor.
        return Command.getDescriptor().getEnumTypes().get(0);
      }
      
      /**
       * Cached once because values() returns a fresh copy of the array on every call.
       */
      private static final CommandType[] VALUES = values();
      
      public static CommandType valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Rejects a value descriptor that belongs to a different enum, whose index would otherwise
        // pick an unrelated constant from VALUES.
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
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
    }
    
    /**
     * Presence bits: 0x01 commandType, 0x02 sessionID, 0x04 taskId, 0x08 queryInfo. The Builder
     * uses the same layout, so buildPartial copies the bits one to one.
     */
    private int bitField0_;
    public static final int COMMANDTYPE_FIELD_NUMBER = 1;
    private Command.CommandType commandType_;
    
    public boolean hasCommandType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns REQUEST_QUERY when the field is unset, because that is what initFields stores. Only
     * hasCommandType tells an explicit REQUEST_QUERY apart from a missing value.
     */
    public Command.CommandType getCommandType() {
      return commandType_;
    }
    
    public static final int SESSIONID_FIELD_NUMBER = 2;
    private IDPro.SessionID sessionID_;
    
    public boolean hasSessionID() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public IDPro.SessionID getSessionID() {
      return sessionID_;
    }
    
    /**
     * An immutable message is its own read view, so this returns the same object as getSessionID.
     */
    public IDPro.SessionIDOrBuilder getSessionIDOrBuilder() {
      return sessionID_;
    }
    
    public static final int TASKID_FIELD_NUMBER = 3;
    private int taskId_;
    
    public boolean hasTaskId() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Returns 0 when the field was never set; use hasTaskId to tell that apart from an explicit 0.
     */
    public int getTaskId() {
      return taskId_;
    }
    
    public static final int QUERYINFO_FIELD_NUMBER = 4;
    private QueryInfo queryInfo_;
    
    public boolean hasQueryInfo() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public QueryInfo getQueryInfo() {
      return queryInfo_;
    }
    
    public QueryInfoOrBuilder getQueryInfoOrBuilder() {
      return queryInfo_;
    }
    
    /**
     * Puts each field at its default so getters never return null. It is called by the parsing
     * constructor before reading and by the static block for the default instance.
     */
    private void initFields() {
      commandType_ = Command.CommandType.REQUEST_QUERY;
      sessionID_ = IDPro.SessionID.getDefaultInstance();
      taskId_ = 0;
      queryInfo_ = QueryInfo.getDefaultInstance();
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true. Caching
     * holds because the message does not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      // commandType is the only required field of Command. The nested messages are checked
      // recursively only when they are present, so an absent queryInfo never fails the check.
      if (!hasCommandType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (hasSessionID()) {
        if (!getSessionID().isInitialized()) {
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
    
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Called first so the size is memoised before writing, since the writer needs nested message
      // sizes for their length prefixes.
      getSerializedSize();
      // Fields are written in field-number order and only when their presence bit is set, so
      // defaults that were never set take no bytes.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, commandType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, sessionID_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, taskId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, queryInfo_);
      }
      // Unknown fields go last, so data kept from the input is written back out after the known
      // fields.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Same -1 sentinel as the initialisation cache. Because the message is immutable, the size is
     * computed once and reused by writeTo and by enclosing messages.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Enum size is one tag byte plus the varint of the number. For example,
        // REQUEST_HEART_BEAT, whose number is 3, costs 1 + 1 = 2 bytes.
        size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, commandType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // computeMessageSize counts the tag, the length varint and the nested message's own
        // serialized size.
        size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, sessionID_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream.computeInt32Size(3, taskId_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, queryInfo_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    /**
     * Java serialization writes the superclass's replacement object, which stores the message in
     * its protobuf byte form instead of as Java fields.
     */
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Each overload parses a whole input and, through PARSER, throws
     * InvalidProtocolBufferException if commandType or a present nested message's required fields
     * are missing.
     */
    public static Command parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Command parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Command parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Command parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Command parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static Command parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then parses exactly that many bytes, so several
     * messages can follow one another on one stream.
     */
    public static Command parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static Command parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static Command parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static Command parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from an empty builder and merges the prototype, so only the fields the prototype has
     * set become set in the new builder.
     */
    public static Builder newBuilder(Command prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Creates a builder linked to a parent builder, so changes made through this nested builder
     * mark the parent as changed too.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable companion to Command. Nested messages live either as plain values or, once
     * requested, inside a SingleFieldBuilder, and bitField0_ keeps the same bit layout as the
     * message.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements CommandOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ExecutionCommandPro.internal_static_Command_descriptor;
      }
      
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ExecutionCommandPro.internal_static_Command_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Command.class, Command.Builder.class);
      }
      
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      
      /**
       * When the runtime flag is on, the nested field builders are created eagerly instead of on
       * the first getXBuilder call.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getSessionIDFieldBuilder();
          getQueryInfoFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets each value and clears its presence bit. An existing nested field builder is cleared
       * in place instead of replaced, so nested builders already handed out stay attached.
       */
      public Builder clear() {
        super.clear();
        commandType_ = Command.CommandType.REQUEST_QUERY;
        bitField0_ = (bitField0_ & ~0x00000001);
        if (sessionIDBuilder_ == null) {
          sessionID_ = IDPro.SessionID.getDefaultInstance();
        } else {
          sessionIDBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        taskId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        if (queryInfoBuilder_ == null) {
          queryInfo_ = QueryInfo.getDefaultInstance();
        } else {
          queryInfoBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      
      /**
       * Copies the current state through buildPartial, so the clone and the original then change
       * independently.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ExecutionCommandPro.internal_static_Command_descriptor;
      }
      
      public Command getDefaultInstanceForType() {
        return Command.getDefaultInstance();
      }
      
      /**
       * Same as buildPartial but throws when commandType is missing or a present nested message is
       * incomplete.
       */
      public Command build() {
        Command result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Copies every value across but copies a presence bit only if it is set. For example, with
       * only commandType and taskId set, builder bits 0x05 become message bits 0x05 and the unset
       * fields keep their defaults.
       */
      public Command buildPartial() {
        Command result = new Command(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.commandType_ = commandType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        // When a field builder exists, it is the source of truth because sessionID_ was nulled
        // when it took over.
        if (sessionIDBuilder_ == null) {
          result.sessionID_ = sessionID_;
        } else {
          result.sessionID_ = sessionIDBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.taskId_ = taskId_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        if (queryInfoBuilder_ == null) {
          result.queryInfo_ = queryInfo_;
        } else {
          result.queryInfo_ = queryInfoBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        // Tells the runtime the builder has produced a message, which resets its change tracking.
        onBuilt();
        return result;
      }
      
      /**
       * Uses the typed merge for another Command and otherwise falls back to the superclass's
       * reflective field-by-field merge.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof Command) {
          return mergeFrom((Command)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Set scalar fields in other overwrite this builder's values, set message fields merge
       * recursively, and unset fields leave this builder untouched.
       */
      public Builder mergeFrom(Command other) {
        if (other == Command.getDefaultInstance()) return this;
        if (other.hasCommandType()) {
          setCommandType(other.getCommandType());
        }
        if (other.hasSessionID()) {
          mergeSessionID(other.getSessionID());
        }
        if (other.hasTaskId()) {
          setTaskId(other.getTaskId());
        }
        if (other.hasQueryInfo()) {
          mergeQueryInfo(other.getQueryInfo());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Same rules as the message's check but not memoised, because the builder can still change
       * between calls.
       */
      public final boolean isInitialized() {
        if (!hasCommandType()) {
          
          return false;
        }
        if (hasSessionID()) {
          if (!getSessionID().isInitialized()) {
            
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
      
      /**
       * Merges even a partly parsed message before rethrowing, so the fields that were read
       * successfully end up in this builder.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        Command parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (Command) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same layout as Command.bitField0_: 0x01 commandType, 0x02 sessionID, 0x04 taskId, 0x08
       * queryInfo.
       */
      private int bitField0_;
      
      private Command.CommandType commandType_ = Command.CommandType.REQUEST_QUERY;
      
      public boolean hasCommandType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public Command.CommandType getCommandType() {
        return commandType_;
      }
      
      /**
       * Rejects null because a set field must always hold a real constant for writeTo to call
       * getNumber on.
       */
      public Builder setCommandType(Command.CommandType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        commandType_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Restores the same default initFields uses, so a cleared builder reads exactly like a fresh
       * one.
       */
      public Builder clearCommandType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        commandType_ = Command.CommandType.REQUEST_QUERY;
        onChanged();
        return this;
      }
      
      /**
       * Holds the session value only while no field builder exists. getSessionIDFieldBuilder moves
       * it into sessionIDBuilder_ and sets this to null.
       */
      private IDPro.SessionID sessionID_ = IDPro.SessionID.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          IDPro.SessionID, IDPro.SessionID.Builder, IDPro.SessionIDOrBuilder> sessionIDBuilder_;
      
      public boolean hasSessionID() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public IDPro.SessionID getSessionID() {
        if (sessionIDBuilder_ == null) {
          return sessionID_;
        } else {
          return sessionIDBuilder_.getMessage();
        }
      }
      /**
       * The null check applies only on the plain-value path. On the field-builder path the value
       * goes straight to setMessage.
       */
      public Builder setSessionID(IDPro.SessionID value) {
        if (sessionIDBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          sessionID_ = value;
          onChanged();
        } else {
          sessionIDBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Builds builderForValue right away, so later changes made to that builder do not reach this
       * one.
       */
      public Builder setSessionID(
          IDPro.SessionID.Builder builderForValue) {
        if (sessionIDBuilder_ == null) {
          sessionID_ = builderForValue.build();
          onChanged();
        } else {
          sessionIDBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Merges only when a non-default value is already present. For example, with the field
       * unset, value is stored as is; with it set, the two are combined field by field into a new
       * message.
       */
      public Builder mergeSessionID(IDPro.SessionID value) {
        if (sessionIDBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              sessionID_ != IDPro.SessionID.getDefaultInstance()) {
            sessionID_ =
              IDPro.SessionID.newBuilder(sessionID_).mergeFrom(value).buildPartial();
          } else {
            sessionID_ = value;
          }
          onChanged();
        } else {
          sessionIDBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Clearing through an existing field builder keeps it attached, which matters for nested
       * builders already obtained from getSessionIDBuilder.
       */
      public Builder clearSessionID() {
        if (sessionIDBuilder_ == null) {
          sessionID_ = IDPro.SessionID.getDefaultInstance();
          onChanged();
        } else {
          sessionIDBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * Marks the field present before any change is made, so calling this alone makes
       * hasSessionID true and writes the field.
       */
      public IDPro.SessionID.Builder getSessionIDBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getSessionIDFieldBuilder().getBuilder();
      }
      /**
       * Returns a live view from the field builder when one exists, otherwise the stored message.
       */
      public IDPro.SessionIDOrBuilder getSessionIDOrBuilder() {
        if (sessionIDBuilder_ != null) {
          return sessionIDBuilder_.getMessageOrBuilder();
        } else {
          return sessionID_;
        }
      }
      /**
       * Creates the field builder lazily, seeded with the current value and linked to this builder
       * as parent. Nulling sessionID_ afterwards leaves the field builder as the only owner of the
       * value.
       */
      private com.google.protobuf.SingleFieldBuilder<
          IDPro.SessionID, IDPro.SessionID.Builder, IDPro.SessionIDOrBuilder> 
          getSessionIDFieldBuilder() {
        if (sessionIDBuilder_ == null) {
          sessionIDBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              IDPro.SessionID, IDPro.SessionID.Builder, IDPro.SessionIDOrBuilder>(
                  sessionID_,
                  getParentForChildren(),
                  isClean());
          sessionID_ = null;
        }
        return sessionIDBuilder_;
      }
      
      private int taskId_ ;
      
      public boolean hasTaskId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getTaskId() {
        return taskId_;
      }
      
      /**
       * Any int is accepted, including negatives. writeTo encodes them with writeInt32, where a
       * negative value takes ten bytes on the wire.
       */
      public Builder setTaskId(int value) {
        bitField0_ |= 0x00000004;
        taskId_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearTaskId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        taskId_ = 0;
        onChanged();
        return this;
      }
      
      /**
       * Same dual storage as sessionID_: a plain value until getQueryInfoFieldBuilder hands it to
       * queryInfoBuilder_ and sets this to null.
       */
      private QueryInfo queryInfo_ = QueryInfo.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          QueryInfo, QueryInfo.Builder, QueryInfoOrBuilder> queryInfoBuilder_;
      
      public boolean hasQueryInfo() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public QueryInfo getQueryInfo() {
        if (queryInfoBuilder_ == null) {
          return queryInfo_;
        } else {
          return queryInfoBuilder_.getMessage();
        }
      }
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
       * Combines with an existing non-default queryInfo field by field. Otherwise it adopts value
       * directly, which then becomes the field's content as is.
       */
      public Builder mergeQueryInfo(QueryInfo value) {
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
       * Marks queryInfo present immediately and returns a nested builder whose edits propagate to
       * this builder.
       */
      public QueryInfo.Builder getQueryInfoBuilder() {
        bitField0_ |= 0x00000008;
        onChanged();
        return getQueryInfoFieldBuilder().getBuilder();
      }
      public QueryInfoOrBuilder getQueryInfoOrBuilder() {
        if (queryInfoBuilder_ != null) {
          return queryInfoBuilder_.getMessageOrBuilder();
        } else {
          return queryInfo_;
        }
      }
      /**
       * Lazily wraps the current queryInfo value in a field builder linked to this builder, then
       * drops the plain reference so only the field builder holds it.
       */
      private com.google.protobuf.SingleFieldBuilder<
          QueryInfo, QueryInfo.Builder, QueryInfoOrBuilder> 
          getQueryInfoFieldBuilder() {
        if (queryInfoBuilder_ == null) {
          queryInfoBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              QueryInfo, QueryInfo.Builder, QueryInfoOrBuilder>(
                  queryInfo_,
                  getParentForChildren(),
                  isClean());
          queryInfo_ = null;
        }
        return queryInfoBuilder_;
      }
      
      
    }
    
    static {
      // Builds the shared default instance without going through a Builder, then fills in its
      // defaults.
      defaultInstance = new Command(true);
      defaultInstance.initFields();
    }
    
  }
  /**
   * Immutable message describing one query task. Seven fields, including a repeated bytes list,
   * have presence tracked in bitField0_ and are filled by the parsing constructor or
   * QueryInfo.Builder.buildPartial.
   */
  public static final class QueryInfo extends
      GeneratedMessage
      implements QueryInfoOrBuilder {
    
    private QueryInfo(
            com.google.protobuf.GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    private QueryInfo(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    private static final QueryInfo defaultInstance;
    public static QueryInfo getDefaultInstance() {
      return defaultInstance;
    }
    
    public QueryInfo getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final UnknownFieldSet unknownFields;
    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one QueryInfo. initFields sets defaults first, and the finally block freezes the
     * split list and the unknown fields even if parsing fails.
     */
    private QueryInfo(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        // Local flag, where 0x20 means inputSplits_ now points to a fresh ArrayList. It is kept
        // apart from bitField0_ because the message uses 0x20 there for configuration.
        int mutable_bitField0_ = 0;
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            // Tags here are 8 (field 1 varint), 18 (field 2 bytes), 26 (field 3 bytes), 32 (field
            // 4 varint), 42 (field 5 bytes), 50 (field 6 bytes) and 58 (field 7 bytes).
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
              case 8: {
                bitField0_ |= 0x00000001;
                taskID_ = input.readInt32();
                break;
              }
              case 18: {
                IDPro.SessionID.Builder subBuilder = null;
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                  subBuilder = sessionID_.toBuilder();
                }
                sessionID_ = input.readMessage(IDPro.SessionID.PARSER, extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(sessionID_);
                  sessionID_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000002;
                break;
              }
              case 26: {
                bitField0_ |= 0x00000004;
                // Stored as raw bytes without copying into another form; an absent field keeps the
                // EMPTY default from initFields.
                queryProto_ = input.readBytes();
                break;
              }
              case 32: {
                bitField0_ |= 0x00000008;
                nodeCount_ = input.readInt32();
                break;
              }
              case 42: {
                bitField0_ |= 0x00000010;
                // Kept as a ByteString, not decoded here. getInputSplitClassName decodes it on
                // first use and caches the String only if the bytes are valid UTF-8.
                inputSplitClassName_ = input.readBytes();
                break;
              }
              case 50: {
                // The first split replaces the shared empty list with an ArrayList, and later ones
                // are appended in wire order. For example, three tag-50 entries yield a list of
                // three ByteStrings.
                if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                  inputSplits_ = new java.util.ArrayList<com.google.protobuf.ByteString>();
                  mutable_bitField0_ |= 0x00000020;
                }
                inputSplits_.add(input.readBytes());
                break;
              }
              case 58: {
                bitField0_ |= 0x00000020;
                configuration_ = input.readBytes();
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // Wraps the list only if this parse created it. Otherwise inputSplits_ is still the
          // immutable empty list from initFields.
          if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
            inputSplits_ = java.util.Collections.unmodifiableList(inputSplits_);
          }
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return ExecutionCommandPro.internal_static_QueryInfo_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ExecutionCommandPro.internal_static_QueryInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              QueryInfo.class, QueryInfo.Builder.class);
    }
    
    public static Parser<QueryInfo> PARSER =
        new com.google.protobuf.AbstractParser<QueryInfo>() {
      public QueryInfo parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new QueryInfo(input, extensionRegistry);
      }
    };
    
    @java.lang.Override
    public Parser<QueryInfo> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits: 0x01 taskID, 0x02 sessionID, 0x04 queryProto, 0x08 nodeCount, 0x10
     * inputSplitClassName, 0x20 configuration. inputSplits has no bit; an empty list means absent.
     */
    private int bitField0_;
    public static final int TASKID_FIELD_NUMBER = 1;
    private int taskID_;
    
    public boolean hasTaskID() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getTaskID() {
      return taskID_;
    }
    
    public static final int SESSIONID_FIELD_NUMBER = 2;
    private IDPro.SessionID sessionID_;
    
    public boolean hasSessionID() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public IDPro.SessionID getSessionID() {
      return sessionID_;
    }
    
    public IDPro.SessionIDOrBuilder getSessionIDOrBuilder() {
      return sessionID_;
    }
    
    public static final int QUERYPROTO_FIELD_NUMBER = 3;
    private com.google.protobuf.ByteString queryProto_;
    
    public boolean hasQueryProto() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public com.google.protobuf.ByteString getQueryProto() {
      return queryProto_;
    }
    
    public static final int NODECOUNT_FIELD_NUMBER = 4;
    private int nodeCount_;
    
    public boolean hasNodeCount() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getNodeCount() {
      return nodeCount_;
    }
    
    public static final int INPUTSPLITCLASSNAME_FIELD_NUMBER = 5;
    /**
     * Holds either a String or a ByteString, and each getter converts on demand and stores the
     * converted form back.
     */
    private java.lang.Object inputSplitClassName_;
    
    public boolean hasInputSplitClassName() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * The decoded String is cached only for valid UTF-8. Invalid bytes stay as a ByteString, so
     * writeTo still emits exactly the bytes that were received.
     */
    public String getInputSplitClassName() {
      java.lang.Object ref = inputSplitClassName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          inputSplitClassName_ = s;
        }
        return s;
      }
    }
    /**
     * Encodes a cached String once and keeps the bytes, so later size and write calls reuse the
     * same ByteString.
     */
    public com.google.protobuf.ByteString
        getInputSplitClassNameBytes() {
      java.lang.Object ref = inputSplitClassName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        inputSplitClassName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    public static final int INPUTSPLITS_FIELD_NUMBER = 6;
    private java.util.List<com.google.protobuf.ByteString> inputSplits_;
    
    /**
     * Returns the stored list itself, which is either the immutable empty list or the unmodifiable
     * wrapper made during parsing or buildPartial.
     */
    public java.util.List<com.google.protobuf.ByteString>
        getInputSplitsList() {
      return inputSplits_;
    }
    public int getInputSplitsCount() {
      return inputSplits_.size();
    }
    /**
     * Throws IndexOutOfBoundsException for an index outside 0..getInputSplitsCount()-1.
     */
    public com.google.protobuf.ByteString getInputSplits(int index) {
      return inputSplits_.get(index);
    }
    
    public static final int CONFIGURATION_FIELD_NUMBER = 7;
    private com.google.protobuf.ByteString configuration_;
    
    public boolean hasConfiguration() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    public com.google.protobuf.ByteString getConfiguration() {
      return configuration_;
    }
    
    /**
     * inputSplitClassName starts as an empty String. Because the String form is stored,
     * hasInputSplitClassName, not the value, tells whether the field was actually received.
     */
    private void initFields() {
      taskID_ = 0;
      sessionID_ = IDPro.SessionID.getDefaultInstance();
      queryProto_ = com.google.protobuf.ByteString.EMPTY;
      nodeCount_ = 0;
      inputSplitClassName_ = "";
      inputSplits_ = java.util.Collections.emptyList();
      configuration_ = com.google.protobuf.ByteString.EMPTY;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Requires taskID, sessionID and inputSplitClassName, and requires the session to be complete.
     * queryProto, nodeCount, inputSplits and configuration are optional.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      if (!hasTaskID()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasSessionID()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasInputSplitClassName()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Checked without a presence test because the earlier test already returned false when
      // sessionID is absent.
      if (!getSessionID().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, taskID_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, sessionID_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, queryProto_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, nodeCount_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // Goes through the bytes getter, so a String value is encoded to UTF-8 once and the result
        // is cached for later writes.
        output.writeBytes(5, getInputSplitClassNameBytes());
      }
      // Each element becomes its own field-6 entry, including empty ByteStrings, and the order is
      // preserved.
      for (int i = 0; i < inputSplits_.size(); i++) {
        output.writeBytes(6, inputSplits_.get(i));
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(7, configuration_);
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream.computeInt32Size(1, taskID_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, sessionID_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream.computeBytesSize(3, queryProto_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream.computeInt32Size(4, nodeCount_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream.computeBytesSize(5, getInputSplitClassNameBytes());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < inputSplits_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream.computeBytesSizeNoTag(inputSplits_.get(i));
        }
        size += dataSize;
        // One tag byte per element suffices because tag 50 fits in a single varint byte.
        size += 1 * getInputSplitsList().size();
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream.computeBytesSize(7, configuration_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * All parse overloads go through PARSER and reject input missing taskID, sessionID or
     * inputSplitClassName.
     */
    public static QueryInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static QueryInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static QueryInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static QueryInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static QueryInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static QueryInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static QueryInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static QueryInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static QueryInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static QueryInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(QueryInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable companion to QueryInfo. Its bitField0_ layout differs from the message's, because
     * 0x20 marks ownership of the split list and configuration moves to 0x40.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements QueryInfoOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ExecutionCommandPro.internal_static_QueryInfo_descriptor;
      }
      
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ExecutionCommandPro.internal_static_QueryInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                QueryInfo.class, QueryInfo.Builder.class);
      }
      
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      
      /**
       * Only sessionID is a message field here, so it is the only field builder that can be
       * created eagerly.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getSessionIDFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Clears every value and bit, including 0x20, so the builder forgets any ArrayList it owned
       * and goes back to the shared empty list.
       */
      public Builder clear() {
        super.clear();
        taskID_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        if (sessionIDBuilder_ == null) {
          sessionID_ = IDPro.SessionID.getDefaultInstance();
        } else {
          sessionIDBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        queryProto_ = com.google.protobuf.ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        nodeCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        inputSplitClassName_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        inputSplits_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        configuration_ = com.google.protobuf.ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }
      
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ExecutionCommandPro.internal_static_QueryInfo_descriptor;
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
      
      /**
       * Maps builder bits to message bits. For example, builder bits 0x53 (taskID, sessionID,
       * className, configuration) become message bits 0x33 because 0x40 is moved to 0x20.
       */
      public QueryInfo buildPartial() {
        QueryInfo result = new QueryInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.taskID_ = taskID_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (sessionIDBuilder_ == null) {
          result.sessionID_ = sessionID_;
        } else {
          result.sessionID_ = sessionIDBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.queryProto_ = queryProto_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.nodeCount_ = nodeCount_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.inputSplitClassName_ = inputSplitClassName_;
        // If the builder owns a mutable list, it is wrapped as unmodifiable and ownership is given
        // up, so the next builder edit copies first and the built message never changes
        // afterwards.
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          inputSplits_ = java.util.Collections.unmodifiableList(inputSplits_);
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.inputSplits_ = inputSplits_;
        // Builder bit 0x40 (configuration) maps to message bit 0x20. Builder bit 0x20 only marks
        // list ownership and has no message counterpart.
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000020;
        }
        result.configuration_ = configuration_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof QueryInfo) {
          return mergeFrom((QueryInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Scalars and bytes fields in other overwrite, sessionID merges recursively, and splits are
       * appended after this builder's own.
       */
      public Builder mergeFrom(QueryInfo other) {
        if (other == QueryInfo.getDefaultInstance()) return this;
        if (other.hasTaskID()) {
          setTaskID(other.getTaskID());
        }
        if (other.hasSessionID()) {
          mergeSessionID(other.getSessionID());
        }
        if (other.hasQueryProto()) {
          setQueryProto(other.getQueryProto());
        }
        if (other.hasNodeCount()) {
          setNodeCount(other.getNodeCount());
        }
        if (other.hasInputSplitClassName()) {
          bitField0_ |= 0x00000010;
          // Copies the raw String-or-ByteString reference, which avoids decoding or encoding
          // during the merge.
          inputSplitClassName_ = other.inputSplitClassName_;
          onChanged();
        }
        if (!other.inputSplits_.isEmpty()) {
          // An empty builder list simply adopts other's unmodifiable list and drops the ownership
          // bit, so copying is deferred until this builder next changes the list.
          if (inputSplits_.isEmpty()) {
            inputSplits_ = other.inputSplits_;
            bitField0_ = (bitField0_ & ~0x00000020);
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
      
      /**
       * Same required-field rules as the message's check, evaluated fresh on each call because the
       * builder is mutable.
       */
      public final boolean isInitialized() {
        if (!hasTaskID()) {
          
          return false;
        }
        if (!hasSessionID()) {
          
          return false;
        }
        if (!hasInputSplitClassName()) {
          
          return false;
        }
        if (!getSessionID().isInitialized()) {
          
          return false;
        }
        return true;
      }
      
      /**
       * Same partial-recovery behaviour as Command.Builder: the fields read before an error are
       * merged, then the exception propagates.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        QueryInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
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
       * Bits: 0x01 taskID, 0x02 sessionID, 0x04 queryProto, 0x08 nodeCount, 0x10
       * inputSplitClassName, 0x20 split list owned, 0x40 configuration.
       */
      private int bitField0_;
      
      private int taskID_ ;
      
      public boolean hasTaskID() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getTaskID() {
        return taskID_;
      }
      
      public Builder setTaskID(int value) {
        bitField0_ |= 0x00000001;
        taskID_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearTaskID() {
        bitField0_ = (bitField0_ & ~0x00000001);
        taskID_ = 0;
        onChanged();
        return this;
      }
      
      private IDPro.SessionID sessionID_ = IDPro.SessionID.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          IDPro.SessionID, IDPro.SessionID.Builder, IDPro.SessionIDOrBuilder> sessionIDBuilder_;
      
      public boolean hasSessionID() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public IDPro.SessionID getSessionID() {
        if (sessionIDBuilder_ == null) {
          return sessionID_;
        } else {
          return sessionIDBuilder_.getMessage();
        }
      }
      public Builder setSessionID(IDPro.SessionID value) {
        if (sessionIDBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          sessionID_ = value;
          onChanged();
        } else {
          sessionIDBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder setSessionID(
          IDPro.SessionID.Builder builderForValue) {
        if (sessionIDBuilder_ == null) {
          sessionID_ = builderForValue.build();
          onChanged();
        } else {
          sessionIDBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder mergeSessionID(IDPro.SessionID value) {
        if (sessionIDBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              sessionID_ != IDPro.SessionID.getDefaultInstance()) {
            sessionID_ =
              IDPro.SessionID.newBuilder(sessionID_).mergeFrom(value).buildPartial();
          } else {
            sessionID_ = value;
          }
          onChanged();
        } else {
          sessionIDBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      public Builder clearSessionID() {
        if (sessionIDBuilder_ == null) {
          sessionID_ = IDPro.SessionID.getDefaultInstance();
          onChanged();
        } else {
          sessionIDBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * Marks sessionID present immediately and returns a nested builder linked to this one.
       */
      public IDPro.SessionID.Builder getSessionIDBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getSessionIDFieldBuilder().getBuilder();
      }
      public IDPro.SessionIDOrBuilder getSessionIDOrBuilder() {
        if (sessionIDBuilder_ != null) {
          return sessionIDBuilder_.getMessageOrBuilder();
        } else {
          return sessionID_;
        }
      }
      /**
       * Hands the current sessionID_ to a new field builder on first use and nulls the plain
       * reference so the two never diverge.
       */
      private com.google.protobuf.SingleFieldBuilder<
          IDPro.SessionID, IDPro.SessionID.Builder, IDPro.SessionIDOrBuilder> 
          getSessionIDFieldBuilder() {
        if (sessionIDBuilder_ == null) {
          sessionIDBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              IDPro.SessionID, IDPro.SessionID.Builder, IDPro.SessionIDOrBuilder>(
                  sessionID_,
                  getParentForChildren(),
                  isClean());
          sessionID_ = null;
        }
        return sessionIDBuilder_;
      }
      
      private com.google.protobuf.ByteString queryProto_ = com.google.protobuf.ByteString.EMPTY;
      
      public boolean hasQueryProto() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public com.google.protobuf.ByteString getQueryProto() {
        return queryProto_;
      }
      
      public Builder setQueryProto(com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        queryProto_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearQueryProto() {
        bitField0_ = (bitField0_ & ~0x00000004);
        // Resets to the default instance's value, which initFields set to ByteString.EMPTY.
        queryProto_ = getDefaultInstance().getQueryProto();
        onChanged();
        return this;
      }
      
      private int nodeCount_ ;
      
      public boolean hasNodeCount() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getNodeCount() {
        return nodeCount_;
      }
      
      public Builder setNodeCount(int value) {
        bitField0_ |= 0x00000008;
        nodeCount_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearNodeCount() {
        bitField0_ = (bitField0_ & ~0x00000008);
        nodeCount_ = 0;
        onChanged();
        return this;
      }
      
      private java.lang.Object inputSplitClassName_ = "";
      
      public boolean hasInputSplitClassName() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * Unlike the message getter, this caches the decoded String even for invalid UTF-8, so
       * invalid bytes are replaced by their decoded text from then on.
       */
      public String getInputSplitClassName() {
        java.lang.Object ref = inputSplitClassName_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          inputSplitClassName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public com.google.protobuf.ByteString
          getInputSplitClassNameBytes() {
        java.lang.Object ref = inputSplitClassName_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          inputSplitClassName_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * Stores the String form. The bytes getter converts it to UTF-8 when size or write code
       * needs it.
       */
      public Builder setInputSplitClassName(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        inputSplitClassName_ = value;
        onChanged();
        return this;
      }
      public Builder clearInputSplitClassName() {
        bitField0_ = (bitField0_ & ~0x00000010);
        inputSplitClassName_ = getDefaultInstance().getInputSplitClassName();
        onChanged();
        return this;
      }
      /**
       * Stores the bytes as given. getInputSplitClassName decodes them later, and the message
       * getter applies the UTF-8 validity check.
       */
      public Builder setInputSplitClassNameBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        inputSplitClassName_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Starts as the shared immutable empty list. Bit 0x20 set means the builder holds its own
       * ArrayList and may edit it in place.
       */
      private java.util.List<com.google.protobuf.ByteString> inputSplits_ = java.util.Collections.emptyList();
      /**
       * Copy-on-write: a list shared with a built message or another builder is copied before the
       * first edit, so those holders never see later changes.
       */
      private void ensureInputSplitsIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          inputSplits_ = new java.util.ArrayList<com.google.protobuf.ByteString>(inputSplits_);
          bitField0_ |= 0x00000020;
         }
      }
      /**
       * Read-only view over the live list, so it reflects later edits but cannot be used to change
       * the builder.
       */
      public java.util.List<com.google.protobuf.ByteString>
          getInputSplitsList() {
        return java.util.Collections.unmodifiableList(inputSplits_);
      }
      public int getInputSplitsCount() {
        return inputSplits_.size();
      }
      public com.google.protobuf.ByteString getInputSplits(int index) {
        return inputSplits_.get(index);
      }
      /**
       * Rejects null and then throws IndexOutOfBoundsException from List.set for an index outside
       * 0..size-1.
       */
      public Builder setInputSplits(
          int index, com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureInputSplitsIsMutable();
        inputSplits_.set(index, value);
        onChanged();
        return this;
      }
      public Builder addInputSplits(com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureInputSplitsIsMutable();
        inputSplits_.add(value);
        onChanged();
        return this;
      }
      /**
       * Makes the list mutable first, then appends every element of values in iteration order
       * through the superclass helper.
       */
      public Builder addAllInputSplits(
          java.lang.Iterable<? extends com.google.protobuf.ByteString> values) {
        ensureInputSplitsIsMutable();
        super.addAll(values, inputSplits_);
        onChanged();
        return this;
      }
      /**
       * Drops the list instead of clearing it in place, because it may be shared with a message
       * already built.
       */
      public Builder clearInputSplits() {
        inputSplits_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
        return this;
      }
      
      private com.google.protobuf.ByteString configuration_ = com.google.protobuf.ByteString.EMPTY;
      
      /**
       * Uses builder bit 0x40, not the message's 0x20, because 0x20 in this builder tracks list
       * ownership.
       */
      public boolean hasConfiguration() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public com.google.protobuf.ByteString getConfiguration() {
        return configuration_;
      }
      
      public Builder setConfiguration(com.google.protobuf.ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000040;
        configuration_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearConfiguration() {
        bitField0_ = (bitField0_ & ~0x00000040);
        configuration_ = getDefaultInstance().getConfiguration();
        onChanged();
        return this;
      }
      
      
    }
    
    static {
      // Creates the shared empty QueryInfo and gives it the initFields defaults, including the
      // empty split list.
      defaultInstance = new QueryInfo(true);
      defaultInstance.initFields();
    }
    
  }
  /**
   * Read interface shared by Command and Command.Builder, so callers can inspect either one
   * without building a message first.
   */
  public interface CommandOrBuilder extends
      com.google.protobuf.MessageOrBuilder{
    
    // required .Command.CommandType commandType = 1;
    boolean hasCommandType();
    Command.CommandType getCommandType();
    
    // optional .SessionID sessionID = 2;
    boolean hasSessionID();
    IDPro.SessionID getSessionID();
    IDPro.SessionIDOrBuilder getSessionIDOrBuilder();
    
    // optional int32 taskId = 3;
    boolean hasTaskId();
    int getTaskId();
    
    // optional .QueryInfo queryInfo = 4;
    boolean hasQueryInfo();
    QueryInfo getQueryInfo();
    QueryInfoOrBuilder getQueryInfoOrBuilder();
  }
  /**
   * Read interface shared by QueryInfo and QueryInfo.Builder. The repeated inputSplits field has
   * no has-method; an empty list stands for absence.
   */
  public interface QueryInfoOrBuilder extends
      com.google.protobuf.MessageOrBuilder{
    
    // required int32 taskID = 1;
    boolean hasTaskID();
    int getTaskID();
    
    // required .SessionID sessionID = 2;
    boolean hasSessionID();
    IDPro.SessionID getSessionID();
    IDPro.SessionIDOrBuilder getSessionIDOrBuilder();
    
    // optional bytes queryProto = 3;
    boolean hasQueryProto();
    com.google.protobuf.ByteString getQueryProto();
    
    // optional int32 nodeCount = 4 [default = 0];
    boolean hasNodeCount();
    int getNodeCount();
    
    // required string inputSplitClassName = 5;
    boolean hasInputSplitClassName();
    String getInputSplitClassName();
    com.google.protobuf.ByteString
        getInputSplitClassNameBytes();
    
    // repeated bytes inputSplits = 6;
    java.util.List<com.google.protobuf.ByteString> getInputSplitsList();
    int getInputSplitsCount();
    com.google.protobuf.ByteString getInputSplits(int index);
    
    // optional bytes configuration = 7;
    boolean hasConfiguration();
    com.google.protobuf.ByteString getConfiguration();
  }
  
  /**
   * Returns the file descriptor that the static block assigns. It stays null until that block has
   * run.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  /**
   * Each descriptor and accessor table is set once by the assigner below and then read by the
   * nested classes' getDescriptor and internalGetFieldAccessorTable.
   */
  private static Descriptors.Descriptor
    internal_static_Command_descriptor;
  private static GeneratedMessage.FieldAccessorTable
      internal_static_Command_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_QueryInfo_descriptor;
  private static GeneratedMessage.FieldAccessorTable
      internal_static_QueryInfo_fieldAccessorTable;
  static {
    // Encoded description of this file's messages, split into string chunks. The library joins the
    // chunks and parses them into the descriptor tree.
    String[] descriptorData = {
      "\n\031ExecutionCommandPro.proto\032\013IDPro.proto\"" +
      "\235\002\n\007Command\022)\n\013commandType\030\001 \002(\0162\024.Comma" +
      "nd.CommandType\022\035\n\tsessionID\030\002 \001(\0132\n.Sess" +
      "ionID\022\016\n\006taskId\030\003 \001(\005\022\035\n\tqueryInfo\030\004 \001(\013" +
      "2\n.QueryInfo\"\230\001\n\013CommandType\022\021\n\rREQUEST_" +
      "QUERY\020\000\022\027\n\023REQUEST_CANCEL_TASK\020\001\022\027\n\023REQU" +
      "EST_TASK_STATUS\020\002\022\026\n\022REQUEST_HEART_BEAT\020" +
      "\003\022\027\n\023ALLOCATE_SESSION_ID\020\004\022\023\n\017NOTIFY_SHUT" +
      "DOWN\020\005\"\255\001\n\tQueryInfo\022\016\n\006taskID\030\001 \002(\005\022\035\n\tse" +
      "ssionID\030\002 \002(\0132\n.SessionID\022\022\n\nqueryProto\030\003" +
      " \001(\014\022\024\n\tnodeCount\030\004 \001(\005:\0010\022\033\n\023inputSplit",
      "ClassName\030\005 \002(\t\022\023\n\013inputSplits\030\006 \003(\014\022\025\n\rc" +
      "onfiguration\030\007 \001(\014B\032\n\030com.ralrerix.b" +
      "de.command"
    };
    // The callback the library runs once the file descriptor is built. It stores the root and
    // derives the per-message descriptors and accessor tables from it.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors.FileDescriptor root) {
          descriptor = root;
          // Message type positions follow the order of the encoded description: 0 is Command and 1
          // is QueryInfo. Swapping them would attach the wrong fields to each class.
          internal_static_Command_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // Each name is the suffix the accessor table uses to find methods by reflection. For
          // example, "CommandType" resolves hasCommandType, getCommandType, setCommandType and
          // clearCommandType.
          internal_static_Command_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_Command_descriptor,
              new String[] { "CommandType", "SessionID", "TaskId", "QueryInfo", });
          internal_static_QueryInfo_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_QueryInfo_fieldAccessorTable = new
            GeneratedMessage.FieldAccessorTable(
              internal_static_QueryInfo_descriptor,
              new String[] { "TaskID", "SessionID", "QueryProto", "NodeCount", "InputSplitClassName", "InputSplits", "Configuration", });
          // Returning null tells the library there is no extension registry to apply while
          // building this file.
          return null;
        }
      };
    // IDPro's descriptor is passed as a dependency because both messages refer to SessionID. Its
    // file must therefore be built first for the references to resolve.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          IDPro.getDescriptor(),
        }, assigner);
  }
}
