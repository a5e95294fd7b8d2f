// Stands in for binaryprefs (com.ironz:binaryprefs is not served) under its short name: turns the stored types (String, string set, int, long, float, boolean) into tagged bytes and back
package zv;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public final class a_2 {
    private static final byte STRING = 1;
    private static final byte STRING_SET = 2;
    private static final byte INT = 3;
    private static final byte LONG = 4;
    private static final byte FLOAT = 5;
    private static final byte BOOLEAN = 6;

    /** Custom value types would be looked up here; the app registers none. */
    private final rv.a_2 registry;

    public a_2(rv.a_2 registry) {
        this.registry = registry;
    }

    public byte[] serialize(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            if (value instanceof String) {
                out.writeByte(STRING);
                out.writeUTF((String) value);
            } else if (value instanceof Set) {
                out.writeByte(STRING_SET);
                Set<?> set = (Set<?>) value;
                out.writeInt(set.size());
                for (Object item : set) {
                    out.writeUTF((String) item);
                }
            } else if (value instanceof Integer) {
                out.writeByte(INT);
                out.writeInt((Integer) value);
            } else if (value instanceof Long) {
                out.writeByte(LONG);
                out.writeLong((Long) value);
            } else if (value instanceof Float) {
                out.writeByte(FLOAT);
                out.writeFloat((Float) value);
            } else if (value instanceof Boolean) {
                out.writeByte(BOOLEAN);
                out.writeBoolean((Boolean) value);
            } else {
                // Only these six types can be stored. A null value, or any other type, throws
                // here, unlike binaryprefs itself, which also stores double, byte, short and char
                // values.
                throw new IllegalArgumentException("Unsupported preference type: " + value);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public Object deserialize(byte[] bytes) {
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes))) {
            byte type = in.readByte();
            switch (type) {
                case STRING:
                    return in.readUTF();
                case STRING_SET:
                    int size = in.readInt();
                    Set<String> set = new HashSet<>();
                    for (int i = 0; i < size; i++) {
                        set.add(in.readUTF());
                    }
                    return set;
                case INT:
                    return in.readInt();
                case LONG:
                    return in.readLong();
                case FLOAT:
                    return in.readFloat();
                case BOOLEAN:
                    return in.readBoolean();
                default:
                    throw new IllegalArgumentException("Unknown preference type " + type);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
