/*
 * Converts a Serializable to a string through Java object serialization and back. Each byte is
 * written as two lowercase letters from a to p, high nibble first. serialize maps null to an empty
 * string, and deserialize maps null or empty input back to null, so null survives a round trip.
 * Other input must be the exact output of serialize.
 */
package app.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerialCodec
{
    private static byte[] fromLetters(CharSequence data)
    {
        final byte[] bytes = new byte[data.length() / 2];
        for (int i = 0; i < data.length(); i += 2)
        {
            // Subtracting 97 ('a') from each letter gives a nibble, so "bc" gives (1 << 4) + 2 =
            // 18. An odd-length input throws StringIndexOutOfBoundsException when it reaches its
            // last, unpaired letter.
            bytes[i / 2] = (byte) (((data.charAt(i) - 97) << 4) + data.charAt(i + 1) - 97);
        }
        return bytes;
    }

    public static Serializable deserialize(CharSequence encoded) throws IOException, ClassNotFoundException
    {
        if ((encoded == null) || (encoded.length() == 0))
        {
            return null; // avoid exceptions on empty data
        }
        final ByteArrayInputStream bis = new ByteArrayInputStream(fromLetters(encoded));
        final ObjectInput in = new ObjectInputStream(bis);
        // readObject can throw ClassNotFoundException when the serialized class is absent, and
        // IOException for bytes that are not a valid serialization stream.
        final Object o = in.readObject();
        in.close();
        if (o == null)
        {
            return null;
        }
        return (Serializable) o;
    }

    private static String toLetters(byte[] data)
    {
        final StringBuilder sb = new StringBuilder();
        for (byte datum : data)
        {
            // Masking with 0xf drops sign extension, so byte -1 (0xff) becomes "pp" and 0x00
            // becomes "aa".
            sb.append((char) (((datum >> 4) & 0xf) + 97)).append((char) ((datum & 0xf) + 97));
        }
        return sb.toString();
    }

    public static String serialize(Serializable value) throws IOException
    {
        if (value == null)
        {
            return "";
        }
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        final ObjectOutputStream out = new ObjectOutputStream(bos);
        out.writeObject(value);
        out.close();
        return toLetters(bos.toByteArray());
    }

}
