/*
 * Defines three protobuf message types, SlaveResponse, NodeTaskStatus and NodeStatus, each as an
 * immutable message class with a mutable Builder and an OrBuilder read interface that both of them
 * implement. A SlaveResponse holds a ResponseType, a required NodeID from IDPro, and optionally
 * one nested NodeTaskStatus and one NodeStatus, so the types nest rather than stand alone. Each
 * message records which fields are present in a private int bit mask, and parsing, serialization,
 * merging and the required-field checks all read that mask rather than comparing values against
 * defaults. Reflective access uses descriptors and field accessor tables that the outer class's
 * static initializer builds from a serialized file descriptor depending on IDPro's, and the
 * message classes reach them through static fields of the outer class.
 */
package com.ralrerix.bde.multi;

import com.ralrerix.bde.execution.IDPro;

/**
 * Outer holder for the three message types, their OrBuilder interfaces and the shared file
 * descriptor state; all of its own members are static.
 */
public final class SlaveResponsePro {
  /**
   * Private constructor, so the holder cannot be instantiated from outside.
   */
  private SlaveResponsePro() {}
  /**
   * The body is empty, so the registry passed in comes back unchanged; callers that register
   * extensions for a set of proto classes can still include this one without a special case.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by SlaveResponse and SlaveResponse.Builder, so code that only inspects
   * fields can accept either a finished message or a builder in progress. A has method reports
   * presence from the has-bits, while the matching getter returns the field's default when it is
   * absent.
   */
  public interface SlaveResponseOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    // required .SlaveResponse.ResponseType responseType = 1;
    boolean hasResponseType();
    /**
     * Returns NODETASK_STATUS when the field is absent, so hasResponseType is the only way to tell
     * an unset field from an explicit NODETASK_STATUS.
     */
    SlaveResponse.ResponseType getResponseType();
    
    // required .NodeID nodeId = 2;
    boolean hasNodeId();
    /**
     * Returns NodeID's default instance, not null, when the field is absent.
     */
    IDPro.NodeID getNodeId();
    /**
     * Lets a caller read the nested NodeID from a builder without building it first; on a finished
     * message this is the message itself.
     */
    IDPro.NodeIDOrBuilder getNodeIdOrBuilder();
    
    // optional .NodeTaskStatus nodeTaskStatus = 3;
    boolean hasNodeTaskStatus();
    /**
     * Returns NodeTaskStatus's default instance when absent; that default has no has-bits set and
     * fails its own isInitialized.
     */
    NodeTaskStatus getNodeTaskStatus();
    /**
     * OrBuilder variant of the nested NodeTaskStatus, useful when reading from a
     * SlaveResponse.Builder whose nested builder is live.
     */
    NodeTaskStatusOrBuilder getNodeTaskStatusOrBuilder();
    
    // optional .NodeStatus nodeStatus = 4;
    boolean hasNodeStatus();
    /**
     * Returns NodeStatus's default instance when absent, whose CpuUsagePer and MemUsagePer read as
     * -1.
     */
    NodeStatus getNodeStatus();
    /**
     * OrBuilder variant of the nested NodeStatus; on a builder it avoids building the nested
     * message.
     */
    NodeStatusOrBuilder getNodeStatusOrBuilder();
  }
  /**
   * Immutable envelope message with four fields: responseType (bit 0x1), nodeId (0x2),
   * nodeTaskStatus (0x4) and nodeStatus (0x8). Instances come from the Builder, from PARSER, or
   * are the shared default instance; fields are not changed after construction, which is what lets
   * isInitialized and getSerializedSize cache their results.
   */
  public static final class SlaveResponse extends
      com.google.protobuf.GeneratedMessage
      implements SlaveResponseOrBuilder {
    // Use SlaveResponse.newBuilder() to construct.
    private SlaveResponse(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      // Field values themselves are copied in by Builder.buildPartial after this constructor
      // returns; the superclass constructor only takes what the base class needs from the builder.
      super(builder);
      // Unknown fields travel from the builder into the message so that data which could not be
      // matched to a field survives a parse, toBuilder, build round trip and is written back out
      // by writeTo.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used by the static initializer at the end of this class to create the default instance; it
     * leaves fields unset and gives an empty unknown-field set, and that initializer calls
     * initFields right after.
     */
    private SlaveResponse(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * Shared instance with no fields set; mergeFrom compares against it by reference to skip empty
     * merges, and it is returned by getDefaultInstance and getDefaultInstanceForType.
     */
    private static final SlaveResponse defaultInstance;
    public static SlaveResponse getDefaultInstance() {
      return defaultInstance;
    }
    
    /**
     * Instance-level access to the same shared default, required by the message interface so
     * generic code can reach the default without knowing the concrete class.
     */
    public SlaveResponse getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Holds fields this class did not match by tag, plus responseType numbers outside
     * ResponseType; writeTo emits them after the known fields and getSerializedSize counts them.
     */
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Streaming constructor used by PARSER. It loops over tags until end of input (tag 0) or an
     * end-group tag, switching on the full tag value, which packs the field number and wire type
     * as (number << 3) | wireType, so a known field number arriving with an unexpected wire type
     * falls to the default branch.
     */
    private SlaveResponse(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Defaults are installed before reading so that fields absent from the stream read back as
      // defaults instead of null references.
      initFields();
      int mutable_bitField0_ = 0;
      // Collects unmatched fields locally; the finally block freezes it into the final
      // unknownFields.
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input, which the first case treats as normal
          // termination.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Anything not matched below, such as a field number this class does not know, is
            // passed to parseUnknownField, which stores it and returns false for an end-group tag,
            // ending this message.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint enum.
            case 8: {
              int rawValue = input.readEnum();
              // A number with no ResponseType constant, for example 7, yields null here.
              ResponseType value = ResponseType.valueOf(rawValue);
              if (value == null) {
                // The unmatched number is kept as an unknown varint under field 1 and the has-bit
                // stays clear, so for 7 hasResponseType returns false, isInitialized fails, and
                // writeTo still re-emits the 7 through the unknown fields.
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                responseType_ = value;
              }
              break;
            }
            // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), a length-delimited NodeID.
            case 18: {
              IDPro.NodeID.Builder subBuilder = null;
              // If nodeId already appeared earlier in the same input, its current value is kept in
              // a builder so the new occurrence merges into it instead of replacing it, following
              // protobuf's rule for a singular message field seen twice.
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = nodeId_.toBuilder();
              }
              // The nested bytes are parsed with NodeID's own parser, so unknown fields inside the
              // NodeID stay inside that nested message.
              nodeId_ = input.readMessage(IDPro.NodeID.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nodeId_);
                // buildPartial rather than build, because a NodeID missing required fields is not
                // rejected during parsing; completeness is checked later through isInitialized.
                nodeId_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Tag 26 is field 3 (3 << 3 | 2): nodeTaskStatus, merged with an earlier occurrence
            // the same way as nodeId and recorded under bit 0x4.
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
            // Tag 34 is field 4 (4 << 3 | 2): nodeStatus, merged on repetition and recorded under
            // bit 0x8.
            case 34: {
              NodeStatus.Builder subBuilder = null;
              if (((bitField0_ & 0x00000008) == 0x00000008)) {
                subBuilder = nodeStatus_.toBuilder();
              }
              nodeStatus_ = input.readMessage(NodeStatus.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nodeStatus_);
                nodeStatus_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000008;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception, which lets
        // Builder.mergeFrom(CodedInputStream, ...) keep the fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O errors are rewrapped so the constructor reports one exception type, also
        // carrying the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so even a partial message attached to an exception has
        // its unknown fields frozen.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the descriptor stored by the outer class's static initializer; reading the outer
     * static field causes that initializer to run first if it has not yet.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return SlaveResponsePro.internal_static_SlaveResponse_descriptor;
    }
    
    /**
     * Accessors for reflection are bound lazily: ensureFieldAccessorsInitialized resolves the
     * property names listed in the outer initializer to methods of this class and its Builder on
     * first use.
     */
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return SlaveResponsePro.internal_static_SlaveResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SlaveResponse.class,
              SlaveResponse.Builder.class);
    }
    
    /**
     * parsePartialFrom below does not check required fields; the inherited parseFrom methods of
     * AbstractParser call it and then reject a message whose isInitialized is false.
     */
    public static com.google.protobuf.Parser<SlaveResponse> PARSER =
        new com.google.protobuf.AbstractParser<SlaveResponse>() {
      @Override
      public SlaveResponse parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new SlaveResponse(input, extensionRegistry);
      }
    };
    
    /**
     * Returns the same PARSER used by the static parseFrom methods, so generic code parsing
     * through an instance behaves like the typed static calls.
     */
    @Override
    public com.google.protobuf.Parser<SlaveResponse> getParserForType() {
      return PARSER;
    }
    
    /**
     * The two response kinds. Each constant stores its position in the descriptor's value list
     * (index) and its wire number (value); for both constants these coincide, 0 and 1.
     */
    public enum ResponseType
        implements com.google.protobuf.ProtocolMessageEnum {
      NODETASK_STATUS(0, 0),
      NODE_STATUS(1, 1),
      ;
      
      /**
       * Plain int copies of the wire numbers, usable as constant case labels when switching on raw
       * values.
       */
      public static final int NODETASK_STATUS_VALUE = 0;
      public static final int NODE_STATUS_VALUE = 1;
      
      
      public final int getNumber() { return value; }
      
      /**
       * Maps a wire number to a constant; any number other than 0 or 1 gives null, which the
       * parsing constructor relies on to route unmatched values into unknownFields instead of
       * failing.
       */
      public static ResponseType valueOf(int value) {
        switch (value) {
          case 0: return NODETASK_STATUS;
          case 1: return NODE_STATUS;
          default: return null;
        }
      }
      
      public static com.google.protobuf.Internal.EnumLiteMap<ResponseType>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Adapter exposing valueOf(int) through the EnumLiteMap interface that protobuf's generic
       * enum handling expects.
       */
      private static com.google.protobuf.Internal.EnumLiteMap<ResponseType>
          internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ResponseType>() {
              public ResponseType findValueByNumber(int number) {
                return ResponseType.valueOf(number);
              }
            };
      
      /**
       * Looks up by index, the position in the descriptor's value list, rather than by wire
       * number.
       */
      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(index);
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // ResponseType is the first enum type nested in SlaveResponse's descriptor, hence index 0.
        return SlaveResponse.getDescriptor().getEnumTypes().get(0);
      }
      
      /**
       * Cached result of values(); values() returns a fresh array copy per call, so the cache
       * avoids an allocation in valueOf(EnumValueDescriptor).
       */
      private static final ResponseType[] VALUES = values();
      
      public static ResponseType valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Rejects a descriptor belonging to another enum type, whose index could otherwise select
        // an unrelated constant from VALUES.
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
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
    }
    
    /**
     * Presence bits for the four fields: 0x1 responseType, 0x2 nodeId, 0x4 nodeTaskStatus, 0x8
     * nodeStatus. Set by the parser or copied by Builder.buildPartial, and read by the has
     * methods, writeTo and getSerializedSize.
     */
    private int bitField0_;
    // required .SlaveResponse.ResponseType responseType = 1;
    public static final int RESPONSETYPE_FIELD_NUMBER = 1;
    private ResponseType responseType_;
    public boolean hasResponseType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Returns the stored enum even when unset; initFields or buildPartial leaves NODETASK_STATUS
     * there in that case.
     */
    public ResponseType getResponseType() {
      return responseType_;
    }
    
    // required .NodeID nodeId = 2;
    public static final int NODEID_FIELD_NUMBER = 2;
    /**
     * Never null once construction finishes: initFields sets the NodeID default instance, and
     * buildPartial copies either the builder's value or a freshly built nested message.
     */
    private IDPro.NodeID nodeId_;
    public boolean hasNodeId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Returns the NodeID default instance when absent; hasNodeId distinguishes that from an
     * explicit empty NodeID.
     */
    public IDPro.NodeID getNodeId() {
      return nodeId_;
    }
    /**
     * On the immutable message the OrBuilder view is simply the stored message.
     */
    public IDPro.NodeIDOrBuilder getNodeIdOrBuilder() {
      return nodeId_;
    }
    
    // optional .NodeTaskStatus nodeTaskStatus = 3;
    public static final int NODETASKSTATUS_FIELD_NUMBER = 3;
    private NodeTaskStatus nodeTaskStatus_;
    public boolean hasNodeTaskStatus() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * Returns NodeTaskStatus's default instance when absent, so callers can read through it
     * without a null check.
     */
    public NodeTaskStatus getNodeTaskStatus() {
      return nodeTaskStatus_;
    }
    public NodeTaskStatusOrBuilder getNodeTaskStatusOrBuilder() {
      return nodeTaskStatus_;
    }
    
    // optional .NodeStatus nodeStatus = 4;
    public static final int NODESTATUS_FIELD_NUMBER = 4;
    private NodeStatus nodeStatus_;
    public boolean hasNodeStatus() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * Returns NodeStatus's default instance when absent, whose percentage fields read -1.
     */
    public NodeStatus getNodeStatus() {
      return nodeStatus_;
    }
    public NodeStatusOrBuilder getNodeStatusOrBuilder() {
      return nodeStatus_;
    }
    
    /**
     * Installs defaults in place; called by the parsing constructor before reading and by the
     * static initializer for the default instance. Builder-made messages skip it, since
     * buildPartial assigns each field directly.
     */
    private void initFields() {
      responseType_ = ResponseType.NODETASK_STATUS;
      nodeId_ = IDPro.NodeID.getDefaultInstance();
      nodeTaskStatus_ = NodeTaskStatus.getDefaultInstance();
      nodeStatus_ = NodeStatus.getDefaultInstance();
    }
    /**
     * Tri-state cache: -1 not yet computed, 0 incomplete, 1 complete. Caching works because the
     * fields do not change after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      // responseType and nodeId must be present; nodeTaskStatus and nodeStatus are optional, but
      // when present they must themselves be complete.
      if (!hasResponseType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasNodeId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Checks NodeID's own required fields recursively, so a present but incomplete NodeID makes
      // the whole response incomplete.
      if (!getNodeId().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // An absent nodeTaskStatus passes; only a present one is checked, which means a default
      // NodeTaskStatus never causes a failure here.
      if (hasNodeTaskStatus()) {
        if (!getNodeTaskStatus().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (hasNodeStatus()) {
        if (!getNodeStatus().isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // Reached only when every check above passed; the result is cached for later calls.
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes present fields in ascending field number, then the unknown fields, so output order
     * does not depend on the order the fields were set or parsed.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and caches the sizes of this message and, through computeMessageSize, of its
      // nested messages before anything is written; writeMessage needs each nested size for its
      // length prefix.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // The enum is written by its wire number from getNumber, not by its Java ordinal.
        output.writeEnum(1, responseType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, nodeId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, nodeTaskStatus_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeMessage(4, nodeStatus_);
      }
      // Unknown fields go last, so data this class could not match, including unmatched enum
      // numbers, is passed on unchanged.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 marks a size not yet computed; the immutable message then keeps the first computed value.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Example: responseType NODE_STATUS costs 2 bytes, one byte for tag 8 and one varint byte
        // for the value 1.
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, responseType_.getNumber());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // computeMessageSize counts tag, length prefix and nested bytes; a 5-byte NodeID adds 1 +
        // 1 + 5 = 7.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, nodeId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, nodeTaskStatus_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, nodeStatus_);
      }
      // Unknown fields are included so the total matches exactly what writeTo emits.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Fixed serial version for Java serialization, which goes through writeReplace below.
     */
    private static final long serialVersionUID = 0L;
    /**
     * Delegates Java serialization to the replacement object provided by the superclass instead of
     * serializing the fields directly.
     */
    @Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Each static parse method delegates to PARSER, which rejects input lacking responseType or
     * nodeId by throwing InvalidProtocolBufferException.
     */
    public static SlaveResponse parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    /**
     * Same as the ByteString overload, with a registry for extensions; this message declares none,
     * so the registry has nothing to resolve here.
     */
    public static SlaveResponse parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Parses a whole byte array as one message; trailing bytes are read as further fields, not
     * ignored.
     */
    public static SlaveResponse parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static SlaveResponse parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the stream to its end, so the stream must contain exactly one message; use
     * parseDelimitedFrom to read several from one stream.
     */
    public static SlaveResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static SlaveResponse parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then only that many bytes, so several messages can follow
     * one another in a stream; returns null if the stream is already at its end.
     */
    public static SlaveResponse parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static SlaveResponse parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    /**
     * Reads from an existing CodedInputStream, continuing from that stream's current position.
     */
    public static SlaveResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static SlaveResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Starts an empty builder with no has-bits set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies a prototype by merging it into an empty builder; since nothing is set yet, the merge
     * amounts to a copy.
     */
    public static Builder newBuilder(SlaveResponse prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Builder pre-filled with this message's fields and unknown fields, for producing a modified
     * copy.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder used when this message sits inside another builder; changes made through it are
     * reported to the given parent.
     */
    @Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of SlaveResponse. Each nested message field is held either as a plain
     * message or, once a nested builder is requested, inside a SingleFieldBuilder; after the
     * SingleFieldBuilder exists, the plain field is null and all accessors go through the
     * SingleFieldBuilder.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements SlaveResponseOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return SlaveResponsePro.internal_static_SlaveResponse_descriptor;
      }
      
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return SlaveResponsePro.internal_static_SlaveResponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                SlaveResponse.class,
                SlaveResponse.Builder.class);
      }
      
      // Construct using SlaveResponsePro.SlaveResponse.newBuilder()
      private Builder() {
        // Top-level builder with no parent, reached through create().
        maybeForceBuilderInitialization();
      }
      
      /**
       * Child builder whose changes propagate to a parent builder through onChanged.
       */
      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When protobuf's alwaysUseFieldBuilders flag is set, the three nested SingleFieldBuilders
        // are created up front instead of on the first getXxxBuilder call.
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getNodeIdFieldBuilder();
          getNodeTaskStatusFieldBuilder();
          getNodeStatusFieldBuilder();
        }
      }
      /**
       * Sole path to the no-argument constructor, used by newBuilder and clone.
       */
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets fields to their defaults and clears their has-bits; a nested field that already has
       * a SingleFieldBuilder is cleared inside it, so nested builders handed out earlier stay
       * attached.
       */
      public Builder clear() {
        super.clear();
        responseType_ = ResponseType.NODETASK_STATUS;
        bitField0_ = (bitField0_ & ~0x00000001);
        if (nodeIdBuilder_ == null) {
          nodeId_ = IDPro.NodeID.getDefaultInstance();
        } else {
          nodeIdBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (nodeTaskStatusBuilder_ == null) {
          nodeTaskStatus_ = NodeTaskStatus.getDefaultInstance();
        } else {
          nodeTaskStatusBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        if (nodeStatusBuilder_ == null) {
          nodeStatus_ = NodeStatus.getDefaultInstance();
        } else {
          nodeStatusBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      
      /**
       * Copies through buildPartial and a merge, so the clone shares no mutable nested builder
       * with this one, and the copy is made even if required fields are missing.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return SlaveResponsePro.internal_static_SlaveResponse_descriptor;
      }
      
      /**
       * Returns the shared default message rather than this builder's state.
       */
      public SlaveResponse getDefaultInstanceForType() {
        return SlaveResponse.getDefaultInstance();
      }
      
      /**
       * Like buildPartial, but throws if responseType or nodeId is missing or a present nested
       * message is incomplete.
       */
      public SlaveResponse build() {
        SlaveResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Creates the message, copies the has-bits through the from_ and to_ locals, and copies
       * every field value whether or not its bit is set, so an unset field carries its default.
       * Nested builders are built here, so later edits to them do not alter the returned message.
       */
      public SlaveResponse buildPartial() {
        SlaveResponse result = new SlaveResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // Copied unconditionally; if the bit is clear this is the NODETASK_STATUS default.
        result.responseType_ = responseType_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        // With no nested builder the stored message is shared directly, which needs no copy
        // because messages are immutable.
        if (nodeIdBuilder_ == null) {
          result.nodeId_ = nodeId_;
        } else {
          result.nodeId_ = nodeIdBuilder_.build();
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
        if (nodeStatusBuilder_ == null) {
          result.nodeStatus_ = nodeStatus_;
        } else {
          result.nodeStatus_ = nodeStatusBuilder_.build();
        }
        // The has-bits are assigned last, after every field value is in place.
        result.bitField0_ = to_bitField0_;
        // Marks this builder clean so that its next change is reported to a parent builder again.
        onBuilt();
        return result;
      }
      
      /**
       * Takes the typed path for a SlaveResponse; any other Message goes to the superclass's
       * reflective merge, which expects a message of the same descriptor.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof SlaveResponse) {
          return mergeFrom((SlaveResponse)other);
        } else {
          // Reflective fallback; it reaches fields through the accessor table rather than the
          // typed setters.
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Enum fields from other overwrite; nested messages merge field by field into the current
       * value; fields unset in other are left alone. Example: merging a response with only
       * nodeStatus set changes nothing but nodeStatus and the unknown fields.
       */
      public Builder mergeFrom(SlaveResponse other) {
        // Reference check against the shared default skips work when other carries nothing to
        // merge.
        if (other == SlaveResponse.getDefaultInstance()) return this;
        if (other.hasResponseType()) {
          setResponseType(other.getResponseType());
        }
        if (other.hasNodeId()) {
          mergeNodeId(other.getNodeId());
        }
        if (other.hasNodeTaskStatus()) {
          mergeNodeTaskStatus(other.getNodeTaskStatus());
        }
        if (other.hasNodeStatus()) {
          mergeNodeStatus(other.getNodeStatus());
        }
        // Unknown fields from other are appended, so unmatched data from both sides is kept.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Same rules as the message's isInitialized, but not cached, since a builder's fields can
       * change between calls.
       */
      public final boolean isInitialized() {
        if (!hasResponseType()) {
          
          return false;
        }
        if (!hasNodeId()) {
          
          return false;
        }
        if (!getNodeId().isInitialized()) {
          
          return false;
        }
        if (hasNodeTaskStatus()) {
          if (!getNodeTaskStatus().isInitialized()) {
            
            return false;
          }
        }
        if (hasNodeStatus()) {
          if (!getNodeStatus().isInitialized()) {
            
            return false;
          }
        }
        return true;
      }
      
      /**
       * Parses a complete message first and merges it afterwards, so fields seen twice follow
       * mergeFrom's rules rather than the parser's.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        SlaveResponse parsedMessage = null;
        try {
          // parsePartialFrom skips the required-field check, so a builder can be filled from input
          // that lacks required fields and completed later.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On a parse error the partial message carried by the exception is merged in the finally
          // block before the exception propagates, so the builder keeps the fields read before the
          // failure.
          parsedMessage = (SlaveResponse) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * The builder's own presence bits, with the same layout as the message's: 0x1, 0x2, 0x4 and
       * 0x8.
       */
      private int bitField0_;
      
      // required .SlaveResponse.ResponseType responseType = 1;
      private ResponseType responseType_ = ResponseType.NODETASK_STATUS;
      public boolean hasResponseType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public ResponseType getResponseType() {
        return responseType_;
      }
      /**
       * Null is rejected; to make the field absent again use clearResponseType.
       */
      public Builder setResponseType(ResponseType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        responseType_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x1 and restores NODETASK_STATUS, the value getResponseType reports for an
       * unset field.
       */
      public Builder clearResponseType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        responseType_ = ResponseType.NODETASK_STATUS;
        onChanged();
        return this;
      }
      
      // required .NodeID nodeId = 2;
      private IDPro.NodeID nodeId_ = IDPro.NodeID.getDefaultInstance();
      /**
       * Created lazily by getNodeIdFieldBuilder; stays null until a nested builder is requested or
       * alwaysUseFieldBuilders is set.
       */
      private com.google.protobuf.SingleFieldBuilder<
          IDPro.NodeID, IDPro.NodeID.Builder, IDPro.NodeIDOrBuilder> nodeIdBuilder_;
      public boolean hasNodeId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * Reads whichever holder is active; with a SingleFieldBuilder, getMessage builds the current
       * nested state.
       */
      public IDPro.NodeID getNodeId() {
        if (nodeIdBuilder_ == null) {
          return nodeId_;
        } else {
          return nodeIdBuilder_.getMessage();
        }
      }
      /**
       * Null is rejected explicitly when no SingleFieldBuilder exists; with one, the value is
       * handed to it and it reports the change to this builder itself.
       */
      public Builder setNodeId(IDPro.NodeID value) {
        if (nodeIdBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          nodeId_ = value;
          onChanged();
        } else {
          nodeIdBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * The given nested builder is built immediately with build(), so an incomplete NodeID
       * builder throws here, and later edits to that nested builder are not seen.
       */
      public Builder setNodeId(
          IDPro.NodeID.Builder builderForValue) {
        if (nodeIdBuilder_ == null) {
          nodeId_ = builderForValue.build();
          onChanged();
        } else {
          nodeIdBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Merges field by field only when nodeId is already set and is not the shared NodeID default
       * instance; otherwise value is stored as is. Example: with nodeId unset, mergeNodeId(x) just
       * stores x.
       */
      public Builder mergeNodeId(IDPro.NodeID value) {
        if (nodeIdBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002) &&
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
        bitField0_ |= 0x00000002;
        return this;
      }
      /**
       * Restores the NodeID default, or clears the SingleFieldBuilder in place, and clears bit
       * 0x2.
       */
      public Builder clearNodeId() {
        if (nodeIdBuilder_ == null) {
          nodeId_ = IDPro.NodeID.getDefaultInstance();
          onChanged();
        } else {
          nodeIdBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }
      /**
       * Marks nodeId present before returning the nested builder, so merely asking for it makes
       * hasNodeId true; it also moves this builder to the SingleFieldBuilder path from then on.
       */
      public IDPro.NodeID.Builder getNodeIdBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getNodeIdFieldBuilder().getBuilder();
      }
      /**
       * Returns the live nested builder view when one exists, avoiding a build.
       */
      public IDPro.NodeIDOrBuilder getNodeIdOrBuilder() {
        if (nodeIdBuilder_ != null) {
          return nodeIdBuilder_.getMessageOrBuilder();
        } else {
          return nodeId_;
        }
      }
      /**
       * Wraps the current nodeId_ together with this builder as parent; isClean tells the
       * SingleFieldBuilder whether changes still need reporting.
       */
      private com.google.protobuf.SingleFieldBuilder<
          IDPro.NodeID, IDPro.NodeID.Builder, IDPro.NodeIDOrBuilder>
          getNodeIdFieldBuilder() {
        if (nodeIdBuilder_ == null) {
          nodeIdBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              IDPro.NodeID, IDPro.NodeID.Builder, IDPro.NodeIDOrBuilder>(
                  nodeId_,
                  getParentForChildren(),
                  isClean());
          // Cleared so that nodeIdBuilder_ is the one holder of the value from here on.
          nodeId_ = null;
        }
        return nodeIdBuilder_;
      }
      
      // optional .NodeTaskStatus nodeTaskStatus = 3;
      private NodeTaskStatus nodeTaskStatus_ = NodeTaskStatus.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          NodeTaskStatus, NodeTaskStatus.Builder, NodeTaskStatusOrBuilder> nodeTaskStatusBuilder_;
      public boolean hasNodeTaskStatus() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public NodeTaskStatus getNodeTaskStatus() {
        if (nodeTaskStatusBuilder_ == null) {
          return nodeTaskStatus_;
        } else {
          return nodeTaskStatusBuilder_.getMessage();
        }
      }
      /**
       * Same null rule and bit handling as setNodeId, with bit 0x4 for nodeTaskStatus.
       */
      public Builder setNodeTaskStatus(NodeTaskStatus value) {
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
       * Builds the given NodeTaskStatus builder immediately, so it must already hold nodeTaskId
       * and status, or build() throws.
       */
      public Builder setNodeTaskStatus(
          NodeTaskStatus.Builder builderForValue) {
        if (nodeTaskStatusBuilder_ == null) {
          nodeTaskStatus_ = builderForValue.build();
          onChanged();
        } else {
          nodeTaskStatusBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      /**
       * Field-by-field merge only when nodeTaskStatus is already set and not the shared default
       * instance; otherwise value is adopted directly. Example: merging one with status FAILED
       * into one with status EXECUTING and completedSplit 4 keeps completedSplit 4 and ends with
       * FAILED.
       */
      public Builder mergeNodeTaskStatus(NodeTaskStatus value) {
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
       * Restores the NodeTaskStatus default or clears the SingleFieldBuilder in place, and clears
       * bit 0x4.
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
       * Sets bit 0x4 before handing out the nested builder, so hasNodeTaskStatus becomes true even
       * if the caller sets nothing in it.
       */
      public NodeTaskStatus.Builder getNodeTaskStatusBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getNodeTaskStatusFieldBuilder().getBuilder();
      }
      /**
       * Avoids building a NodeTaskStatus when a nested builder is live.
       */
      public NodeTaskStatusOrBuilder getNodeTaskStatusOrBuilder() {
        if (nodeTaskStatusBuilder_ != null) {
          return nodeTaskStatusBuilder_.getMessageOrBuilder();
        } else {
          return nodeTaskStatus_;
        }
      }
      /**
       * Created lazily; afterwards nodeTaskStatus_ is null and all access goes through
       * nodeTaskStatusBuilder_.
       */
      private com.google.protobuf.SingleFieldBuilder<
          NodeTaskStatus, NodeTaskStatus.Builder, NodeTaskStatusOrBuilder> 
          getNodeTaskStatusFieldBuilder() {
        if (nodeTaskStatusBuilder_ == null) {
          nodeTaskStatusBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              NodeTaskStatus, NodeTaskStatus.Builder, NodeTaskStatusOrBuilder>(
                  nodeTaskStatus_,
                  getParentForChildren(),
                  isClean());
          nodeTaskStatus_ = null;
        }
        return nodeTaskStatusBuilder_;
      }
      
      // optional .NodeStatus nodeStatus = 4;
      private NodeStatus nodeStatus_ = NodeStatus.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          NodeStatus, NodeStatus.Builder, NodeStatusOrBuilder> nodeStatusBuilder_;
      public boolean hasNodeStatus() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public NodeStatus getNodeStatus() {
        if (nodeStatusBuilder_ == null) {
          return nodeStatus_;
        } else {
          return nodeStatusBuilder_.getMessage();
        }
      }
      /**
       * Null rejected on the plain path; sets bit 0x8 in either case.
       */
      public Builder setNodeStatus(NodeStatus value) {
        if (nodeStatusBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          nodeStatus_ = value;
          onChanged();
        } else {
          nodeStatusBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      public Builder setNodeStatus(
          NodeStatus.Builder builderForValue) {
        if (nodeStatusBuilder_ == null) {
          nodeStatus_ = builderForValue.build();
          onChanged();
        } else {
          nodeStatusBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * Field-by-field merge only into an already set, non-default nodeStatus; otherwise value is
       * stored directly. Example: merging one with pendingTaskCount 2 into one with
       * pendingTaskCount 5 and CpuUsagePer 0.3 gives pendingTaskCount 2 and keeps 0.3.
       */
      public Builder mergeNodeStatus(NodeStatus value) {
        if (nodeStatusBuilder_ == null) {
          if (((bitField0_ & 0x00000008) == 0x00000008) &&
              nodeStatus_ != NodeStatus.getDefaultInstance()) {
            nodeStatus_ =
              NodeStatus.newBuilder(nodeStatus_).mergeFrom(value).buildPartial();
          } else {
            nodeStatus_ = value;
          }
          onChanged();
        } else {
          nodeStatusBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000008;
        return this;
      }
      /**
       * Restores the NodeStatus default, whose percentage fields read -1, and clears bit 0x8.
       */
      public Builder clearNodeStatus() {
        if (nodeStatusBuilder_ == null) {
          nodeStatus_ = NodeStatus.getDefaultInstance();
          onChanged();
        } else {
          nodeStatusBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      /**
       * Sets bit 0x8 and switches nodeStatus to its SingleFieldBuilder for the rest of this
       * builder's life.
       */
      public NodeStatus.Builder getNodeStatusBuilder() {
        bitField0_ |= 0x00000008;
        onChanged();
        return getNodeStatusFieldBuilder().getBuilder();
      }
      public NodeStatusOrBuilder getNodeStatusOrBuilder() {
        if (nodeStatusBuilder_ != null) {
          return nodeStatusBuilder_.getMessageOrBuilder();
        } else {
          return nodeStatus_;
        }
      }
      /**
       * Created lazily with this builder as parent; nodeStatus_ is nulled afterwards.
       */
      private com.google.protobuf.SingleFieldBuilder<
          NodeStatus, NodeStatus.Builder, NodeStatusOrBuilder> 
          getNodeStatusFieldBuilder() {
        if (nodeStatusBuilder_ == null) {
          nodeStatusBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              NodeStatus, NodeStatus.Builder, NodeStatusOrBuilder>(
                  nodeStatus_,
                  getParentForChildren(),
                  isClean());
          nodeStatus_ = null;
        }
        return nodeStatusBuilder_;
      }
    }
    
    static {
      // The default instance is created with the noInit constructor and then given defaults by
      // initFields; none of its has-bits are set.
      defaultInstance = new SlaveResponse(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read-only view shared by NodeTaskStatus and its Builder. Only nodeTaskId and status are
   * required; the remaining fields carry counters, timestamps and averages whose getters return
   * zero or the empty string when absent.
   */
  public interface NodeTaskStatusOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    // required .NodeTaskID nodeTaskId = 1;
    boolean hasNodeTaskId();
    IDPro.NodeTaskID getNodeTaskId();
    IDPro.NodeTaskIDOrBuilder getNodeTaskIdOrBuilder();
    
    // required .NodeTaskStatus.Status status = 2;
    boolean hasStatus();
    NodeTaskStatus.Status getStatus();
    
    // optional int64 queuedAt = 3 [default = 0];
    boolean hasQueuedAt();
    long getQueuedAt();
    
    // optional int64 startAt = 4 [default = 0];
    boolean hasStartAt();
    long getStartAt();
    
    // optional int64 endAt = 5 [default = 0];
    boolean hasEndAt();
    long getEndAt();
    
    // optional string error = 6 [default = ""];
    boolean hasError();
    /**
     * Returns the error text decoded as UTF-8, or the empty string when absent.
     */
    String getError();
    /**
     * The same error as raw UTF-8 bytes, the form in which it is serialized.
     */
    com.google.protobuf.ByteString
        getErrorBytes();
    
    // optional int32 completedSplit = 7 [default = 0];
    boolean hasCompletedSplit();
    int getCompletedSplit();
    
    // optional int32 failedSplit = 8 [default = 0];
    boolean hasFailedSplit();
    int getFailedSplit();
    
    // optional int32 cancelledSplit = 9 [default = 0];
    boolean hasCancelledSplit();
    int getCancelledSplit();
    
    // optional int64 readTimeMillis = 20 [default = 0];
    boolean hasReadTimeMillis();
    long getReadTimeMillis();
    
    // optional int64 calcTimeMillis = 21 [default = 0];
    boolean hasCalcTimeMillis();
    long getCalcTimeMillis();
    
    // optional int64 writeTimeMillis = 22 [default = 0];
    boolean hasWriteTimeMillis();
    long getWriteTimeMillis();
    
    // optional double averageReadTimeMillis = 30 [default = 0];
    boolean hasAverageReadTimeMillis();
    double getAverageReadTimeMillis();
    
    // optional double averageWriteTimeMillis = 31 [default = 0];
    boolean hasAverageWriteTimeMillis();
    double getAverageWriteTimeMillis();
    
    // optional double averageReadRate = 32 [default = 0];
    boolean hasAverageReadRate();
    double getAverageReadRate();
    
    // optional double averageStreamRate = 33 [default = 0];
    boolean hasAverageStreamRate();
    double getAverageStreamRate();
    
    // optional int64 readStartTimeMillis = 40 [default = 0];
    boolean hasReadStartTimeMillis();
    long getReadStartTimeMillis();
    
    // optional int64 readEndTimeMillis = 41 [default = 0];
    boolean hasReadEndTimeMillis();
    long getReadEndTimeMillis();
    
    // optional int64 calcStartTimeMillis = 42 [default = 0];
    boolean hasCalcStartTimeMillis();
    long getCalcStartTimeMillis();
    
    // optional int64 calcEndTimeMillis = 43 [default = 0];
    boolean hasCalcEndTimeMillis();
    long getCalcEndTimeMillis();
    
    // optional int64 writeStartTimeMillis = 44 [default = 0];
    boolean hasWriteStartTimeMillis();
    long getWriteStartTimeMillis();
    
    // optional int64 writeEndTimeMillis = 45 [default = 0];
    boolean hasWriteEndTimeMillis();
    long getWriteEndTimeMillis();
    
    // optional int64 totalRowCount = 46 [default = 0];
    boolean hasTotalRowCount();
    long getTotalRowCount();
  }
  /**
   * Immutable message with 23 fields: required nodeTaskId and status, and 21 optional fields whose
   * has-bits run from 0x4 to 0x400000. Numeric optional fields default to zero and error to the
   * empty string, so the has methods are the way to tell an explicit zero from an absent value.
   */
  public static final class NodeTaskStatus extends
      com.google.protobuf.GeneratedMessage
      implements NodeTaskStatusOrBuilder {
    // Use NodeTaskStatus.newBuilder() to construct.
    private NodeTaskStatus(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used by the static initializer to build the default instance before initFields fills it.
     */
    private NodeTaskStatus(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }
    
    private static final NodeTaskStatus defaultInstance;
    public static NodeTaskStatus getDefaultInstance() {
      return defaultInstance;
    }
    
    public NodeTaskStatus getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Streaming constructor used by PARSER; tags are matched as (field number << 3) | wireType,
     * and for scalar fields a repeated occurrence overwrites the earlier value.
     */
    private NodeTaskStatus(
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
            // Tag 10 is field 1 (1 << 3 | 2): nodeTaskId, merged with an earlier occurrence rather
            // than replaced.
            case 10: {
              IDPro.NodeTaskID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = nodeTaskId_.toBuilder();
              }
              nodeTaskId_ = input.readMessage(IDPro.NodeTaskID.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nodeTaskId_);
                nodeTaskId_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 16 is field 2 (2 << 3 | 0): the status varint.
            case 16: {
              int rawValue = input.readEnum();
              Status value = Status.valueOf(rawValue);
              if (value == null) {
                // A number outside 0 to 6, such as 9, is kept as an unknown varint under field 2
                // and status stays unset, which makes the message fail isInitialized.
                unknownFields.mergeVarintField(2, rawValue);
              } else {
                bitField0_ |= 0x00000002;
                status_ = value;
              }
              break;
            }
            // Tag 24 is field 3 (3 << 3 | 0), an int64 varint.
            case 24: {
              bitField0_ |= 0x00000004;
              queuedAt_ = input.readInt64();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              startAt_ = input.readInt64();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              endAt_ = input.readInt64();
              break;
            }
            // Tag 50 is field 6 (6 << 3 | 2). The raw bytes are stored as a ByteString and decoded
            // only when getError is called, so invalid UTF-8 does not fail parsing.
            case 50: {
              bitField0_ |= 0x00000020;
              error_ = input.readBytes();
              break;
            }
            // Tag 56 is field 7 (7 << 3 | 0), an int32 varint.
            case 56: {
              bitField0_ |= 0x00000040;
              completedSplit_ = input.readInt32();
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              failedSplit_ = input.readInt32();
              break;
            }
            case 72: {
              bitField0_ |= 0x00000100;
              cancelledSplit_ = input.readInt32();
              break;
            }
            // Field numbers jump to 20 here: 20 << 3 | 0 = 160, and tags of 128 or more take two
            // varint bytes.
            case 160: {
              bitField0_ |= 0x00000200;
              readTimeMillis_ = input.readInt64();
              break;
            }
            case 168: {
              bitField0_ |= 0x00000400;
              calcTimeMillis_ = input.readInt64();
              break;
            }
            case 176: {
              bitField0_ |= 0x00000800;
              writeTimeMillis_ = input.readInt64();
              break;
            }
            // 30 << 3 | 1 = 241; wire type 1 is a fixed 8-byte value, the encoding used for
            // double.
            case 241: {
              bitField0_ |= 0x00001000;
              averageReadTimeMillis_ = input.readDouble();
              break;
            }
            case 249: {
              bitField0_ |= 0x00002000;
              averageWriteTimeMillis_ = input.readDouble();
              break;
            }
            case 257: {
              bitField0_ |= 0x00004000;
              averageReadRate_ = input.readDouble();
              break;
            }
            case 265: {
              bitField0_ |= 0x00008000;
              averageStreamRate_ = input.readDouble();
              break;
            }
            // 40 << 3 | 0 = 320, the first of the start and end millisecond fields numbered 40 to
            // 45.
            case 320: {
              bitField0_ |= 0x00010000;
              readStartTimeMillis_ = input.readInt64();
              break;
            }
            case 328: {
              bitField0_ |= 0x00020000;
              readEndTimeMillis_ = input.readInt64();
              break;
            }
            case 336: {
              bitField0_ |= 0x00040000;
              calcStartTimeMillis_ = input.readInt64();
              break;
            }
            case 344: {
              bitField0_ |= 0x00080000;
              calcEndTimeMillis_ = input.readInt64();
              break;
            }
            case 352: {
              bitField0_ |= 0x00100000;
              writeStartTimeMillis_ = input.readInt64();
              break;
            }
            case 360: {
              bitField0_ |= 0x00200000;
              writeEndTimeMillis_ = input.readInt64();
              break;
            }
            // 46 << 3 | 0 = 368, totalRowCount, the highest field number and bit 0x400000.
            case 368: {
              bitField0_ |= 0x00400000;
              totalRowCount_ = input.readInt64();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partial message goes with the exception so Builder.mergeFrom(CodedInputStream, ...)
        // can keep what was read.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, freezing the unknown fields of even a partial message.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return SlaveResponsePro.internal_static_NodeTaskStatus_descriptor;
    }
    
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return SlaveResponsePro.internal_static_NodeTaskStatus_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              NodeTaskStatus.class,
              NodeTaskStatus.Builder.class);
    }
    /**
     * parsePartialFrom does not check required fields; AbstractParser's parseFrom methods call it
     * and then reject a message missing nodeTaskId or status.
     */
    public static com.google.protobuf.Parser<NodeTaskStatus> PARSER =
        new com.google.protobuf.AbstractParser<NodeTaskStatus>() {
      @Override
      public NodeTaskStatus parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new NodeTaskStatus(input, extensionRegistry);
      }
    };
    
    @Override
    public com.google.protobuf.Parser<NodeTaskStatus> getParserForType() {
      return PARSER;
    }
    /**
     * Seven status values with wire numbers 0 to 6; for each, index and wire number are equal.
     */
    public enum Status
        implements com.google.protobuf.ProtocolMessageEnum {
      NOTACCEPTED(0, 0),
      INQUEUE(1, 1),
      EXECUTING(2, 2),
      COMPLETED(3, 3),
      CANCELED(4, 4),
      FAILED(5, 5),
      NOTFOUND(6, 6),
      ;
      
      public static final int NOTACCEPTED_VALUE = 0;
      public static final int INQUEUE_VALUE = 1;
      public static final int EXECUTING_VALUE = 2;
      public static final int COMPLETED_VALUE = 3;
      public static final int CANCELED_VALUE = 4;
      public static final int FAILED_VALUE = 5;
      public static final int NOTFOUND_VALUE = 6;
      
      
      public final int getNumber() { return value; }
      
      /**
       * Returns null for any number outside 0 to 6, which the parser turns into an unknown field.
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
      
      public static com.google.protobuf.Internal.EnumLiteMap<Status>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static com.google.protobuf.Internal.EnumLiteMap<Status>
          internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Status>() {
              public Status findValueByNumber(int number) {
                return Status.valueOf(number);
              }
            };
      
      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(index);
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // Status is the first enum type nested in NodeTaskStatus's descriptor, hence index 0.
        return NodeTaskStatus.getDescriptor().getEnumTypes().get(0);
      }
      
      /**
       * Cached values() array for valueOf(EnumValueDescriptor), avoiding a fresh copy per lookup.
       */
      private static final Status[] VALUES = values();
      
      public static Status valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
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
    }
    
    /**
     * 23 presence bits follow declaration order, not field number: 0x1 nodeTaskId through 0x100
     * cancelledSplit (field 9), then 0x200 readTimeMillis (field 20) up to 0x400000 totalRowCount
     * (field 46).
     */
    private int bitField0_;
    // required .NodeTaskID nodeTaskId = 1;
    public static final int NODETASKID_FIELD_NUMBER = 1;
    private IDPro.NodeTaskID nodeTaskId_;
    public boolean hasNodeTaskId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public IDPro.NodeTaskID getNodeTaskId() {
      return nodeTaskId_;
    }
    public IDPro.NodeTaskIDOrBuilder getNodeTaskIdOrBuilder() {
      return nodeTaskId_;
    }
    
    // required .NodeTaskStatus.Status status = 2;
    public static final int STATUS_FIELD_NUMBER = 2;
    /**
     * Holds NOTACCEPTED when unset, from initFields or buildPartial.
     */
    private Status status_;
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * Returns NOTACCEPTED for an absent status; hasStatus separates that from an explicit
     * NOTACCEPTED.
     */
    public Status getStatus() {
      return status_;
    }
    
    // optional int64 queuedAt = 3 [default = 0];
    public static final int QUEUEDAT_FIELD_NUMBER = 3;
    private long queuedAt_;
    public boolean hasQueuedAt() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public long getQueuedAt() {
      return queuedAt_;
    }
    
    // optional int64 startAt = 4 [default = 0];
    public static final int STARTAT_FIELD_NUMBER = 4;
    private long startAt_;
    public boolean hasStartAt() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public long getStartAt() {
      return startAt_;
    }
    
    // optional int64 endAt = 5 [default = 0];
    public static final int ENDAT_FIELD_NUMBER = 5;
    private long endAt_;
    public boolean hasEndAt() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    public long getEndAt() {
      return endAt_;
    }
    
    // optional string error = 6 [default = ""];
    public static final int ERROR_FIELD_NUMBER = 6;
    /**
     * Holds either a String or a ByteString: parsing stores bytes, builders may pass either, and
     * each getter converts on demand and may cache its own form here.
     */
    private Object error_;
    public boolean hasError() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * Returns a cached String directly; otherwise decodes the bytes as UTF-8.
     */
    public String getError() {
      Object ref = error_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String replaces the bytes only for valid UTF-8; for invalid bytes the
        // original ByteString stays, so getErrorBytes and writeTo still return exactly the bytes
        // that were parsed.
        if (bs.isValidUtf8()) {
          error_ = s;
        }
        return s;
      }
    }
    /**
     * Returns cached bytes directly; a String is encoded to UTF-8.
     */
    public com.google.protobuf.ByteString
        getErrorBytes() {
      Object ref = error_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        // The encoded bytes are cached, so repeated getSerializedSize and writeTo calls do not
        // re-encode.
        error_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    
    // optional int32 completedSplit = 7 [default = 0];
    public static final int COMPLETEDSPLIT_FIELD_NUMBER = 7;
    /**
     * int32 count; a value of 0 is still written when its has-bit is set.
     */
    private int completedSplit_;
    public boolean hasCompletedSplit() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    public int getCompletedSplit() {
      return completedSplit_;
    }
    
    // optional int32 failedSplit = 8 [default = 0];
    public static final int FAILEDSPLIT_FIELD_NUMBER = 8;
    private int failedSplit_;
    public boolean hasFailedSplit() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    public int getFailedSplit() {
      return failedSplit_;
    }
    
    // optional int32 cancelledSplit = 9 [default = 0];
    public static final int CANCELLEDSPLIT_FIELD_NUMBER = 9;
    private int cancelledSplit_;
    public boolean hasCancelledSplit() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    public int getCancelledSplit() {
      return cancelledSplit_;
    }
    
    // optional int64 readTimeMillis = 20 [default = 0];
    public static final int READTIMEMILLIS_FIELD_NUMBER = 20;
    /**
     * int64 read from a varint; the has-bit, not a nonzero value, decides whether it is written.
     */
    private long readTimeMillis_;
    public boolean hasReadTimeMillis() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    public long getReadTimeMillis() {
      return readTimeMillis_;
    }
    
    // optional int64 calcTimeMillis = 21 [default = 0];
    public static final int CALCTIMEMILLIS_FIELD_NUMBER = 21;
    private long calcTimeMillis_;
    public boolean hasCalcTimeMillis() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    public long getCalcTimeMillis() {
      return calcTimeMillis_;
    }
    
    // optional int64 writeTimeMillis = 22 [default = 0];
    public static final int WRITETIMEMILLIS_FIELD_NUMBER = 22;
    private long writeTimeMillis_;
    public boolean hasWriteTimeMillis() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    public long getWriteTimeMillis() {
      return writeTimeMillis_;
    }
    
    // optional double averageReadTimeMillis = 30 [default = 0];
    public static final int AVERAGEREADTIMEMILLIS_FIELD_NUMBER = 30;
    /**
     * Doubles are written as fixed 8-byte values regardless of magnitude.
     */
    private double averageReadTimeMillis_;
    public boolean hasAverageReadTimeMillis() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    public double getAverageReadTimeMillis() {
      return averageReadTimeMillis_;
    }
    
    // optional double averageWriteTimeMillis = 31 [default = 0];
    public static final int AVERAGEWRITETIMEMILLIS_FIELD_NUMBER = 31;
    private double averageWriteTimeMillis_;
    public boolean hasAverageWriteTimeMillis() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    public double getAverageWriteTimeMillis() {
      return averageWriteTimeMillis_;
    }
    
    // optional double averageReadRate = 32 [default = 0];
    public static final int AVERAGEREADRATE_FIELD_NUMBER = 32;
    /**
     * Returns 0 when absent; hasAverageReadRate distinguishes an unset rate from an explicit 0.
     */
    private double averageReadRate_;
    public boolean hasAverageReadRate() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    public double getAverageReadRate() {
      return averageReadRate_;
    }
    
    // optional double averageStreamRate = 33 [default = 0];
    public static final int AVERAGESTREAMRATE_FIELD_NUMBER = 33;
    private double averageStreamRate_;
    public boolean hasAverageStreamRate() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    public double getAverageStreamRate() {
      return averageStreamRate_;
    }
    
    // optional int64 readStartTimeMillis = 40 [default = 0];
    public static final int READSTARTTIMEMILLIS_FIELD_NUMBER = 40;
    private long readStartTimeMillis_;
    public boolean hasReadStartTimeMillis() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    public long getReadStartTimeMillis() {
      return readStartTimeMillis_;
    }
    
    // optional int64 readEndTimeMillis = 41 [default = 0];
    public static final int READENDTIMEMILLIS_FIELD_NUMBER = 41;
    private long readEndTimeMillis_;
    public boolean hasReadEndTimeMillis() {
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    public long getReadEndTimeMillis() {
      return readEndTimeMillis_;
    }
    
    // optional int64 calcStartTimeMillis = 42 [default = 0];
    public static final int CALCSTARTTIMEMILLIS_FIELD_NUMBER = 42;
    private long calcStartTimeMillis_;
    public boolean hasCalcStartTimeMillis() {
      return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    public long getCalcStartTimeMillis() {
      return calcStartTimeMillis_;
    }
    
    // optional int64 calcEndTimeMillis = 43 [default = 0];
    public static final int CALCENDTIMEMILLIS_FIELD_NUMBER = 43;
    private long calcEndTimeMillis_;
    public boolean hasCalcEndTimeMillis() {
      return ((bitField0_ & 0x00080000) == 0x00080000);
    }
    public long getCalcEndTimeMillis() {
      return calcEndTimeMillis_;
    }
    
    // optional int64 writeStartTimeMillis = 44 [default = 0];
    public static final int WRITESTARTTIMEMILLIS_FIELD_NUMBER = 44;
    private long writeStartTimeMillis_;
    public boolean hasWriteStartTimeMillis() {
      return ((bitField0_ & 0x00100000) == 0x00100000);
    }
    public long getWriteStartTimeMillis() {
      return writeStartTimeMillis_;
    }
    
    // optional int64 writeEndTimeMillis = 45 [default = 0];
    public static final int WRITEENDTIMEMILLIS_FIELD_NUMBER = 45;
    private long writeEndTimeMillis_;
    public boolean hasWriteEndTimeMillis() {
      return ((bitField0_ & 0x00200000) == 0x00200000);
    }
    public long getWriteEndTimeMillis() {
      return writeEndTimeMillis_;
    }
    
    // optional int64 totalRowCount = 46 [default = 0];
    public static final int TOTALROWCOUNT_FIELD_NUMBER = 46;
    private long totalRowCount_;
    public boolean hasTotalRowCount() {
      return ((bitField0_ & 0x00400000) == 0x00400000);
    }
    public long getTotalRowCount() {
      return totalRowCount_;
    }
    
    /**
     * Defaults for the parsing constructor and the default instance: status NOTACCEPTED and error
     * the empty string, numeric fields zero.
     */
    private void initFields() {
      nodeTaskId_ = IDPro.NodeTaskID.getDefaultInstance();
      status_ = Status.NOTACCEPTED;
      queuedAt_ = 0L;
      startAt_ = 0L;
      endAt_ = 0L;
      // The empty String default needs no decoding, so getError on a default instance returns it
      // directly.
      error_ = "";
      completedSplit_ = 0;
      failedSplit_ = 0;
      cancelledSplit_ = 0;
      readTimeMillis_ = 0L;
      calcTimeMillis_ = 0L;
      writeTimeMillis_ = 0L;
      averageReadTimeMillis_ = 0D;
      averageWriteTimeMillis_ = 0D;
      averageReadRate_ = 0D;
      averageStreamRate_ = 0D;
      readStartTimeMillis_ = 0L;
      readEndTimeMillis_ = 0L;
      calcStartTimeMillis_ = 0L;
      calcEndTimeMillis_ = 0L;
      writeStartTimeMillis_ = 0L;
      writeEndTimeMillis_ = 0L;
      totalRowCount_ = 0L;
    }
    /**
     * Tri-state cache, -1 unknown, 0 incomplete, 1 complete, kept because the fields do not change
     * after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      // Only nodeTaskId and status are required; none of the 21 optional fields affect
      // completeness.
      if (!hasNodeTaskId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasStatus()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // nodeTaskId's own required fields are checked recursively.
      if (!getNodeTaskId().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes present fields in field-number order 1 to 9, 20 to 22, 30 to 33 and 40 to 46, which
     * is also their bit order, then the unknown fields.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, nodeTaskId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Status is written by wire number via getNumber.
        output.writeEnum(2, status_.getNumber());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, queuedAt_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(4, startAt_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt64(5, endAt_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        // Written as bytes; getErrorBytes encodes and caches a String value first.
        output.writeBytes(6, getErrorBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, completedSplit_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt32(8, failedSplit_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt32(9, cancelledSplit_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt64(20, readTimeMillis_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt64(21, calcTimeMillis_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt64(22, writeTimeMillis_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeDouble(30, averageReadTimeMillis_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeDouble(31, averageWriteTimeMillis_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeDouble(32, averageReadRate_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeDouble(33, averageStreamRate_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeInt64(40, readStartTimeMillis_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeInt64(41, readEndTimeMillis_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        output.writeInt64(42, calcStartTimeMillis_);
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        output.writeInt64(43, calcEndTimeMillis_);
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        output.writeInt64(44, writeStartTimeMillis_);
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        output.writeInt64(45, writeEndTimeMillis_);
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        output.writeInt64(46, totalRowCount_);
      }
      // Unknown fields, including status numbers outside 0 to 6, are written after the known
      // fields.
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Sums tag plus value sizes for present fields and caches the total. Example: queuedAt 1000
     * costs 3 bytes (one tag byte, two varint bytes); averageReadRate costs 10 (a two-byte tag 257
     * plus 8).
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, nodeTaskId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(2, status_.getNumber());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(3, queuedAt_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(4, startAt_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(5, endAt_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        // Counts the UTF-8 length of error plus tag and length prefix; calling getErrorBytes here
        // also caches the encoded form for writeTo.
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(6, getErrorBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, completedSplit_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        // A negative int32 such as -1 is sign-extended to 64 bits and takes 10 varint bytes plus
        // the tag.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(8, failedSplit_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, cancelledSplit_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(20, readTimeMillis_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(21, calcTimeMillis_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(22, writeTimeMillis_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        // Doubles add 8 bytes plus the tag, two tag bytes for field 30 since its tag is 241.
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(30, averageReadTimeMillis_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(31, averageWriteTimeMillis_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(32, averageReadRate_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(33, averageStreamRate_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(40, readStartTimeMillis_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(41, readEndTimeMillis_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(42, calcStartTimeMillis_);
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(43, calcEndTimeMillis_);
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(44, writeStartTimeMillis_);
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(45, writeEndTimeMillis_);
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(46, totalRowCount_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Fixed serial version; Java serialization goes through writeReplace below.
     */
    private static final long serialVersionUID = 0L;
    @Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Parses a ByteString and rejects a result missing nodeTaskId or status.
     */
    public static NodeTaskStatus parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static NodeTaskStatus parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Parses a whole byte array as one NodeTaskStatus.
     */
    public static NodeTaskStatus parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static NodeTaskStatus parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Consumes the stream to its end as a single message.
     */
    public static NodeTaskStatus parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static NodeTaskStatus parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes; returns null at a clean end of
     * stream.
     */
    public static NodeTaskStatus parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static NodeTaskStatus parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    /**
     * Continues from the CodedInputStream's current position.
     */
    public static NodeTaskStatus parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static NodeTaskStatus parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Empty builder with no has-bits set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies a prototype by merging it into an empty builder.
     */
    public static Builder newBuilder(NodeTaskStatus prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder nested under a parent builder, reporting its changes upward.
     */
    @Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of NodeTaskStatus; nodeTaskId is its only nested message, so it alone
     * can switch to a SingleFieldBuilder.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements NodeTaskStatusOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return SlaveResponsePro.internal_static_NodeTaskStatus_descriptor;
      }
      
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return SlaveResponsePro.internal_static_NodeTaskStatus_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                NodeTaskStatus.class,
                NodeTaskStatus.Builder.class);
      }
      
      // Construct using SlaveResponsePro.NodeTaskStatus.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * With alwaysUseFieldBuilders set, the nodeTaskId SingleFieldBuilder is created immediately.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getNodeTaskIdFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets the 23 fields to their defaults and clears their has-bits; a live nodeTaskId
       * SingleFieldBuilder is cleared in place.
       */
      public Builder clear() {
        super.clear();
        if (nodeTaskIdBuilder_ == null) {
          nodeTaskId_ = IDPro.NodeTaskID.getDefaultInstance();
        } else {
          nodeTaskIdBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        status_ = Status.NOTACCEPTED;
        bitField0_ = (bitField0_ & ~0x00000002);
        queuedAt_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        startAt_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        endAt_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        // Resetting to the empty String also drops any cached bytes from a previous value.
        error_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        completedSplit_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        failedSplit_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        cancelledSplit_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        readTimeMillis_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000200);
        calcTimeMillis_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000400);
        writeTimeMillis_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000800);
        averageReadTimeMillis_ = 0D;
        bitField0_ = (bitField0_ & ~0x00001000);
        averageWriteTimeMillis_ = 0D;
        bitField0_ = (bitField0_ & ~0x00002000);
        averageReadRate_ = 0D;
        bitField0_ = (bitField0_ & ~0x00004000);
        averageStreamRate_ = 0D;
        bitField0_ = (bitField0_ & ~0x00008000);
        readStartTimeMillis_ = 0L;
        bitField0_ = (bitField0_ & ~0x00010000);
        readEndTimeMillis_ = 0L;
        bitField0_ = (bitField0_ & ~0x00020000);
        calcStartTimeMillis_ = 0L;
        bitField0_ = (bitField0_ & ~0x00040000);
        calcEndTimeMillis_ = 0L;
        bitField0_ = (bitField0_ & ~0x00080000);
        writeStartTimeMillis_ = 0L;
        bitField0_ = (bitField0_ & ~0x00100000);
        writeEndTimeMillis_ = 0L;
        bitField0_ = (bitField0_ & ~0x00200000);
        totalRowCount_ = 0L;
        bitField0_ = (bitField0_ & ~0x00400000);
        return this;
      }
      
      /**
       * Copies through buildPartial and a merge, so the clone shares no nested builder with this
       * one.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return SlaveResponsePro.internal_static_NodeTaskStatus_descriptor;
      }
      
      public NodeTaskStatus getDefaultInstanceForType() {
        return NodeTaskStatus.getDefaultInstance();
      }
      
      /**
       * Throws if nodeTaskId or status is missing or nodeTaskId is incomplete; buildPartial skips
       * this check.
       */
      public NodeTaskStatus build() {
        NodeTaskStatus result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Copies every value whatever its bit and translates the has-bits one by one; the nested
       * nodeTaskId is built from its SingleFieldBuilder when one exists.
       */
      public NodeTaskStatus buildPartial() {
        NodeTaskStatus result = new NodeTaskStatus(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (nodeTaskIdBuilder_ == null) {
          result.nodeTaskId_ = nodeTaskId_;
        } else {
          result.nodeTaskId_ = nodeTaskIdBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        // Copied even when unset, so an unset status reaches the message as NOTACCEPTED.
        result.status_ = status_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.queuedAt_ = queuedAt_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.startAt_ = startAt_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.endAt_ = endAt_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        // Passed over in whichever form, String or ByteString, it currently holds, so the
        // message's getters continue the on-demand conversion.
        result.error_ = error_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.completedSplit_ = completedSplit_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.failedSplit_ = failedSplit_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.cancelledSplit_ = cancelledSplit_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.readTimeMillis_ = readTimeMillis_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.calcTimeMillis_ = calcTimeMillis_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.writeTimeMillis_ = writeTimeMillis_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.averageReadTimeMillis_ = averageReadTimeMillis_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.averageWriteTimeMillis_ = averageWriteTimeMillis_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.averageReadRate_ = averageReadRate_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.averageStreamRate_ = averageStreamRate_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.readStartTimeMillis_ = readStartTimeMillis_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.readEndTimeMillis_ = readEndTimeMillis_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.calcStartTimeMillis_ = calcStartTimeMillis_;
        if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
          to_bitField0_ |= 0x00080000;
        }
        result.calcEndTimeMillis_ = calcEndTimeMillis_;
        if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
          to_bitField0_ |= 0x00100000;
        }
        result.writeStartTimeMillis_ = writeStartTimeMillis_;
        if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
          to_bitField0_ |= 0x00200000;
        }
        result.writeEndTimeMillis_ = writeEndTimeMillis_;
        if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
          to_bitField0_ |= 0x00400000;
        }
        result.totalRowCount_ = totalRowCount_;
        // Has-bits are set last, after all field values have been copied.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Typed path for NodeTaskStatus; other Message types go to the superclass's reflective
       * merge.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof NodeTaskStatus) {
          return mergeFrom((NodeTaskStatus)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Scalar and enum fields set in other overwrite this builder's values; nodeTaskId merges
       * field by field; unset fields in other are left alone. Example: merging one with only endAt
       * set updates endAt and leaves status unchanged.
       */
      public Builder mergeFrom(NodeTaskStatus other) {
        if (other == NodeTaskStatus.getDefaultInstance()) return this;
        if (other.hasNodeTaskId()) {
          mergeNodeTaskId(other.getNodeTaskId());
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
        // error is copied straight from other's field instead of through setError, keeping its
        // current String or ByteString form without converting it.
        if (other.hasError()) {
          bitField0_ |= 0x00000020;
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
        if (other.hasAverageReadTimeMillis()) {
          setAverageReadTimeMillis(other.getAverageReadTimeMillis());
        }
        if (other.hasAverageWriteTimeMillis()) {
          setAverageWriteTimeMillis(other.getAverageWriteTimeMillis());
        }
        if (other.hasAverageReadRate()) {
          setAverageReadRate(other.getAverageReadRate());
        }
        if (other.hasAverageStreamRate()) {
          setAverageStreamRate(other.getAverageStreamRate());
        }
        if (other.hasReadStartTimeMillis()) {
          setReadStartTimeMillis(other.getReadStartTimeMillis());
        }
        if (other.hasReadEndTimeMillis()) {
          setReadEndTimeMillis(other.getReadEndTimeMillis());
        }
        if (other.hasCalcStartTimeMillis()) {
          setCalcStartTimeMillis(other.getCalcStartTimeMillis());
        }
        if (other.hasCalcEndTimeMillis()) {
          setCalcEndTimeMillis(other.getCalcEndTimeMillis());
        }
        if (other.hasWriteStartTimeMillis()) {
          setWriteStartTimeMillis(other.getWriteStartTimeMillis());
        }
        if (other.hasWriteEndTimeMillis()) {
          setWriteEndTimeMillis(other.getWriteEndTimeMillis());
        }
        if (other.hasTotalRowCount()) {
          setTotalRowCount(other.getTotalRowCount());
        }
        // Unknown fields from other are appended to this builder's own.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Same checks as the message's isInitialized, without caching, because builder fields can
       * still change.
       */
      public final boolean isInitialized() {
        if (!hasNodeTaskId()) {
          
          return false;
        }
        if (!hasStatus()) {
          
          return false;
        }
        if (!getNodeTaskId().isInitialized()) {
          
          return false;
        }
        return true;
      }
      
      /**
       * Parses a full message first, then merges it in with mergeFrom(NodeTaskStatus).
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        NodeTaskStatus parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The partial message from a failed parse is still merged in the finally block before
          // the exception is rethrown.
          parsedMessage = (NodeTaskStatus) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits, with the same 23-bit layout as the message's bitField0_.
       */
      private int bitField0_;
      
      // required .NodeTaskID nodeTaskId = 1;
      private IDPro.NodeTaskID nodeTaskId_ = IDPro.NodeTaskID.getDefaultInstance();
      /**
       * Null until getNodeTaskIdFieldBuilder is called; afterwards nodeTaskId_ is null and this
       * holds the value.
       */
      private com.google.protobuf.SingleFieldBuilder<
          IDPro.NodeTaskID, IDPro.NodeTaskID.Builder, IDPro.NodeTaskIDOrBuilder> nodeTaskIdBuilder_;
      public boolean hasNodeTaskId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public IDPro.NodeTaskID getNodeTaskId() {
        if (nodeTaskIdBuilder_ == null) {
          return nodeTaskId_;
        } else {
          return nodeTaskIdBuilder_.getMessage();
        }
      }
      /**
       * Null is rejected on the plain path; either way bit 0x1 is set.
       */
      public Builder setNodeTaskId(IDPro.NodeTaskID value) {
        if (nodeTaskIdBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          nodeTaskId_ = value;
          onChanged();
        } else {
          nodeTaskIdBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * The given builder is built immediately, so it must already be complete or build() throws.
       */
      public Builder setNodeTaskId(
          IDPro.NodeTaskID.Builder builderForValue) {
        if (nodeTaskIdBuilder_ == null) {
          nodeTaskId_ = builderForValue.build();
          onChanged();
        } else {
          nodeTaskIdBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Merges field by field only into an already set, non-default nodeTaskId; otherwise value is
       * stored directly.
       */
      public Builder mergeNodeTaskId(IDPro.NodeTaskID value) {
        if (nodeTaskIdBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              nodeTaskId_ != IDPro.NodeTaskID.getDefaultInstance()) {
            nodeTaskId_ =
              IDPro.NodeTaskID.newBuilder(nodeTaskId_).mergeFrom(value).buildPartial();
          } else {
            nodeTaskId_ = value;
          }
          onChanged();
        } else {
          nodeTaskIdBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Restores the NodeTaskID default or clears the SingleFieldBuilder, and clears bit 0x1.
       */
      public Builder clearNodeTaskId() {
        if (nodeTaskIdBuilder_ == null) {
          nodeTaskId_ = IDPro.NodeTaskID.getDefaultInstance();
          onChanged();
        } else {
          nodeTaskIdBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * Sets bit 0x1 before returning the nested builder, so hasNodeTaskId becomes true even if
       * nothing is set in it.
       */
      public IDPro.NodeTaskID.Builder getNodeTaskIdBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getNodeTaskIdFieldBuilder().getBuilder();
      }
      /**
       * Returns the live nested builder view when there is one, without building.
       */
      public IDPro.NodeTaskIDOrBuilder getNodeTaskIdOrBuilder() {
        if (nodeTaskIdBuilder_ != null) {
          return nodeTaskIdBuilder_.getMessageOrBuilder();
        } else {
          return nodeTaskId_;
        }
      }
      /**
       * Created once, wrapping the current nodeTaskId_ with this builder as parent; nodeTaskId_ is
       * then nulled.
       */
      private com.google.protobuf.SingleFieldBuilder<
          IDPro.NodeTaskID, IDPro.NodeTaskID.Builder, IDPro.NodeTaskIDOrBuilder>
          getNodeTaskIdFieldBuilder() {
        if (nodeTaskIdBuilder_ == null) {
          nodeTaskIdBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              IDPro.NodeTaskID, IDPro.NodeTaskID.Builder, IDPro.NodeTaskIDOrBuilder>(
                  nodeTaskId_,
                  getParentForChildren(),
                  isClean());
          nodeTaskId_ = null;
        }
        return nodeTaskIdBuilder_;
      }
      
      // required .NodeTaskStatus.Status status = 2;
      private Status status_ = Status.NOTACCEPTED;
      public boolean hasStatus() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public Status getStatus() {
        return status_;
      }
      /**
       * Null is rejected; clearStatus is the way to make status absent.
       */
      public Builder setStatus(Status value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        status_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x2 and restores NOTACCEPTED, which leaves the builder failing isInitialized.
       */
      public Builder clearStatus() {
        bitField0_ = (bitField0_ & ~0x00000002);
        status_ = Status.NOTACCEPTED;
        onChanged();
        return this;
      }
      
      // optional int64 queuedAt = 3 [default = 0];
      private long queuedAt_ ;
      public boolean hasQueuedAt() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public long getQueuedAt() {
        return queuedAt_;
      }
      /**
       * Setting 0 still sets bit 0x4, so an explicit zero is serialized, unlike a cleared field.
       */
      public Builder setQueuedAt(long value) {
        bitField0_ |= 0x00000004;
        queuedAt_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x4 so the field is left out of the output, and restores 0.
       */
      public Builder clearQueuedAt() {
        bitField0_ = (bitField0_ & ~0x00000004);
        queuedAt_ = 0L;
        onChanged();
        return this;
      }
      
      // optional int64 startAt = 4 [default = 0];
      private long startAt_ ;
      public boolean hasStartAt() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public long getStartAt() {
        return startAt_;
      }
      public Builder setStartAt(long value) {
        bitField0_ |= 0x00000008;
        startAt_ = value;
        onChanged();
        return this;
      }
      public Builder clearStartAt() {
        bitField0_ = (bitField0_ & ~0x00000008);
        startAt_ = 0L;
        onChanged();
        return this;
      }
      
      // optional int64 endAt = 5 [default = 0];
      private long endAt_ ;
      public boolean hasEndAt() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public long getEndAt() {
        return endAt_;
      }
      public Builder setEndAt(long value) {
        bitField0_ |= 0x00000010;
        endAt_ = value;
        onChanged();
        return this;
      }
      public Builder clearEndAt() {
        bitField0_ = (bitField0_ & ~0x00000010);
        endAt_ = 0L;
        onChanged();
        return this;
      }
      
      // optional string error = 6 [default = ""];
      private Object error_ = "";
      public boolean hasError() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * A ByteString is converted with toStringUtf8 and the String stored back in error_, so later
       * calls skip the conversion.
       */
      public String getError() {
        Object ref = error_;
        if (!(ref instanceof String)) {
          String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
          error_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * A String is encoded to UTF-8 and the bytes cached in error_, the form buildPartial then
       * hands to the message.
       */
      public com.google.protobuf.ByteString
          getErrorBytes() {
        Object ref = error_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (String) ref);
          error_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * Null is rejected; any other String, including the empty one, sets bit 0x20.
       */
      public Builder setError(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        error_ = value;
        onChanged();
        return this;
      }
      /**
       * Restores the default read from the default instance, the empty String from its initFields.
       */
      public Builder clearError() {
        bitField0_ = (bitField0_ & ~0x00000020);
        error_ = getDefaultInstance().getError();
        onChanged();
        return this;
      }
      /**
       * Stores the bytes without a UTF-8 check; decoding happens when getError is first called.
       */
      public Builder setErrorBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        error_ = value;
        onChanged();
        return this;
      }
      
      // optional int32 completedSplit = 7 [default = 0];
      private int completedSplit_ ;
      public boolean hasCompletedSplit() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getCompletedSplit() {
        return completedSplit_;
      }
      /**
       * Any int is accepted, negative values included; a negative count costs 10 varint bytes on
       * the wire.
       */
      public Builder setCompletedSplit(int value) {
        bitField0_ |= 0x00000040;
        completedSplit_ = value;
        onChanged();
        return this;
      }
      public Builder clearCompletedSplit() {
        bitField0_ = (bitField0_ & ~0x00000040);
        completedSplit_ = 0;
        onChanged();
        return this;
      }
      
      // optional int32 failedSplit = 8 [default = 0];
      private int failedSplit_ ;
      public boolean hasFailedSplit() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getFailedSplit() {
        return failedSplit_;
      }
      /**
       * Sets bit 0x80 even for 0, so an explicit zero failedSplit is written.
       */
      public Builder setFailedSplit(int value) {
        bitField0_ |= 0x00000080;
        failedSplit_ = value;
        onChanged();
        return this;
      }
      public Builder clearFailedSplit() {
        bitField0_ = (bitField0_ & ~0x00000080);
        failedSplit_ = 0;
        onChanged();
        return this;
      }
      
      // optional int32 cancelledSplit = 9 [default = 0];
      private int cancelledSplit_ ;
      public boolean hasCancelledSplit() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public int getCancelledSplit() {
        return cancelledSplit_;
      }
      /**
       * Sets bit 0x100; clearCancelledSplit below is the way to leave the field out again.
       */
      public Builder setCancelledSplit(int value) {
        bitField0_ |= 0x00000100;
        cancelledSplit_ = value;
        onChanged();
        return this;
      }
      public Builder clearCancelledSplit() {
        bitField0_ = (bitField0_ & ~0x00000100);
        cancelledSplit_ = 0;
        onChanged();
        return this;
      }
      
      // optional int64 readTimeMillis = 20 [default = 0];
      private long readTimeMillis_ ;
      public boolean hasReadTimeMillis() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      public long getReadTimeMillis() {
        return readTimeMillis_;
      }
      /**
       * Sets bit 0x200 for field 20; any long value is accepted without a range check.
       */
      public Builder setReadTimeMillis(long value) {
        bitField0_ |= 0x00000200;
        readTimeMillis_ = value;
        onChanged();
        return this;
      }
      public Builder clearReadTimeMillis() {
        bitField0_ = (bitField0_ & ~0x00000200);
        readTimeMillis_ = 0L;
        onChanged();
        return this;
      }
      
      // optional int64 calcTimeMillis = 21 [default = 0];
      private long calcTimeMillis_ ;
      public boolean hasCalcTimeMillis() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      public long getCalcTimeMillis() {
        return calcTimeMillis_;
      }
      public Builder setCalcTimeMillis(long value) {
        bitField0_ |= 0x00000400;
        calcTimeMillis_ = value;
        onChanged();
        return this;
      }
      public Builder clearCalcTimeMillis() {
        bitField0_ = (bitField0_ & ~0x00000400);
        calcTimeMillis_ = 0L;
        onChanged();
        return this;
      }
      
      // optional int64 writeTimeMillis = 22 [default = 0];
      private long writeTimeMillis_ ;
      public boolean hasWriteTimeMillis() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      public long getWriteTimeMillis() {
        return writeTimeMillis_;
      }
      public Builder setWriteTimeMillis(long value) {
        bitField0_ |= 0x00000800;
        writeTimeMillis_ = value;
        onChanged();
        return this;
      }
      public Builder clearWriteTimeMillis() {
        bitField0_ = (bitField0_ & ~0x00000800);
        writeTimeMillis_ = 0L;
        onChanged();
        return this;
      }
      
      // optional double averageReadTimeMillis = 30 [default = 0];
      private double averageReadTimeMillis_ ;
      public boolean hasAverageReadTimeMillis() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      public double getAverageReadTimeMillis() {
        return averageReadTimeMillis_;
      }
      /**
       * Any double is accepted, including negative values and NaN, and is written as 8 fixed
       * bytes.
       */
      public Builder setAverageReadTimeMillis(double value) {
        bitField0_ |= 0x00001000;
        averageReadTimeMillis_ = value;
        onChanged();
        return this;
      }
      public Builder clearAverageReadTimeMillis() {
        bitField0_ = (bitField0_ & ~0x00001000);
        averageReadTimeMillis_ = 0D;
        onChanged();
        return this;
      }
      
      // optional double averageWriteTimeMillis = 31 [default = 0];
      private double averageWriteTimeMillis_ ;
      public boolean hasAverageWriteTimeMillis() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      public double getAverageWriteTimeMillis() {
        return averageWriteTimeMillis_;
      }
      public Builder setAverageWriteTimeMillis(double value) {
        bitField0_ |= 0x00002000;
        averageWriteTimeMillis_ = value;
        onChanged();
        return this;
      }
      public Builder clearAverageWriteTimeMillis() {
        bitField0_ = (bitField0_ & ~0x00002000);
        averageWriteTimeMillis_ = 0D;
        onChanged();
        return this;
      }
      
      // optional double averageReadRate = 32 [default = 0];
      private double averageReadRate_ ;
      public boolean hasAverageReadRate() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      public double getAverageReadRate() {
        return averageReadRate_;
      }
      /**
       * Sets bit 0x4000 for field 32, whose two-byte tag makes the field 10 bytes on the wire.
       */
      public Builder setAverageReadRate(double value) {
        bitField0_ |= 0x00004000;
        averageReadRate_ = value;
        onChanged();
        return this;
      }
      public Builder clearAverageReadRate() {
        bitField0_ = (bitField0_ & ~0x00004000);
        averageReadRate_ = 0D;
        onChanged();
        return this;
      }
      
      // optional double averageStreamRate = 33 [default = 0];
      private double averageStreamRate_ ;
      public boolean hasAverageStreamRate() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      public double getAverageStreamRate() {
        return averageStreamRate_;
      }
      public Builder setAverageStreamRate(double value) {
        bitField0_ |= 0x00008000;
        averageStreamRate_ = value;
        onChanged();
        return this;
      }
      public Builder clearAverageStreamRate() {
        bitField0_ = (bitField0_ & ~0x00008000);
        averageStreamRate_ = 0D;
        onChanged();
        return this;
      }
      
      // optional int64 readStartTimeMillis = 40 [default = 0];
      private long readStartTimeMillis_ ;
      public boolean hasReadStartTimeMillis() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }
      public long getReadStartTimeMillis() {
        return readStartTimeMillis_;
      }
      /**
       * Sets bit 0x10000 for field 40; no ordering against readEndTimeMillis is checked.
       */
      public Builder setReadStartTimeMillis(long value) {
        bitField0_ |= 0x00010000;
        readStartTimeMillis_ = value;
        onChanged();
        return this;
      }
      public Builder clearReadStartTimeMillis() {
        bitField0_ = (bitField0_ & ~0x00010000);
        readStartTimeMillis_ = 0L;
        onChanged();
        return this;
      }
      
      // optional int64 readEndTimeMillis = 41 [default = 0];
      private long readEndTimeMillis_ ;
      public boolean hasReadEndTimeMillis() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      public long getReadEndTimeMillis() {
        return readEndTimeMillis_;
      }
      public Builder setReadEndTimeMillis(long value) {
        bitField0_ |= 0x00020000;
        readEndTimeMillis_ = value;
        onChanged();
        return this;
      }
      public Builder clearReadEndTimeMillis() {
        bitField0_ = (bitField0_ & ~0x00020000);
        readEndTimeMillis_ = 0L;
        onChanged();
        return this;
      }
      
      // optional int64 calcStartTimeMillis = 42 [default = 0];
      private long calcStartTimeMillis_ ;
      public boolean hasCalcStartTimeMillis() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
      }
      public long getCalcStartTimeMillis() {
        return calcStartTimeMillis_;
      }
      public Builder setCalcStartTimeMillis(long value) {
        bitField0_ |= 0x00040000;
        calcStartTimeMillis_ = value;
        onChanged();
        return this;
      }
      public Builder clearCalcStartTimeMillis() {
        bitField0_ = (bitField0_ & ~0x00040000);
        calcStartTimeMillis_ = 0L;
        onChanged();
        return this;
      }
      
      // optional int64 calcEndTimeMillis = 43 [default = 0];
      private long calcEndTimeMillis_ ;
      public boolean hasCalcEndTimeMillis() {
        return ((bitField0_ & 0x00080000) == 0x00080000);
      }
      public long getCalcEndTimeMillis() {
        return calcEndTimeMillis_;
      }
      /**
       * Sets bit 0x80000 for field 43 with no check against calcStartTimeMillis.
       */
      public Builder setCalcEndTimeMillis(long value) {
        bitField0_ |= 0x00080000;
        calcEndTimeMillis_ = value;
        onChanged();
        return this;
      }
      public Builder clearCalcEndTimeMillis() {
        bitField0_ = (bitField0_ & ~0x00080000);
        calcEndTimeMillis_ = 0L;
        onChanged();
        return this;
      }
      
      // optional int64 writeStartTimeMillis = 44 [default = 0];
      private long writeStartTimeMillis_ ;
      public boolean hasWriteStartTimeMillis() {
        return ((bitField0_ & 0x00100000) == 0x00100000);
      }
      public long getWriteStartTimeMillis() {
        return writeStartTimeMillis_;
      }
      public Builder setWriteStartTimeMillis(long value) {
        bitField0_ |= 0x00100000;
        writeStartTimeMillis_ = value;
        onChanged();
        return this;
      }
      public Builder clearWriteStartTimeMillis() {
        bitField0_ = (bitField0_ & ~0x00100000);
        writeStartTimeMillis_ = 0L;
        onChanged();
        return this;
      }
      
      // optional int64 writeEndTimeMillis = 45 [default = 0];
      private long writeEndTimeMillis_ ;
      public boolean hasWriteEndTimeMillis() {
        return ((bitField0_ & 0x00200000) == 0x00200000);
      }
      public long getWriteEndTimeMillis() {
        return writeEndTimeMillis_;
      }
      public Builder setWriteEndTimeMillis(long value) {
        bitField0_ |= 0x00200000;
        writeEndTimeMillis_ = value;
        onChanged();
        return this;
      }
      public Builder clearWriteEndTimeMillis() {
        bitField0_ = (bitField0_ & ~0x00200000);
        writeEndTimeMillis_ = 0L;
        onChanged();
        return this;
      }
      
      // optional int64 totalRowCount = 46 [default = 0];
      private long totalRowCount_ ;
      public boolean hasTotalRowCount() {
        return ((bitField0_ & 0x00400000) == 0x00400000);
      }
      public long getTotalRowCount() {
        return totalRowCount_;
      }
      /**
       * Sets bit 0x400000, the highest bit in use, for field 46.
       */
      public Builder setTotalRowCount(long value) {
        bitField0_ |= 0x00400000;
        totalRowCount_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x400000 and restores 0.
       */
      public Builder clearTotalRowCount() {
        bitField0_ = (bitField0_ & ~0x00400000);
        totalRowCount_ = 0L;
        onChanged();
        return this;
      }
    }
    
    static {
      // The default instance is created with the noInit constructor and then filled by initFields;
      // none of its bits are set.
      defaultInstance = new NodeTaskStatus(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Read-only view shared by NodeStatus and its Builder: a required NodeID, two required int32
   * counts and two optional doubles.
   */
  public interface NodeStatusOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    // required .NodeID nodeId = 1;
    boolean hasNodeId();
    IDPro.NodeID getNodeId();
    IDPro.NodeIDOrBuilder getNodeIdOrBuilder();
    
    // required int32 pendingTaskCount = 2;
    boolean hasPendingTaskCount();
    int getPendingTaskCount();
    
    // required int32 activeTaskCount = 3;
    boolean hasActiveTaskCount();
    int getActiveTaskCount();
    
    // optional double CpuUsagePer = 4 [default = -1];
    boolean hasCpuUsagePer();
    /**
     * Returns -1 when absent rather than 0; hasCpuUsagePer tells an unset value from an explicit
     * -1.
     */
    double getCpuUsagePer();
    
    // optional double MemUsagePer = 5 [default = -1];
    boolean hasMemUsagePer();
    /**
     * Also -1 when absent, following the same rule as getCpuUsagePer.
     */
    double getMemUsagePer();
  }
  /**
   * Immutable message with five fields: nodeId (0x1), pendingTaskCount (0x2), activeTaskCount
   * (0x4), CpuUsagePer (0x8) and MemUsagePer (0x10). The first three are required; the two doubles
   * default to -1.
   */
  public static final class NodeStatus extends
      com.google.protobuf.GeneratedMessage
      implements NodeStatusOrBuilder {
    // Use NodeStatus.newBuilder() to construct.
    private NodeStatus(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private NodeStatus(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }
    
    private static final NodeStatus defaultInstance;
    public static NodeStatus getDefaultInstance() {
      return defaultInstance;
    }
    
    public NodeStatus getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Streaming constructor used by PARSER, matching full tags as (field number << 3) | wireType.
     */
    private NodeStatus(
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
            // Tag 10 is field 1 (1 << 3 | 2): nodeId, merged with an earlier occurrence rather
            // than replaced.
            case 10: {
              IDPro.NodeID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = nodeId_.toBuilder();
              }
              nodeId_ = input.readMessage(IDPro.NodeID.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nodeId_);
                nodeId_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 16 is field 2 (2 << 3 | 0), pendingTaskCount as a varint.
            case 16: {
              bitField0_ |= 0x00000002;
              pendingTaskCount_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              activeTaskCount_ = input.readInt32();
              break;
            }
            // Tag 33 is field 4 (4 << 3 | 1), a fixed 8-byte double.
            case 33: {
              bitField0_ |= 0x00000008;
              cpuUsagePer_ = input.readDouble();
              break;
            }
            // Tag 41 is field 5 (5 << 3 | 1), a fixed 8-byte double.
            case 41: {
              bitField0_ |= 0x00000010;
              memUsagePer_ = input.readDouble();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partial message goes with the exception so a builder merge can keep what was read.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Descriptor assigned by the outer static initializer, which stores it at message index 1.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return SlaveResponsePro.internal_static_NodeStatus_descriptor;
    }
    
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return SlaveResponsePro.internal_static_NodeStatus_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              NodeStatus.class,
              NodeStatus.Builder.class);
    }
    /**
     * parsePartialFrom skips required checks; AbstractParser's parseFrom methods apply them
     * afterwards.
     */
    public static com.google.protobuf.Parser<NodeStatus> PARSER =
        new com.google.protobuf.AbstractParser<NodeStatus>() {
      @Override
      public NodeStatus parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new NodeStatus(input, extensionRegistry);
      }
    };
    
    @Override
    public com.google.protobuf.Parser<NodeStatus> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits: 0x1 nodeId, 0x2 pendingTaskCount, 0x4 activeTaskCount, 0x8 CpuUsagePer, 0x10
     * MemUsagePer.
     */
    private int bitField0_;
    // required .NodeID nodeId = 1;
    public static final int NODEID_FIELD_NUMBER = 1;
    private IDPro.NodeID nodeId_;
    public boolean hasNodeId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public IDPro.NodeID getNodeId() {
      return nodeId_;
    }
    public IDPro.NodeIDOrBuilder getNodeIdOrBuilder() {
      return nodeId_;
    }
    
    // required int32 pendingTaskCount = 2;
    public static final int PENDINGTASKCOUNT_FIELD_NUMBER = 2;
    /**
     * A required count; 0 is a valid value as long as its bit is set.
     */
    private int pendingTaskCount_;
    public boolean hasPendingTaskCount() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getPendingTaskCount() {
      return pendingTaskCount_;
    }
    
    // required int32 activeTaskCount = 3;
    public static final int ACTIVETASKCOUNT_FIELD_NUMBER = 3;
    private int activeTaskCount_;
    public boolean hasActiveTaskCount() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getActiveTaskCount() {
      return activeTaskCount_;
    }
    
    // optional double CpuUsagePer = 4 [default = -1];
    public static final int CPUUSAGEPER_FIELD_NUMBER = 4;
    /**
     * Holds -1 when unset, set by initFields or copied from the builder's default.
     */
    private double cpuUsagePer_;
    public boolean hasCpuUsagePer() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * Returns -1 when absent, so a reader that skips hasCpuUsagePer sees -1, not 0.
     */
    public double getCpuUsagePer() {
      return cpuUsagePer_;
    }
    
    // optional double MemUsagePer = 5 [default = -1];
    public static final int MEMUSAGEPER_FIELD_NUMBER = 5;
    private double memUsagePer_;
    public boolean hasMemUsagePer() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * Returns -1 when absent, matching getCpuUsagePer.
     */
    public double getMemUsagePer() {
      return memUsagePer_;
    }
    
    /**
     * Defaults for the parsing constructor and the default instance: zero counts and -1 for both
     * percentages.
     */
    private void initFields() {
      nodeId_ = IDPro.NodeID.getDefaultInstance();
      pendingTaskCount_ = 0;
      activeTaskCount_ = 0;
      cpuUsagePer_ = -1D;
      memUsagePer_ = -1D;
    }
    /**
     * Tri-state cache: -1 unknown, 0 incomplete, 1 complete.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      // nodeId, pendingTaskCount and activeTaskCount must be present; counts of 0 pass as long as
      // they were set.
      if (!hasNodeId()) {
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
      // nodeId's own required fields are checked last.
      if (!getNodeId().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes present fields in field order 1 to 5, then the unknown fields.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, nodeId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, pendingTaskCount_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, activeTaskCount_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeDouble(4, cpuUsagePer_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeDouble(5, memUsagePer_);
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Example: a 5-byte nodeId (7), pendingTaskCount 3 (2), activeTaskCount 1 (2) and CpuUsagePer
     * set (9) total 20 bytes, plus unknown fields.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, nodeId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, pendingTaskCount_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, activeTaskCount_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // A double field costs 9 bytes here: one tag byte, 33, plus 8 value bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(4, cpuUsagePer_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(5, memUsagePer_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Fixed serial version; Java serialization is routed through writeReplace below.
     */
    private static final long serialVersionUID = 0L;
    @Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Parses a ByteString and rejects a result missing nodeId or either count.
     */
    public static NodeStatus parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static NodeStatus parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static NodeStatus parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static NodeStatus parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static NodeStatus parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static NodeStatus parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then one message of that length; returns null at a clean end
     * of stream.
     */
    public static NodeStatus parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static NodeStatus parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static NodeStatus parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static NodeStatus parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Empty builder in which both percentages already hold -1.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(NodeStatus prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder nested under a parent builder, reporting changes upward.
     */
    @Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of NodeStatus; nodeId is its only nested message and so the only field
     * that can move to a SingleFieldBuilder.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements NodeStatusOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return SlaveResponsePro.internal_static_NodeStatus_descriptor;
      }
      
      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return SlaveResponsePro.internal_static_NodeStatus_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                NodeStatus.class,
                NodeStatus.Builder.class);
      }
      
      // Construct using SlaveResponsePro.NodeStatus.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * With alwaysUseFieldBuilders set, the nodeId SingleFieldBuilder is created immediately.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getNodeIdFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets the counts to 0 and the percentages to -1 and clears all five bits; a live nodeId
       * SingleFieldBuilder is cleared in place.
       */
      public Builder clear() {
        super.clear();
        if (nodeIdBuilder_ == null) {
          nodeId_ = IDPro.NodeID.getDefaultInstance();
        } else {
          nodeIdBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        pendingTaskCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        activeTaskCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        // The percentage defaults are -1, not 0, matching initFields.
        cpuUsagePer_ = -1D;
        bitField0_ = (bitField0_ & ~0x00000008);
        memUsagePer_ = -1D;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      
      /**
       * Copies through buildPartial and a merge, so no nested builder is shared with the clone.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return SlaveResponsePro.internal_static_NodeStatus_descriptor;
      }
      
      public NodeStatus getDefaultInstanceForType() {
        return NodeStatus.getDefaultInstance();
      }
      
      /**
       * Throws if nodeId or either count is missing or nodeId is incomplete.
       */
      public NodeStatus build() {
        NodeStatus result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Copies the five values whatever their bits, and translates the bits one by one.
       */
      public NodeStatus buildPartial() {
        NodeStatus result = new NodeStatus(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (nodeIdBuilder_ == null) {
          // Without a SingleFieldBuilder the stored NodeID is shared directly, which works because
          // messages are immutable.
          result.nodeId_ = nodeId_;
        } else {
          result.nodeId_ = nodeIdBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.pendingTaskCount_ = pendingTaskCount_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.activeTaskCount_ = activeTaskCount_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.cpuUsagePer_ = cpuUsagePer_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.memUsagePer_ = memUsagePer_;
        // Has-bits are set after all values are copied.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      /**
       * Typed path for NodeStatus; other Message types go to the superclass's reflective merge.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof NodeStatus) {
          return mergeFrom((NodeStatus)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Counts and percentages set in other overwrite this builder's values; nodeId merges field
       * by field; unset fields are left alone.
       */
      public Builder mergeFrom(NodeStatus other) {
        if (other == NodeStatus.getDefaultInstance()) return this;
        if (other.hasNodeId()) {
          mergeNodeId(other.getNodeId());
        }
        if (other.hasPendingTaskCount()) {
          setPendingTaskCount(other.getPendingTaskCount());
        }
        if (other.hasActiveTaskCount()) {
          setActiveTaskCount(other.getActiveTaskCount());
        }
        if (other.hasCpuUsagePer()) {
          setCpuUsagePer(other.getCpuUsagePer());
        }
        if (other.hasMemUsagePer()) {
          setMemUsagePer(other.getMemUsagePer());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Same checks as the message's isInitialized, recomputed on each call.
       */
      public final boolean isInitialized() {
        if (!hasNodeId()) {
          
          return false;
        }
        if (!hasPendingTaskCount()) {
          
          return false;
        }
        if (!hasActiveTaskCount()) {
          
          return false;
        }
        if (!getNodeId().isInitialized()) {
          
          return false;
        }
        return true;
      }
      
      /**
       * Parses a full message first, then merges it; on error the partial message is still merged
       * before the exception propagates.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        NodeStatus parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (NodeStatus) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits with the same five-bit layout as the message's.
       */
      private int bitField0_;
      
      // required .NodeID nodeId = 1;
      private IDPro.NodeID nodeId_ = IDPro.NodeID.getDefaultInstance();
      /**
       * Null until getNodeIdFieldBuilder runs; afterwards it holds the value and nodeId_ is null.
       */
      private com.google.protobuf.SingleFieldBuilder<
          IDPro.NodeID, IDPro.NodeID.Builder, IDPro.NodeIDOrBuilder> nodeIdBuilder_;
      public boolean hasNodeId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public IDPro.NodeID getNodeId() {
        if (nodeIdBuilder_ == null) {
          return nodeId_;
        } else {
          return nodeIdBuilder_.getMessage();
        }
      }
      /**
       * Null rejected on the plain path; bit 0x1 is set either way.
       */
      public Builder setNodeId(IDPro.NodeID value) {
        if (nodeIdBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          nodeId_ = value;
          onChanged();
        } else {
          nodeIdBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Builds the given NodeID builder immediately, so it must be complete or build() throws.
       */
      public Builder setNodeId(
          IDPro.NodeID.Builder builderForValue) {
        if (nodeIdBuilder_ == null) {
          nodeId_ = builderForValue.build();
          onChanged();
        } else {
          nodeIdBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Merges field by field only into an already set, non-default nodeId; otherwise value is
       * stored directly.
       */
      public Builder mergeNodeId(IDPro.NodeID value) {
        if (nodeIdBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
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
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * Restores the NodeID default or clears the SingleFieldBuilder, and clears bit 0x1.
       */
      public Builder clearNodeId() {
        if (nodeIdBuilder_ == null) {
          nodeId_ = IDPro.NodeID.getDefaultInstance();
          onChanged();
        } else {
          nodeIdBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * Sets bit 0x1 before returning the nested builder, so hasNodeId becomes true even if the
       * caller sets nothing.
       */
      public IDPro.NodeID.Builder getNodeIdBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getNodeIdFieldBuilder().getBuilder();
      }
      /**
       * Returns the live nested builder view when one exists, avoiding a build.
       */
      public IDPro.NodeIDOrBuilder getNodeIdOrBuilder() {
        if (nodeIdBuilder_ != null) {
          return nodeIdBuilder_.getMessageOrBuilder();
        } else {
          return nodeId_;
        }
      }
      /**
       * Created once with this builder as parent; nodeId_ is nulled afterwards.
       */
      private com.google.protobuf.SingleFieldBuilder<
          IDPro.NodeID, IDPro.NodeID.Builder, IDPro.NodeIDOrBuilder>
          getNodeIdFieldBuilder() {
        if (nodeIdBuilder_ == null) {
          nodeIdBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              IDPro.NodeID, IDPro.NodeID.Builder, IDPro.NodeIDOrBuilder>(
                  nodeId_,
                  getParentForChildren(),
                  isClean());
          nodeId_ = null;
        }
        return nodeIdBuilder_;
      }
      
      // required int32 pendingTaskCount = 2;
      private int pendingTaskCount_ ;
      public boolean hasPendingTaskCount() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getPendingTaskCount() {
        return pendingTaskCount_;
      }
      /**
       * Any int is accepted, including negative values; setting 0 still sets bit 0x2.
       */
      public Builder setPendingTaskCount(int value) {
        bitField0_ |= 0x00000002;
        pendingTaskCount_ = value;
        onChanged();
        return this;
      }
      public Builder clearPendingTaskCount() {
        bitField0_ = (bitField0_ & ~0x00000002);
        pendingTaskCount_ = 0;
        onChanged();
        return this;
      }
      
      // required int32 activeTaskCount = 3;
      private int activeTaskCount_ ;
      public boolean hasActiveTaskCount() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getActiveTaskCount() {
        return activeTaskCount_;
      }
      /**
       * Sets bit 0x4; a required field, so leaving it unset makes build() throw.
       */
      public Builder setActiveTaskCount(int value) {
        bitField0_ |= 0x00000004;
        activeTaskCount_ = value;
        onChanged();
        return this;
      }
      public Builder clearActiveTaskCount() {
        bitField0_ = (bitField0_ & ~0x00000004);
        activeTaskCount_ = 0;
        onChanged();
        return this;
      }
      
      // optional double CpuUsagePer = 4 [default = -1];
      private double cpuUsagePer_ = -1D;
      public boolean hasCpuUsagePer() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public double getCpuUsagePer() {
        return cpuUsagePer_;
      }
      /**
       * Any double is accepted; no range check is made here.
       */
      public Builder setCpuUsagePer(double value) {
        bitField0_ |= 0x00000008;
        cpuUsagePer_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x8 and restores -1, not 0.
       */
      public Builder clearCpuUsagePer() {
        bitField0_ = (bitField0_ & ~0x00000008);
        cpuUsagePer_ = -1D;
        onChanged();
        return this;
      }
      
      // optional double MemUsagePer = 5 [default = -1];
      private double memUsagePer_ = -1D;
      public boolean hasMemUsagePer() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public double getMemUsagePer() {
        return memUsagePer_;
      }
      /**
       * Sets bit 0x10 for field 5; any double is accepted.
       */
      public Builder setMemUsagePer(double value) {
        bitField0_ |= 0x00000010;
        memUsagePer_ = value;
        onChanged();
        return this;
      }
      /**
       * Clears bit 0x10 and restores -1, matching the message default.
       */
      public Builder clearMemUsagePer() {
        bitField0_ = (bitField0_ & ~0x00000010);
        memUsagePer_ = -1D;
        onChanged();
        return this;
      }
    }
    
    static {
      // The default instance is created with the noInit constructor and then filled by initFields,
      // so its percentages read -1.
      defaultInstance = new NodeStatus(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * SlaveResponse descriptor, null until the assigner in the static initializer below sets it.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_SlaveResponse_descriptor;
  /**
   * Reflection table for SlaveResponse; its accessors are resolved on first use via
   * ensureFieldAccessorsInitialized.
   */
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_SlaveResponse_fieldAccessorTable;
  /**
   * NodeStatus descriptor, stored from message index 1 by the assigner.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_NodeStatus_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_NodeStatus_fieldAccessorTable;
  /**
   * NodeTaskStatus descriptor, stored from message index 2 by the assigner.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_NodeTaskStatus_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_NodeTaskStatus_fieldAccessorTable;
  
  /**
   * Returns the file descriptor built in the static initializer; the message classes reach their
   * own descriptors from it through the static fields above.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Set once by the assigner below while the static initializer runs.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor in three string pieces that internalBuildGeneratedFileFrom
    // parses; it must stay consistent with the classes above, since its field numbers and message
    // order drive the descriptors and the accessor tables.
    String[] descriptorData = {
      "\n\026SlaveResponsePro.proto\032\013IDPro.proto\"\333\001\n" +
      "\rSlaveResponse\0221\n\014responseType\030\001 \002(\0162\033.S" +
      "laveResponse.ResponseType\022\027\n\006nodeId\030\002 \002" +
      "(\0132\007.NodeID\022\'\n\016nodeTaskStatus\030\003 \001(\0132\017.No" +
      "deTaskStatus\022\037\n\nnodeStatus\030\004 \001(\0132\013.NodeS" +
      "tatus\"4\n\014ResponseType\022\023\n\017NODETASK_STATUS" +
      "\020\000\022\017\n\013NODE_STATUS\020\001\"\212\001\n\nNodeStatus\022\027\n\006n" +
      "odeId\030\001 \002(\0132\007.NodeID\022\030\n\020pendingTaskCount" +
      "\030\002 \002(\005\022\027\n\017activeTaskCount\030\003 \002(\005\022\027\n\013CpuUs" +
      "agePer\030\004 \001(\001:\002-1\022\027\n\013MemUsagePer\030\005 \001(\001:\002-" +
      "1\"\210\006\n\016NodeTaskStatus\022\037\n\nnodeTaskId\030\001 \002(\013" +
      "2\013.NodeTaskID\022&\n\006status\030\002 \002(\0162\026.NodeTask" +
      "Status.Status\022\023\n\010queuedAt\030\003 \001(\003:\0010\022\022\n\007sta",
      "rtAt\030\004 \001(\003:\0010\022\020\n\005endAt\030\005 \001(\003:\0010\022\017\n\005error" +
      "\030\006 \001(\t:\000\022\031\n\016completedSplit\030\007 \001(\005:\0010\022\026\n\013fa" +
      "iledSplit\030\010 \001(\005:\0010\022\031\n\016cancelledSplit\030\t \001" +
      "(\005:\0010\022\031\n\016readTimeMillis\030\024 \001(\003:\0010\022\031\n\016calc" +
      "TimeMillis\030\025 \001(\003:\0010\022\032\n\017writeTimeMillis\030\026" +
      " \001(\003:\0010\022 \n\025averageReadTimeMillis\030\036 \001(\001:\001" +
      "0\022!\n\026averageWriteTimeMillis\030\037 \001(\001:\0010\022\032\n\017" +
      "averageReadRate\030  \001(\001:\0010\022\034\n\021averageStream" +
      "Rate\030! \001(\001:\0010\022\036\n\023readStartTimeMillis\030( \001" +
      "(\003:\0010\022\034\n\021readEndTimeMillis\030) \001(\003:\0010\022\036\n\023" +
      "calcStartTimeMillis\030* \001(\003:\0010\022\034\n\021calcEndTi",
      "meMillis\030+ \001(\003:\0010\022\037\n\024writeStartTimeMillis" +
      "\030, \001(\003:\0010\022\035\n\022writeEndTimeMillis\030- \001(\003:\0010\022" +
      "\030\n\rtotalRowCount\030. \001(\003:\0010\"l\n\006Status\022\017\n\013N" +
      "OTACCEPTED\020\000\022\013\n\007INQUEUE\020\001\022\r\n\tEXECUTING\020\002" +
      "\022\r\n\tCOMPLETED\020\003\022\014\n\010CANCELED\020\004\022\n\n\006FAILED\020" +
      "\005\022\014\n\010NOTFOUND\020\006B\030\n\026com.ralrerix.bde" +
      ".multi"
    };
    // Callback invoked once the file descriptor is built; it stores the root and the per-message
    // descriptors and creates the accessor tables.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          // Stored first, because the lookups below read it back through getDescriptor().
          descriptor = root;
          // Message order in the descriptor is SlaveResponse, NodeStatus, NodeTaskStatus: index 1
          // is NodeStatus although NodeTaskStatus is declared first in this class.
          internal_static_SlaveResponse_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The names are property names without get, set or has prefixes; FieldAccessorTable
          // resolves them to methods such as getResponseType and hasNodeId, so renaming those
          // accessors breaks reflective access.
          internal_static_SlaveResponse_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_SlaveResponse_descriptor,
              new String[] { "ResponseType", "NodeId", "NodeTaskStatus", "NodeStatus", });
          // Index 1 of the file's message types.
          internal_static_NodeStatus_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_NodeStatus_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_NodeStatus_descriptor,
              new String[] { "NodeId", "PendingTaskCount", "ActiveTaskCount", "CpuUsagePer", "MemUsagePer", });
          // Index 2 of the file's message types.
          internal_static_NodeTaskStatus_descriptor =
            getDescriptor().getMessageTypes().get(2);
          // 23 names, one per NodeTaskStatus field in declaration order, matching the 23 has-bits.
          internal_static_NodeTaskStatus_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_NodeTaskStatus_descriptor,
              new String[] { "NodeTaskId", "Status", "QueuedAt", "StartAt", "EndAt", "Error", "CompletedSplit", "FailedSplit", "CancelledSplit", "ReadTimeMillis", "CalcTimeMillis", "WriteTimeMillis", "AverageReadTimeMillis", "AverageWriteTimeMillis", "AverageReadRate", "AverageStreamRate", "ReadStartTimeMillis", "ReadEndTimeMillis", "CalcStartTimeMillis", "CalcEndTimeMillis", "WriteStartTimeMillis", "WriteEndTimeMillis", "TotalRowCount", });
          // Returning null tells the library there is no extension registry to apply for this
          // file.
          return null;
        }
      };
    // IDPro's descriptor is passed as the one dependency, because nodeId and nodeTaskId refer to
    // its NodeID and NodeTaskID message types.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.ralrerix.bde.execution.IDPro.getDescriptor(),
        }, assigner);
  }
}
