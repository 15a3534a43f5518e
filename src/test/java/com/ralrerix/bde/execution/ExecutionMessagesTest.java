/*
 * Checks generated protobuf classes by reflection. Each outer class gives its file descriptor, and
 * every top-level message type is built with one sample value per field, recursing into message
 * fields. Each message is then serialized, parsed with the type's own parser and compared for
 * equality.
 */
package com.ralrerix.bde.execution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Message;
import com.ralrerix.bde.command.ExecutionCommandPro;
import com.ralrerix.bde.command.Transformation;
import com.ralrerix.bde.multi.MasterCommandPro;
import com.ralrerix.bde.multi.MessageBetweenMasterSlavePro;
import com.ralrerix.bde.multi.SlaveResponsePro;
import com.ralrerix.bde.response.ExecutionResponsePro;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Every message of the execution and cluster classes builds with all its fields set, serializes and
 * parses back equal.
 */
class ExecutionMessagesTest {

    @ParameterizedTest
    @ValueSource(classes = {IDPro.class, ExecutionCommandPro.class, Transformation.class,
            MasterCommandPro.class, SlaveResponsePro.class, MessageBetweenMasterSlavePro.class,
            ExecutionResponsePro.class})
    void everyMessageRoundTrips(Class<?> outer) throws Exception {
        // getDescriptor is a static accessor on the outer class, which is why invoke takes null as
        // the receiver.
        FileDescriptor file = (FileDescriptor) outer.getMethod("getDescriptor").invoke(null);
        // Only top-level types are listed here; nested types are reached only as field values.
        for (Descriptor type : file.getMessageTypes()) {
            Message message = filled(outer, type);
            // isInitialized fails if any required field is still unset.
            assertTrue(message.isInitialized(), type.getName());
            Message parsed = message.getParserForType().parseFrom(message.toByteArray());
            assertEquals(message, parsed, type.getName());
        }
    }

    /** A message of the generated class for this type, built with every field set. */
    private static Message filled(Class<?> outer, Descriptor type) throws Exception {
        // Expects each message class to be nested in its outer class under the name Outer$Message.
        Class<?> cls = Class.forName(outer.getName() + "$" + type.getName());
        return filled((Message.Builder) cls.getMethod("newBuilder").invoke(null));
    }

    private static Message filled(Message.Builder builder) {
        for (FieldDescriptor field : builder.getDescriptorForType().getFields()) {
            Object value = sample(builder, field);
            // A repeated field gets a single element.
            if (field.isRepeated()) {
                builder.addRepeatedField(field, value);
            } else {
                // Within a oneof, setting a later member clears the earlier one, so only the last
                // member set survives.
                builder.setField(field, value);
            }
        }
        return builder.build();
    }

    private static Object sample(Message.Builder builder, FieldDescriptor field) {
        switch (field.getJavaType()) {
            // Nonzero, non-empty samples, so that scalar fields differ from their defaults.
            case INT: return 7;
            case LONG: return 7L;
            case FLOAT: return 1.5f;
            case DOUBLE: return 1.5d;
            case BOOLEAN: return true;
            // The field number makes each string distinct; for example, field 3 gets "s3".
            case STRING: return "s" + field.getNumber();
            case BYTE_STRING: return ByteString.copyFromUtf8("b");
            // Takes the last declared value, which differs from the first whenever the enum has
            // more than one value.
            case ENUM: return field.getEnumType().getValues().get(field.getEnumType().getValues().size() - 1);
            // A message-typed field recurses with a builder for that field's type.
            default: return filled(builder.newBuilderForField(field));
        }
    }
}
