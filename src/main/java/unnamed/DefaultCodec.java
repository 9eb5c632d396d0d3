/*
 * The standard message codec: a type byte then the value, for null, booleans, ints, longs, doubles,
 * strings (UTF-8), byte arrays, lists and maps. Codecs for more types extend writeValue/readValueOfType.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultCodec implements MessageCodec {
    @Override
    public ByteBuffer encodeMessage(Object message) {
        // A null message becomes a null buffer, not a buffer holding type byte 0; decodeMessage
        // turns a null buffer back into null.
        if (message == null) return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // DataOutputStream writes big-endian, and a wrapped ByteBuffer reads big-endian by
            // default, so the reads in readValueOfType match these writes.
            writeValue(new DataOutputStream(bytes), message);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) return null;
        Object value = readValue(message);
        // Bytes left over after one complete value reject the whole message, for example two
        // values joined together.
        if (message.hasRemaining()) throw new IllegalArgumentException("Message corrupted");
        return value;
    }

    protected void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(0);
        } else if (value instanceof Boolean) {
            out.writeByte((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.writeByte(3);
            // Short and Byte widen to int, so on decoding they come back as Integer.
            out.writeInt(((Number) value).intValue());
        } else if (value instanceof Long) {
            out.writeByte(4);
            out.writeLong((Long) value);
        } else if (value instanceof Double || value instanceof Float) {
            out.writeByte(6);
            // Float widens to double and comes back as Double.
            out.writeDouble(((Number) value).doubleValue());
        } else if (value instanceof String) {
            out.writeByte(7);
            // Writes type 7, then a 4-byte length of the UTF-8 bytes, then the bytes; "hé" is 3
            // bytes, giving 07 00 00 00 03 68 C3 A9.
            writeBytes(out, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            out.writeByte(8);
            writeBytes(out, (byte[]) value);
        } else if (value instanceof List) {
            out.writeByte(12);
            // Writes the count, then each element through writeValue, so lists and maps may nest
            // to any depth.
            out.writeInt(((List<?>) value).size());
            for (Object item : (List<?>) value) writeValue(out, item);
        } else if (value instanceof Map) {
            out.writeByte(13);
            out.writeInt(((Map<?, ?>) value).size());
            // Entries go out in the map's own iteration order, each as its key followed by its
            // value.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            // A subclass must handle its extra types before calling this method, or those values
            // end here.
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    protected final Object readValue(ByteBuffer buffer) {
        // An empty buffer here means a value was promised but is missing, such as a list shorter
        // than its count.
        if (!buffer.hasRemaining()) throw new IllegalArgumentException("Message corrupted");
        return readValueOfType(buffer.get(), buffer);
    }

    /**
     * Type bytes 5 and 9 to 11 have no case here, so they land in default unless a subclass reads
     * them first.
     */
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                // Fewer than four bytes left makes getInt throw BufferUnderflowException, not
                // "Message corrupted".
                return buffer.getInt();
            case 4:
                return buffer.getLong();
            case 6:
                return buffer.getDouble();
            case 7:
                return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case 8:
                return readBytes(buffer);
            case 12: {
                int size = buffer.getInt();
                // The count from the message is used as the starting capacity, so a negative count
                // makes ArrayList throw.
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) list.add(readValue(buffer));
                return list;
            }
            case 13: {
                int size = buffer.getInt();
                // HashMap keeps only the last value of a repeated key and does not keep the
                // encoded order.
                Map<Object, Object> map = new HashMap<>();
                // Java evaluates arguments left to right, so the key is read before its value,
                // matching the write order.
                for (int i = 0; i < size; i++) map.put(readValue(buffer), readValue(buffer));
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }

    private static byte[] readBytes(ByteBuffer buffer) {
        // A negative length throws NegativeArraySizeException, and a length larger than what
        // remains makes get throw BufferUnderflowException.
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return bytes;
    }
}
