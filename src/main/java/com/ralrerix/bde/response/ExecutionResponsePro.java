/*
 * Defines three protocol buffer message types for execution responses. ExecutionResponse has a
 * required responseType enum and three optional payloads. HeartBeat holds a session id and two
 * task counts. NodeTaskStatus holds a task id, a session id, a status enum, timings, split counts
 * and an error string. A message is made either by parsing bytes through its static PARSER, which
 * runs a tag-dispatch constructor, or by filling a mutable Builder and calling build or
 * buildPartial; built messages expose no setters. Each message and builder keeps one presence bit
 * per field in an int mask, and that mask drives the has methods, serialization, merging and the
 * required-field checks. The static block at the end builds the file descriptor from an embedded
 * serialized descriptor plus the IDPro descriptor, then fills the per-message descriptor and
 * accessor-table fields that the reflection-based methods read.
 */
package com.ralrerix.bde.response;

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

/**
 * Holder class with a private constructor, so it is never instantiated; it only groups the message
 * classes, their OrBuilder interfaces and the shared descriptor state.
 */
public final class ExecutionResponsePro {
  private ExecutionResponsePro() {}
  /**
   * The body is empty, so the registry is left unchanged; these messages contribute no extensions
   * to register.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }

  /**
   * Protobuf type {@code ExecutionResponse}
   */
  public static final class ExecutionResponse extends
      GeneratedMessage
      implements ExecutionResponseOrBuilder {
    // Use ExecutionResponse.newBuilder() to construct.
    private ExecutionResponse(GeneratedMessage.Builder<?> builder) {
      // Field values are not set here; buildPartial copies them into the new object right after
      // this constructor returns.
      super(builder);
      // Keeps the unknown fields the builder collected, so data this code cannot interpret
      // survives a round trip through a Builder.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block to create the default instance; fields are filled afterwards
     * by initFields, and the unknown set is the shared empty one.
     */
    private ExecutionResponse(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared instance with every field at its default and no presence bits set; builders compare
     * against it by identity to skip no-op merges.
     */
    private static final ExecutionResponse defaultInstance;
    public static ExecutionResponse getDefaultInstance() {
      return defaultInstance;
    }

    public ExecutionResponse getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Final and assigned exactly once, either from the builder or in the parse constructor's
     * finally block.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads fields one tag at a time until tag 0, which marks the end of input, or until
     * parseUnknownField reports an end-group tag.
     */
    private ExecutionResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs before reading so that absent fields hold their defaults rather than null.
      initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag packs field number and wire type as (number << 3) | type, so field 1 as a varint
          // is 8 and field 2 as a length-delimited message is 18 (2 << 3 | 2).
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Although this branch sits first, Java still tries every case label before falling
            // back to default. Any tag not listed is stored in unknownFields, so writeTo emits it
            // again unchanged.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Field 1, responseType, as a varint. A number with no ResponseType constant, such as
            // 7, is kept in unknownFields under field 1 and the presence bit stays clear, so
            // isInitialized later reports the message as incomplete.
            case 8: {
              int rawValue = input.readEnum();
              ResponseType value = ResponseType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                responseType_ = value;
              }
              break;
            }
            // Tag 18 is field 2, heartBeat. If the field already appeared earlier in the same
            // input, the new occurrence is merged into the earlier one instead of replacing it, as
            // protocol buffers require for singular message fields.
            case 18: {
              HeartBeat.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = heartBeat_.toBuilder();
              }
              // readMessage consumes the varint length prefix and then parses exactly that many
              // bytes as a HeartBeat.
              heartBeat_ = input.readMessage(HeartBeat.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(heartBeat_);
                heartBeat_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Tag 26 is field 3, nodeTaskStatus, handled with the same merge-on-repeat rule as
            // heartBeat.
            case 26: {
              NodeTaskStatus.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = nodeTaskStatus_.toBuilder();
              }
              nodeTaskStatus_ = input.readMessage(NodeTaskStatus.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nodeTaskStatus_);
                nodeTaskStatus_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
            // Tag 34 is field 4, nodeId, parsed with IDPro's NodeID parser and merged the same way
            // on repeat.
            case 34: {
              IDPro.NodeID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                subBuilder = nodeId_.toBuilder();
              }
              nodeId_ = input.readMessage(IDPro.NodeID.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nodeId_);
                nodeId_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Plain I/O errors are rewrapped so callers see one exception type, which also carries the
        // partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so the unknown fields read so far are kept and the final
        // field is assigned on every path.
        this.unknownFields = unknownFields.build();
        // Library hook run at the end of each parse, before the message is handed out.
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Reading a static field of the outer class triggers that class's initialization, so the
      // static block has assigned this descriptor before it is returned.
      return ExecutionResponsePro.internal_static_ExecutionResponse_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Reflection table that maps descriptor fields to this class's accessor methods;
      // ensureFieldAccessorsInitialized binds them on first use.
      return ExecutionResponsePro.internal_static_ExecutionResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ExecutionResponse.class, ExecutionResponse.Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom overload goes through this parser. Its
     * parsePartialFrom runs the stream constructor without checking required fields; the inherited
     * AbstractParser parseFrom methods add that check and throw for an incomplete message.
     */
    public static Parser<ExecutionResponse> PARSER =
        new AbstractParser<ExecutionResponse>() {
      public ExecutionResponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ExecutionResponse(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ExecutionResponse> getParserForType() {
      // Lets generic library code parse this type without knowing the concrete class.
      return PARSER;
    }

    /**
     * Protobuf enum {@code ExecutionResponse.ResponseType}
     */
    public enum ResponseType
        implements ProtocolMessageEnum {
      /**
       * <code>RESPONSE_RETURN = 0;</code>
       */
      RESPONSE_RETURN(0, 0),
      /**
       * <code>RESPONSE_HEARTBEAT = 1;</code>
       */
      RESPONSE_HEARTBEAT(1, 1),
      /**
       * <code>RESPONSE_NODETASKSTATUS = 2;</code>
       */
      RESPONSE_NODETASKSTATUS(2, 2),
      /**
       * <code>RESPONSE_ASKFOR_SESSIONID = 3;</code>
       */
      RESPONSE_ASKFOR_SESSIONID(3, 3),
      /**
       * <code>RESPONSE_NODE_OFFLINE = 4;</code>
       */
      RESPONSE_NODE_OFFLINE(4, 4),
      /**
       * Each constant carries its position in the descriptor (index) and its wire number (value);
       * for all five constants the two are equal, 0 through 4.
       */
      ;

      /**
       * <code>RESPONSE_RETURN = 0;</code>
       */
      public static final int RESPONSE_RETURN_VALUE = 0;
      /**
       * <code>RESPONSE_HEARTBEAT = 1;</code>
       */
      public static final int RESPONSE_HEARTBEAT_VALUE = 1;
      /**
       * <code>RESPONSE_NODETASKSTATUS = 2;</code>
       */
      public static final int RESPONSE_NODETASKSTATUS_VALUE = 2;
      /**
       * <code>RESPONSE_ASKFOR_SESSIONID = 3;</code>
       */
      public static final int RESPONSE_ASKFOR_SESSIONID_VALUE = 3;
      /**
       * <code>RESPONSE_NODE_OFFLINE = 4;</code>
       */
      public static final int RESPONSE_NODE_OFFLINE_VALUE = 4;


      /**
       * Wire number used by writeTo and computeEnumSize, for example 4 for RESPONSE_NODE_OFFLINE.
       */
      public final int getNumber() { return value; }

      /**
       * Maps a wire number back to a constant. Any number outside 0 to 4 yields null, which the
       * parse constructor turns into an unknown field rather than an error.
       */
      public static ResponseType valueOf(int value) {
        switch (value) {
          case 0: return RESPONSE_RETURN;
          case 1: return RESPONSE_HEARTBEAT;
          case 2: return RESPONSE_NODETASKSTATUS;
          case 3: return RESPONSE_ASKFOR_SESSIONID;
          case 4: return RESPONSE_NODE_OFFLINE;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<ResponseType>
          internalGetValueMap() {
        // Lets library code map numbers to constants through the same valueOf switch.
        return internalValueMap;
      }
      private static Internal.EnumLiteMap<ResponseType>
          internalValueMap =
            new Internal.EnumLiteMap<ResponseType>() {
              public ResponseType findValueByNumber(int number) {
                return ResponseType.valueOf(number);
              }
            };

      /**
       * Looks up by index, the position in the descriptor's value list, not by wire number; here
       * both coincide.
       */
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
        // Takes the first enum type nested in ExecutionResponse, so this relies on ResponseType
        // being declared there first.
        return ExecutionResponse.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached result of values() in declaration order, so valueOf(descriptor) indexes it without
       * the array copy that values() makes on each call.
       */
      private static final ResponseType[] VALUES = values();

      public static ResponseType valueOf(
          Descriptors.EnumValueDescriptor desc) {
        // Rejects value descriptors that belong to any other enum type. A valid descriptor with
        // index 2 returns RESPONSE_NODETASKSTATUS.
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }

      private final int index;
      private final int value;

      private ResponseType(int index, int value) {
        this.index = index;
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:ExecutionResponse.ResponseType)
    }

    /**
     * Presence mask: 0x1 responseType, 0x2 heartBeat, 0x4 nodeTaskStatus, 0x8 nodeId. A field
     * whose bit is clear still holds its default value.
     */
    private int bitField0_;
    // required .ExecutionResponse.ResponseType responseType = 1;
    public static final int RESPONSETYPE_FIELD_NUMBER = 1;
    private ResponseType responseType_;
    /**
     * <code>required .ExecutionResponse.ResponseType responseType = 1;</code>
     */
    public boolean hasResponseType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required .ExecutionResponse.ResponseType responseType = 1;</code>
     */
    public ResponseType getResponseType() {
      // Returns RESPONSE_RETURN when the field is absent, so only hasResponseType can tell an
      // absent field from an explicit zero.
      return responseType_;
    }

    // optional .HeartBeat heartBeat = 2;
    public static final int HEARTBEAT_FIELD_NUMBER = 2;
    private HeartBeat heartBeat_;
    /**
     * <code>optional .HeartBeat heartBeat = 2;</code>
     */
    public boolean hasHeartBeat() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional .HeartBeat heartBeat = 2;</code>
     */
    public HeartBeat getHeartBeat() {
      // Returns the empty default HeartBeat when the field is absent, never null.
      return heartBeat_;
    }
    /**
     * <code>optional .HeartBeat heartBeat = 2;</code>
     */
    public HeartBeatOrBuilder getHeartBeatOrBuilder() {
      // In a built message the stored value is already an immutable HeartBeat, so it serves as its
      // own read-only view.
      return heartBeat_;
    }

    // optional .NodeTaskStatus nodeTaskStatus = 3;
    public static final int NODETASKSTATUS_FIELD_NUMBER = 3;
    private NodeTaskStatus nodeTaskStatus_;
    /**
     * <code>optional .NodeTaskStatus nodeTaskStatus = 3;</code>
     */
    public boolean hasNodeTaskStatus() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional .NodeTaskStatus nodeTaskStatus = 3;</code>
     */
    public NodeTaskStatus getNodeTaskStatus() {
      // Returns the default NodeTaskStatus, not null, when the field is absent.
      return nodeTaskStatus_;
    }
    /**
     * <code>optional .NodeTaskStatus nodeTaskStatus = 3;</code>
     */
    public NodeTaskStatusOrBuilder getNodeTaskStatusOrBuilder() {
      return nodeTaskStatus_;
    }

    // optional .NodeID nodeId = 4;
    public static final int NODEID_FIELD_NUMBER = 4;
    private IDPro.NodeID nodeId_;
    /**
     * <code>optional .NodeID nodeId = 4;</code>
     */
    public boolean hasNodeId() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional .NodeID nodeId = 4;</code>
     */
    public IDPro.NodeID getNodeId() {
      // Returns the default NodeID, not null, when the field is absent.
      return nodeId_;
    }
    /**
     * <code>optional .NodeID nodeId = 4;</code>
     */
    public IDPro.NodeIDOrBuilder getNodeIdOrBuilder() {
      return nodeId_;
    }

    /**
     * Sets each field to its default. It is called before parsing and for the default instance,
     * and it leaves bitField0_ alone, so every field still reads as absent.
     */
    private void initFields() {
      responseType_ = ResponseType.RESPONSE_RETURN;
      heartBeat_ = HeartBeat.getDefaultInstance();
      nodeTaskStatus_ = NodeTaskStatus.getDefaultInstance();
      nodeId_ = IDPro.NodeID.getDefaultInstance();
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true. Caching
     * holds because a built message has no setters.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // responseType is the only required field. The three message fields are optional, but when
      // present each must be complete by its own rules.
      if (!hasResponseType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // For example, a present heartBeat that lacks activeTaskCount makes the whole response
      // incomplete even though responseType is set.
      if (hasHeartBeat()) {
        if (!getHeartBeat().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasNodeTaskStatus()) {
        if (!getNodeTaskStatus().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasNodeId()) {
        if (!getNodeId().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes and caches the size of this message and, through computeMessageSize, of each
      // nested message first. writeMessage needs each nested size for its length prefix, and the
      // cached values are then reused.
      getSerializedSize();
      // Fields are written in field-number order and only when their presence bit is set, so
      // absent fields cost no bytes.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, responseType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, heartBeat_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, nodeTaskStatus_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, nodeId_);
      }
      // Unknown fields, including unrecognised enum numbers kept during parsing, are written after
      // the known fields.
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Result is cached after the first call. For example, responseType RESPONSE_HEARTBEAT alone
     * gives 2 bytes: a one-byte tag 8 and a one-byte varint 1.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeEnumSize(1, responseType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // computeMessageSize adds the tag, the varint length prefix and the nested size, so a
        // 10-byte heartBeat costs 1 + 1 + 10 = 12 bytes.
        size += CodedOutputStream
          .computeMessageSize(2, heartBeat_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeMessageSize(3, nodeTaskStatus_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeMessageSize(4, nodeId_);
      }
      size += getUnknownFields().getSerializedSize();
      // Never reset, which holds because built messages have no setters.
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization writes whatever replacement object the superclass supplies, not these
      // fields directly.
      return super.writeReplace();
    }

    public static ExecutionResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Parses a complete buffer and throws if required fields are missing; the overloads below
      // differ only in input type and in taking an extension registry.
      return PARSER.parseFrom(data);
    }
    public static ExecutionResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ExecutionResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ExecutionResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ExecutionResponse parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ExecutionResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ExecutionResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length prefix and then only that many bytes, so several messages can be
      // read one after another from one stream; returns null when the stream is already at its
      // end.
      return PARSER.parseDelimitedFrom(input);
    }
    public static ExecutionResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ExecutionResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      // Reads until the stream's end or its current limit; the caller keeps ownership of the
      // stream.
      return PARSER.parseFrom(input);
    }
    public static ExecutionResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Fresh builder with every field absent and at its default.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ExecutionResponse prototype) {
      // Starts from the prototype's set fields and unknown fields through the type-specific
      // mergeFrom.
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Editing the returned builder never changes this message.
     */
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Builder tied to a parent builder, so edits made to this nested message notify the parent;
      // the library uses this when a containing builder edits the field in place.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code ExecutionResponse}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements ExecutionResponseOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return ExecutionResponsePro.internal_static_ExecutionResponse_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Same table as the message's, bound to Builder.class so reflection calls land on the
        // builder's setters.
        return ExecutionResponsePro.internal_static_ExecutionResponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ExecutionResponse.class, Builder.class);
      }

      // Construct using com.ralrerix.bde.response.ExecutionResponsePro.ExecutionResponse.newBuilder()
      private Builder() {
        // Builder with no parent; nothing is notified when it changes.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // The parent receives change notifications from this nested builder through onChanged.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library's alwaysUseFieldBuilders flag is set, all three nested field builders
        // are created up front instead of on first use.
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getHeartBeatFieldBuilder();
          getNodeTaskStatusFieldBuilder();
          getNodeIdFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets each field to its default and clears all four presence bits. A nested field already
       * owned by a SingleFieldBuilder is cleared through it, so any child builder handed out
       * earlier stays attached.
       */
      public Builder clear() {
        super.clear();
        responseType_ = ResponseType.RESPONSE_RETURN;
        bitField0_ = (bitField0_ & ~0x00000001);
        if (heartBeatBuilder_ == null) {
          heartBeat_ = HeartBeat.getDefaultInstance();
        } else {
          heartBeatBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (nodeTaskStatusBuilder_ == null) {
          nodeTaskStatus_ = NodeTaskStatus.getDefaultInstance();
        } else {
          nodeTaskStatusBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        if (nodeIdBuilder_ == null) {
          nodeId_ = IDPro.NodeID.getDefaultInstance();
        } else {
          nodeIdBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public Builder clone() {
        // Copies through buildPartial, so it also works while required fields are missing; the
        // copy shares no field builders with this one.
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return ExecutionResponsePro.internal_static_ExecutionResponse_descriptor;
      }

      public ExecutionResponse getDefaultInstanceForType() {
        return ExecutionResponse.getDefaultInstance();
      }

      public ExecutionResponse build() {
        ExecutionResponse result = buildPartial();
        // Throws UninitializedMessageException when responseType is unset or a present nested
        // message is incomplete; buildPartial skips this check.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ExecutionResponse buildPartial() {
        ExecutionResponse result = new ExecutionResponse(this);
        // Presence bits are copied one by one into a fresh mask, while values are copied whatever
        // their bit, since an absent field holds its default anyway.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.responseType_ = responseType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        // When a field builder exists it owns the current value, so the nested message is built
        // from it; otherwise the plain field holds the value.
        if (heartBeatBuilder_ == null) {
          result.heartBeat_ = heartBeat_;
        } else {
          result.heartBeat_ = heartBeatBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        if (nodeTaskStatusBuilder_ == null) {
          result.nodeTaskStatus_ = nodeTaskStatus_;
        } else {
          result.nodeTaskStatus_ = nodeTaskStatusBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        if (nodeIdBuilder_ == null) {
          result.nodeId_ = nodeId_;
        } else {
          result.nodeId_ = nodeIdBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        // Library hook that marks this builder clean now that a message has been produced from it.
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        // Same-type messages take the field-by-field path; any other Message goes through the
        // superclass's reflection-based merge, which matches fields by descriptor.
        if (other instanceof ExecutionResponse) {
          return mergeFrom((ExecutionResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(ExecutionResponse other) {
        // The identity check makes merging the default instance a no-op. Set scalar and enum
        // fields in other overwrite this builder's, while set message fields merge recursively.
        // For example, a heartBeat carrying only pendingTaskCount updates that count and keeps
        // this builder's sessionId.
        if (other == ExecutionResponse.getDefaultInstance()) return this;
        if (other.hasResponseType()) {
          setResponseType(other.getResponseType());
        }
        if (other.hasHeartBeat()) {
          mergeHeartBeat(other.getHeartBeat());
        }
        if (other.hasNodeTaskStatus()) {
          mergeNodeTaskStatus(other.getNodeTaskStatus());
        }
        if (other.hasNodeId()) {
          mergeNodeId(other.getNodeId());
        }
        // Unknown fields from other are added to this builder's own, not substituted for them.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        // Same checks as the message version but not cached, because a builder can still change.
        if (!hasResponseType()) {
          
          return false;
        }
        if (hasHeartBeat()) {
          if (!getHeartBeat().isInitialized()) {
            
            return false;
          }
        }
        if (hasNodeTaskStatus()) {
          if (!getNodeTaskStatus().isInitialized()) {
            
            return false;
          }
        }
        if (hasNodeId()) {
          if (!getNodeId().isInitialized()) {
            
            return false;
          }
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // Parses a whole message and merges it in. On a parse error the finally block still merges
        // the partly read message before the exception propagates, so the builder keeps what was
        // decoded.
        ExecutionResponse parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The unfinished message comes from setUnfinishedMessage in the parse constructor.
          parsedMessage = (ExecutionResponse) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message's mask: 0x1 responseType, 0x2 heartBeat, 0x4
       * nodeTaskStatus, 0x8 nodeId.
       */
      private int bitField0_;

      // required .ExecutionResponse.ResponseType responseType = 1;
      private ResponseType responseType_ = ResponseType.RESPONSE_RETURN;
      /**
       * <code>required .ExecutionResponse.ResponseType responseType = 1;</code>
       */
      public boolean hasResponseType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required .ExecutionResponse.ResponseType responseType = 1;</code>
       */
      public ResponseType getResponseType() {
        return responseType_;
      }
      /**
       * <code>required .ExecutionResponse.ResponseType responseType = 1;</code>
       */
      public Builder setResponseType(ResponseType value) {
        // Null is rejected; an absent value is expressed with clearResponseType, not with null.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        responseType_ = value;
        // Notifies a parent builder, if there is one, that this builder changed.
        onChanged();
        return this;
      }
      /**
       * <code>required .ExecutionResponse.ResponseType responseType = 1;</code>
       */
      public Builder clearResponseType() {
        // Clears the bit and restores RESPONSE_RETURN, which is also what getResponseType returns
        // for an absent field.
        bitField0_ = (bitField0_ & ~0x00000001);
        responseType_ = ResponseType.RESPONSE_RETURN;
        onChanged();
        return this;
      }

      // optional .HeartBeat heartBeat = 2;
      private HeartBeat heartBeat_ = HeartBeat.getDefaultInstance();
      /**
       * Created lazily by getHeartBeatFieldBuilder. Once it exists it owns the value and
       * heartBeat_ is set to null, so every accessor below checks it first.
       */
      private SingleFieldBuilder<
          HeartBeat, HeartBeat.Builder, HeartBeatOrBuilder> heartBeatBuilder_;
      /**
       * <code>optional .HeartBeat heartBeat = 2;</code>
       */
      public boolean hasHeartBeat() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional .HeartBeat heartBeat = 2;</code>
       */
      public HeartBeat getHeartBeat() {
        // Reads from whichever holder currently owns the value; the field builder's getMessage
        // builds its current state.
        if (heartBeatBuilder_ == null) {
          return heartBeat_;
        } else {
          return heartBeatBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .HeartBeat heartBeat = 2;</code>
       */
      public Builder setHeartBeat(HeartBeat value) {
        // On the plain-field path a null value is refused before anything changes; either way the
        // presence bit is then set.
        if (heartBeatBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          heartBeat_ = value;
          onChanged();
        } else {
          heartBeatBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .HeartBeat heartBeat = 2;</code>
       */
      public Builder setHeartBeat(
          HeartBeat.Builder builderForValue) {
        if (heartBeatBuilder_ == null) {
          // Builds the given builder at once, so later changes to that builder do not reach this
          // one; build throws if it lacks required fields.
          heartBeat_ = builderForValue.build();
          onChanged();
        } else {
          heartBeatBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .HeartBeat heartBeat = 2;</code>
       */
      public Builder mergeHeartBeat(HeartBeat value) {
        // Merges into the existing value only when the field is present and not the shared default
        // instance; otherwise the incoming message is stored as is. For example, merging into an
        // unset field simply keeps value.
        if (heartBeatBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              heartBeat_ != HeartBeat.getDefaultInstance()) {
            heartBeat_ =
              HeartBeat.newBuilder(heartBeat_).mergeFrom(value).buildPartial();
          } else {
            heartBeat_ = value;
          }
          onChanged();
        } else {
          heartBeatBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>optional .HeartBeat heartBeat = 2;</code>
       */
      public Builder clearHeartBeat() {
        // Clears through the field builder when one exists, so builders handed out earlier are
        // reset rather than detached.
        if (heartBeatBuilder_ == null) {
          heartBeat_ = HeartBeat.getDefaultInstance();
          onChanged();
        } else {
          heartBeatBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>optional .HeartBeat heartBeat = 2;</code>
       */
      public HeartBeat.Builder getHeartBeatBuilder() {
        // The field is marked present before any edits, so just asking for the nested builder
        // makes hasHeartBeat true, and the field is written even if nothing is changed.
        bitField0_ |= 0x00000002;
        onChanged();
        return getHeartBeatFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .HeartBeat heartBeat = 2;</code>
       */
      public HeartBeatOrBuilder getHeartBeatOrBuilder() {
        // Gives a live read view: while a field builder exists, reads see pending edits without
        // building a message.
        if (heartBeatBuilder_ != null) {
          return heartBeatBuilder_.getMessageOrBuilder();
        } else {
          return heartBeat_;
        }
      }
      /**
       * <code>optional .HeartBeat heartBeat = 2;</code>
       */
      private SingleFieldBuilder<
          HeartBeat, HeartBeat.Builder, HeartBeatOrBuilder>
          getHeartBeatFieldBuilder() {
        // Moves the current value into a new SingleFieldBuilder with this builder as parent and
        // with its current clean state.
        if (heartBeatBuilder_ == null) {
          heartBeatBuilder_ = new SingleFieldBuilder<
              HeartBeat, HeartBeat.Builder, HeartBeatOrBuilder>(
                  heartBeat_,
                  getParentForChildren(),
                  isClean());
          // Nulled so the field builder is the single owner of the value from now on.
          heartBeat_ = null;
        }
        return heartBeatBuilder_;
      }

      // optional .NodeTaskStatus nodeTaskStatus = 3;
      private NodeTaskStatus nodeTaskStatus_ = NodeTaskStatus.getDefaultInstance();
      /**
       * Same lazy ownership rule as heartBeatBuilder_, applied to nodeTaskStatus.
       */
      private SingleFieldBuilder<
          NodeTaskStatus, NodeTaskStatus.Builder, NodeTaskStatusOrBuilder> nodeTaskStatusBuilder_;
      /**
       * <code>optional .NodeTaskStatus nodeTaskStatus = 3;</code>
       */
      public boolean hasNodeTaskStatus() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional .NodeTaskStatus nodeTaskStatus = 3;</code>
       */
      public NodeTaskStatus getNodeTaskStatus() {
        if (nodeTaskStatusBuilder_ == null) {
          return nodeTaskStatus_;
        } else {
          return nodeTaskStatusBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .NodeTaskStatus nodeTaskStatus = 3;</code>
       */
      public Builder setNodeTaskStatus(NodeTaskStatus value) {
        // Stores the value directly or passes it to the field builder; either way bit 0x4 is set.
        if (nodeTaskStatusBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          nodeTaskStatus_ = value;
          onChanged();
        } else {
          nodeTaskStatusBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .NodeTaskStatus nodeTaskStatus = 3;</code>
       */
      public Builder setNodeTaskStatus(
          NodeTaskStatus.Builder builderForValue) {
        if (nodeTaskStatusBuilder_ == null) {
          // Builds the given builder now; later edits to it are not seen here.
          nodeTaskStatus_ = builderForValue.build();
          onChanged();
        } else {
          nodeTaskStatusBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .NodeTaskStatus nodeTaskStatus = 3;</code>
       */
      public Builder mergeNodeTaskStatus(NodeTaskStatus value) {
        // Same rule as mergeHeartBeat: merge into a present, non-default value, otherwise replace
        // it.
        if (nodeTaskStatusBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004) &&
              nodeTaskStatus_ != NodeTaskStatus.getDefaultInstance()) {
            nodeTaskStatus_ =
              NodeTaskStatus.newBuilder(nodeTaskStatus_).mergeFrom(value).buildPartial();
          } else {
            nodeTaskStatus_ = value;
          }
          onChanged();
        } else {
          nodeTaskStatusBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * <code>optional .NodeTaskStatus nodeTaskStatus = 3;</code>
       */
      public Builder clearNodeTaskStatus() {
        if (nodeTaskStatusBuilder_ == null) {
          nodeTaskStatus_ = NodeTaskStatus.getDefaultInstance();
          onChanged();
        } else {
          nodeTaskStatusBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      /**
       * <code>optional .NodeTaskStatus nodeTaskStatus = 3;</code>
       */
      public NodeTaskStatus.Builder getNodeTaskStatusBuilder() {
        // Marks nodeTaskStatus present even if the returned builder is never edited.
        bitField0_ |= 0x00000004;
        onChanged();
        return getNodeTaskStatusFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .NodeTaskStatus nodeTaskStatus = 3;</code>
       */
      public NodeTaskStatusOrBuilder getNodeTaskStatusOrBuilder() {
        if (nodeTaskStatusBuilder_ != null) {
          return nodeTaskStatusBuilder_.getMessageOrBuilder();
        } else {
          return nodeTaskStatus_;
        }
      }
      /**
       * <code>optional .NodeTaskStatus nodeTaskStatus = 3;</code>
       */
      private SingleFieldBuilder<
          NodeTaskStatus, NodeTaskStatus.Builder, NodeTaskStatusOrBuilder>
          getNodeTaskStatusFieldBuilder() {
        if (nodeTaskStatusBuilder_ == null) {
          // Hands the current value over to the new field builder, which then owns it.
          nodeTaskStatusBuilder_ = new SingleFieldBuilder<
              NodeTaskStatus, NodeTaskStatus.Builder, NodeTaskStatusOrBuilder>(
                  nodeTaskStatus_,
                  getParentForChildren(),
                  isClean());
          // Nulled so that only the field builder holds the value.
          nodeTaskStatus_ = null;
        }
        return nodeTaskStatusBuilder_;
      }

      // optional .NodeID nodeId = 4;
      private IDPro.NodeID nodeId_ = IDPro.NodeID.getDefaultInstance();
      /**
       * Same lazy ownership rule as the other nested field builders, applied to nodeId.
       */
      private SingleFieldBuilder<
          IDPro.NodeID, IDPro.NodeID.Builder, IDPro.NodeIDOrBuilder> nodeIdBuilder_;
      /**
       * <code>optional .NodeID nodeId = 4;</code>
       */
      public boolean hasNodeId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional .NodeID nodeId = 4;</code>
       */
      public IDPro.NodeID getNodeId() {
        if (nodeIdBuilder_ == null) {
          return nodeId_;
        } else {
          return nodeIdBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .NodeID nodeId = 4;</code>
       */
      public Builder setNodeId(IDPro.NodeID value) {
        // Stores the value directly or passes it to the field builder; either way bit 0x8 is set.
        if (nodeIdBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          nodeId_ = value;
          onChanged();
        } else {
          nodeIdBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .NodeID nodeId = 4;</code>
       */
      public Builder setNodeId(
          IDPro.NodeID.Builder builderForValue) {
        if (nodeIdBuilder_ == null) {
          nodeId_ = builderForValue.build();
          onChanged();
        } else {
          nodeIdBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .NodeID nodeId = 4;</code>
       */
      public Builder mergeNodeId(IDPro.NodeID value) {
        // Merges into a present, non-default NodeID, otherwise replaces it.
        if (nodeIdBuilder_ == null) {
          if (((bitField0_ & 0x00000008) == 0x00000008) &&
              nodeId_ != IDPro.NodeID.getDefaultInstance()) {
            nodeId_ =
              IDPro.NodeID.newBuilder(nodeId_).mergeFrom(value).buildPartial();
          } else {
            nodeId_ = value;
          }
          onChanged();
        } else {
          nodeIdBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * <code>optional .NodeID nodeId = 4;</code>
       */
      public Builder clearNodeId() {
        if (nodeIdBuilder_ == null) {
          nodeId_ = IDPro.NodeID.getDefaultInstance();
          onChanged();
        } else {
          nodeIdBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      /**
       * <code>optional .NodeID nodeId = 4;</code>
       */
      public IDPro.NodeID.Builder getNodeIdBuilder() {
        // Marks nodeId present before returning the nested builder.
        bitField0_ |= 0x00000008;
        onChanged();
        return getNodeIdFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .NodeID nodeId = 4;</code>
       */
      public IDPro.NodeIDOrBuilder getNodeIdOrBuilder() {
        if (nodeIdBuilder_ != null) {
          return nodeIdBuilder_.getMessageOrBuilder();
        } else {
          return nodeId_;
        }
      }
      /**
       * <code>optional .NodeID nodeId = 4;</code>
       */
      private SingleFieldBuilder<
          IDPro.NodeID, IDPro.NodeID.Builder, IDPro.NodeIDOrBuilder>
          getNodeIdFieldBuilder() {
        if (nodeIdBuilder_ == null) {
          // Hands the current value over to the new field builder and then drops the plain
          // reference.
          nodeIdBuilder_ = new SingleFieldBuilder<
              IDPro.NodeID, IDPro.NodeID.Builder, IDPro.NodeIDOrBuilder>(
                  nodeId_,
                  getParentForChildren(),
                  isClean());
          nodeId_ = null;
        }
        return nodeIdBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:ExecutionResponse)
    }

    static {
      // Created through the no-init constructor and then filled by initFields; the static field is
      // final and assigned here only once.
      defaultInstance = new ExecutionResponse(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:ExecutionResponse)
  }

  /**
   * Read-only view shared by ExecutionResponse and its Builder, so code can inspect either one
   * without building.
   */
  public interface ExecutionResponseOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>required .ExecutionResponse.ResponseType responseType = 1;</code>
     */
    boolean hasResponseType();
    /**
     * <code>required .ExecutionResponse.ResponseType responseType = 1;</code>
     */
    ExecutionResponse.ResponseType getResponseType();

    /**
     * <code>optional .HeartBeat heartBeat = 2;</code>
     */
    boolean hasHeartBeat();
    /**
     * <code>optional .HeartBeat heartBeat = 2;</code>
     */
    HeartBeat getHeartBeat();
    /**
     * <code>optional .HeartBeat heartBeat = 2;</code>
     */
    HeartBeatOrBuilder getHeartBeatOrBuilder();

    /**
     * <code>optional .NodeTaskStatus nodeTaskStatus = 3;</code>
     */
    boolean hasNodeTaskStatus();
    /**
     * <code>optional .NodeTaskStatus nodeTaskStatus = 3;</code>
     */
    NodeTaskStatus getNodeTaskStatus();
    /**
     * <code>optional .NodeTaskStatus nodeTaskStatus = 3;</code>
     */
    NodeTaskStatusOrBuilder getNodeTaskStatusOrBuilder();

    /**
     * <code>optional .NodeID nodeId = 4;</code>
     */
    boolean hasNodeId();
    /**
     * <code>optional .NodeID nodeId = 4;</code>
     */
    IDPro.NodeID getNodeId();
    /**
     * <code>optional .NodeID nodeId = 4;</code>
     */
    IDPro.NodeIDOrBuilder getNodeIdOrBuilder();
  }
  /**
   * Protobuf type {@code HeartBeat}
   */
  public static final class HeartBeat extends
      GeneratedMessage
      implements HeartBeatOrBuilder {
    // Use HeartBeat.newBuilder() to construct.
    private HeartBeat(GeneratedMessage.Builder<?> builder) {
      // Field values are copied in by HeartBeat.Builder.buildPartial after this returns.
      super(builder);
      // Keeps unknown fields gathered by the builder so they are written again.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance, whose fields initFields then fills.
     */
    private HeartBeat(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty HeartBeat; returned by ExecutionResponse getters when heartBeat is absent.
     */
    private static final HeartBeat defaultInstance;
    public static HeartBeat getDefaultInstance() {
      return defaultInstance;
    }

    public HeartBeat getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Same tag loop as ExecutionResponse. Tag 10 is field 1 as a length-delimited message (1 << 3
     * | 2); tags 16 and 24 are fields 2 and 3 as varints.
     */
    private HeartBeat(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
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
            // A repeated sessionId in one input is merged into the earlier one, not replaced.
            case 10: {
              IDPro.SessionID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = sessionId_.toBuilder();
              }
              sessionId_ = input.readMessage(IDPro.SessionID.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(sessionId_);
                sessionId_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // A repeated scalar simply overwrites the earlier value, so the last occurrence wins.
            case 16: {
              bitField0_ |= 0x00000002;
              // readInt32 keeps the low 32 bits of the varint, so negative counts written as int32
              // read back unchanged.
              pendingTaskCount_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              activeTaskCount_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly read HeartBeat so a builder can still merge it.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on every exit path so unknown fields read so far are kept.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ExecutionResponsePro.internal_static_HeartBeat_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ExecutionResponsePro.internal_static_HeartBeat_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              HeartBeat.class, HeartBeat.Builder.class);
    }

    /**
     * Shared by all static parse methods; parsePartialFrom skips the required-field check.
     */
    public static Parser<HeartBeat> PARSER =
        new AbstractParser<HeartBeat>() {
      public HeartBeat parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new HeartBeat(input, extensionRegistry);
      }
    };

    @Override
    public Parser<HeartBeat> getParserForType() {
      return PARSER;
    }

    /**
     * Presence mask: 0x1 sessionId, 0x2 pendingTaskCount, 0x4 activeTaskCount.
     */
    private int bitField0_;
    // required .SessionID sessionId = 1;
    public static final int SESSIONID_FIELD_NUMBER = 1;
    private IDPro.SessionID sessionId_;
    /**
     * <code>required .SessionID sessionId = 1;</code>
     */
    public boolean hasSessionId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required .SessionID sessionId = 1;</code>
     */
    public IDPro.SessionID getSessionId() {
      // Returns the default SessionID, not null, when absent.
      return sessionId_;
    }
    /**
     * <code>required .SessionID sessionId = 1;</code>
     */
    public IDPro.SessionIDOrBuilder getSessionIdOrBuilder() {
      return sessionId_;
    }

    // required int32 pendingTaskCount = 2;
    public static final int PENDINGTASKCOUNT_FIELD_NUMBER = 2;
    private int pendingTaskCount_;
    /**
     * <code>required int32 pendingTaskCount = 2;</code>
     */
    public boolean hasPendingTaskCount() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required int32 pendingTaskCount = 2;</code>
     */
    public int getPendingTaskCount() {
      // Returns 0 when absent; only hasPendingTaskCount tells that apart from a real zero.
      return pendingTaskCount_;
    }

    // required int32 activeTaskCount = 3;
    public static final int ACTIVETASKCOUNT_FIELD_NUMBER = 3;
    private int activeTaskCount_;
    /**
     * <code>required int32 activeTaskCount = 3;</code>
     */
    public boolean hasActiveTaskCount() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required int32 activeTaskCount = 3;</code>
     */
    public int getActiveTaskCount() {
      // Returns 0 when absent; check hasActiveTaskCount to tell it from a real zero.
      return activeTaskCount_;
    }

    /**
     * Defaults for parsing and for the default instance; presence bits stay clear.
     */
    private void initFields() {
      sessionId_ = IDPro.SessionID.getDefaultInstance();
      pendingTaskCount_ = 0;
      activeTaskCount_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // All three fields are required. The presence checks run before the nested check, so a
      // missing sessionId fails without inspecting it.
      if (!hasSessionId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasPendingTaskCount()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasActiveTaskCount()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // A present sessionId must also be complete by its own rules.
      if (!getSessionId().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Caches sizes first, so writeMessage for sessionId reuses its memoized length.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, sessionId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, pendingTaskCount_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, activeTaskCount_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Cached after the first call. For example, pendingTaskCount 5 adds 2 bytes (tag 16 plus one
     * value byte), and activeTaskCount 300 adds 3 bytes because 300 needs a two-byte varint. A
     * negative count takes 11 bytes, since int32 is sign-extended to ten varint bytes on the wire.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, sessionId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, pendingTaskCount_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, activeTaskCount_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization uses the replacement object that the superclass supplies.
      return super.writeReplace();
    }

    public static HeartBeat parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Throws if sessionId, pendingTaskCount or activeTaskCount is missing.
      return PARSER.parseFrom(data);
    }
    public static HeartBeat parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static HeartBeat parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static HeartBeat parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static HeartBeat parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static HeartBeat parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static HeartBeat parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads one length-prefixed HeartBeat; returns null when the stream is already at its end.
      return PARSER.parseDelimitedFrom(input);
    }
    public static HeartBeat parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static HeartBeat parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static HeartBeat parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(HeartBeat prototype) {
      // Copies the prototype's set fields and unknown fields into a fresh builder.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Builder whose changes notify the given parent, used when a containing builder edits
      // heartBeat in place.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code HeartBeat}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements HeartBeatOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return ExecutionResponsePro.internal_static_HeartBeat_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ExecutionResponsePro.internal_static_HeartBeat_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                HeartBeat.class, Builder.class);
      }

      // Construct using com.ralrerix.bde.response.ExecutionResponsePro.HeartBeat.newBuilder()
      private Builder() {
        // Standalone builder with no parent to notify.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // sessionId is the only message field here, so it is the only one with a field builder.
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getSessionIdFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Clears all three fields and bits; the counts go back to 0.
       */
      public Builder clear() {
        super.clear();
        if (sessionIdBuilder_ == null) {
          sessionId_ = IDPro.SessionID.getDefaultInstance();
        } else {
          sessionIdBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        pendingTaskCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        activeTaskCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        // Copies via buildPartial, so clone works even when required fields are missing.
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return ExecutionResponsePro.internal_static_HeartBeat_descriptor;
      }

      public HeartBeat getDefaultInstanceForType() {
        return HeartBeat.getDefaultInstance();
      }

      public HeartBeat build() {
        HeartBeat result = buildPartial();
        // Fails unless all three required fields are set and sessionId is itself complete.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public HeartBeat buildPartial() {
        HeartBeat result = new HeartBeat(this);
        // Bits are copied one by one, and values are copied whatever their bit.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // Builds sessionId from the field builder when one owns it.
        if (sessionIdBuilder_ == null) {
          result.sessionId_ = sessionId_;
        } else {
          result.sessionId_ = sessionIdBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.pendingTaskCount_ = pendingTaskCount_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.activeTaskCount_ = activeTaskCount_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        // Same-type messages merge field by field; others go through reflection in the superclass.
        if (other instanceof HeartBeat) {
          return mergeFrom((HeartBeat)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(HeartBeat other) {
        // sessionId merges recursively, while the two counts are replaced when set in other, not
        // added: merging pendingTaskCount 3 into a builder holding 7 leaves 3.
        if (other == HeartBeat.getDefaultInstance()) return this;
        if (other.hasSessionId()) {
          mergeSessionId(other.getSessionId());
        }
        if (other.hasPendingTaskCount()) {
          setPendingTaskCount(other.getPendingTaskCount());
        }
        if (other.hasActiveTaskCount()) {
          setActiveTaskCount(other.getActiveTaskCount());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        // Uncached, since the builder can still change.
        if (!hasSessionId()) {
          
          return false;
        }
        if (!hasPendingTaskCount()) {
          
          return false;
        }
        if (!hasActiveTaskCount()) {
          
          return false;
        }
        if (!getSessionId().isInitialized()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A partly read HeartBeat is still merged by the finally block before the error
        // propagates.
        HeartBeat parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (HeartBeat) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // required .SessionID sessionId = 1;
      private IDPro.SessionID sessionId_ = IDPro.SessionID.getDefaultInstance();
      /**
       * Lazily created owner of sessionId; while it exists, sessionId_ is null.
       */
      private SingleFieldBuilder<
          IDPro.SessionID, IDPro.SessionID.Builder, IDPro.SessionIDOrBuilder> sessionIdBuilder_;
      /**
       * <code>required .SessionID sessionId = 1;</code>
       */
      public boolean hasSessionId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required .SessionID sessionId = 1;</code>
       */
      public IDPro.SessionID getSessionId() {
        if (sessionIdBuilder_ == null) {
          return sessionId_;
        } else {
          return sessionIdBuilder_.getMessage();
        }
      }
      /**
       * <code>required .SessionID sessionId = 1;</code>
       */
      public Builder setSessionId(IDPro.SessionID value) {
        // Null is refused on the plain-field path; bit 0x1 is set either way.
        if (sessionIdBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          sessionId_ = value;
          onChanged();
        } else {
          sessionIdBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .SessionID sessionId = 1;</code>
       */
      public Builder setSessionId(
          IDPro.SessionID.Builder builderForValue) {
        if (sessionIdBuilder_ == null) {
          // Builds the given builder now, throwing if it is incomplete.
          sessionId_ = builderForValue.build();
          onChanged();
        } else {
          sessionIdBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .SessionID sessionId = 1;</code>
       */
      public Builder mergeSessionId(IDPro.SessionID value) {
        if (sessionIdBuilder_ == null) {
          // Merges into a present, non-default SessionID, otherwise stores value as is.
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              sessionId_ != IDPro.SessionID.getDefaultInstance()) {
            sessionId_ =
              IDPro.SessionID.newBuilder(sessionId_).mergeFrom(value).buildPartial();
          } else {
            sessionId_ = value;
          }
          onChanged();
        } else {
          sessionIdBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>required .SessionID sessionId = 1;</code>
       */
      public Builder clearSessionId() {
        if (sessionIdBuilder_ == null) {
          sessionId_ = IDPro.SessionID.getDefaultInstance();
          onChanged();
        } else {
          sessionIdBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>required .SessionID sessionId = 1;</code>
       */
      public IDPro.SessionID.Builder getSessionIdBuilder() {
        // Marks sessionId present as soon as the nested builder is requested.
        bitField0_ |= 0x00000001;
        onChanged();
        return getSessionIdFieldBuilder().getBuilder();
      }
      /**
       * <code>required .SessionID sessionId = 1;</code>
       */
      public IDPro.SessionIDOrBuilder getSessionIdOrBuilder() {
        if (sessionIdBuilder_ != null) {
          return sessionIdBuilder_.getMessageOrBuilder();
        } else {
          return sessionId_;
        }
      }
      /**
       * <code>required .SessionID sessionId = 1;</code>
       */
      private SingleFieldBuilder<
          IDPro.SessionID, IDPro.SessionID.Builder, IDPro.SessionIDOrBuilder>
          getSessionIdFieldBuilder() {
        if (sessionIdBuilder_ == null) {
          // Hands the current SessionID to the new field builder, which owns it from then on.
          sessionIdBuilder_ = new SingleFieldBuilder<
              IDPro.SessionID, IDPro.SessionID.Builder, IDPro.SessionIDOrBuilder>(
                  sessionId_,
                  getParentForChildren(),
                  isClean());
          sessionId_ = null;
        }
        return sessionIdBuilder_;
      }

      // required int32 pendingTaskCount = 2;
      private int pendingTaskCount_ ;
      /**
       * <code>required int32 pendingTaskCount = 2;</code>
       */
      public boolean hasPendingTaskCount() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required int32 pendingTaskCount = 2;</code>
       */
      public int getPendingTaskCount() {
        return pendingTaskCount_;
      }
      /**
       * <code>required int32 pendingTaskCount = 2;</code>
       */
      public Builder setPendingTaskCount(int value) {
        // Any int is accepted, including negatives; setting 0 still marks the field present,
        // unlike clearPendingTaskCount.
        bitField0_ |= 0x00000002;
        pendingTaskCount_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int32 pendingTaskCount = 2;</code>
       */
      public Builder clearPendingTaskCount() {
        // Clears the bit and resets to 0, which is also what the getter returns when absent.
        bitField0_ = (bitField0_ & ~0x00000002);
        pendingTaskCount_ = 0;
        onChanged();
        return this;
      }

      // required int32 activeTaskCount = 3;
      private int activeTaskCount_ ;
      /**
       * <code>required int32 activeTaskCount = 3;</code>
       */
      public boolean hasActiveTaskCount() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>required int32 activeTaskCount = 3;</code>
       */
      public int getActiveTaskCount() {
        return activeTaskCount_;
      }
      /**
       * <code>required int32 activeTaskCount = 3;</code>
       */
      public Builder setActiveTaskCount(int value) {
        // Setting a value, even 0, marks the field present; only clearActiveTaskCount makes it
        // absent again.
        bitField0_ |= 0x00000004;
        activeTaskCount_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int32 activeTaskCount = 3;</code>
       */
      public Builder clearActiveTaskCount() {
        bitField0_ = (bitField0_ & ~0x00000004);
        activeTaskCount_ = 0;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:HeartBeat)
    }

    static {
      // Default instance built once through the no-init constructor.
      defaultInstance = new HeartBeat(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:HeartBeat)
  }

  /**
   * Read-only view shared by HeartBeat and its Builder.
   */
  public interface HeartBeatOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>required .SessionID sessionId = 1;</code>
     */
    boolean hasSessionId();
    /**
     * <code>required .SessionID sessionId = 1;</code>
     */
    IDPro.SessionID getSessionId();
    /**
     * <code>required .SessionID sessionId = 1;</code>
     */
    IDPro.SessionIDOrBuilder getSessionIdOrBuilder();

    /**
     * <code>required int32 pendingTaskCount = 2;</code>
     */
    boolean hasPendingTaskCount();
    /**
     * <code>required int32 pendingTaskCount = 2;</code>
     */
    int getPendingTaskCount();

    /**
     * <code>required int32 activeTaskCount = 3;</code>
     */
    boolean hasActiveTaskCount();
    /**
     * <code>required int32 activeTaskCount = 3;</code>
     */
    int getActiveTaskCount();
  }
  /**
   * Protobuf type {@code NodeTaskStatus}
   */
  public static final class NodeTaskStatus extends
      GeneratedMessage
      implements NodeTaskStatusOrBuilder {
    // Use NodeTaskStatus.newBuilder() to construct.
    private NodeTaskStatus(GeneratedMessage.Builder<?> builder) {
      // Values are filled in afterwards by NodeTaskStatus.Builder.buildPartial.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance.
     */
    private NodeTaskStatus(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final NodeTaskStatus defaultInstance;
    public static NodeTaskStatus getDefaultInstance() {
      return defaultInstance;
    }

    public NodeTaskStatus getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads 13 known fields by tag; every other tag goes to unknownFields, as in the other
     * messages.
     */
    private NodeTaskStatus(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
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
            // Tag 8 is field 1, taskId, as a varint.
            case 8: {
              bitField0_ |= 0x00000001;
              taskId_ = input.readInt32();
              break;
            }
            // Tag 18 is field 2, sessionId; a repeat is merged into the earlier value.
            case 18: {
              IDPro.SessionID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = sessionId_.toBuilder();
              }
              sessionId_ = input.readMessage(IDPro.SessionID.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(sessionId_);
                sessionId_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Tag 24 is field 3, status. A number with no Status constant is kept in unknownFields
            // under field 3, leaving hasStatus false.
            case 24: {
              int rawValue = input.readEnum();
              Status value = Status.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(3, rawValue);
              } else {
                bitField0_ |= 0x00000004;
                status_ = value;
              }
              break;
            }
            // Tags 32, 40 and 48 are fields 4 to 6, read as 64-bit varints.
            case 32: {
              bitField0_ |= 0x00000008;
              queuedAt_ = input.readInt64();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              startAt_ = input.readInt64();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              endAt_ = input.readInt64();
              break;
            }
            // Tag 58 is field 7 as length-delimited data (7 << 3 | 2). The bytes are stored
            // without any UTF-8 check; getError decodes them on first use.
            case 58: {
              bitField0_ |= 0x00000040;
              error_ = input.readBytes();
              break;
            }
            // Tags 64, 72 and 80 are fields 8 to 10, the int32 split counts.
            case 64: {
              bitField0_ |= 0x00000080;
              completedSplit_ = input.readInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              failedSplit_ = input.readInt32();
              break;
            }
            case 80: {
              bitField0_ |= 0x00000200;
              cancelledSplit_ = input.readInt32();
              break;
            }
            // Fields 20 to 22 use tags 160, 168 and 176 (20 << 3 = 160); being at least 128, each
            // tag takes two varint bytes.
            case 160: {
              bitField0_ |= 0x00000400;
              readTimeMillis_ = input.readInt64();
              break;
            }
            case 168: {
              bitField0_ |= 0x00000800;
              calcTimeMillis_ = input.readInt64();
              break;
            }
            case 176: {
              bitField0_ |= 0x00001000;
              writeTimeMillis_ = input.readInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partial NodeTaskStatus for builders that merge after a failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Always runs, so unknown fields read before any error are kept.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ExecutionResponsePro.internal_static_NodeTaskStatus_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ExecutionResponsePro.internal_static_NodeTaskStatus_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              NodeTaskStatus.class, NodeTaskStatus.Builder.class);
    }

    /**
     * Shared parser; parsePartialFrom skips the required-field check.
     */
    public static Parser<NodeTaskStatus> PARSER =
        new AbstractParser<NodeTaskStatus>() {
      public NodeTaskStatus parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new NodeTaskStatus(input, extensionRegistry);
      }
    };

    @Override
    public Parser<NodeTaskStatus> getParserForType() {
      return PARSER;
    }

    /**
     * Protobuf enum {@code NodeTaskStatus.Status}
     */
    public enum Status
        implements ProtocolMessageEnum {
      /**
       * <code>NOTACCEPTED = 0;</code>
       */
      NOTACCEPTED(0, 0),
      /**
       * <code>INQUEUE = 1;</code>
       */
      INQUEUE(1, 1),
      /**
       * <code>EXECUTING = 2;</code>
       */
      EXECUTING(2, 2),
      /**
       * <code>COMPLETED = 3;</code>
       */
      COMPLETED(3, 3),
      /**
       * <code>CANCELED = 4;</code>
       */
      CANCELED(4, 4),
      /**
       * <code>FAILED = 5;</code>
       */
      FAILED(5, 5),
      /**
       * <code>NOTFOUND = 6;</code>
       */
      NOTFOUND(6, 6),
      /**
       * Seven constants whose wire numbers 0 to 6 equal their indexes.
       */
      ;

      /**
       * <code>NOTACCEPTED = 0;</code>
       */
      public static final int NOTACCEPTED_VALUE = 0;
      /**
       * <code>INQUEUE = 1;</code>
       */
      public static final int INQUEUE_VALUE = 1;
      /**
       * <code>EXECUTING = 2;</code>
       */
      public static final int EXECUTING_VALUE = 2;
      /**
       * <code>COMPLETED = 3;</code>
       */
      public static final int COMPLETED_VALUE = 3;
      /**
       * <code>CANCELED = 4;</code>
       */
      public static final int CANCELED_VALUE = 4;
      /**
       * <code>FAILED = 5;</code>
       */
      public static final int FAILED_VALUE = 5;
      /**
       * <code>NOTFOUND = 6;</code>
       */
      public static final int NOTFOUND_VALUE = 6;


      /**
       * Wire number written for field 3, for example 5 for FAILED.
       */
      public final int getNumber() { return value; }

      /**
       * Any number outside 0 to 6 returns null, which the parse constructor treats as unknown.
       */
      public static Status valueOf(int value) {
        switch (value) {
          case 0: return NOTACCEPTED;
          case 1: return INQUEUE;
          case 2: return EXECUTING;
          case 3: return COMPLETED;
          case 4: return CANCELED;
          case 5: return FAILED;
          case 6: return NOTFOUND;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<Status>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static Internal.EnumLiteMap<Status>
          internalValueMap =
            new Internal.EnumLiteMap<Status>() {
              public Status findValueByNumber(int number) {
                return Status.valueOf(number);
              }
            };

      public final Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        // Looks up by index, which matches the wire number for every constant here.
        return getDescriptor().getValues().get(index);
      }
      public final Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        // First enum nested in NodeTaskStatus, so Status must stay declared there first.
        return NodeTaskStatus.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached values() array for index lookups from descriptors.
       */
      private static final Status[] VALUES = values();

      public static Status valueOf(
          Descriptors.EnumValueDescriptor desc) {
        // Rejects value descriptors from other enum types before indexing VALUES.
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }

      private final int index;
      private final int value;

      private Status(int index, int value) {
        this.index = index;
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:NodeTaskStatus.Status)
    }

    /**
     * Presence mask with 13 bits, from 0x1 for taskId to 0x1000 for writeTimeMillis. Bits follow
     * declaration order, not field number, so field 20 uses 0x400 and field 22 uses 0x1000.
     */
    private int bitField0_;
    // required int32 taskId = 1;
    public static final int TASKID_FIELD_NUMBER = 1;
    private int taskId_;
    /**
     * <code>required int32 taskId = 1;</code>
     */
    public boolean hasTaskId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required int32 taskId = 1;</code>
     */
    public int getTaskId() {
      return taskId_;
    }

    // required .SessionID sessionId = 2;
    public static final int SESSIONID_FIELD_NUMBER = 2;
    private IDPro.SessionID sessionId_;
    /**
     * <code>required .SessionID sessionId = 2;</code>
     */
    public boolean hasSessionId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required .SessionID sessionId = 2;</code>
     */
    public IDPro.SessionID getSessionId() {
      return sessionId_;
    }
    /**
     * <code>required .SessionID sessionId = 2;</code>
     */
    public IDPro.SessionIDOrBuilder getSessionIdOrBuilder() {
      return sessionId_;
    }

    // required .NodeTaskStatus.Status status = 3;
    public static final int STATUS_FIELD_NUMBER = 3;
    private Status status_;
    /**
     * <code>required .NodeTaskStatus.Status status = 3;</code>
     */
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required .NodeTaskStatus.Status status = 3;</code>
     */
    public Status getStatus() {
      // Returns NOTACCEPTED when absent, which is also the enum's zero value, so check hasStatus.
      return status_;
    }

    // optional int64 queuedAt = 4 [default = 0];
    public static final int QUEUEDAT_FIELD_NUMBER = 4;
    private long queuedAt_;
    /**
     * <code>optional int64 queuedAt = 4 [default = 0];</code>
     */
    public boolean hasQueuedAt() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional int64 queuedAt = 4 [default = 0];</code>
     */
    public long getQueuedAt() {
      // Returns 0 when absent; the declared default is also 0.
      return queuedAt_;
    }

    // optional int64 startAt = 5 [default = 0];
    public static final int STARTAT_FIELD_NUMBER = 5;
    private long startAt_;
    /**
     * <code>optional int64 startAt = 5 [default = 0];</code>
     */
    public boolean hasStartAt() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional int64 startAt = 5 [default = 0];</code>
     */
    public long getStartAt() {
      return startAt_;
    }

    // optional int64 endAt = 6 [default = 0];
    public static final int ENDAT_FIELD_NUMBER = 6;
    private long endAt_;
    /**
     * <code>optional int64 endAt = 6 [default = 0];</code>
     */
    public boolean hasEndAt() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional int64 endAt = 6 [default = 0];</code>
     */
    public long getEndAt() {
      return endAt_;
    }

    // optional string error = 7 [default = ""];
    public static final int ERROR_FIELD_NUMBER = 7;
    /**
     * Holds either a String or the ByteString read from the wire; the two getters convert between
     * them lazily and store the converted form.
     */
    private Object error_;
    /**
     * <code>optional string error = 7 [default = ""];</code>
     */
    public boolean hasError() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string error = 7 [default = ""];</code>
     */
    public String getError() {
      // Decodes the bytes as UTF-8 on demand. The String replaces the bytes only when they are
      // valid UTF-8; otherwise each call decodes again, with replacement characters, and the
      // stored bytes stay as read.
      Object ref = error_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          error_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string error = 7 [default = ""];</code>
     */
    public ByteString
        getErrorBytes() {
      // Encodes a String as UTF-8 once and stores the bytes, so writeTo and getSerializedSize
      // reuse them.
      Object ref = error_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        error_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional int32 completedSplit = 8 [default = 0];
    public static final int COMPLETEDSPLIT_FIELD_NUMBER = 8;
    private int completedSplit_;
    /**
     * <code>optional int32 completedSplit = 8 [default = 0];</code>
     */
    public boolean hasCompletedSplit() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional int32 completedSplit = 8 [default = 0];</code>
     */
    public int getCompletedSplit() {
      // Returns 0 when absent, matching the declared default.
      return completedSplit_;
    }

    // optional int32 failedSplit = 9 [default = 0];
    public static final int FAILEDSPLIT_FIELD_NUMBER = 9;
    private int failedSplit_;
    /**
     * <code>optional int32 failedSplit = 9 [default = 0];</code>
     */
    public boolean hasFailedSplit() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional int32 failedSplit = 9 [default = 0];</code>
     */
    public int getFailedSplit() {
      return failedSplit_;
    }

    // optional int32 cancelledSplit = 10 [default = 0];
    public static final int CANCELLEDSPLIT_FIELD_NUMBER = 10;
    private int cancelledSplit_;
    /**
     * <code>optional int32 cancelledSplit = 10 [default = 0];</code>
     */
    public boolean hasCancelledSplit() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional int32 cancelledSplit = 10 [default = 0];</code>
     */
    public int getCancelledSplit() {
      return cancelledSplit_;
    }

    // optional int64 readTimeMillis = 20 [default = 0];
    public static final int READTIMEMILLIS_FIELD_NUMBER = 20;
    private long readTimeMillis_;
    /**
     * <code>optional int64 readTimeMillis = 20 [default = 0];</code>
     */
    public boolean hasReadTimeMillis() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional int64 readTimeMillis = 20 [default = 0];</code>
     */
    public long getReadTimeMillis() {
      // Returns 0 when absent, matching the declared default.
      return readTimeMillis_;
    }

    // optional int64 calcTimeMillis = 21 [default = 0];
    public static final int CALCTIMEMILLIS_FIELD_NUMBER = 21;
    private long calcTimeMillis_;
    /**
     * <code>optional int64 calcTimeMillis = 21 [default = 0];</code>
     */
    public boolean hasCalcTimeMillis() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional int64 calcTimeMillis = 21 [default = 0];</code>
     */
    public long getCalcTimeMillis() {
      return calcTimeMillis_;
    }

    // optional int64 writeTimeMillis = 22 [default = 0];
    public static final int WRITETIMEMILLIS_FIELD_NUMBER = 22;
    private long writeTimeMillis_;
    /**
     * <code>optional int64 writeTimeMillis = 22 [default = 0];</code>
     */
    public boolean hasWriteTimeMillis() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>optional int64 writeTimeMillis = 22 [default = 0];</code>
     */
    public long getWriteTimeMillis() {
      return writeTimeMillis_;
    }

    /**
     * Defaults for parsing and for the default instance: zero numbers, NOTACCEPTED status, default
     * SessionID and an empty error; no bits are set.
     */
    private void initFields() {
      taskId_ = 0;
      sessionId_ = IDPro.SessionID.getDefaultInstance();
      status_ = Status.NOTACCEPTED;
      queuedAt_ = 0L;
      startAt_ = 0L;
      endAt_ = 0L;
      error_ = "";
      completedSplit_ = 0;
      failedSplit_ = 0;
      cancelledSplit_ = 0;
      readTimeMillis_ = 0L;
      calcTimeMillis_ = 0L;
      writeTimeMillis_ = 0L;
    }
    /**
     * Same -1, 0, 1 caching scheme as the other messages.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // taskId, sessionId and status are required; each timing, count and error field is optional.
      if (!hasTaskId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasSessionId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasStatus()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getSessionId().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Caches sizes first, including the nested sessionId size needed for its length prefix.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, taskId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, sessionId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeEnum(3, status_.getNumber());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(4, queuedAt_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt64(5, startAt_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(6, endAt_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        // Writes the byte form of error, encoding a String at most once through getErrorBytes.
        output.writeBytes(7, getErrorBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, completedSplit_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(9, failedSplit_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt32(10, cancelledSplit_);
      }
      // Fields 20 to 22 follow field 10 directly because writing goes by field number and fields
      // 11 to 19 are not declared.
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt64(20, readTimeMillis_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt64(21, calcTimeMillis_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeInt64(22, writeTimeMillis_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * Cached after the first call; only fields whose bit is set add bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, taskId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(2, sessionId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeEnumSize(3, status_.getNumber());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt64Size(4, queuedAt_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt64Size(5, startAt_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt64Size(6, endAt_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        // Uses the stored bytes, so the size matches exactly what writeTo emits.
        size += CodedOutputStream
          .computeBytesSize(7, getErrorBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeInt32Size(8, completedSplit_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeInt32Size(9, failedSplit_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeInt32Size(10, cancelledSplit_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        // For example, readTimeMillis 1500 costs 4 bytes: two for tag 160 and two for the varint
        // 1500.
        size += CodedOutputStream
          .computeInt64Size(20, readTimeMillis_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeInt64Size(21, calcTimeMillis_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeInt64Size(22, writeTimeMillis_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization uses the superclass's replacement object.
      return super.writeReplace();
    }

    public static NodeTaskStatus parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Throws if taskId, sessionId or status is missing or sessionId is incomplete.
      return PARSER.parseFrom(data);
    }
    public static NodeTaskStatus parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static NodeTaskStatus parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static NodeTaskStatus parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static NodeTaskStatus parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static NodeTaskStatus parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static NodeTaskStatus parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads one length-prefixed NodeTaskStatus; returns null when the stream is already at its
      // end.
      return PARSER.parseDelimitedFrom(input);
    }
    public static NodeTaskStatus parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static NodeTaskStatus parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static NodeTaskStatus parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(NodeTaskStatus prototype) {
      // Copies the prototype's set fields, including its raw error object, into a fresh builder.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Builder whose edits notify the given parent, used for in-place editing of nodeTaskStatus.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code NodeTaskStatus}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements NodeTaskStatusOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return ExecutionResponsePro.internal_static_NodeTaskStatus_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ExecutionResponsePro.internal_static_NodeTaskStatus_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                NodeTaskStatus.class, Builder.class);
      }

      // Construct using com.ralrerix.bde.response.ExecutionResponsePro.NodeTaskStatus.newBuilder()
      private Builder() {
        // Standalone builder with no parent.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // sessionId is the only message field, so it is the only field builder created here.
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getSessionIdFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets all 13 fields and clears their bits; error goes back to the empty string.
       */
      public Builder clear() {
        super.clear();
        taskId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        if (sessionIdBuilder_ == null) {
          sessionId_ = IDPro.SessionID.getDefaultInstance();
        } else {
          sessionIdBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        status_ = Status.NOTACCEPTED;
        bitField0_ = (bitField0_ & ~0x00000004);
        queuedAt_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        startAt_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        endAt_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        error_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        completedSplit_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        failedSplit_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        cancelledSplit_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        readTimeMillis_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000400);
        calcTimeMillis_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000800);
        writeTimeMillis_ = 0L;
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
      }

      public Builder clone() {
        // Copies via buildPartial, so it works while required fields are missing.
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return ExecutionResponsePro.internal_static_NodeTaskStatus_descriptor;
      }

      public NodeTaskStatus getDefaultInstanceForType() {
        return NodeTaskStatus.getDefaultInstance();
      }

      public NodeTaskStatus build() {
        NodeTaskStatus result = buildPartial();
        // Fails unless taskId, sessionId and status are set and sessionId is complete.
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public NodeTaskStatus buildPartial() {
        NodeTaskStatus result = new NodeTaskStatus(this);
        // Bits are copied one by one, and values whatever their bit.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.taskId_ = taskId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (sessionIdBuilder_ == null) {
          result.sessionId_ = sessionId_;
        } else {
          result.sessionId_ = sessionIdBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.status_ = status_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.queuedAt_ = queuedAt_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.startAt_ = startAt_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.endAt_ = endAt_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        // error_ is handed over as is, String or ByteString, so the built message may still decode
        // it lazily.
        result.error_ = error_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.completedSplit_ = completedSplit_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.failedSplit_ = failedSplit_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.cancelledSplit_ = cancelledSplit_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.readTimeMillis_ = readTimeMillis_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.calcTimeMillis_ = calcTimeMillis_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.writeTimeMillis_ = writeTimeMillis_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        // Same-type messages merge field by field; other messages go through reflection.
        if (other instanceof NodeTaskStatus) {
          return mergeFrom((NodeTaskStatus)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(NodeTaskStatus other) {
        // Set scalars and status in other overwrite this builder's values, and a set sessionId
        // merges recursively. For example, merging a status of COMPLETED with endAt set leaves
        // taskId and queuedAt untouched.
        if (other == NodeTaskStatus.getDefaultInstance()) return this;
        if (other.hasTaskId()) {
          setTaskId(other.getTaskId());
        }
        if (other.hasSessionId()) {
          mergeSessionId(other.getSessionId());
        }
        if (other.hasStatus()) {
          setStatus(other.getStatus());
        }
        if (other.hasQueuedAt()) {
          setQueuedAt(other.getQueuedAt());
        }
        if (other.hasStartAt()) {
          setStartAt(other.getStartAt());
        }
        if (other.hasEndAt()) {
          setEndAt(other.getEndAt());
        }
        if (other.hasError()) {
          // Copies other's raw error object rather than calling setError, so a ByteString is kept
          // without decoding it.
          bitField0_ |= 0x00000040;
          error_ = other.error_;
          onChanged();
        }
        if (other.hasCompletedSplit()) {
          setCompletedSplit(other.getCompletedSplit());
        }
        if (other.hasFailedSplit()) {
          setFailedSplit(other.getFailedSplit());
        }
        if (other.hasCancelledSplit()) {
          setCancelledSplit(other.getCancelledSplit());
        }
        if (other.hasReadTimeMillis()) {
          setReadTimeMillis(other.getReadTimeMillis());
        }
        if (other.hasCalcTimeMillis()) {
          setCalcTimeMillis(other.getCalcTimeMillis());
        }
        if (other.hasWriteTimeMillis()) {
          setWriteTimeMillis(other.getWriteTimeMillis());
        }
        // Adds other's unknown fields to this builder's own.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        // Uncached, since the builder can still change.
        if (!hasTaskId()) {
          
          return false;
        }
        if (!hasSessionId()) {
          
          return false;
        }
        if (!hasStatus()) {
          
          return false;
        }
        if (!getSessionId().isInitialized()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // A partly read NodeTaskStatus is merged in the finally block before the error propagates.
        NodeTaskStatus parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (NodeTaskStatus) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // required int32 taskId = 1;
      private int taskId_ ;
      /**
       * <code>required int32 taskId = 1;</code>
       */
      public boolean hasTaskId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required int32 taskId = 1;</code>
       */
      public int getTaskId() {
        return taskId_;
      }
      /**
       * <code>required int32 taskId = 1;</code>
       */
      public Builder setTaskId(int value) {
        // Any int is accepted; setting 0 still marks taskId present.
        bitField0_ |= 0x00000001;
        taskId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int32 taskId = 1;</code>
       */
      public Builder clearTaskId() {
        // Clears the bit, so build fails again until taskId is set.
        bitField0_ = (bitField0_ & ~0x00000001);
        taskId_ = 0;
        onChanged();
        return this;
      }

      // required .SessionID sessionId = 2;
      private IDPro.SessionID sessionId_ = IDPro.SessionID.getDefaultInstance();
      /**
       * Lazily created owner of sessionId; while it exists, sessionId_ is null.
       */
      private SingleFieldBuilder<
          IDPro.SessionID, IDPro.SessionID.Builder, IDPro.SessionIDOrBuilder> sessionIdBuilder_;
      /**
       * <code>required .SessionID sessionId = 2;</code>
       */
      public boolean hasSessionId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required .SessionID sessionId = 2;</code>
       */
      public IDPro.SessionID getSessionId() {
        if (sessionIdBuilder_ == null) {
          return sessionId_;
        } else {
          return sessionIdBuilder_.getMessage();
        }
      }
      /**
       * <code>required .SessionID sessionId = 2;</code>
       */
      public Builder setSessionId(IDPro.SessionID value) {
        // Null is refused on the plain-field path; bit 0x2 is set either way.
        if (sessionIdBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          sessionId_ = value;
          onChanged();
        } else {
          sessionIdBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>required .SessionID sessionId = 2;</code>
       */
      public Builder setSessionId(
          IDPro.SessionID.Builder builderForValue) {
        if (sessionIdBuilder_ == null) {
          // Builds the given builder now, throwing if it is incomplete.
          sessionId_ = builderForValue.build();
          onChanged();
        } else {
          sessionIdBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>required .SessionID sessionId = 2;</code>
       */
      public Builder mergeSessionId(IDPro.SessionID value) {
        if (sessionIdBuilder_ == null) {
          // Merges into a present, non-default SessionID, otherwise stores value as is.
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
              sessionId_ != IDPro.SessionID.getDefaultInstance()) {
            sessionId_ =
              IDPro.SessionID.newBuilder(sessionId_).mergeFrom(value).buildPartial();
          } else {
            sessionId_ = value;
          }
          onChanged();
        } else {
          sessionIdBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * <code>required .SessionID sessionId = 2;</code>
       */
      public Builder clearSessionId() {
        if (sessionIdBuilder_ == null) {
          sessionId_ = IDPro.SessionID.getDefaultInstance();
          onChanged();
        } else {
          sessionIdBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * <code>required .SessionID sessionId = 2;</code>
       */
      public IDPro.SessionID.Builder getSessionIdBuilder() {
        // Marks sessionId present as soon as the nested builder is requested.
        bitField0_ |= 0x00000002;
        onChanged();
        return getSessionIdFieldBuilder().getBuilder();
      }
      /**
       * <code>required .SessionID sessionId = 2;</code>
       */
      public IDPro.SessionIDOrBuilder getSessionIdOrBuilder() {
        if (sessionIdBuilder_ != null) {
          return sessionIdBuilder_.getMessageOrBuilder();
        } else {
          return sessionId_;
        }
      }
      /**
       * <code>required .SessionID sessionId = 2;</code>
       */
      private SingleFieldBuilder<
          IDPro.SessionID, IDPro.SessionID.Builder, IDPro.SessionIDOrBuilder>
          getSessionIdFieldBuilder() {
        if (sessionIdBuilder_ == null) {
          // Hands the current SessionID to the new field builder and then drops the plain
          // reference.
          sessionIdBuilder_ = new SingleFieldBuilder<
              IDPro.SessionID, IDPro.SessionID.Builder, IDPro.SessionIDOrBuilder>(
                  sessionId_,
                  getParentForChildren(),
                  isClean());
          sessionId_ = null;
        }
        return sessionIdBuilder_;
      }

      // required .NodeTaskStatus.Status status = 3;
      private Status status_ = Status.NOTACCEPTED;
      /**
       * <code>required .NodeTaskStatus.Status status = 3;</code>
       */
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>required .NodeTaskStatus.Status status = 3;</code>
       */
      public Status getStatus() {
        return status_;
      }
      /**
       * <code>required .NodeTaskStatus.Status status = 3;</code>
       */
      public Builder setStatus(Status value) {
        // Null is rejected; use clearStatus to make the field absent.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        status_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required .NodeTaskStatus.Status status = 3;</code>
       */
      public Builder clearStatus() {
        // Resets to NOTACCEPTED, which is also what getStatus returns when the field is absent.
        bitField0_ = (bitField0_ & ~0x00000004);
        status_ = Status.NOTACCEPTED;
        onChanged();
        return this;
      }

      // optional int64 queuedAt = 4 [default = 0];
      private long queuedAt_ ;
      /**
       * <code>optional int64 queuedAt = 4 [default = 0];</code>
       */
      public boolean hasQueuedAt() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional int64 queuedAt = 4 [default = 0];</code>
       */
      public long getQueuedAt() {
        return queuedAt_;
      }
      /**
       * <code>optional int64 queuedAt = 4 [default = 0];</code>
       */
      public Builder setQueuedAt(long value) {
        // Any long is accepted; setting 0 still marks queuedAt present.
        bitField0_ |= 0x00000008;
        queuedAt_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 queuedAt = 4 [default = 0];</code>
       */
      public Builder clearQueuedAt() {
        bitField0_ = (bitField0_ & ~0x00000008);
        queuedAt_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 startAt = 5 [default = 0];
      private long startAt_ ;
      /**
       * <code>optional int64 startAt = 5 [default = 0];</code>
       */
      public boolean hasStartAt() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional int64 startAt = 5 [default = 0];</code>
       */
      public long getStartAt() {
        return startAt_;
      }
      /**
       * <code>optional int64 startAt = 5 [default = 0];</code>
       */
      public Builder setStartAt(long value) {
        // Setting a value marks startAt present even when it equals the default 0.
        bitField0_ |= 0x00000010;
        startAt_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 startAt = 5 [default = 0];</code>
       */
      public Builder clearStartAt() {
        bitField0_ = (bitField0_ & ~0x00000010);
        startAt_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 endAt = 6 [default = 0];
      private long endAt_ ;
      /**
       * <code>optional int64 endAt = 6 [default = 0];</code>
       */
      public boolean hasEndAt() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional int64 endAt = 6 [default = 0];</code>
       */
      public long getEndAt() {
        return endAt_;
      }
      /**
       * <code>optional int64 endAt = 6 [default = 0];</code>
       */
      public Builder setEndAt(long value) {
        // Setting a value marks endAt present even when it equals the default 0.
        bitField0_ |= 0x00000020;
        endAt_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 endAt = 6 [default = 0];</code>
       */
      public Builder clearEndAt() {
        bitField0_ = (bitField0_ & ~0x00000020);
        endAt_ = 0L;
        onChanged();
        return this;
      }

      // optional string error = 7 [default = ""];
      private Object error_ = "";
      /**
       * <code>optional string error = 7 [default = ""];</code>
       */
      public boolean hasError() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional string error = 7 [default = ""];</code>
       */
      public String getError() {
        // Converts a ByteString to a String and always stores the String, whether or not the bytes
        // were valid UTF-8; a later getErrorBytes then encodes that String afresh.
        Object ref = error_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          error_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string error = 7 [default = ""];</code>
       */
      public ByteString
          getErrorBytes() {
        // Encodes a String once and stores the bytes for reuse.
        Object ref = error_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          error_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string error = 7 [default = ""];</code>
       */
      public Builder setError(
          String value) {
        // Null is rejected; clearError is the way to make error absent.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        error_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string error = 7 [default = ""];</code>
       */
      public Builder clearError() {
        bitField0_ = (bitField0_ & ~0x00000040);
        // Resets to the default instance's value, which initFields set to the empty string.
        error_ = getDefaultInstance().getError();
        onChanged();
        return this;
      }
      /**
       * <code>optional string error = 7 [default = ""];</code>
       */
      public Builder setErrorBytes(
          ByteString value) {
        // Stores the bytes as given without a UTF-8 check; they are written unchanged and decoded
        // only if getError is called.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        error_ = value;
        onChanged();
        return this;
      }

      // optional int32 completedSplit = 8 [default = 0];
      private int completedSplit_ ;
      /**
       * <code>optional int32 completedSplit = 8 [default = 0];</code>
       */
      public boolean hasCompletedSplit() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional int32 completedSplit = 8 [default = 0];</code>
       */
      public int getCompletedSplit() {
        return completedSplit_;
      }
      /**
       * <code>optional int32 completedSplit = 8 [default = 0];</code>
       */
      public Builder setCompletedSplit(int value) {
        // Setting 0 still marks completedSplit present, unlike clearCompletedSplit.
        bitField0_ |= 0x00000080;
        completedSplit_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 completedSplit = 8 [default = 0];</code>
       */
      public Builder clearCompletedSplit() {
        bitField0_ = (bitField0_ & ~0x00000080);
        completedSplit_ = 0;
        onChanged();
        return this;
      }

      // optional int32 failedSplit = 9 [default = 0];
      private int failedSplit_ ;
      /**
       * <code>optional int32 failedSplit = 9 [default = 0];</code>
       */
      public boolean hasFailedSplit() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional int32 failedSplit = 9 [default = 0];</code>
       */
      public int getFailedSplit() {
        return failedSplit_;
      }
      /**
       * <code>optional int32 failedSplit = 9 [default = 0];</code>
       */
      public Builder setFailedSplit(int value) {
        // Setting 0 still marks failedSplit present, unlike clearFailedSplit.
        bitField0_ |= 0x00000100;
        failedSplit_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 failedSplit = 9 [default = 0];</code>
       */
      public Builder clearFailedSplit() {
        bitField0_ = (bitField0_ & ~0x00000100);
        failedSplit_ = 0;
        onChanged();
        return this;
      }

      // optional int32 cancelledSplit = 10 [default = 0];
      private int cancelledSplit_ ;
      /**
       * <code>optional int32 cancelledSplit = 10 [default = 0];</code>
       */
      public boolean hasCancelledSplit() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional int32 cancelledSplit = 10 [default = 0];</code>
       */
      public int getCancelledSplit() {
        return cancelledSplit_;
      }
      /**
       * <code>optional int32 cancelledSplit = 10 [default = 0];</code>
       */
      public Builder setCancelledSplit(int value) {
        // Setting 0 still marks cancelledSplit present, unlike clearCancelledSplit.
        bitField0_ |= 0x00000200;
        cancelledSplit_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 cancelledSplit = 10 [default = 0];</code>
       */
      public Builder clearCancelledSplit() {
        bitField0_ = (bitField0_ & ~0x00000200);
        cancelledSplit_ = 0;
        onChanged();
        return this;
      }

      // optional int64 readTimeMillis = 20 [default = 0];
      private long readTimeMillis_ ;
      /**
       * <code>optional int64 readTimeMillis = 20 [default = 0];</code>
       */
      public boolean hasReadTimeMillis() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional int64 readTimeMillis = 20 [default = 0];</code>
       */
      public long getReadTimeMillis() {
        return readTimeMillis_;
      }
      /**
       * <code>optional int64 readTimeMillis = 20 [default = 0];</code>
       */
      public Builder setReadTimeMillis(long value) {
        // Uses bit 0x400, whose position follows declaration order rather than field number 20.
        bitField0_ |= 0x00000400;
        readTimeMillis_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 readTimeMillis = 20 [default = 0];</code>
       */
      public Builder clearReadTimeMillis() {
        bitField0_ = (bitField0_ & ~0x00000400);
        readTimeMillis_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 calcTimeMillis = 21 [default = 0];
      private long calcTimeMillis_ ;
      /**
       * <code>optional int64 calcTimeMillis = 21 [default = 0];</code>
       */
      public boolean hasCalcTimeMillis() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * <code>optional int64 calcTimeMillis = 21 [default = 0];</code>
       */
      public long getCalcTimeMillis() {
        return calcTimeMillis_;
      }
      /**
       * <code>optional int64 calcTimeMillis = 21 [default = 0];</code>
       */
      public Builder setCalcTimeMillis(long value) {
        // Uses bit 0x800 for field 21.
        bitField0_ |= 0x00000800;
        calcTimeMillis_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 calcTimeMillis = 21 [default = 0];</code>
       */
      public Builder clearCalcTimeMillis() {
        bitField0_ = (bitField0_ & ~0x00000800);
        calcTimeMillis_ = 0L;
        onChanged();
        return this;
      }

      // optional int64 writeTimeMillis = 22 [default = 0];
      private long writeTimeMillis_ ;
      /**
       * <code>optional int64 writeTimeMillis = 22 [default = 0];</code>
       */
      public boolean hasWriteTimeMillis() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      /**
       * <code>optional int64 writeTimeMillis = 22 [default = 0];</code>
       */
      public long getWriteTimeMillis() {
        return writeTimeMillis_;
      }
      /**
       * <code>optional int64 writeTimeMillis = 22 [default = 0];</code>
       */
      public Builder setWriteTimeMillis(long value) {
        // Uses bit 0x1000, the highest bit in this mask.
        bitField0_ |= 0x00001000;
        writeTimeMillis_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 writeTimeMillis = 22 [default = 0];</code>
       */
      public Builder clearWriteTimeMillis() {
        // Clears bit 0x1000 and resets the value to 0.
        bitField0_ = (bitField0_ & ~0x00001000);
        writeTimeMillis_ = 0L;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:NodeTaskStatus)
    }

    static {
      // Default instance created once through the no-init constructor and filled by initFields.
      defaultInstance = new NodeTaskStatus(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:NodeTaskStatus)
  }

  /**
   * Read-only view shared by NodeTaskStatus and its Builder, so either can be inspected without
   * building.
   */
  public interface NodeTaskStatusOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>required int32 taskId = 1;</code>
     */
    boolean hasTaskId();
    /**
     * <code>required int32 taskId = 1;</code>
     */
    int getTaskId();

    /**
     * <code>required .SessionID sessionId = 2;</code>
     */
    boolean hasSessionId();
    /**
     * <code>required .SessionID sessionId = 2;</code>
     */
    IDPro.SessionID getSessionId();
    /**
     * <code>required .SessionID sessionId = 2;</code>
     */
    IDPro.SessionIDOrBuilder getSessionIdOrBuilder();

    /**
     * <code>required .NodeTaskStatus.Status status = 3;</code>
     */
    boolean hasStatus();
    /**
     * <code>required .NodeTaskStatus.Status status = 3;</code>
     */
    NodeTaskStatus.Status getStatus();

    /**
     * <code>optional int64 queuedAt = 4 [default = 0];</code>
     */
    boolean hasQueuedAt();
    /**
     * <code>optional int64 queuedAt = 4 [default = 0];</code>
     */
    long getQueuedAt();

    /**
     * <code>optional int64 startAt = 5 [default = 0];</code>
     */
    boolean hasStartAt();
    /**
     * <code>optional int64 startAt = 5 [default = 0];</code>
     */
    long getStartAt();

    /**
     * <code>optional int64 endAt = 6 [default = 0];</code>
     */
    boolean hasEndAt();
    /**
     * <code>optional int64 endAt = 6 [default = 0];</code>
     */
    long getEndAt();

    /**
     * <code>optional string error = 7 [default = ""];</code>
     */
    boolean hasError();
    /**
     * <code>optional string error = 7 [default = ""];</code>
     */
    String getError();
    /**
     * <code>optional string error = 7 [default = ""];</code>
     */
    ByteString
        getErrorBytes();

    /**
     * <code>optional int32 completedSplit = 8 [default = 0];</code>
     */
    boolean hasCompletedSplit();
    /**
     * <code>optional int32 completedSplit = 8 [default = 0];</code>
     */
    int getCompletedSplit();

    /**
     * <code>optional int32 failedSplit = 9 [default = 0];</code>
     */
    boolean hasFailedSplit();
    /**
     * <code>optional int32 failedSplit = 9 [default = 0];</code>
     */
    int getFailedSplit();

    /**
     * <code>optional int32 cancelledSplit = 10 [default = 0];</code>
     */
    boolean hasCancelledSplit();
    /**
     * <code>optional int32 cancelledSplit = 10 [default = 0];</code>
     */
    int getCancelledSplit();

    /**
     * <code>optional int64 readTimeMillis = 20 [default = 0];</code>
     */
    boolean hasReadTimeMillis();
    /**
     * <code>optional int64 readTimeMillis = 20 [default = 0];</code>
     */
    long getReadTimeMillis();

    /**
     * <code>optional int64 calcTimeMillis = 21 [default = 0];</code>
     */
    boolean hasCalcTimeMillis();
    /**
     * <code>optional int64 calcTimeMillis = 21 [default = 0];</code>
     */
    long getCalcTimeMillis();

    /**
     * <code>optional int64 writeTimeMillis = 22 [default = 0];</code>
     */
    boolean hasWriteTimeMillis();
    /**
     * <code>optional int64 writeTimeMillis = 22 [default = 0];</code>
     */
    long getWriteTimeMillis();
  }

  /**
   * Filled once by the assigner in the static block below; each message's and builder's
   * getDescriptor and accessor-table methods read these fields.
   */
  private static Descriptors.Descriptor
    internal_static_ExecutionResponse_descriptor;
  private static 
    GeneratedMessage.FieldAccessorTable
      internal_static_ExecutionResponse_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_HeartBeat_descriptor;
  private static 
    GeneratedMessage.FieldAccessorTable
      internal_static_HeartBeat_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_NodeTaskStatus_descriptor;
  private static 
    GeneratedMessage.FieldAccessorTable
      internal_static_NodeTaskStatus_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    // Root descriptor for every message and enum here, assigned by the static block.
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of this file's descriptor, split across string literals. It is passed as
    // given to the library and is not interpreted anywhere here.
    String[] descriptorData = {
      "\n\032ExecutionResponsePro.proto\032\013IDPro.prot" +
      "o\"\300\002\n\021ExecutionResponse\0225\n\014responseType\030" +
      "\001 \002(\0162\037.ExecutionResponse.ResponseType\022\035" +
      "\n\theartBeat\030\002 \001(\0132\n.HeartBeat\022\'\n\016nodeTas" +
      "kStatus\030\003 \001(\0132\017.NodeTaskStatus\022\027\n\006nodeId" +
      "\030\004 \001(\0132\007.NodeID\"\222\001\n\014ResponseType\022\023\n\017RESP" +
      "ONSE_RETURN\020\000\022\026\n\022RESPONSE_HEARTBEAT\020\001\022\033\n" +
      "\027RESPONSE_NODETASKSTATUS\020\002\022\035\n\031RESPONSE_A" +
      "SKFOR_SESSIONID\020\003\022\031\n\025RESPONSE_NODE_OFFLI" +
      "NE\020\004\"]\n\tHeartBeat\022\035\n\tsessionId\030\001 \002(\0132\n.S",
      "essionID\022\030\n\020pendingTaskCount\030\002 \002(\005\022\027\n\017act" +
      "iveTaskCount\030\003 \002(\005\"\301\003\n\016NodeTaskStatus\022\016\n" +
      "\006taskId\030\001 \002(\005\022\035\n\tsessionId\030\002 \002(\0132\n.Sessi" +
      "onID\022&\n\006status\030\003 \002(\0162\026.NodeTaskStatus.Sta" +
      "tus\022\023\n\010queuedAt\030\004 \001(\003:\0010\022\022\n\007startAt\030\005 \001(\003" +
      ":\0010\022\020\n\005endAt\030\006 \001(\003:\0010\022\017\n\005error\030\007 \001(\t:\000\022\031" +
      "\n\016completedSplit\030\010 \001(\005:\0010\022\026\n\013failedSplit" +
      "\030\t \001(\005:\0010\022\031\n\016cancelledSplit\030\n \001(\005:\0010\022\031\n\016" +
      "readTimeMillis\030\024 \001(\003:\0010\022\031\n\016calcTimeMilli" +
      "s\030\025 \001(\003:\0010\022\032\n\017writeTimeMillis\030\026 \001(\003:\0010\"l",
      "\n\006Status\022\017\n\013NOTACCEPTED\020\000\022\013\n\007INQUEUE\020\001\022\r" +
      "\n\tEXECUTING\020\002\022\r\n\tCOMPLETED\020\003\022\014\n\010CANCELED" +
      "\020\004\022\n\n\006FAILED\020\005\022\014\n\010NOTFOUND\020\006B \n\036com.micr" +
      "ostrategy.bde.response"
    };
    // Callback that the library runs once the file descriptor is built. It stores the root and
    // picks the message types by position, so 0, 1 and 2 must stay ExecutionResponse, HeartBeat
    // and NodeTaskStatus.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            internal_static_ExecutionResponse_descriptor =
              getDescriptor().getMessageTypes().get(0);
            // Each name is the stem of an accessor pair in field-number order, so "HeartBeat"
            // binds getHeartBeat and hasHeartBeat.
            internal_static_ExecutionResponse_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_ExecutionResponse_descriptor,
                new String[] { "ResponseType", "HeartBeat", "NodeTaskStatus", "NodeId", });
            internal_static_HeartBeat_descriptor =
              getDescriptor().getMessageTypes().get(1);
            internal_static_HeartBeat_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_HeartBeat_descriptor,
                new String[] { "SessionId", "PendingTaskCount", "ActiveTaskCount", });
            internal_static_NodeTaskStatus_descriptor =
              getDescriptor().getMessageTypes().get(2);
            // Lists all 13 fields in field-number order, from "TaskId" to "WriteTimeMillis",
            // matching the message's accessors.
            internal_static_NodeTaskStatus_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_NodeTaskStatus_descriptor,
                new String[] { "TaskId", "SessionId", "Status", "QueuedAt", "StartAt", "EndAt", "Error", "CompletedSplit", "FailedSplit", "CancelledSplit", "ReadTimeMillis", "CalcTimeMillis", "WriteTimeMillis", });
            // Returning null means there are no extensions for the library to register.
            return null;
          }
        };
    // Builds the descriptor with IDPro's descriptor as the only dependency, because the NodeID and
    // SessionID types come from there, then calls the assigner.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          IDPro.getDescriptor(),
        }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
