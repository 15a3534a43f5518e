/*
 * Defines three immutable protocol buffer message types, a builder for each, and the descriptor
 * state that links them to the protobuf runtime. The top-level record has a required int sheet id,
 * a repeated list of column descriptions, a required nested preview table and an optional JSON
 * string. Each column description needs a name and a data type, and can also carry an int, two
 * boolean flags and a format string. The preview table wraps one required byte field. A message
 * comes from a builder's build or buildPartial, from a parsing constructor reached through the
 * type's PARSER, or from a shared default instance, and writeTo serializes it using memoized
 * sizes. The outer static block assigns the descriptors and accessor tables, which every
 * getDescriptor and reflection accessor reads.
 */
package com.ralrerix.bde.command;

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
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class that cannot be instantiated. Its static state is the file descriptor plus one
 * descriptor and one field accessor table per message type, and the static block at the bottom
 * fills all of them in.
 */
public final class Transformation {
  private Transformation() {}
  /**
   * Adds nothing to the registry, because none of the message types here declares extensions. It
   * exists so callers can treat this holder like any other descriptor holder.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Read-only view shared by the immutable message and its builder, so code that only reads fields
   * can take either one without building first.
   */
  public interface ProtoTransformationOrBuilder
      extends MessageOrBuilder {
    
    
    boolean hasSheetId();
    int getSheetId();
    
    /**
     * The repeated field has no presence bit. It counts as absent when the list is empty.
     */
    List<ProtoDestinationColumnDescription> 
        getProtoColumnsList();
    ProtoDestinationColumnDescription getProtoColumns(int index);
    int getProtoColumnsCount();
    List<? extends ProtoDestinationColumnDescriptionOrBuilder> 
        getProtoColumnsOrBuilderList();
    ProtoDestinationColumnDescriptionOrBuilder getProtoColumnsOrBuilder(
        int index);
    
    
    boolean hasProtoTable();
    PreviewTable getProtoTable();
    PreviewTableOrBuilder getProtoTableOrBuilder();
    
    
    /**
     * The string field can be read as a Java String or as its UTF-8 bytes. The implementations
     * keep whichever form was last asked for.
     */
    boolean hasSchemaJsonString();
    String getSchemaJsonString();
    ByteString
        getSchemaJsonStringBytes();
  }
  
  /**
   * Immutable message. Instances come from the builder's buildPartial, from the parsing
   * constructor through PARSER, or from the singleton built in the static block at its end.
   */
  public static final class ProtoTransformation extends
      GeneratedMessage
      implements ProtoTransformationOrBuilder {
 
    /**
     * Takes only the unknown fields from the builder. buildPartial copies the real field values
     * and presence bits in right after this constructor returns.
     */
    private ProtoTransformation(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only to create the default instance, which has no unknown fields. Its field values are
     * filled in afterwards by initFields in the static block.
     */
    private ProtoTransformation(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * Shared instance with every field unset. Builder.mergeFrom compares against it with == to
     * skip merging an empty message.
     */
    private static final ProtoTransformation defaultInstance;
    public static ProtoTransformation getDefaultInstance() {
      return defaultInstance;
    }
    
    public ProtoTransformation getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Holds every field whose tag the parser did not recognise. writeTo writes them back after the
     * known fields, so data from a newer schema survives a round trip.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parsing constructor. It reads tags until the end of input and fills fields in the order they
     * appear, so a later occurrence of a scalar field overwrites an earlier one.
     */
    private ProtoTransformation(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults must be in place first, because any field missing from the input keeps its
      // initFields value.
      initFields();
      // Bit 0x2 records whether this parse has already replaced the shared empty list with its own
      // ArrayList. The finally block also reads it to decide whether to freeze the list.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag packs the field number and wire type as (number << 3) | type. readTag returns 0
          // at the end of the input or at the current length limit, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unrecognised tags are copied into unknownFields. parseUnknownField returns false
              // on an end-group tag, and that also ends this message.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // 8 = (1 << 3) | 0: field 1 sent as a varint.
            case 8: {
              bitField0_ |= 0x00000001;
              sheetId_ = input.readInt32();
              break;
            }
            // 18 = (2 << 3) | 2: field 2, length-delimited. Each occurrence appends one column.
            // The ArrayList is created on the first one only, so a message with no columns keeps
            // the shared immutable empty list.
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                protoColumns_ = new ArrayList<ProtoDestinationColumnDescription>();
                mutable_bitField0_ |= 0x00000002;
              }
              protoColumns_.add(input.readMessage(ProtoDestinationColumnDescription.PARSER, extensionRegistry));
              break;
            }
            // 26 = (3 << 3) | 2: field 3. If the table was already seen, the new occurrence is
            // merged into the earlier one instead of replacing it, so a nested message split
            // across several chunks combines into one.
            case 26: {
              PreviewTable.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = protoTable_.toBuilder();
              }
              protoTable_ = input.readMessage(PreviewTable.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(protoTable_);
                protoTable_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // 34 = (4 << 3) | 2: field 4. The raw bytes are stored, and decoding to a String waits
            // until getSchemaJsonString is called.
            case 34: {
              bitField0_ |= 0x00000004;
              schemaJsonString_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception, so
        // Builder.mergeFrom(CodedInputStream) can still merge the fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is rethrown as an InvalidProtocolBufferException carrying the same
        // unfinished message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on failure too, because the unfinished message escapes through the exception. The
        // list is frozen so nobody can modify it afterwards.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          protoColumns_ = Collections.unmodifiableList(protoColumns_);
        }
        // The unknown fields are captured even when parsing stopped early.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Reads the outer static that the assigner in the file's static block sets. It is null until
     * that block has run.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Transformation.internal_static_ProtoTransformation_descriptor;
    }
    
    /**
     * Binds the reflection accessors to this class and its Builder the first time it is called.
     * The accessors are looked up through the camel-case field names passed to the table in the
     * static block.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Transformation.internal_static_ProtoTransformation_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ProtoTransformation.class, Builder.class);
    }
    
    /**
     * Every parseFrom and parseDelimitedFrom overload goes through this parser. parsePartialFrom
     * skips the required-field check, while AbstractParser's parseFrom runs isInitialized
     * afterwards and throws InvalidProtocolBufferException if a required field is missing.
     */
    public static Parser<ProtoTransformation> PARSER =
        new AbstractParser<ProtoTransformation>() {
      public ProtoTransformation parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ProtoTransformation(input, extensionRegistry);
      }
    };
    
    @Override
    public Parser<ProtoTransformation> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits: 0x1 sheet id, 0x2 preview table, 0x4 JSON string. The builder uses a
     * different layout, which buildPartial translates.
     */
    private int bitField0_;
    
    /**
     * Wire field number, also used as the first argument to the write and compute-size calls
     * below.
     */
    public static final int SHEETID_FIELD_NUMBER = 1;
    private int sheetId_;
    
    /**
     * getSheetId returns 0 both when the field is unset and when it is set to 0. Only this bit
     * tells the two apart.
     */
    public boolean hasSheetId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    public int getSheetId() {
      return sheetId_;
    }
    
    
    public static final int PROTOCOLUMNS_FIELD_NUMBER = 2;
    /**
     * Holds the shared empty list, a list frozen by the parser or by buildPartial, or a list taken
     * over from a builder. It is never null after construction.
     */
    private List<ProtoDestinationColumnDescription> protoColumns_;
    
    /**
     * Returns the stored list itself, without wrapping or copying it.
     */
    public List<ProtoDestinationColumnDescription> getProtoColumnsList() {
      return protoColumns_;
    }
    
    /**
     * The same list is returned, because each element is both a message and its OrBuilder view.
     */
    public List<? extends ProtoDestinationColumnDescriptionOrBuilder> 
        getProtoColumnsOrBuilderList() {
      return protoColumns_;
    }
    
    public int getProtoColumnsCount() {
      return protoColumns_.size();
    }
    
    /**
     * An index outside 0 to count-1 throws IndexOutOfBoundsException from the underlying List.
     */
    public ProtoDestinationColumnDescription getProtoColumns(int index) {
      return protoColumns_.get(index);
    }
    
    public ProtoDestinationColumnDescriptionOrBuilder getProtoColumnsOrBuilder(
        int index) {
      return protoColumns_.get(index);
    }
    
    
    public static final int PROTOTABLE_FIELD_NUMBER = 3;
    /**
     * Never null. When the field is unset it holds PreviewTable's default instance, so
     * getProtoTable returns an empty table rather than null, and hasProtoTable is the only sign of
     * absence.
     */
    private PreviewTable protoTable_;
    
    public boolean hasProtoTable() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    
    public PreviewTable getProtoTable() {
      return protoTable_;
    }
    
    public PreviewTableOrBuilder getProtoTableOrBuilder() {
      return protoTable_;
    }
    
    
    public static final int SCHEMAJSONSTRING_FIELD_NUMBER = 4;
    /**
     * Holds either a String or a ByteString. The two getters below swap which form is stored.
     */
    private Object schemaJsonString_;
    
    public boolean hasSchemaJsonString() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    
    /**
     * Decodes bytes to a String on demand. The result is cached only when the bytes are valid
     * UTF-8. Invalid bytes are decoded again on every call, and their original form stays
     * available through getSchemaJsonStringBytes.
     */
    public String getSchemaJsonString() {
      Object ref = schemaJsonString_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          schemaJsonString_ = s;
        }
        return s;
      }
    }
    
    /**
     * Encodes a stored String once and caches the ByteString in its place. This lets writeTo and
     * getSerializedSize reuse the same bytes instead of encoding twice.
     */
    public ByteString
        getSchemaJsonStringBytes() {
      Object ref = schemaJsonString_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        schemaJsonString_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    /**
     * Defaults for unset fields: sheet id 0, the shared empty list, the default preview table and
     * an empty string.
     */
    private void initFields() {
      sheetId_ = 0;
      protoColumns_ = Collections.emptyList();
      protoTable_ = PreviewTable.getDefaultInstance();
      schemaJsonString_ = "";
    }
    /**
     * Three-state cache: -1 not computed yet, 0 false, 1 true. Caching is valid because the
     * message never changes after construction.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Needs both the sheet id and the preview table to be present, every column to be complete,
     * and the table to carry its byte field. The JSON string is optional. For example, sheet id 5
     * plus a table without its byte field gives false, and 0 is cached.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      if (!hasSheetId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasProtoTable()) {
        memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getProtoColumnsCount(); i++) {
        if (!getProtoColumns(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      if (!getProtoTable().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Sizes are computed before anything is written, so the memoized size of this message and of
     * each nested message is already there when writeMessage emits length prefixes. Fields go out
     * in ascending number order, followed by the unknown fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, sheetId_);
      }
      // No presence check is needed here. An empty list writes nothing.
      for (int i = 0; i < protoColumns_.size(); i++) {
        output.writeMessage(2, protoColumns_.get(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(3, protoTable_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // Goes through the bytes getter so a String value is encoded once and then cached.
        output.writeBytes(4, getSchemaJsonStringBytes());
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means not computed yet. The value can be kept because the message is immutable.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Adds tag plus payload for each present field, then the unknown fields. For example, sheet id
     * 5 costs computeInt32Size(1, 5) = 1 tag byte + 1 varint byte = 2. A column whose own size is
     * 6 adds 1 tag + 1 length + 6 = 8. A negative sheet id costs 11, since negative int32 values
     * are sign-extended to 10 varint bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, sheetId_);
      }
      for (int i = 0; i < protoColumns_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, protoColumns_.get(i));
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeMessageSize(3, protoTable_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(4, getSchemaJsonStringBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Java serialization is routed through the base class's writeReplace, which swaps in a
     * replacement object in place of the message's own fields.
     */
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Each parseFrom overload checks required fields and throws InvalidProtocolBufferException
     * when sheet id, the table or a column's required data is missing.
     */
    public static ProtoTransformation parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ProtoTransformation parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProtoTransformation parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ProtoTransformation parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProtoTransformation parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ProtoTransformation parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes. Returns null when the stream is
     * already at end of file before the prefix.
     */
    public static ProtoTransformation parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ProtoTransformation parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ProtoTransformation parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ProtoTransformation parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * Starts an empty builder with all presence bits clear.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies every set field of the prototype into a fresh builder through mergeFrom.
     */
    public static Builder newBuilder(ProtoTransformation prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Used when this message is edited as a nested child. The parent reference lets edits mark the
     * enclosing builder as changed.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    /**
     * Mutable builder. Its list field switches between a plain list mode and a
     * RepeatedFieldBuilder mode, and its table field between a plain value and a
     * SingleFieldBuilder. Every accessor branches on which mode is active.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements ProtoTransformationOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Transformation.internal_static_ProtoTransformation_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Transformation.internal_static_ProtoTransformation_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ProtoTransformation.class, Builder.class);
      }
      
      
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the runtime's alwaysUseFieldBuilders flag is on, both nested field builders are
       * created at once, so every accessor follows the builder branch.
       */
      private void maybeForceBuilderInitialization() {
        if (ProtoTransformation.alwaysUseFieldBuilders) {
          getProtoColumnsFieldBuilder();
          getProtoTableFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets each field and clears its bit. Where a nested field builder already exists it is
       * cleared rather than dropped, so it stays attached to this builder.
       */
      public Builder clear() {
        super.clear();
        sheetId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        if (protoColumnsBuilder_ == null) {
          protoColumns_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          protoColumnsBuilder_.clear();
        }
        if (protoTableBuilder_ == null) {
          protoTable_ = PreviewTable.getDefaultInstance();
        } else {
          protoTableBuilder_.clear();
        }
        // In the builder, bit 0x4 marks the preview table, not 0x2 as in the message. Bit 0x2 is
        // used here for ownership of the column list.
        bitField0_ = (bitField0_ & ~0x00000004);
        schemaJsonString_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }
      
      /**
       * Snapshots through buildPartial, so cloning a builder that still lacks required fields does
       * not throw.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Transformation.internal_static_ProtoTransformation_descriptor;
      }
      
      public ProtoTransformation getDefaultInstanceForType() {
        return ProtoTransformation.getDefaultInstance();
      }
      
      /**
       * Throws UninitializedMessageException if isInitialized fails on the result. buildPartial
       * alone never checks required fields.
       */
      public ProtoTransformation build() {
        ProtoTransformation result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Maps builder presence bits to message bits: 0x1 to 0x1, 0x4 to 0x2, 0x8 to 0x4. Bit 0x2
       * (list ownership) is dropped. For example, builder bits 0xF become message bits 0x7.
       */
      public ProtoTransformation buildPartial() {
        ProtoTransformation result = new ProtoTransformation(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.sheetId_ = sheetId_;
        // Freezes the list and gives up ownership so the new message can share it without copying.
        // Any later edit through this builder then copies it first in ensureProtoColumnsIsMutable.
        if (protoColumnsBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            protoColumns_ = Collections.unmodifiableList(protoColumns_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.protoColumns_ = protoColumns_;
        } else {
          result.protoColumns_ = protoColumnsBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000002;
        }
        if (protoTableBuilder_ == null) {
          result.protoTable_ = protoTable_;
        } else {
          result.protoTable_ = protoTableBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000004;
        }
        // Passes on whichever form, String or ByteString, the builder currently holds. No
        // conversion happens.
        result.schemaJsonString_ = schemaJsonString_;
        result.bitField0_ = to_bitField0_;
        // Marks the builder clean, so its next change notifies a parent builder again.
        onBuilt();
        return result;
      }
      
      /**
       * Messages of this exact type take the typed path below. Any other message goes through the
       * base class's descriptor-driven merge.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof ProtoTransformation) {
          return mergeFrom((ProtoTransformation)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Fields set in the other message overwrite this builder's scalars. Its columns are appended
       * after the existing ones, its table is merged field by field, and its unknown fields are
       * merged too.
       */
      public Builder mergeFrom(ProtoTransformation other) {
        if (other == ProtoTransformation.getDefaultInstance()) return this;
        if (other.hasSheetId()) {
          setSheetId(other.getSheetId());
        }
        // In list mode, an empty list here simply adopts the other message's frozen list and
        // clears the ownership bit. Otherwise the list is made mutable and the other list is
        // appended. For example, 2 existing columns plus 3 incoming gives 5, with the existing
        // ones first.
        if (protoColumnsBuilder_ == null) {
          if (!other.protoColumns_.isEmpty()) {
            if (protoColumns_.isEmpty()) {
              protoColumns_ = other.protoColumns_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureProtoColumnsIsMutable();
              protoColumns_.addAll(other.protoColumns_);
            }
            onChanged();
          }
        } else {
          // In builder mode with no elements yet, the field builder is disposed and the other list
          // is adopted as in list mode. A field builder is recreated only when the runtime flag
          // requires one.
          if (!other.protoColumns_.isEmpty()) {
            if (protoColumnsBuilder_.isEmpty()) {
              protoColumnsBuilder_.dispose();
              protoColumnsBuilder_ = null;
              protoColumns_ = other.protoColumns_;
              bitField0_ = (bitField0_ & ~0x00000002);
              protoColumnsBuilder_ = 
                ProtoTransformation.alwaysUseFieldBuilders ?
                   getProtoColumnsFieldBuilder() : null;
            } else {
              protoColumnsBuilder_.addAllMessages(other.protoColumns_);
            }
          }
        }
        if (other.hasProtoTable()) {
          mergeProtoTable(other.getProtoTable());
        }
        // Copies the stored form directly, so bytes that have not been decoded stay undecoded.
        if (other.hasSchemaJsonString()) {
          bitField0_ |= 0x00000008;
          schemaJsonString_ = other.schemaJsonString_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Same checks as the message's isInitialized but without caching, since the builder can
       * still change.
       */
      public final boolean isInitialized() {
        if (!hasSheetId()) {
          
          return false;
        }
        if (!hasProtoTable()) {
          
          return false;
        }
        for (int i = 0; i < getProtoColumnsCount(); i++) {
          if (!getProtoColumns(i).isInitialized()) {
            
            return false;
          }
        }
        if (!getProtoTable().isInitialized()) {
          
          return false;
        }
        return true;
      }
      
      /**
       * Parses into a fresh message and merges it in. If parsing fails, the fields read before the
       * error are still merged and then the exception is rethrown, so the builder can be left
       * partly updated.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ProtoTransformation parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ProtoTransformation) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits: 0x1 sheet id, 0x2 this builder owns a mutable column list, 0x4
       * preview table, 0x8 JSON string.
       */
      private int bitField0_;
      
      private int sheetId_ ;
      
      public boolean hasSheetId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      
      public int getSheetId() {
        return sheetId_;
      }
      
      public Builder setSheetId(int value) {
        bitField0_ |= 0x00000001;
        sheetId_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Clears the bit as well as the value, so a built message reports hasSheetId false even
       * though getSheetId also returns 0.
       */
      public Builder clearSheetId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        sheetId_ = 0;
        onChanged();
        return this;
      }
      
      
      /**
       * Starts as the shared immutable empty list. It is set to null once protoColumnsBuilder_
       * takes over.
       */
      private List<ProtoDestinationColumnDescription> protoColumns_ =
        Collections.emptyList();
      /**
       * Copy-on-write. The first edit after the list was shared copies it into a new ArrayList.
       * For example, after mergeFrom adopts another message's 3 columns, addProtoColumns copies
       * those 3 and appends a fourth, and the other message's list stays at 3.
       */
      private void ensureProtoColumnsIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          protoColumns_ = new ArrayList<ProtoDestinationColumnDescription>(protoColumns_);
          bitField0_ |= 0x00000002;
         }
      }
      
      /**
       * Null until one of the nested-builder accessors is called. From then on it owns the
       * elements, and protoColumns_ stays null unless mergeFrom disposes it.
       */
      private RepeatedFieldBuilder<
          ProtoDestinationColumnDescription, ProtoDestinationColumnDescription.Builder, ProtoDestinationColumnDescriptionOrBuilder> protoColumnsBuilder_;
      
      /**
       * Returns a read-only view over the current list rather than a copy.
       */
      public List<ProtoDestinationColumnDescription> getProtoColumnsList() {
        if (protoColumnsBuilder_ == null) {
          return Collections.unmodifiableList(protoColumns_);
        } else {
          return protoColumnsBuilder_.getMessageList();
        }
      }
      
      public int getProtoColumnsCount() {
        if (protoColumnsBuilder_ == null) {
          return protoColumns_.size();
        } else {
          return protoColumnsBuilder_.getCount();
        }
      }
      
      public ProtoDestinationColumnDescription getProtoColumns(int index) {
        if (protoColumnsBuilder_ == null) {
          return protoColumns_.get(index);
        } else {
          return protoColumnsBuilder_.getMessage(index);
        }
      }
      
      /**
       * Rejects a null value with NullPointerException. An index outside the list throws from
       * List.set.
       */
      public Builder setProtoColumns(
          int index, ProtoDestinationColumnDescription value) {
        if (protoColumnsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureProtoColumnsIsMutable();
          protoColumns_.set(index, value);
          onChanged();
        } else {
          protoColumnsBuilder_.setMessage(index, value);
        }
        return this;
      }
      
      /**
       * The element is built right away, so later edits to builderForValue do not affect the
       * stored column. build() throws if that column lacks its name or data type.
       */
      public Builder setProtoColumns(
          int index, ProtoDestinationColumnDescription.Builder builderForValue) {
        if (protoColumnsBuilder_ == null) {
          ensureProtoColumnsIsMutable();
          protoColumns_.set(index, builderForValue.build());
          onChanged();
        } else {
          protoColumnsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      
      public Builder addProtoColumns(ProtoDestinationColumnDescription value) {
        if (protoColumnsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureProtoColumnsIsMutable();
          protoColumns_.add(value);
          onChanged();
        } else {
          protoColumnsBuilder_.addMessage(value);
        }
        return this;
      }
      
      /**
       * Inserts at the index and shifts the elements from there onward one place later.
       */
      public Builder addProtoColumns(
          int index, ProtoDestinationColumnDescription value) {
        if (protoColumnsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureProtoColumnsIsMutable();
          protoColumns_.add(index, value);
          onChanged();
        } else {
          protoColumnsBuilder_.addMessage(index, value);
        }
        return this;
      }
      
      /**
       * Calls build() on the given builder, so an incomplete column throws
       * UninitializedMessageException here instead of when this builder is built.
       */
      public Builder addProtoColumns(
          ProtoDestinationColumnDescription.Builder builderForValue) {
        if (protoColumnsBuilder_ == null) {
          ensureProtoColumnsIsMutable();
          protoColumns_.add(builderForValue.build());
          onChanged();
        } else {
          protoColumnsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      
      public Builder addProtoColumns(
          int index, ProtoDestinationColumnDescription.Builder builderForValue) {
        if (protoColumnsBuilder_ == null) {
          ensureProtoColumnsIsMutable();
          protoColumns_.add(index, builderForValue.build());
          onChanged();
        } else {
          protoColumnsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      
      /**
       * Makes the list mutable, then hands it to the base class helper, which appends each value
       * in iteration order.
       */
      public Builder addAllProtoColumns(
          Iterable<? extends ProtoDestinationColumnDescription> values) {
        if (protoColumnsBuilder_ == null) {
          ensureProtoColumnsIsMutable();
          super.addAll(values, protoColumns_);
          onChanged();
        } else {
          protoColumnsBuilder_.addAllMessages(values);
        }
        return this;
      }
      
      /**
       * Goes back to the shared empty list and drops ownership, so the next edit starts a fresh
       * copy.
       */
      public Builder clearProtoColumns() {
        if (protoColumnsBuilder_ == null) {
          protoColumns_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          protoColumnsBuilder_.clear();
        }
        return this;
      }
      
      public Builder removeProtoColumns(int index) {
        if (protoColumnsBuilder_ == null) {
          ensureProtoColumnsIsMutable();
          protoColumns_.remove(index);
          onChanged();
        } else {
          protoColumnsBuilder_.remove(index);
        }
        return this;
      }
      
      /**
       * Switches the field into builder mode for good. Edits made through the returned builder
       * show up in this builder's list.
       */
      public ProtoDestinationColumnDescription.Builder getProtoColumnsBuilder(
          int index) {
        return getProtoColumnsFieldBuilder().getBuilder(index);
      }
      
      /**
       * Reads an element without building anything. In builder mode this can be a live nested
       * builder.
       */
      public ProtoDestinationColumnDescriptionOrBuilder getProtoColumnsOrBuilder(
          int index) {
        if (protoColumnsBuilder_ == null) {
          return protoColumns_.get(index);  } else {
          return protoColumnsBuilder_.getMessageOrBuilder(index);
        }
      }
      
      public List<? extends ProtoDestinationColumnDescriptionOrBuilder> 
           getProtoColumnsOrBuilderList() {
        if (protoColumnsBuilder_ != null) {
          return protoColumnsBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(protoColumns_);
        }
      }
      
      /**
       * Appends a column that starts from the default instance. It stays incomplete, and build()
       * fails, until its name and data type are set.
       */
      public ProtoDestinationColumnDescription.Builder addProtoColumnsBuilder() {
        return getProtoColumnsFieldBuilder().addBuilder(
            ProtoDestinationColumnDescription.getDefaultInstance());
      }
      
      public ProtoDestinationColumnDescription.Builder addProtoColumnsBuilder(
          int index) {
        return getProtoColumnsFieldBuilder().addBuilder(
            index, ProtoDestinationColumnDescription.getDefaultInstance());
      }
      
      public List<ProtoDestinationColumnDescription.Builder> 
           getProtoColumnsBuilderList() {
        return getProtoColumnsFieldBuilder().getBuilderList();
      }
      
      /**
       * Hands the current list to a new RepeatedFieldBuilder. The ownership bit tells it whether
       * it may change the list in place or must copy it. isClean tells it whether changes must be
       * reported. protoColumns_ is then nulled so no branch reads a stale list.
       */
      private RepeatedFieldBuilder<
          ProtoDestinationColumnDescription, ProtoDestinationColumnDescription.Builder, ProtoDestinationColumnDescriptionOrBuilder> 
          getProtoColumnsFieldBuilder() {
        if (protoColumnsBuilder_ == null) {
          protoColumnsBuilder_ = new RepeatedFieldBuilder<
              ProtoDestinationColumnDescription, ProtoDestinationColumnDescription.Builder, ProtoDestinationColumnDescriptionOrBuilder>(
                  protoColumns_,
                  ((bitField0_ & 0x00000002) == 0x00000002),
                  getParentForChildren(),
                  isClean());
          protoColumns_ = null;
        }
        return protoColumnsBuilder_;
      }
      
      
      /**
       * Holds the default instance until set, and becomes null once protoTableBuilder_ takes over.
       */
      private PreviewTable protoTable_ = PreviewTable.getDefaultInstance();
      
      private SingleFieldBuilder<
          PreviewTable, PreviewTable.Builder, PreviewTableOrBuilder> protoTableBuilder_;
      
      /**
       * Builder bit 0x4 maps to message bit 0x2 in buildPartial.
       */
      public boolean hasProtoTable() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      
      public PreviewTable getProtoTable() {
        if (protoTableBuilder_ == null) {
          return protoTable_;
        } else {
          return protoTableBuilder_.getMessage();
        }
      }
      
      /**
       * Sets the presence bit on either branch. Only the plain-value branch checks for null
       * itself.
       */
      public Builder setProtoTable(PreviewTable value) {
        if (protoTableBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          protoTable_ = value;
          onChanged();
        } else {
          protoTableBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      
      /**
       * Calls build() on the given builder, which throws if the table lacks its byte field.
       */
      public Builder setProtoTable(
          PreviewTable.Builder builderForValue) {
        if (protoTableBuilder_ == null) {
          protoTable_ = builderForValue.build();
          onChanged();
        } else {
          protoTableBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      
      /**
       * If a table is already set and is not the default instance, the two are merged field by
       * field. Otherwise the value simply replaces it. For example, an existing table with bytes A
       * merged with one holding bytes B ends with B, and merging a value without bytes keeps A.
       */
      public Builder mergeProtoTable(PreviewTable value) {
        if (protoTableBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004) &&
              protoTable_ != PreviewTable.getDefaultInstance()) {
            protoTable_ =
              PreviewTable.newBuilder(protoTable_).mergeFrom(value).buildPartial();
          } else {
            protoTable_ = value;
          }
          onChanged();
        } else {
          protoTableBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      
      /**
       * Resets to the default table and clears the bit, so hasProtoTable becomes false.
       */
      public Builder clearProtoTable() {
        if (protoTableBuilder_ == null) {
          protoTable_ = PreviewTable.getDefaultInstance();
          onChanged();
        } else {
          protoTableBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      
      /**
       * Sets the presence bit before returning, so just asking for the nested builder makes the
       * table present in the next build, even if nothing is edited.
       */
      public PreviewTable.Builder getProtoTableBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getProtoTableFieldBuilder().getBuilder();
      }
      
      public PreviewTableOrBuilder getProtoTableOrBuilder() {
        if (protoTableBuilder_ != null) {
          return protoTableBuilder_.getMessageOrBuilder();
        } else {
          return protoTable_;
        }
      }
      
      /**
       * Moves the current table into a new SingleFieldBuilder and nulls the plain field. Every
       * accessor checks protoTableBuilder_ first.
       */
      private SingleFieldBuilder<
          PreviewTable, PreviewTable.Builder, PreviewTableOrBuilder> 
          getProtoTableFieldBuilder() {
        if (protoTableBuilder_ == null) {
          protoTableBuilder_ = new SingleFieldBuilder<
              PreviewTable, PreviewTable.Builder, PreviewTableOrBuilder>(
                  protoTable_,
                  getParentForChildren(),
                  isClean());
          protoTable_ = null;
        }
        return protoTableBuilder_;
      }
      
      
      /**
       * Holds a String or a ByteString, like the message field. Starts as the empty string.
       */
      private Object schemaJsonString_ = "";
      
      public boolean hasSchemaJsonString() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      
      /**
       * The decoded String is cached here without a UTF-8 validity check, unlike the message
       * getter. After that, the bytes getter re-encodes this decoded text instead of returning the
       * original bytes.
       */
      public String getSchemaJsonString() {
        Object ref = schemaJsonString_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          schemaJsonString_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public ByteString
          getSchemaJsonStringBytes() {
        Object ref = schemaJsonString_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          schemaJsonString_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Rejects null. The value stays a String until bytes are requested.
       */
      public Builder setSchemaJsonString(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        schemaJsonString_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Restores the default instance's value, the empty string, and clears the bit.
       */
      public Builder clearSchemaJsonString() {
        bitField0_ = (bitField0_ & ~0x00000008);
        schemaJsonString_ = getDefaultInstance().getSchemaJsonString();
        onChanged();
        return this;
      }
      
      /**
       * Stores the bytes as given without checking that they are valid UTF-8. They are decoded
       * only when read as a String.
       */
      public Builder setSchemaJsonStringBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        schemaJsonString_ = value;
        onChanged();
        return this;
      }
      
    }
    
    static {
      // Builds the shared default instance: the no-init constructor first, then initFields to set
      // the defaults.
      defaultInstance = new ProtoTransformation(true);
      defaultInstance.initFields();
    }
    
  }
  
  /**
   * Read-only view of a column description, implemented by the message and its builder.
   */
  public interface ProtoDestinationColumnDescriptionOrBuilder
      extends MessageOrBuilder {
    
    
    boolean hasColumnName();
    String getColumnName();
    ByteString
        getColumnNameBytes();
    
    
    boolean hasDataType();
    /**
     * Returns SHORT when the field is unset, because that is the default from initFields. Check
     * hasDataType to tell the difference.
     */
    ProtoDestinationColumnDescription.DataType getDataType();
    
    
    boolean hasColumnCardinality();
    int getColumnCardinality();
    
    
    boolean hasHasEmptyCell();
    boolean getHasEmptyCell();
    
    
    boolean hasFormatString();
    String getFormatString();
    ByteString
        getFormatStringBytes();
    
    
    boolean hasHasMixedDataTypes();
    boolean getHasMixedDataTypes();
  }
  
  /**
   * Immutable message for one column. Its field numbers run from 3 to 8, and only the name and
   * data type are required by isInitialized.
   */
  public static final class ProtoDestinationColumnDescription extends
      GeneratedMessage
      implements ProtoDestinationColumnDescriptionOrBuilder {
 
    private ProtoDestinationColumnDescription(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance, whose fields are then filled by initFields.
     */
    private ProtoDestinationColumnDescription(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * Empty singleton, also referenced when a column builder is added with addProtoColumnsBuilder.
     */
    private static final ProtoDestinationColumnDescription defaultInstance;
    public static ProtoDestinationColumnDescription getDefaultInstance() {
      return defaultInstance;
    }
    
    public ProtoDestinationColumnDescription getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses tags until the end of input, putting each known field into its slot and unrecognised
     * ones into unknownFields.
     */
    private ProtoDestinationColumnDescription(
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
            // 26 = (3 << 3) | 2: field 3, length-delimited. The name is kept as raw bytes until
            // read as a String.
            case 26: {
              bitField0_ |= 0x00000001;
              columnName_ = input.readBytes();
              break;
            }
            // 32 = (4 << 3) | 0: field 4 as a varint. A number valueOf does not know is stored as
            // an unknown varint under field 4, with the presence bit left clear, so it is written
            // back on serialization. For example, raw 99 leaves hasDataType false, which makes
            // isInitialized false.
            case 32: {
              int rawValue = input.readEnum();
              DataType value = DataType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(4, rawValue);
              } else {
                bitField0_ |= 0x00000002;
                dataType_ = value;
              }
              break;
            }
            // 40 = (5 << 3) | 0: field 5 as an int32 varint.
            case 40: {
              bitField0_ |= 0x00000004;
              columnCardinality_ = input.readInt32();
              break;
            }
            // 48 = (6 << 3) | 0: field 6 as a boolean varint.
            case 48: {
              bitField0_ |= 0x00000008;
              hasEmptyCell_ = input.readBool();
              break;
            }
            // 58 = (7 << 3) | 2: field 7, length-delimited bytes.
            case 58: {
              bitField0_ |= 0x00000010;
              formatString_ = input.readBytes();
              break;
            }
            // 64 = (8 << 3) | 0: field 8 as a boolean varint.
            case 64: {
              bitField0_ |= 0x00000020;
              hasMixedDataTypes_ = input.readBool();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly parsed column, so a builder merging from a stream keeps the fields
        // read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // No repeated fields here, so the only thing to finish is the unknown-field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Transformation.internal_static_ProtoDestinationColumnDescription_descriptor;
    }
    
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Transformation.internal_static_ProtoDestinationColumnDescription_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ProtoDestinationColumnDescription.class, Builder.class);
    }
    
    /**
     * Shared parser used by the static parseFrom methods and by the top-level message when it
     * reads each column.
     */
    public static Parser<ProtoDestinationColumnDescription> PARSER =
        new AbstractParser<ProtoDestinationColumnDescription>() {
      public ProtoDestinationColumnDescription parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ProtoDestinationColumnDescription(input, extensionRegistry);
      }
    };
    
    @Override
    public Parser<ProtoDestinationColumnDescription> getParserForType() {
      return PARSER;
    }
    
    /**
     * Each constant stores its declaration index, used to look up its value descriptor, and its
     * wire number, used in serialization. The wire numbers are not contiguous and do not follow
     * declaration order.
     */
    public enum DataType
        implements ProtocolMessageEnum {
      SHORT(0, 21),
      INTEGER(1, 1),
      LONG(2, 22),
      FLOAT(3, 7),
      DOUBLE(4, 6),
      DATE(5, 14),
      TIME(6, 15),
      DATETIME(7, 16),
      STRING(8, 9),
      BINARY(9, 11),
      BIGDECIMAL(10, 30),
      /**
       * Its wire number is negative, so on the wire it takes a 10-byte sign-extended varint. A
       * column of this type adds 1 tag byte + 10 = 11 bytes.
       */
      INVALID(11, -1),
      UTF8_STRING(12, 33),
      LONGLONG(13, 34),
      ;
    
      /**
       * Wire numbers as compile-time constants, usable as switch case labels.
       */
      public static final int SHORT_VALUE = 21;
      public static final int INTEGER_VALUE = 1;
      public static final int LONG_VALUE = 22;
      public static final int FLOAT_VALUE = 7;
      public static final int DOUBLE_VALUE = 6;
      public static final int DATE_VALUE = 14;
      public static final int TIME_VALUE = 15;
      public static final int DATETIME_VALUE = 16;
      public static final int STRING_VALUE = 9;
      public static final int BINARY_VALUE = 11;
      public static final int BIGDECIMAL_VALUE = 30;
      public static final int INVALID_VALUE = -1;
      public static final int UTF8_STRING_VALUE = 33;
      public static final int LONGLONG_VALUE = 34;
      
      
      /**
       * Returns the wire number, not the ordinal. For example, INTEGER gives 1 while its
       * declaration index is 1, and LONG gives 22 while its index is 2.
       */
      public final int getNumber() { return value; }
      
      /**
       * Maps a wire number back to its constant and returns null for any number not listed. The
       * parser relies on that null to keep unknown values.
       */
      public static DataType valueOf(int value) {
        switch (value) {
          case 21: return SHORT;
          case 1: return INTEGER;
          case 22: return LONG;
          case 7: return FLOAT;
          case 6: return DOUBLE;
          case 14: return DATE;
          case 15: return TIME;
          case 16: return DATETIME;
          case 9: return STRING;
          case 11: return BINARY;
          case 30: return BIGDECIMAL;
          case -1: return INVALID;
          case 33: return UTF8_STRING;
          case 34: return LONGLONG;
          default: return null;
        }
      }
      
      /**
       * Lets the runtime map numbers to constants through the same valueOf lookup.
       */
      public static Internal.EnumLiteMap<DataType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static Internal.EnumLiteMap<DataType>
          internalValueMap =
            new Internal.EnumLiteMap<DataType>() {
              public DataType findValueByNumber(int number) {
                return DataType.valueOf(number);
              }
            };
      
      /**
       * Uses the declaration index as the position in the descriptor's value list. This only works
       * while the declaration order here matches the order in the descriptor.
       */
      public final Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        return getDescriptor().getValues().get(index);
      }
      public final Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      /**
       * This enum is the first, and only, enum type nested in the column message's descriptor.
       */
      public static final Descriptors.EnumDescriptor
          getDescriptor() {
        return ProtoDestinationColumnDescription.getDescriptor().getEnumTypes().get(0);
      }
      
      /**
       * Cached because values() returns a new array on each call.
       */
      private static final DataType[] VALUES = values();
      
      /**
       * Rejects a descriptor that belongs to another enum, then uses its index to pick the
       * constant from VALUES.
       */
      public static DataType valueOf(
          Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }
      
      private final int index;
      private final int value;
      
      private DataType(int index, int value) {
        this.index = index;
        this.value = value;
      }
      
    }
    
    /**
     * Presence bits: 0x1 name, 0x2 data type, 0x4 count, 0x8 empty-cell flag, 0x10 format string,
     * 0x20 mixed-types flag. The builder uses the same layout, so buildPartial copies them one for
     * one.
     */
    private int bitField0_;
    
    /**
     * Field numbers start at 3 for this message. They must stay in step with the tags handled by
     * the parsing constructor.
     */
    public static final int COLUMNNAME_FIELD_NUMBER = 3;
    private Object columnName_;
    
    public boolean hasColumnName() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    /**
     * Decodes lazily and caches the String only when the bytes are valid UTF-8, like the top-level
     * JSON string field.
     */
    public String getColumnName() {
      Object ref = columnName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          columnName_ = s;
        }
        return s;
      }
    }
    
    /**
     * Encodes a stored String once and keeps the ByteString for writeTo and the size computation.
     */
    public ByteString
        getColumnNameBytes() {
      Object ref = columnName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        columnName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    
    public static final int DATATYPE_FIELD_NUMBER = 4;
    private DataType dataType_;
    
    public boolean hasDataType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    
    public DataType getDataType() {
      return dataType_;
    }
    
    
    public static final int COLUMNCARDINALITY_FIELD_NUMBER = 5;
    private int columnCardinality_;
    
    public boolean hasColumnCardinality() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    
    /**
     * Returns 0 when unset. hasColumnCardinality tells a stored 0 apart from an absent value.
     */
    public int getColumnCardinality() {
      return columnCardinality_;
    }
    
    
    public static final int HASEMPTYCELL_FIELD_NUMBER = 6;
    private boolean hasEmptyCell_;
    
    /**
     * Presence check for the boolean field. getHasEmptyCell returns its value, which is false when
     * unset.
     */
    public boolean hasHasEmptyCell() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    
    public boolean getHasEmptyCell() {
      return hasEmptyCell_;
    }
    
    
    public static final int FORMATSTRING_FIELD_NUMBER = 7;
    private Object formatString_;
    
    public boolean hasFormatString() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    
    /**
     * Same lazy String/ByteString switching as getColumnName.
     */
    public String getFormatString() {
      Object ref = formatString_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          formatString_ = s;
        }
        return s;
      }
    }
    
    public ByteString
        getFormatStringBytes() {
      Object ref = formatString_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        formatString_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    
    public static final int HASMIXEDDATATYPES_FIELD_NUMBER = 8;
    private boolean hasMixedDataTypes_;
    
    /**
     * Presence check. getHasMixedDataTypes returns false both when unset and when set to false.
     */
    public boolean hasHasMixedDataTypes() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    
    public boolean getHasMixedDataTypes() {
      return hasMixedDataTypes_;
    }
    
    /**
     * Defaults: empty name, SHORT, 0, false, empty format and false. The presence bits stay clear.
     */
    private void initFields() {
      columnName_ = "";
      dataType_ = DataType.SHORT;
      columnCardinality_ = 0;
      hasEmptyCell_ = false;
      formatString_ = "";
      hasMixedDataTypes_ = false;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * A column is complete once it has a name and a data type. The other four fields are optional.
     * For example, a column with name "id" but no data type gives false, and 0 is cached.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      if (!hasColumnName()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasDataType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Sizes are computed first so the memoized value is ready, then each present field is written
     * in ascending number order, followed by unknown fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(3, getColumnNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Writes the enum's wire number from getNumber, not its ordinal, so reordering the
        // constants does not change the encoding.
        output.writeEnum(4, dataType_.getNumber());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(5, columnCardinality_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBool(6, hasEmptyCell_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(7, getFormatStringBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBool(8, hasMixedDataTypes_);
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Adds tag plus payload per present field. For example, name "ab" costs 1 tag + 1 length + 2 =
     * 4 and type INTEGER costs 1 + 1 = 2, giving 6 in total when nothing else is set.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(3, getColumnNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeEnumSize(4, dataType_.getNumber());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(5, columnCardinality_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBoolSize(6, hasEmptyCell_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(7, getFormatStringBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBoolSize(8, hasMixedDataTypes_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Java serialization goes through the base class replacement object, as for the other message
     * types here.
     */
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Checks required fields after parsing and throws InvalidProtocolBufferException if the name
     * or data type is missing.
     */
    public static ProtoDestinationColumnDescription parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ProtoDestinationColumnDescription parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProtoDestinationColumnDescription parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ProtoDestinationColumnDescription parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProtoDestinationColumnDescription parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ProtoDestinationColumnDescription parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and returns null when the stream ends before any byte of
     * it.
     */
    public static ProtoDestinationColumnDescription parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ProtoDestinationColumnDescription parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ProtoDestinationColumnDescription parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ProtoDestinationColumnDescription parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the set fields of the prototype into a fresh builder.
     */
    public static Builder newBuilder(ProtoDestinationColumnDescription prototype) {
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
     * Mutable builder for a column. With no nested message fields it always stores plain values,
     * so there is no field-builder mode.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements ProtoDestinationColumnDescriptionOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Transformation.internal_static_ProtoDestinationColumnDescription_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Transformation.internal_static_ProtoDestinationColumnDescription_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ProtoDestinationColumnDescription.class, Builder.class);
      }
      
      
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * No nested message fields exist, so there is nothing to create ahead of time even when the
       * runtime flag is on.
       */
      private void maybeForceBuilderInitialization() {
        if (ProtoDestinationColumnDescription.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets each field to its default and clears its bit, one pair per field.
       */
      public Builder clear() {
        super.clear();
        columnName_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        dataType_ = DataType.SHORT;
        bitField0_ = (bitField0_ & ~0x00000002);
        columnCardinality_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        hasEmptyCell_ = false;
        bitField0_ = (bitField0_ & ~0x00000008);
        formatString_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        hasMixedDataTypes_ = false;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }
      
      /**
       * Snapshots through buildPartial, so an incomplete builder can still be cloned.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Transformation.internal_static_ProtoDestinationColumnDescription_descriptor;
      }
      
      public ProtoDestinationColumnDescription getDefaultInstanceForType() {
        return ProtoDestinationColumnDescription.getDefaultInstance();
      }
      
      /**
       * Throws UninitializedMessageException if the name or data type is missing.
       */
      public ProtoDestinationColumnDescription build() {
        ProtoDestinationColumnDescription result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Builder and message share one bit layout, so each bit is copied across unchanged along
       * with its value.
       */
      public ProtoDestinationColumnDescription buildPartial() {
        ProtoDestinationColumnDescription result = new ProtoDestinationColumnDescription(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.columnName_ = columnName_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.dataType_ = dataType_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.columnCardinality_ = columnCardinality_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.hasEmptyCell_ = hasEmptyCell_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.formatString_ = formatString_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.hasMixedDataTypes_ = hasMixedDataTypes_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(Message other) {
        if (other instanceof ProtoDestinationColumnDescription) {
          return mergeFrom((ProtoDestinationColumnDescription)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Overwrites each field that is set in the other message. The string fields are copied in
       * their stored form without decoding.
       */
      public Builder mergeFrom(ProtoDestinationColumnDescription other) {
        if (other == ProtoDestinationColumnDescription.getDefaultInstance()) return this;
        if (other.hasColumnName()) {
          bitField0_ |= 0x00000001;
          columnName_ = other.columnName_;
          onChanged();
        }
        if (other.hasDataType()) {
          setDataType(other.getDataType());
        }
        if (other.hasColumnCardinality()) {
          setColumnCardinality(other.getColumnCardinality());
        }
        if (other.hasHasEmptyCell()) {
          setHasEmptyCell(other.getHasEmptyCell());
        }
        if (other.hasFormatString()) {
          bitField0_ |= 0x00000010;
          formatString_ = other.formatString_;
          onChanged();
        }
        if (other.hasHasMixedDataTypes()) {
          setHasMixedDataTypes(other.getHasMixedDataTypes());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Same requirement as the message, the name and data type, but not cached.
       */
      public final boolean isInitialized() {
        if (!hasColumnName()) {
          
          return false;
        }
        if (!hasDataType()) {
          
          return false;
        }
        return true;
      }
      
      /**
       * Merges whatever was parsed even when parsing fails, then rethrows, so the builder can hold
       * a partial column afterwards.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ProtoDestinationColumnDescription parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ProtoDestinationColumnDescription) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message's bitField0_.
       */
      private int bitField0_;
      
      private Object columnName_ = "";
      
      public boolean hasColumnName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      
      /**
       * Decodes and caches the String on first read without checking UTF-8 validity.
       */
      public String getColumnName() {
        Object ref = columnName_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          columnName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public ByteString
          getColumnNameBytes() {
        Object ref = columnName_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          columnName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Rejects null and marks the name present.
       */
      public Builder setColumnName(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        columnName_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Restores the default instance's empty name and clears the bit, so the column counts as
       * incomplete again.
       */
      public Builder clearColumnName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        columnName_ = getDefaultInstance().getColumnName();
        onChanged();
        return this;
      }
      
      /**
       * Stores the bytes without checking that they are valid UTF-8.
       */
      public Builder setColumnNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        columnName_ = value;
        onChanged();
        return this;
      }
      
      
      /**
       * Starts at SHORT to match the message default, while hasDataType stays false.
       */
      private DataType dataType_ = DataType.SHORT;
      
      public boolean hasDataType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      
      public DataType getDataType() {
        return dataType_;
      }
      
      /**
       * Rejects null. Any constant is accepted, INVALID included.
       */
      public Builder setDataType(DataType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        dataType_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Restores SHORT and clears the bit, which makes the column incomplete again.
       */
      public Builder clearDataType() {
        bitField0_ = (bitField0_ & ~0x00000002);
        dataType_ = DataType.SHORT;
        onChanged();
        return this;
      }
      
      
      private int columnCardinality_ ;
      
      public boolean hasColumnCardinality() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      
      public int getColumnCardinality() {
        return columnCardinality_;
      }
      
      /**
       * Any int is accepted, negative values included. A negative value takes 10 varint bytes on
       * the wire.
       */
      public Builder setColumnCardinality(int value) {
        bitField0_ |= 0x00000004;
        columnCardinality_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearColumnCardinality() {
        bitField0_ = (bitField0_ & ~0x00000004);
        columnCardinality_ = 0;
        onChanged();
        return this;
      }
      
      
      private boolean hasEmptyCell_ ;
      
      public boolean hasHasEmptyCell() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      
      public boolean getHasEmptyCell() {
        return hasEmptyCell_;
      }
      
      /**
       * Sets the boolean value and its presence bit together.
       */
      public Builder setHasEmptyCell(boolean value) {
        bitField0_ |= 0x00000008;
        hasEmptyCell_ = value;
        onChanged();
        return this;
      }
      
      public Builder clearHasEmptyCell() {
        bitField0_ = (bitField0_ & ~0x00000008);
        hasEmptyCell_ = false;
        onChanged();
        return this;
      }
      
      
      private Object formatString_ = "";
      
      public boolean hasFormatString() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      
      public String getFormatString() {
        Object ref = formatString_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          formatString_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      
      public ByteString
          getFormatStringBytes() {
        Object ref = formatString_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8((String) ref);
          formatString_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      
      /**
       * Rejects null and marks the format string present.
       */
      public Builder setFormatString(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        formatString_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Restores the default instance's empty format string and clears the bit.
       */
      public Builder clearFormatString() {
        bitField0_ = (bitField0_ & ~0x00000010);
        formatString_ = getDefaultInstance().getFormatString();
        onChanged();
        return this;
      }
      
      /**
       * Stores raw bytes, which are decoded only when read as a String.
       */
      public Builder setFormatStringBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        formatString_ = value;
        onChanged();
        return this;
      }
      
      
      private boolean hasMixedDataTypes_ ;
      
      public boolean hasHasMixedDataTypes() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      
      public boolean getHasMixedDataTypes() {
        return hasMixedDataTypes_;
      }
      
      /**
       * Sets the boolean value and its presence bit together.
       */
      public Builder setHasMixedDataTypes(boolean value) {
        bitField0_ |= 0x00000020;
        hasMixedDataTypes_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Clearing brings the value back to false and drops presence.
       */
      public Builder clearHasMixedDataTypes() {
        bitField0_ = (bitField0_ & ~0x00000020);
        hasMixedDataTypes_ = false;
        onChanged();
        return this;
      }
      
    }
    
    static {
      // Creates the shared empty column and sets its field defaults.
      defaultInstance = new ProtoDestinationColumnDescription(true);
      defaultInstance.initFields();
    }
    
  }
  
  /**
   * Read-only view of the single byte field, shared by the message and its builder.
   */
  public interface PreviewTableOrBuilder
      extends MessageOrBuilder {
    
    
    boolean hasPreviewMSITable();
    ByteString getPreviewMSITable();
  }
  
  /**
   * Immutable message that carries one byte field. The top-level message requires it and checks
   * that it is complete.
   */
  public static final class PreviewTable extends
      GeneratedMessage
      implements PreviewTableOrBuilder {
 
    private PreviewTable(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the default instance, which initFields then fills with empty bytes.
     */
    private PreviewTable(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    private static final PreviewTable defaultInstance;
    public static PreviewTable getDefaultInstance() {
      return defaultInstance;
    }
    
    public PreviewTable getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses tags until the end of input. Anything other than field 1 goes to unknownFields.
     */
    private PreviewTable(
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
            // 10 = (1 << 3) | 2: field 1, length-delimited. A repeated occurrence replaces the
            // earlier bytes.
            case 10: {
              bitField0_ |= 0x00000001;
              previewMSITable_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly parsed table so a builder can recover what was read before the
        // error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Transformation.internal_static_PreviewTable_descriptor;
    }
    
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Transformation.internal_static_PreviewTable_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PreviewTable.class, Builder.class);
    }
    
    /**
     * Parser also used by the top-level message when it reads field 3.
     */
    public static Parser<PreviewTable> PARSER =
        new AbstractParser<PreviewTable>() {
      public PreviewTable parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PreviewTable(input, extensionRegistry);
      }
    };
    
    @Override
    public Parser<PreviewTable> getParserForType() {
      return PARSER;
    }
    
    private int bitField0_;
    
    public static final int PREVIEWMSITABLE_FIELD_NUMBER = 1;
    /**
     * Stored as a ByteString only, with no String conversion. The content is never interpreted.
     */
    private ByteString previewMSITable_;
    
    public boolean hasPreviewMSITable() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    
    public ByteString getPreviewMSITable() {
      return previewMSITable_;
    }
    
    /**
     * Defaults to empty bytes with the presence bit clear.
     */
    private void initFields() {
      previewMSITable_ = ByteString.EMPTY;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Complete only when the byte field is present. Empty bytes count if they were set explicitly.
     * For example, setPreviewMSITable(ByteString.EMPTY) gives true.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      if (!hasPreviewMSITable()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    /**
     * Writes the byte field when present, then any unknown fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, previewMSITable_);
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Tag plus length plus payload. For example, 3 bytes of content cost 1 + 1 + 3 = 5, and
     * explicitly set empty bytes cost 2.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, previewMSITable_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Java serialization goes through the base class replacement, as for the other messages.
     */
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }
    
    /**
     * Checks the required byte field after parsing and throws InvalidProtocolBufferException if it
     * is absent.
     */
    public static PreviewTable parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PreviewTable parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PreviewTable parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PreviewTable parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PreviewTable parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static PreviewTable parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Returns null when the stream ends before the length prefix.
     */
    public static PreviewTable parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static PreviewTable parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PreviewTable parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static PreviewTable parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype's byte field, if set, into a fresh builder.
     */
    public static Builder newBuilder(PreviewTable prototype) {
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
     * Mutable builder for the table. It holds plain values only.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements PreviewTableOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Transformation.internal_static_PreviewTable_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Transformation.internal_static_PreviewTable_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PreviewTable.class, Builder.class);
      }
      
      
      private Builder() {
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * No nested message fields here, so the runtime flag has nothing to create.
       */
      private void maybeForceBuilderInitialization() {
        if (PreviewTable.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      /**
       * Resets to empty bytes and clears presence.
       */
      public Builder clear() {
        super.clear();
        previewMSITable_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      
      /**
       * Snapshots through buildPartial, so an unset byte field does not throw.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Transformation.internal_static_PreviewTable_descriptor;
      }
      
      public PreviewTable getDefaultInstanceForType() {
        return PreviewTable.getDefaultInstance();
      }
      
      /**
       * Throws UninitializedMessageException if the byte field was never set.
       */
      public PreviewTable build() {
        PreviewTable result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      /**
       * Copies the single presence bit and the bytes as they are.
       */
      public PreviewTable buildPartial() {
        PreviewTable result = new PreviewTable(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.previewMSITable_ = previewMSITable_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(Message other) {
        if (other instanceof PreviewTable) {
          return mergeFrom((PreviewTable)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Replaces the bytes when the other table has them set. The two contents are never
       * concatenated.
       */
      public Builder mergeFrom(PreviewTable other) {
        if (other == PreviewTable.getDefaultInstance()) return this;
        if (other.hasPreviewMSITable()) {
          setPreviewMSITable(other.getPreviewMSITable());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Same check as the message, not cached.
       */
      public final boolean isInitialized() {
        if (!hasPreviewMSITable()) {
          
          return false;
        }
        return true;
      }
      
      /**
       * Merges whatever was parsed before a failure, then rethrows.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        PreviewTable parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (PreviewTable) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;
      
      private ByteString previewMSITable_ = ByteString.EMPTY;
      
      public boolean hasPreviewMSITable() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      
      public ByteString getPreviewMSITable() {
        return previewMSITable_;
      }
      
      /**
       * Rejects null. The ByteString is stored directly.
       */
      public Builder setPreviewMSITable(ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        previewMSITable_ = value;
        onChanged();
        return this;
      }
      
      /**
       * Restores the default instance's empty bytes and clears presence.
       */
      public Builder clearPreviewMSITable() {
        bitField0_ = (bitField0_ & ~0x00000001);
        previewMSITable_ = getDefaultInstance().getPreviewMSITable();
        onChanged();
        return this;
      }
      
    }
    
    static {
      // Creates the shared empty table and sets its default bytes.
      defaultInstance = new PreviewTable(true);
      defaultInstance.initFields();
    }
    
  }
  
  /**
   * Descriptor and accessor-table statics for each message type. They are assigned once by the
   * assigner in the static block below and read by each type's getDescriptor and
   * internalGetFieldAccessorTable.
   */
  private static Descriptors.Descriptor
    internal_static_ProtoTransformation_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_ProtoTransformation_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_ProtoDestinationColumnDescription_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_ProtoDestinationColumnDescription_fieldAccessorTable;
  private static Descriptors.Descriptor
    internal_static_PreviewTable_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_PreviewTable_fieldAccessorTable;
  
  /**
   * Returns the file descriptor. It is null until the static block's assigner has run.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor for the three message types and the enum. The runtime joins the chunks
    // and parses them. The field numbers, types and enum values the code above uses must agree
    // with it.
    String[] descriptorData = {
      "\n\024Transformation.proto\"\235\001\n\023ProtoTransfo" +
      "rmation\022\017\n\007sheetId\030\001 \002(\005\0228\n\014protoColumns" +
      "\030\002 \003(\0132\".ProtoDestinationColumnDescripti" +
      "on\022!\n\nprotoTable\030\003 \002(\0132\r.PreviewTable\022\030\n" +
      "\020schemaJsonString\030\004 \001(\t\"\235\003\n!ProtoDestina" +
      "tionColumnDescription\022\022\n\ncolumnName\030\003 \002(" +
      "\t\022=\n\010dataType\030\004 \002(\0162+.ProtoDestinationCo" +
      "lumnDescription.DataType\022\031\n\021columnCardin" +
      "ality\030\005 \001(\005\022\024\n\014hasEmptyCell\030\006 \001(\010\022\024\n\014fo" +
      "rmatString\030\007 \001(\t\022\031\n\021hasMixedDataTypes\030\010" +
      " \001(\010\"\302\001\n\010DataType\022\t\n\005SHORT\020\025\022\013\n\007INTEGER\020",
      "\001\022\010\n\004LONG\020\026\022\t\n\005FLOAT\020\007\022\n\n\006DOUBLE\020\006\022\010\n\004D" +
      "ATE\020\016\022\010\n\004TIME\020\017\022\014\n\010DATETIME\020\020\022\n\n\006STRING" +
      "\020\t\022\n\n\006BINARY\020\013\022\016\n\nBIGDECIMAL\020\036\022\024\n\007INVALI" +
      "D\020\377\377\377\377\377\377\377\377\377\001\022\017\n\013UTF8_STRING\020!\022\014\n\010LONGLON" +
      "G\020\"\"\'\n\014PreviewTable\022\027\n\017PreviewMSITable\030" +
      "\001 \002(\014B\032\n\030com.ralrerix.bde.command"
    };
    // Callback the runtime invokes with the built file descriptor. Indexes 0, 1 and 2 follow the
    // order of the message types in the descriptor. Each name array lists fields in field order,
    // and the runtime resolves accessor methods such as hasSheetId and getSheetId by these names.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            internal_static_ProtoTransformation_descriptor =
              getDescriptor().getMessageTypes().get(0);
            internal_static_ProtoTransformation_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_ProtoTransformation_descriptor,
                new String[] { "SheetId", "ProtoColumns", "ProtoTable", "SchemaJsonString", });
            internal_static_ProtoDestinationColumnDescription_descriptor =
              getDescriptor().getMessageTypes().get(1);
            internal_static_ProtoDestinationColumnDescription_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_ProtoDestinationColumnDescription_descriptor,
                new String[] { "ColumnName", "DataType", "ColumnCardinality", "HasEmptyCell", "FormatString", "HasMixedDataTypes", });
            internal_static_PreviewTable_descriptor =
              getDescriptor().getMessageTypes().get(2);
            internal_static_PreviewTable_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_PreviewTable_descriptor,
                new String[] { "PreviewMSITable", });
            // Returning null means there are no extensions to register.
            return null;
          }
        };
    // Builds the file descriptor with no dependency files, then runs the assigner. Every
    // descriptor and accessor table is usable only after this call.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
}
