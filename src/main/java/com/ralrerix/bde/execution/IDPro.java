/*
 * Defines five immutable protocol-buffer message types for identifying hosts, tasks and sessions.
 * NodeID and CoordinatorID each hold a host name and a port. TaskID wraps a CoordinatorID together
 * with a timestamp and a sequence number, NodeTaskID pairs a TaskID with a NodeID, and SessionID
 * pairs an int session with a CoordinatorID and a NodeID. Each message is read by its PARSER
 * through a private constructor that walks wire tags, and is written by writeTo after
 * getSerializedSize has memoized its length. Each has a Builder that tracks field presence in a
 * bit field and, through isInitialized, makes build fail unless every field is set. The outer
 * class's static block fills the shared descriptor and accessor-table fields that every
 * getDescriptor and reflective access reads; Java class initialization runs it the first time
 * those fields are touched.
 */
package com.ralrerix.bde.execution;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Holder for the five message classes and the static descriptor state they share; it has only
 * static members and is never instantiated.
 */
public final class IDPro {
  /**
   * Private, so no instance of the holder can be created.
   */
  private IDPro() {
  }

  /**
   * None of these messages declares extensions, so there is nothing to add to the registry and the
   * body stays empty.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }

  /**
   * Read-only view implemented by both NodeID and NodeID.Builder, so code can read host name and
   * port from a finished message or from a builder in progress through one type.
   */
  public interface NodeIDOrBuilder extends
      MessageOrBuilder {

    /**
     * True only once the host name was set or parsed; getHostName still returns the empty default
     * when this is false, so check here to tell the two cases apart.
     */
    boolean hasHostName();

    String getHostName();

    /**
     * Returns the host name as UTF-8 bytes, which is the form written to the wire.
     */
    ByteString getHostNameBytes();

    /**
     * Presence flag for the port, needed because a port of 0 could not otherwise be told apart
     * from a port that was never set.
     */
    boolean hasPort();

    int getPort();
  }

  /**
   * Immutable message holding a host name and an int port, both of which isInitialized requires.
   * Its values are assigned only by Builder.buildPartial or by the parsing constructor. After
   * construction, the only changes are the cached String or ByteString form of the host name and
   * the memoized size and initialization results.
   */
  public static final class NodeID extends
      GeneratedMessage implements NodeIDOrBuilder {
    /**
     * Used by Builder.buildPartial; it takes only the builder's unknown fields, and buildPartial
     * then assigns field values and presence bits directly on the result.
     */
    private NodeID(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only to make the default instance. It does not run initFields, so the static block
     * calls initFields right after.
     */
    private NodeID(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared instance with no fields set, assigned once in the static block at the end of this
     * class; Builder.mergeFrom compares against it by identity to skip useless merges.
     */
    private static final NodeID defaultInstance;

    public static NodeID getDefaultInstance() {
      return defaultInstance;
    }

    public NodeID getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Wire fields whose tags this class does not handle. They are kept so that writeTo emits them
     * again, and a parse-then-write round trip preserves their bytes.
     */
    private final UnknownFieldSet unknownFields;

    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Parsing constructor, reached only through PARSER. It reads tags until the input ends (tag 0)
     * or an end-group tag appears, storing each known field and setting its presence bit; fields
     * absent from the input keep the defaults from initFields.
     */
    private NodeID(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults must be in place before the loop, because the loop never assigns a field that is
      // missing from the input.
      initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A wire tag is (fieldNumber << 3) | wireType. The host name is field 1 with
          // length-delimited type 2, so it arrives as 8 + 2 = 10; the port is field 2 with varint
          // type 0, so it arrives as 16 + 0 = 16.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 when no bytes are left, which ends a top-level message.
            case 0:
              done = true;
              break;
            // Unrecognized tags go into the unknown-field set. parseUnknownField returns false on
            // an end-group tag, which also ends this message.
            default: {
              if (!parseUnknownField(input, unknownFields,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Stored as a ByteString and turned into a String only on the first getHostName call.
            // If the tag occurs twice, the later value replaces the earlier one.
            case 10: {
              bitField0_ |= 0x00000001;
              hostName_ = input.readBytes();
              break;
            }
            // Port as a varint-encoded int32; as with the host name, the last occurrence wins.
            case 16: {
              bitField0_ |= 0x00000002;
              port_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly built message is attached to the exception, so Builder.mergeFrom can still
        // merge whatever was read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O errors are rewrapped so that callers only ever see
        // InvalidProtocolBufferException, which also carries the partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so a partial message handed out through an exception
        // still has a built, non-null unknown-field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    /**
     * Descriptor for this type, assigned by the outer static block as message type index 0.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
      return IDPro.internal_static_NodeID_descriptor;
    }

    /**
     * Reflection table that maps descriptor fields to this class's and the Builder's accessors;
     * ensureFieldAccessorsInitialized resolves those methods once, on first use.
     */
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return IDPro.internal_static_NodeID_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              NodeID.class, NodeID.Builder.class);
    }

    /**
     * Used by every static parseFrom overload and, for nested fields, by the NodeTaskID and
     * SessionID parsers. parsePartialFrom accepts messages with missing required fields;
     * AbstractParser's parseFrom methods wrap it and reject a result whose isInitialized is false.
     */
    public static Parser<NodeID> PARSER =
        new AbstractParser<NodeID>() {
          public NodeID parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new NodeID(input, extensionRegistry);
          }
        };

    public Parser<NodeID> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 for host name and 0x2 for port, so a fully set NodeID has the value 0x3.
     */
    private int bitField0_;
    public static final int HOSTNAME_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. The getters convert between the two forms and cache
     * the result here, which is why the field is typed Object and is not final.
     */
    private Object hostName_;

    public boolean hasHostName() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * A cached String is returned at once. Otherwise the bytes are decoded, and the String is
     * cached only if the bytes are valid UTF-8, so malformed bytes keep their exact form for
     * getHostNameBytes and writeTo.
     */
    public String getHostName() {
      Object ref = hostName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          hostName_ = s;
        }
        return s;
      }
    }

    /**
     * Encodes a String host name once and caches the bytes, so getSerializedSize and writeTo,
     * which both call this, don't encode it twice.
     */
    public ByteString
    getHostNameBytes() {
      Object ref = hostName_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        hostName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PORT_FIELD_NUMBER = 2;
    /**
     * Plain int; the presence bit 0x2, not the value, records whether it was set.
     */
    private int port_;

    public boolean hasPort() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public int getPort() {
      return port_;
    }

    /**
     * Sets the defaults: an empty host name and port 0. Called by the parsing constructor and on
     * the default instance.
     */
    private void initFields() {
      hostName_ = "";
      port_ = 0;
    }

    /**
     * Three-state cache: -1 not yet computed, 0 a required field is missing, 1 complete. The
     * cached result stays valid because field values do not change after construction.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Both fields are required. The first missing one decides the result, and the answer is stored
     * so later calls return at once.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }

      if (!hasHostName()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasPort()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Fills the size memo before writing. A message that nests this one calls writeMessage,
      // which needs this size for its length prefix and finds it already cached.
      getSerializedSize();
      // Only fields whose presence bit is set are written, in field-number order, followed by the
      // unknown fields.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getHostNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, port_);
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means the size has not been computed yet; real sizes are never negative.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Sums the encoded size of each present field plus the unknown fields, then caches the total.
     * Example: host name "ab" costs 1 tag byte + 1 length byte + 2 = 4, and port 80 costs 1 tag
     * byte + 1 varint byte = 2, for a total of 6.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
            .computeBytesSize(1, getHostNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
            .computeInt32Size(2, port_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    /**
     * Delegates to GeneratedMessage, which stands in a serialized-bytes form for this object when
     * it goes through Java serialization.
     */
    @java.lang.Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Each parseFrom overload forwards to PARSER and throws InvalidProtocolBufferException when
     * the bytes are malformed or a required field is missing.
     */
    public static NodeID parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static NodeID parseFrom(ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static NodeID parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static NodeID parseFrom(byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static NodeID parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static NodeID parseFrom(InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream; it returns null if the stream is already at its end.
     */
    public static NodeID parseDelimitedFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static NodeID parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input,
          extensionRegistry);
    }

    public static NodeID parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static NodeID parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts an empty builder with no presence bits set.
     */
    public static NodeID.Builder newBuilder() {
      return NodeID.Builder.create();
    }

    public NodeID.Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * New builder seeded by merging in the present fields and unknown fields of prototype;
     * prototype itself is not changed.
     */
    public static NodeID.Builder newBuilder(
        NodeID prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    /**
     * Builder that starts from this message's values; changes to the builder never reach this
     * message.
     */
    public NodeID.Builder toBuilder() {
      return newBuilder(this);
    }

    @java.lang.Override
    protected NodeID.Builder newBuilderForType(
        BuilderParent parent) {
      NodeID.Builder builder = new NodeID.Builder(
          parent);
      return builder;
    }

    /**
     * Mutable counterpart of NodeID. Each setter sets a presence bit and calls onChanged; build
     * copies the state into a new NodeID and fails unless both host name and port are set.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<NodeID.Builder> implements NodeIDOrBuilder {
      public static final Descriptors.Descriptor
      getDescriptor() {
        return IDPro.internal_static_NodeID_descriptor;
      }

      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return IDPro.internal_static_NodeID_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                NodeID.class,
                NodeID.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        if (NodeID.alwaysUseFieldBuilders) {
        }
      }

      private static NodeID.Builder create() {
        return new NodeID.Builder();
      }

      /**
       * Resets both values to their defaults and clears both presence bits, so hasHostName and
       * hasPort return false afterwards.
       */
      public NodeID.Builder clear() {
        super.clear();
        hostName_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        port_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Copies by building a partial message and merging it into a fresh builder, so it works even
       * while required fields are unset.
       */
      public NodeID.Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
      getDescriptorForType() {
        return IDPro.internal_static_NodeID_descriptor;
      }

      public NodeID getDefaultInstanceForType() {
        return NodeID.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException when either field is unset; buildPartial returns the
       * incomplete message instead.
       */
      public NodeID build() {
        NodeID result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Values are copied whether or not they are set, but only set presence bits carry over, so
       * an unset field reads as its default and its has method returns false. The host name object
       * is shared; both String and ByteString are immutable.
       */
      public NodeID buildPartial() {
        NodeID result = new NodeID(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.hostName_ = hostName_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.port_ = port_;
        result.bitField0_ = to_bitField0_;
        // Marks the builder clean, so that a later change notifies its parent again through
        // onChanged.
        onBuilt();
        return result;
      }

      /**
       * Uses the typed merge when other is a NodeID; any other Message goes through the
       * superclass's reflective merge.
       */
      public NodeID.Builder mergeFrom(
          Message other) {
        if (other instanceof NodeID) {
          return mergeFrom((NodeID) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Copies only the fields that are set in other, overwriting this builder's values and
       * leaving the rest alone. Example: a builder with host "a" and port 1, merged with a message
       * that has only port 2, ends up with host "a" and port 2.
       */
      public NodeID.Builder mergeFrom(
          NodeID other) {
        // The default instance has no fields set, so merging it would change nothing; the identity
        // check returns early.
        if (other == NodeID.getDefaultInstance()) {
          return this;
        }
        if (other.hasHostName()) {
          bitField0_ |= 0x00000001;
          // Takes the stored object as it is, String or ByteString, with no conversion.
          hostName_ = other.hostName_;
          onChanged();
        }
        if (other.hasPort()) {
          setPort(other.getPort());
        }
        this.mergeUnknownFields(other
            .getUnknownFields());
        return this;
      }

      /**
       * Reads this builder's own presence bits, so it can be asked before build.
       */
      public final boolean isInitialized() {
        if (!hasHostName()) {

          return false;
        }
        if (!hasPort()) {

          return false;
        }
        return true;
      }

      /**
       * Parses a whole message from input and merges it into this builder. If parsing fails,
       * whatever was read before the failure is still merged in the finally block before the
       * exception propagates, which can leave the builder partly updated.
       */
      public NodeID.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        NodeID parsedMessage = null;
        try {
          parsedMessage = NodeID.PARSER
              .parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (NodeID) e
              .getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Same bit layout as NodeID: 0x1 for host name, 0x2 for port.
       */
      private int bitField0_;

      /**
       * Starts as the empty String; like the message field it may later hold a ByteString instead.
       */
      private Object hostName_ = "";

      public boolean hasHostName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      /**
       * Decodes a ByteString and caches the String regardless of UTF-8 validity, whereas
       * NodeID.getHostName caches it only for valid bytes.
       */
      public String getHostName() {
        Object ref = hostName_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          hostName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      /**
       * Encodes a String once and keeps the bytes in its place; buildPartial then passes that same
       * object on to the message.
       */
      public ByteString
      getHostNameBytes() {
        Object ref = hostName_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          hostName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Rejects null with NullPointerException. Any other String, including the empty one, marks
       * the host name present.
       */
      public NodeID.Builder setHostName(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        hostName_ = value;
        onChanged();
        return this;
      }

      /**
       * Clears the presence bit and puts back the default instance's host name, which is the empty
       * String.
       */
      public NodeID.Builder clearHostName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        hostName_ = getDefaultInstance().getHostName();
        onChanged();
        return this;
      }

      /**
       * Stores the bytes as given and marks the field present; they are decoded only when a String
       * is requested.
       */
      public NodeID.Builder setHostNameBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        hostName_ = value;
        onChanged();
        return this;
      }

      private int port_;

      public boolean hasPort() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      public int getPort() {
        return port_;
      }

      /**
       * Accepts any int, including 0 and negative values; even 0 marks the port present.
       */
      public NodeID.Builder setPort(int value) {
        bitField0_ |= 0x00000002;
        port_ = value;
        onChanged();
        return this;
      }

      /**
       * Clears the presence bit and puts back 0.
       */
      public NodeID.Builder clearPort() {
        bitField0_ = (bitField0_ & ~0x00000002);
        port_ = 0;
        onChanged();
        return this;
      }
    }

    static {
      // The default instance is built without initFields, so initFields must follow; otherwise
      // hostName_ would stay null and getHostName would throw a NullPointerException. Its presence
      // bits stay 0.
      defaultInstance = new NodeID(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view shared by CoordinatorID and its Builder, with the same host-name and port
   * accessors as NodeIDOrBuilder.
   */
  public interface CoordinatorIDOrBuilder extends
      MessageOrBuilder {

    boolean hasHostName();

    String getHostName();

    ByteString getHostNameBytes();

    boolean hasPort();

    int getPort();
  }

  /**
   * Same two required fields, wire layout and caching rules as NodeID, but a distinct type. TaskID
   * and SessionID nest this one, while NodeTaskID and SessionID nest NodeID.
   */
  public static final class CoordinatorID extends
      GeneratedMessage implements CoordinatorIDOrBuilder {
    /**
     * Receives the unknown fields from Builder.buildPartial, which then sets values and presence
     * bits itself.
     */
    private CoordinatorID(
        GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Makes the empty default instance; initFields runs afterwards in the static block.
     */
    private CoordinatorID(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty instance. TaskID and SessionID use it as their nested default, and their merge
     * methods compare against it by identity.
     */
    private static final CoordinatorID defaultInstance;

    public static CoordinatorID getDefaultInstance() {
      return defaultInstance;
    }

    public CoordinatorID getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Unknown wire fields, kept so that writeTo writes them back unchanged.
     */
    private final UnknownFieldSet unknownFields;

    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Parsing constructor used by PARSER, including when TaskID or SessionID read a nested
     * CoordinatorID from a length-delimited field. It stops at end of input or an end-group tag.
     */
    private CoordinatorID(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Puts the defaults in place, since fields absent from the input are never assigned by the
      // loop.
      initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Tags follow (field << 3) | type: 10 for the length-delimited host name in field 1 and
          // 16 for the varint port in field 2; any other value goes to the unknown-field set.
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
            case 10: {
              bitField0_ |= 0x00000001;
              // Kept as raw bytes until getHostName first decodes them; a repeated tag overwrites
              // the earlier value.
              hostName_ = input.readBytes();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              port_ = input.readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches what was parsed so far, which Builder.mergeFrom merges before rethrowing.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other IOException is turned into InvalidProtocolBufferException, carrying the same
        // partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Always runs, so the unknown fields are set even on a message attached to an exception.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    /**
     * Descriptor at index 1 of the file's message types, assigned in the outer static block.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
      return IDPro.internal_static_CoordinatorID_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return IDPro.internal_static_CoordinatorID_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CoordinatorID.class, CoordinatorID.Builder.class);
    }

    /**
     * Parser behind every static parseFrom here and behind the nested reads in TaskID and
     * SessionID; parsePartialFrom itself does not check required fields.
     */
    public static Parser<CoordinatorID> PARSER =
        new AbstractParser<CoordinatorID>() {
          public CoordinatorID parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new CoordinatorID(input, extensionRegistry);
          }
        };

    public Parser<CoordinatorID> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits, 0x1 for host name and 0x2 for port.
     */
    private int bitField0_;
    public static final int HOSTNAME_FIELD_NUMBER = 1;
    /**
     * String or ByteString, whichever form was last produced or cached by the getters.
     */
    private Object hostName_;

    public boolean hasHostName() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Returns the String form, caching a decoded value only when the bytes are valid UTF-8 so that
     * malformed input is written back byte for byte.
     */
    public String getHostName() {
      Object ref = hostName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          hostName_ = s;
        }
        return s;
      }
    }

    /**
     * Caches the encoded bytes so size computation and writing share one encoding.
     */
    public ByteString
    getHostNameBytes() {
      Object ref = hostName_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        hostName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int PORT_FIELD_NUMBER = 2;
    private int port_;

    public boolean hasPort() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public int getPort() {
      return port_;
    }

    /**
     * Defaults used by the parser and the default instance: empty host name, port 0.
     */
    private void initFields() {
      hostName_ = "";
      port_ = 0;
    }

    /**
     * -1 unknown, 0 incomplete, 1 complete; TaskID and SessionID call this through their own
     * isInitialized checks, so caching saves repeated work.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Fails on the first missing required field and remembers the answer.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }

      if (!hasHostName()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasPort()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Computes and caches the size first; TaskID and SessionID rely on that cached size when
      // writing this message with a length prefix.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getHostNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, port_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Sums the present fields and the unknown fields, then memoizes the total. Example: host name
     * "node1" is 1 + 1 + 5 = 7 bytes and port 9000 is 1 + 2 = 3 bytes, so 10 in all.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
            .computeBytesSize(1, getHostNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
            .computeInt32Size(2, port_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    @java.lang.Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Static parse entry points all forward to PARSER and reject malformed or incomplete input.
     */
    public static CoordinatorID parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static CoordinatorID parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CoordinatorID parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static CoordinatorID parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CoordinatorID parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static CoordinatorID parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Length-prefixed read for streams that carry several messages in a row; returns null if the
     * stream is already at its end.
     */
    public static CoordinatorID parseDelimitedFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static CoordinatorID parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static CoordinatorID parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static CoordinatorID parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Empty builder with no presence bits set.
     */
    public static CoordinatorID.Builder newBuilder() {
      return Builder.create();
    }

    public CoordinatorID.Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Builder seeded from prototype's present fields and unknown fields.
     */
    public static CoordinatorID.Builder newBuilder(
        CoordinatorID prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    /**
     * Builder holding a copy of this message's values; the message stays unchanged.
     */
    public CoordinatorID.Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Builder with a parent, used when TaskID or SessionID edit their nested CoordinatorID through
     * a field builder, so each edit marks the enclosing builder changed.
     */
    @java.lang.Override
    protected CoordinatorID.Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder =
          new Builder(parent);
      return builder;
    }

    /**
     * Mutable form of CoordinatorID. Setters set presence bits and call onChanged; build requires
     * both host name and port.
     */
    public static final class Builder
        extends GeneratedMessage.Builder<CoordinatorID.Builder> implements CoordinatorIDOrBuilder {
      public static final Descriptors.Descriptor
      getDescriptor() {
        return IDPro.internal_static_CoordinatorID_descriptor;
      }

      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return IDPro.internal_static_CoordinatorID_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                CoordinatorID.class,
                Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        if (CoordinatorID.alwaysUseFieldBuilders) {
        }
      }

      private static CoordinatorID.Builder create() {
        return new CoordinatorID.Builder();
      }

      /**
       * Resets both values and clears both presence bits.
       */
      public CoordinatorID.Builder clear() {
        super.clear();
        hostName_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        port_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Copies through buildPartial and a fresh builder, so incomplete state copies as well.
       */
      public CoordinatorID.Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
      getDescriptorForType() {
        return IDPro.internal_static_CoordinatorID_descriptor;
      }

      public CoordinatorID getDefaultInstanceForType() {
        return CoordinatorID.getDefaultInstance();
      }

      /**
       * Fails with UninitializedMessageException unless host name and port are both set.
       */
      public CoordinatorID build() {
        CoordinatorID result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies all values but only the presence bits that are set; the host name object is shared
       * with the new message.
       */
      public CoordinatorID buildPartial() {
        CoordinatorID result =
            new CoordinatorID(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.hostName_ = hostName_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.port_ = port_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public CoordinatorID.Builder mergeFrom(
          Message other) {
        if (other instanceof CoordinatorID) {
          return mergeFrom((CoordinatorID) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Fields set in other overwrite this builder's values and unset ones are left alone; merging
       * the default instance returns at once.
       */
      public CoordinatorID.Builder mergeFrom(
          CoordinatorID other) {
        if (other == CoordinatorID.getDefaultInstance()) {
          return this;
        }
        if (other.hasHostName()) {
          bitField0_ |= 0x00000001;
          // Copies the raw stored object, String or ByteString, with no conversion.
          hostName_ = other.hostName_;
          onChanged();
        }
        if (other.hasPort()) {
          setPort(other.getPort());
        }
        this.mergeUnknownFields(other
            .getUnknownFields());
        return this;
      }

      /**
       * Checks this builder's presence bits directly, without building a message.
       */
      public final boolean isInitialized() {
        if (!hasHostName()) {

          return false;
        }
        if (!hasPort()) {

          return false;
        }
        return true;
      }

      /**
       * Parses input and merges the result. On a parse error the partial result is merged in the
       * finally block before the exception is rethrown.
       */
      public CoordinatorID.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        CoordinatorID parsedMessage = null;
        try {
          parsedMessage =
              CoordinatorID.PARSER
                  .parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (CoordinatorID) e
              .getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Presence bits for the builder: 0x1 host name, 0x2 port.
       */
      private int bitField0_;

      private Object hostName_ = "";

      public boolean hasHostName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      /**
       * Decodes and caches the String whenever the stored form is a ByteString.
       */
      public String getHostName() {
        Object ref = hostName_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref).toStringUtf8();
          hostName_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }

      /**
       * Converts a stored String to bytes once and keeps the bytes in its place.
       */
      public ByteString
      getHostNameBytes() {
        Object ref = hostName_;
        if (ref instanceof String) {
          ByteString b =
              ByteString.copyFromUtf8(
                  (String) ref);
          hostName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Null is rejected; any other String, even an empty one, counts as set.
       */
      public CoordinatorID.Builder setHostName(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        hostName_ = value;
        onChanged();
        return this;
      }

      /**
       * Clears the bit and restores the empty-String default from the default instance.
       */
      public CoordinatorID.Builder clearHostName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        hostName_ = getDefaultInstance().getHostName();
        onChanged();
        return this;
      }

      /**
       * Stores the bytes without decoding them and marks the field present.
       */
      public CoordinatorID.Builder setHostNameBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        hostName_ = value;
        onChanged();
        return this;
      }

      private int port_;

      public boolean hasPort() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      public int getPort() {
        return port_;
      }

      /**
       * Any int is accepted, and 0 still marks the port present.
       */
      public CoordinatorID.Builder setPort(int value) {
        bitField0_ |= 0x00000002;
        port_ = value;
        onChanged();
        return this;
      }

      /**
       * Clears the presence bit and resets the port to 0.
       */
      public CoordinatorID.Builder clearPort() {
        bitField0_ = (bitField0_ & ~0x00000002);
        port_ = 0;
        onChanged();
        return this;
      }
    }

    static {
      // The default instance needs initFields after the no-init constructor so that hostName_ is
      // the empty String rather than null.
      defaultInstance = new CoordinatorID(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view shared by TaskID and its Builder. On a builder, getCoordinatorIDOrBuilder can
   * return the live nested builder.
   */
  public interface TaskIDOrBuilder extends
      MessageOrBuilder {

    boolean hasCoordinatorID();

    CoordinatorID getCoordinatorID();

    CoordinatorIDOrBuilder getCoordinatorIDOrBuilder();

    boolean hasTaskTimestamp();

    long getTaskTimestamp();

    boolean hasTaskSequenceID();

    int getTaskSequenceID();
  }

  /**
   * Immutable message made of a nested CoordinatorID, a long timestamp and an int sequence number,
   * all required. isInitialized also requires the nested CoordinatorID to be complete. NodeTaskID
   * nests this type.
   */
  public static final class TaskID extends
      GeneratedMessage implements TaskIDOrBuilder {
    /**
     * Takes the builder's unknown fields; buildPartial fills in the rest.
     */
    private TaskID(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance, which then gets initFields in the static block.
     */
    private TaskID(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final TaskID defaultInstance;

    public static TaskID getDefaultInstance() {
      return defaultInstance;
    }

    public TaskID getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Unknown wire fields, kept for writeTo to emit again.
     */
    private final UnknownFieldSet unknownFields;

    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Parsing constructor for PARSER; it loops over tags until end of input or an end-group tag.
     */
    private TaskID(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults first, so an absent coordinatorID_ is the CoordinatorID default instance rather
      // than null.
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
            // Field 1 is a length-delimited nested message: (1 << 3) | 2 = 10. If the tag appears
            // again, the earlier value is turned into a builder and the new one is merged over it,
            // so nested fields set only in the first occurrence survive.
            case 10: {
              CoordinatorID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = coordinatorID_
                    .toBuilder();
              }
              // readMessage reads the length prefix and parses exactly that many bytes with the
              // CoordinatorID parser.
              coordinatorID_ =
                  input.readMessage(CoordinatorID.PARSER,
                      extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(coordinatorID_);
                coordinatorID_ = subBuilder
                    .buildPartial();
              }
              // The bit is set after the merge, which is why the check above sees it only from the
              // second occurrence on.
              bitField0_ |= 0x00000001;
              break;
            }
            // Field 2 with varint type: (2 << 3) | 0 = 16, read as a signed 64-bit value; the last
            // occurrence wins.
            case 16: {
              bitField0_ |= 0x00000002;
              taskTimestamp_ = input
                  .readInt64();
              break;
            }
            // Field 3 with varint type: (3 << 3) | 0 = 24, read as a 32-bit int.
            case 24: {
              bitField0_ |= 0x00000004;
              taskSequenceID_ = input
                  .readInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Hands the partial message to the caller through the exception.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Wraps other I/O errors, keeping the partial message attached.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs whether parsing succeeded or not, so unknown fields are never left unset.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    /**
     * Descriptor at message index 2, set by the outer static block.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
      return IDPro.internal_static_TaskID_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return IDPro.internal_static_TaskID_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              TaskID.class, TaskID.Builder.class);
    }

    /**
     * Parser used by the parseFrom methods and by NodeTaskID when it reads its nested TaskID.
     */
    public static Parser<TaskID> PARSER =
        new AbstractParser<TaskID>() {
          public TaskID parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new TaskID(input, extensionRegistry);
          }
        };

    public Parser<TaskID> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 coordinator, 0x2 timestamp, 0x4 sequence number; a full TaskID has 0x7.
     */
    private int bitField0_;
    public static final int COORDINATORID_FIELD_NUMBER = 1;
    private CoordinatorID coordinatorID_;

    public boolean hasCoordinatorID() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Never null: an unset value is the CoordinatorID default instance, so use hasCoordinatorID to
     * tell unset apart from empty.
     */
    public CoordinatorID getCoordinatorID() {
      return coordinatorID_;
    }

    /**
     * On a built message the stored CoordinatorID serves as its own read-only view.
     */
    public CoordinatorIDOrBuilder getCoordinatorIDOrBuilder() {
      return coordinatorID_;
    }

    public static final int TASKTIMESTAMP_FIELD_NUMBER = 2;
    private long taskTimestamp_;

    public boolean hasTaskTimestamp() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public long getTaskTimestamp() {
      return taskTimestamp_;
    }

    public static final int TASKSEQUENCEID_FIELD_NUMBER = 3;
    private int taskSequenceID_;

    public boolean hasTaskSequenceID() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public int getTaskSequenceID() {
      return taskSequenceID_;
    }

    /**
     * Nested default is the shared empty CoordinatorID; both numbers start at 0.
     */
    private void initFields() {
      coordinatorID_ = CoordinatorID.getDefaultInstance();
      taskTimestamp_ = 0L;
      taskSequenceID_ = 0;
    }

    /**
     * Cache of the initialization result: -1 unknown, 0 incomplete, 1 complete.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * All three fields must be present. The nested check comes last, so it only runs once the
     * CoordinatorID is present and never on the empty default.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }

      if (!hasCoordinatorID()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasTaskTimestamp()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasTaskSequenceID()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getCoordinatorID().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Computing the total size also caches coordinatorID_'s own size, which writeMessage needs
      // for the nested length prefix.
      getSerializedSize();
      // Fields are written in number order, and only those whose presence bit is set.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, coordinatorID_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, taskTimestamp_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, taskSequenceID_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Example: a 6-byte CoordinatorID adds 1 tag + 1 length + 6 = 8 bytes, timestamp 1000 adds 1 +
     * 2 = 3, and sequence 5 adds 1 + 1 = 2, so the total is 13 plus any unknown fields.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
            .computeMessageSize(1, coordinatorID_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
            .computeInt64Size(2, taskTimestamp_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
            .computeInt32Size(3, taskSequenceID_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    @java.lang.Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Every parseFrom overload goes through PARSER and rejects malformed or incomplete messages,
     * including an incomplete nested CoordinatorID.
     */
    public static TaskID parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static TaskID parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TaskID parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static TaskID parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TaskID parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static TaskID parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads one length-prefixed TaskID; returns null if the stream is already at its end.
     */
    public static TaskID parseDelimitedFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static TaskID parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input,
          extensionRegistry);
    }

    public static TaskID parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static TaskID parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * New empty builder.
     */
    public static TaskID.Builder newBuilder() {
      return Builder.create();
    }

    public TaskID.Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Builder seeded from prototype; the nested CoordinatorID is merged, not replaced.
     */
    public static TaskID.Builder newBuilder(
        TaskID prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    /**
     * Builder with this message's values; editing it leaves this message unchanged.
     */
    public TaskID.Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Builder that reports changes to a parent; NodeTaskID's field builder creates TaskID builders
     * this way.
     */
    @java.lang.Override
    protected TaskID.Builder newBuilderForType(
        BuilderParent parent) {
      TaskID.Builder builder =
          new TaskID.Builder(parent);
      return builder;
    }

    /**
     * Mutable TaskID. The nested CoordinatorID lives either in coordinatorID_ or, once a field
     * builder exists, in coordinatorIDBuilder_, and every accessor checks which one owns it.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<TaskID.Builder> implements TaskIDOrBuilder {
      public static final Descriptors.Descriptor
      getDescriptor() {
        return IDPro.internal_static_TaskID_descriptor;
      }

      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return IDPro.internal_static_TaskID_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                TaskID.class,
                TaskID.Builder.class);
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
       * When the library's alwaysUseFieldBuilders flag is on, the nested field builder is created
       * right away instead of on first request.
       */
      private void maybeForceBuilderInitialization() {
        if (TaskID.alwaysUseFieldBuilders) {
          getCoordinatorIDFieldBuilder();
        }
      }

      private static TaskID.Builder create() {
        return new TaskID.Builder();
      }

      /**
       * Each nested value is reset wherever it currently lives, plain field or field builder; then
       * every presence bit is cleared.
       */
      public TaskID.Builder clear() {
        super.clear();
        if (coordinatorIDBuilder_ == null) {
          coordinatorID_ = CoordinatorID.getDefaultInstance();
        } else {
          coordinatorIDBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        taskTimestamp_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        taskSequenceID_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Copies through buildPartial, so incomplete nested state is copied too.
       */
      public TaskID.Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
      getDescriptorForType() {
        return IDPro.internal_static_TaskID_descriptor;
      }

      public TaskID getDefaultInstanceForType() {
        return TaskID.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException if any of the three fields is unset or the nested
       * CoordinatorID is incomplete.
       */
      public TaskID build() {
        TaskID result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Presence bits that are set carry over. The nested value comes from the field builder's
       * current message when one exists, otherwise the stored CoordinatorID is shared.
       */
      public TaskID buildPartial() {
        TaskID result =
            new TaskID(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (coordinatorIDBuilder_ == null) {
          result.coordinatorID_ = coordinatorID_;
        } else {
          result.coordinatorID_ = coordinatorIDBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.taskTimestamp_ = taskTimestamp_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.taskSequenceID_ = taskSequenceID_;
        result.bitField0_ = to_bitField0_;
        // Marks the builder clean so the next change is reported to any parent again.
        onBuilt();
        return result;
      }

      /**
       * Typed merge for a TaskID argument, reflective superclass merge for any other message.
       */
      public TaskID.Builder mergeFrom(
          Message other) {
        if (other instanceof TaskID) {
          return mergeFrom((TaskID) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * The nested CoordinatorID is merged field by field through mergeCoordinatorID, while the
       * timestamp and sequence number are overwritten when set in other.
       */
      public TaskID.Builder mergeFrom(
          TaskID other) {
        if (other == TaskID.getDefaultInstance()) {
          return this;
        }
        if (other.hasCoordinatorID()) {
          mergeCoordinatorID(other.getCoordinatorID());
        }
        if (other.hasTaskTimestamp()) {
          setTaskTimestamp(other.getTaskTimestamp());
        }
        if (other.hasTaskSequenceID()) {
          setTaskSequenceID(other.getTaskSequenceID());
        }
        this.mergeUnknownFields(other
            .getUnknownFields());
        return this;
      }

      /**
       * Same rules as TaskID.isInitialized, checked against this builder's current state.
       */
      public final boolean isInitialized() {
        if (!hasCoordinatorID()) {

          return false;
        }
        if (!hasTaskTimestamp()) {

          return false;
        }
        if (!hasTaskSequenceID()) {

          return false;
        }
        if (!getCoordinatorID().isInitialized()) {

          return false;
        }
        return true;
      }

      /**
       * Parses input and merges the result; on failure the partial message is merged first and the
       * exception rethrown.
       */
      public TaskID.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        TaskID parsedMessage = null;
        try {
          parsedMessage = TaskID.PARSER
              .parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (TaskID) e
              .getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Builder presence bits: 0x1 coordinator, 0x2 timestamp, 0x4 sequence number.
       */
      private int bitField0_;

      /**
       * Holds the nested value until a field builder takes it over, after which it is null.
       */
      private CoordinatorID coordinatorID_ = CoordinatorID.getDefaultInstance();
      /**
       * Created lazily by getCoordinatorIDFieldBuilder. Once it exists it owns the nested value
       * for good, so every accessor checks it before coordinatorID_.
       */
      private SingleFieldBuilder<CoordinatorID, CoordinatorID.Builder,
                                    CoordinatorIDOrBuilder> coordinatorIDBuilder_;

      public boolean hasCoordinatorID() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      /**
       * Returns the field builder's current message if one exists, otherwise the stored value.
       */
      public CoordinatorID getCoordinatorID() {
        if (coordinatorIDBuilder_ == null) {
          return coordinatorID_;
        } else {
          return coordinatorIDBuilder_.getMessage();
        }
      }

      /**
       * Replaces the nested value whole in whichever place owns it, then marks field 1 present.
       */
      public TaskID.Builder setCoordinatorID(
          CoordinatorID value) {
        if (coordinatorIDBuilder_ == null) {
          // The plain-field path rejects null explicitly before storing.
          if (value == null) {
            throw new NullPointerException();
          }
          coordinatorID_ = value;
          onChanged();
        } else {
          coordinatorIDBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Builds builderForValue right away, so later edits to that builder do not reach this one.
       * That build throws if the given CoordinatorID builder lacks a required field.
       */
      public TaskID.Builder setCoordinatorID(
          CoordinatorID.Builder builderForValue) {
        if (coordinatorIDBuilder_ == null) {
          coordinatorID_ = builderForValue.build();
          onChanged();
        } else {
          coordinatorIDBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Merges value into what is already present, or simply takes value when nothing non-default
       * is there. Example: a current host "h" with port 1, merged with a value that sets only port
       * 2, gives host "h" and port 2. Field 1 is marked present afterwards in either case.
       */
      public TaskID.Builder mergeCoordinatorID(
          CoordinatorID value) {
        if (coordinatorIDBuilder_ == null) {
          // Merges only when the field is present and holds something other than the shared empty
          // instance; otherwise merging would just reproduce value.
          if (((bitField0_ & 0x00000001) == 0x00000001)
              && coordinatorID_ != CoordinatorID.getDefaultInstance()) {
            coordinatorID_ =
                CoordinatorID.newBuilder(coordinatorID_).mergeFrom(value)
                    .buildPartial();
          } else {
            coordinatorID_ = value;
          }
          onChanged();
        } else {
          coordinatorIDBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Resets the nested value wherever it lives and clears presence bit 0x1.
       */
      public TaskID.Builder clearCoordinatorID() {
        if (coordinatorIDBuilder_ == null) {
          coordinatorID_ = CoordinatorID.getDefaultInstance();
          onChanged();
        } else {
          coordinatorIDBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Marks field 1 present even if the caller never edits the returned builder, and switches
       * this builder to the field-builder path for good.
       */
      public CoordinatorID.Builder getCoordinatorIDBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getCoordinatorIDFieldBuilder().getBuilder();
      }

      /**
       * Returns a live view: the nested builder's message-or-builder when a field builder exists,
       * else the stored message.
       */
      public CoordinatorIDOrBuilder getCoordinatorIDOrBuilder() {
        if (coordinatorIDBuilder_ != null) {
          return coordinatorIDBuilder_.getMessageOrBuilder();
        } else {
          return coordinatorID_;
        }
      }

      /**
       * Moves the current nested value into a new SingleFieldBuilder with this builder as parent.
       * isClean tells it whether this builder has unbuilt changes.
       */
      private SingleFieldBuilder<CoordinatorID, CoordinatorID.Builder,
                                    CoordinatorIDOrBuilder> getCoordinatorIDFieldBuilder() {
        if (coordinatorIDBuilder_ == null) {
          coordinatorIDBuilder_ = new SingleFieldBuilder<CoordinatorID,
              CoordinatorID.Builder, CoordinatorIDOrBuilder>(
              coordinatorID_,
              getParentForChildren(),
              isClean());

          // From here on coordinatorID_ stays null and the field builder is the only owner of the
          // nested value.
          coordinatorID_ = null;
        }
        return coordinatorIDBuilder_;
      }

      /**
       * Timestamp value; its presence is tracked by bit 0x2.
       */
      private long taskTimestamp_;

      public boolean hasTaskTimestamp() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      public long getTaskTimestamp() {
        return taskTimestamp_;
      }

      /**
       * Any long is accepted, and 0 still counts as set.
       */
      public TaskID.Builder setTaskTimestamp(long value) {
        bitField0_ |= 0x00000002;
        taskTimestamp_ = value;
        onChanged();
        return this;
      }

      /**
       * Clears bit 0x2 and resets the value to 0.
       */
      public TaskID.Builder clearTaskTimestamp() {
        bitField0_ = (bitField0_ & ~0x00000002);
        taskTimestamp_ = 0L;
        onChanged();
        return this;
      }

      private int taskSequenceID_;

      public boolean hasTaskSequenceID() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      public int getTaskSequenceID() {
        return taskSequenceID_;
      }

      /**
       * Any int is accepted; setting 0 still marks the sequence number present.
       */
      public TaskID.Builder setTaskSequenceID(int value) {
        bitField0_ |= 0x00000004;
        taskSequenceID_ = value;
        onChanged();
        return this;
      }

      /**
       * Clears bit 0x4 and resets the value to 0.
       */
      public TaskID.Builder clearTaskSequenceID() {
        bitField0_ = (bitField0_ & ~0x00000004);
        taskSequenceID_ = 0;
        onChanged();
        return this;
      }
    }

    static {
      // The default instance gets its defaults through initFields; its nested value is the
      // CoordinatorID default instance.
      defaultInstance = new TaskID(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view shared by NodeTaskID and its Builder, with accessors for the nested TaskID and
   * NodeID.
   */
  public interface NodeTaskIDOrBuilder extends
      MessageOrBuilder {

    boolean hasTaskID();

    TaskID getTaskID();

    TaskIDOrBuilder getTaskIDOrBuilder();

    boolean hasNodeID();

    NodeID getNodeID();

    NodeIDOrBuilder getNodeIDOrBuilder();
  }

  /**
   * Immutable message pairing a TaskID with a NodeID, both required and both checked recursively
   * by isInitialized. A complete NodeTaskID therefore also needs a complete CoordinatorID inside
   * its TaskID.
   */
  public static final class NodeTaskID extends
      GeneratedMessage implements NodeTaskIDOrBuilder {
    /**
     * Takes the builder's unknown fields; buildPartial assigns the nested values and presence
     * bits.
     */
    private NodeTaskID(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only for the default instance; initFields follows in the static block.
     */
    private NodeTaskID(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final NodeTaskID defaultInstance;

    public static NodeTaskID getDefaultInstance() {
      return defaultInstance;
    }

    public NodeTaskID getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Unknown wire fields, written back by writeTo.
     */
    private final UnknownFieldSet unknownFields;

    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Parsing constructor behind PARSER; reads until end of input or an end-group tag.
     */
    private NodeTaskID(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Both nested fields start as their types' default instances, so neither getter ever returns
      // null.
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
            // Field 1, a length-delimited TaskID: (1 << 3) | 2 = 10. A repeated occurrence is
            // merged into the earlier value rather than replacing it.
            case 10: {
              TaskID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = taskID_.toBuilder();
              }
              taskID_ =
                  input.readMessage(TaskID.PARSER,
                      extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(taskID_);
                taskID_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // Field 2, a length-delimited NodeID: (2 << 3) | 2 = 18. Repeats are merged the same
            // way, so host name and port from different occurrences can combine.
            case 18: {
              NodeID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = nodeID_.toBuilder();
              }
              nodeID_ =
                  input.readMessage(NodeID.PARSER,
                      extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nodeID_);
                nodeID_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Passes the partial message out with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Wraps other I/O errors with the partial message attached.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Always builds the unknown-field set, even when parsing fails.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    /**
     * Descriptor at message index 3, assigned in the outer static block.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
      return IDPro.internal_static_NodeTaskID_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return IDPro.internal_static_NodeTaskID_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              NodeTaskID.class, NodeTaskID.Builder.class);
    }

    /**
     * Parser used by every static parseFrom overload of this type.
     */
    public static Parser<NodeTaskID> PARSER =
        new AbstractParser<NodeTaskID>() {
          public NodeTaskID parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new NodeTaskID(input, extensionRegistry);
          }
        };

    public Parser<NodeTaskID> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 for TaskID, 0x2 for NodeID.
     */
    private int bitField0_;
    public static final int TASKID_FIELD_NUMBER = 1;
    private TaskID taskID_;

    public boolean hasTaskID() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Never null; an unset field reads as the TaskID default instance.
     */
    public TaskID getTaskID() {
      return taskID_;
    }

    public TaskIDOrBuilder getTaskIDOrBuilder() {
      return taskID_;
    }

    public static final int NODEID_FIELD_NUMBER = 2;
    private NodeID nodeID_;

    public boolean hasNodeID() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Never null; an unset field reads as the NodeID default instance.
     */
    public NodeID getNodeID() {
      return nodeID_;
    }

    public NodeIDOrBuilder getNodeIDOrBuilder() {
      return nodeID_;
    }

    /**
     * Defaults are the shared empty nested instances.
     */
    private void initFields() {
      taskID_ = TaskID.getDefaultInstance();
      nodeID_ = NodeID.getDefaultInstance();
    }

    /**
     * Initialization result cache, -1 unknown, 0 incomplete, 1 complete.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Both fields must be present, and then both nested messages must be complete; the nested
     * checks recurse through TaskID down to its CoordinatorID.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }

      if (!hasTaskID()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasNodeID()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getTaskID().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getNodeID().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Fills the size caches down the nested tree, so both writeMessage calls find their length
      // prefixes already computed.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, taskID_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, nodeID_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Example: a 13-byte TaskID adds 1 + 1 + 13 = 15 bytes and a 6-byte NodeID adds 1 + 1 + 6 = 8,
     * so the total is 23 plus any unknown fields.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
            .computeMessageSize(1, taskID_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
            .computeMessageSize(2, nodeID_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    @java.lang.Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Static parse entry points forward to PARSER and reject malformed or incomplete messages at
     * any nesting level.
     */
    public static NodeTaskID parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static NodeTaskID parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static NodeTaskID parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static NodeTaskID parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static NodeTaskID parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static NodeTaskID parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads one length-prefixed NodeTaskID; returns null if the stream is already at its end.
     */
    public static NodeTaskID parseDelimitedFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static NodeTaskID parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input,
          extensionRegistry);
    }

    public static NodeTaskID parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static NodeTaskID parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Empty builder, both nested fields unset.
     */
    public static NodeTaskID.Builder newBuilder() {
      return Builder.create();
    }

    public NodeTaskID.Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Builder seeded from prototype; both nested messages are merged into the empty defaults.
     */
    public static NodeTaskID.Builder newBuilder(
        NodeTaskID prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public NodeTaskID.Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Builder that reports changes to a parent builder.
     */
    @java.lang.Override
    protected NodeTaskID.Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder =
          new Builder(parent);
      return builder;
    }

    /**
     * Mutable NodeTaskID. Each nested field is owned either by its plain field or, once created,
     * by its SingleFieldBuilder, and every accessor checks which one is in use.
     */
    public static final class Builder
        extends GeneratedMessage.Builder<NodeTaskID.Builder> implements NodeTaskIDOrBuilder {
      public static final Descriptors.Descriptor
      getDescriptor() {
        return IDPro.internal_static_NodeTaskID_descriptor;
      }

      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return IDPro.internal_static_NodeTaskID_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                NodeTaskID.class,
                Builder.class);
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
       * With the library's alwaysUseFieldBuilders flag on, both nested field builders are created
       * up front.
       */
      private void maybeForceBuilderInitialization() {
        if (NodeTaskID.alwaysUseFieldBuilders) {
          getTaskIDFieldBuilder();
          getNodeIDFieldBuilder();
        }
      }

      private static NodeTaskID.Builder create() {
        return new NodeTaskID.Builder();
      }

      /**
       * Resets each nested value wherever it lives, then clears its presence bit.
       */
      public NodeTaskID.Builder clear() {
        super.clear();
        if (taskIDBuilder_ == null) {
          taskID_ = TaskID.getDefaultInstance();
        } else {
          taskIDBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        if (nodeIDBuilder_ == null) {
          nodeID_ = NodeID.getDefaultInstance();
        } else {
          nodeIDBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Copies through buildPartial, so an incomplete builder copies as well.
       */
      public NodeTaskID.Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
      getDescriptorForType() {
        return IDPro.internal_static_NodeTaskID_descriptor;
      }

      public NodeTaskID getDefaultInstanceForType() {
        return NodeTaskID.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException if either nested field is unset or incomplete.
       */
      public NodeTaskID build() {
        NodeTaskID result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies set presence bits only. Each nested value comes from its field builder when one
       * exists, otherwise the stored message is shared.
       */
      public NodeTaskID buildPartial() {
        NodeTaskID result =
            new NodeTaskID(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        if (taskIDBuilder_ == null) {
          result.taskID_ = taskID_;
        } else {
          result.taskID_ = taskIDBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (nodeIDBuilder_ == null) {
          result.nodeID_ = nodeID_;
        } else {
          result.nodeID_ = nodeIDBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public NodeTaskID.Builder mergeFrom(
          Message other) {
        if (other instanceof NodeTaskID) {
          return mergeFrom((NodeTaskID) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Both nested fields are merged field by field through mergeTaskID and mergeNodeID, not
       * replaced; merging the default instance returns at once.
       */
      public NodeTaskID.Builder mergeFrom(
          NodeTaskID other) {
        if (other == NodeTaskID.getDefaultInstance()) {
          return this;
        }
        if (other.hasTaskID()) {
          mergeTaskID(other.getTaskID());
        }
        if (other.hasNodeID()) {
          mergeNodeID(other.getNodeID());
        }
        this.mergeUnknownFields(other
            .getUnknownFields());
        return this;
      }

      /**
       * Same checks as NodeTaskID.isInitialized, applied to this builder's current values.
       */
      public final boolean isInitialized() {
        if (!hasTaskID()) {

          return false;
        }
        if (!hasNodeID()) {

          return false;
        }
        if (!getTaskID().isInitialized()) {

          return false;
        }
        if (!getNodeID().isInitialized()) {

          return false;
        }
        return true;
      }

      /**
       * Parses input and merges it; a failed parse still merges the partial result before
       * rethrowing.
       */
      public NodeTaskID.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        NodeTaskID parsedMessage = null;
        try {
          parsedMessage =
              NodeTaskID.PARSER
                  .parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (NodeTaskID) e
              .getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Builder presence bits: 0x1 TaskID, 0x2 NodeID.
       */
      private int bitField0_;

      private TaskID taskID_ = TaskID.getDefaultInstance();
      /**
       * Lazily created owner of the nested TaskID; once it exists, taskID_ is null.
       */
      private SingleFieldBuilder<TaskID, TaskID.Builder, TaskIDOrBuilder> taskIDBuilder_;

      public boolean hasTaskID() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      /**
       * Current TaskID from the field builder if present, otherwise the stored value.
       */
      public TaskID getTaskID() {
        if (taskIDBuilder_ == null) {
          return taskID_;
        } else {
          return taskIDBuilder_.getMessage();
        }
      }

      /**
       * Replaces the TaskID whole and marks it present.
       */
      public NodeTaskID.Builder setTaskID(
          TaskID value) {
        if (taskIDBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          taskID_ = value;
          onChanged();
        } else {
          taskIDBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Builds builderForValue now; that build throws if the given TaskID is incomplete.
       */
      public NodeTaskID.Builder setTaskID(
          TaskID.Builder builderForValue) {
        if (taskIDBuilder_ == null) {
          taskID_ = builderForValue.build();
          onChanged();
        } else {
          taskIDBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Merges into a present, non-default TaskID, otherwise takes value as is. Inside the merge
       * the nested CoordinatorID is merged as well, so TaskID fields set only in the existing
       * value survive.
       */
      public NodeTaskID.Builder mergeTaskID(
          TaskID value) {
        if (taskIDBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)
              && taskID_ != TaskID.getDefaultInstance()) {
            taskID_ =
                TaskID.newBuilder(taskID_).mergeFrom(value)
                    .buildPartial();
          } else {
            taskID_ = value;
          }
          onChanged();
        } else {
          taskIDBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }

      /**
       * Resets the TaskID wherever it lives and clears bit 0x1.
       */
      public NodeTaskID.Builder clearTaskID() {
        if (taskIDBuilder_ == null) {
          taskID_ = TaskID.getDefaultInstance();
          onChanged();
        } else {
          taskIDBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Marks the TaskID present and hands back a live nested builder; this builder uses the
       * field-builder path from then on.
       */
      public TaskID.Builder getTaskIDBuilder() {
        bitField0_ |= 0x00000001;
        onChanged();
        return getTaskIDFieldBuilder().getBuilder();
      }

      /**
       * Live view of the TaskID, from the field builder when one exists.
       */
      public TaskIDOrBuilder getTaskIDOrBuilder() {
        if (taskIDBuilder_ != null) {
          return taskIDBuilder_.getMessageOrBuilder();
        } else {
          return taskID_;
        }
      }

      /**
       * Moves taskID_ into a new field builder parented to this one, then nulls the plain field so
       * there is a single owner.
       */
      private SingleFieldBuilder<TaskID, TaskID.Builder, TaskIDOrBuilder> getTaskIDFieldBuilder() {
        if (taskIDBuilder_ == null) {
          taskIDBuilder_ = new SingleFieldBuilder<TaskID,
              TaskID.Builder, TaskIDOrBuilder>(
              taskID_,
              getParentForChildren(),
              isClean());

          taskID_ = null;
        }
        return taskIDBuilder_;
      }

      /**
       * NodeID holder until a field builder takes it over.
       */
      private NodeID nodeID_ = NodeID.getDefaultInstance();
      /**
       * Lazily created owner of the nested NodeID.
       */
      private SingleFieldBuilder<NodeID, NodeID.Builder,
                                    NodeIDOrBuilder> nodeIDBuilder_;

      public boolean hasNodeID() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      /**
       * Current NodeID from whichever place owns it.
       */
      public NodeID getNodeID() {
        if (nodeIDBuilder_ == null) {
          return nodeID_;
        } else {
          return nodeIDBuilder_.getMessage();
        }
      }

      /**
       * Replaces the NodeID and marks bit 0x2.
       */
      public NodeTaskID.Builder setNodeID(
          NodeID value) {
        if (nodeIDBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          nodeID_ = value;
          onChanged();
        } else {
          nodeIDBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }

      /**
       * Builds builderForValue now, so later edits to it are not seen here.
       */
      public NodeTaskID.Builder setNodeID(
          NodeID.Builder builderForValue) {
        if (nodeIDBuilder_ == null) {
          nodeID_ = builderForValue.build();
          onChanged();
        } else {
          nodeIDBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }

      /**
       * Merges into a present non-default NodeID or simply adopts value. Example: existing host
       * "x" with port 1, merged with a value that has only port 7, gives host "x" and port 7.
       */
      public NodeTaskID.Builder mergeNodeID(
          NodeID value) {
        if (nodeIDBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002)
              && nodeID_ != NodeID.getDefaultInstance()) {
            nodeID_ =
                NodeID.newBuilder(nodeID_).mergeFrom(value)
                    .buildPartial();
          } else {
            nodeID_ = value;
          }
          onChanged();
        } else {
          nodeIDBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }

      /**
       * Resets the NodeID and clears bit 0x2.
       */
      public NodeTaskID.Builder clearNodeID() {
        if (nodeIDBuilder_ == null) {
          nodeID_ = NodeID.getDefaultInstance();
          onChanged();
        } else {
          nodeIDBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Marks the NodeID present and returns a live nested builder.
       */
      public NodeID.Builder getNodeIDBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getNodeIDFieldBuilder().getBuilder();
      }

      /**
       * Live read-only view of the NodeID.
       */
      public NodeIDOrBuilder getNodeIDOrBuilder() {
        if (nodeIDBuilder_ != null) {
          return nodeIDBuilder_.getMessageOrBuilder();
        } else {
          return nodeID_;
        }
      }

      /**
       * Transfers nodeID_ into a new field builder and nulls the plain field.
       */
      private SingleFieldBuilder<NodeID, NodeID.Builder, NodeIDOrBuilder> getNodeIDFieldBuilder() {
        if (nodeIDBuilder_ == null) {
          nodeIDBuilder_ = new SingleFieldBuilder<NodeID,
              NodeID.Builder, NodeIDOrBuilder>(
              nodeID_,
              getParentForChildren(),
              isClean());

          nodeID_ = null;
        }
        return nodeIDBuilder_;
      }
    }

    static {
      // The default instance gets initFields so that both nested values are empty instances rather
      // than null.
      defaultInstance = new NodeTaskID(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view shared by SessionID and its Builder: an int session plus nested CoordinatorID
   * and NodeID.
   */
  public interface SessionIDOrBuilder extends
      MessageOrBuilder {

    boolean hasSession();

    int getSession();

    boolean hasCoordinatorID();

    CoordinatorID getCoordinatorID();

    CoordinatorIDOrBuilder getCoordinatorIDOrBuilder();

    boolean hasNodeID();

    NodeID getNodeID();

    NodeIDOrBuilder getNodeIDOrBuilder();
  }

  /**
   * Immutable message with an int session, a nested CoordinatorID and a nested NodeID, all
   * required. isInitialized also requires both nested messages to be complete.
   */
  public static final class SessionID extends
      GeneratedMessage implements SessionIDOrBuilder {
    /**
     * Takes the builder's unknown fields; the rest is set by buildPartial.
     */
    private SessionID(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only for the default instance; initFields follows in the static block.
     */
    private SessionID(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final SessionID defaultInstance;

    public static SessionID getDefaultInstance() {
      return defaultInstance;
    }

    public SessionID getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Unknown wire fields, kept for writeTo.
     */
    private final UnknownFieldSet unknownFields;

    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Parsing constructor for PARSER; loops over tags until end of input or an end-group tag.
     */
    private SessionID(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults first: session 0 and the shared empty nested instances.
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
            // Field 1, varint: (1 << 3) | 0 = 8; the last occurrence wins.
            case 8: {
              bitField0_ |= 0x00000001;
              session_ = input.readInt32();
              break;
            }
            // Field 2, a length-delimited CoordinatorID: (2 << 3) | 2 = 18. A repeat is merged
            // into the earlier value.
            case 18: {
              CoordinatorID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000002) == 0x00000002)) {
                subBuilder = coordinatorID_
                    .toBuilder();
              }
              coordinatorID_ =
                  input.readMessage(CoordinatorID.PARSER,
                      extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(coordinatorID_);
                coordinatorID_ = subBuilder
                    .buildPartial();
              }
              bitField0_ |= 0x00000002;
              break;
            }
            // Field 3, a length-delimited NodeID: (3 << 3) | 2 = 26. A repeat is merged into the
            // earlier value.
            case 26: {
              NodeID.Builder subBuilder = null;
              if (((bitField0_ & 0x00000004) == 0x00000004)) {
                subBuilder = nodeID_.toBuilder();
              }
              nodeID_ =
                  input.readMessage(NodeID.PARSER,
                      extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(nodeID_);
                nodeID_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000004;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Exposes the partial message through the exception.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Wraps other I/O errors with the partial message attached.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Always runs, so the unknown fields are set even on failure.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    /**
     * Descriptor at message index 4, set in the outer static block.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
      return IDPro.internal_static_SessionID_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return IDPro.internal_static_SessionID_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SessionID.class, SessionID.Builder.class);
    }

    /**
     * Parser used by every static parseFrom of this type.
     */
    public static Parser<SessionID> PARSER =
        new AbstractParser<SessionID>() {
          public SessionID parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
            return new SessionID(input, extensionRegistry);
          }
        };

    public Parser<SessionID> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 session, 0x2 coordinator, 0x4 node; a full SessionID has 0x7.
     */
    private int bitField0_;
    public static final int SESSION_FIELD_NUMBER = 1;
    private int session_;

    public boolean hasSession() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public int getSession() {
      return session_;
    }

    public static final int COORDINATORID_FIELD_NUMBER = 2;
    private CoordinatorID coordinatorID_;

    public boolean hasCoordinatorID() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    /**
     * Never null; an unset field reads as the CoordinatorID default instance.
     */
    public CoordinatorID getCoordinatorID() {
      return coordinatorID_;
    }

    public CoordinatorIDOrBuilder getCoordinatorIDOrBuilder() {
      return coordinatorID_;
    }

    public static final int NODEID_FIELD_NUMBER = 3;
    private NodeID nodeID_;

    public boolean hasNodeID() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * Never null; an unset field reads as the NodeID default instance.
     */
    public NodeID getNodeID() {
      return nodeID_;
    }

    public NodeIDOrBuilder getNodeIDOrBuilder() {
      return nodeID_;
    }

    /**
     * Defaults: session 0 and the two shared empty nested messages.
     */
    private void initFields() {
      session_ = 0;
      coordinatorID_ = CoordinatorID.getDefaultInstance();
      nodeID_ = NodeID.getDefaultInstance();
    }

    /**
     * Initialization result cache, -1 unknown, 0 incomplete, 1 complete.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * The three presence checks come first, then the two nested completeness checks; the first
     * failure is cached and returned.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }

      if (!hasSession()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasCoordinatorID()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasNodeID()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getCoordinatorID().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!getNodeID().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Fills the nested size caches so both writeMessage calls find their length prefixes ready.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, session_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeMessage(2, coordinatorID_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeMessage(3, nodeID_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Example: session 3 is 1 + 1 = 2 bytes, a 10-byte CoordinatorID is 1 + 1 + 10 = 12, and a
     * 6-byte NodeID is 1 + 1 + 6 = 8, so the total is 22 plus any unknown fields.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
            .computeInt32Size(1, session_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
            .computeMessageSize(2, coordinatorID_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
            .computeMessageSize(3, nodeID_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;

    @java.lang.Override
    protected Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Parse entry points forward to PARSER and reject malformed input or a missing required field
     * at any level.
     */
    public static SessionID parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static SessionID parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SessionID parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static SessionID parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static SessionID parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static SessionID parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads one length-prefixed SessionID; returns null if the stream is already at its end.
     */
    public static SessionID parseDelimitedFrom(
        InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static SessionID parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input,
          extensionRegistry);
    }

    public static SessionID parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }

    public static SessionID parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Empty builder with no fields set.
     */
    public static SessionID.Builder newBuilder() {
      return Builder.create();
    }

    public SessionID.Builder newBuilderForType() {
      return newBuilder();
    }

    /**
     * Builder seeded from prototype; the session is copied and the nested messages are merged.
     */
    public static SessionID.Builder newBuilder(
        SessionID prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    public SessionID.Builder toBuilder() {
      return newBuilder(this);
    }

    /**
     * Builder with a parent, so its edits are reported upward.
     */
    @java.lang.Override
    protected SessionID.Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder =
          new Builder(parent);
      return builder;
    }

    /**
     * Mutable SessionID. The session is a plain int; each nested message is owned by its plain
     * field or, once created, by its field builder.
     */
    public static final class Builder
        extends GeneratedMessage.Builder<SessionID.Builder> implements SessionIDOrBuilder {
      public static final Descriptors.Descriptor
      getDescriptor() {
        return IDPro.internal_static_SessionID_descriptor;
      }

      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return IDPro.internal_static_SessionID_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                SessionID.class,
                Builder.class);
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
       * With the library's alwaysUseFieldBuilders flag on, both nested field builders are created
       * immediately.
       */
      private void maybeForceBuilderInitialization() {
        if (SessionID.alwaysUseFieldBuilders) {
          getCoordinatorIDFieldBuilder();
          getNodeIDFieldBuilder();
        }
      }

      private static SessionID.Builder create() {
        return new SessionID.Builder();
      }

      /**
       * Resets the session and each nested value wherever it lives, and clears all three presence
       * bits.
       */
      public SessionID.Builder clear() {
        super.clear();
        session_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        if (coordinatorIDBuilder_ == null) {
          coordinatorID_ = CoordinatorID.getDefaultInstance();
        } else {
          coordinatorIDBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        if (nodeIDBuilder_ == null) {
          nodeID_ = NodeID.getDefaultInstance();
        } else {
          nodeIDBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Copies through buildPartial and a fresh builder.
       */
      public SessionID.Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
      getDescriptorForType() {
        return IDPro.internal_static_SessionID_descriptor;
      }

      public SessionID getDefaultInstanceForType() {
        return SessionID.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException unless all three fields are set and both nested
       * messages are complete.
       */
      public SessionID build() {
        SessionID result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies set presence bits only; each nested value comes from its field builder when one
       * exists.
       */
      public SessionID buildPartial() {
        SessionID result =
            new SessionID(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.session_ = session_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        if (coordinatorIDBuilder_ == null) {
          result.coordinatorID_ = coordinatorID_;
        } else {
          result.coordinatorID_ = coordinatorIDBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        if (nodeIDBuilder_ == null) {
          result.nodeID_ = nodeID_;
        } else {
          result.nodeID_ = nodeIDBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public SessionID.Builder mergeFrom(
          Message other) {
        if (other instanceof SessionID) {
          return mergeFrom((SessionID) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * The session is overwritten if set in other, while both nested messages are merged field by
       * field; merging the default instance returns at once.
       */
      public SessionID.Builder mergeFrom(
          SessionID other) {
        if (other == SessionID.getDefaultInstance()) {
          return this;
        }
        if (other.hasSession()) {
          setSession(other.getSession());
        }
        if (other.hasCoordinatorID()) {
          mergeCoordinatorID(other.getCoordinatorID());
        }
        if (other.hasNodeID()) {
          mergeNodeID(other.getNodeID());
        }
        this.mergeUnknownFields(other
            .getUnknownFields());
        return this;
      }

      /**
       * Same rules as SessionID.isInitialized, read from this builder's state.
       */
      public final boolean isInitialized() {
        if (!hasSession()) {

          return false;
        }
        if (!hasCoordinatorID()) {

          return false;
        }
        if (!hasNodeID()) {

          return false;
        }
        if (!getCoordinatorID().isInitialized()) {

          return false;
        }
        if (!getNodeID().isInitialized()) {

          return false;
        }
        return true;
      }

      /**
       * Parses and merges; on failure the partial message is merged before the exception
       * propagates.
       */
      public SessionID.Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        SessionID parsedMessage = null;
        try {
          parsedMessage =
              SessionID.PARSER
                  .parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (SessionID) e
              .getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Builder presence bits: 0x1 session, 0x2 coordinator, 0x4 node.
       */
      private int bitField0_;

      private int session_;

      public boolean hasSession() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public int getSession() {
        return session_;
      }

      /**
       * Any int is accepted; 0 still marks the session present.
       */
      public SessionID.Builder setSession(int value) {
        bitField0_ |= 0x00000001;
        session_ = value;
        onChanged();
        return this;
      }

      /**
       * Clears bit 0x1 and resets the session to 0.
       */
      public SessionID.Builder clearSession() {
        bitField0_ = (bitField0_ & ~0x00000001);
        session_ = 0;
        onChanged();
        return this;
      }

      /**
       * Plain holder for the nested CoordinatorID until a field builder takes it over.
       */
      private CoordinatorID coordinatorID_ = CoordinatorID.getDefaultInstance();
      /**
       * Once created, this owns the nested CoordinatorID and coordinatorID_ is null.
       */
      private SingleFieldBuilder<CoordinatorID, CoordinatorID.Builder,
                                    CoordinatorIDOrBuilder> coordinatorIDBuilder_;

      public boolean hasCoordinatorID() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      public CoordinatorID getCoordinatorID() {
        if (coordinatorIDBuilder_ == null) {
          return coordinatorID_;
        } else {
          return coordinatorIDBuilder_.getMessage();
        }
      }

      /**
       * Replaces the CoordinatorID whole and marks bit 0x2.
       */
      public SessionID.Builder setCoordinatorID(
          CoordinatorID value) {
        if (coordinatorIDBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          coordinatorID_ = value;
          onChanged();
        } else {
          coordinatorIDBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }

      /**
       * Builds builderForValue now; that build throws if the given CoordinatorID is incomplete.
       */
      public SessionID.Builder setCoordinatorID(
          CoordinatorID.Builder builderForValue) {
        if (coordinatorIDBuilder_ == null) {
          coordinatorID_ = builderForValue.build();
          onChanged();
        } else {
          coordinatorIDBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000002;
        return this;
      }

      /**
       * Merges into a present non-default CoordinatorID or simply adopts value, then marks bit
       * 0x2.
       */
      public SessionID.Builder mergeCoordinatorID(
          CoordinatorID value) {
        if (coordinatorIDBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002)
              && coordinatorID_ != CoordinatorID.getDefaultInstance()) {
            coordinatorID_ =
                CoordinatorID.newBuilder(coordinatorID_).mergeFrom(value)
                    .buildPartial();
          } else {
            coordinatorID_ = value;
          }
          onChanged();
        } else {
          coordinatorIDBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000002;
        return this;
      }

      /**
       * Resets the CoordinatorID wherever it lives and clears bit 0x2.
       */
      public SessionID.Builder clearCoordinatorID() {
        if (coordinatorIDBuilder_ == null) {
          coordinatorID_ = CoordinatorID.getDefaultInstance();
          onChanged();
        } else {
          coordinatorIDBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      /**
       * Marks the CoordinatorID present and returns a live nested builder, moving ownership into
       * the field builder.
       */
      public CoordinatorID.Builder getCoordinatorIDBuilder() {
        bitField0_ |= 0x00000002;
        onChanged();
        return getCoordinatorIDFieldBuilder().getBuilder();
      }

      public CoordinatorIDOrBuilder getCoordinatorIDOrBuilder() {
        if (coordinatorIDBuilder_ != null) {
          return coordinatorIDBuilder_.getMessageOrBuilder();
        } else {
          return coordinatorID_;
        }
      }

      /**
       * Transfers coordinatorID_ into a new field builder parented to this one and nulls the plain
       * field.
       */
      private SingleFieldBuilder<CoordinatorID, CoordinatorID.Builder,
                                    CoordinatorIDOrBuilder> getCoordinatorIDFieldBuilder() {
        if (coordinatorIDBuilder_ == null) {
          coordinatorIDBuilder_ = new SingleFieldBuilder<CoordinatorID,
              CoordinatorID.Builder, CoordinatorIDOrBuilder>(
              coordinatorID_,
              getParentForChildren(),
              isClean());

          coordinatorID_ = null;
        }
        return coordinatorIDBuilder_;
      }

      /**
       * Plain holder for the nested NodeID until a field builder takes it over.
       */
      private NodeID nodeID_ = NodeID.getDefaultInstance();
      private SingleFieldBuilder<NodeID, NodeID.Builder,
                                    NodeIDOrBuilder> nodeIDBuilder_;

      public boolean hasNodeID() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      public NodeID getNodeID() {
        if (nodeIDBuilder_ == null) {
          return nodeID_;
        } else {
          return nodeIDBuilder_.getMessage();
        }
      }

      /**
       * Replaces the NodeID whole and marks bit 0x4.
       */
      public SessionID.Builder setNodeID(
          NodeID value) {
        if (nodeIDBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          nodeID_ = value;
          onChanged();
        } else {
          nodeIDBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }

      /**
       * Builds builderForValue immediately, so later edits to it are not picked up.
       */
      public SessionID.Builder setNodeID(
          NodeID.Builder builderForValue) {
        if (nodeIDBuilder_ == null) {
          nodeID_ = builderForValue.build();
          onChanged();
        } else {
          nodeIDBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }

      /**
       * Merges into a present non-default NodeID or adopts value, then marks bit 0x4.
       */
      public SessionID.Builder mergeNodeID(
          NodeID value) {
        if (nodeIDBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004)
              && nodeID_ != NodeID.getDefaultInstance()) {
            nodeID_ =
                NodeID.newBuilder(nodeID_).mergeFrom(value)
                    .buildPartial();
          } else {
            nodeID_ = value;
          }
          onChanged();
        } else {
          nodeIDBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }

      /**
       * Resets the NodeID wherever it lives and clears bit 0x4.
       */
      public SessionID.Builder clearNodeID() {
        if (nodeIDBuilder_ == null) {
          nodeID_ = NodeID.getDefaultInstance();
          onChanged();
        } else {
          nodeIDBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Marks the NodeID present and returns a live builder for it.
       */
      public NodeID.Builder getNodeIDBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getNodeIDFieldBuilder().getBuilder();
      }

      public NodeIDOrBuilder getNodeIDOrBuilder() {
        if (nodeIDBuilder_ != null) {
          return nodeIDBuilder_.getMessageOrBuilder();
        } else {
          return nodeID_;
        }
      }

      /**
       * Transfers nodeID_ into a new field builder and nulls the plain field.
       */
      private SingleFieldBuilder<NodeID, NodeID.Builder, NodeIDOrBuilder> getNodeIDFieldBuilder() {
        if (nodeIDBuilder_ == null) {
          nodeIDBuilder_ = new SingleFieldBuilder<NodeID,
              NodeID.Builder, NodeIDOrBuilder>(
              nodeID_,
              getParentForChildren(),
              isClean());

          nodeID_ = null;
        }
        return nodeIDBuilder_;
      }
    }

    static {
      // The default instance needs initFields so that its nested fields are empty instances rather
      // than null.
      defaultInstance = new SessionID(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Per-type descriptors and reflection tables, all null until the assigner below runs; each
   * message's getDescriptor and internalGetFieldAccessorTable read them.
   */
  private static Descriptors.Descriptor
      internal_static_NodeID_descriptor;
  private static
  GeneratedMessage.FieldAccessorTable internal_static_NodeID_fieldAccessorTable;
  private static Descriptors.Descriptor
      internal_static_CoordinatorID_descriptor;
  private static
  GeneratedMessage.FieldAccessorTable internal_static_CoordinatorID_fieldAccessorTable;
  private static Descriptors.Descriptor
      internal_static_TaskID_descriptor;
  private static
  GeneratedMessage.FieldAccessorTable internal_static_TaskID_fieldAccessorTable;
  private static Descriptors.Descriptor
      internal_static_NodeTaskID_descriptor;
  private static
  GeneratedMessage.FieldAccessorTable internal_static_NodeTaskID_fieldAccessorTable;
  private static Descriptors.Descriptor
      internal_static_SessionID_descriptor;
  private static
  GeneratedMessage.FieldAccessorTable internal_static_SessionID_fieldAccessorTable;

  /**
   * File-level descriptor, set by the assigner during this class's static initialization.
   */
  public static Descriptors.FileDescriptor
  getDescriptor() {
    return descriptor;
  }

  private static Descriptors.FileDescriptor
      descriptor;

  static {
    // Serialized schema handed to the library, which rebuilds the file descriptor from it when
    // this class loads. The type indices and accessor names in the assigner depend on its
    // contents, so they have to change together.
    String[] descriptorData = {
        "\n\013IDPro.proto\"(\n\006NodeID\022\020\n\010hostName\030\001 \002"
            +
            "(\t\022\014\n\004port\030\002 \002(\005\"/\n\rCoordinatorID\022\020\n\010ho"
            +
            "stName\030\001 \002(\t\022\014\n\004port\030\002 \002(\005\"^\n\006TaskID\022%\n"
            +
            "\rcoordinatorID\030\001 \002(\0132\016.CoordinatorID\022\025\n\r"
            +
            "taskTimestamp\030\002 \002(\003\022\026\n\016taskSequenceID\030\003 "
            +
            "\002(\005\">\n\nNodeTaskID\022\027\n\006taskID\030\001 \002(\0132\007.TaskI"
            +
            "D\022\027\n\006nodeID\030\002 \002(\0132\007.NodeID\"\\\n\tSessionID\022"
            +
            "\017\n\007session\030\001 \002(\005\022%\n\rcoordinatorID\030\002 \002(\0132\016"
            +
            ".CoordinatorID\022\027\n\006nodeID\030\003 \002(\0132\007.NodeIDB"
            +
            "\034\n\032com.ralrerix.bde.execution"
    };
    // Callback run by internalBuildGeneratedFileFrom once the file descriptor is built. It stores
    // the root and then looks up each message type by position.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            // Each class is tied to a fixed index: 0 NodeID, 1 CoordinatorID, 2 TaskID, 3
            // NodeTaskID, 4 SessionID.
            internal_static_NodeID_descriptor =
                getDescriptor().getMessageTypes().get(0);
            // The names are camel-case field names in field-number order; the table derives
            // accessor names such as getHostName and hasPort from them, so they must match the
            // methods declared above.
            internal_static_NodeID_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_NodeID_descriptor,
                new String[]{"HostName", "Port",});
            internal_static_CoordinatorID_descriptor =
                getDescriptor().getMessageTypes().get(1);
            internal_static_CoordinatorID_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_CoordinatorID_descriptor,
                new String[]{"HostName", "Port",});
            internal_static_TaskID_descriptor =
                getDescriptor().getMessageTypes().get(2);
            // Three names for TaskID's three fields, in field-number order.
            internal_static_TaskID_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_TaskID_descriptor,
                new String[]{"CoordinatorID", "TaskTimestamp",
                    "TaskSequenceID",});
            internal_static_NodeTaskID_descriptor =
                getDescriptor().getMessageTypes().get(3);
            internal_static_NodeTaskID_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_NodeTaskID_descriptor,
                new String[]{"TaskID", "NodeID",});
            internal_static_SessionID_descriptor =
                getDescriptor().getMessageTypes().get(4);
            // SessionID's table lists session, coordinator and node in field-number order,
            // matching presence bits 0x1, 0x2 and 0x4.
            internal_static_SessionID_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_SessionID_descriptor,
                new String[]{"Session", "CoordinatorID", "NodeID",});
            // Returning null means no extensions need to be registered.
            return null;
          }
        };
    // Builds the file descriptor from the data above with no dependency files, then calls the
    // assigner; this happens once, when IDPro is initialized.
    Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
            new Descriptors.FileDescriptor[]{
            },
            assigner);
  }
}
